package app.editor;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class TertiaryColorListener implements ColorSeekBar.a_2 {
    public final EditTemplateActivity activity;

    public TertiaryColorListener(EditTemplateActivity activity) { this.activity = activity; }

    @Override public final void a(int color) {
        activity.selectedShadowColor = color;
        EditTemplateActivity.setStickerTextShadowColor(activity, color);
        // The shadow is reapplied with the current radius, X and Y bar positions, so the new color
        // shows without moving a bar.
        EditTemplateActivity.setStickerShadowLayer(activity,
                activity.shadowRadiusBar.getProgress(),
                activity.shadowXBar.getProgress(),
                activity.shadowYBar.getProgress());
    }
}
