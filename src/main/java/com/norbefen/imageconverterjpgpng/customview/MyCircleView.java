/*
 * Draws a filled circle, black by default, centred in the view. Each setter changes the shared
 * paint or size value and then calls invalidate, so the next onDraw uses the new value.
 */
package com.norbefen.imageconverterjpgpng.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MyCircleView extends View {

    public final Paint paint;
    public float circleRadius = 8f;

    public MyCircleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final float circleX = canvas.getWidth() / 2f;
        final float circleY = canvas.getHeight() / 2f;

        // circleRadius is halved here, so it works as a diameter. The default 8 gives a circle of
        // radius 4 pixels.
        canvas.drawCircle(circleX, circleY, circleRadius / 2f, paint);
    }

    public void setAlpha(final int alpha) {
        // alpha is read as a percentage. For example, 50 becomes 50 * 255 / 100 = 127 with integer
        // division. A later setColor replaces this alpha with the colour's own alpha byte.
        paint.setAlpha(alpha * 255 / 100);
        invalidate();
    }

    public void setCircleRadius(final float radius) {
        circleRadius = radius;
        invalidate();
    }

    public void setColor(final int color) {
        paint.setColor(color);
        invalidate();
    }
}
