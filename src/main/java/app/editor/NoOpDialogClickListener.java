/*
 * Dialog button listener whose onClick ignores both the dialog and the button index.
 */
package app.editor;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
    }
}
