package app.editor;

import android.widget.SeekBar;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class StrokeWidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditTemplateActivity activity;

    public StrokeWidthSeekBarListener(EditTemplateActivity activity) { this.activity = activity; }

    @Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as both the stroke width and the preview circle radius, so a
        // progress of 12 gives 12 for each.
        float width = progress;
        activity.drawingView.setStrokeWidth(width);
        activity.widthCircleView.setCircleRadius(width);
    }

    @Override public final void onStartTrackingTouch(SeekBar s) {}
    @Override public final void onStopTrackingTouch(SeekBar s) {}
}
