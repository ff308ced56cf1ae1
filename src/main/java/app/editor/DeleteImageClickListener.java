/*
 * Builds and shows a yes/no dialog asking whether to delete the current image. It reuses the
 * dialog_rate layout and overwrites its header, message and both button labels. The delete button
 * goes to ConfirmDeleteClickListener and the cancel button to DismissDialogClickListener.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norbefen.imageconverterjpgpng.R;
import com.norbefen.imageconverterjpgpng.ViewArtActivity;

/**
 * Shows a confirmation dialog for deleting the current image.
 */
public final class DeleteImageClickListener implements View.OnClickListener {

    public final ViewArtActivity activity;

    public DeleteImageClickListener(ViewArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every tap, so each pair of listeners refers to the dialog
        // actually on screen.
        final Dialog deleteDialog = new Dialog(activity, R.style.TransparentBackground);
        // Window features must be requested before setContentView,
        // so this order is required.
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(R.layout.dialog_rate);

        Button deleteButton = deleteDialog.findViewById(R.id.dialog_conform_btn_yes);
        Button cancelButton = deleteDialog.findViewById(R.id.dialog_conform_btn_no);
        ((TextView) deleteDialog.findViewById(R.id.dialog_conform_txt_header)).setText("Delete Image");
        ((TextView) deleteDialog.findViewById(R.id.dialog_conform_txt_message))
                .setText("Would to like to Delete this image?");
        deleteButton.setText("DELETE");
        cancelButton.setText("CANCEL");
        // The confirm listener receives this dialog so it can dismiss it before launching a system
        // delete prompt or closing the screens.
        deleteButton.setOnClickListener(new ConfirmDeleteClickListener(activity, deleteDialog));
        cancelButton.setOnClickListener(new DismissDialogClickListener(deleteDialog));

        deleteDialog.show();
    }
}
