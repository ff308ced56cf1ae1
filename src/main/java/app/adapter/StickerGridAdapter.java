/*
 * Lists sticker categories and drives the sticker list beside them: each row shows a category
 * name, and tapping it switches the activity's sticker list to that category's stickers. The state
 * lives on EditTemplateActivity, whose defaultStickers, categoryAdapter and stickerRecycler fields
 * are written here.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.StickerCategory;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

import java.util.ArrayList;

/**
 * The sticker categories by name. Tapping one lists its stickers in the sticker list.
 */
public final class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.CategoryHolder> {
    public final EditTemplateActivity activity;
    public final ArrayList<StickerCategory> categories;

    public StickerGridAdapter(EditTemplateActivity activity, ArrayList<StickerCategory> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    public static final class CategoryHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public CategoryHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.item_category_name);
        }
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        // Final so the click listener below can capture this row's category. The listener is
        // replaced on every bind, so a recycled row opens the category it currently shows.
        final StickerCategory category = this.categories.get(position);
        holder.name.setText(category.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category's own list is assigned, not copied. A new CategoryAdapter replaces
                // the old one rather than notifying it of the change.
                activity.defaultStickers = category.stickers;
                activity.categoryAdapter = new CategoryAdapter(activity, activity.defaultStickers);
                activity.stickerRecycler.setAdapter(activity.categoryAdapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }
}
