package com.velvevel.talk.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * Opens pages of the web site, signed in (UrlLauncher's redirect links).
 */
public class DeepLinkUtils {

    /**
     * A page of the main site, e.g. "/missed-earnings".
     */
    public static void openPath(Activity activity, String path) {
        UrlLauncher.openMainLink(activity, path);
    }

    public static void openDeepLink(Activity activity, String path) {
        UrlLauncher.openMainLink(activity, path);
    }

    /**
     * A page of the help site, e.g. "/help/trouble-signing-in".
     */
    public static void openLink(Activity activity, String path) {
        UrlLauncher.openHelpLink(activity, path);
    }

    /**
     * The shop; with an order type and id the order's page.
     */
    public static void openStore(Context context, String orderType, String orderId) {
        if (!TextUtils.isEmpty(orderType) && !TextUtils.isEmpty(orderId) && context instanceof Activity) {
            AppNavigation.openShopLink((Activity) context, orderType, orderId);
        } else {
            UrlLauncher.openMainLink(context, "/shop");
        }
    }
}
