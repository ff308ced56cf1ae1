package app.editor;

import android.util.Log;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Logs the ARGB hex value of the selected color for debugging.
 */
final public class ColorSelectedLogger implements OnColorSelectedListener {
    @Override
    public final void onColorSelected(int color) {
        // An opaque red, 0xFFFF0000, logs as " 0xffff0000".
        Log.d("onColorSelected:", " 0x" + Integer.toHexString(color));
    }
}
