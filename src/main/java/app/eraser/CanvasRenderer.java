package app.eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The magnifier drawn over the canvas while a tool is in use. EraserView sets its fields and
 * invalidates it: paint holds the image already shifted and enlarged so that the touched point
 * lands on the magnifier's centre, 75 dp from the top and from the left or right edge.
 */
public class CanvasRenderer extends View {
    public boolean visible;
    public boolean onLeft = true;
    public boolean square;
    public Paint paint;
    /**
     * Half-size of the tool outline in pixels: the circle's radius or half the square's side.
     */
    public int radius;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CanvasRenderer(Context context) {
        super(context);
        this.backgroundPaint.setColor(Color.LTGRAY);
        this.borderPaint.setColor(Color.parseColor("#2cf5c4"));
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(BitmapUtils.dpToPx(context, 2));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without visible set or a paint, nothing is drawn and the view stays clear.
        if (!this.visible || this.paint == null) {
            return;
        }
        // At density 3, 75 dp is 225 px. The 70 dp disc then ends 5 dp from the top and the side
        // edge.
        float centre = BitmapUtils.dpToPx(getContext(), 75);
        // When onLeft is false the centre is mirrored, e.g. a 1080 px width with 225 px gives 855.
        float centreX = this.onLeft ? centre : getWidth() - centre;
        float size = BitmapUtils.dpToPx(getContext(), 70);
        // The grey disc shows through where the image is transparent.
        canvas.drawCircle(centreX, centre, size, this.backgroundPaint);
        canvas.drawCircle(centreX, centre, size, this.paint);
        // The border goes on last so it sits over the image.
        canvas.drawCircle(centreX, centre, size, this.borderPaint);
        if (this.square) {
            canvas.drawRect(centreX - this.radius, centre - this.radius, centreX + this.radius, centre + this.radius, this.borderPaint);
        } else {
            canvas.drawCircle(centreX, centre, this.radius, this.borderPaint);
        }
    }
}
