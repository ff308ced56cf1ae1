/*
 * Handles the editor's save button. It stops painting, brings back the main toolbar and closes the
 * layer list, then opens a confirmation dialog. A new Dialog is built on every click. Its save
 * button goes to EditTemplateConfirmListener along with the activity and the dialog, and its
 * cancel button goes to CancelDialogListener.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.EditTemplateConfirmListener;
import com.norbefen.imageconverterjpgpng.R;

public final class SaveDialogClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public SaveDialogClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        view.startAnimation(this.activity.viewPushAnim);
        this.activity.drawingView.setIsPaintEnable(false);
        // isShown is false when the toolbar or any of its ancestors is hidden, so the check below
        // slides it up only when the toolbar itself is GONE.
        if (!EditTemplateActivity.linMainTools.isShown()) {
            EditTemplateActivity.hideAllTools(activity);
            if (EditTemplateActivity.linMainTools.getVisibility() == View.GONE) {
                EditTemplateActivity.slideUp(EditTemplateActivity.linMainTools);
            }
        }
        // An open layer list is closed, and its arrow unselected, before the dialog appears.
        if (EditTemplateActivity.relListLayers.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.relListLayers.setVisibility(View.GONE);
            EditTemplateActivity.layerListView.setVisibility(View.GONE);
            this.activity.imgArrowLayer.setSelected(false);
        }
        final Dialog saveDialog = new Dialog(this.activity, R.style.TransparentBackground);
        // The no-title feature must be requested before setContentView.
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.setContentView(R.layout.dialog_save);
        final Button saveButton = saveDialog.findViewById(R.id.dialog_save_btn_save);
        final Button cancelButton = saveDialog.findViewById(R.id.dialog_save_btn_cancel);
        ((TextView) saveDialog.findViewById(R.id.dialog_save_txt_header)).setText("Save Image");
        ((TextView) saveDialog.findViewById(R.id.dialog_save_txt_message)).setText("Would you like to save this image?");
        saveButton.setText("Save");
        cancelButton.setText("Cancel");
        saveButton.setOnClickListener(new EditTemplateConfirmListener(activity, saveDialog));
        cancelButton.setOnClickListener(new CancelDialogListener(saveDialog));
        saveDialog.show();
    }
}
