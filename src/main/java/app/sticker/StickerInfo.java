package app.sticker;

/**
 * The settings a StickerView is built from (see StickerView.setTextInfo). extraInfo is the key of
 * a background drawable, "0" for none. textAlpha is a percent; bgAlpha runs from 0 to 255.
 */
public final class StickerInfo {
    public int strokeColor;
    public int bgColor;
    public float posX;
    public float posY;
    public int stickerWidth;
    public int stickerHeight;
    public String text;
    public String fontName;
    public int textColor;
    public int textAlpha;
    public int textShadowColor;
    public int textShadowProgress;
    public int textShadowOffset;
    public String extraInfo = "0";
    public int bgAlpha = 255;
    public float rotation;

    /**
     * Only the two colors are set here. Other fields stay zero or null, except extraInfo "0" and
     * bgAlpha 255.
     */
    public StickerInfo(int strokeColor, int bgColor) {
        this.strokeColor = strokeColor;
        this.bgColor = bgColor;
    }
}
