/*
 * Dismisses the Dialog passed to its constructor on every click and changes nothing else.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

public final class AddTextCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public AddTextCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
