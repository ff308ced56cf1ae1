package app.editor;

import android.widget.SeekBar;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class ColorComponentSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditTemplateActivity activity;
    public ColorComponentSeekBarListener(EditTemplateActivity activity) { this.activity = activity; }
    @Override public final void onStartTrackingTouch(SeekBar s) {}
    /**
     * progress is ignored and all three shadow bars are reread, so moving any one of them reapplies
     * radius, X and Y together.
     */
    @Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EditTemplateActivity.setStickerShadowLayer(activity,
                activity.shadowRadiusSeekBar.getProgress(),
                activity.shadowXSeekBar.getProgress(),
                activity.shadowYSeekBar.getProgress());
    }
    @Override public final void onStopTrackingTouch(SeekBar s) {}
}
