package app.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the layer list. The key is the sticker's text; a null drawable marks a text sticker.
 * Item i stands for the i-th StickerView in the sticker container.
 */
public final class StickerItem {
    public String key;
    public Drawable drawable;
    /**
     * Shown as the checkbox state of the item's layer row.
     */
    public boolean isVisible;
}
