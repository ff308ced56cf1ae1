/*
 * Starts a batch conversion of ImageConvertorActivity.selectedImagePaths once a name is entered in
 * the save dialog. The trimmed name becomes outputFileName and names a folder under the app folder
 * in the public Documents directory. The batch runs only when that folder does not exist yet. A
 * progress dialog is shown, and one ImageConvertTask per image starts on the shared AsyncTask
 * thread pool with the activity's color, format and quality. The save dialog then closes.
 */
package app.editor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norbefen.imageconverterjpgpng.ImageConvertorActivity;
import com.norbefen.imageconverterjpgpng.R;

import java.io.File;
import java.util.ArrayList;

public final class SaveImageClickListener implements View.OnClickListener
{
    public final ImageConvertorActivity activity;
    public final EditText inputField;
    public final Dialog dialog;

    public SaveImageClickListener(ImageConvertorActivity activity, EditText inputField, Dialog dialog)
    {
        this.activity = activity;
        this.inputField = inputField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        v.startAnimation(activity.pushAnimation);

        // An empty or whitespace-only name moves focus back to the field and returns, so no folder
        // or task is created.
        if (inputField.getText().toString().trim().length() <= 0)
        {
            inputField.requestFocus();
            return;
        }

        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);

        // Trimming makes " trip " and "trip" name the same folder.
        activity.outputFileName = inputField.getText().toString().trim();

        String folderName = activity.getResources().getString(R.string.app_folder_name);

        File rootDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS + File.separator + "files/JPGPNGImageConverter");

        if (!rootDir.exists())
        {
            rootDir.mkdirs();
        }

        // With app_folder_name "X" and name "trip", this is .../JPGPNGImageConverter/X/trip. If
        // that folder already exists, the click ends after this check with no conversion, and the
        // dialog stays open.
        File targetDir = new File(rootDir, folderName + "/" + activity.outputFileName);

        if (!targetDir.exists())
        {
            activity.progressDialog = new ProgressDialog(activity);

            // A failure to show the progress dialog is swallowed, so the batch setup below still
            // runs.
            try
            {
                activity.progressDialog.show();
            }
            catch (Exception ignored)
            {
            }

            // Making it non-cancelable keeps it on screen until closed elsewhere. The transparent
            // background lets the custom progressdialog layout replace the default frame.
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activity.progressDialog.setContentView(R.layout.progressdialog);

            String appFolderName = activity.getResources().getString(R.string.app_folder_name);

            File outputRoot = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS + File.separator + "files/JPGPNGImageConverter");

            if (!outputRoot.exists())
            {
                outputRoot.mkdirs();
            }

            // This resolves to the same path as targetDir. It is created with its parents here,
            // before any task starts.
            File outputDir = new File(outputRoot, "/" + appFolderName + "/" + activity.outputFileName);

            if (!outputDir.exists())
            {
                outputDir.mkdirs();
            }

            // The list is read from the activity's static field rather than copied, so each task
            // gets the path at its index when it is built.
            ArrayList<String> paths = ImageConvertorActivity.selectedImagePaths;

            // At most 100 images are converted per batch
            if (paths.size() > 100)
            {
                // Each task gets its index i and a last index of 99. For 150 paths, tasks 0 to 99
                // start and the other 50 are not started by this click.
                for (int i = 0; i < 100; i++)
                {
                    try
                    {
                        ImageConvertTask task = new ImageConvertTask(activity, activity.selectedColor, activity.outputFormat,
                                activity.quality, activity.outputFileName, paths.get(i), i, 99);
                        // A task that throws while being built or started is skipped, and the loop
                        // goes on to the next path.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    catch (Exception ignored)
                    {
                    }
                }
            }
            else
            {
                // With 3 paths, the tasks get indices 0, 1 and 2, and each gets a last index of 2.
                for (int i = 0; i < paths.size(); i++)
                {
                    try
                    {
                        ImageConvertTask task = new ImageConvertTask(activity, activity.selectedColor, activity.outputFormat,
                                activity.quality, activity.outputFileName, paths.get(i), i, paths.size() - 1);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    catch (Exception ignored)
                    {
                    }
                }
            }

            // The save dialog closes right after the tasks are queued. The conversions keep
            // running with the progress dialog still showing.
            this.dialog.dismiss();
        }
    }
}
