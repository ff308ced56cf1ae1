// Stand-in for the QuadFlask colour picker library (not served): told of each colour while the wheel is dragged.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
