package app.editor;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class TertiaryColorListener implements ColorSeekBar.OnColorChangeListener {
    public final EditTemplateActivity activity;

    public TertiaryColorListener(EditTemplateActivity activity) { this.activity = activity; }

    @Override public final void onColorChangeListener(int color) {
        activity.shadowColor = color;
        EditTemplateActivity.setStickerTextShadowColor(activity, color);
        // The shadow is reapplied with the current radius, X and Y bar positions, so the new color
        // shows without moving a bar.
        EditTemplateActivity.setStickerShadowLayer(activity,
                activity.shadowRadiusSeekBar.getProgress(),
                activity.shadowXSeekBar.getProgress(),
                activity.shadowYSeekBar.getProgress());
    }
}
