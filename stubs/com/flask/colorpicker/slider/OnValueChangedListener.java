// Stand-in for the QuadFlask colour picker library (not served): told of a slider's new value, 0 to 1.
package com.flask.colorpicker.slider;

public interface OnValueChangedListener {
    void onValueChanged(float value);
}
