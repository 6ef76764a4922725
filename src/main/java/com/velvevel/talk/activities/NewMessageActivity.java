/*
 * Lets the user pick one or more contacts and an optional text, then opens or starts a
 * conversation. The layout reports choices through viewListener. One recipient goes through
 * sendSingleMessage; several go through sendGroupMessage, which creates a group conversation and,
 * once its callback reports creation, reuses sendSingleMessage with the new conversation id. The
 * contact list shown comes from updateModel, which runs on each resume and again whenever a
 * roster-change broadcast arrives between onResume and onPause.
 */
package com.velvevel.talk.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.ConversationCallback;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.common.SelectableItem;
import com.velvevel.talk.pojos.views.NewMessageModel;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.NewMessageLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewMessageActivity extends WoowRootActivity {

    private static final String TAG = "NewMessageActivity";

    private NewMessageLayout layout;
    private NewMessageModel model;

    /**
     * Callbacks from the layout; selection changes are left to the layout and only onSend acts.
     */
    private NewMessageLayout.NewMessageListener viewListener = new NewMessageLayout.NewMessageListener() {
        @Override
        public void onItemSelected(ChatEntity item) {
        }

        @Override
        public void onSend(ArrayList<String> jidsList, String text) {
            // A single recipient skips the connection check; for several recipients a failed check
            // sends nothing and leaves the activity open.
            if (jidsList.size() == 1) {
                sendSingleMessage(jidsList.get(0), text);
                // The activity closes even when sendSingleMessage refused the send and showed a
                // toast instead.
                finish();
            } else if (ViewUtils.checkConnection(NewMessageActivity.this)) {
                sendGroupMessage(jidsList, text);
                finish();
            }
        }
    };

    /**
     * Refreshes the contact list on roster changes; it is registered only between onResume and
     * onPause.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.debug(TAG, "Got intent : " + intent.getAction());
            updateModel();
        }
    };

    private void sendMassMessage(ArrayList<String> jidList, String text) {
        for(String jid : jidList)
            try {
                MessageEvent ce = new MessageEvent(null, ChatEvent.EventType.MESSAGE, Calendar.getInstance().getTime(), jid, AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(), text, ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, null, null);
                AppContainer.getInstance().getConfirmationManager().sendEvent(ce, ce, null);
            } catch (TalkException e) {
                e.printStackTrace();
            }
    }

    private void sendSingleMessage(String jid, String text) {

        try {
            // An existing conversation with this jid whose status is STARTED_OUTSIDE or
            // PENDING_OUTSIDE blocks the send: a toast is shown, and neither a message nor the
            // chat screen follows.
            if(AppContainer.getInstance().getConversationManager().hasConversation(jid) && AppContainer.getInstance().getConversationManager().getConversation(jid).getStatus() != null
                    && (AppContainer.getInstance().getConversationManager().getConversation(jid).getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE
                    || AppContainer.getInstance().getConversationManager().getConversation(jid).getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE)) {
                Toast.makeText(this, R.string.chat_private_mdl_ambiguous_title, Toast.LENGTH_SHORT).show();
                return;
            } 
            else {
                // Blank text sends no event, but the chat screen still opens; for example, three
                // spaces trim to an empty string, so only the chat opens.
                if(!text.trim().equals("")){
                    // The event carries the recipient jid, the user's own name with domain as
                    // sender and an UNCONFIRMED status, and is handed to the confirmation
                    // manager's sendEvent.
                    MessageEvent ce = new MessageEvent(null, ChatEvent.EventType.MESSAGE, Calendar.getInstance().getTime(), jid, AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(), text, ConfirmationEvent.ConfirmationStatus.UNCONFIRMED, null, null);
                    AppContainer.getInstance().getConfirmationManager().sendEvent(ce, ce, null);
                }

                Intent intent = new Intent(NewMessageActivity.this, NativeChatActivity.class);
                intent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", jid);
                startActivity(intent);
            }

        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    private void sendGroupMessage(final ArrayList<String> jidsList, final String text) {

        // Each jid is mapped to its roster entry. The group is created with an empty name and
        // these participants, and the returned jid is used to look up the new conversation.
        ArrayList<Participant> participants = new ArrayList<>();
        for (String participantJid : jidsList)
            participants.add(AppContainer.getInstance().getContactManager().getRosterItem(participantJid));
        final String jid = AppContainer.getInstance().getConversationManager().createGroupConversation("", participants);
        final Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(jid);

        // The text goes out only after this conversation reports onCreated; onFailed discards it.
        conversation.setCallback(new ConversationCallback() {
            @Override
            public void onStarted() {
                // Ignore
            }

            @Override
            public void onCreated() {
                if (!text.trim().equals("")) {
                    // Reuses the single-recipient path with the group's conversation id, which
                    // also opens the chat screen after sending.
                    sendSingleMessage(conversation.getConversationId(), text);
                } else {
                    Intent intent = new Intent(NewMessageActivity.this, NativeChatActivity.class);
                    intent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", conversation.getConversationId());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed() {
                //Ignore
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = new NewMessageModel();

        // The layout is inflated without a parent and is given its listener and model before it
        // becomes the content view.
        layout = (NewMessageLayout) View.inflate(NewMessageActivity.this, R.layout.activity_new_message, null);
        layout.setViewListener(viewListener);
        layout.setModel(model);

        setContentView(layout);
    }

    @Override
    protected void onResume() {
        // Roster notifications are turned on here and off in onPause, matching the receiver's
        // lifetime.
        if(layout != null)
            layout.enableRosterNotifications();

        // Refreshing before registering shows changes made while paused, even if no broadcast
        // arrives.
        updateModel();

        AppUtils.registerAppReceiver(this, receiver, new IntentFilter("com.velvevel.talk.android.ROSTER_CHANGED"));

        super.onResume();
    }

    @Override
    protected void onPause() {
        if(layout != null)
            layout.disableRosterNotifications();

        // This must stay paired with the registration in onResume, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        if(receiver != null)
            unregisterReceiver(receiver);

        super.onPause();
    }

    private void updateModel() {
        // Reloads the contacts the manager returns for these flags, then wraps each one in a
        // SelectableItem before replacing the model's items.
        List<ChatEntity> list = AppContainer.getInstance().getContactManager().getContacts(false, false, false, false, false);

        ArrayList<SelectableItem<ChatEntity>> newMessageList = new ArrayList<>();

        // We will now wrap these items and their properties into this wrapper class
        for (ChatEntity item : list) {
            newMessageList.add(new SelectableItem<>(item));
        }

        model.setItems(newMessageList, true);
    }
}
