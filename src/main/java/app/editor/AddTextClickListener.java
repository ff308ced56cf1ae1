/*
 * Opens the dialog for typing a new sticker text. Each tap builds a fresh dialog, switches the
 * drawing view's painting off so touches do not draw, and wires the OK and cancel buttons.
 * AddTextConfirmClickListener gets the same EditText and dialog, so it can read the typed text and
 * close this dialog.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

/**
 * Turns painting off and shows the Add Text dialog for entering a new sticker text string.
 */
final public class AddTextClickListener implements View.OnClickListener {
    final public EditTemplateActivity activity;

    public AddTextClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawingView.setIsPaintEnable(false);

        final Dialog addTextDialog = new Dialog(activity, R.style.TransparentBackground);
        addTextDialog.setContentView(R.layout.dialog_add_text);

        final EditText textField = addTextDialog.findViewById(R.id.dialog_add_text_et_add_text);
        // Each new dialog starts with a cleared field and the cursor at the end of its text.
        textField.setText("");
        textField.setSelection(textField.getText().length());

        Button confirmButton = addTextDialog.findViewById(R.id.dialog_add_text_btn_yes);
        confirmButton.setOnClickListener(new AddTextConfirmClickListener(activity, textField, addTextDialog));

        Button cancelButton = addTextDialog.findViewById(R.id.dialog_add_text_btn_no);
        cancelButton.setOnClickListener(new CancelDialogClickListener(addTextDialog));

        addTextDialog.show();
    }
}
