package app.sticker;

import android.view.GestureDetector;

/**
 * Gesture callbacks for the body of a StickerView; StickerTouchHandler feeds it every touch.
 */
public final class StickerGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * No callbacks are overridden, so every gesture gets the default unhandled result.
     */
    public final StickerView stickerView;

    public StickerGestureListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }
}
