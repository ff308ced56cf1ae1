/*
 * Shows the images saved in the folder named by SharedState.savedPath as a grid of thumbnails with
 * file names, under an adaptive banner. loadImages fills imagePaths, from MediaStore on Android 11
 * and later or from a plain directory listing before that, then shows either the grid or the
 * empty-state text. It runs in onCreate and again on every onResume. ImageAdapter reads imagePaths
 * for each cell and loads thumbnails with Picasso. A tap opens PreviewActivity for images, or an
 * external viewer for PDF files.
 */
package com.norbefen.imageconverterjpgpng;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import app.editor.AppUtils;
import app.editor.NoOpAdListener;
import app.editor.SharedState;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

@SuppressWarnings("ALL")
public class MyFolderImagesActivity extends AppCompatActivity {

    public static MyFolderImagesActivity instance;

    public GridView imageGrid;
    public TextView emptyView;
    public String folderPath;

    /**
     * One flag per listed path, reallocated all false on each non-empty load.
     */
    public boolean[] itemChecked;
    /**
     * Created on the first non-empty load and reused after that; later loads only notify it.
     */
    public ImageAdapter gridAdapter;
    public ArrayList<String> imagePaths = new ArrayList<String>();
    public LinearLayout adContainer;
    public AdView adView;

    @SuppressLint("WrongConstant")
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        AppUtils.exitScreen(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.enterScreen(this);

        setContentView(R.layout.activity_my_folder_images);
        adContainer = findViewById(R.id.adsmultyViews);
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.AdMob_Banner));
        adContainer.addView(adView);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get device display width
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        // Banner width in dp is the screen width in pixels divided by density; for example, 720 px
        // at density 2.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Set ad size dynamically
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
        adView.setAdListener(new NoOpAdListener());


        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        instance = this;

        ProgressDialog prog = new ProgressDialog(this);
        PreferenceManager.getDefaultSharedPreferences(this);

        // folderPath is read once and must be non-null, or new File(folderPath) in loadImages
        // throws NullPointerException. Later changes to savedPath do not reach this screen.
        folderPath = SharedState.savedPath;
        TextView txtHeader = findViewById(R.id.header);
        imageGrid = findViewById(R.id.gridviewGallary);
        emptyView = findViewById(R.id.no_images);

        // onResume runs right after onCreate, so this first load is immediately followed by a
        // second.
        loadImages();

        // Message 1 brings the grid and empty-state views in line with imagePaths, and message 2
        // reruns loadImages. Returning false lets the Handler's own handleMessage run as well.
        final Handler uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (imagePaths.size() > 0) {

                        if (gridAdapter == null) {
                            gridAdapter = new ImageAdapter();
                            imageGrid.setAdapter(gridAdapter);
                        } else {
                            gridAdapter.notifyDataSetChanged();
                        }
                        imageGrid.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        imageGrid.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == 2) {
                    loadImages();
                }
                return false;
            }
        });


    }

    /**
     * Reloading on every resume picks up files changed while another screen was in front.
     */
    @Override
    public final void onResume() {


        super.onResume();
        loadImages();

    }

    @SuppressLint("WrongConstant")
    public final void loadImages() {

        // Clearing first keeps repeated loads from piling up entries. If folderPath is not a
        // directory, the list stays empty and the empty-state text shows.
        imagePaths.clear();

        File dir = new File(folderPath);
        if (dir.isDirectory()) {

            // On Android 11 and later, images come from MediaStore rows whose DATA contains
            // folderPath followed by a separator, so a sibling folder whose name starts with the
            // same text does not match.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {


                ArrayList<String> mediaPaths;
                mediaPaths = new ArrayList<String>();

                final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

                Cursor cursor =
                        getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
                                null, null);


                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int folderNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataIndex);

                    if (path.contains(folderPath + File.separator)) {

                        mediaPaths.add(path);
                    }


                }
                cursor.close();

                // Swapping in a new list object is enough, because ImageAdapter reads the
                // imagePaths field on each call instead of holding its own reference.
                imagePaths = mediaPaths;


            } else {

                // Before Android 11, every directory entry is listed, including subfolders and
                // non-image files, in no guaranteed order.
                File[] entries = dir.listFiles();
                if (entries.length > 0) {
                    for (File img : entries) {
                        imagePaths.add(img.getAbsolutePath());
                    }
                }
            }
        }

        if (imagePaths.size() > 0) {

            itemChecked = new boolean[imagePaths.size()];

            for (int i = 0; i < itemChecked.length; i++) {
                itemChecked[i] = false;
            }

            imageGrid.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (gridAdapter == null) {
                gridAdapter = new ImageAdapter();
                imageGrid.setAdapter(gridAdapter);
            } else {

                gridAdapter.notifyDataSetChanged();

            }

        } else {

            imageGrid.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    @SuppressLint("WrongConstant")
    public final class ImageAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return imagePaths.size();
        }

        @Override
        public final Object getItem(int position) {
            // Items are identified only by position: getItem returns the position, not the path.
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @SuppressLint("WrongConstant")
        @Override
        public final View getView(final int position, View view, ViewGroup parent) {

            ViewHolder holder;

            // A cell is inflated only when no recycled view is given. Its ImageView and name
            // TextView are kept in a ViewHolder stored as the tag, so recycled cells skip the
            // lookups.
            if (view == null) {

                view = getLayoutInflater().inflate(R.layout.image_item, parent, false);
                holder = new ViewHolder();

                RelativeLayout main = view.findViewById(R.id.main_linear);
                holder.image = view.findViewById(R.id.image);
                TextView dateTime = view.findViewById(R.id.imageDateTime);
                holder.name = view.findViewById(R.id.imageName);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The name shown is the text after the last slash, so /sdcard/out/pic.png gives
            // pic.png; a path with no slash is shown whole.
            holder.name.setText(imagePaths.get(position).substring(imagePaths.get(position).lastIndexOf("/") + 1));
            Picasso imageLoader = Picasso.get();

            Uri imageUri = Uri.fromFile(new File(imagePaths.get(position)));
            RequestCreator request = imageLoader.load(imageUri);
            request.error(R.drawable.image_error);
            // fit() sizes the decode to the ImageView, and Picasso defers the request until the
            // view has been measured.
            request.fit();
            // centerInside cannot be combined with centerCrop.
            request.centerInside();
            request.into(holder.image);

            // A media scan is requested each time a cell is bound, which includes recycling while
            // scrolling.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(imagePaths.get(position))));
            sendBroadcast(intent);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The extension is the text after the last dot, compared case-insensitively
                    // with "pdf". A name with no dot is its own extension, so it is treated as an
                    // image.
                    String imageName = imagePaths.get(position);
                    String ext = imageName.substring(imageName.lastIndexOf(".") + 1);
                    if (!ext.equalsIgnoreCase("pdf")) {

                        // The preview list keeps only non-empty, non-PDF files. "item" is the
                        // number of kept files before the tapped one, its position in this list.
                        ArrayList<String> previewPaths = new ArrayList<String>();
                        int item = 0;

                        // Example: paths [a.jpg (0 bytes), b.pdf, c.png, d.jpg] with d.jpg tapped
                        // at position 3. At i = 3 the list holds only c.png, so item = 1, and the
                        // final list is [c.png, d.jpg]. If the tapped file is itself empty, item
                        // points to the next kept file, or equals the list size if none follows.
                        for (int i = 0; i < MyFolderImagesActivity.this.imagePaths.size(); i++) {

                            if (i == position) {
                                item = previewPaths.size();
                            }

                            if (new File(MyFolderImagesActivity.this.imagePaths.get(i)).length() > 0) {

                                String candidate = MyFolderImagesActivity.this.imagePaths.get(i);
                                String candidateExt = candidate.substring(candidate.lastIndexOf(".") + 1);
                                if (!candidateExt.equalsIgnoreCase("pdf")) {

                                    previewPaths.add(MyFolderImagesActivity.this.imagePaths.get(i));

                                }

                            }

                        }

                        // PreviewActivity receives the filtered list as "galleryImage" and the
                        // starting index as "item".
                        Intent intent = new Intent(MyFolderImagesActivity.this, PreviewActivity.class);
                        intent.putExtra("item", item);
                        intent.putExtra("galleryImage", previewPaths);

                        startActivity(intent);
                    } else {

                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

                        File file = new File(imageName);
                        if (file.exists()) {

                            Intent target = new Intent(Intent.ACTION_VIEW);
                            target.setDataAndType(Uri.fromFile(file), "application/pdf");
                            // NO_HISTORY keeps the opened viewer out of the history stack once the
                            // user leaves it.
                            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                            try {
                                startActivity(Intent.createChooser(target, "Open File"));

                            } catch (ActivityNotFoundException e) {
                                // If starting the chooser throws ActivityNotFoundException, a long
                                // toast is shown instead.
                                Toast.makeText(MyFolderImagesActivity.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                }
            });

            return view;
        }

        public final class ViewHolder {

            public ImageView image;
            public TextView name;

        }

    }

}
