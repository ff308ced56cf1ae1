/*
 * Carries out the confirmed delete of the image at AppUtils.savedImagePath. The file's path is
 * looked up in the media store Files table to get a row id, which is put on the Images content URI
 * and deleted through the ContentResolver. If that throws a SecurityException and the platform
 * offers a consent prompt, the prompt is launched through activity.deleteLauncher and the method
 * returns; otherwise the editor and this screen are closed.
 */
package app.editor;

import android.app.Activity;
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

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.ViewArtActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * On confirmation, deletes the file from MediaStore — uses createDeleteRequest on
 * Android 11+ and RecoverableSecurityException on Android 10 for permission handling.
 */
final public class ConfirmDeleteClickListener implements View.OnClickListener {
    final public ViewArtActivity activity;
    final public Dialog dialog;

    public ConfirmDeleteClickListener(ViewArtActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A path that no longer exists on disk skips the media store and goes straight to closing
        // the screens.
        File targetFile = new File(AppUtils.savedImagePath.trim());
        if (targetFile.exists()) {
            String absolutePath = targetFile.getAbsolutePath();
            Uri imagesUri = MediaStore.Images.Media.getContentUri("external");
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    new String[]{"_id"}, "_data=?", new String[]{absolutePath}, null);
            // Stays 0 when the cursor is null or empty; with several matching rows the last row's
            // id is kept.
            long fileId = 0L;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    fileId = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
                }
                cursor.close();
            }
            Uri fileUri = ContentUris.withAppendedId(imagesUri, fileId);
            ContentResolver contentResolver = activity.getContentResolver();
            try {
                contentResolver.delete(fileUri, null, null);
                // After a successful delete, control falls through, so the screens are also
                // finished below.
                activity.onBackPressed();
            } catch (SecurityException exception) {
                PendingIntent pendingIntent = null;
                // On Android 11 and newer a delete request is built for any SecurityException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ArrayList<Uri> uriList = new ArrayList<>();
                    uriList.add(fileUri);
                    pendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && exception instanceof RecoverableSecurityException) {
                    pendingIntent = ((RecoverableSecurityException) exception).getUserAction().getActionIntent();
                }
                if (pendingIntent != null) {
                    activity.deleteLauncher.launch(new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build());
                    // The screens stay open for the prompt's answer, which the launcher's callback
                    // handles.
                    dialog.dismiss();
                    return;
                }
            }
        }
        // Runs whether deletion succeeded or failed: the editor and this screen finish and the
        // dialog closes.
        Activity editInstance = EditTemplateActivity.instance;
        if (editInstance != null) {
            editInstance.finish();
        }
        activity.finish();
        dialog.dismiss();
    }
}
