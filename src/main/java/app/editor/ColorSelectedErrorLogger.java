/*
 * Logs each picked colour in hex at error level; apart from the log level it matches the debug
 * selection logger.
 */
package app.editor;

import android.util.Log;

public final class ColorSelectedErrorLogger implements com.flask.colorpicker.OnColorSelectedListener {
    public ColorSelectedErrorLogger() {
    }

    @Override
    public final void onColorSelected(int color) {
        Log.e("onColorSelected:", " 0x" + Integer.toHexString(color));
    }
}
