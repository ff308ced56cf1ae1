/*
 * Confirms leaving the editor. It hides all tools, finishes the activity, calls
 * AppUtils.exitScreen and then dismisses the dialog.
 */
package app.editor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class ExitConfirmClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;
    public final Dialog dialog;

    public ExitConfirmClickListener(EditTemplateActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {

            EditTemplateActivity.hideAllTools(activity);
            activity.finish();
            AppUtils.exitScreen(activity);

        } catch (ActivityNotFoundException e) {
            // An ActivityNotFoundException from these calls is only logged, and the dialog below
            // is dismissed either way.
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
