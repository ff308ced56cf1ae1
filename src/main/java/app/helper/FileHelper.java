package app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * The app's output folder on shared storage, and the media scan of a written file.
 */
public final class FileHelper {
    /**
     * Documents/files/JPGPNGImageConverter on shared storage. It is resolved once when the class
     * loads and is not created here.
     */
    public static final File dir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOCUMENTS + File.separator + "files/JPGPNGImageConverter");

    /**
     * Asks the media scanner to index the file, so MediaStore queries can find it.
     */
    public static void scanFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
}
