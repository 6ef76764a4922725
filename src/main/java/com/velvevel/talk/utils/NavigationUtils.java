package com.velvevel.talk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.activities.AdvertiseMeActivity;
import com.velvevel.talk.activities.ChatNewsTutorialActivity;
import com.velvevel.talk.activities.LockScreenActivity;
import com.velvevel.talk.activities.RssReaderActivity;
import com.velvevel.talk.activities.SmartSlideTutorialActivity;

/**
 * Navigation entry points: the links of UrlLauncher (inherited) and the screens, most of them
 * opened through AppNavigation.
 */
public class NavigationUtils extends UrlLauncher {

    private static final String EXTRA_FORWARD_TO_ACTIVITY = "TutorialActivity.FORWARD_TO_ACTIVITY";

    // Main screens.

    public static void startMainActivity(Activity activity) {
        AppNavigation.openHomeTab(activity);
    }

    /**
     * Where the smart slide tutorial leads: the lock screen settings.
     */
    public static void startNextActivity(Activity activity) {
        openLockscreenSettings(activity);
    }

    public static boolean openGames(Activity activity, boolean openAsFragment) {
        return AppNavigation.openGames(activity, openAsFragment);
    }

    public static boolean openShop(Activity activity, boolean openAsFragment) {
        return AppNavigation.openShop(activity, openAsFragment);
    }

    public static boolean openInstantEarn(Activity activity) {
        return AppNavigation.openInstantEarn(activity);
    }

    public static void openOffers(Activity activity) {
        AppNavigation.openInstantEarn(activity);
    }

    public static void openCredit(Activity activity) {
        AppNavigation.openBuyCredit(activity);
    }

    public static void openDialpad(Activity activity) {
        AppNavigation.openDialpad(activity);
    }

    public static void openDialer(Activity activity) {
        AppNavigation.openDialpad(activity);
    }

    public static void openKeypad(Activity activity) {
        AppNavigation.openDialpad(activity);
    }

    public static void openNewGroup(Activity activity) {
        AppNavigation.openCreateGroupChat(activity);
    }

    public static void openNewGroupChat(Activity activity) {
        AppNavigation.openCreateGroupChat(activity);
    }

    public static void openInvite(Activity activity) {
        AppNavigation.openSendInvite(activity);
    }

    public static void openInviteFriends(Activity activity) {
        AppNavigation.openSendInvite(activity);
    }

    /**
     * Opens the own profile editor; action (if given) is performed there, e.g.
     * "EXTRA_ACTION_CHANGE_AVATAR".
     */
    public static void openProfile(Activity activity, String... action) {
        AppNavigation.openEditProfile(activity, action != null && action.length > 0 ? action[0] : null);
    }

    public static void openUserProfile(Context context, String username) {
        AppNavigation.openFriendProfile(context, username);
    }

    public static void openFriendProfile(Activity activity, String username) {
        AppNavigation.openFriendProfile(activity, username);
    }

    public static void openAwards(Activity activity, String accountId) {
        AppNavigation.openAwardsCategories(activity, accountId);
    }

    public static void openFeatherProfile(Activity activity, String accountId) {
        AppNavigation.openFeathersOrAwards(activity, accountId);
    }

    public static void openAdMe(Activity activity, boolean forwardToActivity) {
        Intent intent = new Intent(activity, AdvertiseMeActivity.class);
        intent.putExtra(EXTRA_FORWARD_TO_ACTIVITY, forwardToActivity);
        activity.startActivity(intent);
    }

    public static void openLockscreen(Activity activity) {
        openLockscreenSettings(activity);
    }

    public static void openLockscreenSettings(Activity activity) {
        activity.startActivity(new Intent(activity, LockScreenActivity.class));
    }

    public static void openNewsreader(Activity activity) {
        activity.startActivity(new Intent(activity, RssReaderActivity.class));
    }

    public static void shareEarnings(Activity activity, String title, String url) {
        NetworkUtils.shareTextChooser(activity, title, url, true);
    }

    // Product tutorials. With forwardToActivity the tutorial leads on to the product at its end.

    public static void openChatNews(Activity activity, boolean forwardToActivity) {
        Intent intent = new Intent(activity, ChatNewsTutorialActivity.class);
        intent.putExtra(EXTRA_FORWARD_TO_ACTIVITY, forwardToActivity);
        activity.startActivity(intent);
    }

    public static void openTalk(Activity activity, boolean forwardToActivity) {
        AppNavigation.openTalkTutorial(activity, forwardToActivity);
    }

    public static void openLockScreen(Activity activity, boolean forwardToActivity) {
        Intent intent = new Intent(activity, SmartSlideTutorialActivity.class);
        intent.putExtra(EXTRA_FORWARD_TO_ACTIVITY, forwardToActivity);
        activity.startActivity(intent);
    }

    public static void openOfferwall(Activity activity, boolean forwardToActivity) {
        AppNavigation.openInstantEarnTutorial(activity, forwardToActivity);
    }

    public static void openAutodonation(Activity activity, boolean forwardToActivity) {
        AppNavigation.openDoingGoodTutorial(activity, forwardToActivity);
    }

    public static void openComputer(Activity activity) {
        AppNavigation.openComputerTutorial(activity);
    }

    /**
     * The install-app award leads to the tutorial of the computer app.
     */
    public static void openInstallApp(Activity activity) {
        AppNavigation.openComputerTutorial(activity);
    }

    public static void openWeb(Activity activity) {
        AppNavigation.openSmartWebTutorial(activity);
    }

    public static void openSmartWeb(Activity activity) {
        AppNavigation.openSmartWebTutorial(activity);
    }

    public static void openWebEarn(Activity activity) {
        AppNavigation.openSmartWebTutorial(activity);
    }
}
