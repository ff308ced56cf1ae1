package app.sticker;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that fits its text to its box: on every layout it takes the largest size, up to the
 * one last set with setTextSize(float), at which the text fits, but never less than the minimum.
 */
public final class StickerTextView extends AppCompatTextView {
    public float maxTextSize;
    public float minTextSize;

    public StickerTextView(Context context) {
        super(context);
        // getTextSize returns pixels, so the maximum starts at the inherited size in px.
        this.maxTextSize = getTextSize();
    }

    /**
     * Only this overload raises the maximum. onLayout calls setTextSize(unit, size), so fitting
     * never changes the upper bound.
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        this.maxTextSize = getTextSize();
    }

    /**
     * The minimum is in sp, like setTextSize(float).
     */
    public void setMinTextSize(float minTextSize) {
        // For example, 12 sp at a scaled density of 2 is 24 px.
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize, getResources().getDisplayMetrics());
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // With no room inside the padding, the text size stays as it is.
        if (width <= 0 || height <= 0) {
            return;
        }
        float low = this.minTextSize;
        float high = this.maxTextSize;
        // Halves the range until it is a pixel wide, keeping the largest size that fits.
        while (high - low > 1f) {
            float mid = (low + high) / 2f;
            if (fits(mid, width, height)) {
                low = mid;
            } else {
                high = mid;
            }
        }
        // The loop never tests high itself, so a maximum that fits is kept. If nothing fits, low
        // is used, which may be the minimum.
        float size = fits(high, width, height) ? high : low;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private boolean fits(float size, int width, int height) {
        // A copy is measured so the paint that draws the text keeps its size.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        // A word wider than the box would be split, so every word must fit on a line.
        for (String word : getText().toString().split("\\s+")) {
            if (paint.measureText(word) > width) {
                return false;
            }
        }
        StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getHeight() <= height;
    }
}
