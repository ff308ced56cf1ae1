/*
 * Opens a color picker for the text shadow, but only when
 * EditTemplateActivity.isSelectedTextWithoutBg reports true for the activity. Otherwise a toast
 * asks the user to select text only. The picker starts from activity.shadowColor. Apply is sent to
 * TemplateSliderListener and cancel to ShadowColorCancelListener.
 */
package app.editor;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;


import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class ShadowColorClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public ShadowColorClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Done before the check, so painting is disabled even when only the toast is shown.
        activity.drawingView.setIsPaintEnable(false);
        if (EditTemplateActivity.isSelectedTextWithoutBg(activity)) {
            ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(activity);
            builder.setTitle("Select Shadow Color");
            builder.initialColor(activity.shadowColor);
            builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
            builder.density(12);
            builder.showAlphaSlider(false);
            builder.showColorEdit(false);
            builder.setOnColorChangedListener(new ShadowColorChangedLogger());
            builder.setOnColorSelectedListener(new ColorSelectedLogger());

            builder.setPositiveButton("Apply", new TemplateSliderListener(activity));
            builder.setNegativeButton("cancel", new ShadowColorCancelListener());
            // Replaces the earlier showAlphaSlider(false) before build(), so the slider is shown.
            builder.showAlphaSlider(true);
            builder.setColorEditTextColor(ContextCompat.getColor(activity, android.R.color.holo_blue_bright));
            builder.build().show();
        } else {
            Toast.makeText(activity, "Please select text only!", Toast.LENGTH_SHORT).show();

        }
    }
}
