/*
 * Click handler that closes the eraser screen together with its dialog.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.norbefen.imageconverterjpgpng.EraserActivity;

public final class SaveClickListener implements View.OnClickListener {
    public final EraserActivity activity;
    public final Dialog dialog;

    public SaveClickListener(EraserActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        activity.finish();
        // The exit slide must follow finish directly, because overridePendingTransition applies to
        // the pending transition; the dialog is dismissed last.
        AppUtils.exitScreen(activity);
        this.dialog.dismiss();
    }
}
