package touch;

import android.graphics.PointF;

/**
 * A point used as a vector: the span from the first to the second finger of a two-finger gesture.
 */
public class FocusVector extends PointF {

    /** Copies source into target, so target follows the detector's current span. */
    public static void copy(FocusVector target, FocusVector source) {
        // PointF.set copies x and y, so the two share no state afterwards.
        target.set(source);
    }
}
