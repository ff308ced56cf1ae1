/*
 * Logs each colour change under the ColorPicker tag at error level, in hex without leading-zero
 * padding.
 */
package app.editor;

import android.util.Log;

public final class ColorChangedLogger implements com.flask.colorpicker.OnColorChangedListener {
    public ColorChangedLogger() {
    }

    @Override
    public final void onColorChanged(int color) {
        Log.e("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
    }
}
