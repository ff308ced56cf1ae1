/*
 * List adapter that shows each image path as a row with a thumbnail and a delete icon. Glide loads
 * the thumbnail from the path. Tapping the icon removes that image from
 * ImagePickerActivity.selectedImages and asks ImageConvertorActivity to reload its list.
 */
package app.editor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norbefen.imageconverterjpgpng.ImageConvertorActivity;
import com.norbefen.imageconverterjpgpng.R;
import com.norbefen.imageconverterjpgpng.pickimage.ImagePickerActivity;

import java.util.ArrayList;

public final class ImageListAdapter extends ArrayAdapter<String> {
    public final ArrayList<String> images;
    public final Activity activity;

    public ImageListAdapter(ImageConvertorActivity imageConverterActivity, ArrayList images) {
        super(imageConverterActivity, R.layout.image_list_layout, images);
        this.activity = imageConverterActivity;
        this.images = images;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = this.activity.getLayoutInflater().inflate(R.layout.image_list_layout, null, true);
        ImageView imageView = row.findViewById(R.id.Edit_icon);
        Glide.with(this.activity.getApplicationContext()).load(this.images.get(position)).into((ImageView) row.findViewById(R.id.pick_img));
        // The row position is stored as the tag, so the click handler knows which entry to remove.
        imageView.setTag(position);
        imageView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Unboxing to int makes remove use the index overload rather than remove(Object).
                int index = (Integer) v.getTag();
                // At least one image must remain. With three images, tapping row 1 removes index 1
                // and leaves two; with one image the toast is shown and nothing is removed.
                if (ImagePickerActivity.selectedImages.size() > 1) {
                    ImagePickerActivity.selectedImages.remove(index);
                    ImageConvertorActivity.loadImages();
                    return;
                }
                Toast.makeText(ImageListAdapter.this.activity, "Unable to delete All Images", Toast.LENGTH_SHORT).show();
            }
        });
        return row;
    }
}
