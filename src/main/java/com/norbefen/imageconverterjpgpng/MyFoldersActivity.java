/*
 * Lists the app's non-empty output folders, newest first, under an adaptive banner ad, each row
 * showing a thumbnail from the folder's first entry, its date and its entry count. Every onResume
 * starts a LoadFoldersTask that scans the disk off the main thread, then replaces folders in
 * onPostExecute, resets selectedFlags and binds or refreshes the FolderAdapter. Tapping a row
 * stores its path in SharedState.savedPath and opens MyFolderImagesActivity with request code 105,
 * and an OK result removes that row. The static instance lets other screens close this one, and
 * deleteRecursively removes a file tree depth-first.
 */
package com.norbefen.imageconverterjpgpng;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import app.editor.AppUtils;
import app.editor.CloseDialogListener;
import app.editor.IndexedLabel;
import app.editor.NoOpAdListener;
import app.editor.DeleteFolderClickListener;
import app.editor.SharedState;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class MyFoldersActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy. PreviewActivity's home button reads it to finish
     * this screen.
     */
    public static MyFoldersActivity instance = null;
    public AdView adView;

    /**
     * Created by the first load that finds folders and reused after that; it stays null while
     * every load finds none.
     */
    public FolderAdapter folderAdapter;
    /**
     * Holds one flag per entry in folders and is rebuilt as all false whenever a load finds
     * folders.
     */
    public boolean[] selectedFlags;
    public final String screenName = "my_folders";
    /**
     * Row index of the last tapped folder, set in the row click listener; onActivityResult removes
     * this index when request 105 returns OK.
     */
    public int selectedPosition;
    /**
     * Shared by the task and the adapter; its contents are replaced only in onPostExecute on the
     * main thread, so the adapter never reads a half-filled list.
     */
    public final ArrayList<IndexedLabel> folders = new ArrayList<>();
    public TextView noImagesText;
    public LinearLayout adContainer;
    public RelativeLayout loadingLayout;
    public ListView folderList;

    /**
     * Reads the folders from disk into found on a background thread. folders and the list views
     * are updated only in onPostExecute.
     */
    public final class LoadFoldersTask extends AsyncTask<Void,Void,Void> {
        /**
         * Filled only by doInBackground and copied into folders afterwards, so the worker thread
         * never touches the list the adapter reads.
         */
        public final ArrayList<IndexedLabel> found = new ArrayList<>();

        /**
         * Runs on the thread that builds the task, which is the main thread in onResume, so the
         * loading overlay is visible before the scan starts.
         */
        public LoadFoldersTask(){
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public final Void doInBackground(Void... voids) {
            String appFolderName = getResources().getString(R.string.app_folder_name);

            // app root inside the public Documents directory
            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + File.separator + "files/JPGPNGImageConverter").getAbsolutePath());
            if (!directory.exists()){
                directory.mkdirs();
            }
            // When this path is missing or is not a directory, found stays empty and the screen
            // shows the no-images text.
            File projDir = new File(directory, "" + appFolderName);

            // every non-empty sub folder becomes one list entry
            if (projDir.isDirectory()) {
                File[] files = projDir.listFiles();
                int numberOfFiles = files.length;
                if (numberOfFiles > 0) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            File[] folderFiles = files[i].listFiles();
                            if (folderFiles.length > 0) {
                                IndexedLabel folder = new IndexedLabel();
                                folder.label = files[i].getAbsolutePath();
                                // Here position holds the number of entries in the folder, not a
                                // list index; the adapter shows it as the item count.
                                folder.position = folderFiles.length;
                                found.add(folder);
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            folders.clear();
            folders.addAll(found);
            if (folders.size() > 0) {
                // Reversing before the sort matters for ties: Collections.sort is stable and the
                // comparator sees only whole seconds, so folders modified in the same second keep
                // the reversed listing order.
                Collections.reverse(folders);
                selectedFlags = new boolean[folders.size()];

                for (int i = 0; i < selectedFlags.length; i++) {
                    selectedFlags[i] = false;
                }
                Collections.sort(folders, new FolderDateComparator());
                folderList.setVisibility(View.VISIBLE);
                noImagesText.setVisibility(View.GONE);
                if (folderAdapter == null) {
                    folderAdapter = new FolderAdapter(MyFoldersActivity.this);
                    folderList.setAdapter(folderAdapter);
                } else {
                    folderAdapter.notifyDataSetChanged();
                }
            } else {
                folderList.setVisibility(View.GONE);
                noImagesText.setVisibility(View.VISIBLE);
            }
            // Reached on both branches, so the overlay shown by the constructor is hidden once the
            // results are applied.
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public final class FolderAdapter extends BaseAdapter {
        public final Animation pushAnimation;

        public final class ViewHolder{
            public ImageView thumbnailView;
            public TextView countText;
            public ImageView deleteButton;
            public TextView nameText;
            public TextView dateText;
        }

        @Override
        public final int getCount() {
            return folders.size();
        }

        @Override
        public final Object getItem(int position) {
            // Returns the index itself, not the IndexedLabel; getView binds rows straight from
            // folders.
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        public FolderAdapter(MyFoldersActivity activity) {
            pushAnimation = AnimationUtils.loadAnimation(activity, R.anim.view_push);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Only a new row is inflated and gets its child views looked up; a recycled row reuses
            // the ViewHolder stored in its tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.file_item, parent, false);
                viewHolder = new ViewHolder();
                @SuppressLint("CutPasteId")
                RelativeLayout mainLayout = convertView.findViewById(R.id.main_linear);
                viewHolder.thumbnailView = convertView.findViewById(R.id.image);
                viewHolder.nameText = convertView.findViewById(R.id.imageName);
                viewHolder.dateText =  convertView.findViewById(R.id.imageDate);
                viewHolder.countText = convertView.findViewById(R.id.total_items);
                viewHolder.deleteButton = convertView.findViewById(R.id.imageDelete);
                viewHolder.thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String path = folders.get(position).label;
            // Keeps the text after the last slash, so ".../a/b" gives "b".
            String folderName = path.substring(folders.get(position).label.lastIndexOf("/") + 1);
            viewHolder.nameText.setText("" + folderName);
            String label = folders.get(position).label;
            String subPath = "";
            File file = new File(label);
            try {
                // Date.toString is parsed back with a matching US pattern, which drops the
                // milliseconds, and the result is reformatted as year, short month name and day
                // with a trailing space. A parse failure is caught and leaves both the date and
                // the count texts unchanged.
                DateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
                long date = file.lastModified();
                Date currentDate = df.parse(new Date(date).toString());
                df = new SimpleDateFormat("yyyy-MMM-dd ", Locale.US);
                file.length();

                int count = folders.get(position).position;
                viewHolder.dateText.setText("" + df.format(currentDate));
                viewHolder.countText.setText(count+" items");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first entry from listFiles picks the thumbnail; listFiles promises no order, so
            // which file that is depends on the file system.
            if (file.isDirectory()) {
                subPath = file.listFiles()[0].getAbsolutePath();
            }
            // "photo.JPG" gives "JPG". With no dot, lastIndexOf returns -1, so the whole path
            // becomes the extension and the row falls to the last branch.
            String extension = subPath.substring(subPath.lastIndexOf(".") + 1);
            // PDFs get a fixed drawable instead of a rendered page.
            if (extension.equalsIgnoreCase("pdf")){
                Picasso imageLoader = Picasso.get();

                RequestCreator imageRequest = imageLoader.load(R.drawable.pdf_img);
                imageRequest.fit();
                // fit the view with the image centered inside it
                imageRequest.centerInside();
                imageRequest.into(viewHolder.thumbnailView);
            }
            else if(extension.equalsIgnoreCase("tiff") || extension.equalsIgnoreCase("tif")){
                // The error drawable is set first, so a recycled row does not keep showing its
                // previous thumbnail while Glide decodes the TIFF, and it stays in place if
                // decoding fails.
                viewHolder.thumbnailView.setImageDrawable(getResources().getDrawable(R.drawable.image_error));
                RequestManager requestManager = Glide.with(MyFoldersActivity.this);
                RequestBuilder<Drawable> request = requestManager.asDrawable().load(new File(subPath)).error(R.drawable.image_error);
                request.centerCrop().into(viewHolder.thumbnailView);
            }
            else{
                // Any other extension is loaded from the file itself through Picasso, with the
                // error drawable shown on failure.
                Picasso imageLoader = Picasso.get();
                Uri uri = Uri.fromFile(new File(subPath));
                RequestCreator imageRequest = imageLoader.load(uri);
                imageRequest.error(R.drawable.image_error);
                imageRequest.fit();
                // fit the view with the image center-cropped
                imageRequest.centerCrop(Gravity.CENTER);
                imageRequest.into(viewHolder.thumbnailView);
            }
            // Both listeners are replaced on every bind, so a recycled row acts on its current
            // position and not on the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    SharedState.savedPath = folders.get(position).label;
                    // onActivityResult checks this request code before it removes
                    // selectedPosition.
                    startActivityForResult(new Intent(getApplicationContext(), MyFolderImagesActivity.class), 105);
                }
            });
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    v.startAnimation(pushAnimation);
                    final Dialog customDialog = new Dialog(MyFoldersActivity.this, R.style.TransparentBackground);
                    customDialog.setContentView(R.layout.delete_dialog);
                    LinearLayout cancelButton = customDialog.findViewById(R.id.cancel);
                    LinearLayout doneButton =  customDialog.findViewById(R.id.done);
                    cancelButton.setOnClickListener(new CloseDialogListener(customDialog));
                    // The done listener gets the activity, this row's position and the dialog,
                    // while the cancel listener gets only the dialog.
                    doneButton.setOnClickListener(new DeleteFolderClickListener(MyFoldersActivity.this, position,customDialog));
                    customDialog.show();
                }
            });

            return convertView;
        }

    }

    /**
     * Newer first: returns 1 when o2 was modified later, 0 when both fall in the same second. On a
     * parse error it falls back to reverse case-insensitive path order.
     */
    public final class FolderDateComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            IndexedLabel label1 = (IndexedLabel) o1;
            IndexedLabel label2 = (IndexedLabel) o2;
            Date fileDate1 = new Date(new File(label1.label).lastModified());
            Date fileDate2 = new Date(new File(label2.label).lastModified());
            try {
                // Date.toString always writes English names, so they are parsed as such.
                DateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
                String fileString1 = fileDate1.toString();
                // The arguments are swapped so that later times sort first: with o1 at 10 s and o2
                // at 20 s the result is 1, which places o2 ahead.
                return Long.compare(df.parse(fileDate2.toString()).getTime(), df.parse(fileString1).getTime());
            } catch (Exception e) {
                e.printStackTrace();
                return label2.label.toLowerCase().compareTo(label1.label.toLowerCase());
            }
        }
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
            finish();
            AppUtils.exitScreen(this);
    }

    /**
     * Deletes children depth-first and stops at the first failure, returning false and leaving the
     * remaining entries and the folder itself in place. A plain file or an empty folder yields a
     * null or empty array, so only file.delete() runs. The result is true only when every deletion
     * succeeded.
     */
    public static boolean deleteRecursively(File file) {
        File[] allContents = file.listFiles();
        if (allContents != null && allContents.length > 0) {
            for (File childFile : allContents) {
                if (!(childFile.isDirectory() ? deleteRecursively(childFile) : childFile.delete())) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results keep the row.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            // The activity result arrives before onResume, which then reloads the list from disk;
            // removing the row here updates the list at once.
            folders.remove(selectedPosition);
            folderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.enterScreen(this);
        setContentView(R.layout.activity_my_folders);
        adContainer = findViewById(R.id.adsmultyViews);
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.AdMob_Banner));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width to dp for the adaptive banner: pixels divided by density,
        // truncated, so 1080 / 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new NoOpAdListener());

        new ProgressDialog(this);
        RelativeLayout topLayout = findViewById(R.id.top_linear);
        TextView header = findViewById(R.id.header);

        folderList = findViewById(R.id.gridView1);
        noImagesText = findViewById(R.id.no_images);
        loadingLayout = findViewById(R.id.loading_rel);
        instance = this;

    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after MyFolderImagesActivity closes, so
        // folders added or deleted elsewhere appear.
        new LoadFoldersTask().execute(new Void[0]);
    }

    @Override
    public final void onDestroy() {
        // The field is cleared only while it still points here, so destroying an older instance
        // does not wipe a newer instance's reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
