/*
 * Opens a color picker dialog for the selected text, seeded with the activity's current text
 * color. Apply is wired to a SizeSelectListener built on the same activity, and cancel to a
 * NoOpDialogClickListener. When the activity's text-selection check fails, only a short toast is
 * shown. Painting on the drawing view is switched off in both cases.
 */
package app.editor;

import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class ColorPickerClickListener implements View.OnClickListener
{
    public final EditTemplateActivity activity;

    public ColorPickerClickListener(EditTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.drawingView.setIsPaintEnable(false);

        if (EditTemplateActivity.isSelectedTextWithoutBg(activity))
        {
            ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(activity);

            builder.setTitle("Select Text Color");

            // Seeding with textColor makes the wheel open on the color the text already uses.
            builder.initialColor(activity.textColor);

            builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
            builder.density(12);
            builder.showColorEdit(false);
            builder.showAlphaSlider(false);

            builder.setOnColorChangedListener(new ColorChangedDebugLogger());

            builder.setOnColorSelectedListener(new ColorSelectedDebugLogger());

            // The chosen color only reaches the activity through this Apply listener, after the
            // user confirms.
            builder.setPositiveButton("Apply", new SizeSelectListener(activity));

            builder.setNegativeButton("cancel", new NoOpDialogClickListener());

            builder.showColorEdit(true);

            builder.setColorEditTextColor(ContextCompat.getColor(activity, android.R.color.holo_blue_bright));

            // The builder settings above only take effect when build creates the dialog here.
            builder.build().show();
        }
        else
        {
            Toast.makeText(activity, "Please select text only!", Toast.LENGTH_SHORT).show();
        }
    }
}
