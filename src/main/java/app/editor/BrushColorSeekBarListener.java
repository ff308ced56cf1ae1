package app.editor;

import com.divyanshu.colorseekbar.ColorSeekBar;
import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Keeps the brush and its opacity and width preview circles on the color last chosen on the seek
 * bar.
 */
public final class BrushColorSeekBarListener implements ColorSeekBar.OnColorChangeListener {
    public final EditTemplateActivity activity;

    public BrushColorSeekBarListener(EditTemplateActivity activity) { this.activity = activity; }

    /**
     * The brush and both preview circles share one color. The circles read the field that was just
     * set.
     */
    @Override public final void onColorChangeListener(int color) {
        activity.drawColor = color;
        activity.drawingView.setBrushColor(color);
        activity.opacityCircleView.setColor(activity.drawColor);
        activity.widthCircleView.setColor(activity.drawColor);
    }
}
