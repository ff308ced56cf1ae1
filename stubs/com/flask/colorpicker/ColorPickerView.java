// Stand-in for the QuadFlask colour picker library (not served): a flower wheel of dots, hue by
// angle and saturation by ring, with `density` rings; a touch picks the nearest dot's colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    /**
     * Only FLOWER exists in this stub, while the library also offers a CIRCLE wheel.
     */
    public enum WHEEL_TYPE { FLOWER }

    private final List<OnColorChangedListener> changedListeners = new ArrayList<>();
    private final List<OnColorSelectedListener> selectedListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int color = Color.WHITE;
    private float alphaValue = 1f;

    public ColorPickerView(Context context) {
        super(context);
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alphaValue * 255), hsv(color));
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setInitialColor(int color) {
        float[] hsv = hsv(color);
        alphaValue = Color.alpha(color) / 255f;
        setColor(hsv[0], hsv[1]);
    }

    public void setAlphaValue(float alphaValue) {
        this.alphaValue = alphaValue;
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        changedListeners.add(listener);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListeners.add(listener);
    }

    static float[] hsv(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv;
    }

    /** Picks the dot nearest to the given hue and saturation. */
    private void setColor(float hue, float saturation) {
        int ring = Math.round(Math.min(1f, saturation) * (density - 1));
        int dots = Math.max(1, ring * 6);
        hue = Math.round(hue / 360f * dots) % dots * 360f / dots;
        color = Color.HSVToColor(new float[]{hue, ring / (float) (density - 1), 1f});
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getWidth() / 2f, step = half / density;
        for (int ring = 0; ring < density; ring++) {
            int dots = Math.max(1, ring * 6);
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                paint.setColor(Color.HSVToColor(new float[]{i * 360f / dots, ring / (float) (density - 1), 1f}));
                canvas.drawCircle(half + (float) (Math.cos(angle) * ring * step), half - (float) (Math.sin(angle) * ring * step), step / 2.5f, paint);
            }
        }
        float[] hsv = hsv(color);
        double angle = Math.toRadians(hsv[0]);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(half + (float) (Math.cos(angle) * hsv[1] * (density - 1) * step), half - (float) (Math.sin(angle) * hsv[1] * (density - 1) * step), step / 2f, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float half = getWidth() / 2f, dx = event.getX() - half, dy = half - event.getY();
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        setColor(hue, (float) Math.hypot(dx, dy) / (half / density * (density - 1)));
        for (OnColorChangedListener l : changedListeners) l.onColorChanged(getSelectedColor());
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener l : selectedListeners) l.onColorSelected(getSelectedColor());
        }
        return true;
    }
}
