package app.editor;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of a dialog; it holds the dialog it closes.
 */
public final class CancelDeleteClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDeleteClickListener(Dialog dialog) { this.dialog = dialog; }

    /**
     * Only closes the dialog; nothing else happens on cancel.
     */
    @Override public void onClick(View v) { dialog.dismiss(); }
}
