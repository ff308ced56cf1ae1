/*
 * Application subclass that only holds static values shared between screens: image paths, launch
 * and mode flags, and cached bitmaps and drawables.
 */
package app.editor;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class SharedState extends Application {
    /**
     * Static fields last for the whole process and start again from these defaults when it
     * restarts: empty strings, false and null.
     */
    public static String lastImagePath = "";
    public static String savedPath = "";
    public static boolean isFirstLaunch = false;
    public static boolean stickerMode = false;
    public static boolean openEditorAfterErase = false;
    public static Bitmap croppedBitmap = null;
    public static Bitmap cachedBitmap = null;
    public static Drawable cachedDrawable = null;
    public static Drawable backgroundDrawable = null;
    public static boolean needsRefresh = false;
    public static String selectedText = "";
}
