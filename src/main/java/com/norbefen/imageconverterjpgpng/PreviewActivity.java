/*
 * Shows one image from the path list in the "galleryImage" extra, at the index given in "item",
 * with its file name, its date and four actions. Home closes the folder screens through their
 * static instance fields and then this one; delete opens a confirm dialog whose done button
 * receives the index. The sticker action hands the decoded bitmap to EraserActivity through
 * SharedState, and share sends the file as a FileProvider URI. deleteLauncher is registered in the
 * constructor and, on an OK result, shows a toast and goes back.
 */
package com.norbefen.imageconverterjpgpng;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.editor.AppUtils;
import app.editor.CancelDeleteClickListener;
import app.editor.ConfirmPreviewDeleteClickListener;
import app.editor.SharedState;

public class PreviewActivity extends AppCompatActivity {
    public AdView adView;
    public ImageView homeButton;
    public TextView dateText;
    public ArrayList<String> imagePaths;
    public ImageView deleteButton;
    public Animation pushAnimation;
    public ImageView shareButton;
    public ImageView stickerButton;
    public TextView nameText;
    public ImageView mainImageView;
    public LinearLayout adContainer;
    /**
     * Public, so code outside this class can launch IntentSender requests through it; the results
     * reach the callback built in the constructor.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteLauncher;
    /**
     * Index into imagePaths of the image on screen; it is 0 when the intent has no "item" extra.
     */
    public int position = 0;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
            finish();
            AppUtils.exitScreen(this);
    }

    public final void setupAds() {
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

        // Banner width in dp is the pixel width divided by density, truncated, so 720 / 2.0 gives
        // 360.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new PreviewAdListener());

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Only Resources.NotFoundException is caught here; any other exception escapes onCreate.
        try {
            super.onCreate(savedInstanceState);
            AppUtils.enterScreen(this);
            setContentView(R.layout.activity_preview);
            setupAds();
            pushAnimation = AnimationUtils.loadAnimation(this, R.anim.view_push);
            // A VmPolicy.Builder with no detect options enables no checks, so the process-wide VM
            // policy set here checks nothing.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            imagePaths = getIntent().getStringArrayListExtra("galleryImage");
            position = getIntent().getIntExtra("item", 0);
            mainImageView = findViewById(R.id.main_image_view);
            nameText = findViewById(R.id.txtImageName);
            dateText = findViewById(R.id.txtImageDate);
            deleteButton = findViewById(R.id.imgDelete);
            shareButton = findViewById(R.id.imgShare);
            homeButton = findViewById(R.id.home);
            stickerButton = findViewById(R.id.Sticker_img);
            // Shows the text after the last slash of the path, so ".../x/pic.png" gives "pic.png".
            nameText.setText(imagePaths.get(position).substring(imagePaths.get(position).lastIndexOf("/") + 1));
            Glide.with(this).load(imagePaths.get(position)).into(mainImageView);
            try {
                // The modification time goes through Date.toString and is parsed back with a
                // matching US pattern, then written as numeric year-month-day; if parsing fails,
                // the date view keeps its layout text.
                DateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
                Date fileDate = new Date(new File(imagePaths.get(position)).lastModified());
                dateText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(df.parse(fileDate.toString())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(pushAnimation);
                    // Each folder screen is finished only when its static instance is set;
                    // onBackPressed then finishes this screen.
                    if (MyFoldersActivity.instance != null) {
                        MyFoldersActivity.instance.finish();
                    }
                    if (MyFolderImagesActivity.instance != null) {
                        MyFolderImagesActivity.instance.finish();
                    }
                    onBackPressed();
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    v.startAnimation(pushAnimation);
                    // Captures the index at the moment the dialog opens and passes it to the done
                    // listener with the activity and the dialog.
                    final int deletePosition = position;
                    final Dialog customDialog = new Dialog(PreviewActivity.this, R.style.TransparentBackground);
                    customDialog.setContentView(R.layout.delete_dialog);
                    LinearLayout cancelButton = customDialog.findViewById(R.id.cancel);
                    LinearLayout doneButton = customDialog.findViewById(R.id.done);

                    cancelButton.setOnClickListener(new CancelDeleteClickListener(customDialog));
                    doneButton.setOnClickListener(new ConfirmPreviewDeleteClickListener(PreviewActivity.this, deletePosition, customDialog));
                    customDialog.show();
                }
            });

            stickerButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    v.startAnimation(pushAnimation);
                    SharedState.openEditorAfterErase = true;
                    // The bitmap travels through SharedState and not the intent;
                    // BitmapFactory.decodeFile returns null for a file it cannot decode.
                    SharedState.croppedBitmap = BitmapFactory.decodeFile(PreviewActivity.this.imagePaths.get(position));
                    PreviewActivity.this.startActivity(new Intent(PreviewActivity.this, EraserActivity.class));
                    // This screen finishes once the eraser screen has been started.
                    PreviewActivity.this.finish();
                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    v.startAnimation(pushAnimation);
                    File file = new File(new File(PreviewActivity.this.imagePaths.get(position)).getAbsolutePath());
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("vnd.android.cursor.dir/email");
                    // The authority is the package name plus ".provider"; getUriForFile throws
                    // IllegalArgumentException when no provider with that authority covers the
                    // file.
                    Uri fileUri = FileProvider.getUriForFile(PreviewActivity.this, PreviewActivity.this.getPackageName() + ".provider", file);
                    // The previewed files are images (JPG, PNG or TIFF), never PDFs.
                    String mimeType = "image/*";
                    sharingIntent.setDataAndType(fileUri, mimeType);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                    PreviewActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share PDF File"));
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * registerForActivityResult must be called before the activity is started, and the constructor
     * runs before that.
     */
    public PreviewActivity() {
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        ActivityResultCallback<ActivityResult> action = new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                // Any other result code, such as a dismissed system dialog, leaves the screen open
                // without a message.
                if (result.getResultCode() == RESULT_OK) {
                    Toast.makeText(PreviewActivity.this, "File Delete Successfully", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            }
        };
        // registered under a key taken from the activity's request counter
        this.deleteLauncher = registerForActivityResult(contract, action);
    }

}
