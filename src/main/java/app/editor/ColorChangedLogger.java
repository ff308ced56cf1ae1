package app.editor;

import android.util.Log;

public final class ColorChangedLogger implements x3.c_2 {
    public ColorChangedLogger() {
    }

    @Override
    public final void a(int i2) {
        // Logged at error level; color 0xff00ff00 prints as "ff00ff00".
        Log.e("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(i2));
    }
}
