package app.editor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.EraserActivity;

public final class RecropConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public RecropConfirmListener(Dialog dialog) { this.dialog = dialog; }
    @Override public void onClick(View v) {
        // Done in EraserActivity then returns to this editor instead of opening a new one. This
        // depends on instance being set.
        try { SharedState.openEditorAfterErase = false;
            EditTemplateActivity.instance.startActivity(
                    new Intent(EditTemplateActivity.instance, EraserActivity.class)); }
        catch (ActivityNotFoundException e) { e.printStackTrace(); }
        // The dialog closes even if no activity could handle the intent; that error is only
        // logged.
        dialog.dismiss();
    }
}
