/*
 * Lets the user set a profile picture during onboarding by taking a photo or picking one from the
 * gallery, cropping it, and uploading it, then moves on to the main screen. Both sources end in
 * cropImage, which opens the crop screen with request code 6. Camera capture returns with request
 * code 5 and feeds that same crop step. The camera is gated by the CAMERA permission, which is
 * requested with code 10 and picked up again in onRequestPermissionsResult. Camera output, crop
 * target and upload all use one path: a file named after the current profile id inside a single
 * directory under the app's files folder.
 */
package com.velvevel.talk.activities.onboarding;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.velvevel.cropper.CropImage;
import com.velvevel.talk.activities.NotificationReceiver;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.onboarding.ChooseAvatarLayout;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.storagelib.AppStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChooseAvatarActivity extends OnboardingRootActivity {

    /**
     * Boolean intent extra keys that onCreate reads once the layout is set up. When one is true,
     * the activity opens the camera or the gallery right away, and the camera is checked first.
     */
    public static String FORWARD_TO_CAMERA = "Forward.To.Camera";
    public static String FORWARD_TO_GALLERY = "Forward.To.Gallery";

    private ChooseAvatarLayout avatarLayout;

    /**
     * Despite its type this is a directory. mkdirs creates it, and the image itself is "<profile
     * id>.jpeg" inside it; a profile id of 42 gives .temp_avatar_upload/42.jpeg under the files
     * folder. The path is built once, at field initialisation, from the application instance.
     */
    private File tempAvatarFile = new File(WoowApplication.getInstance()
            .getFilesDir() + "/.temp_avatar_upload");

    /**
     * Registered as a field initialiser, so it exists before the activity is started, as the
     * Activity Result API requires. GetContent returns the chosen content Uri, or null when the
     * picker is closed without a choice.
     */
    ActivityResultLauncher<String> photoPickerLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.GetContent(),
                    uri -> onPhotoPicked(uri));

    /**
     * Connects the layout's buttons to actions. Each action logs an analytics event through the
     * offline manager before it starts capture, browsing or navigation.
     */
    private ChooseAvatarLayout.ChooseAvatarViewListener avatarListener = new ChooseAvatarLayout.ChooseAvatarViewListener() {

        @Override
        public void onRandomAvatar() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_ProfilePic_Takeaphoto", null);
            // This action takes the same permission-checked camera path as the camera icon.
            requestCameraPermission();
        }

        @Override
        public void onCameraClick() {
            // The event name records whether a picture was already shown when the camera icon was
            // tapped.
            if(avatarLayout.hasAvatar()) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_ProfilePic_CameraIconWithPic", null);
            } else {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_ProfilePic_CameraIcon", null);
            }

            requestCameraPermission();
        }

        @Override
        public void onDefaultAvatar() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_ProfilePic_Browse", null);

            // The browse action goes to the gallery picker, and no permission is checked here.
            openGallery();
        }

        @Override
        public void onConfirmClick() {
            if (!UiUtils.canProceed(ChooseAvatarActivity.this)){
                return;
            }

            // Goes on directly when a picture is set or the profile cache reports no stored
            // profile. Every other case asks for confirmation first.
            if(avatarLayout.hasAvatar() || !AppContainer.getInstance().getOnboardingManager().isProfileStored()) {
                // Separate events tell apart proceeding with a picture and proceeding without one.
                if(avatarLayout.hasAvatar()) {
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_ProfilePic_Next_With", null);
                } else {
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_ProfilePic_Next_Without", null);
                }

                goToMainScreen();
            } else {
                // This runs when no picture is set but a profile is stored. The negative button
                // only closes the dialog and the user stays on this screen. The positive button
                // logs the same "without" event as the direct path and continues.
                new WoowAlertDialog.Builder(ChooseAvatarActivity.this, WoowAlertDialog.AlertType.ALERT_CUSTOM, getString(R.string.avatar_missing_dialog_title), getString(R.string.avatar_missing_dialog_description))
                        .setNegativeButton(getString(R.string.avatar_missing_dialog_cta2), new Runnable() {
                            @Override
                            public void run() {
                                // Do Nothing
                            }
                        }).setPositiveButton(getString(R.string.avatar_missing_dialog_cta1), new Runnable() {
                    @Override
                    public void run() {

                        // canProceed is checked again when the button is tapped, not only when the
                        // dialog was opened.
                        if (!UiUtils.canProceed(ChooseAvatarActivity.this)){
                            return;
                        }
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_ProfilePic_Next_Without", null);
                        goToMainScreen();
                    }
                }).build().show();
            }
        }
    };

    /**
     * Asks DeviceUtils for a capture intent aimed at <dir>/<id>.jpeg and starts it with request
     * code 5, which onActivityResult turns into the crop step. If no camera app is present, a
     * toast is shown. If the profile id cannot be read (TalkException), the error is only logged
     * and nothing opens.
     */
    private void launchCamera() {
        try {
            startActivityForResult(DeviceUtils.createCameraIntent(ChooseAvatarActivity.this, new File(tempAvatarFile, getAvatarFileName())), 5);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ChooseAvatarActivity.this, getResources().getString(R.string.camera_not_available), Toast.LENGTH_LONG).show();
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * If CAMERA is already granted, capture starts at once. Otherwise the app's permission dialog
     * is shown with request code 10, and onRequestPermissionsResult resumes capture if the user
     * grants it.
     */
    private void requestCameraPermission() {
        PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();

        if(!permissionDialogManager.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            permissionDialogManager.showSinglePermissionDialog(null, ChooseAvatarActivity.this, false,
                    Manifest.permission.CAMERA, new Drawable[]{getResources().getDrawable(R.drawable.ic_permission_singular_dialog_camera)}, getString(R.string.permissions_dlg_camera_single_title),
                    getString(R.string.permissions_dlg_camera_single_description), 10);
        } else {
            startCameraCapture();
        }
    }

    private void openGallery() {
        startGalleryPicker();
    }

    /**
     * PHONE_VALIDATION is recorded as the current onboarding step before the main screen opens.
     * finish then removes this screen from the back stack.
     */
    private void goToMainScreen(){
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.PHONE_VALIDATION);
        Intent it = new Intent(ChooseAvatarActivity.this, MainActivity.class);
        startActivity(it);
        finish();
    }

    private void startCameraCapture() {
        if (!UiUtils.canProceed(this)){
            return;
        }

        // Make sure folder is created
        tempAvatarFile.mkdirs();

        // The directory must exist before the camera intent points its output into it.
        launchCamera();
    }

    /**
     * Picked images are not copied into the directory; the crop step writes its result there, so
     * the folder is prepared here as well.
     */
    private void startGalleryPicker() {
        if (!UiUtils.canProceed(this)){
            return;
        }

        // Make sure folder is created
        tempAvatarFile.mkdirs();

        // Launch the photo picker.
        photoPickerLauncher.launch("image/*");
    }

    /**
     * Builds "<profile id>.jpeg" from the session profile. It throws TalkException when the
     * session cannot supply a profile, and each caller in this class catches that and logs it.
     */
    private String getAvatarFileName() throws TalkException {
        return AppContainer.getInstance().getUserSession().getUserProfile().getId() + ".jpeg";
    }

    private void onPhotoPicked(Uri uri) {
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri != null) {
            // A selected image goes straight to the crop screen. A closed picker gives null, which
            // is only logged.
            cropImage(uri);
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    /**
     * If the session profile cannot be read, the onboarding step is set back to PROFILE_SETUP and
     * the activity closes before any content is shown. In that case the forward extras are never
     * read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            WoowUserProfile profile = AppContainer.getInstance().getUserSession().getUserProfile();

            avatarLayout = (ChooseAvatarLayout) ChooseAvatarLayout.inflate(this, R.layout.view_layout_choose_avatar, null);

            avatarLayout.setViewListener(avatarListener);

            avatarLayout.setProfile(profile);

            setContentView(avatarLayout);

            // Set onboarding step
            setOnboardingStep(OnboardingStep.CHOOSE_AVATAR);
        } catch (TalkException exception) {
            AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.PROFILE_SETUP);
            exception.printStackTrace();
            finish();
            return;
        }

        // Get calling intent extras
        if (getIntent().getExtras() != null) {
            // The camera wins when both flags are set. This path calls startCameraCapture
            // directly, not requestCameraPermission.
            if (getIntent().getExtras().getBoolean(FORWARD_TO_CAMERA, false)) {
                startCameraCapture();
            } else if (getIntent().getExtras().getBoolean(FORWARD_TO_GALLERY, false)) {
                startGalleryPicker();
            }
        }
    }

    /**
     * Every result is passed to the permission manager. Only request code 10 with a non-empty
     * result is handled here. A value of 0 equals PackageManager.PERMISSION_GRANTED. The outcome
     * is saved as the "camera" flag whether it was granted or denied, and capture restarts only
     * when it was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);

        if(requestCode == 10 && grantResults.length > 0){
            boolean isPermissionGranted = grantResults[0]==0;
            AppStorage.getInstance().getFlagPrefsStore().setBoolean("camera", isPermissionGranted);

            if(isPermissionGranted) {
                startCameraCapture();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The account-updated broadcast receiver is registered on each resume. The picker is then
        // refreshed so it shows the current account state.
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));

        avatarLayout.showAvatarPicker();
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        super.onBroadcastIntent(intent);

        // Only the account-updated action refreshes the picker; every other broadcast is handled
        // by the superclass alone.
        if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {
            avatarLayout.showAvatarPicker();
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or crop changes nothing. The local
     * tempAvatarFile hides the directory field and holds the full image path <dir>/<id>.jpeg.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (!UiUtils.canProceed(ChooseAvatarActivity.this)) {
                return;
            }

            Bitmap thePic = null;

            File tempAvatarFile = null;

            try {
                tempAvatarFile = new File(this.tempAvatarFile, getAvatarFileName());
            } catch (TalkException e) {
                e.printStackTrace();
            }

            switch (requestCode) {
                case 5: {
                    // Camera
                    cropImage(Uri.fromFile(tempAvatarFile));
                    break;
                }
                case 6: {
                    // Cropped image
                    if (data.hasExtra("target-image-path")) {
                        try {
                            AppContainer.getInstance().getAvatarManager().uploadUserAvatar(this, tempAvatarFile.getPath());
                        } catch (TalkException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Otherwise the bitmap comes back inline under "data". This is the
                        // return-data case that cropImage sets when the file name was unavailable.
                        // If there is no bitmap, handling stops without an upload.
                        if (data.hasExtra("data")) {
                            thePic = data.getParcelableExtra("data");
                        }

                        if (thePic == null)
                            return;

                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // The bitmap is encoded as JPEG at quality 40 in memory, then written to
                        // the image path and uploaded.
                        thePic.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

                        try {
                            if (tempAvatarFile.getParent() != null)
                                tempAvatarFile.getParentFile().mkdirs();

                            // try-with-resources closes the stream even when the write fails. An
                            // IOException goes to the catch below, which only logs it, so the
                            // upload is skipped.
                            try (FileOutputStream f = new FileOutputStream(tempAvatarFile)) {
                                f.write(bytes.toByteArray());
                                f.flush();
                            }

                            AppContainer.getInstance().getAvatarManager().uploadUserAvatar(this, tempAvatarFile.getPath());
                        } catch (IOException | TalkException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }

            }

        }
    }

    /**
     * Opens the crop screen with request code 6. It asks for a 1:1 square of 350×350 output with a
     * circle crop, face detection, guidelines and resize indicators. Normally the crop is written
     * to <dir>/<id>.jpeg and return-data stays false. If the file name cannot be built, no target
     * path is set and return-data becomes true, so the bitmap comes back in the result instead.
     * Any failure while building or starting the intent is logged, and nothing opens.
     */
    protected void cropImage(Uri imageUri) {
        try {
            Intent intent = new Intent(this, CropImage.class);

            intent.putExtra("source-image-uri", imageUri.toString());

            intent.putExtra("return-data", false);
            try {
                // Concatenating a File with a String uses the file's path, so this gives the same
                // <dir>/<id>.jpeg that the camera and onActivityResult use.
                intent.putExtra("target-image-path", tempAvatarFile + File.separator + getAvatarFileName());
            } catch (TalkException e) {
                intent.putExtra("return-data", true);
                e.printStackTrace();
            }

            intent.putExtra("scale", true);
            intent.putExtra("use-face-detection", true);

            intent.putExtra("show-guidelines", true);
            intent.putExtra("show-resize_indicators", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 350);
            intent.putExtra("outputY", 350);
            intent.putExtra("circleCrop", "1");
            startActivityForResult(intent, 6);
        }
        catch (Exception ex) {
            Log.e(ChooseAvatarActivity.class.getSimpleName(), "Cannot crop image", ex);
        }
    }
}
