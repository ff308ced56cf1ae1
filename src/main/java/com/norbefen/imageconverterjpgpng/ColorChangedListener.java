package com.norbefen.imageconverterjpgpng;

import colorpicker.view.OnWheelColorChangeListener;

/**
 * Attached to the wheel so that live changes are received and dropped. Only "ok" applies a color.
 */
public final class ColorChangedListener implements OnWheelColorChangeListener {
    @Override
    public final void onColorChanged(int color) {
        // Changes while picking are ignored
    }
}
