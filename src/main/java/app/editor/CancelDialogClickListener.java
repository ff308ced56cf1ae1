/*
 * Dismisses the dialog given at construction on each click, whatever view was clicked.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener
{
    public final Dialog dialog;

    public CancelDialogClickListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.dismiss();
    }
}
