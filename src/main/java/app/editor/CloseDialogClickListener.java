package app.editor;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(Dialog dialog) { this.dialog = dialog; }

    /**
     * Closes the dialog and does nothing else on this tap.
     */
    @Override public void onClick(View v) { dialog.dismiss(); }
}
