/*
 * Opens a flower-style color picker for the drawing brush, starting from the activity's current
 * drawColor. Painting on the drawing view is enabled before the dialog appears. Apply hands the
 * chosen color to BrushColorListener, and cancel goes to DrawColorCancelListener.
 */
package app.editor;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class DrawColorClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public DrawColorClickListener(EditTemplateActivity editTemplateActivity) {
        activity = editTemplateActivity;
    }

    @Override
    public void onClick(View v) {
        activity.drawingView.setIsPaintEnable(true);

        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(activity);
        builder.setTitle("Select Draw Color");
        builder.initialColor(activity.drawColor);

        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.density(12);
        builder.showAlphaSlider(false);
        builder.showColorEdit(false);
        builder.setOnColorChangedListener(new ColorChangedLogger());
        builder.setOnColorSelectedListener(new ColorSelectedErrorLogger());

        builder.setPositiveButton("Apply", new BrushColorListener(activity));
        builder.setNegativeButton("cancel", new DrawColorCancelListener());
        // This later call replaces the showAlphaSlider(false) set above before build() runs, so
        // the dialog shows an alpha slider.
        builder.showAlphaSlider(true);
        builder.setColorEditTextColor(ContextCompat.getColor(activity, android.R.color.holo_blue_bright));
        builder.build().show();
    }
}
