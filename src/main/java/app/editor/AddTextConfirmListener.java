/*
 * Applies edited sticker text when the confirm button is clicked. The EditText contents go onto
 * every StickerView in EditTemplateActivity.relInputSticker whose border is visible. Entries in
 * the shared static stickerItems list that match the old text are renamed, and the layer list is
 * rebuilt from that list before the dialog closes. Both static members of EditTemplateActivity
 * must already be set when the click arrives.
 */
package app.editor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import app.model.StickerItem;
import app.sticker.StickerView;

public final class AddTextConfirmListener implements View.OnClickListener {
    public final EditText editText;
    /**
     * The sticker text before editing; stickerItems entries whose key equals it are the ones
     * replaced.
     */
    public final String text;
    public final Activity activity;
    public final Dialog dialog;

    public AddTextConfirmListener(EditText editText, String text, Activity activity, Dialog dialog) {
        this.editText = editText;
        this.text = text;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String newText = editText.getText().toString();
        int childCount = EditTemplateActivity.relInputSticker.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = EditTemplateActivity.relInputSticker.getChildAt(i);
            if (view instanceof StickerView) {
                StickerView stickerView = (StickerView) view;
                if (stickerView.getBorderVisibility()) {
                    stickerView.setText(newText);

                }
            }
        }
        for (int i = 0; i < EditTemplateActivity.stickerItems.size(); i++) {
            // Every matching entry is replaced, so with key "Hi" in slots 0 and 2 both become new
            // items keyed by the new text, and no drawable or other field of the old item is
            // carried over.
            if (EditTemplateActivity.stickerItems.get(i).key.equals(text)) {
                StickerItem item = new StickerItem();
                item.key = newText;
                item.drawable = null;
                EditTemplateActivity.stickerItems.set(i, item);
            }
        }
        EditTemplateActivity.refreshLayerList(activity, EditTemplateActivity.stickerItems);
        dialog.dismiss();
    }
}
