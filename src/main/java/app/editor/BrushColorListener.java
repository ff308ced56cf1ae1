/*
 * Handles the colour picker's confirm click for the drawing brush: the chosen colour is stored on
 * the activity and pushed to the drawing view and to both preview circles.
 */
package app.editor;

import android.content.DialogInterface;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class BrushColorListener implements com.flask.colorpicker.builder.ColorPickerClickListener {
    public final EditTemplateActivity activity;

    public BrushColorListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        activity.drawColor = color;
        activity.drawingView.setBrushColor(activity.drawColor);
        activity.opacityCircleView.setColor(activity.drawColor);
        activity.widthCircleView.setColor(activity.drawColor);
    }
}
