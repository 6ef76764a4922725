/*
 * Displays the avatar of the target that the launching extras name: the user's own profile or a
 * friend, a contact being added or accepted, a phone contact, or a group conversation. Each target
 * fills a UserProfile2 model that the ViewAvatarLayout listens to. The ids are read by
 * restoreState, saved again in onSaveInstanceState, and loaded by refreshProfileData on each
 * resume and on roster broadcasts. Only a conversation turns on editing: a picked or camera image
 * (requests 0x0A and 5) is cropped (request 6) in a per-conversation temp folder and then
 * uploaded.
 */
package com.velvevel.talk.activities.profile;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.velvevel.cropper.CropImage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.PhoneContact;
import com.velvevel.talk.pojos.views.profile.UserProfile2;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.ContactsReader;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.PermissionUtils;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.profile.ViewAvatarLayout;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.storagelib.AppStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the avatar of a profile or group chat and lets the user change the group chat avatar.
 */
public class ViewAvatarActivity extends WoowRootActivity {

    private ViewAvatarLayout avatarLayout;
    /**
     * Shared with the layout through setProfileRootModel and addListener; every loader writes into
     * it.
     */
    private UserProfile2 profileModel;
    /**
     * Each of these ids selects one loader in refreshProfileData, and more than one can be set at
     * the same time.
     */
    private String friendId;
    private String contactId;
    private String acceptContactId;
    private String phoneContactId;
    private String conversationId;
    /**
     * Per-conversation working folder, set only in restoreState when a conversation id is present;
     * the camera, picker and crop steps all write into it.
     */
    private File tempAvatarDir;
    /**
     * Set in onActivityResult to this folder plus createAvatarFileName, the same path the camera
     * and the cropper write to.
     */
    private File avatarFile = null;


    // Registers a photo picker activity launcher in single-select mode.
    ActivityResultLauncher<String> photoPickerLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.GetContent(), uri -> onPhotoPicked(uri));
    private ViewAvatarLayout.Listener avatarListener = new ViewAvatarLayout.Listener() {

        @Override
        public void onClose() {
            finish();
        }

        /**
         * The user clicked to edit the avatar.
         */
        @Override
        public void onEditClick() {
            // The conversation is looked up by the id restored at start; a user who has not joined
            // the group gets a toast and cannot change its avatar.
            final Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(conversationId);
            if (!conversation.isCurrentUserJoined()) {
                Toast.makeText(ViewAvatarActivity.this, R.string.group_member_not_joined, Toast.LENGTH_LONG).show();
                return;
            }

            if (!PermissionUtils.isContextValid(ViewAvatarActivity.this)) {
                return;
            }

            OptionsDialog.Builder builder = new OptionsDialog.Builder(ViewAvatarActivity.this, getString(R.string.view_avatar_activity_title));
            builder.addItemWithColor(getString(R.string.view_avatar_choose_existing_picture), getResources().getColorStateList(R.color.accent_color), new Runnable() {
                @Override
                public void run() {

                    // Checked again on tap, because the item runs some time after the dialog was
                    // shown.
                    if (!PermissionUtils.isContextValid(ViewAvatarActivity.this)) {
                        return;
                    }

                    pickAvatarFromGallery();
                }
            });
            builder.addItemWithColor(getString(R.string.view_avatar_take_picture), getResources().getColorStateList(R.color.accent_color), new Runnable() {
                @Override
                public void run() {
                    if (!PermissionUtils.isContextValid(ViewAvatarActivity.this)) {
                        return;
                    }

                    PermissionDialogManager permissionsMgr = AppContainer.getInstance().getPermissionDialogManager();
                    // With camera permission the photo is taken at once; otherwise the dialog asks
                    // for it under request code 0x0A, and onRequestPermissionsResult takes the
                    // photo if access is granted.
                    if (permissionsMgr.isPermissionGranted(ViewAvatarActivity.this, Manifest.permission.CAMERA)) {
                        captureAvatarPhoto();

                    } else {
                        permissionsMgr.showSinglePermissionDialog(null, ViewAvatarActivity.this, false, Manifest.permission.CAMERA,
                                new Drawable[]{getResources().getDrawable(R.drawable.permissions_camera)},
                                getString(R.string.camera_permission_given),
                                getString(R.string.there_is_no_camera_on_this_device_or_not_available), 0x0A);
                    }
                }
            });

            // The remove option is offered only while the layout already shows an avatar, and it
            // asks for confirmation first.
            if (avatarLayout.hasAvatar()) {
                builder.addItemWithColor(getString(R.string.view_avatar_remove_existing_picture), getResources().getColorStateList(R.color.error_color), new Runnable() {
                    @Override
                    public void run() {

                        if (!PermissionUtils.isContextValid(ViewAvatarActivity.this)) {
                            return;
                        }
                        WoowAlertDialog.Builder builder = new WoowAlertDialog.Builder(ViewAvatarActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
                                getString(R.string.view_avatar_confirm_remove_question));
                        builder.setPositiveButton(getString(R.string.yes), new Runnable() {
                            @Override
                            public void run() {
                                // Confirming deletes the group avatar of this conversation through
                                // the avatar manager.
                                AvatarBitmapsManager.getInstance().deleteGcAvatar(conversation.getConversationId());
                            }
                        }).setNegativeButton(getString(R.string.randomizer_dialog_title), new Runnable() {
                            @Override
                            public void run() {
                                // No need to do anything here
                            }
                        }).build().show();

                    }
                });
            }
            builder.build().show();
        }
    };

    /**
     * Reads the participant's profile right away; once the deferred completes, fields from that
     * captured profile are copied into the model, and the Participant passed to the callback is
     * not read.
     */
    private void loadContactProfileById(String contactId) {
        Deferred<Participant> deferred = AppContainer.getInstance().getContactManager().getUserContact(contactId);

        final WoowUserProfile profile = deferred.get().getProfile();

        deferred.setCallback(new Callback2<Participant>() {
            @Override
            public void accept(Participant contact) {
                profileModel.setCountry(contactId);
                profileModel.setLastName(profile.getNameToShow());
                profileModel.setEmail(profile.getFirstName());
                profileModel.setPhone(profile.getLastName());
                profileModel.setDisplayName(profile.getGenderName());
                profileModel.refresh();

            }
        });
    }

    private void loadPhoneContactProfile() {
        // If the phone contact cannot be found, the screen closes instead of showing an empty
        // avatar.
        PhoneContact contactEntry = ContactsReader.findContactById(ViewAvatarActivity.this, phoneContactId);
        if (contactEntry == null) {
            finish();
            return;
        }

        profileModel.setLastName(contactEntry.getNameToShow());
        // The avatar URI is set only when the contact has a photo; otherwise the model keeps its
        // current value.
        if (contactEntry.getPhotoUri() != null) {
            profileModel.setAvatarUri(contactEntry.getPhotoUri());
        }

        profileModel.refresh();
    }

    private void refreshProfileData() {

        // The own id and a friend id are handled differently, using the session profile or the
        // roster entry; if reading the session profile throws, both are skipped and the error is
        // only logged.
        if (!TextUtils.isEmpty(friendId)) {
            try {
                final WoowUserProfile ownProfile = AppContainer.getInstance().getUserSession().getUserProfile();
                if (friendId.equals(ownProfile.getId())) {
                    loadOwnProfile();
                } else {
                    loadFriendProfile();
                }
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }

        // The loaders run one after another in this order, so when several ids are set, later ones
        // can overwrite shared model fields such as the last name.
        if (!TextUtils.isEmpty(contactId)) {
            loadContactProfileById(contactId);
        }

        if (!TextUtils.isEmpty(acceptContactId)) {
            loadContactProfileById(acceptContactId);
        }

        if (!TextUtils.isEmpty(phoneContactId)) {
            loadPhoneContactProfile();
        }

        if (!TextUtils.isEmpty(conversationId)) {
            loadConversationAvatar();
        }
    }


    private void captureAvatarPhoto() {
        // mkdirs makes sure the per-conversation folder exists before the camera writes into it.
        tempAvatarDir.mkdirs();
        startCameraIntent();
    }

    private void pickAvatarFromGallery() {
        tempAvatarDir.mkdirs();

        photoPickerLauncher.launch("image/*");
    }

    private void startCameraIntent() {
        try {
            // The camera writes to the folder plus createAvatarFileName; for request 5,
            // onActivityResult rebuilds the same path instead of reading this local.
            File avatarFile = new File(tempAvatarDir, createAvatarFileName());
            Intent cameraIntent = DeviceUtils.buildImageCaptureIntent(this, avatarFile);
            startActivityForResult(cameraIntent, 5);

        } catch (ActivityNotFoundException anotfe) {
            Toast toast = Toast.makeText(this, getResources().getString(R.string.camera_not_available), Toast.LENGTH_LONG);
            toast.show();
        }
    }


    private void restoreState(final Bundle bundle) {
        // A null bundle, meaning no saved state and no extras, leaves every id unset.
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("FriendProfileActivity.BUNDLE_FRIEND_ID")) {
            friendId = bundle.getString("FriendProfileActivity.BUNDLE_FRIEND_ID");
        }

        if (bundle.containsKey("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED")) {
            contactId = bundle.getString("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED");
        }

        // Both add-profile keys map to contactId; onSaveInstanceState writes the same value under
        // both, so the second read repeats the first.
        if (bundle.containsKey("AddProfileSentActivity.BUNDLE_FRIEND_ID")) {
            contactId = bundle.getString("AddProfileSentActivity.BUNDLE_FRIEND_ID");
        }

        if (bundle.containsKey("AcceptProfileActivity.BUNDLE_CONTACT_ID")) {
            acceptContactId = bundle.getString("AcceptProfileActivity.BUNDLE_CONTACT_ID");
        }

        if (bundle.containsKey("PhoneContactProfileActivity.BUNDLE_CONTACT_ID")) {
            phoneContactId = bundle.getString("PhoneContactProfileActivity.BUNDLE_CONTACT_ID");
        }

        // The value is checked rather than the key because onSaveInstanceState stores a null
        // conversation id, and a null must not switch on edit mode. This relies on onCreate having
        // already created profileModel and avatarLayout.
        if (bundle.getString("EditGroupChatActivityEditGroupChatFragment.CONVERSATION_ID") != null) {
            conversationId = bundle.getString("EditGroupChatActivityEditGroupChatFragment.CONVERSATION_ID");
            // For a conversation id c1 the folder is the app's files directory followed by
            // /.temp_avatar_upload/c1.
            tempAvatarDir = new File(WoowApplication.getInstance().getFilesDir() + "/.temp_avatar_upload/" + conversationId);
            profileModel.setLastName(getString(R.string.view_avatar_activity_title));
            avatarLayout.getEditAvatarButton().setVisibility(View.VISIBLE);
        }
    }

    private String createAvatarFileName() {
        // The name depends only on the conversation id, so the camera output, the crop target and
        // the upload all use one file per conversation, which is overwritten each time.
        return WoowJid.normalizeNumber(conversationId) + ".jpeg";
    }

    /**
     * Called by the photo picker activity.
     *
     * @param uri the URI of the media resource we want to use or null if the picker has been cancelled
     */
    private void onPhotoPicked(Uri uri) {
        // A null URI means the picker was cancelled; only a chosen image goes on to cropping.
        if (uri != null) {
            cropImage(uri);

        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }

    @Override
    public void onBroadcastIntent(final Intent intent) {
        String action = intent.getAction();
        // A roster or friend-earnings change reloads every target; this class's onResume registers
        // ROSTER_CHANGED.
        if (action.equals("com.velvevel.talk.android.FRIENDS_EARNINGS_UPDATED") ||
            action.equals("com.velvevel.talk.android.ROSTER_CHANGED")) {

            refreshProfileData();
        }

        super.onBroadcastIntent(intent);
    }

    private void loadOwnProfile() {
        try {
            WoowUserProfile profile = AppContainer.getInstance().getUserSession().getUserProfile();
            // A null session profile leaves the model unchanged, and a TalkException is only
            // logged.
            if (profile != null) {
                profileModel.setLastName(profile.getNameToShow());
                profileModel.setCountry(friendId);
                profileModel.refresh();
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    private void loadFriendProfile() {

        // Roster values are looked up by friend id and cast to ContactEntry; a friend missing from
        // the roster leaves the model unchanged.
        ContactEntry contactEntry = (ContactEntry) AppContainer.getInstance().getContactManager().getRosterItems().get(friendId);
        if (contactEntry != null) {
            profileModel.setLastName(contactEntry.getNameToShow());
            profileModel.setCountry(friendId);
            profileModel.refresh();
        }
    }

    private void loadConversationAvatar() {
        profileModel.setConversationId(conversationId);
        profileModel.refresh();

    }

    @Override
    protected void updateTopBar() {
        super.updateTopBar();

    }

    /*
     * Opens the image cropper; its result is handled here with request code 6.
     */
    protected void cropImage(Uri sourceUri) {
        try {
            Intent cropIntent = new Intent(ViewAvatarActivity.this, CropImage.class);
            cropIntent.putExtra("source-image-uri", sourceUri.toString());
            /*
             * If return data is set to true, this means that, in the result, the target image path will not
             * be used and, instead, the result image will be saved on the return data of the result intent.
             */
            cropIntent.putExtra("return-data", false);
            try {
                // The target is the same file the camera wrote, so cropping a camera photo
                // replaces it in place; if building the path throws, the cropper is told to return
                // the image as data instead.
                cropIntent.putExtra("target-image-path", tempAvatarDir + File.separator + createAvatarFileName());
            } catch (Exception e) {
                cropIntent.putExtra("return-data", true);
                e.printStackTrace();
            }

            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("use-face-detection", true);
            cropIntent.putExtra("show-guidelines", true);
            cropIntent.putExtra("show-resize_indicators", true);

            // Asks for a square crop with a 1:1 aspect ratio, scaled to 350 by 350 pixels, with
            // face detection, guidelines and resize handles shown.
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 350);
            cropIntent.putExtra("outputY", 350);

            // Request code 6 routes the crop result back to onActivityResult; any failure here is
            // only logged, so no upload follows.
            startActivityForResult(cropIntent, 6);

        } catch (Exception e) {
            Log.e("ViewAvatarActivity", "Cannot crop image", e);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive after the activity is no longer usable are ignored.
        if (!PermissionUtils.isContextValid(this)) {
            return;
        }

        // Cancelled results do nothing; for OK results the path is rebuilt from the conversation
        // id so it matches what the camera and cropper wrote.
        if (resultCode == RESULT_OK) {
            avatarFile = new File(tempAvatarDir, createAvatarFileName());
            if (requestCode == 5) {
                // For the camera result (5), the photo goes through the cropper, whose result
                // comes back as request 6.
                cropImage(Uri.fromFile(avatarFile));

            } else if (requestCode == 6) {
                // Without a target path the cropped image comes back as bitmap data
                if ((data.getExtras() == null || !data.hasExtra("target-image-path")) && data.hasExtra("data")) {
                    Bitmap thePic = data.getParcelableExtra("data");

                    //+ Create a temp file and save the bitmap to this file
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The returned bitmap is re-encoded as JPEG at quality 40 and written over the
                    // avatar file, and its folder is created first if needed.
                    thePic.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

                    try {
                        //+ Guarantee that the directory file exists
                        if (avatarFile.getParent() != null) {
                            avatarFile.getParentFile().mkdirs();
                        }

                        // try-with-resources closes the stream even when the write fails; an
                        // IOException is only logged.
                        try (FileOutputStream fo = new FileOutputStream(avatarFile)) {
                            fo.write(bytes.toByteArray());

                            fo.flush();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Both crop branches end here, uploading the file at avatarFile's path as the
                // conversation's avatar.
                AppContainer.getInstance().getAvatarManager().uploadEncodedAvatar(ViewAvatarActivity.this, conversationId, avatarFile.getPath());
            }
        }
    }



    @Override
    public void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);

        // Lets the layout lay itself out again for the new configuration.
        avatarLayout.refreshLayout();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // super.onCreate must still run before finish(), or Android reports the missing super
        // call.
        if (consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
        // The layout and model are created before restoreState, which writes into both.
        avatarLayout = (ViewAvatarLayout) View.inflate(this, R.layout.view_avatar_layout, null);
        profileModel = new UserProfile2();

        setContentView(avatarLayout);
        avatarLayout.setViewListener(avatarListener);
        avatarLayout.setProfileRootModel(profileModel);
        profileModel.addListener(avatarLayout);

        // Saved state is used when present; the launching extras are read only on a fresh start.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            restoreState(getIntent().getExtras());
        }
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are stored with the permission manager first, for every request code.
        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);

        // An empty result array means the request was interrupted, so only a real answer to the
        // 0x0A camera request is acted on, and that answer is also stored as the camera flag.
        if (requestCode == 0x0A && grantResults.length > 0) {
            boolean permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            AppStorage.getInstance().getFlagPrefsStore().setBoolean("camera", permissionGranted);
            if (permissionGranted) {
                captureAvatarPhoto();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        // Runs restoreState a second time on the same bundle that onCreate already applied, so the
        // ids are simply read again.
        restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {

        // Registered before super.onResume so roster changes reach onBroadcastIntent; the profile
        // data is then reloaded on every resume.
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.ROSTER_CHANGED"));
        super.onResume();
        refreshProfileData();
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Every id is saved even when null, so restoreState's containsKey checks succeed; the
        // conversation key is therefore tested by value.
        bundle.putString("FriendProfileActivity.BUNDLE_FRIEND_ID", friendId);
        bundle.putString("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", contactId);
        bundle.putString("AddProfileSentActivity.BUNDLE_FRIEND_ID", contactId);
        bundle.putString("AcceptProfileActivity.BUNDLE_CONTACT_ID", acceptContactId);
        bundle.putString("PhoneContactProfileActivity.BUNDLE_CONTACT_ID", phoneContactId);
        bundle.putString("EditGroupChatActivityEditGroupChatFragment.CONVERSATION_ID", conversationId);
    }
}
