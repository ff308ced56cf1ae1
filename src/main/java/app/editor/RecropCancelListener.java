package app.editor;

import android.app.Dialog;
import android.view.View;

public final class RecropCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public RecropCancelListener(Dialog dialog) { this.dialog = dialog; }
    /**
     * Cancel only closes the dialog; no activity is started.
     */
    @Override public void onClick(View v) { dialog.dismiss(); }
}
