package app.model;

import java.util.ArrayList;

/**
 * A sticker category from sticker_categories.json, with the asset paths of its stickers in
 * number order.
 */
public final class StickerCategory {
    public String name;
    public String icon;
    /**
     * Asset paths, each opened with AssetManager.open by CategoryAdapter.
     */
    public ArrayList<String> stickers;
}
