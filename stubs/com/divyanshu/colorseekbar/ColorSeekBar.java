// Stand-in for divyanshu's ColorSeekBar (not served): a horizontal bar of colour stops; the touch
// position picks the colour between the two nearest stops and reports it to the listener.
package com.divyanshu.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    /**
     * The stops are fixed here and the constructor reads no attributes, whereas the library takes
     * its colour stops from layout attributes.
     */
    private final int[] colors = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener listener;
    private float position = 0f;

    public interface OnColorChangeListener {
        void onColorChangeListener(int color);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    private int colorAt(float fraction) {
        float scaled = fraction * (colors.length - 1);
        int i = Math.min((int) scaled, colors.length - 2);
        float t = scaled - i;
        int from = colors[i], to = colors[i + 1];
        return Color.argb(255,
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 3, w, h * 2 / 3, paint);
        paint.setShader(null);
        paint.setColor(colorAt(position));
        canvas.drawCircle(position * w, h / 2, h / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        position = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        invalidate();
        if (listener != null) {
            listener.onColorChangeListener(colorAt(position));
        }
        return true;
    }
}
