package app.editor;

import android.widget.SeekBar;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditTemplateActivity activity;

    public OpacitySeekBarListener(EditTemplateActivity activity) { this.activity = activity; }

    @Override public final void onProgressChanged(SeekBar s, int p, boolean b) {
        // The same progress drives the brush opacity and the preview circle's alpha, so the
        // preview matches the stroke.
        activity.drawingView.setDrawOpacity(p);
        activity.opacityCircleView.setAlpha(p);
    }

    @Override public final void onStartTrackingTouch(SeekBar s) {}
    @Override public final void onStopTrackingTouch(SeekBar s) {}
}
