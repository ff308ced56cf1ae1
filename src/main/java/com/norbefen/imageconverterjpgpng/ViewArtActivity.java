package com.norbefen.imageconverterjpgpng;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.editor.AppUtils;
import app.editor.CloseActivityClickListener;
import app.editor.ConfirmDeleteClickListener;
import app.editor.DeleteImageClickListener;
import app.editor.SharePdfClickListener;

/**
 * Shows the image the sticker editor saved (its path is AppUtils.savedImagePath), with share, delete
 * and close.
 */
public class ViewArtActivity extends AppCompatActivity {

    /**
     * Static: holds the most recently created screen, set in onCreate.
     */
    public static ViewArtActivity instance;
    /**
     * Set in the constructor, because the Activity Result API needs registration before the
     * activity starts.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteLauncher;

    public ViewArtActivity() {
        // Answers the system's delete prompt: only an OK result shows the toast and runs the
        // delete again, as Android 10's prompt only grants access; it then closes the editor and
        // this screen.
        this.deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Toast.makeText(ViewArtActivity.this, "File Delete Successfully", Toast.LENGTH_SHORT).show();
                            // Runs the same delete path as the dialog's confirm button, with a new
                            // Dialog and no clicked view.
                            new ConfirmDeleteClickListener(ViewArtActivity.this, new Dialog(ViewArtActivity.this)).onClick(null);
                        }
                    }
                });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.enterScreen(this);
        setContentView(R.layout.activity_view_art);
        instance = this;

        ImageView artImage = findViewById(R.id.view_art_image);
        // decodeFile gives null for a file it cannot decode, and the image view then shows
        // nothing.
        artImage.setImageBitmap(BitmapFactory.decodeFile(AppUtils.savedImagePath));

        findViewById(R.id.view_art_share).setOnClickListener(new SharePdfClickListener(this));
        findViewById(R.id.view_art_delete).setOnClickListener(new DeleteImageClickListener(this));
        findViewById(R.id.view_art_home).setOnClickListener(new CloseActivityClickListener(this));
    }
}
