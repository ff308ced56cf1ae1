package com.norbefen.imageconverterjpgpng;

import android.view.View;
import android.widget.ImageView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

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

        ColorPickerDialogBuilder dialog = ColorPickerDialogBuilder.with(owner);

        // Title and cancel button are set on the dialog builder
        dialog.setTitle("Choose color");

        Integer initialColor = owner.getResources().getColor(R.color.white);

        // Only the first initial-color slot is filled, so the wheel opens on white.
        dialog.initialColor(initialColor);

        dialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        dialog.density(12);

        ColorChangedListener cl = new ColorChangedListener();
        // Live wheel changes go to a listener that ignores them. A color is applied only when "ok"
        // is pressed.
        dialog.setOnColorChangedListener(cl);

        dialog.setPositiveButton("ok", new ColorSelectedListener(this));

        CancelColorDialogListener cancelListener = new CancelColorDialogListener();
        dialog.setNegativeButton("cancel", cancelListener);

        dialog.build().show();

    }
}
