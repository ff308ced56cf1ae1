// Stand-in for soulwolf's RatioLayout (not served): a FrameLayout that sizes itself to a
// width:height ratio inside the space its parent offers.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

public class RatioFrameLayout extends FrameLayout {
    private RatioDatumMode datumMode;
    private float datumWidth, datumHeight;

    /**
     * Ratio attributes in the layout XML are not read here, unlike the library. Until setRatio is
     * called, this layout measures like a plain FrameLayout.
     */
    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(RatioDatumMode mode, float datumWidth, float datumHeight) {
        this.datumMode = mode;
        this.datumWidth = datumWidth;
        this.datumHeight = datumHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (datumMode != null && datumWidth > 0 && datumHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            boolean widthFree = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
            boolean heightFree = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
            int heightForWidth = Math.round(width * datumHeight / datumWidth);
            if (!widthFree && (heightFree || heightForWidth <= height)) {
                height = heightForWidth;
            } else {
                width = Math.round(height * datumWidth / datumHeight);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
