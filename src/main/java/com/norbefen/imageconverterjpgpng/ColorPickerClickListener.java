package com.norbefen.imageconverterjpgpng;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.b_2;

import com.google.android.gms.internal.ads.ab;

import colorpicker.dialog.ColorDialogBuilder;
import colorpicker.renderer.WheelRenderer;
import colorpicker.view.ColorWheelView;

/**
 * Opens a color wheel dialog that starts on white. "ok" stores the choice through
 * ColorSelectedListener, and "cancel" only closes the dialog.
 */
public final class ColorPickerClickListener implements View.OnClickListener {
    public final ImageConvertorActivity owner;
    public final ImageView colorView;

    public ColorPickerClickListener(ImageConvertorActivity activity, ImageView colorImageView) {
        this.owner = activity;
        this.colorView = colorImageView;
    }

    @Override
    public void onClick(View view) {

        view.startAnimation(owner.pushAnimation);

        ColorDialogBuilder dialog = new ColorDialogBuilder(owner);

        // Title and cancel button are set on the alert parameters directly
        b_2.a_2 alertBuilder = dialog.alertBuilder;
        alertBuilder.a.d = "Choose color";

        Integer initialColor = owner.getResources().getColor(R.color.white);

        // Only the first initial-color slot is filled, so the wheel opens on white.
        dialog.initialColors[0] = initialColor;

        WheelRenderer colorWheelRenderer = ab.b(1);

        ColorWheelView colorWheel = dialog.wheelView;
        colorWheel.setRenderer(colorWheelRenderer);
        colorWheel.setDensity(12);

        ColorChangedListener cl = new ColorChangedListener();
        // Live wheel changes go to a listener that ignores them. A color is applied only when "ok"
        // is pressed.
        colorWheel.colorChangedListeners.add(cl);

        dialog.setPositiveButton("ok", new ColorSelectedListener(this));

        CancelColorDialogListener cancelListener = new CancelColorDialogListener();
        AlertController.b_2 alertParams = alertBuilder.a;
        alertParams.h = "cancel";
        alertParams.i = cancelListener;

        dialog.build().show();

    }
}
