package app.sticker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Body touch of a StickerView: a finger down selects the sticker, moving drags it, and lifting
 * reports back so the editor can open the sticker's tools.
 */
public final class StickerTouchHandler implements View.OnTouchListener {
    public boolean enabled;
    public StickerListener listener;
    public GestureDetector gestureDetector;
    public float startRawX, startRawY, startX, startY;

    public interface StickerListener {
        void setBorderVisibility(boolean visible);
    }

    public interface GestureListener extends TwoFingerTracker.GestureCallback {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.gestureDetector != null) {
            // The detector sees every event, even when the handler is disabled.
            this.gestureDetector.onTouchEvent(event);
        }
        if (!this.enabled) {
            // When disabled, the touch is not consumed, so the view's own touch handling runs.
            return false;
        }
        // The view must be a StickerView; any other view throws ClassCastException here.
        StickerView.StickerTouchListener touchListener = ((StickerView) view).touchListener;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates are used, so the drag offset does not shift as the view moves
                // under the finger.
                this.startRawX = event.getRawX();
                this.startRawY = event.getRawY();
                this.startX = view.getX();
                this.startY = view.getY();
                // onTouchDown clears every border, so this sticker's border is shown after it.
                if (touchListener != null) {
                    touchListener.onTouchDown(view);
                }
                // listener must be set whenever enabled is true, or this throws.
                this.listener.setBorderVisibility(true);
                break;
            case MotionEvent.ACTION_MOVE:
                view.setX(this.startX + event.getRawX() - this.startRawX);
                view.setY(this.startY + event.getRawY() - this.startRawY);
                break;
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouchUp(view);
                }
                break;
        }
        // Consuming the down keeps MOVE and UP events coming to this view.
        return true;
    }
}
