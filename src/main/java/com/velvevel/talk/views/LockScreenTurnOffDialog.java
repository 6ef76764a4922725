/*
 * Confirmation dialog for turning the lock-screen feature off, reusing the turn-on dialog's layout
 * with its own image, texts and button roles. The layout's cancel-slot button carries the disable
 * action, and its accept-slot button backs out. Disabling first broadcasts the accessibility
 * service's disable intent when the service is on. It then records the "OFF" status with the
 * offline manager, and only after that closes through the positive path.
 */
package com.velvevel.talk.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.lockscreen.WoowAccessibilityService;

public final class LockScreenTurnOffDialog extends BaseDialog {
    //region CONSTANTS
    public static final String TAG = LockScreenTurnOffDialog.class.getSimpleName();
    //endregion

    //region FRAGMENT METHODS
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ls_turn_on, null);
        final Dialog dialog = getDialog(dialogView);

        final ImageView imageView = dialogView.findViewById(R.id.img_ls_notification);

        final TextView yesButton = dialogView.findViewById(R.id.btn_accept);
        final TextView cancelButton = dialogView.findViewById(R.id.btn_cancel);
        final TextView infoText = dialogView.findViewById(R.id.txt_ls_turn_on_info);

        // Lets a long confirmation text scroll inside its TextView.
        infoText.setMovementMethod(new ScrollingMovementMethod());

        // Here btn_cancel is relabelled as the disable action and btn_accept below as cancel,
        // swapping the layout's usual roles.
        cancelButton.setText(R.string.disable);
        cancelButton.setOnClickListener(v -> {
            // The broadcast is skipped when the service is already off; the "OFF" status is
            // recorded either way, before the dialog closes.
            if (WoowAccessibilityService.isServiceEnabled()) {
                final Intent intent = WoowAccessibilityService.getDisableIntent();
                requireContext().sendBroadcast(intent);
            }
            AppContainer.getInstance().getOfflineManager().setLockScreenStatus("OFF", "A_MM_LockscreenAds_Off");
            onPositiveBtnPressed();
        });

        yesButton.setText(R.string.general_cancel);
        yesButton.setOnClickListener(v -> onNegativeBtnPressed());

        imageView.setImageResource(R.drawable.ic_coins_illustration);
        infoText.setText(R.string.disable_smart_slide_confirm);

        return dialog;
    }

    /**
     * Builder hook that creates a fresh LockScreenTurnOffDialog for each show and returns TAG from
     * ensureTag.
     */
    public static class TurnOffDialogBuilder extends DialogBuilder {

        @Override
        protected DialogFragment createDialog() {
            return new LockScreenTurnOffDialog();
        }

        @Override
        protected String ensureTag() {
            return TAG;
        }
    }
}
