// Stand-in for the colour picker library (package com.flask.colorpicker), which no registry here
// serves: told of each colour the user picks in the dialog, before any button is pressed.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
