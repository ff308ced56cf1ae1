/*
 * An image view that records finger strokes as a list of paths, each with its own paint, and draws
 * them over the image on every onDraw. A touch-down starts a new Stroke from the current brush
 * colour, width, opacity and erase flag, and each move extends the last stroke. The brush setters
 * only affect strokes started after the call. setDrawOpacity also redraws, but existing strokes
 * keep the alpha they were built with.
 */
package com.norbefen.imageconverterjpgpng.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

public class MyDrawView extends AppCompatImageView {
    /**
     * Strokes in drawing order, so later strokes are painted over earlier ones.
     */
    public final ArrayList<Stroke> paths = new ArrayList<>();
    public final ArrayList<Stroke> undonePaths = new ArrayList<>();
    public boolean erase = false;
    public int brushColor = Color.parseColor("#0000FF");
    public int drawOpacity = 255;
    public float strokeWidth = 10f;
    public boolean paintEnabled = true;

    public MyDrawView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // A software layer lets strokes that use the CLEAR transfer mode wipe this view's own
        // drawn pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // This first stroke has an empty path, so it draws nothing. It does make sure the list has
        // a last element before any touch arrives.
        paths.add(new Stroke(brushColor, strokeWidth));
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : paths) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {

        // Returning false on the down event means the view receives no further events of that
        // gesture.
        if (!paintEnabled) {
            return false;
        }

        final float eventX = event.getX();
        final float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                // The stroke takes the brush settings at this moment. Changing them later does not
                // alter it.
                paths.add(new Stroke(brushColor, strokeWidth));
                paths.get(paths.size() - 1).path.moveTo(eventX, eventY);
                return true;
            }
            // A move adds a straight segment to the newest stroke and then falls through to
            // invalidate.
            case MotionEvent.ACTION_MOVE -> paths.get(paths.size() - 1).path.lineTo(eventX, eventY);
            // Up changes no path but still redraws.
            case MotionEvent.ACTION_UP -> {
            }
            // Other actions, such as cancel, are not consumed and cause no redraw.
            default -> {
                return false;
            }
        }

        invalidate();
        return true;

    }

    /**
     * No invalidate here, because only strokes started later use the new colour.
     */
    public void setBrushColor(final int brushColor) {
        this.brushColor = brushColor;
    }

    public void setDrawOpacity(final int drawOpacity) {
        this.drawOpacity = drawOpacity;
        invalidate();
    }

    public void setIsErase(final boolean val) {
        erase = val;
    }

    public void setIsPaintEnable(final boolean val) {
        paintEnabled = val;
    }


    public void setStrokeWidth(final float strokeWidth) {
        this.strokeWidth = strokeWidth;

    }

    /**
     * An inner, non-static class, so its constructor reads drawOpacity and erase from the
     * enclosing view.
     */
    public final class Stroke {
        public final Path path;
        public final Paint paint;

        public Stroke(final int color, final float strokeWidth) {
            path = new Path();
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Alpha is set after setColor, because setColor would overwrite it with the colour's
            // alpha.
            paint.setAlpha(drawOpacity);
            if (erase) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
        }
    }
}
