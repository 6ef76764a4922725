/*
 * Dialog asking the user to turn the lock-screen feature on, with two flows chosen by Android
 * version. On Android 10 (Q) and later the flow depends on the accessibility service. When the
 * service is enabled, the accept button confirms; otherwise it opens the service's settings screen
 * and closes. An optional button, switched on through the builder's arguments, hands over to the
 * turn-off dialog instead. Below Q the dialog shows HTML text with the current domain filled in
 * and recoloured links, and accept simply confirms.
 */
package com.velvevel.talk.views;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.lockscreen.WoowAccessibilityService;
import com.velvevel.talk.utils.BundleUtils;
import com.velvevel.talk.views.customwidgets.URLSpanNoActivity;

public final class LockScreenTurnOnDialog extends BaseDialog {

    //region CONSTANTS
    public static final String TAG = LockScreenTurnOnDialog.class.getSimpleName();
    /**
     * Public argument key written by TurnOnDialogBuilder.setStatus.
     */
    public static final String KEY_STATUS = "KEY_STATUS";
    /**
     * Private argument key: the builder writes it and onCreateDialog reads it, defaulting to false
     * when it is absent.
     */
    private static final String KEY_SHOW_DISABLE_SMART_SLIDE = "KEY_SHOW_DISABLE_SMART_SLIDE";
    //endregion

    //region FRAGMENT METHODS
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ls_turn_on,
            null);
        final Dialog dialog = getDialog(dialogView);

        final ImageView imageView = dialogView.findViewById(R.id.img_ls_notification);

        final TextView yesButton = dialogView.findViewById(R.id.btn_accept);
        final TextView cancelButton = dialogView.findViewById(R.id.btn_cancel);
        final TextView disableSmartSlideButton = dialogView.findViewById(R.id.btn_disable_smart_slide);
        final TextView infoText = dialogView.findViewById(R.id.txt_ls_turn_on_info);

        // Resolved once and reused by the click handlers and the link styling. The host must be an
        // AppCompatActivity, or this cast throws ClassCastException.
        final AppCompatActivity activity = (AppCompatActivity) requireActivity();

        // Cancel behaves the same in both version branches.
        cancelButton.setOnClickListener(v -> onNegativeBtnPressed());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            infoText.setMovementMethod(new ScrollingMovementMethod());

            imageView.setImageResource(R.drawable.ic_phone_smart_slide);

            // Checked only on Q and later. On older versions the disable button keeps whatever
            // state the layout gives it.
            if (BundleUtils.getBoolean(getArguments(), KEY_SHOW_DISABLE_SMART_SLIDE, false)) {
                disableSmartSlideButton.setVisibility(View.VISIBLE);
                disableSmartSlideButton.setOnClickListener(v -> {
                    // The turn-off dialog is shown with orientation locked first. Then
                    // checkScreenOrientation runs and this dialog dismisses itself.
                    new LockScreenTurnOffDialog.TurnOffDialogBuilder()
                        .setLockOrientation(true)
                        .show(activity);

                    checkScreenOrientation();
                    dismiss();
                });
            }
            // The service state is read each time the dialog is created, so reopening after a
            // visit to settings picks the confirm branch.
            if (WoowAccessibilityService.isServiceEnabled()) {
                infoText.setText(R.string.accessibility_service_enable2);
                yesButton.setText(R.string.ls_turn_on_dialog_ok_button);
                yesButton.setOnClickListener(v -> onPositiveBtnPressed());
            } else {
                infoText.setText(getMessage());
                yesButton.setText(R.string.gen_settings);
                yesButton.setOnClickListener(v -> {
                    // Sends the user to the system screen for the accessibility service, then
                    // closes without confirming.
                    startActivity(WoowAccessibilityService.getSettingsIntent());

                    checkScreenOrientation();
                    dismiss();
                });
            }
        } else {
            imageView.setImageResource(R.drawable.img_dialog_ls_turn_on);
            yesButton.setText(R.string.ls_turn_on_dialog_ok_button);
            yesButton.setOnClickListener(v -> onPositiveBtnPressed());

            //adjust text by changing the domain name placeholder to the actual domain name value
            String buttonText = AppContainer
                .getInstance().getDomainCheck().getDomain();
            // String.replace swaps every literal occurrence of "{DOMAIN_NAME}" with no regex
            // involved, so a template holding the placeholder twice gets the domain in both
            // places.
            final String labelText = activity.getString(R.string.ls_turn_on_dialog_text)
                .replace("{DOMAIN_NAME}", buttonText);
            // LinkMovementMethod makes the HTML links tappable; it takes the place of the
            // scrolling method used in the Q branch.
            infoText.setMovementMethod(LinkMovementMethod.getInstance());
            infoText.setText(Html.fromHtml(labelText));
            try {
                // Rewrites the URL spans produced by Html.fromHtml using the light-blue hyperlink
                // colour. Any exception is caught and ignored, and the dialog is still returned.
                URLSpanNoActivity.replaceUrlSpans(activity, infoText, true, true,
                    activity.getResources().getColor(R.color.gen_hyperlink_light_blue));
            } catch (Exception e) {
            }
        }

        return dialog;
    }

    public static class TurnOnDialogBuilder extends DialogBuilder {
        /**
         * Each setter writes into the inherited arguments bundle and returns the builder for
         * chaining.
         */
        public TurnOnDialogBuilder setShowDisableSmartSlide(final boolean showDisableSmartSlide) {
            arguments.putBoolean(KEY_SHOW_DISABLE_SMART_SLIDE, showDisableSmartSlide);
            return this;
        }

        public TurnOnDialogBuilder setStatus(final String status) {
            arguments.putString(KEY_STATUS, status);
            return this;
        }

        @Override
        protected DialogFragment createDialog() {
            return new LockScreenTurnOnDialog();
        }

        @Override
        protected String ensureTag() {
            return TAG;
        }
    }
}
