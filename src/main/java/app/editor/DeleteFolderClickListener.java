/*
 * Deletes one folder and reloads the folder list. The entry at position in the activity's folders
 * supplies the path through its label, and that folder tree is removed. A new LoadFoldersTask is
 * then started, and the dialog is dismissed.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.norbefen.imageconverterjpgpng.MyFoldersActivity;

import java.io.File;

public final class DeleteFolderClickListener implements View.OnClickListener {
    public final MyFoldersActivity activity;
    public final Dialog dialog;
    public final int position;

    public DeleteFolderClickListener(MyFoldersActivity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MyFoldersActivity.deleteRecursively(new File(activity.folders.get(position).label));
        activity.new LoadFoldersTask().execute(new Void[0]);
        dialog.dismiss();
    }
}
