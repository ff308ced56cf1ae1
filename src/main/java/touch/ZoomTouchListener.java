package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pinch zoom and one-finger pan of the view it is attached to, through its scale and translation.
 * The scale is kept between 0.5x and 8x, as in the eraser view's own pinch.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    public final float maxScale = 8.0F;
    public final float minScale = .5F;
    public final ScaleDetector scaleDetector = new ScaleDetector(new ScaleListener());
    public float lastX;
    public float lastY;
    public int activePointerId = -1;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event first, so inProgress is already current when the pan below
        // checks it.
        this.scaleDetector.handleTouch(view, event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            this.lastX = event.getX();
            this.lastY = event.getY();
            this.activePointerId = event.getPointerId(0);
        } else if (action == MotionEvent.ACTION_MOVE) {
            int index = event.findPointerIndex(this.activePointerId);
            // The event coordinates are the view's own, so after the view moves the finger is back
            // on lastX/lastY; they are not updated.
            if (index >= 0 && !this.scaleDetector.inProgress) {
                moveBy(view, event.getX(index) - this.lastX, event.getY(index) - this.lastY);
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            if (event.getPointerId(event.getActionIndex()) == this.activePointerId) {
                // The finger that stays is whichever of index 0 or 1 did not lift. Its position
                // becomes the new reference point.
                int newIndex = event.getActionIndex() == 0 ? 1 : 0;
                this.lastX = event.getX(newIndex);
                this.lastY = event.getY(newIndex);
                this.activePointerId = event.getPointerId(newIndex);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.activePointerId = -1;
        }
        // Always consumes the event, since a view only gets the rest of a gesture if it takes
        // ACTION_DOWN.
        return true;
    }

    /** Moves the view by a distance given in its own coordinates. */
    public static void moveBy(View view, float deltaX, float deltaY) {
        // getMatrix maps from the view's coordinates into its parent's, where translation applies;
        // mapVectors skips translation. Example: at scale 2, a 10 px move moves the view 20 px.
        float[] vec = new float[]{deltaX, deltaY};
        view.getMatrix().mapVectors(vec);
        view.setTranslationX(view.getTranslationX() + vec[0]);
        view.setTranslationY(view.getTranslationY() + vec[1]);
    }

    public final class ScaleListener extends ScaleDetector.ScaleDetectorListener {
        public float lastPivotX;
        public float lastPivotY;

        @Override
        public void onScale(View view, ScaleDetector detector) {
            // Same steps as EraserView.ScaleListener: keep the content in place while the pivot
            // changes, follow the focus, then scale within the limits.
            if (view.getPivotX() != this.lastPivotX || view.getPivotY() != this.lastPivotY) {
                // Finds where local (0,0) lands in the parent before and after the pivot changes.
                // The difference comes off the translation, so nothing jumps.
                float[] position = new float[]{0.0F, 0.0F};
                view.getMatrix().mapPoints(position);
                float oldX = position[0];
                float oldY = position[1];
                view.setPivotX(this.lastPivotX);
                view.setPivotY(this.lastPivotY);
                position = new float[]{0.0F, 0.0F};
                view.getMatrix().mapPoints(position);
                view.setTranslationX(view.getTranslationX() - (position[0] - oldX));
                view.setTranslationY(view.getTranslationY() - (position[1] - oldY));
            }
            // Pans by the distance from the pivot set at the start to the current midpoint, in
            // view coordinates.
            moveBy(view, detector.focusX - this.lastPivotX, detector.focusY - this.lastPivotY);
            // Example: scale 6 times factor 1.5 gives 9, held at 8. Scale 0.4 is raised to 0.5.
            float scale = Math.max(minScale, Math.min(maxScale, view.getScaleX() * detector.getScaleFactor()));
            view.setScaleX(scale);
            view.setScaleY(scale);
        }

        @Override
        public void onScaleBegin(ScaleDetector detector) {
            this.lastPivotX = detector.focusX;
            this.lastPivotY = detector.focusY;
        }
    }
}
