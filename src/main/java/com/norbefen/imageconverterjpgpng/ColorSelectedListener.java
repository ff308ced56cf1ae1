package com.norbefen.imageconverterjpgpng;

import colorpicker.dialog.ColorPickedListener;

/**
 * Stores the confirmed color on the activity for later conversions and tints the preview icon with
 * it.
 */
public final class ColorSelectedListener implements ColorPickedListener {

    public final ColorPickerClickListener picker;

    public ColorSelectedListener(ColorPickerClickListener as) {
        this.picker = as;
    }

    @Override
    public final void onColorSelected(int selectedColor) {
        picker.owner.selectedColor = selectedColor;
        picker.colorView.setColorFilter(selectedColor);
    }
}
