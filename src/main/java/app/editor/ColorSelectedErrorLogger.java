package app.editor;

import android.util.Log;

public final class ColorSelectedErrorLogger implements x3.d_2 {
    public ColorSelectedErrorLogger() {
    }

    @Override
    public final void a(int i2) {
        // Only logs, at error level; color -1 prints as " 0xffffffff".
        Log.e("onColorSelected:", " 0x" + Integer.toHexString(i2));
    }
}
