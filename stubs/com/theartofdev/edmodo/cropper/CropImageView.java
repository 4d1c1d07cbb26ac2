// Stand-in for the image cropper library (package com.theartofdev.edmodo.cropper), which no
// registry here serves: only the guidelines setting the callers name. The stand-in crops without
// showing a crop view, so the setting has no effect.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        ON_TOUCH
    }
}
