/*
 * Builds URLs on the current site with common query parameters and opens them in an external
 * viewer through ACTION_VIEW. Most open methods go through openUrlWithCallbacks: it checks the
 * domain with the web service, gets a device token, builds a /redirect URL that carries the
 * session token and account id, and opens that URL. Failures along the way show an error dialog.
 * buildUrl, openUrlFromPath and openUrlWithQuery open plain URLs directly without the redirect.
 * The context is held weakly across the asynchronous callbacks.
 */
package com.velvevel.talk.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.views.WoowAlertDialog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UrlLauncher {

    /**
     * Example: path "/help" gives "<site>/help?client=Android&lang=..&version=..&rid=..".
     */
    public static String buildUrl(Context context, String path) {
        String server = AppContainer.getInstance().getDomainCheck().getSiteUrl();
        String queries = commonQuery(context);
        return server + path + "?" + queries;
    }

    /**
     * Returns an empty string on TalkException or on an encoding failure, and openRedirectUrl
     * treats an empty string as an error. The account id and the page are URL-encoded; the two
     * tokens are added as they are.
     */
    private static String buildRedirectUrl(Context context, String server, String page, String x_device_token) {

        try {
            String path = server + "/redirect?token=" + AppContainer.getInstance().getUserSession().getStatus().getToken()
                    + "&userAccountId=" + URLEncoder.encode(AppContainer.getInstance().getUserSession().getAccount().getWsAccountId(), "UTF-8")
                    + "&x_device_token=" + x_device_token
                    + (TextUtils.isEmpty(page) ? "" : "&page=" + URLEncoder.encode(page, "UTF-8"));
            String queries = commonQuery(context);
            String url = path + "&" + queries;
            return new String(url.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
        } catch (TalkException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Like the other link helpers that follow, this passes the current site URL and no extra
     * queries. Only the first closeActivity value is read, and true finishes the Activity after
     * the URL is opened.
     */
    public static void openDefaultLink(Context context, String page, Boolean... closeActivity) {
        openUrlWithCallbacks(context, AppContainer.getInstance().getDomainCheck().getSiteUrl(), page, null, closeActivity);
    }

    public static void openFallbackLink(Context context, String page, Boolean... closeActivity) {
        openUrlWithCallbacks(context, AppContainer.getInstance().getDomainCheck().getSiteUrl(), page, null, closeActivity);
    }

    public static void openSupportLink(Context context, String page, Boolean... closeActivity) {
        openUrlWithCallbacks(context, AppContainer.getInstance().getDomainCheck().getSiteUrl(), page, null, closeActivity);
    }

    public static void openLegalLink(Context context, String page, Boolean... closeActivity) {
        openUrlWithCallbacks(context, AppContainer.getInstance().getDomainCheck().getSiteUrl(), page, null, closeActivity);
    }

    public static void openHelpLink(Context context, String page, Boolean... closeActivity) {
        openUrlWithCallbacks(context, AppContainer.getInstance().getDomainCheck().getSiteUrl(), page, null, closeActivity);
    }


    /**
     * The intent is checked before it is started; a toast is shown when nothing can handle it or
     * when starting it throws.
     */
    public static void openUrl(Context context, String url) {
        if (NetworkUtils.isNonLiveEnvironment()) {
            // The query may carry session tokens, so only the part before it is logged
            Log.d("openUrlOrShowToast", url.split("\\?")[0]);
        }
        Intent intent = createViewIntent(url);
        if (NetworkUtils.isIntentResolvable(context, intent)) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException e) {
                Toast.makeText(context, context.getString(R.string.cant_open_web_link), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, context.getString(R.string.cant_open_web_link), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openUrlFromPath(Context context, String path) {
        String url = buildUrl(context, path);
        openUrl(context, new String(url.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8));
    }

    public static void openMainLink(Context context, String page, Boolean... closeActivity) {
        openUrlWithCallbacks(context, AppContainer.getInstance().getDomainCheck().getSiteUrl(), page, null, closeActivity);
    }

    public static void openUrlWithQuery(Context context, String path, boolean loadCommonQueryParams, String[] queries) {
        String url = buildUrlWithParams(context, path, loadCommonQueryParams, queries);
        openUrl(context, new String(url.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8));
    }


    /**
     * Reads the weak reference again because the context may be gone after two asynchronous steps.
     * Extra queries are appended as given, each one after "&".
     */
    private static void openRedirectUrl(WeakReference<Context> contextRef, String domain, String page, String[] queries, final Boolean[] closeActivity, String x_device_token) {
        Context context = contextRef.get();
        if (context == null)
            return;
        String url = buildRedirectUrl(context, domain, page, x_device_token);

        if (!TextUtils.isEmpty(url)) {
            if (queries != null) {
                for (String query : queries) {
                    url += "&" + query;
                }
            }

            openUrl(context, url);

            // The Activity is finished only when the first flag is true and the context is still
            // an Activity.
            if (closeActivity != null && closeActivity.length > 0 &&
                    closeActivity[0] && contextRef.get() != null && contextRef.get() instanceof Activity) {
                ((Activity) contextRef.get()).finish();
            }
        } else {
            if (contextRef.get() != null) {
                showErrorDialog(contextRef.get());
            }
        }
    }

    /**
     * Returns at once, and the work continues in callbacks. If the context has been collected, or
     * the Activity is no longer valid, the callbacks stop without showing anything.
     */
    public static void openUrlWithCallbacks(Context context, String domain, String page, String[] queries, Boolean... closeActivity) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        AppContainer.getInstance().getWsManager().checkDomain(response -> {
            if (contextWeakReference.get() == null)
                return;

            if ((contextWeakReference.get() instanceof Activity) && !PermissionUtils.isActivityValid((Activity) contextWeakReference.get()))
                return;

            LoginManager.requestJweToken(x_device_token -> openRedirectUrl(contextWeakReference, domain, page, queries, closeActivity, x_device_token));
        }, (error, message) -> {
            if (contextWeakReference.get() == null)
                return;

            if ((contextWeakReference.get() instanceof Activity) && !PermissionUtils.isActivityValid((Activity) contextWeakReference.get()))
                return;

            showErrorDialog(contextWeakReference.get());
        });
    }

    /**
     * The parameters always come in this order, and their values are not URL-encoded.
     */
    private static String commonQuery(Context context) {
        String queries = "client=Android";
        queries += "&lang=" + FormatUtils.getDefaultLanguage(context);
        queries += "&version=" + NetworkUtils.getAppVersion(context);
        queries += "&rid=3df55xd";
        return queries;
    }

    private static Intent createViewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        return intent;
    }

    /**
     * Shows a single OK button, and the dialog cannot be cancelled.
     */
    static void showErrorDialog(Context context) {
    WoowAlertDialog errorDialog = new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK, context.getString(R.string.alert_error_message))
            .setPositiveButton(context.getString(R.string.alert_positive_button), null)
            .setCancelable(false).build();
    errorDialog.show();
    }

    /**
     * "?" is added only when parameters will follow. Example: path "/p" with common parameters off
     * and queries ["a=1"] gives "<site>/p?&a=1"; with common parameters on it gives
     * "<site>/p?client=Android&...&a=1".
     */
    public static String buildUrlWithParams(Context context, String path, boolean loadCommonQueryParams, String[] queries) {
        String server = AppContainer.getInstance().getDomainCheck().getSiteUrl();

        String url = server + path;

        if (loadCommonQueryParams || (queries != null && queries.length > 0)) {
            url += "?";
        }

        if (loadCommonQueryParams) {
            String commonQueryParams = commonQuery(context);
            url += commonQueryParams;
        }

        if (queries != null && queries.length > 0) {
            for (String query : queries) {
                url += "&" + query;
            }
        }

        return url;
    }

    /**
     * Opens the page through the signed redirect of its site (see openUrlWithCallbacks).
     */
    public static void openInCustomTab(Context context, String domain, String path, String[] queries) {
        openUrlWithCallbacks(context, domain, path, queries);
    }

    /**
     * Goes through the redirect flow and does not finish the Activity.
     */
    public static void openPath(Context context, String path) {
        openMainLink(context, path);
    }

    /** Opens a page of the web site (path such as "/help/...") in the browser. */
    public static void openWebPage(Context context, String path) {
        openUrlFromPath(context, path);
    }
}
