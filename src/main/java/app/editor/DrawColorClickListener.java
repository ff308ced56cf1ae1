package app.editor;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.colorpicker.ColorDialogBuilder;
import app.colorrenderer.WheelRenderer;
import app.colorview.PickerView;
import app.compat.ColorCompat;

import com.google.android.gms.internal.ads.ab;
import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Opens the colour picker for the drawing brush.
 */
public final class DrawColorClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public DrawColorClickListener(EditTemplateActivity editTemplateActivity) {
        activity = editTemplateActivity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the shadow picker, this turns painting on.
        activity.drawingView.setIsPaintEnable(true);

        ColorDialogBuilder builder = new ColorDialogBuilder(activity);
        AlertDialog.Builder alertBuilder = builder.alertBuilder;
        alertBuilder.P.mTitle = "Select Draw Color";
        // The picker starts on the current draw colour.
        builder.initialColors[0] = activity.drawColor;

        WheelRenderer renderer = ab.b(1);
        PickerView pickerView = builder.pickerView;
        pickerView.setRenderer(renderer);
        pickerView.setDensity(12);
        builder.lightnessSliderEnabled = false;
        builder.alphaSliderEnabled = false;
        builder.colorEditEnabled = false;
        pickerView.colorChangedListeners.add(new ColorChangedLogger());
        pickerView.colorSelectedListeners.add(new ColorSelectedErrorLogger());

        // The chosen colour is applied through BrushColorListener.
        builder.setPositiveButton("Apply", new BrushColorListener(activity));
        AlertController.AlertParams params = alertBuilder.P;
        params.mNegativeButtonText = "cancel";
        params.mNegativeButtonListener = new NoOpDialogClickListener3();
        // This overrides the false set above, so the builder ends with the alpha slider enabled.
        builder.alphaSliderEnabled = true;
        pickerView.setColorEditTextColor(ColorCompat.Impl.getColor(activity, android.R.color.holo_blue_bright));
        builder.build().show();
    }
}
