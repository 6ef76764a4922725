/*
 * Shows a VPN warning dialog with close and retry actions, and reuses it across show calls. Retry
 * checks connectivity, shows a loading dialog and sends a bug report, then shows a success or
 * failure alert. Close, back-press cancel and the OK button of either alert all run the dismiss
 * callback from the latest show call. Each step records an analytics event through the offline
 * manager.
 */
package com.velvevel.talk.views.offerwall;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.UrlLauncher;
import com.velvevel.talk.views.LoadingDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.networklib.pojos.requestbodies.feedback.BugPriority;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;

public class VpnWarningHandler {
    /**
     * vpnDialog is the warning, created once and then reused. vpnAlertDialog holds the support
     * result, and while it is showing, show() returns early.
     */
    private WoowAlertDialog vpnDialog;
    private WoowAlertDialog vpnAlertDialog;

    private LoadingDialog loadingDialog;

    /**
     * Replaced on every show call, so dialogs created earlier run the most recent callback.
     */
    private Runnable onDismissCallback;

    private void showSupportFailedDialog(Context context) {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_VPN_Detected_NotifySupport_False", null);

        UiUtils.dismissDialog(loadingDialog);
        // Not cancelable, so the OK button is the only way out, and it runs the dismiss callback.
        vpnAlertDialog = new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM, context.getString(R.string.generic_error_message))
                .setPositiveButton(context.getString(R.string.general_ok_label), this::onSupportFailedOk)
                .setCancelable(false)
                .build();

        vpnAlertDialog.show();
    }

    private void showSupportSuccessDialog(Context context) {
        UiUtils.dismissDialog(loadingDialog);

        AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_VPN_Detected_NotifySupport_True", null);

        vpnAlertDialog = new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK, "", context.getString(R.string.support_vpn_message))
                .setPositiveButton(context.getString(R.string.general_ok_label), this::onSupportSuccessOk)
                .setCancelable(false)
                .build();

        vpnAlertDialog.show();
    }

    private void openGuidelines(Context context) {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_VPN_Detected_Guidelines", null);
        // The guidelines URL is built by putting the current domain from the domain check into the
        // placeholder.
        UrlLauncher.openUrl(context, "https://www.{DOMAIN_NAME}/guidelines".replace("{DOMAIN_NAME}", AppContainer.getInstance().getDomainCheck().getDomain()));
    }

    private static void setClickableSpan(TextView textView, String text, String span, ClickableSpan listener)
    {
        SpannableString ss = new SpannableString(text);

        // The span runs from the first occurrence of the link text to the end of its last
        // occurrence. For "see guidelines here" with span "guidelines" that is 4 to 14. If the
        // link text is missing, the method returns before setText, so the TextView keeps its
        // current text.
        int indexOfLink = text.indexOf(span);
        int lastIndex = text.lastIndexOf(span) + span.length();

        if(indexOfLink == -1) return;

        ss.setSpan(listener, indexOfLink, lastIndex, 17);
        textView.setText(ss);
        // Without LinkMovementMethod, taps on the span would not reach the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupGuidelinesLink(final Context context) {
        TextView content = vpnDialog.findViewById(R.id.txt_message);
        // Html.fromHtml(...).toString() strips the markup, so the span is applied to plain text
        // with the domain already substituted.
        String contentText = Html.fromHtml(context.getResources().getString(R.string.instant_earn_vpn_detected_message).replace("{DOMAIN_NAME}", AppContainer.getInstance().getDomainCheck().getDomain())).toString();
        String contentLink = context.getString(R.string.instant_earn_vpn_detected_message_link); // link on the main text

        setClickableSpan(content, contentText, contentLink, new ClickableSpan()
        {
            @Override
            public void onClick(View view) {
                openGuidelines(context);
            }
        });
    }

    private WoowAlertDialog createVpnDialog(Context context, long seconds) {
        // A positive wait shows the cooldown message with the seconds formatted in. Zero or
        // negative shows the generic VPN message instead.
        String contentText = seconds > 0 ? context.getString(R.string.vpn_cooldown_message, seconds) : context.getString(R.string.instant_earn_vpn_detected_message);

        vpnDialog = new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, context.getString(R.string.instant_earn_vpn_detected_title), contentText)
                .setPositiveButton(context.getString(R.string.instant_earn_vpn_detected_button_close), this::onCloseClicked)
                .setNegativeButton(context.getString(R.string.instant_earn_vpn_detected_button_retry), () -> onRetryClicked(context))
                .build();

        vpnDialog.setCancelable(true);
        // Back press cancels the dialog and reaches onCancelled; touches outside the dialog do
        // not.
        vpnDialog.setCanceledOnTouchOutside(false);
        vpnDialog.setOnCancelListener(this::onCancelled);

        // Only for the no-cooldown message, setupGuidelinesLink replaces the builder's text with
        // the domain-substituted version and its clickable link.
        if(seconds <= 0)
            setupGuidelinesLink(context);

        return  vpnDialog;
    }

    private void onSupportFailedOk() {
        onDismissCallback.run();
    }

    private void onSupportSuccessOk() {
        onDismissCallback.run();
    }

    private void onCloseClicked() {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_VPN_Detected_Close", null);
        onDismissCallback.run();
    }

    /**
     * Without a connection no request is sent and no loading dialog appears.
     */
    private void onRetryClicked(Context context) {
        boolean hasNetwork = UiUtils.checkConnection(context, true);

        if(hasNetwork)
            submitSupportTicket(context);
    }

    private void onCancelled(DialogInterface di) {
        onDismissCallback.run();
    }

    private void onSupportReplySuccess(Context context, StringMapResponse response) {
        showSupportSuccessDialog(context);
    }

    private void onSupportReplyFailed(Context context, EmptyResponse response, String error) {
        showSupportFailedDialog(context);
    }

    /**
     * The loading dialog is shown first; both result dialogs dismiss it before showing themselves.
     * If sendBugReport throws synchronously, the code goes straight to the failure dialog.
     */
    private void submitSupportTicket(Context context) {
        loadingDialog = LoadingDialog.showLoading(context,
                context.getResources().getString(R.string.instant_earn_vpn_detected_wait_title),
                context.getResources().getString(R.string.profile_loading_label),
                true);

        BugPriority priority = BugPriority.CRITICAL;
        AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_VPN_Detected_NotifySupport", null);
        try {
            AppContainer.getInstance().getWsManager().sendBugReport("VPN DETECTED", null,
                    "INSTANT EARN",null,null,priority,false
                    ,false, null,
                    response -> onSupportReplySuccess(context, response),
                    (empty, error) -> onSupportReplyFailed(context, empty, error));
        } catch (TalkException e) {
            e.printStackTrace();
            showSupportFailedDialog(context);
        }
    }

    /**
     * The callback is stored before the early returns, so even an ignored call changes which
     * callback later dismissals run.
     */
    public void show(Context context, Runnable onDismissCallback, long waitingTime) {
        this.onDismissCallback = onDismissCallback;

        // If a support result dialog is currently showing, do nothing
        if(vpnAlertDialog != null && vpnAlertDialog.isShowing())
            return;

        // Reuse the existing warning dialog, showing it again if hidden
        if(vpnDialog != null) {
            if(!vpnDialog.isShowing()) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_VPN_Detected", null);
                vpnDialog.show();
            }

            return;
        }

        //We have to create a new dialog
        vpnDialog = createVpnDialog(context, waitingTime);
        // Called again once the dialog is created. Because vpnDialog is now non-null, the second
        // pass shows it and tracks the event. waitingTime only matters at creation, so a reused
        // dialog keeps its first message.
        show(context, onDismissCallback, waitingTime);
    }
}
