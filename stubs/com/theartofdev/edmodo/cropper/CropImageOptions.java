// Stand-in for the image cropper library (package com.theartofdev.edmodo.cropper), which no
// registry here serves: the settings CropImage's builder hands to CropImageActivity.
package com.theartofdev.edmodo.cropper;

import java.io.Serializable;

public class CropImageOptions implements Serializable {
    public String activityTitle;
    // When set, the crop keeps aspectRatioX:aspectRatioY; otherwise the whole picture is kept.
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
}
