/*
 * Reapplies the sticker shadow whenever any of the shadow seek bars moves.
 */
package app.editor;

import android.widget.SeekBar;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class SeekBarColorListener implements SeekBar.OnSeekBarChangeListener {
    public final EditTemplateActivity activity;

    public SeekBarColorListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The progress argument is ignored and all three bars are read instead. One instance can
     * therefore serve the radius, X and Y bars, and each change sends the full current triple.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EditTemplateActivity.setStickerShadowLayer(
                this.activity,
                this.activity.shadowRadiusSeekBar.getProgress(),
                this.activity.shadowXSeekBar.getProgress(),
                this.activity.shadowYSeekBar.getProgress());
    }
}
