/*
 * Static helpers for the slide transitions between screens, plus two static fields shared across
 * screens.
 */
package app.editor;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.norbefen.imageconverterjpgpng.R;

public final class AppUtils {

    /**
     * The defaults are an empty path and no drawable; being static, both last for the life of the
     * process.
     */
    public static String savedImagePath = "";
    public static Drawable cachedDrawable = null;

    /**
     * Call right after startActivity or finish, because overridePendingTransition applies only to
     * the pending transition.
     */
    public static void enterScreen(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);
    }


    public static void exitScreen(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }
}
