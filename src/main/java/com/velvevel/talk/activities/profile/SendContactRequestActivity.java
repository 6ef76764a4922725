/*
 * Shows a contact-request form for the contact whose id arrives in the launching intent, and fills
 * the layout with that contact's profile both at once and again when the deferred lookup
 * completes. The layout's listener can cancel, open AddProfileActivity with the typed message, or
 * send the request through the subscription manager. Sending returns result 1233 and, when the
 * intent also carries a conversation id, reopens ChatActivity for that conversation. A 1232 result
 * from AddProfileActivity is forwarded to the caller as 1233 and closes this screen.
 */
package com.velvevel.talk.activities.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.PermissionUtils;
import com.velvevel.talk.views.profile.SendContactRequestLayout;

/**
 * Simple activity to send a contact request.
 */
public class SendContactRequestActivity extends WoowRootActivity {

    private SendContactRequestLayout layout;
    /**
     * Set from the deferred right away and replaced when its callback fires; while null,
     * onSendRequest sends nothing and shows an error toast.
     */
    private WoowUserProfile profile;
    private String message = "";
    /**
     * Id from the launching extras, passed on to AddProfileActivity in onAddWithMessage.
     */
    private String contactId;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1232 comes back from the AddProfileActivity started in onAddWithMessage; it is forwarded
        // as 1233, the same code onSendRequest returns.
        if (resultCode == 1232) {
            setResult(1233);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {

        // super.onCreate must still run before finish(), otherwise Android throws for the missing
        // super call.
        if (consumeIntent(getIntent())) {
            super.onCreate(bundle);
            finish();
            return;
        }

        super.onCreate(bundle);

        layout = (SendContactRequestLayout) View.inflate(this, R.layout.send_contact_req_view, null);

        //+ Receive the contact id. We need to get his/her profile
        final Bundle extras = getIntent().getExtras();
        if (extras.containsKey("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED")) {
            contactId = extras.getString("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED");
            Deferred<Participant> deferred =
                    AppContainer.getInstance().getContactManager().getUserContact(contactId);

            // Takes whatever profile the deferred holds now, so the layout can be filled before
            // the callback below delivers an update.
            profile = deferred.get().getProfile();

            deferred.setCallback(new Callback2<Participant>() {
                @Override
                public void accept(Participant contact) {
                    profile = contact.getProfile();
                    layout.setProfile(profile);
                }
            });
        }

        // The layout is filled here only when a profile was found; otherwise the callback fills it
        // later.
        if (profile != null) {
            layout.setProfile(profile);
        }

        layout.setViewListener(viewListener);
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();

        layout.refresh();
    }

    private SendContactRequestLayout.Listener viewListener = new SendContactRequestLayout.Listener() {

        @Override
        public void onCancel() {
            finish();
        }

        /**
         * Opens the add profile screen with the typed message.
         */
        @Override
        public void onAddWithMessage(String message) {
            final Bundle extras = getIntent().getExtras();
            // Opens the add screen only when the intent carried a contact id; onActivityResult
            // checks the result code alone and ignores request code 0.
            if (extras.containsKey("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED")) {
                Intent add = new Intent(SendContactRequestActivity.this, AddProfileActivity.class);
                add.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", contactId);
                add.putExtra("BUNDLE_REQUEST_MESSAGE", message);
                startActivityForResult(add, 0);
            }
        }

        /**
         * Sends the contact request with the given message.
         */
        @Override
        public void onSendRequest(String message) {
            // If the activity is no longer usable, the method stops before anything is sent or
            // shown.
            if (!PermissionUtils.isContextValid(SendContactRequestActivity.this)) {
                return;
            }

            if (profile != null) {
                AppContainer.getInstance().getSubscriptionManager().sendContactRequest(profile.getId(), message);
            }

            // finish() only schedules the close, so the chat navigation and toasts below still
            // run.
            setResult(1233);
            finish();

            //Criar intent para ir para a conversa
            if (profile != null) {
                final Bundle extras = getIntent().getExtras();
                Intent intent = null;
                // A chat is opened only when the intent also named a conversation; CLEAR_TOP
                // reuses an existing ChatActivity in the task instead of stacking another one.
                if (extras.containsKey("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED") &&
                    extras.containsKey("ChatActivity.BUNDLE_CONVERSATION_ID")) {
                    intent = new Intent(SendContactRequestActivity.this, ChatActivity.class);
                    intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", extras.getString("ChatActivity.BUNDLE_CONVERSATION_ID"));
                }

                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                Toast.makeText(SendContactRequestActivity.this, getString(R.string.contact_request_sent_alert_message), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SendContactRequestActivity.this, getString(R.string.contact_accepted_but_profile_error_fetching), Toast.LENGTH_SHORT).show();
            }
        }
    };
}
