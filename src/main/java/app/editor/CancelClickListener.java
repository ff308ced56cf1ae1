/*
 * Click handler that dismisses the dialog it was given at construction and does nothing else; each
 * instance is bound to one dialog.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(Dialog exitDialog) {
        this.dialog = exitDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
