package com.velvevel.talk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velvevel.talk.activities.settings.LeaderboardPrivacyActivity;
import com.velvevel.talk.activities.ComputerTutorialActivity;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.DoGoodActivity;
import com.velvevel.talk.activities.DoingGoodTutorialActivity;
import com.velvevel.talk.activities.GamesTutorialActivity;
import com.velvevel.talk.activities.InstantEarnTutorialActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.NetworkHealthActivity;
import com.velvevel.talk.activities.RemitTutorialActivity;
import com.velvevel.talk.activities.SearchInWoowActivity;
import com.velvevel.talk.activities.ShopTutorialActivity;
import com.velvevel.talk.activities.SmartWebTutorialActivity;
import com.velvevel.talk.activities.TalkTutorialActivity;
import com.velvevel.talk.activities.TellAFriendPhoneContactPickerActivity;
import com.velvevel.talk.activities.ViewFeathersActivity;
import com.velvevel.talk.activities.awards.AwardsCategoriesActivity;
import com.velvevel.talk.activities.awards.AwardsCategoryActivity;
import com.velvevel.talk.activities.groupchat.EditGroupChatActivity;
import com.velvevel.talk.activities.groupchat.GroupChatActivity;
import com.velvevel.talk.activities.offerwall.InstantEarnActivity;
import com.velvevel.talk.activities.profile.AddProfileActivity;
import com.velvevel.talk.activities.profile.AddProfileSentActivity;
import com.velvevel.talk.activities.profile.AddressBookProfileActivity;
import com.velvevel.talk.activities.profile.EditMyProfileActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.activities.profile.PhoneContactProfileActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.misc.SmsInviteCache;
import com.velvevel.talk.managers.misc.SmsInviteStore;
import com.velvevel.talk.new_arch.kt.presentation.ui.ubi.daily_reward.DailyRewardDialogFragment;
import com.velvevel.talk.new_arch.kt.presentation.ui.ubi.tutorial.UBITutorialActivity;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.new_arch.view.ui.activities.SearchConversationsActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.pojos.enums.AwardCategoryType;
import com.velvevel.talk.pojos.interfaces.DialogCallback;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.WoowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state; every member is a static method, so calls can come from any screen in any order.
 */
public class AppNavigation {

    /**
     * Passes the caller's flag under TutorialActivity.FORWARD_TO_ACTIVITY, the same key the other
     * tutorial launchers here use.
     */
    public static void openRemitTutorial(Activity context, boolean shouldForwardToActivity){
        Intent intent = new Intent(context, RemitTutorialActivity.class);
        intent.putExtra("TutorialActivity.FORWARD_TO_ACTIVITY", shouldForwardToActivity);
        context.startActivity(intent);
    }

    public static void openSearchConversations(Context context){
        Intent searchIntent = new Intent(context, SearchConversationsActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is brought to the front
        // and the activities above it are finished, so repeated opens do not stack copies.
        searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(searchIntent);
    }

    public static void openSearchInWoow(Context context, String searchCriteria){
        Intent searchIntent = new Intent(context, SearchInWoowActivity.class);
        searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The criteria string goes through unchanged; a null value gives a null extra.
        searchIntent.putExtra("keySearchCriteria",searchCriteria);
        context.startActivity(searchIntent);
    }

    public static void openSendInvite(Activity activity) {
        // showInviteOptions later casts the activity to DialogCallback inside click handlers, so
        // this check fails at once with a RuntimeException instead of a ClassCastException later.
        if (!(activity instanceof DialogCallback)) {
            throw new RuntimeException("openSendInvite requires a SendInviteDialogListener activity");
        }
        // A new Handler binds to the calling thread's looper. The four requests and the dialog
        // therefore run after the current message finishes. The requests are only issued and are
        // not awaited before the dialog appears.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AppContainer.getInstance().getWsManager().requestEmailInvites();
                AppContainer.getInstance().getWsManager().requestSmsInvites();
                AppContainer.getInstance().getWsManager().requestEmailInviteTemplates();
                AppContainer.getInstance().getWsManager().requestSmsInviteTemplates();
                // remit is false here, so the items use the SmsInviteStore message and the
                // A_InviteToast_* event names.
                showInviteOptions(activity, NetworkUtils.hasShareTargets(activity), false);
            }
        });
    }

    /**
     * Method that shows a dialog to share text.
     */
    public static void showInviteDialog(Context context){
        // Uses the SmsInviteCache message with the last flag false, the same call the remit
        // "other" item makes in showInviteOptions.
        NetworkUtils.shareTextChooser(context,context.getString(2132019238),SmsInviteCache.getInstance().getMessage(),false);
    }

    public static void openSendRemitInvite(Activity activity) {
        if (!(activity instanceof DialogCallback)) {
            throw new RuntimeException("openSendRemitInvite requires a SendInviteDialogListener activity");
        }
        // Unlike openSendInvite, shows the dialog at once, without posting to a Handler and
        // without requesting invite data first.
        showInviteOptions(activity, NetworkUtils.hasShareTargets(activity), true);
    }

    public static boolean openShop(Activity context, boolean openAsFragment, Runnable...fullSessionCallback){
        // Only fullSessionCallback[0] is used; an empty or absent varargs passes null, and any
        // further Runnables are ignored. On failure nothing is tracked or opened.
        if(!PermissionUtils.checkFullSession(context, true, (fullSessionCallback != null && fullSessionCallback.length > 0) ? fullSessionCallback[0] : null))
            return false;

        // The event is tracked only after the session check has passed.
        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Shop", null);
        // A null path and the caller's openAsFragment flag go straight to NavigationUtils.
        NavigationUtils.openLegalLink(context, null, openAsFragment);
        return true;
    }

    /**
     * Same gate as openShop, but tracks no event and opens the "/history" path.
     */
    public static boolean openHistory(Activity context, boolean openAsFragment, Runnable...fullSessionCallback){
        if(!PermissionUtils.checkFullSession(context, true, (fullSessionCallback != null && fullSessionCallback.length > 0) ? fullSessionCallback[0] : null))
            return false;

        NavigationUtils.openLegalLink(context,"/history", openAsFragment);
        return true;
    }

    public static void openShopLink(final Activity activity, final String orderType, final String orderId) {
        // Uses checkSession, not checkFullSession, and takes no callback; if the check fails the
        // method returns silently.
        if (!PermissionUtils.checkSession(activity, true))
            return;

        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_ShopLogo", null);

        // The comparison is case-insensitive through toLowerCase; a null orderType throws
        // NullPointerException here. For example, orderType "Store_Credit" and orderId "42" go to
        // openHelpLink with "/shop/42". Both known types build the same path and differ only in
        // the NavigationUtils method.
        if(orderType.toLowerCase().equals("shop"))
            NavigationUtils.openLegalLink(activity,String.format("/shop/%1$s", orderId));
        else if(orderType.toLowerCase().equals("store_credit"))
            NavigationUtils.openHelpLink(activity,String.format("/shop/%1$s", orderId));
        else{
            // Any other order type gets a non-cancelable OK alert whose button has no action.
            new WoowAlertDialog.Builder(activity, WoowAlertDialog.AlertType.ALERT_OK, activity.getString(2132019092))
                    .setPositiveButton(activity.getString(2132019085), null)
                    .setCancelable(false)
                    .build()
                    .show();
        }
    }

    /**
     * Same gate pattern as the other full-session openers, with a fixed path through openMainLink.
     */
    public static boolean openShopOnline(Activity context, boolean openAsFragment, Runnable...fullSessionCallback) {
        if(!PermissionUtils.checkFullSession(context, true, (fullSessionCallback != null && fullSessionCallback.length > 0) ? fullSessionCallback[0] : null))
            return false;

        NavigationUtils.openMainLink(context,"/request-support/shop-online", openAsFragment);
        return true;
    }

    public static void openShopTutorial(Activity context, boolean shouldForwardToActivity){
        Intent intent = new Intent(context, ShopTutorialActivity.class);
        intent.putExtra("TutorialActivity.FORWARD_TO_ACTIVITY", shouldForwardToActivity);
        context.startActivity(intent);
    }

    public static void openSmartWebTutorial(Activity context){
        Intent intent = new Intent(context, SmartWebTutorialActivity.class);
        context.startActivity(intent);
    }

    public static void openTalkTutorial(Activity context, boolean shouldForwardToActivity){
        Intent intent = new Intent(context, TalkTutorialActivity.class);
        intent.putExtra("TutorialActivity.FORWARD_TO_ACTIVITY", shouldForwardToActivity);
        context.startActivity(intent);
    }

    /**
     * Unlike the other tutorial launchers, passes no forward flag and uses CLEAR_TOP.
     */
    public static void openUBITutorial(Activity context){
        Intent intent = new Intent(context, UBITutorialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Picks one of three screens from the ContactManager state: a friend goes to
     * FriendProfileActivity, a non-friend whose roster entry is pending goes to
     * AddProfileSentActivity, and anyone else goes to AddProfileActivity with a default request
     * message.
     */
    public static void openFriendProfile(Context context, String friendId, Boolean...flagCallbackSearchAction) {
        Intent intent;

        if (!AppContainer.getInstance().getContactManager().isFriend(friendId)) {
            // The roster map is keyed by the bare JID taken from WoowJid. A missing entry gives
            // null and falls to the AddProfileActivity branch.
            ContactEntry contactEntry = AppContainer.getInstance().getContactManager().getRosterItems().get(new WoowJid(friendId).getBareJid());
            if(contactEntry != null && contactEntry.isPending()){
                intent = new Intent(context, AddProfileSentActivity.class);
                intent.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", friendId);
            }else {
                intent = new Intent(context, AddProfileActivity.class);

                intent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", friendId);
                intent.putExtra("BUNDLE_REQUEST_MESSAGE", context.getString(2132019843));
            }
        } else {
            intent = new Intent(context, FriendProfileActivity.class);
            intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", friendId);
            // Only the presence of an argument counts, not its value. For example,
            // openFriendProfile(ctx, id, false) still puts true.
            if (flagCallbackSearchAction != null && flagCallbackSearchAction.length > 0){
                intent.putExtra("FriendProfileActivity.BUNDLE_BACK_SHOULD_OPEN_SEARCH_CONVERSATIONS_ACTIVITY",true);
            }
        }

        // Applies to whichever of the three Intents was built.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * Sends plain text to one fixed app package through ACTION_SEND. setPackage skips the chooser,
     * so if that package has no matching activity, startActivity throws ActivityNotFoundException
     * and the system application settings screen opens instead.
     */
    public static void shareToWhatsApp(Activity context, String message){
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setPackage("com.whatsapp");
        try{
            context.startActivity(sendIntent);
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
        }
    }

    /**
     * Items are added in this order: the messaging-app item, only if its package is installed;
     * SMS; email through the contact picker; and "other", only if hasShareTargets is true. Each
     * item and the cancel action call onDismiss on the activity first, and only while
     * PermissionUtils reports it alive.
     */
    private static void showInviteOptions(final Activity activity, boolean hasShareTargets, boolean remit) {
        OptionsDialog.Builder                               dialogBuilder;
        final boolean                                       isRemit;

        isRemit = remit;

        dialogBuilder = new OptionsDialog.Builder(activity, activity.getString(2132017331));
        dialogBuilder.setOnCancelAction(new Runnable() {
            @Override
            public void run() {
                if(PermissionUtils.isActivityAlive(activity))
                    ((DialogCallback) activity).onDismiss();
            }
        });
        if (NetworkUtils.isPackageInstalled("com.whatsapp", activity))
            dialogBuilder.addItem(activity.getString(2132019067), new Runnable() {
                @Override
                public void run() {
                    if(PermissionUtils.isActivityAlive(activity))
                        ((DialogCallback) activity).onDismiss();
                    // This item tracks no event, unlike the SMS, email and other items.
                    shareToWhatsApp(activity, isRemit ? SmsInviteCache.getInstance().getMessage() : SmsInviteStore.getInstance().getMessage());
                }
            });
        dialogBuilder.addItem(activity.getString(2132019057), new Runnable() {
            @Override
            public void run() {
                if(PermissionUtils.isActivityAlive(activity))
                    ((DialogCallback) activity).onDismiss();
                // info is created before put, so a JSONException leaves it as an empty object and
                // tracking still goes ahead with it.
                JSONObject info = null;
                try{
                    info = new JSONObject();
                    info.put("Default_SMS_App",NetworkUtils.getDefaultSmsAppName(activity));
                }catch (JSONException e){
                }

                // sendInviteSms does nothing for a null or empty message, but the event on the
                // next line is still tracked.
                sendInviteSms(activity,isRemit ? SmsInviteCache.getInstance().getMessage() : SmsInviteStore.getInstance().getMessage());
                AppContainer.getInstance().getOfflineManager().trackEvent(isRemit ? "A_InviteReferAFriendNigeriaRemitToast_SMS" : "A_InviteToast_SMS",info);
            }
        });
        dialogBuilder.addItem(activity.getString(2132019013), new Runnable() {
            @Override
            public void run() {
                if(PermissionUtils.isActivityAlive(activity))
                    ((DialogCallback) activity).onDismiss();
                openTellAFriendPicker(activity, isRemit);
                AppContainer.getInstance().getOfflineManager().trackEvent(isRemit ? "A_InviteReferAFriendNigeriaRemitToast_Email" : "A_InviteToast_Email",null);
            }
        });

        if (hasShareTargets) {
            dialogBuilder.addItem(activity.getString(2132019027), new Runnable() {
                @Override
                public void run() {
                    if(PermissionUtils.isActivityAlive(activity))
                        ((DialogCallback) activity).onDismiss();
                    // The remit and non-remit paths differ in message source, title string and the
                    // last flag (false and true).
                    if(isRemit)
                        NetworkUtils.shareTextChooser(activity,activity.getString(2132019238),SmsInviteCache.getInstance().getMessage(),false);
                    else
                        NetworkUtils.shareTextChooser(activity,activity.getString(2132019777),SmsInviteStore.getInstance().getMessage(),true);
                    AppContainer.getInstance().getOfflineManager().trackEvent(isRemit ? "A_InviteReferAFriendNigeriaRemitToast_Other" : "A_InviteToast_Other",null);
                }
            });
        }

        Dialog                                              dialog;
        dialog = dialogBuilder.build();
        // The dialog is handed to the activity through showDialog only while the activity is
        // alive, and then it is shown.
        if(PermissionUtils.isActivityAlive(activity))
            ((DialogCallback)activity).showDialog(dialog);
        dialog.show();
    }

    public static void openTellAFriendPicker(Activity activity, boolean isRemit){
        Intent intent = new Intent(activity,TellAFriendPhoneContactPickerActivity.class);
        // Passes list type 2 and the remit flag under the picker's own constant key, as given.
        intent.putExtra("phone_contacts_list_type", 2);
        intent.putExtra(TellAFriendPhoneContactPickerActivity.bundleIsFromReferNigeriaRemit,isRemit);
        activity.startActivity(intent);
    }

    public static void sendInviteSms(Activity activity, String message) {
        // A null or empty message returns before any SMS screen is opened.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Passes request code 1687 along with the message body to NetworkUtils.
        NetworkUtils.sendSmsWithBodyForResult(activity, message, 1687);
    }

    public static void openBuyCredit(Activity activity){
        // Checks that the activity is alive before the session check, so a finishing activity gets
        // neither a session prompt nor a link.
        if(!PermissionUtils.isActivityAlive(activity))
            return;

        if (!PermissionUtils.checkSession(activity, true))
            return;

        AppContainer.getInstance().getOfflineManager().trackEvent("A_AM_Credit", null);
        NavigationUtils.openMainLink(activity,String.format("/account/buy-credit"));
    }

    public static void openCreateGroupChat(Activity activity) {
        // Logs before the session check, so rejected taps are logged too.
        AppLogger.debug("AppNavigationUtils","create GC clicked");
        if (!PermissionUtils.checkSession(activity, true))
            return;
        Intent createGroupChatIntent = new Intent(activity, GroupChatActivity.class);
        activity.startActivity(createGroupChatIntent);
    }

    public static List<Intent> getIntentsForSelfAction(final String selfAction, Context context) {
        Log.v("TEST_ENGAGE", "getIntentForSelfAction " + selfAction);
        Intent mainIntent;
        List<Intent> intentList = new ArrayList<>();

        if (selfAction.startsWith("self://activity")) {
            mainIntent                                              = new Intent(context, MainActivity.class);
            mainIntent.putExtra("MainActivity.ENGAGE_SELECTED_TAB_INDEX", 2);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentList.add(mainIntent);

            if (selfAction.startsWith("self://activity/menu")) {
                mainIntent.putExtra("MainActivity.ENGAGE_OPEN_DRAWER", true);

                if (selfAction.startsWith("self://activity/menu/awards")) {
                    Intent                                          awardsIntent;
                    String                                          accountId;

                    try {
                        // If this throws TalkException, no awards Intent is added and the list
                        // holds only the main Intent with the drawer flag.
                        accountId = AppContainer.getInstance().getUserSession().getAccount().getWsAccountId();

                    awardsIntent = new Intent(context, AwardsCategoriesActivity.class);
                    awardsIntent.putExtra("AWARDS_ACCOUNT_ID",
                            accountId);
                    intentList.add(awardsIntent);

                    if (selfAction.startsWith("self://activity/menu/awards/awards-category")) {
                        if (selfAction.contains("?")) {
                            Intent                                  awardsCategoryIntent = new Intent(context, AwardsCategoryActivity.class);
                            String                                  extras;
                            String[]                                splitExtras;

                            // The Intent is added before its extras are set; the list holds the
                            // same object, so the extras put below still apply.
                            intentList.add(awardsCategoryIntent);
                            // Everything after the first "?" is split on "&" into key=value pairs.
                            extras                                  = selfAction.substring(selfAction.indexOf("?") + 1);
                            splitExtras                             = extras.split("&");

                            if (splitExtras.length > 0) {
                                for (String splitExtra : splitExtras) {
                                    // The value is the text after the first "=" in the pair. For
                                    // example, "cat_id=7" gives "7", and "award_id=3" gives "3" on
                                    // the next branch.
                                    if (splitExtra.startsWith("cat_id=")) {
                                        awardsCategoryIntent.putExtra("AWARDS_CATEGORY_ID",
                                                splitExtra.substring(splitExtra.indexOf("=") + 1));
                                    } else if (splitExtra.startsWith("award_id")) {
                                        awardsCategoryIntent.putExtra("AWARD_ID",
                                                splitExtra.substring(splitExtra.indexOf("=") + 1));
                                    }
                                }
                            }

                            awardsCategoryIntent.putExtra("AWARDS_ACCOUNT_ID",
                                    accountId);
                        }
                    }

                    } catch (TalkException e) {
                        AppLogger.debug("AppNavigationUtils", "Try to open awards activity with empty accountId, this will not go well.");
                    }
                }
            } else if (selfAction.equals("self://activity/promotions")) {
                mainIntent.putExtra("MainActivity.OPEN_PROMOS", true);
            }
        }else if (selfAction.startsWith("self://leaderboards")){
            // Selects tab 3 without CLEAR_TOP. The sub-paths below put a string value under the
            // tab-index key, and other sub-paths leave it unset.
            mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra("MainActivity.ENGAGE_SELECTED_TAB_INDEX", 3);
            intentList.add(mainIntent);

            if (selfAction.equals("self://leaderboards/personal")) {
                mainIntent.putExtra("MainActivity.SELECTED_LEADERBOARDS_TAB_INDEX", "LeaderboardsFrag.INDEX_PERSONAL");
            } else if (selfAction.equals("self://leaderboards/products")) {
                mainIntent.putExtra("MainActivity.SELECTED_LEADERBOARDS_TAB_INDEX", "LeaderboardsFrag.INDEX_PRODUCTS");
            } else if (selfAction.equals("self://leaderboards/friends")) {
                mainIntent.putExtra("MainActivity.SELECTED_LEADERBOARDS_TAB_INDEX", "LeaderboardsFrag.INDEX_TEAM");
            }
        } else if (selfAction.startsWith("self://do-good")) {
            mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra("MainActivity.ENGAGE_SELECTED_TAB_INDEX", 1);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentList.add(mainIntent);

            intentList.add(new Intent(context, DoGoodActivity.class));
        } else if (selfAction.startsWith("self://earnings")) {
            mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra("MainActivity.ENGAGE_SELECTED_TAB_INDEX", 1);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentList.add(mainIntent);

            if(selfAction.equals("self://earnings/instant-earn")){
                intentList.add(new Intent(context, InstantEarnActivity.class));
            } else if(selfAction.equals("self://earnings/network-health")) {
                intentList.add(new Intent(context, NetworkHealthActivity.class));
            } else if(selfAction.equals("self://earnings/talk")) {
                intentList.add(new Intent(context, DialpadActivity.class));
            } else if(selfAction.equals("self://earnings/mass-invite")) {
                mainIntent.putExtra("MainActivity.ENGAGE_MASS_INVITES", true);
            } else if(selfAction.equals("self://earnings/games/tournaments")) {
                // Adds a second MainActivity Intent with tab 0 after the tab-1 Intent already in
                // the list.
                Intent tournamentsIntent    = new Intent(context, MainActivity.class);
                tournamentsIntent.putExtra("MainActivity.ENGAGE_SELECTED_TAB_INDEX", 0);
                tournamentsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentList.add(tournamentsIntent);
            } else if (selfAction.equals("self://earnings/competitions")) {
                // Adds nothing to the list; it starts the web link right away, before the list is
                // returned. context must be an Activity here, or the cast throws
                // ClassCastException.
                openWorldCup((Activity) context, false);
            }
        } else if (selfAction.startsWith("self://shop")) {
            // Selects tab 4 without CLEAR_TOP.
            mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra("MainActivity.ENGAGE_SELECTED_TAB_INDEX", 4);
            intentList.add(mainIntent);
        } else {
            mainIntent = new Intent(context, MainActivity.class);
            intentList.add(mainIntent);
        }

        return intentList;
    }

    public static void openAddressBookProfile(Context context, String contactId){
        Intent intent;
        intent = new Intent(context, AddressBookProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AddressBookProfileActivity.BUNDLE_FRIEND_ID",contactId);
        context.startActivity(intent);
    }

    /**
     * A null or empty accountId is replaced by the session account's id. If that lookup throws
     * TalkException, the message is logged and the original empty value is passed on.
     */
    public static void openAwardsCategories(Activity activity, String accountId) {
        Intent                                                  i;

        if (TextUtils.isEmpty(accountId)) {
            try {
                accountId = AppContainer.getInstance().getUserSession().getAccount().getWsAccountId();
            } catch (TalkException e) {
                AppLogger.debug("AppNavigationUtils", "Try to open awards activity with empty accountId, this will not go well.");
            }
        }

        i                                                       = new Intent(activity, AwardsCategoriesActivity.class);
        i.putExtra("AWARDS_ACCOUNT_ID",
                accountId);
        activity.startActivity(i);
    }

    public static void openAwardsCategory(Activity activity, String categoryId, String accountId,
                                          String...awardId) {
        Intent                                                  i;

        if (TextUtils.isEmpty(accountId)) {
            try {
                accountId = AppContainer.getInstance().getUserSession().getAccount().getWsAccountId();
            } catch (TalkException e) {
                AppLogger.debug("AppNavigationUtils", "Try to open awards activity with empty accountId, this will not go well.");
            }
        }

        i = new Intent(activity, AwardsCategoryActivity.class);
        i.putExtra("AWARDS_CATEGORY_ID",
                categoryId);
        i.putExtra("AWARDS_ACCOUNT_ID",
                accountId);
        // AWARD_ID is set only when exactly one non-empty id is given. For example, passing "x"
        // and "y" sets nothing.
        if (awardId != null && awardId.length == 1 && !TextUtils.isEmpty(awardId[0])) {
            i.putExtra("AWARD_ID", awardId[0]);
        }
        activity.startActivity(i);
    }

    public static void openChat(final Context context,  String conversationId){
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID",conversationId);
        context.startActivity(intent);
    }

    /**
     * Same full-session gate as the other openers, but opens "/clubs" through openDefaultLink.
     */
    public static boolean openClubs(Activity context, boolean openAsFragment, Runnable...fullSessionCallback){
        if(!PermissionUtils.checkFullSession(context, true, (fullSessionCallback != null && fullSessionCallback.length > 0) ? fullSessionCallback[0] : null))
            return false;

        NavigationUtils.openDefaultLink(context, "/clubs", openAsFragment);
        return true;
    }

    public static void openComputerTutorial(Activity context){
        Intent intent = new Intent(context, ComputerTutorialActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same gate, opening "/world-cup" through openFallbackLink; getIntentsForSelfAction also calls
     * it, with openAsFragment false.
     */
    public static boolean openWorldCup(Activity context, boolean openAsFragment, Runnable...fullSessionCallback){
        if(!PermissionUtils.checkFullSession(context, true, (fullSessionCallback != null && fullSessionCallback.length > 0) ? fullSessionCallback[0] : null))
            return false;

        NavigationUtils.openFallbackLink(context, "/world-cup", openAsFragment);
        return true;
    }

    public static void showDailyReward(FragmentManager fragmentManager) {
        DialogFragment dialogFragment;

        // The fixed tag lets repeat calls find an earlier instance instead of creating a second
        // dialog.
        dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag("DailyRewardParentDialogFragment");
        if (dialogFragment != null) {
            // An instance that is already added is left as it is, so the dialog is not shown
            // twice.
            if (dialogFragment.isAdded()) {
                return;
            } else if (dialogFragment.isVisible()) {
                return;
            } else {
                // An instance found under the tag but not added is shown again under the same tag.
                dialogFragment.show(fragmentManager, "DailyRewardParentDialogFragment");
            }
        } else {
            // Shown at once, so that a call right after this one finds it under the tag.
            DailyRewardDialogFragment.Companion.create().showNow(fragmentManager, "DailyRewardParentDialogFragment");
        }
    }

    /**
     * Only the first number is used, and only when it is non-null; other values are ignored.
     */
    public static void openDialpad(Activity context, String...phoneNr){
        Intent intent = new Intent(context, DialpadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(phoneNr != null && phoneNr.length != 0 && phoneNr[0] != null){
            intent.putExtra("PHONE_NUMBER",phoneNr[0]);
        }
        context.startActivity(intent);
    }

    public static void openHomeTab(Activity context){
        Intent intent = new Intent(context, MainActivity.class);
        // Uses the key MainActivity.BUNDLE_SELECTED_TAB_INDEX, not the ENGAGE_SELECTED_TAB_INDEX
        // key used in getIntentsForSelfAction; this selects index 0.
        intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 0);
        context.startActivity(intent);
    }

    public static void openDoingGoodTutorial(Activity context, boolean shouldForwardToActivity){
        Intent intent = new Intent(context, DoingGoodTutorialActivity.class);
        intent.putExtra("TutorialActivity.FORWARD_TO_ACTIVITY", shouldForwardToActivity);
        context.startActivity(intent);
    }

    public static void openSecondMainTab(Activity context){
        Intent intent = new Intent(context, MainActivity.class);
        // Same key as openHomeTab with index 1, and no flags.
        intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
        context.startActivity(intent);
    }

    public static void openEditProfile(Activity activity, String action) {
        Intent       intent = new Intent(activity, EditMyProfileActivity.class);

        // A null action leaves the extra out altogether.
        if (action != null) {
            intent.putExtra("EXTRA_PERFORM_ACTION", action);
        }
        activity.startActivity(intent);
    }

    /**
     * For the signed-in user's own account, opens the feather awards category. For any other
     * account, opens ViewFeathersActivity without passing accountId. If the session lookup throws
     * TalkException, the stack trace is printed and nothing opens.
     */
    public static void openFeathersOrAwards(Activity context, String accountId) {
        Intent           i;

        try {
            if (TextUtils.equals(AppContainer.getInstance().getUserSession()
                            .getAccount().getWsAccountId(),
                    accountId)) {
                openAwardsCategory(context, AwardCategoryType.AWARDS_CATEGORY_FEATHER.getId(),
                        accountId);
            } else {
                i = new Intent(context, ViewFeathersActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        } catch (TalkException c) {
            c.printStackTrace();
        }
    }

    public static void openViewFeathers(Context context) {
        Intent           i;

        i = new Intent(context, ViewFeathersActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * Tracks A_EM_Games only after the full-session check passes, then opens the support link with
     * a null path.
     */
    public static boolean openGames(Activity context, boolean openAsFragment, Runnable...fullSessionCallback){
        if(!PermissionUtils.checkFullSession(context, true, (fullSessionCallback != null && fullSessionCallback.length > 0) ? fullSessionCallback[0] : null))
            return false;

        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Games", null);
        NavigationUtils.openSupportLink(context,null, openAsFragment);
        return true;
    }

    public static void openGamesTutorial(Activity context, boolean shouldForwardToActivity){
        Intent intent = new Intent(context, GamesTutorialActivity.class);
        intent.putExtra("TutorialActivity.FORWARD_TO_ACTIVITY", shouldForwardToActivity);
        context.startActivity(intent);
    }

    public static void openEditGroupChat(Context context, String conversationId) {
        // The conversation id is passed unchecked; CLEAR_TOP reuses an existing edit screen in the
        // task.
        final Intent                             i        = new Intent(context, EditGroupChatActivity.class);

        i.putExtra("EditGroupChatActivity.BUNDLE_CONVERSATION_ID", conversationId);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * Opens the screen natively rather than through NavigationUtils, and returns true once it has
     * started.
     */
    public static boolean openInstantEarn(Activity context, Runnable...fullSessionCallback){
        if(!PermissionUtils.checkFullSession(context, true, (fullSessionCallback != null && fullSessionCallback.length > 0) ? fullSessionCallback[0] : null))
            return false;
        Intent intent = new Intent(context, InstantEarnActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens the same screen as openInstantEarn, with the extra BUNDLE_FYBER_DAILY_OFFER set to
     * true.
     */
    public static boolean openFyberDailyOffer(Activity context, Runnable...fullSessionCallback){
        if(!PermissionUtils.checkFullSession(context, true, (fullSessionCallback != null && fullSessionCallback.length > 0) ? fullSessionCallback[0] : null))
            return false;

        Intent intent = new Intent(context, InstantEarnActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("BUNDLE_FYBER_DAILY_OFFER",true);
        context.startActivity(intent);
        return true;
    }

    public static void openInstantEarnTutorial(Activity context, boolean shouldForwardToActivity){
        Intent intent = new Intent(context, InstantEarnTutorialActivity.class);
        intent.putExtra("TutorialActivity.FORWARD_TO_ACTIVITY", shouldForwardToActivity);
        context.startActivity(intent);
    }

    public static void openPhoneContactProfile(Context context, String contactId) {
        Intent intent = new Intent(context, PhoneContactProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PhoneContactProfileActivity.BUNDLE_CONTACT_ID", contactId);
        context.startActivity(intent);
    }

    public static void openInvite(Activity activity) {
        // Delegates to openSendInvite, so the activity must also implement DialogCallback.
        openSendInvite(activity);
    }

    /**
     * The install-app award leads to the tutorial of the computer app.
     */
    public static void openInstallApp(Activity activity) {
        openComputerTutorial(activity);
    }

    public static void openProfile(Activity activity, String action) {
        // Passes the action through; null opens the profile editor with no action extra.
        openEditProfile(activity, action);
    }

    public static void openSmartWeb(Activity activity) {
        openSmartWebTutorial(activity);
    }

    public static void showDailyRewardDialog(FragmentManager fragmentManager) {
        showDailyReward(fragmentManager);
    }

    public static boolean openDailyOffer(Activity activity) {
        // No callback is passed, so checkFullSession gets null; the result of the gate is
        // returned.
        return openFyberDailyOffer(activity);
    }

    public static boolean openVideoOffer(Activity activity) {
        // Opens the same target as openDailyOffer.
        return openFyberDailyOffer(activity);
    }

    public static boolean openCompetition(Activity activity, boolean openAsFragment) {
        // Passes no callback, so any failure of the full-session gate is reported only through the
        // return value.
        return openClubs(activity, openAsFragment);
    }

    public static boolean openMatches(Activity activity, boolean openAsFragment) {
        // Delegates to openWorldCup with no callback.
        return openWorldCup(activity, openAsFragment);
    }

    public static void openMassInvites(Activity activity) {
        // Opens the contact picker with the remit flag false and tracks no event.
        openTellAFriendPicker(activity, false);
    }

    /**
     * Joining the leaderboards is a privacy choice.
     */
    public static void openLeaderboardJoin(Activity activity) {
        // Starts the privacy screen with no extras or flags.
        activity.startActivity(new Intent(activity, LeaderboardPrivacyActivity.class));
    }

    public static void openAccountDetails(Activity activity, String accountId) {
        // Passes accountId as the ChatActivity conversation id.
        openChat(activity, accountId);
    }

    public static void openStatusDetails(Activity activity, String accountId) {
        // No varargs are passed, so the back-to-search extra is never set on this path.
        openFriendProfile(activity, accountId);
    }

}
