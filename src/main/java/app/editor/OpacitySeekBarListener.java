package app.editor;

import android.widget.SeekBar;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditTemplateActivity activity;

    public OpacitySeekBarListener(EditTemplateActivity activity) { this.activity = activity; }

    @Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The same progress drives the brush opacity and the preview circle's alpha, so the
        // preview matches the stroke.
        activity.drawingView.setDrawOpacity(progress);
        activity.opacityCircleView.setAlpha(progress);
    }

    @Override public final void onStartTrackingTouch(SeekBar s) {}
    @Override public final void onStopTrackingTouch(SeekBar s) {}
}
