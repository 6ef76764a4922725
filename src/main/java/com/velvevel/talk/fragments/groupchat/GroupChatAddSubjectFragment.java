/*
 * Collects a subject and an optional avatar for a new group, using the participant list taken from
 * GroupChatActivity. The avatar comes from the photo picker or the camera, and both paths go
 * through cropImage; the crop result is decoded into a small bitmap shown on the layout. Camera
 * output, crop input and crop output share one fixed file in tempDir, so each new photo replaces
 * the last. When the layout calls showMessage with a subject, the group conversation is created;
 * once it reports resume, the avatar is uploaded, the temp folder removed and the chat opened.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.velvevel.cropper.CropImage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.groupchat.GroupChatActivity;
import com.velvevel.talk.cache.BitmapUtils;
import com.velvevel.talk.fragments.NetworkStatusFragment;
import com.velvevel.talk.interfaces.ActivityCallbacks;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.pojos.groupchat.GroupMemberList;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.StateListener;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.groupchat.GroupChatActivityAddSubjectAndIconLayout;
import com.torlarex.storagelib.AppStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupChatAddSubjectFragment extends NetworkStatusFragment {

  private GroupMemberList groupChatModel;
  private List<Participant> participants = new ArrayList<>();
  private GroupChatActivityAddSubjectAndIconLayout addSubjectIconLayout;

  /**
   * Private app-storage folder for the single temp image. It is created on demand before each
   * capture or pick, and deleted by the delete option, on detach and after upload.
   */
  private File tempDir = new File(WoowApplication.getInstance().getFilesDir() + "/.temp_gc_avatars");
  /**
   * Scaled-down copy shown on the layout; the delete option clears it together with avatarFile.
   */
  private Bitmap avatarBitmap = null;
  /**
   * Set only when a crop result arrives. A non-null value enables the delete option and makes the
   * conversation listener upload the file.
   */
  private File avatarFile = null;

  /**
   * One fixed name shared by camera output, crop input and crop output, so each new photo
   * overwrites the previous one.
   */
  private String getTempFileName() {
    return "temp.jpeg";
  }

  /**
   * Result callback of photoPicker. A null uri means the picker closed without a choice, so
   * nothing is cropped.
   */
  private void onPhotoPicked(Uri uri) {
    if (uri != null) {
      cropImage(uri);
    } else {
      Log.d("PhotoPicker", "No media selected");
    }
  }

  public static GroupChatAddSubjectFragment newInstance() {
    return new GroupChatAddSubjectFragment();
  }
  /**
   * Registered in a field initializer because the Activity Result API requires registration before
   * the fragment reaches the started state. Results arrive in onPhotoPicked.
   */
  ActivityResultLauncher<PickVisualMediaRequest> photoPicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri-> onPhotoPicked(uri));

  /**
   * mkdirs is needed because an earlier delete or detach may have removed the folder; it does
   * nothing when the folder exists.
   */
  private void startCameraCapture(){
    tempDir.mkdirs();
    launchCameraIntent();
  }

  private void launchGalleryPicker(){
    tempDir.mkdirs();
    photoPicker.launch(new PickVisualMediaRequest.Builder()
      .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
      .build());
  }

  /**
   * Request code 5 sends the result to the camera branch of onActivityResult, which reads the
   * image back from this same temp file. If no app can handle the capture intent, a toast is shown
   * instead.
   */
  private void launchCameraIntent(){
    try {
      File tempFile = new File(tempDir, getTempFileName());
      startActivityForResult(
        DeviceUtils.buildImageCaptureIntent(getActivity(), tempFile),
        5
      );
    } catch (ActivityNotFoundException ex) {
      Toast.makeText(getActivity(), getResources().getString(R.string.no_camera_apps), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Callbacks the layout invokes: onFinished opens the photo options, showMessage creates the
   * conversation and onBackButtonPressed forwards back to the activity.
   */
  private ActivityCallbacks viewListener = new ActivityCallbacks() {

    @Override
    public void onFinished() {
      // Skips the dialog when UiUtils reports the activity inactive. Each item checks again
      // because it runs later, after the user taps.
      if(UiUtils.isActivityActive(getActivity())) {
        OptionsDialog.Builder builder = new OptionsDialog.Builder(getActivity(), getString(R.string.photo_options_chat_nickname));

        builder.addItemWithColor(getString(R.string.photo_options_gallery),
          getActivity().getResources().getColorStateList(R.color.action_color)
          , new Runnable() {

            @Override
            public void run() {
              if(!UiUtils.isActivityActive(getActivity())) {
                return;
              }
              launchGalleryPicker();
            }
          });

        builder.addItemWithColor(getString(R.string.photo_options_camera),
          getActivity().getResources().getColorStateList(R.color.action_color)
          , new Runnable() {

            @Override
            public void run() {
              if(!UiUtils.isActivityActive(getActivity())) {
                return;
              }

              PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();

              // Without camera permission, the dialog requests it with code 10.
              // onRequestPermissionsResult starts the capture once the permission is granted, so
              // no capture starts here.
              if (!permissionManager.isPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {
                permissionManager.showSinglePermissionDialog(getFragment(), getActivity(), true,
                  Manifest.permission.CAMERA, new Drawable[]{getResources().getDrawable(R.drawable.ic_camera)},
                  getString(R.string.camera_permission_popup_title), getString(R.string.camera_permission_popup_content),
                  10);
              } else {
                startCameraCapture();
              }

            }
          });

        // Delete is offered only once a cropped avatar exists. It removes the temp folder and
        // clears both avatar fields and the preview.
        if (avatarFile != null)
          builder.addItemWithColor(getString(R.string.photo_options_delete),
            getActivity().getResources().getColorStateList(R.color.status_red),
            new Runnable() {
              @Override
              public void run() {
                FileUtils.deletePathRecursively(tempDir.getPath());
                avatarFile = null;
                avatarBitmap = null;
                addSubjectIconLayout.getAvatar().setBackground(null);
              }
            });

        builder.build().show();

      }
    }

    @Override
    public void showMessage(final String subject) {
      // Creates the group with the given subject and the participants read in onCreate, then looks
      // the conversation up by the returned id so it can wait on its state.
      final String conversationId = AppContainer.getInstance().getConversationManager().createGroupConversation(subject, participants);

      final Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(conversationId);
      conversation.addListener(new StateListener() {

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onPause() {
        }

        // Only this callback acts. Any avatar is uploaded under the conversation id before the
        // temp folder is deleted; then the chat screen opens and this activity finishes.
        @Override
        public void onResume() {
          if(avatarFile!=null) {
            AppContainer.getInstance().getAvatarManager().uploadEncodedAvatar(getActivity(), conversation.getConversationId(), avatarFile.getPath());
            FileUtils.deleteRecursively(tempDir);
          }
          Intent intent = new Intent(getActivity(), ChatActivity.class);
          intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", conversation.getConversationId());
          startActivity(intent);
          getActivity().finish();
        }

      });

    }

    @Override
    public void onBackButtonPressed() {
      getActivity().onBackPressed();
    }
  };

  public TopBarLayout getTopBarLayout(){
    return addSubjectIconLayout.getTopBarLayout();
  }

  /**
   * Starts the cropper with request code 6, asking for a square 1:1 crop scaled to 350 by 350 and
   * written to the temp file. Any failure while building or launching the intent is only logged,
   * and the avatar stays unchanged.
   */
  protected void cropImage(Uri imageData){
    try {
      final Intent intent = new Intent(getActivity(), CropImage.class);
      intent.putExtra("source-image-uri", imageData.toString());
      intent.putExtra("return-data", false);
      try {
        // If building the target path throws, the cropper is asked to return the image in the
        // result data instead; the data branch of onActivityResult handles that case.
        intent.putExtra("target-image-path", tempDir + File.separator + getTempFileName());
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

      startActivityForResult(intent, 6);
    } catch (Exception e) {
      Log.e("GCAddSubjectIconFrag", "Cannot crop image", e);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The cast requires the host to be GroupChatActivity. The list is read once here and used both
    // for the member model and for creating the conversation.
    participants = ((GroupChatActivity)getActivity()).getParticipants();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A fresh model is built each time the view is created and filled from participants below, so
    // a recreated view shows the same members.
    groupChatModel = new GroupMemberList();
    addSubjectIconLayout = (GroupChatActivityAddSubjectAndIconLayout) View.inflate(getActivity(), R.layout.group_chat_add_subject_icon_fragment, null);
    addSubjectIconLayout.setModel(groupChatModel);
    addSubjectIconLayout.setViewListener(viewListener);

    updateParticipants(participants);

    return addSubjectIconLayout;
  }

  /**
   * Replaces the model's members. It needs groupChatModel, which exists only after onCreateView.
   */
  public void updateParticipants(List<Participant> participants) {
    groupChatModel.setMembers(participants, true);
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
    // Removes any leftover temp image when the fragment leaves its activity, whether or not a
    // conversation was created.
    FileUtils.deletePathRecursively(tempDir.getPath());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results are ignored when the activity is inactive or the result is not RESULT_OK.
    if (!UiUtils.isActivityActive(getActivity())) {
      return;
    }

    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    // Built before the switch because both the camera and the crop branch expect their output at
    // this path. Only a finished crop makes it the avatar.
    File resultFile = new File(tempDir, getTempFileName());

    switch (requestCode) {
      case 5: {
        // The camera wrote into resultFile, so the cropper reads and writes the same file.
        Uri imageUri = Uri.fromFile(resultFile);
        cropImage(imageUri);
        break;
      }
      case 6: {
        avatarFile = resultFile;
        // Preview size is 50dp converted to pixels; for example, density 2.0 gives 100 and density
        // 3.0 gives 150.
        int proposedHeight = (int) (50 * this.getActivity().getResources().getDisplayMetrics().density); //50dp
        if (data.getExtras() != null && data.hasExtra("target-image-path")) {
          /* Target path is present. No need to process data. */
          avatarBitmap = BitmapUtils.decodeFile(getActivity(), data.getExtras().get("target-image-path").toString(),
                proposedHeight, proposedHeight, false, true, false, true, false, false);
        } else if (data.hasExtra("data")) {
          /* Target path is not present. Process buffered data. */
          Bitmap imageData = data.getParcelableExtra("data");
          // The returned bitmap is saved as JPEG at quality 40 to avatarFile, which gives the
          // later upload a file path. It is then decoded back at preview size.
          ByteArrayOutputStream out = new ByteArrayOutputStream();

          imageData.compress(Bitmap.CompressFormat.JPEG, 40, out);

          try {
            // The parent folder may not exist on this path, so it is created before the write.
            if (avatarFile.getParent() != null)
              avatarFile.getParentFile().mkdirs();

            FileOutputStream fos = new FileOutputStream(avatarFile);
            fos.write(out.toByteArray());
            fos.flush();
            fos.close();
          } catch (IOException e) {
            e.printStackTrace();
          }

          avatarBitmap = BitmapUtils.decodeFile(getActivity(), avatarFile.getPath(), proposedHeight, proposedHeight,
            false, true, false, true, false, false);
        }

        // When decoding yields null, the previous preview is left untouched.
        if (avatarBitmap == null)
          return;

        final BitmapDrawable drawable = new BitmapDrawable(getResources(), avatarBitmap);
        addSubjectIconLayout.getAvatar().setBackground(drawable);

      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // All results go to the permission manager first, whatever the request code.
    AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);

    switch (requestCode) {
      case 10: {
        boolean isGranted = false;
        // An empty result array, as when the request is interrupted, records nothing and starts no
        // capture.
        if (grantResults.length > 0) {
          if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            isGranted = true;
          }
          // The outcome is stored under the camera flag, so a denial is recorded too.
          AppStorage.getInstance().getFlagPrefsStore().setBoolean("camera", isGranted);

          if (isGranted) {
            startCameraCapture();
          }
        }
        break;
      }
    }
  }

  /**
   * Returns the fragment itself. The camera Runnable needs this, because inside it this refers to
   * the Runnable.
   */
  public Fragment getFragment(){
    return this;
  }
}
