package app.editor;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class BrushColorListener2 implements ColorSeekBar.a_2 {
    public final EditTemplateActivity activity;

    public BrushColorListener2(EditTemplateActivity activity) { this.activity = activity; }

    /**
     * The brush and both preview circles share one color. The circles read the field that was just
     * set.
     */
    @Override public final void a(int color) {
        activity.selectedTextColor = color;
        activity.drawingView.setBrushColor(color);
        activity.drawOpacityCircle.setColor(activity.selectedTextColor);
        activity.drawWidthCircle.setColor(activity.selectedTextColor);
    }
}
