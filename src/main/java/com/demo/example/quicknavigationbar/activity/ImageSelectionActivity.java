/*
 * Lets the user choose the image drawn behind the navigation bar: either one of the bundled files
 * listed from the assets folder navbar_images, or a gallery photo cropped to a fixed 9:3 shape.
 * The choice is stored in the "Shared Pref Emoji" preferences. image_pos holds the asset index, or
 * -1 for a cropped image, and image_uri holds the crop result, or an empty string for an asset.
 * The toggle's on/off state is stored under "Image". After each change, sendToService saves that
 * flag and broadcasts a "getting_data" intent tagged "ImageNavBar" for whatever receiver listens
 * for that action. Gallery access passes through the runtime permission helper first. The results
 * then flow from the picker to the crop screen and back into onActivityResult, which stores the
 * cropped URI.
 */
package com.demo.example.quicknavigationbar.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.example.quicknavigationbar.Adapters.ImageAdapter;
import com.demo.example.quicknavigationbar.Adapters.ItemClickListener;
import com.demo.example.quicknavigationbar.R;
import com.demo.example.quicknavigationbar.Utility.Global;
import com.demo.example.quicknavigationbar.permissionhelper.PermissionHelperActivity;
import com.demo.example.quicknavigationbar.service.Util_OverLay;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import demo.ads.GoogleAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Extends PermissionHelperActivity to get askCompactPermissions and its PermissionResult
 * callbacks, and acts as the click listener for the image toggle.
 */
public class ImageSelectionActivity extends PermissionHelperActivity implements View.OnClickListener {
    RecyclerView mImageRecycleview;
    /**
     * The request codes here and in GALLERY_CODE are what onActivityResult branches on, so they
     * must differ from each other and from CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private int CAMERA_CODE = 77;
    public int GALLERY_CODE = 777;
    ImageAdapter imgAdapter;
    /**
     * Set by dispatchTakenPictureIntent just before the camera starts, and read back in the
     * CAMERA_CODE branch of onActivityResult.
     */
    private String captureImagePath;
    AssetManager assetManager;
    /**
     * Asset file names from navbar_images, in the order the adapter shows them. A clicked row's
     * position is stored as image_pos. If listing the assets throws, this stays null and is handed
     * to the adapter unchanged.
     */
    String[] imagepath;
    public ToggleButton imagetoggle;
    /**
     * One editor, created in initialization, is shared by the asset click handler, the crop result
     * branch and sendToService.
     */
    public SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    FloatingActionButton mFloatGallary;

    Context mContext;
    /**
     * Runtime permissions requested before the gallery opens; initialization picks them by API
     * level.
     */
    String[] permission;
    /**
     * These values and visible are passed to Util_OverLay.showHideTutorialView to hide or show the
     * tutorial hint.
     */
    int gone = View.GONE;

    /**
     * Mirrors the toggle state. It is written to the "Image" preference only inside sendToService.
     */
    public Boolean isCheckedImage = false;
    int visible = View.VISIBLE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the banner and initialization look up their views.
        setContentView(R.layout.activity_select_image);
        GoogleAds.getInstance().admobBanner(ImageSelectionActivity.this, findViewById(R.id.nativeLay));
        mContext = getApplicationContext();
        initialization();
    }


    @Override
    public void onResume() {
        super.onResume();
        Util_OverLay.overlay_app(ImageSelectionActivity.this);
    }

    private void initialization() {
        // Same preference file name that InitializationActivity opens, so both screens read and
        // write one store.
        sharedPreferences = getSharedPreferences("Shared Pref Emoji", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        mFloatGallary = findViewById(R.id.mFloatGallary);
        ImageView mIvDone = findViewById(R.id.mIvDone);
        // The done icon is hidden because every choice takes effect at once through sendToService,
        // with no confirm step.
        mIvDone.setVisibility(View.INVISIBLE);
        ImageView mIvBack = findViewById(R.id.mIvBack);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView mTvTitle = findViewById(R.id.mTvTitle);
        mTvTitle.setText("Images");
        mFloatGallary.setVisibility(View.VISIBLE);

        // Falls back to the field's current value, false, so the toggle starts off on first run.
        isCheckedImage = sharedPreferences.getBoolean("Image", isCheckedImage);
        mImageRecycleview = findViewById(R.id.mImageRecycleview);
        // The recycler view must be found before this call, and the editor must exist before any
        // row is clicked.
        settingupRecyclerView();
        imagetoggle = (ToggleButton) findViewById(R.id.imagetoggle);
        imagetoggle.setChecked(isCheckedImage);
        imagetoggle.setOnClickListener(this);
        // On API 33 and above only READ_MEDIA_IMAGES and CAMERA are requested. Otherwise
        // Global.isVersionR() decides whether WRITE_EXTERNAL_STORAGE is added to the read and
        // camera permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = new String[]{READ_MEDIA_IMAGES, CAMERA};
        } else {
            if (Global.isVersionR()) {
                permission = new String[]{READ_EXTERNAL_STORAGE, CAMERA};
            } else {
                permission = new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};
            }
        }
        // The floating button goes straight to the permission check and then the gallery picker,
        // without showing the camera/gallery dialog.
        mFloatGallary.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                askMultiplePermission();
            }
        });
    }

    /**
     * When every permission is granted, the gallery picker opens with GALLERY_CODE. A plain denial
     * asks again with the same callback, so the request repeats until the user grants or
     * permanently denies. A permanent denial opens the app's system settings page.
     */
    private void askMultiplePermission() {
        askCompactPermissions(permission, new PermissionResult() {
            @Override
            public void permissionGranted() {
                int navBarWidth = getWindowManager().getDefaultDisplay().getWidth();
                float density = getResources().getDisplayMetrics().density;
                int navBarHeight = getResources().getDimensionPixelSize(R.dimen.nav_bar_size);
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto, GALLERY_CODE);
            }

            @Override
            public void permissionDenied() {
                //permission denied but not forever
                askCompactPermissions(permission, this);
            }

            @Override
            public void permissionForeverDenied() {
                // Uri.fromParts builds a package:<name> URI, which points the app-details settings
                // screen at this app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                Toast.makeText(ImageSelectionActivity.this, "Permission Forever Denied..!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a transparent-background dialog with camera and gallery options. Each option launches
     * its intent and then dismisses the dialog. Their results arrive in onActivityResult under
     * CAMERA_CODE or GALLERY_CODE.
     */
    public void openSelectionDialog() {
        final Dialog dialog = new Dialog(ImageSelectionActivity.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.cam_gall_sel_dialog);

        // Tapping this view only closes the dialog.
        dialog.findViewById(R.id.candledialogselector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RelativeLayout mCamera = dialog.findViewById(R.id.img_camera);
        mCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchTakenPictureIntent();
                dialog.dismiss();
            }
        });
        RelativeLayout mgallary = dialog.findViewById(R.id.img_gallery);
        mgallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int navBarWidth = getWindowManager().getDefaultDisplay().getWidth();
                float density = getResources().getDisplayMetrics().density;
                int navBarHeight = getResources().getDimensionPixelSize(R.dimen.nav_bar_size);
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);


                startActivityForResult(pickPhoto, GALLERY_CODE);
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * Lists the bundled images, logs each name, and binds them to a vertical list. A row click
     * stores that index and clears image_uri, so an asset replaces any earlier cropped image.
     */
    private void settingupRecyclerView() {
        assetManager = getAssets();
        try {
            imagepath = assetManager.list("navbar_images");
            for (int i = 0; i < imagepath.length; i++) {
                Log.v("images", imagepath[i] + "/n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        imgAdapter = new ImageAdapter(ImageSelectionActivity.this, imagepath, new ItemClickListener() {
            @Override
            public void clickpos(int pos) {
                editor.putInt("image_pos", pos);
                editor.putString("image_uri", "");
                // commit writes synchronously, so the index and the cleared URI are saved before
                // sendToService broadcasts.
                editor.commit();
                sendToService();
            }

            @Override
            public void clickpos(int pos, int pos2) {

            }
        });
        mImageRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mImageRecycleview.setAdapter(imgAdapter);
    }

    /**
     * Shows a spotlight on the image toggle. Tapping the target turns the toggle on, sets the flag
     * and notifies the service, the same as switching the toggle on by hand.
     */
    private void showTabTargetView() {
        TapTargetView.showFor(this,
                TapTarget.forView(findViewById(R.id.imagetoggle), "Please turn on the button", "After turning on the button you can design your own navigation bar.")
                        .outerCircleColor(R.color.card_bg)
                        .outerCircleAlpha(0.96f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(25)
                        .titleTextColor(R.color.gradstart)
                        .descriptionTextSize(15)
                        .descriptionTextColor(R.color.gradstart)
                        /*
                         * If set, specify the color of the text.
                         */
                        .textColor(R.color.gradstart)
                        /*
                         * If set, then specify a Typeface for the text.
                         */
                        .textTypeface(Typeface.SANS_SERIF)
                        .dimColor(android.R.color.black)
                        .drawShadow(true)
                        .cancelable(false)
                        /*
                         * Specify whether to tint the target view's color.
                         */
                        .tintTarget(true)
                        .cancelable(true)
                        .transparentTarget(true)
                        /*
                         * Specify the target radius (in dp)
                         */
                        .targetRadius(40)
                , new TapTargetView.Listener() {
                    // Sets the field directly because setChecked does not trigger this activity's
                    // onClick.
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        imagetoggle.setChecked(true);
                        isCheckedImage = true;
                        sendToService();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == GALLERY_CODE) {
                Uri imageUri = data.getData();
                Log.e("imageUri", "" + imageUri);
                int navBarWidth = getWindowManager().getDefaultDisplay().getWidth();
                float density = getResources().getDisplayMetrics().density;
                int navBarHeight = getResources().getDimensionPixelSize(R.dimen.nav_bar_size);

                CropImageOptions cropImageOptions = new CropImageOptions();
                cropImageOptions.activityTitle = "Crop";
                // The fixed 9:3 ratio gives a strip three times as wide as it is tall; for
                // example, a 1080-pixel-wide crop is 360 pixels high. start() delivers the result
                // back here with CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(imageUri)
                        .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                        .setFixAspectRatio(true)
                        .setAspectRatio(9, 3)
                        .setAllowRotation(true)
                        .setAutoZoomEnabled(true)
                        .setBackgroundColor(getResources().getColor(R.color.surface_container))
                        .setBorderCornerColor(getResources().getColor(R.color.on_surface))
                        .setBorderLineThickness(10)
                        .setShowCropOverlay(true)
                        .setActivityMenuIconColor(getResources().getColor(R.color.white))
                        .setActivityTitle("Crop")
                        .setGuidelinesColor(getResources().getColor(R.color.primary))
                        .setTouchRadius(1)
                        .start(ImageSelectionActivity.this);
            } else if (requestCode == CAMERA_CODE) {
                int navBarWidth = getWindowManager().getDefaultDisplay().getWidth();
                float density = getResources().getDisplayMetrics().density;
                int navBarHeight = getResources().getDimensionPixelSize(R.dimen.nav_bar_size);
                // A camera shot is not cropped or stored as the bar image. It is only copied into
                // the device gallery and announced to the media scanner, so the user can then pick
                // it from the gallery.
                File file = new File(captureImagePath);
                try {
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                mContext.sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } else {
                if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);

                    // A custom image is stored as its URI string with image_pos -1, which tells it
                    // apart from any asset index, since those start at 0.
                    Uri resultUri = result.getUri();

                    String imageUri = "" + resultUri;
                    Log.v("imageUri", imageUri);
                    editor.putString("image_uri", "" + resultUri);
                    editor.putInt("image_pos", -1);
                    editor.apply();
                    // Rebinds the list rows after the stored selection changes, then notifies the
                    // service.
                    imgAdapter.notifyDataSetChanged();
                    sendToService();


                    Log.e("Crop_Exception", "Req crop");

                }
            }

        }
    }

    /**
     * Creates the app's folder in external storage if needed, then a uniquely named temp file with
     * the prefix "colorful" and the suffix .jpg inside it. It returns null if creating the file
     * throws.
     */
    private File generateFile() {
        File storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + Util_OverLay.DATA_DIRECTORY_FOLDER_NAME);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File file = new File(storageDir, "colorful.jpg");
        File imageFile = null;
        try {
            imageFile = File.createTempFile("colorful", ".jpg", storageDir);
        } catch (IOException e) {
            Log.e("Exception", "" + e);
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * Saves to a fixed name in a cache subfolder, so each shot overwrites the last. The file is
     * shared through a FileProvider whose authority is the package name plus ".provider", which
     * must match the provider declared for the app. EXTRA_OUTPUT makes the camera write the full
     * image to that file.
     */
    public void dispatchTakenPictureIntent() {


        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File dir = new File(getCacheDir().toString() + File.separator + Util_OverLay.DATA_DIRECTORY_FOLDER_NAME);
        if (!dir.exists())
            dir.mkdirs();

        File file = new File(dir, "colornavbar" + ".jpg");

        Uri uri = FileProvider.getUriForFile(ImageSelectionActivity.this, getPackageName() + ".provider", file);
        captureImagePath = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CAMERA_CODE);
    }

    /**
     * The lint suppression allows switching on resource IDs, which are not compile-time constants
     * in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imagetoggle:
                // Turning the toggle on saves and broadcasts first, then hides the tutorial hint.
                // Turning it off shows the hint, then saves and broadcasts false.
                if (((ToggleButton) view).isChecked()) {
                    isCheckedImage = true;
                    sendToService();
                    Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.image_des), gone, ImageSelectionActivity.this);
                } else {
                    Util_OverLay.showHideTutorialView("Please turn on the button", getResources().getString(R.string.image_des), visible, ImageSelectionActivity.this);

                    isCheckedImage = false;
                    sendToService();
                }
                break;
        }

    }

    /**
     * Persists the toggle flag and then broadcasts. apply updates the in-memory preferences at
     * once, so a reader in this process sees the new value when the broadcast arrives. The extra
     * "which" tells the receiver that this screen changed.
     */
    public void sendToService() {
        Intent intent = new Intent("getting_data");
        intent.putExtra("which", "ImageNavBar");
        editor.putBoolean("Image", isCheckedImage);
        editor.apply();
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
