/*
 * Converts a fixed 200 dp to whole pixels using the system display density, so a density of 2.0
 * gives 400.
 */
package app.sticker;

import android.content.Context;
import android.content.res.Resources;

public final class DpUtils {
    public static int getDefaultSizePx(Context context) {
        context.getResources();
        return (int) (Resources.getSystem().getDisplayMetrics().density * 200);
    }
}
