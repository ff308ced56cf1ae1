package app.editor;

import android.util.Log;

import x3.c_2;

/**
 * Logs the ARGB hex value of the changing color for debugging.
 */
final public class ColorChangedLogger2 implements c_2 {
    @Override
    public final void a(int color) {
        // Leading zeros are dropped, so 0x000000FF logs as "0xff" rather than eight digits.
        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
    }
}
