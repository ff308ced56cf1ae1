/*
 * Lists every image in the external media store as a grid of thumbnails, newest first, and lets
 * taps change the hosting picker's selection. The host activity and the grid adapter are kept in
 * static fields, so ImagePickerActivity can redraw the grid after it changes the selection. A cell
 * shows a check overlay while its Uri is in selectedImages. A tap on a selected image removes it.
 * Otherwise, in sticker mode the tap adds the image and opens the next screen at once, and in
 * other modes it adds the image while fewer than 20 are selected.
 */
package com.norbefen.imageconverterjpgpng.pickimage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import com.norbefen.imageconverterjpgpng.R;
import com.norbefen.imageconverterjpgpng.pickimage.view.CustomSquareFrameLayout;

import app.editor.SharedState;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    /**
     * Both statics are set in onCreateView. ImagePickerActivity calls adapter.notifyDataSetChanged
     * through this field, so the fragment's view must exist first.
     */
    public static ImagePickerActivity activity;
    public static ThumbnailAdapter adapter;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.picker_fragment_gallery, container, false);
        GridView gridView = rootView.findViewById(R.id.gallery_grid);
        // The host must be an ImagePickerActivity, or this cast throws.
        activity = (ImagePickerActivity) getActivity();

        // The image list is read once, when the view is created.
        adapter = new ThumbnailAdapter(getActivity(), getThumbnails(getActivity()));
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new ItemClickListener());

        return rootView;
    }

    private ArrayList<Uri> getThumbnails(Context context) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // DATA holds a file path. Uri.parse wraps it without a scheme, and later code uses its
        // string form as a path again, both for Glide and for BitmapFactory.decodeFile.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = null;
        ArrayList<Uri> listOfAllImages = new ArrayList<>();
        try {


            // Sorting by DATE_ADDED descending puts the newest first. If the query returns null,
            // moveToNext throws; the catch below handles it, and the method returns whatever was
            // collected, possibly an empty list.
            cursor = context.getApplicationContext().getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor.moveToNext()) {
                String absolutePathOfImage = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                listOfAllImages.add(Uri.parse(absolutePathOfImage));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }


        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return listOfAllImages;
    }

    /**
     * Resource id 0 is passed because getView inflates its own cell layout.
     */
    public final class ThumbnailAdapter extends ArrayAdapter<Uri> {
        public final Context context;

        public ThumbnailAdapter(final FragmentActivity fragmentActivity, final ArrayList<Uri> thumbnails) {
            super(fragmentActivity, 0, thumbnails);
            this.context = fragmentActivity;
        }

        @Override
        public final View getView(final int position, final View convertView, final ViewGroup parent) {

            ThumbnailHolder holder;

            View view = convertView;
            // A new cell is inflated with a holder stored in its tag. A recycled cell gets its
            // holder back from the tag.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.picker_grid_item_gallery_thumbnail, null);
                holder = new ThumbnailHolder(view);
                view.setTag(holder);
            } else {
                holder = (ThumbnailHolder) convertView.getTag();
            }


            final Uri image = getItem(position);

            // Uri equality decides whether this cell shows as checked.
            final boolean checked = activity.selectedImages.contains(image);

            if (holder.root instanceof FrameLayout) {
                // A null foreground clears the check mark when a recycled cell now shows an
                // unselected image.
                holder.root.setForeground(!checked ? null
                        : ResourcesCompat.getDrawable(GalleryFragment.this.requireContext().getResources(), R.drawable.right, null));
            }


            // Glide loads only when the cell's Uri changes, so the full refresh after every tap
            // does not reload thumbnails that did not change.
            if (holder.boundUri == null || !holder.boundUri.equals(image)) {
                Glide.with(context).load(image.toString()).into(holder.thumbnail);
                holder.boundUri = image;
            }

            return view;
        }
    }

    public final class ThumbnailHolder {
        public final CustomSquareFrameLayout root;
        public final ImageView thumbnail;
        /**
         * The Uri last loaded into thumbnail. It is null until the first bind.
         */
        public Uri boundUri;

        public ThumbnailHolder(final View view) {
            root = view.findViewById(R.id.root);
            thumbnail = view.findViewById(R.id.thumbnail_image);
        }
    }

    public final class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            final Uri image = adapter.getItem(position);
            // Tapping an image that is already selected deselects it, in any mode.
            if (activity.selectedImages.contains(image)) {
                activity.removeImage(image);
            } else {
                if (SharedState.stickerMode) {
                    // a single picked image goes straight on to the next screen
                    boolean added = activity.selectedImages.add(image);
                    Log.d("datagetimage", "addImage: " + added);
                    activity.selectedAdapter.images = activity.selectedImages;
                    activity.selectedAdapter.notifyDataSetChanged();
                    Log.d("datagetimage", "addImage1: " + activity.selectedImages);
                    if (activity.selectedImages.size() >= 1) {
                        activity.deleteSelectedButton.setVisibility(View.VISIBLE);
                        activity.nextButton.setVisibility(View.VISIBLE);
                        activity.emptyText.setVisibility(View.INVISIBLE);
                    }
                    // New images go to the end of the list, so this scrolls the strip to the
                    // newest one.
                    activity.selectedRecycler.smoothScrollToPosition(activity.selectedAdapter.getItemCount() - 1);
                    activity.selectedCount = activity.selectedImages.size();
                    activity.countText.setText("" + activity.selectedCount);
                    // Marks the exit as a move forward before leaving.
                    activity.source = activity.converterSource;
                    Log.d("datagetimage", "IMAGE_CONVERTER: " + activity.source);
                    activity.openNextScreen();
                } else if (activity.selectedImages.size() < 20) {
                    activity.selectedImages.add(image);
                    activity.selectedAdapter.images = activity.selectedImages;
                    activity.selectedAdapter.notifyDataSetChanged();
                    if (activity.selectedImages.size() >= 1) {
                        activity.deleteSelectedButton.setVisibility(View.VISIBLE);
                        activity.nextButton.setVisibility(View.VISIBLE);
                        activity.emptyText.setVisibility(View.INVISIBLE);
                    }
                    activity.selectedRecycler.smoothScrollToPosition(activity.selectedAdapter.getItemCount() - 1);
                    activity.selectedCount = activity.selectedImages.size();
                    activity.countText.setText("" + activity.selectedCount);
                }
            }
            // Redraws every cell so the tapped cell's check overlay matches the selection.
            adapter.notifyDataSetChanged();
        }
    }
}
