/*
 * Edits the signed-in user's own profile: birthday, gender, country, phone number, avatar and the
 * fields the layout validates. A clone of the session profile, editedProfile, is changed by the
 * dialogs in profileListener and redrawn with populateFields. Only a successful updateAccount call
 * copies it into the session, storage, preferences and the offline manager. An avatar comes from
 * the photo picker or the camera (request 5, gated by the camera permission with request 10), is
 * cropped by CropImage (request 6) and then uploaded, using one file path under avatarUploadFile
 * throughout. Country searches return through onActivityResult as 5564 for the profile country and
 * 5569 for the phone prefix.
 */
package com.velvevel.talk.activities.profile;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.velvevel.cropper.CropImage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.view.ui.activities.SearchCountryActivity;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.webservice.PhoneNumberWithCountry;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.pojos.webservice.UserAccount;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.BirthdayPickerDialog;
import com.velvevel.talk.views.LoadingDialog;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.profile.EditMyProfileLayout;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.networklib.pojos.requestbodies.feedback.BugPriority;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.pojos.responses.AccountUpdateErrorsResponse;
import com.torlarex.pojolib.backendapi.account.Birthday;
import com.torlarex.pojolib.backendapi.account.Gender;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.pojolib.backendapi.errors.AccountUpdateError;
import com.torlarex.storagelib.AppStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class EditMyProfileActivity extends WoowRootActivity {

    private EditMyProfileLayout profileLayout;

    /**
     * Although named as a file, this is the hidden ".temp_avatar_upload" directory in the app's
     * files dir. mkdirs creates it before use, and the avatar image inside it is named by
     * getAvatarFileName.
     */
    private File avatarUploadFile = new File((WoowApplication.getAppContext()).getFilesDir() + "/" + ".temp_avatar_upload");

    private LoadingDialog progressDialog;

    private WoowUserProfile editedProfile;

    /**
     * Created in a field initializer because androidx requires result launchers to be registered
     * before the activity is started; the picked Uri, or null on cancel, goes to
     * handlePickedImage.
     */
    ActivityResultLauncher<String> photoPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> handlePickedImage(uri));

    private void startCameraCapture() {
        try {
            // The capture intent targets the same avatar path that case 5 of onActivityResult
            // later crops, so both must keep using getAvatarFileName. If the user id cannot be
            // read, the TalkException is only logged and no camera opens.
            startActivityForResult(DeviceUtils.buildImageCaptureIntent(this, new File(avatarUploadFile, getAvatarFileName())), 5);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(EditMyProfileActivity.this, EditMyProfileActivity.this.getResources().getString(R.string.error_activity_not_found), Toast.LENGTH_LONG).show();
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    private String getAvatarFileName() throws TalkException {
        // Names the image after the session user's id, so a user with id 42 gets "42.jpeg"; throws
        // TalkException when the session profile is unavailable.
        return AppContainer.getInstance().getUserSession().getUserProfile().getId() + ".jpeg";
    }

    private void handlePickedImage(Uri uri) {
        if (uri != null) {
            // A picked image goes straight to cropping, and the crop result arrives as request 6.
            this.cropImage(uri);
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    private void openCamera() {
        // hidden directory
        avatarUploadFile.mkdirs();

        startCameraCapture();
    }

    private void openPhotoPicker() {
        avatarUploadFile.mkdirs();

        // Restricts the picker to image MIME types.
        photoPickerLauncher.launch("image/*");
    }

    private EditMyProfileLayout.ProfileEditListener profileListener = new EditMyProfileLayout.ProfileEditListener() {
        @Override
        public void onBirthdayClick() {
            final BirthdayPickerDialog.Builder builder = new BirthdayPickerDialog.Builder(EditMyProfileActivity.this, editedProfile, EditMyProfileActivity.this.getString(R.string.edit_my_profile_activity_birthday_dialog_title));

            builder.setPositiveButton(EditMyProfileActivity.this.getString(R.string.edit_my_profile_activity_birthday_dialog_ok), new Runnable() {
                public void run() {
                    // DatePicker months are zero-based, as are Calendar's, so month goes to cal
                    // unchanged while Birthday takes a one-based month. Picking 5 March 1990 gives
                    // month 2, cal.set(1990, 2, 5) and Birthday(5, 3, 1990).
                    int day = builder.getDatePicker().getDayOfMonth();
                    int month = builder.getDatePicker().getMonth();
                    int year = builder.getDatePicker().getYear();
                    Log.v("EditMyProfileActivity", "Validate Birthday Invalid3 " + day + " " + month + " " + year);
                    // Calendar.getInstance starts from the current time, and set(year, month, day)
                    // leaves hour, minute and second as they were, so the stored seconds value
                    // carries today's time of day.
                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month, day);
                    if (BirthdayPickerDialog.isValidBirthday(EditMyProfileActivity.this, day, month, year)) {
                        // The birthday is written twice: as epoch seconds (milliseconds divided by
                        // 1000) and as a day/month/year object. An invalid date leaves
                        // editedProfile unchanged.
                        EditMyProfileActivity.this.editedProfile.setBirthday(cal.getTimeInMillis()/1000L);
                        Birthday birthday = new Birthday(day, ++month, year);
                        EditMyProfileActivity.this.editedProfile.setBirthday2(birthday);
                        profileLayout.populateFields();
                    }
                }
            });

            builder.setNegativeButton(EditMyProfileActivity.this.getString(R.string.edit_my_profile_activity_birthday_dialog_cancel), new Runnable() {
                @Override
                public void run() {
                    // NOP
                }
            });

            builder.build().show();
        }

        @Override
        public void onAvatarEditClick() {
            if(!UiUtils.isActivityAlive(EditMyProfileActivity.this))
                return;
            OptionsDialog optDialog = new OptionsDialog.Builder(EditMyProfileActivity.this, EditMyProfileActivity.this.getString(R.string.profile_edit_avatar_alert_title))
                    .addItem(EditMyProfileActivity.this.getString(R.string.profile_edit_avatar_choice_1), new Runnable() {
                        @Override
                        public void run() {
                            if(!UiUtils.isActivityAlive(EditMyProfileActivity.this))
                                return;

                            openPhotoPicker();
                        }
                    }).addItem(EditMyProfileActivity.this.getString(R.string.profile_edit_avatar_choice_2), new Runnable() {
                        @Override
                        public void run() {
                            if(!UiUtils.isActivityAlive(EditMyProfileActivity.this))
                                return;

                            PermissionDialogManager permissionsManager = AppContainer.getInstance().getPermissionDialogManager();
                            // Without the camera permission, the dialog asks for it with request
                            // code 10; onRequestPermissionsResult opens the camera once it is
                            // granted.
                            if(!permissionsManager.isPermissionGranted(EditMyProfileActivity.this, Manifest.permission.CAMERA)) {
                                permissionsManager.showSinglePermissionDialog(null, EditMyProfileActivity.this, false, Manifest.permission.CAMERA, new Drawable[]{getResources().getDrawable(R.drawable.ico_warning)}, EditMyProfileActivity.this.getString(R.string.camera_permission_drawer_title), EditMyProfileActivity.this.getString(R.string.camera_permission_drawer_desc), 10);
                            } else {
                                openCamera();
                            }
                        }
                    }).addItem(EditMyProfileActivity.this.getString(R.string.profile_remove_avatar_choice_3), new Runnable() {

                        @Override
                        public void run() {
                            try {

                                if(!UiUtils.isActivityAlive(EditMyProfileActivity.this))
                                    return;

                                // Removes the stored avatar for the user's username with domain
                                // and redraws the fields; a TalkException from reading the session
                                // is only logged.
                                AvatarBitmapsManager.getInstance().deleteUserAvatar(AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain());
                                profileLayout.populateFields();
                            } catch (TalkException e) {
                                e.printStackTrace();
                            }
                        }
                    }).build();
            optDialog.show();
        }

        // Success path of updateAccount. The edited clone is saved to the profile store and
        // becomes the session profile, and the offline manager then reads it back from the
        // session. The loading dialog is dismissed and the activity finishes even if a
        // TalkException interrupted those steps.
        private void onProfileUpdated(StringMapResponse response) {

            try {
                AppStorage.getInstance().getUserProfileStore().saveUserProfileAsync(WoowProfileMapper.toFullProfileEntity(editedProfile));
                UserAccount userAccount = AppContainer.getInstance().getUserSession();
                userAccount.setUserProfile(editedProfile);
                // The profile's country ISO code is saved as a preference, while the parent prefix
                // is saved only when the repository knows the country.
                if(userAccount.getUserProfile().getCountry() != null) {
                    CountryObject country = CountryRepository.getInstance().getCountry(userAccount.getUserProfile().getCountry());
                    if(country != null)
                        AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("default_country_prefix_from_profile", country.getParentPrefix());
                    AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("default_country_iso_code_from_profile", userAccount.getUserProfile().getCountry());
                }

                AppContainer.getInstance().getOfflineManager().updateProfileProperties(AppContainer.getInstance().getUserSession().getUserProfile());
                AppContainer.getInstance().getOfflineManager().updateAccountProperties(AppContainer.getInstance().getUserSession().getUserProfile());
                AppContainer.getInstance().getOfflineManager().updateLocationProperties(AppContainer.getInstance().getUserSession().getUserProfile());
            } catch (TalkException e) {
                e.printStackTrace();
            }


            UiUtils.dismissDialogIfAlive(EditMyProfileActivity.this, EditMyProfileActivity.this.progressDialog);
            EditMyProfileActivity.this.finish();
        }

        private void onProfileUpdateFailed(AccountUpdateErrorsResponse errorResponse, String error) {
            if(EditMyProfileActivity.this.progressDialog != null) {
                EditMyProfileActivity.this.progressDialog.dismiss();
            }
            // A 400 with data means per-field rejections. Each error shows its own toast, with the
            // birthday message for an invalid age, and the screen stays open for correction. Any
            // other failure shows the generic message and closes.
            if (errorResponse != null && errorResponse.getStatusCode() == 400 && errorResponse.getData() != null) {
                // the update was rejected because of one or more fields
                for (AccountUpdateError updateError : (List<AccountUpdateError>) errorResponse.getData()) {
                    if (updateError.getField() == AccountUpdateError.AccountUpdateErrorField.AGE && updateError.getErrorType() == AccountUpdateError.AccountUpdateErrorType.AGE_INVALID) {
                        UiUtils.showToast(EditMyProfileActivity.this, R.string.edit_my_profile_birthday_invalid_error, Toast.LENGTH_SHORT);
                    } else {
                        // other errors shows message
                        UiUtils.showToast(EditMyProfileActivity.this, R.string.edit_my_profile_generic_error, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                // other errors shows message
                UiUtils.showToast(EditMyProfileActivity.this, R.string.edit_my_profile_generic_error, Toast.LENGTH_SHORT);
                EditMyProfileActivity.this.finish();
            }

        }

        private void onPhoneChangeRequested(StringMapResponse response) {
            UiUtils.dismissDialog(EditMyProfileActivity.this.progressDialog);
            // The dialog cannot be cancelled, so only OK dismisses it, and pressing OK sets the
            // "phone_validation_notify_support" flag.
            new WoowAlertDialog.Builder(EditMyProfileActivity.this, WoowAlertDialog.AlertType.ALERT_OK, "", EditMyProfileActivity.this.getString(R.string.phone_validation_invite_or_not_sms_sent)).setPositiveButton(EditMyProfileActivity.this.getString(R.string.common_alert_ok_2), new Runnable() {
                @Override
                public void run() {
                    AppStorage.getInstance().getClearableStandardPrefsAltStore().setBoolean("phone_validation_notify_support", true);
                }
            }).setCancelable(false).build().show();

        }

        private void onPhoneChangeFailed(EmptyResponse errorResponse, String error) {
            UiUtils.dismissDialog(EditMyProfileActivity.this.progressDialog);
            // Shows the invalid-number message with a button that runs nothing.
            new WoowAlertDialog.Builder(EditMyProfileActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM, EditMyProfileActivity.this.getString(R.string.phone_validation_invalid_phone_number_msg)).setPositiveButton("", null).setCancelable(false).build().show();

        }

        @Override
        public void requestPhoneNumberChange(String countryIsoCode, String newPhoneNumber, String internalNumber, String oldCountryIso, String oldPhoneNumber, BugPriority reason, boolean autoFetchCodeEnabled) {

            // The loading dialog is shown before the request so that both callbacks have a dialog
            // to dismiss.
            EditMyProfileActivity.this.progressDialog = LoadingDialog.showLoading(EditMyProfileActivity.this, EditMyProfileActivity.this.getResources().getString(R.string.common_please_wait), EditMyProfileActivity.this.getResources().getString(R.string.phone_validation_loading_body), true);

            try {
                // The phone change is sent through sendBugReport with the old and new numbers and
                // the reason; the reply goes to onPhoneChangeRequested or onPhoneChangeFailed.
                AppContainer.getInstance().getWsManager().sendBugReport(countryIsoCode, newPhoneNumber, internalNumber, oldCountryIso, oldPhoneNumber, reason, autoFetchCodeEnabled, false, null, response -> onPhoneChangeRequested(response), (error, msg) -> onPhoneChangeFailed(error, msg));
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCountryCodeClick(EditText editText, PhoneNumberWithCountry phoneNumberWithCountry) {

            Intent intent = new Intent(EditMyProfileActivity.this, SearchCountryActivity.class);

            // Request 5569 fills in the phone prefix, not the profile country.
            startActivityForResult(intent, 5569);
        }

        @Override
        public void onNameFieldClick(EditText editText) {

            if(!UiUtils.isActivityAlive(EditMyProfileActivity.this))
                return;

            // This handler submits the whole editedProfile when the layout's inputs validate, and
            // a failed check sends nothing. Replies go to onProfileUpdated or
            // onProfileUpdateFailed, and the keyboard is hidden while the saving dialog shows.
            if(profileLayout.validateInputs()) {
                AppContainer.getInstance().getWsManager().updateAccount(EditMyProfileActivity.this.editedProfile, response -> onProfileUpdated(response), (errorResponse, error) -> onProfileUpdateFailed(errorResponse, error));
                InputMethodManager imm = (InputMethodManager) EditMyProfileActivity.this.getSystemService(EditMyProfileActivity.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(profileLayout.getWindowToken(), 0);

                EditMyProfileActivity.this.progressDialog = LoadingDialog.showLoading(EditMyProfileActivity.this, EditMyProfileActivity.this.getResources().getString(R.string.common_please_wait), EditMyProfileActivity.this.getResources().getString(R.string.common_saving), true);

            }
        }

        @Override
        public void onCountryClick() {
            Intent intent = new Intent(EditMyProfileActivity.this, SearchCountryActivity.class);

            // Request 5564 sets the profile country in onActivityResult.
            startActivityForResult(intent, 5564);
        }

        @Override
        public void onGenderClick() {
            OptionsDialog genderSelectionDialog = new OptionsDialog.Builder(EditMyProfileActivity.this, EditMyProfileActivity.this.getString(R.string.account_settings_gender_selection_dialog_title))
                    .addItem(EditMyProfileActivity.this.getString(R.string.account_settings_gender_selection_dialog_male), new Runnable() {
                        @Override
                        public void run() {
                            // A gender choice changes only the clone and redraws; nothing is sent
                            // until the profile is saved.
                            EditMyProfileActivity.this.editedProfile.setGender(Gender.MALE);
                            profileLayout.populateFields();
                        }
                    }).addItem(EditMyProfileActivity.this.getString(R.string.account_settings_gender_selection_dialog_female), new Runnable() {
                        @Override
                        public void run() {
                            EditMyProfileActivity.this.editedProfile.setGender(Gender.FEMALE);
                            profileLayout.populateFields();
                        }
                    }).build();
            genderSelectionDialog.show();
        }
    };

    @Override
    public void onBroadcastIntent(Intent intent) {
        super.onBroadcastIntent(intent);

        // Refreshes the shown country name when the country list is updated, via the receiver
        // registered in onResume.
        if(intent.getAction().equals("com.velvevel.talk.android.WS_COUNTRIES_UPDATED")) {
            // country list successfully updated
            this.profileLayout.updateCountryName();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every permission result is recorded with the manager before request 10 is handled.
        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);

        if(requestCode == 10) {
            // camera
            if(grantResults.length > 0) {
                boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                AppStorage.getInstance().getFlagPrefsStore().setBoolean("camera", granted);
                if(granted) {
                    this.openCamera();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results arriving after the activity has ended are ignored.
        if(!UiUtils.isActivityAlive(EditMyProfileActivity.this))
            return;

        // The country codes are checked first and regardless of resultCode. A 5564 result without
        // data falls through to the RESULT_OK branch, where the switch does nothing with it.
        if (requestCode == 5564 && data != null) {

            CountryObject country = CountryRepository.getInstance().getCountry(data.getStringExtra("COUNTRY_RESULT_ISO"));
            if (country != null) {
                this.editedProfile.setCountry(country.getIsoCode());
                profileLayout.populateFields();
            }

        } else

        if (requestCode == 5569) {

            if (data != null) {
                CountryObject country = CountryRepository.getInstance().getCountry(data.getStringExtra("COUNTRY_RESULT_ISO"));
                this.profileLayout.applyCountryPrefix(country);
            }

        } else if (resultCode == RESULT_OK) {
            // Camera output, crop target and upload source all share this path, and it stays null
            // if the user id cannot be read.
            File targetFile = null;
            try {
                targetFile = new File(avatarUploadFile, getAvatarFileName());
            } catch (TalkException e) {
                e.printStackTrace();
            }

            switch (requestCode) {
                case 5: {
                    // Camera capture wrote to targetFile, so its Uri is cropped next.
                    this.cropImage(Uri.fromFile(targetFile));
                    break;
                }
                case 6: {
                    // When the crop result carries "target-image-path", the cropped image is
                    // uploaded from targetFile. Otherwise a bitmap returned in the "data" extra,
                    // which cropImage requests when it cannot build the path, is JPEG-compressed
                    // at quality 40, written to targetFile and uploaded.
                    if (data.hasExtra("target-image-path")) {
                        try {
                            AppContainer.getInstance().getAvatarManager().uploadUserAvatar(this, targetFile.getPath());
                        } catch (TalkException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Bitmap bitmap = null;
                        if (data.hasExtra("data"))
                            bitmap = (Bitmap) data.getParcelableExtra("data");

                        // Without a bitmap there is nothing to save or upload.
                        if (bitmap == null)
                            return;

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                        try {
                            // Makes sure the parent directory exists before the stream opens;
                            // try-with-resources closes the stream even if writing fails.
                            if (targetFile.getParent() != null)
                                targetFile.getParentFile().mkdirs();
                            try (FileOutputStream fileOutput = new FileOutputStream(targetFile)) {
                                fileOutput.write(stream.toByteArray());
                                fileOutput.flush();
                            }
                            AppContainer.getInstance().getAvatarManager().uploadUserAvatar(this, targetFile.getPath());
                        } catch (TalkException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Checked before the main setup, so a consumed intent finishes without inflating anything.
        if(consumeIntent(getIntent())) {
            // super.onCreate must run before finish, since Android throws when an activity's
            // onCreate never calls through to super.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        try {

            // Edits go to a clone, so the session profile stays untouched until onProfileUpdated
            // stores the clone.
            editedProfile = AppContainer.getInstance().getUserSession().getUserProfile().clone();

            profileLayout = (EditMyProfileLayout) View.inflate(this, R.layout.layout_edit_my_profile, null);

            // The listener and profile are set before populateFields so that the layout fills its
            // views from editedProfile.
            profileLayout.setViewListener(profileListener);
            profileLayout.setProfile(editedProfile);
            profileLayout.populateFields();


            setContentView(profileLayout);

            // An "EXTRA_ACTION_CHANGE_AVATAR" request opens the avatar options at once. Posting to
            // the layout delays this until onCreate has returned and the view is attached.
            if(TextUtils.equals("EXTRA_ACTION_CHANGE_AVATAR", getIntent().getStringExtra("EXTRA_PERFORM_ACTION"))) {
                profileLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        profileListener.onAvatarEditClick();
                    }
                });
            }

        } catch (TalkException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // A loading dialog still showing is dismissed when the activity pauses.
        if(this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // Registers the delegate's receiver for the country-list and account-updated broadcasts
        // that onBroadcastIntent handles.
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_COUNTRIES_UPDATED"));
        super.onResume();
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The avatar is reloaded each time the activity becomes visible, including on return from
        // the camera or the cropper.
        profileLayout.loadAvatar();
    }

    /**
     * Opens CropImage under request 6 for a square crop: aspect 1:1, output 350 by 350 pixels,
     * with circleCrop set. The cropper is asked to write to the avatar path with return-data
     * false. If the user id cannot be read, return-data becomes true so the image comes back in
     * the "data" extra that onActivityResult handles. Any failure to start is logged, not shown.
     */
    protected void cropImage(Uri sourceUri) {
        try {
            Intent intent = new Intent(this, CropImage.class);
            intent.putExtra("source-image-uri", sourceUri.toString());
            intent.putExtra("return-data", false);
            try {
                intent.putExtra("target-image-path", avatarUploadFile + File.separator + getAvatarFileName());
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

        } catch (Exception e) {
            Log.e("EditMyProfileActivity", "Cannot crop image", e);
        }
    }
}
