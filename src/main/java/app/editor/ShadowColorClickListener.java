package app.editor;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.colorpicker.ColorDialogBuilder;
import app.colorrenderer.WheelRenderer;
import app.colorview.PickerView;
import app.compat.ColorCompat;

import com.google.android.gms.internal.ads.ab;
import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Opens the shadow colour picker when text is selected; otherwise it shows a toast.
 */
public final class ShadowColorClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public ShadowColorClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Painting is turned off before the check, whether or not text is selected.
        activity.drawingView.setIsPaintEnable(false);
        if (EditTemplateActivity.isTextSelected(activity)) {
            ColorDialogBuilder builder = new ColorDialogBuilder(activity);
            AlertDialog.Builder alertBuilder = builder.alertBuilder;
            alertBuilder.P.mTitle = "Select Shadow Color";
            // The picker starts on the current shadow colour.
            builder.initialColors[0] = activity.shadowColor;
            WheelRenderer renderer = ab.b(1);
            PickerView pickerView = builder.pickerView;
            pickerView.setRenderer(renderer);
            pickerView.setDensity(12);
            builder.lightnessSliderEnabled = false;
            builder.alphaSliderEnabled = false;
            builder.colorEditEnabled = false;
            pickerView.colorChangedListeners.add(new ColorChangedLogger2());
            pickerView.colorSelectedListeners.add(new ColorSelectedLogger());

            // The chosen colour is applied through TemplateSliderListener.
            builder.setPositiveButton("Apply", new TemplateSliderListener(activity));
            AlertController.AlertParams params = alertBuilder.P;
            params.mNegativeButtonText = "cancel";
            params.mNegativeButtonListener = new NoOpDialogClickListener2();
            // This overrides the false set above, so the builder ends with the alpha slider
            // enabled.
            builder.alphaSliderEnabled = true;
            pickerView.setColorEditTextColor(ColorCompat.Impl.getColor(activity, android.R.color.holo_blue_bright));
            builder.build().show();
        } else {
            Toast.makeText(activity, "Please select text only!", Toast.LENGTH_SHORT).show();

        }
    }
}
