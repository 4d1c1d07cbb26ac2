// Stand-in for the image cropper library (package com.theartofdev.edmodo.cropper), which no
// registry here serves: the crop screen, without UI. It decodes the picture, cuts the largest
// centred rectangle of the requested aspect ratio, saves it as a JPEG in the cache directory and
// finishes with RESULT_OK and its uri, or RESULT_CANCELED when the picture cannot be read.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    // Larger pictures are decoded at a power-of-two reduction to stay within this side.
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        CropImageOptions options = (CropImageOptions) getIntent().getSerializableExtra(CropImage.EXTRA_OPTIONS);
        if (options == null) options = new CropImageOptions();
        if (options.activityTitle != null) setTitle(options.activityTitle);

        Uri result = null;
        try {
            if (source != null) result = crop(source, options);
        } catch (IOException | RuntimeException e) {
            Log.e("CropImageActivity", "crop failed", e);
        }
        if (result != null) {
            Intent data = new Intent();
            data.putExtra(CropImage.EXTRA_RESULT, result);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Uri crop(Uri source, CropImageOptions options) throws IOException {
        Bitmap bitmap = decode(source);
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (options.fixAspectRatio && options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            // Wider than the ratio: full height, narrower width; otherwise full width, lower height.
            if ((long) width * options.aspectRatioY > (long) height * options.aspectRatioX) {
                cropWidth = Math.max(1, height * options.aspectRatioX / options.aspectRatioY);
            } else {
                cropHeight = Math.max(1, width * options.aspectRatioY / options.aspectRatioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        // A new name each time, so image loaders caching by uri show the new crop.
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }

    private Bitmap decode(Uri source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) return null;
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        in = getContentResolver().openInputStream(source);
        if (in == null) return null;
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
