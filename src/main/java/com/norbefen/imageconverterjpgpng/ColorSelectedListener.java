/*
 * Handles the picker's confirm button: it stores the chosen color on the owning activity, where
 * onResult later reads it for new tasks, and tints the preview image with it.
 */
package com.norbefen.imageconverterjpgpng;

import android.content.DialogInterface;

public final class ColorSelectedListener implements com.flask.colorpicker.builder.ColorPickerClickListener {

    public final ColorPickerClickListener picker;

    public ColorSelectedListener(ColorPickerClickListener picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        picker.owner.selectedColor = selectedColor;
        picker.colorView.setColorFilter(selectedColor);
    }
}
