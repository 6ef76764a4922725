/*
 * Base dialog for in-app messages, which subclasses extend by filling notificationId, campaignId
 * and tag from their arguments and routing CTA taps through handleAction. The class is
 * non-cancelable and has no title. It locks the host activity to portrait from onViewCreated until
 * onDestroyView. It marks the notifier as on screen from onAttach until onDetach. When the dialog
 * is dismissed, and only if that went through the overridden dismiss(), the message is consumed by
 * its notificationId on the disk IO executor.
 */
package com.velvevel.engage.presentation.views.dialogFragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvevel.engage.AppExecutors;
import com.velvevel.engage.domain.EngageListener;
import com.velvevel.engage.domain.EngageNotifier;
import com.velvevel.engage.presentation.model.ActionModelUI;
import com.velvevel.engagelib.R;

public abstract class BaseInAppDialogFragment extends DialogFragment {
    public enum InAppType {
        SINGLE, MULTI, QUESTIONNAIRE
    }

    /**
     * Identifiers that subclasses read from their arguments. notificationId is also the key that
     * deleteDismissedItem consumes.
     */
    protected String notificationId;
    protected String campaignId;
    protected String tag;

    /**
     * Set only by the dismiss() override; deleteDismissedItem consumes the message only while this
     * is true.
     */
    protected boolean dismissedExplicitly = false;

    /**
     * Runs on the disk IO executor queued by onDismiss. It needs an explicit dismissal, a
     * non-empty notificationId and a non-null controller; if any one is missing it does nothing.
     */
    private void deleteDismissedItem() {
        if (dismissedExplicitly && !TextUtils.isEmpty(notificationId) && EngageNotifier.getInstance().getController()!= null) {
            Log.v("TEST_ENGAGE_DELETE","Delete item id BEFORE "+notificationId);
            EngageNotifier.getInstance().getController().consumeMessage(notificationId);
        }
    }
    @Override
    public void dismiss() {
        // Set before super.dismiss() so the flag is already true when onDismiss queues the
        // deletion.
        dismissedExplicitly = true;
        super.dismiss();
    }

    /**
     * Sends the action target and its auth-required flag to the controller, but only if the host
     * activity is alive and implements EngageListener. It returns true in every case, so callers
     * always dismiss after calling it.
     */
    protected boolean handleAction(ActionModelUI action) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getActivity() instanceof EngageListener) {
                Bundle bundle = new Bundle();
                bundle.putString("engage_command", action.getTarget());
                bundle.putBoolean("engage_auth_required_for_url", action.isAuthRequiredForTargetUrl());
                EngageNotifier.getInstance().getController().handleEngageIntent(bundle, getActivity(), (EngageListener) getActivity());
            }
        }
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.v("TEST_ENGAGE_ROTATION","ON ATTACH");
        // Paired with setOnScreen(false) in onDetach, so the flag spans the whole time the
        // fragment is attached.
        EngageNotifier.getInstance().setOnScreen(true);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("TEST_ENGAGE","onCreate EngageDialogFragment");
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeNoActionBarNoBackground);
        // Back presses and touches outside do not cancel the dialog.
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the portrait lock taken in onViewCreated.
        if (getActivity()!=null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.v("TEST_ENGAGE","ON DETACH");
        EngageNotifier.getInstance().setOnScreen(false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.v("TEST_ENGAGE","ON DISMISS DIALOG, explicitly "+dismissedExplicitly);
        // The message is deleted off the main thread; the flag check happens inside the queued
        // task.
        AppExecutors.getInstance().getDiskIO().execute(() -> deleteDismissedItem());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.v("TEST_ENGAGE_ROTATION","onViewCreated EngageDialgFrgm");
        // Portrait stays locked while the view exists; onDestroyView resets it to unspecified.
        if (getActivity()!=null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.v("TEST_ENGAGE","onViewStateRestored "+savedInstanceState);
    }
}
