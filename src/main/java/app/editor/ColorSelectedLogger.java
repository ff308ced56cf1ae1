package app.editor;

import android.util.Log;

import x3.d_2;

/**
 * Logs the ARGB hex value of the selected color for debugging.
 */
final public class ColorSelectedLogger implements d_2 {
    @Override
    public final void a(int color) {
        // An opaque red, 0xFFFF0000, logs as " 0xffff0000".
        Log.d("onColorSelected:", " 0x" + Integer.toHexString(color));
    }
}
