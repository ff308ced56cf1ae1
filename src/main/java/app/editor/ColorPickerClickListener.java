package app.editor;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import colorbuilder.ColorDialogBuilder;
import colorrenderer.ColorRenderer;
import colorview.ColorWheelView;
import compat.ColorLookup;

import com.google.android.gms.internal.ads.ab;
import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Opens a color wheel dialog for text.
 */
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
        EditTemplateActivity act = this.activity;

        // Painting is turned off even when the toast is shown instead.
        act.drawingView.setIsPaintEnable(false);

        if (EditTemplateActivity.isTextSelected(act))
        {
            ColorDialogBuilder builder = new ColorDialogBuilder(act);

            androidx.appcompat.app.b_2.a_2 params = builder.alertBuilder;
            params.a.d = "Select Text Color";

            Integer initialColor = act.selectedStickerIndex;
            builder.initialColors[0] = initialColor;

            ColorRenderer renderer = ab.b(1);
            ColorWheelView colorView = builder.colorView;
            colorView.setRenderer(renderer);
            // A density of 12 sets how fine the wheel's color steps are.
            colorView.setDensity(12);
            builder.lightnessSliderEnabled = false;
            builder.colorEditEnabled = false;
            builder.alphaSliderEnabled = false;

            TextColorChangedListener changedListener = new TextColorChangedListener();
            colorView.changeListeners.add(changedListener);

            TextColorSelectedListener selectedListener = new TextColorSelectedListener();
            colorView.selectionListeners.add(selectedListener);

            builder.setPositiveButton("Apply", new ApplyColorClickListener(act));

            NoOpDialogClickListener noOpListener = new NoOpDialogClickListener();

            AlertController.b_2 controllerParams = params.a;
            controllerParams.h = "cancel";
            controllerParams.i = noOpListener;

            // This later assignment overrides the earlier false, so editing ends up enabled.
            builder.colorEditEnabled = true;

            Object lock = ColorLookup.lock;
            colorView.setColorEditTextColor(ColorLookup.Resolver.getColor(act, android.R.color.holo_blue_bright));

            builder.build().show();
        }
        else
        {
            // The dialog opens only when text is selected.
            Toast.makeText(act, "Please select text only!", Toast.LENGTH_SHORT).show();
        }
    }
}
