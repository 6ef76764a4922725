/*
 * Lets the user give a new group chat a subject and an optional avatar, then creates the
 * conversation. The avatar flow runs from an options dialog, through a permission check, to the
 * gallery picker or the camera. Either source then goes to the crop activity, and onActivityResult
 * decodes the cropped image and shows it. The camera output, the crop target and the fallback
 * write all share one fixed file inside photoDir, so each new pick overwrites the last. When the
 * subject is submitted, a group conversation is created; once its listener sees onResume, any
 * avatar is uploaded, the temporary folder is deleted, the chat screen opens and the host activity
 * finishes.
 */
package com.velvevel.talk.fragments.groupchat;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvevel.cropper.CropImage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.NativeChatActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.gallery.GalleryBucketsActivity;
import com.velvevel.talk.activities.groupchat.GroupChatActivity;
import com.velvevel.talk.cache.BitmapUtils;
import com.velvevel.talk.fragments.WoowRootFragment;
import com.velvevel.talk.interfaces.ActivityCallbacks;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.pojos.groupchat.GroupMemberList;
import com.velvevel.talk.pojos.interfaces.StateListener;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.groupchat.GroupChatActivityAddSubjectAndIconLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupChatActivityAddSubjectAndIconFragment extends WoowRootFragment {


    /**
     * The request codes below tell the results of the gallery picker, camera and crop activities
     * apart in onActivityResult.
     */
    private final static int ACTION_CODE_GALLERY = 4;
    private final static int ACTION_CODE_CAMERA = 5;
    private final static int ACTION_CODE_CROP = 6;

    public static final String FRAGMENT_TAG = "GCAddSubjectIconFrag";


    private GroupChatActivityAddSubjectAndIconLayout groupChatActivityAddSubjectAndIconLayout;
    private GroupMemberList groupChatActivityAddSubjectAndIconModel;


    /**
     * Replaced in onCreate by the host activity's list; it is used both to fill the model and to
     * create the conversation.
     */
    private List<Participant> participants = new ArrayList<>();
    /**
     * Private folder for temporary avatar images. It is created on demand before a pick, and
     * deleted on detach, on avatar removal and after upload.
     */
    private File photoDir = new File(WoowApplication.getAppContext().getFilesDir() + "/.temp_gc_avatars");
    /**
     * The decoded cropped bitmap, scaled to roughly 50dp square; only the avatar view's background
     * uses it.
     */
    private Bitmap avatar = null;
    /**
     * Set when a cropped avatar has been decoded and cleared only by the delete-avatar action. While
     * it is non-null, the delete option is offered and onDoneClicked uploads the file.
     */
    private File photoFile = null;



    /** Create a new instance of the {@link GroupChatActivityAddSubjectAndIconFragment} */
    public static GroupChatActivityAddSubjectAndIconFragment newInstance() {
        GroupChatActivityAddSubjectAndIconFragment fragment = new GroupChatActivityAddSubjectAndIconFragment();

        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the host to be a GroupChatActivity; the cast fails otherwise.
        participants = ((GroupChatActivity)getActivity()).getParticipants();

    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A fresh model is made with each view creation and filled with the participants taken in
        // onCreate.
        groupChatActivityAddSubjectAndIconModel = new GroupMemberList();

        groupChatActivityAddSubjectAndIconLayout = (GroupChatActivityAddSubjectAndIconLayout)View.inflate(getActivity(), R.layout.fragment_group_chat_add_subject_and_icon, null);
        groupChatActivityAddSubjectAndIconLayout.setModel(groupChatActivityAddSubjectAndIconModel);
        groupChatActivityAddSubjectAndIconLayout.setViewListener(viewListener);

        groupChatActivityAddSubjectAndIconModel.setMembers(participants, true);

        return groupChatActivityAddSubjectAndIconLayout;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the permission manager first, whatever the request code.
        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);

        switch (requestCode) {

            // Code 3 matches the storage request made from the gallery option. The preference is
            // saved once any result arrives, granted or not. Only the first result,
            // READ_EXTERNAL_STORAGE, decides whether the gallery opens.
            case 3: {

                if (grantResults.length > 0) {
                    PreferenceUtils.saveBoolean(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    boolean permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (permissionGranted) {
                        onChooseAvatarFromGalleryClicked();
                    }
                }

                break;
            }


            // Code 10 matches the camera request, and works the same way as the storage case
            // above.
            case 10: {

                if (grantResults.length > 0) {
                    PreferenceUtils.saveBoolean(getContext(), Manifest.permission.CAMERA, true);
                    boolean permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (permissionGranted) {
                        onChooseAvatarFromCameraClicked();
                    }
                }
                break;
            }
        }

    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results that arrive after the activity has gone are dropped.
        if (!ViewUtils.isActivityValid(getActivity())) return;


        if (resultCode == Activity.RESULT_OK) {

            // This local variable shadows the field; the field is assigned only once a cropped
            // avatar has been decoded.
            File photoFile = new File(photoDir, getPhotoFileName());


            switch (requestCode) {
                case ACTION_CODE_GALLERY: {

                    // Only the first selected path is used, so picking several images crops just
                    // the first. A missing extra ends the case without a message.
                    if (data.hasExtra("com.velvevel.talk.gallerybuckets.selectedGalleryFiles")) {

                        ArrayList<String> filepaths = data.getStringArrayListExtra("com.velvevel.talk.gallerybuckets.selectedGalleryFiles");

                        if (filepaths != null && filepaths.size() > 0 && !TextUtils.isEmpty(filepaths.get(0))) {


                            File image = new File(FileUtils.getPathFromUri(getActivity(), Uri.parse(filepaths.get(0))));

                            // An invalid file is rejected with a toast before cropping is
                            // attempted.
                            if (!FileUtils.isValidFile(image.getAbsolutePath(), true)) {
                                ViewUtils.showToast(getActivity(), R.string.chat_sent_file_one_of_one_invalid_msg, Toast.LENGTH_SHORT);
                                return;
                            }

                            startCropImageActivity(image);

                        } else {
                            ViewUtils.showToast(getActivity(), R.string.chat_sent_file_one_of_one_invalid_msg, Toast.LENGTH_SHORT);
                            return;
                        }
                    }


                    break;
                }

                case ACTION_CODE_CAMERA: {

                    // The camera was told to write to this same fixed path in
                    // startTakePhotoActivity, so that file is handed straight to the crop
                    // activity.
                    startCropImageActivity(photoFile);

                    break;
                }




                case ACTION_CODE_CROP: {

                    // The display size is 50dp in pixels; for example, a density of 3.0 gives a
                    // 150 by 150 target.
                    int size = (int)(getActivity().getResources().getDisplayMetrics().density*50);


                    // The normal case: the crop activity wrote to the target path given in
                    // startCropImageActivity and returns that path.
                    if (data.getExtras() != null && data.hasExtra("target-image-path")) {

                        final String imagePath = data.getExtras().get("target-image-path").toString();

                        avatar = BitmapUtils.decodeFile(getActivity(), imagePath, size, size, false, true, false, true, false, false);

                    } else if (data.hasExtra("data")) {

                        Bitmap targetImage = (Bitmap) data.getParcelableExtra("data");

                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        targetImage.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

                        try {

                            // The folder may be gone if the avatar was deleted since the pick, so
                            // it is recreated before writing.
                            if (photoFile.getParent() != null)
                                photoFile.getParentFile().mkdirs();

                            FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
                            fileOutputStream.write(bytes.toByteArray());
                            fileOutputStream.flush();
                            fileOutputStream.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        avatar = BitmapUtils.decodeFile(getActivity(), photoFile.getPath(), size, size, false, true, false, true, false, false);
                    }



                    // A failed decode leaves the photoFile field unchanged and the avatar view
                    // untouched.
                    if (avatar == null) {
                        return;
                    }

                    // Recording the file here is what enables the delete option and the upload
                    // after creation.
                    this.photoFile = photoFile;

                    BitmapDrawable avatarBg = new BitmapDrawable(getResources(), avatar);

                    groupChatActivityAddSubjectAndIconLayout.getAvatar().setBackground(avatarBg);
                    break;
                }

                default:
                    break;
            }

        }

    }


    /**
     * <p>Send the image to be cropped in our {@link CropImage} Activity.</p>
     *
     * @param image
     *          {@link File}
     */
    protected void startCropImageActivity(File image) {

        try {
            Intent intent = new Intent(getActivity(), CropImage.class);

            intent.putExtra("source-image-path", image.getAbsolutePath());
            intent.putExtra("return-data", false);

            try {
                intent.putExtra("target-image-path", photoDir + File.separator + getPhotoFileName());
            } catch (Exception e) {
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

            startActivityForResult(intent, ACTION_CODE_CROP);

        } catch (Exception e) {
            Log.e(FRAGMENT_TAG, "Cannot crop image", e);
        }

    }



    /**
     * <p>Prompts the user to select a picture from within his phone's Gallery.</p>
     */
    private void onChooseAvatarFromGalleryClicked() {

        photoDir.mkdirs();

        Intent intent = new Intent(getActivity(), GalleryBucketsActivity.class);
        intent.putExtra("com.velvevel.talk.galleryBuckets.bucketType", 2);
        intent.putExtra("com.velvevel.talk.galleryBuckets.fileSelectionType", 2);
        startActivityForResult(intent, ACTION_CODE_GALLERY);
    }





    /**
     * <p>Prompts the user to capture a photo using his phone's Camera.</p>
     */
    private void onChooseAvatarFromCameraClicked() {

        photoDir.mkdirs();

        startTakePhotoActivity();
    }



    /**
     * <p>The {@link GroupChatActivityAddSubjectAndIconFragment}'s {@link ActivityCallbacks}</p>
     */
    private ActivityCallbacks viewListener = new ActivityCallbacks() {

        @Override
        public void showMessage(String subject) {

            // The conversation is created at once, but the follow-up work waits for its
            // StateListener.
            String id = AppContainer.getInstance().getConversationManager().createGroupConversation(subject, participants);

           final Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(id);

            conversation.addListener(new StateListener() {


                @Override
                public void onResume() {

                    // The upload is started with the temp file's path before the temp folder is
                    // deleted. With no avatar chosen, both steps are skipped.
                    if (photoFile != null) {

                        AppContainer.getInstance().getAvatarManager().uploadEncodedAvatar(getActivity(),
                                conversation.getConversationId(),
                                photoFile.getPath());

                        //Clean up the temporary avatar files
                        FileUtils.deleteRecursively(photoDir);
                    }

                    Intent intent = new Intent(getActivity(), NativeChatActivity.class);
                    intent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", conversation.getConversationId());
                    startActivity(intent);

                    // Finishing the host removes this creation screen, so going back from the chat
                    // does not return here.
                    getActivity().finish();
                }

                @Override
                public void onPause() {

                }

                @Override
                public void onStop() {

                }

                @Override
                public void onStart() {

                }
            });

        }

        @Override
        public void onFinished() {


            if (!ViewUtils.isActivityValid(getActivity())) return;

            // Builds the options each time the dialog is opened, so the delete entry only appears
            // while a cropped avatar is recorded.
            OptionsDialog.Builder conBuilder = new OptionsDialog.Builder(getActivity(), getString(R.string.group_chat_change_avatar_dialog_title));

            conBuilder.addItemWithColor(getString(R.string.group_chat_change_avatar_dialog_from_gallery), getActivity().getResources().getColorStateList(R.color.sel_text_color_black_white), new Runnable() {

                @Override
                public void run() {


                    if (!ViewUtils.isActivityValid(getActivity())) return;

                    PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();

                    // Both storage permissions must be held. Otherwise the dialog requests them
                    // with code 3, and onRequestPermissionsResult resumes the gallery pick.
                    if (!permissionManager.isPermissionGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        !permissionManager.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        permissionManager.showPermissionDialog(
                                GroupChatActivityAddSubjectAndIconFragment.this,
                                getActivity(),
                                true,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                new Drawable[]{getResources().getDrawable(R.drawable.storage)},
                                getString(R.string.storage_permission),
                                getString(R.string.storage_permission_settings),
                                3);
                    }
                    else {
                        onChooseAvatarFromGalleryClicked();
                    }

                }
            });

            conBuilder.addItemWithColor(getString(R.string.group_chat_change_avatar_dialog_from_camera), getActivity().getResources().getColorStateList(R.color.sel_text_color_black_white), new Runnable() {
                @Override
                public void run() {

                    if (!ViewUtils.isActivityValid(getActivity())) return;

                    PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();

                    // A missing camera permission is requested with code 10, which
                    // onRequestPermissionsResult matches to resume the camera pick.
                    if (!permissionManager.isPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {

                        permissionManager.showSinglePermissionDialog(
                                getFragment(),
                                getActivity(),
                                true,
                                Manifest.permission.CAMERA,
                                new Drawable[] {getResources().getDrawable(R.drawable.camera)},
                                getString(R.string.camera_permission),
                                getString(R.string.camera_permission_settings),
                                10);

                    } else {
                        onChooseAvatarFromCameraClicked();
                    }

                }
            });


            if (photoFile != null) {
                conBuilder.addItemWithColor(getString(R.string.group_chat_delete_avatar), getActivity().getResources().getColorStateList(R.color.sel_text_color_red_white), new Runnable() {
                    @Override
                    public void run() {

                        // Deleting the whole folder also removes any camera or crop leftovers. A
                        // later pick recreates it with mkdirs.
                        FileUtils.deletePathRecursively(photoDir.getPath());

                        photoFile = null;
                        avatar = null;

                        groupChatActivityAddSubjectAndIconLayout.getAvatar().setBackground(null);
                    }
                });
            }


            conBuilder.build().show();
        }


        @Override
        public void onBackButtonPressed() {

            getActivity().onBackPressed();
        }

    };





    /**
     * Must only be called after onCreateView, which creates the model.
     */
    public void updateModel(List<Participant> participants) {
        groupChatActivityAddSubjectAndIconModel.setMembers(participants, true);
    }



    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onDetach() {
        super.onDetach();

        // Temporary avatar files are removed when the fragment leaves its activity, whether or not
        // a group was created.
        FileUtils.deletePathRecursively(photoDir.getPath());
    }


    public TopBarLayout getTopBarLayout() {
        return groupChatActivityAddSubjectAndIconLayout.getTopBarLayout();
    }


    /**
     * A fixed name, so camera output, crop target and fallback write all use the same file and
     * each replaces the last.
     */
    private String getPhotoFileName() {
        return "temp.jpeg";
    }



    /**
     * The camera intent is given the shared temp file, and that file is cropped when the
     * ACTION_CODE_CAMERA result arrives. A device with no camera app gets a toast instead.
     */
    private void startTakePhotoActivity()
    {

        try
        {
            File photoFile = new File(photoDir, getPhotoFileName());
            Intent intentCamera = ScreenUtils.createCameraIntent(getActivity(), photoFile);

            startActivityForResult(intentCamera, ACTION_CODE_CAMERA);
        }
        catch (ActivityNotFoundException exception)
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.chat_send_file_from_camera_not_permited), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Passed as the fragment argument in the camera permission request, where this would refer to
     * the Runnable.
     */
    public Fragment getFragment() {
        return this;
    }
}
