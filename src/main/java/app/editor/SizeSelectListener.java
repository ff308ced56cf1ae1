package app.editor;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class SizeSelectListener implements y3.a_2 {
    public final EditTemplateActivity activity;

    public SizeSelectListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int i2) {
        // The chosen value is stored before it is applied as the sticker text color.
        this.activity.selectedStickerIndex = i2;
        EditTemplateActivity.setStickerTextColor(this.activity, i2);
    }
}
