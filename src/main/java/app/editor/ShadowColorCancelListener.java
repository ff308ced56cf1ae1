package app.editor;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
final public class ShadowColorCancelListener implements DialogInterface.OnClickListener {
    /**
     * Intentionally empty: a press triggers no action of its own.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
