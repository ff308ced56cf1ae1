package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Stores the picked seek bar color and re-renders the background image with it.
 */
final public class BitmapColorSeekListener implements ColorSeekBar.OnColorChangeListener {
    final public EditTemplateActivity activity;

    public BitmapColorSeekListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    /**
     * The color is stored in borderColor even when nothing can be re-rendered, so later renders
     * still use it.
     */
    @Override
    public final void onColorChangeListener(int color) {
        activity.borderColor = color;
        EditTemplateActivity.saveSelectedBgImage();
        // Re-rendering needs a selected image and at least one layer; otherwise only the color is
        // kept.
        if (SharedState.cachedDrawable != null && EditTemplateActivity.stickerItems.size() > 0) {
            // Assumes backgroundDrawable is a BitmapDrawable; any other type throws
            // ClassCastException here.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) SharedState.backgroundDrawable;
            Bitmap originalBitmap = bitmapDrawable.getBitmap();
            Bitmap processedBitmap = EditTemplateActivity.createOutlinedBitmap(originalBitmap, activity.borderWidth, activity.borderColor);
            // The result is placed in AppUtils.cachedDrawable before applyBgToSelected is called,
            // so this order matters.
            AppUtils.cachedDrawable = new BitmapDrawable(activity.getResources(), processedBitmap);
            EditTemplateActivity.applyBgToSelected();
        }
    }
}
