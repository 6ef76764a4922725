/*
 * Shows a network contact found by the id in the launching intent, and lets the user dial, text,
 * e-mail, chat with or edit that person. onCreate wraps the NetworkItem in a NetworkItemView whose
 * rank comes from the friend source extra, then loadFriend fetches the ContactEntry
 * asynchronously; until it arrives, friend stays null and the avatar, chat and edit buttons do
 * nothing. SMS, e-mail and call start an outside app through startContactIntent, which stores a
 * request code that onResume later hands to handleContactResult, which may prompt the user to
 * report the contact method to the web service. The chat return reaches the same method through
 * onActivityResult, and broadcasts refresh the rank data or the layout.
 */
package com.velvevel.talk.activities.profile;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.views.NetworkItemView;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.CallHelper;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.customwidgets.OptionsDialog;
import com.velvevel.talk.views.profile.FriendContactLayout;
import com.torlarex.pojolib.backendapi.account.DoGoodRankInfo;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItemContactMethod;

public class FriendContactActivity extends WoowRootActivity {

    /**
     * View model over the NetworkItem from onCreate; its rank, taken from the friend source extra
     * with default 1, picks the analytics event names: 1 sends the A_NH events, 2 the A_LM events,
     * and any other value sends none.
     */
    private NetworkItemView contactModel;

    private FriendContactLayout   contactLayout;

    private String                friendId;

    /**
     * Null until loadFriend's callback delivers a ContactEntry; every use in this class checks it
     * first.
     */
    ContactEntry                  friend;

    /**
     * Request code of the outside app last started by startContactIntent, with 0 meaning none
     * pending; onResume replays it into handleContactResult, and it is cleared only when that flow
     * finishes.
     */
    private int                   pendingRequestCode = 0;
    /**
     * Kept so that a second contact prompt is not opened while one is still showing.
     */
    private WoowAlertDialog       contactDialog      = null;
    /**
     * Time in ms at which the last call, SMS or e-mail intent was started, compared against 20 s
     * in handleContactResult.
     */
    private long                  lastActionTime     = 0l;

    /**
     * Button handlers for the layout, attached to it in onCreate.
     */
    private FriendContactLayout.FriendContactListener contactListener    = new FriendContactLayout.FriendContactListener() {

        @Override
        public void onBackClick() {
            FriendContactActivity.this.finish();
        }

        @Override
        public void onAvatarClick() {
            if(friend != null && contactModel != null) {
                Intent intent = new Intent(FriendContactActivity.this, ViewAvatarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", friend.getId());
                startActivity(intent);
            }
        }

        @Override
        public void onCallClick() {
            // Uses the first stored phone number with a leading plus; ACTION_DIAL only fills the
            // dialer, so the user still places the call.
            Uri intentUri = Uri.parse("tel:+" + contactModel.getItem().getPhones()[0]);
            Intent i = new Intent(Intent.ACTION_DIAL, intentUri);
            i.setFlags(0);
            startContactIntent(i, 31418);
            // Stamped after the intent starts; a return within 20 s of this time gets no prompt in
            // handleContactResult.
            lastActionTime = System.currentTimeMillis();
            if(contactModel.getRank() == 1) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_NH_Contact_Call", null);
            } else if(contactModel.getRank() == 2) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Contact_Call", null);
            }
        }

        @Override
        public void onMoreClick() {
            showMoreMenu();
        }

        @Override
        public void onChatClick() {
            if(friend == null) {
                return;
            }
            // Only CAN_WRITE opens the chat; any other access state shows a toast built from the
            // friend's name and that state.
            Conversation.ConversationAccessState access = AppContainer.getInstance().getConversationManager().getConversation(friend.getId()).getAccessState();
            if(access != Conversation.ConversationAccessState.CAN_WRITE) {
                CallHelper.showCannotCallToast(FriendContactActivity.this, friend.getNameToShow(), access);
            } else {
                Intent intent = new Intent(FriendContactActivity.this, ChatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", friend.getId());
                // Started for result with 31415 so onActivityResult can route a RESULT_OK back as
                // the woow contact method.
                startActivityForResult(intent, 31415);
                // The event is tracked only when the conversation manager reports no conversation
                // for this id.
                if(!AppContainer.getInstance().getConversationManager().hasConversation(friend.getId())) {
                    if(contactModel.getRank() == 1) {
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_NH_Contact_WowApp", null);
                    } else if(contactModel.getRank() == 2) {
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Contact_WowApp", null);
                    }
                }
            }
        }

        @Override
        public void onEditClick() {
            if(friend == null) {
                return;
            }
            Intent intent = new Intent(FriendContactActivity.this, EditContactProfileActivity.class);
            intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", friend.getId());
            startActivity(intent);
        }

        @Override
        public void onEmailClick() {
            // ACTION_SENDTO with a mailto URI for the first stored e-mail opens an e-mail app
            // addressed to it.
            Uri intentUri = Uri.parse("mailto: " + contactModel.getItem().getEmails()[0]);
            Intent i = new Intent(Intent.ACTION_SENDTO, intentUri);
            i.setFlags(0);
            startContactIntent(i, 31417);
            lastActionTime = System.currentTimeMillis();
            if(contactModel.getRank() == 1) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_NH_Contact_Email", null);
            } else if(contactModel.getRank() == 2) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Contact_Email", null);
            }
        }

        @Override
        public void onSmsClick() {
            // ACTION_SENDTO with an smsto URI opens a messaging app addressed to the first phone
            // number.
            Uri intentUri = Uri.parse("smsto:+" + contactModel.getItem().getPhones()[0]);
            Intent i = new Intent(Intent.ACTION_SENDTO, intentUri);
            i.setFlags(0);
            startContactIntent(i, 31416);
            lastActionTime = System.currentTimeMillis();
            if(contactModel.getRank() == 1) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_NH_Contact_SMS", null);
            } else if(contactModel.getRank() == 2) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Contact_SMS", null);
            }
        }

    };

    /**
     * Reports to the web service that this network item was contacted by the given method.
     */
    private void sendContactMethod(NetworkItemContactMethod method) {
        AppContainer.getInstance().getWsManager().setNetworkUserContacted(this.contactModel.getItem(), method);
    }

    /**
     * Stores the code and uses plain startActivity, so the return is noticed by onResume rather
     * than onActivityResult, and the result code passed on is then always 0.
     */
    private void startContactIntent(Intent i, int requestCode) {
        pendingRequestCode = requestCode;
        startActivity(i);
    }

    /**
     * Routes a finished contact action by request code. 31415, the chat return, records the woow
     * method only on RESULT_OK and always clears the pending code. 31416, 31417 and 31418, the
     * SMS, e-mail and call returns, wait 250 ms and then may prompt. Any other code, such as 1
     * from the More menu, does nothing.
     */
    private void handleContactResult(final int requestCode, final int resultCode) {
        if(requestCode == 31415) {
            if(resultCode == RESULT_OK) {
                sendContactMethod(NetworkItemContactMethod.woow);
            }

            pendingRequestCode = 0;
        } else if(requestCode == 31416 || requestCode == 31417 || requestCode == 31418) {
            // after an SMS, e-mail or call, ask shortly whether to send a contact request
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    // skip returns that come back within 20s
                    if(System.currentTimeMillis() - lastActionTime < 20000L) {
                        pendingRequestCode = 0;
                        return;
                    }

                    final int contactMessageId;
                    final NetworkItemContactMethod method;

                    // The request code picks both the method to report and the string resource for
                    // the prompt; 31418 takes the else branch.
                    if(requestCode == 31416) {
                        method = NetworkItemContactMethod.sms;
                        contactMessageId = 2132018924;
                    } else if(requestCode == 31417) {
                        method = NetworkItemContactMethod.email;
                        contactMessageId = 2132018922;
                    } else {
                        method = NetworkItemContactMethod.phone;
                        contactMessageId = 2132018923;
                    }

                    // If a prompt is already up, nothing changes and pendingRequestCode stays set,
                    // so the next resume runs this path again.
                    if(contactDialog == null || !contactDialog.isShowing()) { // avoid dialog spamming

                        // Not cancelable, so the prompt closes only through its positive or
                        // negative button.
                        contactDialog = new WoowAlertDialog.Builder(FriendContactActivity.this, WoowAlertDialog.AlertType.ALERT_CUSTOM, getString(contactMessageId)).setPositiveButton(getString(2132019103), new Runnable() {

                            @Override
                            public void run() {
                                sendContactMethod(method);

                                // The pending code is cleared here only when a layout exists;
                                // otherwise it stays set and the prompt can return on the next
                                // resume.
                                if(contactLayout != null) {
                                    pendingRequestCode = 0;
                                    new Handler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            contactLayout.refresh();
                                        }
                                    }, 100); // refresh the UI after a short delay

                                }

                            }
                        }).setNegativeButton(getString(2132019083), new Runnable() {

                            @Override
                            public void run() {
                                pendingRequestCode = 0;
                            }
                        }).setCancelable(false).build();

                        contactDialog.show();
                    }
                }
            }, 250);

        }

    }

    /**
     * Passes the loaded friend's profile to the contact manager; skipped when the friend or its
     * profile is null.
     */
    private void cacheProfile() {
        if(friend != null && friend.getProfile() != null) {
            final WoowUserProfile profile = friend.getProfile();
            AppContainer.getInstance().getContactManager().updateProfile(profile);
        }
    }

    /**
     * The participant arrives through a callback; anything other than a ContactEntry, null
     * included, closes the screen.
     */
    private void loadFriend(String friendId) {
        AppContainer.getInstance().getContactManager().getUserContact(friendId, true).setCallback(new Callback2<Participant>() {

            @Override
            public void accept(Participant value) {
                if(value instanceof ContactEntry) {
                    FriendContactActivity.this.friend = (ContactEntry)value;
                    cacheProfile();
                } else {
                    FriendContactActivity.this.finish();
                }
            }
        });
    }

    /**
     * Copies the friend's rank info into contactModel: the streak goes to min, the high score to
     * max, the best rank to step and the current country rank to count. A country best rank of 0
     * falls back to the region best rank with no label and selected false, so country 0 with
     * region 12 gives step 12. A non-zero country best rank, say 5, gives step 5 with the country
     * location as label and selected true. Each missing value leaves its field unchanged.
     */
    protected void updateDoGoodRank() {
        if(friend != null && friend.getUserProfile() != null) {
            DoGoodRankInfo doGoodInfo = friend.getProfile().getDoGoodRankInfo();

            if(doGoodInfo != null) {

                if(doGoodInfo.getDoGoodObject() != null) {
                    if(doGoodInfo.getDoGoodObject().getDailyStreak() != null) {
                        contactModel.setMin((doGoodInfo.getDoGoodObject().getDailyStreak()));
                    }

                    if(doGoodInfo.getDoGoodObject().getHighscore() != null) {
                        contactModel.setMax((doGoodInfo.getDoGoodObject().getHighscore()));
                    }
                }

                if(doGoodInfo.getCountryRankObject() != null) {
                    if(doGoodInfo.getCountryRankObject().getBestRank() != null) {
                        if(doGoodInfo.getCountryRankObject().getBestRank() == 0) {
                            if(doGoodInfo.getRegionRankObject() != null && doGoodInfo.getRegionRankObject().getBestRank() != null) {
                                contactModel.setStep(doGoodInfo.getRegionRankObject().getBestRank());
                                contactModel.setLabel(null);
                                contactModel.setSelected(false);
                            }
                        } else {
                            contactModel.setStep(doGoodInfo.getCountryRankObject().getBestRank());
                            contactModel.setLabel(doGoodInfo.getCountryRankObject().getLocation());
                            contactModel.setSelected(true);
                        }
                    }

                    if(doGoodInfo.getCountryRankObject().getCurrentRank() != null) {
                        contactModel.setCount(doGoodInfo.getCountryRankObject().getCurrentRank());
                    }
                }
            }

            // Runs whenever the outer check passes, even when there is no rank info.
            contactModel.refresh();
        }

    }

    /**
     * Opens an options popup under the More button, centred between its left and right edges with
     * its bottom edge passed as gravity, holding one entry that opens FriendProfileActivity for
     * this contact.
     */
    protected void showMoreMenu() {
        final OptionsDialog.OptionsDialogBuilder builder = new OptionsDialog.OptionsDialogBuilder(this);
        View anchor = contactLayout.getTopBarBtnMore();
        builder.setCenteredOffset(anchor.getLeft(), anchor.getRight());
        builder.setGravity(anchor.getBottom());
        builder.setCancelable(true);
        builder.setEnabledFlag(true);

        builder.addButtonById(2132018283, new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(FriendContactActivity.this, FriendProfileActivity.class);
                // Builds the friend id the same way as loadFriend, username plus the chat domain.
                intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", contactModel.getItem().getUsername() + "@chat.example");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 1 matches none of the codes handleContactResult acts on, so its
                // result is only logged.
                startActivityForResult(intent, 1);
            }
        });

        builder.create().show();
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        // Roster and rank updates re-read the rank data, while a network-contacted broadcast only
        // redraws the layout; every action then also goes to the base handler.
        if(intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED") || intent.getAction().equals("com.velvevel.talk.android.DOGOOD_RANK_INFO_UPDATED")) {
            updateDoGoodRank();
        } else if(intent.getAction().equals("com.velvevel.talk.android.WS_NETWORK_CONTACTED")) {
            if(contactLayout != null) {
                contactLayout.refresh();
            }
        }

        super.onBroadcastIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("FriendContactActivity", "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        // Chat (31415) and the More menu (1) are started for result; SMS, e-mail and call returns
        // arrive through onResume instead.
        handleContactResult(requestCode, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When consumeIntent reports the intent as handled, the activity closes before
        // any layout setup.
        if(consumeIntent(getIntent())) {
            // super.onCreate still runs before finish because Android requires it in every
            // onCreate.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        // Inflates the layout resource and attaches the listener before setting it as the content
        // view.
        this.contactLayout = (FriendContactLayout)View.inflate(this, 2131558491, null);
        contactLayout.setViewListener(contactListener);
        setContentView(contactLayout);

        this.friendId = getIntent().getExtras().getString("FriendProfileActivity.BUNDLE_FRIEND_ID");
        int friendSource = getIntent().getExtras().getInt("FriendContactActivity.BUNDLE_FRIEND_SOURCE", 1);

        NetworkItem networkItem = AppContainer.getInstance().getNetworkContactsManager().findContact(friendId);

        if(networkItem == null) { // tried to get in an invalid network item
            finish();
            return;
        } else {
            contactModel = new NetworkItemView(networkItem);
            contactModel.setRank(friendSource);
            contactLayout.setModel(contactModel);
        }

        // The chat id is the network username plus the chat domain suffix, the same form used in
        // onConnectionChanged and the More menu.
        loadFriend(contactModel.getItem().getUsername() + "@chat.example");
        // Has an effect only if loadFriend's callback has already set friend; otherwise the roster
        // and rank broadcasts apply the data later.
        updateDoGoodRank();
    }

    @Override
    protected void onResume() {
        // Registers receivers for the three actions handled in onBroadcastIntent on each resume.
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.ROSTER_CHANGED"));
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_NETWORK_CONTACTED"));
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.DOGOOD_RANK_INFO_UPDATED"));

        if(contactLayout != null) {
            contactLayout.refresh();
        }

        if(pendingRequestCode != 0) { // return from a pending request
            // Passes result code 0, which the SMS, e-mail and call branch does not look at.
            handleContactResult(pendingRequestCode, 0);
        }

        super.onResume();
    }

    @Override
    public void onConnectionChanged() {
        super.onConnectionChanged();

        // Looks the contact up again by the intent id and reloads the friend; if the item is gone,
        // the screen stays open, unlike in onCreate.
        NetworkItem networkItem = AppContainer.getInstance().getNetworkContactsManager().findContact(friendId);

        if(networkItem == null) { // tried to get in an invalid network item
            return;
        } else {
            loadFriend(networkItem.getUsername() + "@chat.example");
        }

    }

}
