package app.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Bitmap helpers for the eraser: density conversion, decoding and fitting.
 */
public final class BitmapUtils {

    /** dp to whole pixels for the screen's density, e.g. 42 dp at density 3 gives 126. */
    public static int dpToPx(Context context, int dp) {
        // The cast truncates, so 1 dp at density 1.5 gives 1, not 2.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /** Decodes a drawable resource and scales it to exactly width x height. */
    public static Bitmap loadScaledBitmap(Context context, int resId, int width, int height) {
        Bitmap decoded = BitmapFactory.decodeResource(context.getResources(), resId);
        // Width and height are taken exactly, so the aspect ratio may change.
        return Bitmap.createScaledBitmap(decoded, width, height, true);
    }

    /** Decodes a drawable resource as it is. */
    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Scales the bitmap up or down, keeping its aspect ratio, to the largest size that fits inside
     * maxWidth x maxHeight. The result is always a new ARGB_8888 bitmap, so the caller may recycle
     * the source and erased pixels can be transparent.
     */
    public static Bitmap fitInside(Bitmap source, int maxWidth, int maxHeight) {
        // The smaller ratio decides. For example, 400x200 into 100x100 gives min(0.25, 0.5) =
        // 0.25, so the result is 100x50.
        float scale = Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight());
        // Clamped to the bounds in case rounding overshoots, and to at least 1 px, since
        // createBitmap rejects a zero size.
        int width = Math.max(1, Math.min(maxWidth, Math.round(source.getWidth() * scale)));
        int height = Math.max(1, Math.min(maxHeight, Math.round(source.getHeight() * scale)));
        Bitmap fitted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A null source rect draws the whole source, and the filter flag smooths the scaling.
        new Canvas(fitted).drawBitmap(source, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return fitted;
    }
}
