/*
 * Logs each colour change at debug level as unpadded hex; opaque red, -65536, is logged as
 * 0xffff0000.
 */
package app.editor;

import android.util.Log;

public final class ColorChangedDebugLogger implements com.flask.colorpicker.OnColorChangedListener {
    public ColorChangedDebugLogger() {
    }

    @Override
    public final void onColorChanged(int color) {
        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
    }
}
