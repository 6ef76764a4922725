/*
 * Lets the user change the text of a chat message passed in the launching intent and send the
 * changed event through the confirmation manager. onCreate inflates the edit layout, wires the
 * button listener and fills the editor with the event's body. The right button updates the event
 * and sends it, unless the chat is logged out or the conversation is locked. A receiver registered
 * in onResume and removed in onPause closes the screen when an end-private broadcast names this
 * message's conversation.
 */
package com.velvevel.talk.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.EditMessageLayout;

import java.util.Date;

public class EditMessageActivity extends WoowRootActivity {

    private EditMessageLayout messageLayout;

    /**
     * Read from the launching intent and changed in place by an edit; the same object is passed to
     * sendEvent as both of its first two arguments.
     */
    private MessageEvent messageEvent;
    private ChatEvent replyEvent;

    private EditMessageLayout.EditMessageListener layoutListener = new EditMessageLayout.EditMessageListener() {
        @Override
        public void onLeftClicked() {
            UiUtils.hideKeyboard(EditMessageActivity.this);
            finish();
        }

        @Override
        public void onRightClicked() {

            // When checkConnection reports no connection nothing else runs, so the edit is dropped
            // and the screen stays open.
            if (UiUtils.checkConnection(EditMessageActivity.this)) {
                // The untrimmed text is compared but the trimmed text is stored. With body "hi"
                // and typed text "hi ", the two differ, so the event is sent again with body "hi".
                // Equal text skips sending and only closes the screen.
                if (!messageEvent.getBody().equals(messageLayout.getMessage())) {
                    //Edit message
                    String previousBody = messageEvent.getBody();
                    messageEvent.setBody(messageLayout.getMessage().trim());
                    // Status, modified flag and timestamp are changed before the login and lock
                    // checks below decide whether the event is sent.
                    messageEvent.setConfirmationStatus(ConfirmationEvent.ConfirmationStatus.UNCONFIRMED);
                    messageEvent.setIsModified(true);
                    messageEvent.setModified(new Date());

                    // The login and lock checks apply only to conversations the conversation
                    // manager holds; for any other conversation id the event is sent without them.
                    if(AppContainer.getInstance().getConversationManager().hasConversation(messageEvent.getConversationId())){

                        // Returning here skips finish(), so the screen stays open with the typed
                        // text; the body is restored while the other fields set above remain changed on the event.
                        if(!AppContainer.getInstance().getUserCache().isJabberLoggedIn()){
                            Toast.makeText(EditMessageActivity.this, EditMessageActivity.this.getString(R.string.WARNING_EDITING_CHAT_OFFLINE), Toast.LENGTH_LONG).show();
                            messageEvent.setBody(previousBody);
                            return;
                        }
                        else{
                            // A null conversation counts as unlocked, so the event is sent.
                            if(AppContainer.getInstance().getConversationManager().getConversation(messageEvent.getConversationId())!=null && AppContainer.getInstance().getConversationManager().getConversation(messageEvent.getConversationId()).isLocked()){
                                Toast.makeText(EditMessageActivity.this, EditMessageActivity.this.getString(R.string.WARNING_EDITING_CHAT), Toast.LENGTH_LONG).show();
                                messageEvent.setBody(previousBody);
                                return;
                            }
                            else
                                AppContainer.getInstance().getConfirmationManager().sendEvent(messageEvent, messageEvent, null);
                        }
                    }
                    else
                        AppContainer.getInstance().getConfirmationManager().sendEvent(messageEvent, messageEvent, null);
                }

                // Reached after a send or when the text was unchanged.
                UiUtils.hideKeyboard(EditMessageActivity.this);

                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageLayout = (EditMessageLayout)View.inflate(EditMessageActivity.this, R.layout.edit_message_layout, null);
        messageLayout.setViewListener(layoutListener);
        setContentView(messageLayout);

        // Both extras are read only when the parcelable message event is present; otherwise the
        // editor stays empty and messageEvent stays null.
        if(getIntent().getParcelableExtra("message_event_obj")!=null){
            messageEvent = getIntent().getParcelableExtra("message_event_obj");
            replyEvent = (ChatEvent) getIntent().getSerializableExtra("reply_event_obj");
            messageLayout.setMessage(messageEvent.getBody());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The receiver is assigned when the field is initialised and never cleared, so this check
        // always passes; unregistering here pairs with the registration in onResume.
        if (endPrivateReceiver != null) {
            unregisterReceiver(endPrivateReceiver);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_EditMessage", null);

        // Registered on every resume and removed on every pause, so the receiver is active only
        // while this screen is in front.
        AppUtils.registerAppReceiver(this, endPrivateReceiver, new IntentFilter(
                "BROADCAST_END_PRIVATE"));

    }

    @Override
    public void onCallStateChanged() {
        super.onCallStateChanged();
    }

    @Override
    public void onConnectionChanged() {
        super.onConnectionChanged();
    }

    private BroadcastReceiver endPrivateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    "BROADCAST_END_PRIVATE")) {
                String convId = intent
                        .getStringExtra("BROADCAST_END_PRIVATE_CONV_ID");

                // Broadcasts that carry no conversation id, or that name another conversation, are
                // ignored.
                if (convId != null && convId.equals(messageEvent.getConversationId())) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);

                    // The keyboard is hidden through the layout's window token before finishing,
                    // as the button handlers do through UiUtils.
                    inputManager.hideSoftInputFromWindow(messageLayout.getWindowToken(), 0);
                    finish();
                }
            }

        }
    };
}
