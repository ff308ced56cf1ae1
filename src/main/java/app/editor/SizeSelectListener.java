/*
 * Handles the colour picker's confirm click for sticker text: the colour is kept in
 * activity.textColor and applied through setStickerTextColor.
 */
package app.editor;

import android.content.DialogInterface;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class SizeSelectListener implements com.flask.colorpicker.builder.ColorPickerClickListener {
    public final EditTemplateActivity activity;

    public SizeSelectListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        this.activity.textColor = color;
        EditTemplateActivity.setStickerTextColor(this.activity, color);
    }
}
