/*
 * Listener for the picker that ignores each intermediate color, leaving any effect to the dialog's
 * buttons.
 */
package com.norbefen.imageconverterjpgpng;

import com.flask.colorpicker.OnColorChangedListener;

public final class ColorChangedListener implements OnColorChangedListener {
    @Override
    public final void onColorChanged(int color) {
        // Changes while picking are ignored
    }
}
