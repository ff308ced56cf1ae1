package app.editor;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.IntentSenderRequest;

import com.norbefen.imageconverterjpgpng.PreviewActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Confirm button of the delete dialog in PreviewActivity. It deletes the image at position through
 * MediaStore, and falls back to the system delete prompt when the direct delete throws.
 */
public final class ConfirmPreviewDeleteClickListener implements View.OnClickListener {
    public final PreviewActivity previewActivity;
    /**
     * Index into previewActivity.imagePaths, read when the button is clicked.
     */
    public final int position;
    public final Dialog dialog;

    public ConfirmPreviewDeleteClickListener(PreviewActivity previewActivity, int position, Dialog dialog) {
        this.previewActivity = previewActivity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override public void onClick(View view) {
        // If the file at this position no longer exists, nothing happens and the dialog stays
        // open.
        if (new File(previewActivity.imagePaths.get(position)).exists()) {
            String path = previewActivity.imagePaths.get(position);
            // The row is found in the Files collection but deleted through the Images URI.
            // MediaStore collections share one id space.
            Uri uri = MediaStore.Images.Media.getContentUri("external");
            Cursor cursor = previewActivity.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"), new String[]{"_id"},
                    "_data=?", new String[]{path}, null);
            // The id is found by matching the _data path. With several matches the last row wins;
            // with none the id stays 0.
            long id = 0L;
            if (cursor != null) while (cursor.moveToNext())
                id = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
            if (cursor != null) cursor.close();
            Uri deleteUri = ContentUris.withAppendedId(uri, id);
            ContentResolver resolver = previewActivity.getContentResolver();
            try {
                // The preview is left only after a direct delete removes a row.
                if (resolver.delete(deleteUri, null, null) > 0) previewActivity.onBackPressed();
            } catch (SecurityException e) {
                PendingIntent pendingIntent;
                // From API 30 a delete request is built for this URI. On API 29 only a
                // RecoverableSecurityException yields an intent. Otherwise no prompt is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ArrayList<Uri> collection = new ArrayList<>();
                    collection.add(deleteUri);
                    // This returns a PendingIntent for the system's delete confirmation, launched
                    // below through deleteLauncher.
                    pendingIntent = MediaStore.createDeleteRequest(resolver, collection);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (e instanceof RecoverableSecurityException)) {
                    pendingIntent = ((RecoverableSecurityException) e).getUserAction().getActionIntent();
                } else
                    pendingIntent = null;
                // Ask the user to confirm the deletion through the system dialog
                if (pendingIntent != null) previewActivity.deleteLauncher.launch(
                        new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build());
            }
            // The dialog closes whether the delete ran directly or was handed to the system
            // prompt.
            dialog.dismiss();
        }
    }
}
