package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class BitmapAdjustSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditTemplateActivity activity;

    public BitmapAdjustSeekBarListener(EditTemplateActivity activity) { this.activity = activity; }

    @Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is stored in borderWidth and used below as the outline size.
        activity.borderWidth = progress;
        EditTemplateActivity.saveSelectedBgImage();
        // Rebuilds only when there is at least one layer. The outline is drawn from
        // backgroundDrawable's bitmap, which must be a BitmapDrawable or the cast throws.
        if (SharedState.cachedDrawable != null && EditTemplateActivity.stickerItems.size() > 0) {
            Bitmap originalBitmap = ((BitmapDrawable)SharedState.backgroundDrawable).getBitmap();
            AppUtils.cachedDrawable = new BitmapDrawable(activity.getResources(),
                    EditTemplateActivity.createOutlinedBitmap(originalBitmap, activity.borderWidth, activity.borderColor));
            EditTemplateActivity.applyBgToSelected();
        }
    }

    @Override public final void onStartTrackingTouch(SeekBar s) {}
    @Override public final void onStopTrackingTouch(SeekBar s) {}
}
