// Stand-in for the colour picker library (package com.flask.colorpicker), which no registry here
// serves: the positive button's listener, handed the colour chosen in the dialog.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
