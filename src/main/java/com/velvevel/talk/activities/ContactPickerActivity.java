/*
 * Lets the user pick a roster contact or an address-book contact, then either returns that choice
 * to the caller, opens the contact profile editor, or shares gallery media or text with the chosen
 * roster contact. onCreate reads the intent extras once into the share and add-phone flags and the
 * MIME type, and the view listener routes each tap according to those flags. Sharing first checks
 * storage permissions; when they are missing, a dialog is shown and its answer arrives in
 * onRequestPermissionsResult, which resumes the share with the remembered contact. Videos pass
 * through the trim screen and return through onActivityResult, which looks the contact up again
 * from clickedContactId, kept across recreation in the saved state. The contact list is rebuilt on
 * resume and on every roster or activity broadcast.
 */
package com.velvevel.talk.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.profile.EditContactProfileActivity;
import com.velvevel.talk.constants.Constants;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.ConversationManager;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.views.ContactListModel;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.webservice.AddressBookContact;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.views.ContactPickerLayout;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.trimmer.ActivityVideoTrim;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ContactPickerActivity extends WoowRootActivity {

    /**
     * Result extra holding the picked entry: the roster JID node for a roster contact, or the
     * address-book id for an address-book contact.
     */
    public static final String BUNDLE_OUTPUT_CONTACT = "picked_contact";

    /**
     * Result extra telling the caller how to read BUNDLE_OUTPUT_CONTACT: true for a roster contact
     * node, false for an address-book id.
     */
    public static final String BUNDLE_OUTPUT_IS_CONTACT = "picked_is_contact";
    /**
     * Input extra. When it is non-empty, a tap opens EditContactProfileActivity instead of
     * returning a result. Its mere presence, even as an empty string, also sets addPhoneToContact,
     * which changes which contacts are listed.
     */
    public static final String BUNDLE_PICKER_TYPE = "picker_type";
    /**
     * Optional input phone number, forwarded unchanged to the profile editor when that screen is
     * opened.
     */
    public static final String BUNDLE_INPUT_PHONE_NUMBER = "phone_number";

    /**
     * Input extra key for an ArrayList of shared media Uris. Its presence switches the picker into
     * image or video sharing mode.
     */
    public static String SHARE_IMAGES_VIA_YWM = "share_images_via_ywm";
    /**
     * Input extra key for shared plain text. Its presence switches the picker into text sharing
     * mode, unless image sharing is also set, which wins.
     */
    public static String SHARE_TEXT_VIA_YWM = "share_text_via_ywm";

    private static final String TAG = "RosterPickerActivity";

    private ContactListModel model;
    private ContactPickerLayout layout;
    /**
     * Bare JID of the last tapped roster contact. It is saved in the instance state because the
     * trim flow needs it after returning, both to look the contact up and to name the output file.
     */
    private String clickedContactId;

    /**
     * Rebuilds the whole list on each broadcast it is registered for in onResume.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.debug(TAG, "Got intent : " + intent.getAction());
            updateModel();
        }
    };

    /**
     * Set in onCreate from the presence of the extras, never changed afterwards.
     */
    private boolean shareImagesFromGallery = false;
    private boolean shareText = false;
    private boolean addPhoneToContact = false;

    /**
     * Reset to zero before each image batch and incremented by shareImageFromGallery for every
     * file it cannot resolve or rejects. Read after the loop to choose which error toast to show.
     */
    private int processingErrorsCount;

    /**
     * MIME type of the shared content. Video content goes through the trim screen
     * (started with ACTION_CODE_TRIM_VIDEO) before it is sent.
     */
    private String intentType;
    private static final int ACTION_CODE_TRIM_VIDEO = 1001;

    /**
     * Last tapped entity, kept so the permission result callback can resume the same share after
     * the permission dialog interrupts the flow.
     */
    private ChatEntity contact;

    /**
     * Routes a tap according to the mode flags. Roster contacts can be shared with, returned or
     * edited, while address-book contacts can only be returned or edited.
     */
    private ContactPickerLayout.ViewListener viewListener = new ContactPickerLayout.ViewListener() {
        @Override
        public void onContactSelected(ChatEntity contact) {
            ContactPickerActivity.this.contact = contact;
            if (contact instanceof ContactEntry){
                // Check if conversation supports messaging and show it according with capabilities validation
                ConversationManager conversationManager = AppContainer.getInstance().getConversationManager();
                ContactEntry contactInfo = (ContactEntry)contact;

                // A roster contact whose conversation is not writable stops the flow here with a
                // toast. Nothing is returned and the picker stays open.
                Conversation conversation = conversationManager.getConversation(
                        contactInfo.getRosterItem().getJid().getBareJid());

                if (conversation.getAccessState() != Conversation.ConversationAccessState.CAN_WRITE){
                    Toast.makeText(ContactPickerActivity.this, getString(R.string.chat_message_was_removed_info_should_reconnect_to_continue), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The node (local part) is what a plain pick returns, while the bare JID is stored
                // for the sharing and trim flows.
                String contactName = ((ContactEntry)contact).getRosterItem().getJid().getNode();
                clickedContactId = ((ContactEntry)contact).getRosterItem().getJid().getBareJid();

                // Image sharing is checked before text sharing, so when both extras are present
                // only the images are offered.
                if (shareImagesFromGallery){
                    PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();

                    // Both storage permissions are required. If either is missing, the dialog is
                    // shown with request code 8 and the share restarts from
                    // onRequestPermissionsResult instead of here.
                    if (!permissionManager.isPermissionGranted(ContactPickerActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE) || !permissionManager.isPermissionGranted(ContactPickerActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){

                        permissionManager.showPermissionDialog(null,ContactPickerActivity.this,false,new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},new Drawable[]{getResources().getDrawable(R.drawable.storage)},
                                getString(R.string.storage_permission),getString(R.string.storage_permission_settings),8);

                        return;
                    }
                    // The return keeps the plain pick result below from also being set.
                    shareImagesViaYWM(contact);
                    return;
                } else if (shareText) {
                    PermissionDialogManager permissionManager = AppContainer.getInstance().getPermissionDialogManager();
                    // Same permission gate as for images, but request code 9 makes the permission
                    // result resume the text share instead.
                    if (!permissionManager.isPermissionGranted(ContactPickerActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE) || !permissionManager.isPermissionGranted(ContactPickerActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        permissionManager.showPermissionDialog(null, ContactPickerActivity.this, false, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Drawable[]{getResources().getDrawable(R.drawable.storage)},
                                getString(R.string.storage_permission), getString(R.string.storage_permission_settings), 9);

                        return;
                    }
                    shareTextViaYWM(contact);
                } else {
                    // A non-empty picker type sends the user to the profile editor with the
                    // contact's bare JID. That screen's RESULT_OK finishes this picker in
                    // onActivityResult under request code 5565.
                    if (getIntent() != null && getIntent().getExtras() != null &&
                            getIntent().getExtras().getString(BUNDLE_PICKER_TYPE) != null && !getIntent().getExtras().getString(BUNDLE_PICKER_TYPE).equals("")) {
                        Intent intent = new Intent(ContactPickerActivity.this, EditContactProfileActivity.class);
                        intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", ((ContactEntry) contact).getRosterItem().getJid().getBareJid());

                        if (getIntent().getExtras().get(BUNDLE_INPUT_PHONE_NUMBER) != null) {
                            intent.putExtra(BUNDLE_INPUT_PHONE_NUMBER, getIntent().getExtras().getString(BUNDLE_INPUT_PHONE_NUMBER));
                        }

                        startActivityForResult(intent, 5565);
                        return;
                    }
                    // Plain pick: the caller gets the contact node and a true contact flag, then
                    // the picker closes.
                    Intent result = new Intent();
                    result.putExtra(BUNDLE_OUTPUT_IS_CONTACT, true);
                    result.putExtra(BUNDLE_OUTPUT_CONTACT, contactName);
                    ContactPickerActivity.this.setResult(RESULT_OK, result);
                    ContactPickerActivity.this.finish();
                }
            } else if (contact instanceof AddressBookContact) {
                String id = ((AddressBookContact)contact).getId();

                // Address-book entries are only listed when not sharing, so this branch only
                // covers the editor and plain pick paths.
                String pickerType = getIntent().getExtras().getString(BUNDLE_PICKER_TYPE);
                if (pickerType != null && !pickerType.equals("")) {
                    Intent intent = new Intent(ContactPickerActivity.this, EditContactProfileActivity.class);
                    // Marks the id passed to the editor as an address-book id rather than a roster
                    // JID.
                    intent.putExtra("FriendProfileActivity.BUNDLE_ADDRESSBOOK", true);

                    if (getIntent().getExtras().get(BUNDLE_INPUT_PHONE_NUMBER) != null){
                        intent.putExtra(BUNDLE_INPUT_PHONE_NUMBER, getIntent().getExtras().getString(BUNDLE_INPUT_PHONE_NUMBER));
                    }

                    intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", ((AddressBookContact) contact).getId());
                    startActivityForResult(intent, 5565);
                    return;

                }
                // Plain pick of an address-book entry returns its id with a false contact flag.
                Intent result = new Intent();
                result.putExtra(BUNDLE_OUTPUT_IS_CONTACT, false);
                result.putExtra(BUNDLE_OUTPUT_CONTACT, id);
                ContactPickerActivity.this.setResult(RESULT_OK, result);
                ContactPickerActivity.this.finish();
            }
        }

        @Override
        public void onBackClicked() {
            ContactPickerActivity.this.finish();
        }
    };

    /**
     * Asks for confirmation, naming the contact, and sends the text from the intent only when OK
     * is pressed. Cancel just closes the dialog and leaves the picker open.
     */
    private void shareTextViaYWM(final ChatEntity contact){
        final String text = getIntent().getExtras().getString(ContactPickerActivity.SHARE_TEXT_VIA_YWM);

        new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
                getString(R.string.app_name),
                String.format(getString(R.string.share_text_with_ywm_confirmation_message), contact.getNameToShow()))
                .setPositiveButton(getString(R.string.general_ok), new Runnable() {
                    @Override
                    public void run() {
                        shareText(contact, text);
                    }
                }).setNegativeButton(getString(R.string.general_cancel), null).build().show();
    }

    /**
     * Shows a singular or plural confirmation depending on the number of Uris. The format string
     * receives the count first and the contact name second.
     */
    private void shareImagesViaYWM(final ChatEntity contact){
        final ArrayList<Uri> imageUris = getIntent().getExtras().getParcelableArrayList(SHARE_IMAGES_VIA_YWM);
        String messageToShow = imageUris.size() > 1 ? getString(R.string.share_images_with_ywm_confirmation_message) :
                getString(R.string.share_image_with_ywm_confirmation_message);

        new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
                getString(R.string.app_name),
                String.format(messageToShow, imageUris.size(), contact.getNameToShow()))
                .setPositiveButton(getString(R.string.general_ok), new Runnable() {
                    @Override
                    public void run() {
                        // For video MIME types only the first Uri is used, and it goes to the trim
                        // screen, which continues the flow through onActivityResult.
                        if (intentType != null && intentType.startsWith("video/")){
                            // Go to Video Trim activity, and it will keep the flow
                            trimVideo(imageUris.get(0), clickedContactId, contact.getNameToShow());
                        } else {
                            // Share the images
                            processingErrorsCount = 0;
                            // Files are handled one by one on this thread. The index and the total
                            // let shareImageFromGallery open the chat only on the last file: with
                            // 3 Uris, only the call with index 2 starts the chat activity.
                            for (int i = 0; i < imageUris.size(); i++) {
                                shareImageFromGallery(contact, imageUris.get(i), null, i, imageUris.size());
                            }

                            // Error toasts: one file that failed uses the one-of-one text; several
                            // files with exactly one failure use the one-of-many text; with 4
                            // files and 2 failures the plural text is shown.
                            if (imageUris.size() == 1 && processingErrorsCount > 0){
                                Toast.makeText(ContactPickerActivity.this, getString(R.string.share_images_with_ywm_error_processing_file_one_of_one), Toast.LENGTH_LONG).show();
                            }

                            if (imageUris.size() > 1 && processingErrorsCount > 0){
                                if (processingErrorsCount == 1){
                                    Toast.makeText(ContactPickerActivity.this, getString(R.string.share_images_with_ywm_error_processing_file_one_of_many), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(ContactPickerActivity.this, getString(R.string.share_images_with_ywm_error_processing_files), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                }).setNegativeButton(getString(R.string.general_cancel), null).build().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When forwardToOtherScreens returns true for this intent, the picker finishes without
        // building any view.
        if (forwardToOtherScreens(getIntent())){
            finish();
            return;
        }

        // The model is attached before content is set, and it is first filled in onResume.
        model = new ContactListModel();
        layout = (ContactPickerLayout) View.inflate(this, R.layout.activity_contact_picker, null);

        layout.setViewListener(viewListener);
        layout.setModel(model);

        setContentView(layout);

        // The flags depend only on whether each extra exists, not on its content, so an empty text
        // string still selects text sharing.
        shareImagesFromGallery = getIntent().getExtras().getParcelableArrayList(SHARE_IMAGES_VIA_YWM) != null;
        shareText = getIntent().getExtras().getString(SHARE_TEXT_VIA_YWM) != null;
        addPhoneToContact = getIntent().getExtras().getString(BUNDLE_PICKER_TYPE) != null;

        // MIME type of the incoming intent, later tested for a video/ prefix.
        intentType = getIntent().getType();

        // Restores the last tapped JID so a trim result that arrives after recreation can still
        // find its contact.
        if (savedInstanceState != null) {
            clickedContactId = savedInstanceState.getString(BUNDLE_OUTPUT_CONTACT);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int aRequestCode,
            String[] aPermissions,
            int[] aGrantResults) {
        super.onRequestPermissionsResult(aRequestCode, aPermissions, aGrantResults);

        // Results are stored and the permission dialog is dismissed before dispatch, so this
        // happens whether or not the permissions were granted.
        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(aPermissions, aGrantResults);
        ViewUtils.dismissPermissionDialog();
        switch (aRequestCode) {
            case 8: {

                // Only the first grant result decides, which matches READ_EXTERNAL_STORAGE, the
                // first entry in the requested array. The preference is set to true as soon as any
                // result arrives, whether granted or not.
                if (aGrantResults.length > 0) {
                    PreferenceUtils.setBoolean(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    boolean permissionsGranted = aGrantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (permissionsGranted) {
                        // Resumes the image share with the contact remembered when the dialog was
                        // shown.
                        shareImagesViaYWM(contact);
                    }
                }

                break;
            }
            case 9: {

                if (aGrantResults.length > 0) {
                    PreferenceUtils.setBoolean(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    boolean permissionsGranted = aGrantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (permissionsGranted) {
                        // Resumes the text share in the same way.
                        shareTextViaYWM(contact);
                    }
                }

                break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the output key only as a storage slot; it is read back in onCreate and
        // onRestoreInstanceState.
        outState.putString(BUNDLE_OUTPUT_CONTACT, clickedContactId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            clickedContactId = savedInstanceState.getString(BUNDLE_OUTPUT_CONTACT);
        }
    }

    private void updateModel() {
        List<String> groupTexts = new ArrayList<>();
        // The group names are copied while holding the lock on the shared list, so the copy does
        // not iterate it while it changes.
        synchronized (AppContainer.getInstance().getContactManager().getGroupNames()) {
            groupTexts.addAll(AppContainer.getInstance().getContactManager().getGroupNames());
        }

        List<ChatEntity> items = new ArrayList<>();

        // Add-phone mode and the other modes pass different filter flags to getContacts. Each mode
        // then drops one section heading: "Groups" here, "Pending friend requests" in the other
        // branch.
        if (this.addPhoneToContact){
            items.addAll(AppContainer.getInstance().getContactManager().getContacts(true, true, false, true, false));

            if (groupTexts.contains("Groups")){
                groupTexts.remove("Groups");
            }
        } else {
            items.addAll(AppContainer.getInstance().getContactManager().getContacts(true, false, true, false, false));

            if (groupTexts.contains("Pending friend requests")){
                groupTexts.remove("Pending friend requests");
            }
        }

        // Address-book contacts are added only when not sharing, since the share paths act only on
        // roster entries.
        if (!shareImagesFromGallery && !shareText) {
            items.addAll(AppContainer.getInstance().getContactManager().getAddressBookContacts().getContacts());
        }

        // The cast holds because items was created as an ArrayList.
        model.setContacts((ArrayList<ChatEntity>)items, new boolean[] {true});
    }

    @Override
    public void onBackPressed() {
        // A first back press closes an open search field; only when hideSearch reports nothing to
        // close does the activity go back.
        if (!layout.hideSearch()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Adapter notifications are re-enabled and the list is refreshed before listening again,
        // so changes made while paused still show.
        if (layout != null) {
            layout.enableAdapterNotify();
        }

        updateModel();
        AppUtils.registerAppReceiver(this, receiver, new IntentFilter("com.velvevel.talk.android.ROSTER_CHANGED"));
        AppUtils.registerAppReceiver(this, receiver, new IntentFilter("com.velvevel.talk.android.ACTIVITY_CHANGED"));

        super.onResume();
    }

    @Override
    protected void onPause() {
        if (layout != null) {
            layout.disableAdapterNotify();
        }

        // Matches the registration in onResume, so broadcasts stop reaching the picker while it is
        // paused.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes either a content Uri from the gallery or an already known file path from the trim
     * screen; with neither it does nothing. Only roster contacts are handled.
     */
    private void shareImageFromGallery(ChatEntity contact, Uri uri, String path, int fileIndex, int totalFiles) {
        if (uri == null && TextUtils.isEmpty(path)){
            return;
        }

        if (contact instanceof ContactEntry){
            String realPath = null;
            if (!TextUtils.isEmpty(path)){
                realPath = path;
            } else {
                try {
                    // Path resolution order: resolve the Uri directly; if that gives nothing,
                    // convert it to a media Uri and retry. A SecurityException also triggers the
                    // media Uri retry, and any other failure counts as a processing error.
                    realPath = FileUtils.getPath(this, uri);
                    if (TextUtils.isEmpty(realPath)){
                        uri = FileUtils.toMediaUri(uri);
                        realPath = FileUtils.getPath(this, uri);
                    }
                } catch (SecurityException e){
                    // Retry with the converted URI
                    try {
                        uri = FileUtils.toMediaUri(uri);
                        realPath = FileUtils.getPath(this, uri);
                    } catch (Exception ex){
                        processingErrorsCount ++;
                        return;
                    }
                } catch (Exception e) {
                    processingErrorsCount ++;
                    return;
                }

                // A shared file that cannot be resolved, or that resolves into this app's own data
                // directory, is counted as a processing error and is not sent.
                if (TextUtils.isEmpty(realPath) || isInsideAppDataDir(realPath)){
                    processingErrorsCount ++;
                    return;
                }
            }


            // Nothing is sent unless checkCanWrite accepts the contact's conversation.
            if (AppContainer.getInstance().getConversationManager().checkCanWrite(this, ((ContactEntry)contact).getRosterItem().getJid().getBareJid(), true)) {
                String contactUsername = ((ContactEntry)contact).getRosterItem().getJid().getBareJid();

                // An active or pending private session has to be in a sendable state. An ambiguous
                // or outside-started session, or a negotiation in progress, stops the send with a
                // toast without counting a processing error.
                if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(contactUsername) || AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(contactUsername) != null){
                    // The active session is preferred, and the pending one is used when there is
                    // no active session.
                    PrivateChat conversation = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(contactUsername);

                    if (conversation == null){
                        conversation = AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(contactUsername);
                    }

                    if (conversation.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
                            conversation.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
                        // Don't let send messages if we started contact outside
                        // or if has an ambiguity
                        Toast.makeText(this, R.string.chat_private_mdl_ambiguous_title, Toast.LENGTH_LONG).show();
                        return;
                    } else if (conversation.getStatus() == PrivateChat.ChatStatus.PENDING) {
                        // Show message that negotiation is in progress
                        Toast.makeText(this, com.velvevel.talk.R.string.chat_private_chat_negotiation_in_progress, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // The regular conversation supplies the id the file is sent to.
                Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(
                        ((ContactEntry)contact).getRosterItem().getJid().getBareJid());

                AppContainer.getInstance().getFileManager().sendLocalFile(this,
                        conversation.getConversationId(), realPath,
                        true, 500L, false, false, false, null);

                if (fileIndex == totalFiles - 1){
                    // Redirect to chat activity to send the files
                    Intent chatIntent = new Intent(this, NativeChatActivity.class);
                    chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    chatIntent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", ((ContactEntry)contact).getRosterItem().getJid().getBareJid());
                    chatIntent.putExtra("NativeChatActivity.IS_FROM_SHARE_VIA", true);
                    // The chat screen receives the total file count, including files that failed
                    // earlier in the batch.
                    chatIntent.putExtra("NativeChatActivity.BUNDLE_SHARE_VIA_FILE_COUNT", totalFiles);
                    startActivity(chatIntent);

                    ContactPickerActivity.this.finish();
                }
            }
        }
    }

    /**
     * Does nothing when the text is null or the contact is not a roster entry.
     */
    private void shareText(ChatEntity contact, String text) {
        if (text != null && contact instanceof ContactEntry){
            String contactUsername = ((ContactEntry)contact).getRosterItem().getJid().getBareJid();

            // Same private session gate as for files: ambiguous, outside-started or negotiating
            // sessions block the send with a toast.
            if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(contactUsername) || AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(contactUsername) != null){
                PrivateChat conversation = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(contactUsername);

                if (conversation == null){
                    conversation = AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(contactUsername);
                }

                if (conversation.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
                        conversation.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
                    // Don't let send messages if we started contact outside
                    // or if has an ambiguity
                    Toast.makeText(this, R.string.chat_private_mdl_ambiguous_title, Toast.LENGTH_LONG).show();
                    return;
                } else if (conversation.getStatus() == PrivateChat.ChatStatus.PENDING) {
                    // Show message that negotiation is in progress
                    Toast.makeText(this, com.velvevel.talk.R.string.chat_private_chat_negotiation_in_progress, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(
                    ((ContactEntry)contact).getRosterItem().getJid().getBareJid());

            if (AppContainer.getInstance().getConversationManager().checkCanWrite(this, ((ContactEntry)contact).getRosterItem().getJid().getBareJid(), true)) {
                try {
                    // The event is stamped with the current time, the conversation id and the
                    // user's own username with domain, and starts as UNCONFIRMED until the
                    // confirmation manager handles it.
                    MessageEvent messageToSend =
                            new MessageEvent(
                                    null,
                                    ChatEvent.EventType.MESSAGE,
                                    Calendar.getInstance().getTime(),
                                    conversation.getConversationId(),
                                    AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
                                    text,
                                    ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
                                    null, null);

                    // Send the message
                    AppContainer.getInstance().getConfirmationManager().sendEvent(messageToSend, messageToSend, null);

                    // Open the chat with this contact
                    Intent chatIntent = new Intent(this, NativeChatActivity.class);
                    // CLEAR_TOP reuses an existing chat activity in the task and closes the
                    // screens above it.
                    chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    chatIntent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", ((ContactEntry)contact).getRosterItem().getJid().getBareJid());
                    startActivity(chatIntent);

                    ContactPickerActivity.this.finish();
                } catch (TalkException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == ACTION_CODE_TRIM_VIDEO){
            // This will be called by video trim, after it's operation

            if (resultCode == RESULT_OK){
                // The trim screen reports whether it produced a new file; if not, the original
                // source path is sent instead.
                final boolean isTrimmedVideo = data.getBooleanExtra("is_trimmed", false);
                final String path;
                if (isTrimmedVideo){
                    // If it is a trimmed video, use that extra to show the file to be sent
                    path = data.getStringExtra("dst_video_path");
                } else {
                    // Otherwise, use the original video
                    path = data.getStringExtra("src_video_path");
                }

                // Get the contact based on contact ID, so we can call for the sendFile method
                AppContainer.getInstance().getContactManager().getUserContact(
                        clickedContactId, new boolean[]{true}).setCallback(new Callback2<Participant>() {
                    @Override
                    public void accept(Participant aResult) {
                        if (aResult instanceof ContactEntry){
                            // The trimmed or original video goes through the single-file path with
                            // index 0 of 1, so the chat opens once it is sent.
                            shareImageFromGallery(aResult, null, path, 0 , 1);
                        } else {
                            ContactPickerActivity.this.finish();
                        }
                    }
                });
            } else {
                // Get the contact based on contact ID, so we can open Chat Activity
                AppContainer.getInstance().getContactManager().getUserContact(
                        clickedContactId, new boolean[]{true}).setCallback(new Callback2<Participant>() {
                    @Override
                    public void accept(Participant aResult) {
                        if (aResult instanceof ContactEntry){
                            // If not ok, but we know the contact, open that chat
                            Intent chatIntent = new Intent(ContactPickerActivity.this, NativeChatActivity.class);
                            chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            chatIntent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", ((ContactEntry)aResult).getRosterItem().getJid().getBareJid());
                            startActivity(chatIntent);

                            ContactPickerActivity.this.finish();
                        } else {
                            ContactPickerActivity.this.finish();
                        }
                    }
                });
            }
        } else if (requestCode == 5565 && resultCode == RESULT_OK){
            ContactPickerActivity.this.finish();
        }
    }

    /**
     * Resolves the shared video to a real file path, checks it, and starts the trim screen with
     * the source path, the output directory, a unique output name and a title carrying the contact
     * name.
     */
    private void trimVideo(Uri uri, String clickedContactId, String contactName) {
        String src_path = null;

        try {
            // First attempt
            src_path = FileUtils.getPathFromIntent(this, 0, new Intent().setData(uri));
            if (TextUtils.isEmpty(src_path)){
                // Second attempt
                src_path = FileUtils.getPathFromIntent(this, 0, new Intent().setData(FileUtils.toMediaUri(uri)));
            }
            if (TextUtils.isEmpty(src_path)){
                // Third and last attempt
                src_path = FileUtils.getPath(this, uri);
            }

        } catch (SecurityException sEx){
            try {
                src_path = FileUtils.getPathFromIntent(this, 0, new Intent().setData(FileUtils.toMediaUri(uri)));
            } catch (SecurityException securityException){
                src_path = FileUtils.getPath(this, uri);
            }
        } catch (IllegalArgumentException iae) {
            src_path = FileUtils.getPath(this, uri);
        }

        if (TextUtils.isEmpty(src_path)) {
            // Show that the path could not be obtained
            Toast.makeText(this, getString(R.string.chat_file_to_send_invalid), Toast.LENGTH_SHORT).show();
            return;
        }

        // A resolved path must point to an existing file outside this app's data directory,
        // otherwise an invalid-file toast is shown and nothing starts.
        File checkFile = new File(src_path);
        if (!checkFile.exists() || isInsideAppDataDir(src_path)){
            // Show that the path could not be obtained
            Toast.makeText(this, getString(R.string.chat_file_to_send_invalid), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent toVideoTrim = new Intent(this, ActivityVideoTrim.class);

        toVideoTrim.putExtra("src_video_path", src_path);
        toVideoTrim.putExtra("dst_video_file_dir", Constants.VIDEO_DIRECTORY);
        // The output name is made unique inside the video directory and built from the contact
        // JID.
        toVideoTrim.putExtra("dst_video_file_name", FileUtils.createUniqueFileName(Constants.VIDEO_DIRECTORY, clickedContactId));
        toVideoTrim.putExtra("title_text", String.format(getString(R.string.video_trim_screen_title), contactName));
        startActivityForResult(toVideoTrim, ACTION_CODE_TRIM_VIDEO);
    }

    /**
     * Decides whether a path lies within the app's data directory by comparing canonical paths,
     * which resolve ".." segments and symbolic links. Adding the separator before the prefix test
     * means, for a data directory ending in "pkg", that "pkg/files/a.jpg" matches while a sibling
     * "pkg2/a.jpg" does not.
     */
    private boolean isInsideAppDataDir(String path) {
        try {
            String canonical = new File(path).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be canonicalized is treated as inside, so callers reject it.
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added, yet returning true still lets the (empty) options menu be shown.
        return true;
    }

    // Property getters and setters

    public ContactListModel getModel() {
        return model;
    }

    public void setModel(ContactListModel model) {
        this.model = model;
    }

    public ContactPickerLayout getLayout() {
        return layout;
    }

    public void setLayout(ContactPickerLayout layout) {
        this.layout = layout;
    }
}
