/*
 * Adds a bundled asset image as a new sticker when a list item is tapped. The tapped position
 * indexes activity.defaultStickers to get an asset path. The decoded drawable is stored before
 * addStickerFromAsset is called with a generated layer name.
 */
package app.editor;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.helper.RecyclerClickListener;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Loads the tapped asset sticker into AppUtils.cachedDrawable and adds it to the canvas.
 */
final public class StickerSelectListener implements RecyclerClickListener.OnItemClickListener {
    final public EditTemplateActivity activity;

    public StickerSelectListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        try {
            view.startAnimation(activity.viewPushAnim);
            InputStream stream = activity.getAssets().open(activity.defaultStickers.get(position));
            AppUtils.cachedDrawable = Drawable.createFromStream(stream, null);
            stream.close();
            SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH);
            // The name carries the time only to the second, so two taps within the same second
            // produce the same name.
            String layerName = "img_sticker_" + timestampFormat.format(new Date());
            activity.addStickerFromAsset(layerName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onItemCancel() {
    }
}
