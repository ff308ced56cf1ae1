package app.editor;

import android.util.Log;

import com.flask.colorpicker.OnColorChangedListener;

/**
 * Logs the ARGB hex value of the changing color for debugging.
 */
final public class ShadowColorChangedLogger implements OnColorChangedListener {
    /**
     * The tag is "ColorPicker", so logcat can be filtered to these lines alone.
     */
    @Override
    public final void onColorChanged(int color) {
        // Leading zeros are dropped, so 0x000000FF logs as "0xff" rather than eight digits.
        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(color));
    }
}
