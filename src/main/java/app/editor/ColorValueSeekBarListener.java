package app.editor;

import android.widget.SeekBar;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class ColorValueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditTemplateActivity activity;
    public ColorValueSeekBarListener(EditTemplateActivity activity) { this.activity = activity; }
    @Override public final void onStartTrackingTouch(SeekBar s) {}
    /**
     * Whichever bar moved, the radius, X and Y progress values are all reread and applied as one
     * shadow layer.
     */
    @Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EditTemplateActivity.setStickerShadowLayer(activity,
                activity.shadowRadiusSeekBar.getProgress(),
                activity.shadowXSeekBar.getProgress(),
                activity.shadowYSeekBar.getProgress());
    }
    @Override public final void onStopTrackingTouch(SeekBar s) {}
}
