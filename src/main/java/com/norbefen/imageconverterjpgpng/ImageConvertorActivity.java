/*
 * Screen where the user sets conversion options for the images picked in ImagePickerActivity, and
 * where each conversion result arrives. onCreate shows an adaptive banner, copies the picked paths
 * into the static list and grid, and wires up the format spinner, quality seek bar, color picker
 * and save dialog. The chosen format, quality and color are kept in fields that tasks read when
 * they are created. onResult counts finished tasks and starts the next batch of ImageConvertTask
 * instances when a result says to continue. Once the count matches the path list, it resets the
 * list and counter and opens the output folder screen.
 */
package com.norbefen.imageconverterjpgpng;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.norbefen.imageconverterjpgpng.pickimage.ImagePickerActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import app.editor.AnimatedDismissClickListener;
import app.editor.AppUtils;
import app.editor.ImageConvertTask;
import app.editor.ImageListAdapter;
import app.editor.NoOpAdListener;
import app.editor.ResultCallback;
import app.editor.SaveImageClickListener;
import app.editor.SharedState;

/**
 * Implements ResultCallback so that onResult receives each conversion task's report. Tasks are
 * created with this activity as their first argument.
 */
public class ImageConvertorActivity extends AppCompatActivity implements ResultCallback {

    /**
     * Set in onCreate just before loadImages, which uses it as the adapter's context.
     */
    public static ImageConvertorActivity instance;
    /**
     * Paths to convert, static and shared. loadImages refills it, and it is emptied once every
     * conversion has reported back.
     */
    public static final ArrayList<String> selectedImagePaths = new ArrayList<String>();
    public LinearLayout adContainer;
    public AdView adView;
    /**
     * Callbacks received since the last finished run. It is compared with the path count to detect
     * the end.
     */
    public int completedCount = 0;
    /**
     * Dismissed when the last result arrives, so it must be non-null by then.
     */
    public ProgressDialog progressDialog;
    public String outputFileName;
    /**
     * Options read whenever onResult creates tasks; the spinner, seek bar and color picker
     * overwrite these defaults.
     */
    public String outputFormat = "JPG";
    public int quality = 100;
    public int selectedColor = 0;
    public Spinner formatSpinner;

    public static GridView selectedImageGrid;
    public Animation pushAnimation;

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
        setContentView(R.layout.activity_image_convertor);

        // Add ad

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

        // Adaptive banners take a width in dp. For example, 1080 px at density 2.625 gives 411 dp
        // after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Set ad size dynamically
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
        adView.setAdListener(new NoOpAdListener());


        pushAnimation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        selectedImageGrid = findViewById(R.id.selected_image_list);
        instance = this;
        // loadImages reads both selectedImageGrid and instance, so the two assignments above must
        // come first.
        loadImages();


        ImageView colorPreview = findViewById(R.id.txtSelectColor);


        formatSpinner = findViewById(R.id.spinner);



        final TextView qualityText =
                findViewById(R.id.txtProgresdpercentage);

        final SeekBar qualityBar = findViewById(R.id.progressBar);
        qualityBar.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.button_blue), PorterDuff.Mode.SRC_IN);
        qualityText.setMovementMethod(new ScrollingMovementMethod());


        colorPreview.setColorFilter(getResources().getColor(R.color.button_blue));

        final String[] formats = getResources().getStringArray(R.array.Lines);
        formatSpinner.setAdapter(new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, formats));

        formatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onNothingSelected(AdapterView<?> parent) {

            }

            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {

                // The format is the spinner's own text. formats also backs the adapter, so pos
                // always indexes it.
                outputFormat = formats[pos];

            }

        });


        qualityBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        String progressed = "" + seekBar.getProgress();
                        qualityText.setText(progressed);
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        String progressed = "" + progress;
                        qualityText.setText(progressed);
                        // The label follows the thumb by moving to the thumb's right edge, in
                        // pixels.
                        qualityText.setX(seekBar.getThumb().getBounds().right);
                        // Quality takes the raw progress value, so its range is whatever the seek
                        // bar allows, starting at 0.
                        quality = progress;
                    }
                });



        ImageView convertButton = findViewById(R.id.txtConvertColor);
        convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                view.startAnimation(pushAnimation);
                final Dialog dialog = new Dialog(ImageConvertorActivity.this, R.style.TransparentBackground);
                dialog.setContentView(R.layout.save_dialog);

                final EditText fileNameInput = dialog.findViewById(R.id.file_name);

                LinearLayout cancel = dialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(new AnimatedDismissClickListener(ImageConvertorActivity.this, dialog));
                LinearLayout done = dialog.findViewById(R.id.done);
                // The done button gets this activity, the file-name field and the dialog to work
                // with.
                done.setOnClickListener(new SaveImageClickListener(ImageConvertorActivity.this, fileNameInput, dialog));

                dialog.show();


            }
        });


        ImageView cancel = findViewById(R.id.txtCancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(pushAnimation);
                // Going through onBackPressed makes the cancel button close the screen the same
                // way the back key does.
                onBackPressed();
            }
        });


        ImageView colorPickerButton = findViewById(R.id.imgColorPicker);

        colorPickerButton.setOnClickListener(new ColorPickerClickListener(ImageConvertorActivity.this, colorPreview));



    }

    /**
     * Rebuilds the static path list from ImagePickerActivity.selectedImages, turning each element
     * into text by string concatenation, then gives the grid a new adapter over that list. It
     * needs selectedImageGrid and instance to be set already.
     */
    public static void loadImages() {

        selectedImagePaths.clear();

        for (int i = 0; i < ImagePickerActivity.selectedImages.size(); i++) {

            selectedImagePaths.add("" + ImagePickerActivity.selectedImages.get(i));
        }

        selectedImageGrid.setAdapter(new ImageListAdapter(instance,
                selectedImagePaths));


    }

    @Override
    public final void onResult(int count, int iterator, String path, String status) {

        // Counts every callback, including the one that starts the next batch.
        completedCount++;

        Log.e("mexecute", completedCount + "..." + count + "..." + iterator + "..." + path + "..." + status);


        File outputFile = new File(path);

        // Asks the media scanner to index each output file as soon as its task reports.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(outputFile));
        sendBroadcast(intent);


        // On a "continue" result, matched case-insensitively, the tasks after index iterator are
        // started, at most 100 at a time. Example with 250 paths: at iterator 0, 250 - 0 > 100, so
        // indexes 1 to 100 start and each is given 100 (iterator + 100). At iterator 200, 50
        // remain, so indexes 201 to 249 start and each is given 250 - 200 = 50.
        if (status.equalsIgnoreCase("continue")) {

            if (selectedImagePaths.size() - iterator > 100) {

                for (int j = iterator + 1; j < iterator + 101; j++) {

                    try {

                        ImageConvertTask imageConvertTask =
                                new ImageConvertTask(this, selectedColor, outputFormat, quality, outputFileName,
                                        selectedImagePaths.get(j), j, iterator + 100);

                        // The thread pool executor lets a batch's tasks run in parallel instead of
                        // one after another. A task that throws while being created or started is
                        // skipped, and the loop moves on.
                        imageConvertTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    } catch (Exception e) {

                    }

                }

            } else {

                for (int i = iterator + 1; i < selectedImagePaths.size(); i++) {

                    try {

                        ImageConvertTask imageConvertTask =
                                new ImageConvertTask(this, selectedColor, outputFormat, quality, outputFileName, selectedImagePaths.get(i),
                                        i, selectedImagePaths.size() - iterator);

                        imageConvertTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    } catch (Exception e) {

                    }

                }

            }
        }


        // The run ends when the callback count equals the path count. Clearing the list and
        // counter here leaves the static state ready for the next run.
        if (completedCount == selectedImagePaths.size()) {

            selectedImagePaths.clear();
            completedCount = 0;

            progressDialog.dismiss();

            String appFolderName = getResources().getString(R.string.app_folder_name);

            // The output root is Documents/files/JPGPNGImageConverter in public external storage,
            // created along with any missing parents if absent.
            final File mediaStorageDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + File.separator + "files" + "/" + "JPGPNGImageConverter");

            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            // MyFolderImagesActivity lists this path, root/appFolderName/outputFileName, as a
            // folder.
            File outputFolder = new File(mediaStorageDir, "/" + appFolderName + "/" + outputFileName);
            // SharedState.savedPath hands the folder to MyFolderImagesActivity, which reads it in
            // onCreate, so it must be set before startActivity.
            SharedState.savedPath = outputFolder.getAbsolutePath();
            startActivity(new Intent(this, MyFolderImagesActivity.class));
            // Finishing removes this screen, so going back from the folder screen does not return
            // here.
            finish();
        }


    }

}
