package app.editor;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class SecondaryColorListener implements ColorSeekBar.a_2 {
    public final EditTemplateActivity activity;

    public SecondaryColorListener(EditTemplateActivity activity) { this.activity = activity; }

    /**
     * The picked color is stored in selectedStickerIndex, then applied as the sticker text color.
     */
    @Override public final void a(int color) {
        activity.selectedStickerIndex = color;
        EditTemplateActivity.setStickerTextColor(activity, color);
    }
}
