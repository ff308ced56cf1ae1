/*
 * Applies the alpha slider to text: each change walks every child of the activity's static sticker
 * container and sets the alpha only on StickerViews whose border is showing, which marks them as
 * selected.
 */
package app.editor;

import android.view.View;

import app.sticker.StickerView;

import com.flask.colorpicker.slider.OnValueChangedListener;
import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Sets the text alpha of the selected stickers from the slider: 0 (left) to 1 (right) becomes a
 * percent.
 */
public final class TextAlphaListener implements OnValueChangedListener {
    public final EditTemplateActivity activity;

    public TextAlphaListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(float value) {
        int count = EditTemplateActivity.relInputSticker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = EditTemplateActivity.relInputSticker.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = ((StickerView) child);
                if (sticker.getBorderVisibility()) {
                    // The cast truncates, e.g. 0.456 gives 45 and 1.0 gives 100.
                    sticker.setTextAlpha((int) (value * 100));
                }
            }
        }
    }
}
