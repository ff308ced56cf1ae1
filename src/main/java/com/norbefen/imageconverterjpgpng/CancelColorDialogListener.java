package com.norbefen.imageconverterjpgpng;

import android.content.DialogInterface;

/**
 * Given as the cancel button's listener in ColorPickerClickListener. Its click does nothing
 * further.
 */
public final class CancelColorDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Closing the dialog needs no extra work
    }
}
