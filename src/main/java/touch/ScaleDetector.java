package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger pinch detector. It follows the first two pointers by id; the scale factor compares
 * their current distance with the distance when the second finger went down, and focusX/focusY is
 * their midpoint. Coordinates are those of the events, so a listener that scales the view the
 * events are relative to gets a factor that already takes its own scaling into account.
 */
public class ScaleDetector {

    /** Receives the gesture. Both methods do nothing unless overridden. */
    public static class ScaleDetectorListener {
        public void onScale(View view, ScaleDetector detector) {
        }

        public void onScaleBegin(ScaleDetector detector) {
        }
    }

    public final ScaleDetectorListener listener;
    public final FocusVector focusVector = new FocusVector();
    public float focusX;
    public float focusY;
    public boolean inProgress;
    /**
     * -1 means no pointer. update returns false until both ids are found in the event.
     */
    public int firstPointerId = -1;
    public int secondPointerId = -1;
    public float startSpan;
    public float currentSpan;

    public ScaleDetector(ScaleDetectorListener listener) {
        this.listener = listener;
    }

    public void handleTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            this.inProgress = false;
            this.firstPointerId = event.getPointerId(0);
            this.secondPointerId = -1;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A third or later finger is ignored while a pinch runs.
            if (!this.inProgress) {
                // The first id may be missing, for example -1 after its finger lifted while no
                // pinch ran. The finger at index 0 or 1 that is not the new one becomes first.
                if (event.findPointerIndex(this.firstPointerId) < 0) {
                    this.firstPointerId = event.getPointerId(event.getActionIndex() == 0 ? 1 : 0);
                }
                this.secondPointerId = event.getPointerId(event.getActionIndex());
                // If update fails, no pinch starts and the next pointer-down tries again.
                if (update(event)) {
                    // The start span is the base for getScaleFactor, so the first onScale reports
                    // 1 unless the fingers have moved.
                    this.startSpan = this.currentSpan;
                    this.inProgress = true;
                    this.listener.onScaleBegin(this);
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moves before the second finger is down, or after the pinch ends, reach no listener.
            if (this.inProgress && update(event)) {
                this.listener.onScale(view, this);
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            int liftedId = event.getPointerId(event.getActionIndex());
            if (liftedId == this.firstPointerId || liftedId == this.secondPointerId) {
                // The gesture ends; the finger that stays down becomes the first pointer again.
                this.inProgress = false;
                // Example: ids 3 and 5 tracked, 3 lifts; 5 becomes first and the second slot is
                // empty. Lifting an untracked finger changes nothing.
                this.firstPointerId = liftedId == this.firstPointerId ? this.secondPointerId : this.firstPointerId;
                this.secondPointerId = -1;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.inProgress = false;
            this.firstPointerId = -1;
            this.secondPointerId = -1;
        }
    }

    /** Reads both pointers from the event; false when either is missing from it. */
    public boolean update(MotionEvent event) {
        int firstIndex = event.findPointerIndex(this.firstPointerId);
        int secondIndex = event.findPointerIndex(this.secondPointerId);
        // Equal indexes would mean one finger counted twice, with a span of 0.
        if (firstIndex < 0 || secondIndex < 0 || firstIndex == secondIndex) {
            return false;
        }
        float firstX = event.getX(firstIndex);
        float firstY = event.getY(firstIndex);
        float secondX = event.getX(secondIndex);
        float secondY = event.getY(secondIndex);
        // The vector runs from the first to the second finger, and its length is the span.
        this.focusVector.set(secondX - firstX, secondY - firstY);
        this.currentSpan = this.focusVector.length();
        this.focusX = (firstX + secondX) / 2.0f;
        this.focusY = (firstY + secondY) / 2.0f;
        return true;
    }

    public float getScaleFactor() {
        // A start span of 0 gives 1 instead of a division by zero. Example: 100 px at the start
        // and 150 px now gives 1.5.
        return this.startSpan > 0.0f ? this.currentSpan / this.startSpan : 1.0f;
    }
}
