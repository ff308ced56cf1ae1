package app.editor;

import android.content.DialogInterface;

/**
 * Cancel button handler; any closing is left to the dialog itself.
 */
public final class DrawColorCancelListener implements DialogInterface.OnClickListener {
    /**
     * Does nothing for any button; which button was pressed is ignored.
     */
    @Override public final void onClick(DialogInterface d, int w) {}
}
