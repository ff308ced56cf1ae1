package app.editor;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Called when the user taps OK in the Add Text dialog — validates the input then adds a text sticker.
 */
final public class AddTextConfirmClickListener implements View.OnClickListener {
    final public EditTemplateActivity activity;
    final public EditText editText;
    final public Dialog dialog;

    public AddTextConfirmClickListener(EditTemplateActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the length is checked, so whitespace-only text is accepted as a sticker.
        if (editText.getText().length() != 0) {
            activity.addTextSticker(editText.getText().toString());
        } else {
            Toast.makeText(activity, "Please enter text!", Toast.LENGTH_SHORT).show();
        }
        // The dialog closes in both cases, so after an empty entry the user must reopen it.
        dialog.dismiss();
    }
}
