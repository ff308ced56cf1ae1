/*
 * A PointF that starts at (10, 10) instead of the origin, plus a constant index of 0.
 */
package app.sticker;

import android.graphics.PointF;

public final class DefaultPointF extends PointF {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public DefaultPointF() {
        super(10.0f, 10.0f);
    }

}
