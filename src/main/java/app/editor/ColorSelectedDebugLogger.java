/*
 * Logs each picked colour at debug level, with onColorSelected: as the tag and the colour in hex.
 */
package app.editor;

import android.util.Log;

public final class ColorSelectedDebugLogger implements com.flask.colorpicker.OnColorSelectedListener {
    public ColorSelectedDebugLogger() {
    }

    @Override
    public final void onColorSelected(int color) {
        Log.d("onColorSelected:", " 0x" + Integer.toHexString(color));
    }
}
