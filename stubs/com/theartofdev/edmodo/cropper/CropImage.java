// Stand-in for the image cropper library (package com.theartofdev.edmodo.cropper), which no
// registry here serves: CropImage.activity(uri)...start(activity) opens CropImageActivity, which
// cuts the largest centred rectangle of the requested aspect ratio and returns its uri under
// CROP_IMAGE_ACTIVITY_REQUEST_CODE, read back with getActivityResult(data).getUri().
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 3301;
    static final String EXTRA_SOURCE = "crop_image_extra_source";
    static final String EXTRA_OPTIONS = "crop_image_extra_options";
    static final String EXTRA_RESULT = "crop_image_extra_result";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The result CropImageActivity returned, or null when there is no data.
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private final CropImageOptions options = new CropImageOptions();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.aspectRatioX = aspectRatioX;
            options.aspectRatioY = aspectRatioY;
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            options.activityTitle = title == null ? null : title.toString();
            return this;
        }

        // The settings below style the interactive crop screen, which the stand-in does not
        // show; they are accepted and have no effect.

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            return this;
        }

        public ActivityBuilder setBackgroundColor(int color) {
            return this;
        }

        public ActivityBuilder setBorderCornerColor(int color) {
            return this;
        }

        public ActivityBuilder setBorderLineThickness(float thickness) {
            return this;
        }

        public ActivityBuilder setShowCropOverlay(boolean show) {
            return this;
        }

        public ActivityBuilder setActivityMenuIconColor(int color) {
            return this;
        }

        public ActivityBuilder setGuidelinesColor(int color) {
            return this;
        }

        public ActivityBuilder setTouchRadius(float radius) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_OPTIONS, options);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /**
         * Uri of the cropped picture saved in the cache directory.
         */
        public Uri getUri() {
            return uri;
        }
    }
}
