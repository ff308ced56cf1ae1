package app.editor;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class SecondaryColorListener implements ColorSeekBar.OnColorChangeListener {
    public final EditTemplateActivity activity;

    public SecondaryColorListener(EditTemplateActivity activity) { this.activity = activity; }

    /**
     * The picked color is stored in textColor, then applied as the sticker text color.
     */
    @Override public final void onColorChangeListener(int color) {
        activity.textColor = color;
        EditTemplateActivity.setStickerTextColor(activity, color);
    }
}
