/*
 * Sends the file at AppUtils.savedImagePath to another app through a system chooser. The file is
 * exposed as a content URI from the FileProvider whose authority is the package name plus
 * ".provider". That URI is placed in both the intent data and EXTRA_STREAM.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.norbefen.imageconverterjpgpng.ViewArtActivity;

import java.io.File;

/**
 * Shares the current file as a PDF through a chooser.
 */
final public class SharePdfClickListener implements View.OnClickListener {
    final public ViewArtActivity activity;

    public SharePdfClickListener(ViewArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The file path is taken from AppUtils.savedImagePath, trimmed of surrounding whitespace.
        File pdfFile = new File(AppUtils.savedImagePath.trim());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("vnd.android.cursor.dir/email");
        // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
        // provider's configured paths; the static ViewArtActivity.instance serves as the context
        // here.
        Uri pdfUri = FileProvider.getUriForFile(ViewArtActivity.instance, ViewArtActivity.instance.getPackageName() + ".provider", pdfFile);
        shareIntent.setDataAndType(pdfUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"));
        shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        activity.startActivity(Intent.createChooser(shareIntent, "Share PDF File"));
    }
}
