/*
 * Opens a flower-wheel color picker dialog when its view is tapped, starting from the white
 * resource color. It keeps the owning activity and the preview image so that
 * ColorSelectedListener, run by the confirm button, can write the chosen color back into both.
 * Cancelling the dialog or moving the picker does nothing.
 */
package com.norbefen.imageconverterjpgpng;

import android.view.View;
import android.widget.ImageView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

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

        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(owner);

        // Title and cancel button are set on the dialog builder
        builder.setTitle("Choose color");

        builder.initialColor(owner.getResources().getColor(R.color.white));

        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.density(12);

        builder.setOnColorChangedListener(new ColorChangedListener());

        // Passing this listener gives the confirm handler access to owner and colorView.
        builder.setPositiveButton("ok", new ColorSelectedListener(this));

        builder.setNegativeButton("cancel", new CancelColorDialogListener());

        builder.build().show();

    }
}
