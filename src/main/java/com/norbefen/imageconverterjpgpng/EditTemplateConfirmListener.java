package com.norbefen.imageconverterjpgpng;

import android.app.Dialog;
import android.view.View;

/**
 * Save in the save dialog: clears the selection so no border or handle is drawn into the image,
 * renders the canvas to a PNG and closes the dialog.
 */
public final class EditTemplateConfirmListener implements View.OnClickListener {
    public final EditTemplateActivity activity;
    public final Dialog dialog;

    public EditTemplateConfirmListener(EditTemplateActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.deselectAll();
        // SaveCanvasImageTask is an inner class of the editor, so it is created on this activity
        // and renders its canvas.
        this.activity.new SaveCanvasImageTask().execute();
        this.dialog.dismiss();
    }
}
