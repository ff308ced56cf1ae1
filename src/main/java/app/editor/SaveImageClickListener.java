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

/**
 * Starts batch conversion into a folder named by the user.
 */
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
        ImageConvertorActivity act = this.activity;

        v.startAnimation(act.pushAnimation);

        EditText nameInput = this.inputField;

        // An empty or all-whitespace name only refocuses the field, and nothing is saved.
        if (nameInput.getText().toString().trim().length() <= 0)
        {
            nameInput.requestFocus();
            return;
        }

        ((InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);

        act.outputFileName = nameInput.getText().toString().trim();

        String folderName = act.getResources().getString(R.string.app_folder_name);

        File dir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS + File.separator + "files/JPGPNGImageConverter");

        if (!dir.exists())
        {
            dir.mkdirs();
        }

        // If this output folder already exists, the click does nothing more and the dialog stays
        // open.
        File dir2 = new File(dir, folderName + "/" + act.outputFileName);

        if (!dir2.exists())
        {
            act.progressDialog = new ProgressDialog(act);

            // A failure in show is ignored so the conversion still starts.
            try
            {
                act.progressDialog.show();
            }
            catch (Exception ignored)
            {
            }

            act.progressDialog.setCancelable(false);
            act.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Content is set after show, because an AlertDialog installs its own layout when it is
            // first shown.
            act.progressDialog.setContentView(R.layout.progressdialog);

            String folderName2 = act.getResources().getString(R.string.app_folder_name);

            File dir3 = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS + File.separator + "files/JPGPNGImageConverter");

            if (!dir3.exists())
            {
                dir3.mkdirs();
            }

            File outputDir = new File(dir3, "/" + folderName2 + "/" + act.outputFileName);

            if (!outputDir.exists())
            {
                outputDir.mkdirs();
            }

            // With an empty list no task starts, but the dialog is still dismissed.
            ArrayList<String> paths = ImageConvertorActivity.selectedImagePaths;

            // At most 100 images are converted per batch
            if (paths.size() > 100)
            {
                // For example, with 250 paths, tasks start for indices 0 to 99, and each is given
                // 99 as the last index.
                for (int i = 0; i < 100; i++)
                {
                    try
                    {
                        ImageConvertTask task = new ImageConvertTask(act, act.selectedColor, act.outputFormat,
                                act.quality, act.outputFileName, paths.get(i), i, 99);
                        // Tasks run in parallel on the shared thread pool, so they can finish in
                        // any order.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    catch (Exception ignored)
                    {
                    }
                }
            }
            else
            {
                for (int i = 0; i < paths.size(); i++)
                {
                    try
                    {
                        ImageConvertTask task = new ImageConvertTask(act, act.selectedColor, act.outputFormat,
                                act.quality, act.outputFileName, paths.get(i), i, paths.size() - 1);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    catch (Exception ignored)
                    {
                    }
                }
            }

            // The dialog closes once the tasks are launched, not when they finish.
            this.dialog.dismiss();
        }
    }
}
