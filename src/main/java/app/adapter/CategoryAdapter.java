/*
 * Feeds a RecyclerView with sticker pictures: each row inflates item_sticker, and every bind opens
 * the asset named by stickerPaths at that position and decodes it into the row's ImageView. The
 * list is held, not copied, so its current size is the row count. StickerGridAdapter creates a
 * fresh adapter over a category's list on each category tap.
 */
package app.adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The stickers of one category, each shown from its asset path. Taps are handled by a
 * RecyclerClickListener.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.StickerHolder> {
    public final EditTemplateActivity activity;
    /**
     * Asset-relative paths, read by position on every bind.
     */
    public final ArrayList<String> stickerPaths;

    public CategoryAdapter(EditTemplateActivity activity, ArrayList<String> stickerPaths) {
        this.activity = activity;
        this.stickerPaths = stickerPaths;
    }

    public static final class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public StickerHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.item_sticker_image);
        }
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        // try-with-resources closes the stream once decoding is done; a missing or unreadable
        // asset is printed, and the row's image is left unset.
        try (InputStream is = this.activity.getAssets().open(this.stickerPaths.get(position))) {
            holder.image.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.stickerPaths.size();
    }
}
