package app.editor;

import android.util.Log;

public final class ColorChangedDebugLogger implements x3.c_2 {
    public ColorChangedDebugLogger() {
    }

    @Override
    public final void a(int i2) {
        // Debug-level only; color 0xff00ff00 prints as "ff00ff00".
        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(i2));
    }
}
