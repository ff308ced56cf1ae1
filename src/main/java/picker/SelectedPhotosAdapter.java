/*
 * Binds each Uri in the shared images list to an inflated thumbnail row and loads it with Glide. A
 * tap on a row's close mark calls the activity's removeImage with that row's Uri. The adapter
 * keeps no copy of the list: getItemCount and binding read images directly, so images must be set
 * before the RecyclerView first asks for a count.
 */
package picker;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norbefen.imageconverterjpgpng.R;
import com.norbefen.imageconverterjpgpng.pickimage.ImagePickerActivity;

import java.util.ArrayList;

/**
 * The strip of selected images under the gallery. Each item's close mark removes its image.
 */
public class SelectedPhotosAdapter extends RecyclerView.Adapter<SelectedPhotosAdapter.SelectedHolder> {
    public final ImagePickerActivity activity;
    /** Set by the picker to its selection list (Uri values). */
    public ArrayList images;

    public SelectedPhotosAdapter(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public SelectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_list_item_selected_thumbnail, parent, false);
        return new SelectedHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedHolder holder, int position) {
        // The cast requires every element to be a Uri. The final local lets the click listener
        // below capture the Uri of this binding, not of a later one.
        final Uri uri = (Uri) images.get(position);
        Glide.with(activity).load(uri.toString()).into(holder.photo);
        // Each bind replaces the earlier listener, so a recycled holder removes the image it now
        // shows.
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.removeImage(uri);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class SelectedHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;
        public final ImageView close;

        public SelectedHolder(View view) {
            super(view);
            // Both views are looked up once per inflated row, so binding does not search the
            // layout again.
            photo = view.findViewById(R.id.selected_photo);
            close = view.findViewById(R.id.iv_close);
        }
    }
}
