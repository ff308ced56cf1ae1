package app.editor;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class BrushColorListener implements y3.a_2 {
    public final EditTemplateActivity activity;

    public BrushColorListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int color) {
        EditTemplateActivity activity = this.activity;
        // The color is stored first, so the brush and both preview circles read the same saved
        // value.
        activity.selectedTextColor = color;
        activity.drawingView.setBrushColor(activity.selectedTextColor);
        activity.drawOpacityCircle.setColor(activity.selectedTextColor);
        activity.drawWidthCircle.setColor(activity.selectedTextColor);
    }
}
