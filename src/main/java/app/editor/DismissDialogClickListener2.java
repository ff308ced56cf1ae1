package app.editor;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public DismissDialogClickListener2(Dialog dialog) { this.dialog = dialog; }
    /**
     * Only closes the dialog. Nothing else happens on this tap.
     */
    @Override public void onClick(View v) { dialog.dismiss(); }
}
