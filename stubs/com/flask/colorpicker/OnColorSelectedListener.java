// Stand-in for the QuadFlask colour picker library (not served): told of the colour a touch on the wheel ends on.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
