/*
 * Tracks a two-finger gesture by comparing each new MotionEvent with a stored down event, matching
 * the two pointers by id. updateGesture keeps its own copy of the latest event, records the vector
 * from the first pointer to the second, and sums the pressures at the down event and now. It flags
 * the stream invalid when either pointer id is missing. reset recycles both stored events and
 * clears the ids and flags. downEvent must be set before updateGesture is called.
 */
package app.sticker;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

public final class TwoFingerTracker {
    /**
     * Stored events that reset recycles, so references to them must not be used after a reset.
     */
    public MotionEvent downEvent;
    public float startPressure;
    public MotionEvent previousEvent;
    public boolean isStarted;
    public int firstPointerId;
    public int secondPointerId;
    public boolean isInvalid;
    public final GestureCallback gestureListener;
    public float currentPressure;
    /**
     * The second pointer's position minus the first's in the latest event; it starts at (10, 10)
     * and becomes (0, 0) when the stream is invalid.
     */
    public final DefaultPointF pointerDelta = new DefaultPointF();
    public boolean isTracking;

    public TwoFingerTracker(StickerTouchHandler.GestureListener gestureCallback) {
        this.gestureListener = gestureCallback;
    }

    // Returns the first pointer index that is neither excludedIndex nor the index of pointerId, or -1
        public static int findOtherPointerIndex(int pointerId, int excludedIndex, MotionEvent motionEvent) {
        // Example: with three pointers, pointerId at index 0 and excludedIndex 1, the result is 2;
        // with only those two pointers it is -1.
        int pointerCount = motionEvent.getPointerCount();
        int pointerIndex = motionEvent.findPointerIndex(pointerId);
        int index = 0;
        while (true) {
            if (index >= pointerCount) {
                return -1;
            }
            if (index != excludedIndex && index != pointerIndex) {
                return index;
            }
            index ++;
        }
    }

    public static class NoOpGestureCallback implements GestureCallback {
    }

    public interface GestureCallback {

    }
    public final void reset() {
        MotionEvent down = this.downEvent;
        if (down != null) {
            down.recycle();
            this.downEvent = null;
        }
        MotionEvent previous = this.previousEvent;
        if (previous != null) {
            previous.recycle();
            this.previousEvent = null;
        }
        this.isTracking = false;
        // INVALID_POINTER_ID marks both pointer slots as unassigned.
        this.firstPointerId = MotionEvent.INVALID_POINTER_ID;
        this.secondPointerId = MotionEvent.INVALID_POINTER_ID;
        this.isInvalid = false;
    }

    public final void updateGesture(MotionEvent event) {
        MotionEvent previous = this.previousEvent;
        if (previous != null) {
            previous.recycle();
        }
        // The old copy is recycled before a fresh copy replaces it, so the tracker holds at most
        // one previous event.
        this.previousEvent = MotionEvent.obtain(event);
        PointF delta = this.pointerDelta;
        delta.set(0.0f, 0.0f);
        MotionEvent down = this.downEvent;
        int downFirstIndex = down.findPointerIndex(this.firstPointerId);
        int downSecondIndex = down.findPointerIndex(this.secondPointerId);
        int firstIndex = event.findPointerIndex(this.firstPointerId);
        int secondIndex = event.findPointerIndex(this.secondPointerId);
        // A missing id in either event marks the stream invalid and returns with the delta left at
        // (0, 0).
        if (downFirstIndex < 0 || downSecondIndex < 0 || firstIndex < 0 || secondIndex < 0) {
            this.isInvalid = true;
            Log.e("ImgGestureUtils", "Invalid MotionEvent stream detected.", new Throwable());
            if (this.isTracking) {
                this.gestureListener.getClass();
                return;
            }
            return;
        }
        float downFirstX = down.getX(downFirstIndex);
        float downFirstY = down.getY(downFirstIndex);
        float downSecondX = down.getX(downSecondIndex);
        float downSecondY = down.getY(downSecondIndex);
        float firstX = event.getX(firstIndex);
        float firstY = event.getY(firstIndex);
        // Example: a first pointer at (100, 200) and a second at (160, 120) give a delta of (60,
        // -80).
        delta.set(event.getX(secondIndex) - firstX, event.getY(secondIndex) - firstY);
        event.getEventTime();
        down.getEventTime();
        // Pressures are summed over both pointers, both now and at the down event.
        this.currentPressure = event.getPressure(firstIndex) + event.getPressure(secondIndex);
        this.startPressure = down.getPressure(downFirstIndex) + down.getPressure(downSecondIndex);
    }


}
