package app.editor;

import android.content.DialogInterface;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class SizeSelectListener implements com.flask.colorpicker.builder.ColorPickerClickListener {
    public final EditTemplateActivity activity;

    public SizeSelectListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i2, Integer[] allColors) {
        // The chosen value is stored before it is applied as the sticker text color.
        this.activity.textColor = i2;
        EditTemplateActivity.setStickerTextColor(this.activity, i2);
    }
}
