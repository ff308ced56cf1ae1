/*
 * A click listener that dismisses the dialog it was built with; StickerView uses it for the delete
 * dialog's Cancel button.
 */
package app.sticker;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
