/*
 * Base dialog for in-app messages. It shows without a title, cannot be cancelled by the user, and
 * locks the host activity to portrait while its view exists. Attach and detach toggle the
 * manager's dialog-visible flag. Subclasses pass call-to-action strings to handleCTA, which routes
 * them by prefix. Calling dismiss marks the close as explicit, and only then does onDismiss delete
 * the notification identified by notifId on a background executor.
 */
package com.velvevel.engage.presentation.views.dialogFragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.velvevel.engage.EngageExecutorProvider;
import com.velvevel.engage.domain.EngageActionHandler;
import com.velvevel.engage.domain.EngageManager;
import com.velvevel.engage.domain.model.EngageDialogData;
import com.velvevel.engagelib.R;

public abstract class EngageDialogFragment extends DialogFragment {
    protected String notifId;
    protected String campaignId;
    protected String tag;

    /**
     * Set to true only in dismiss(). onDismiss deletes the notification only when this is true.
     */
    protected boolean explicitlyDismissed = false;


    public enum DisplayMode {SINGLE, MULTI, QUESTIONNAIRE}


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v("TEST_ENGAGE", "onCreate EngageDialogFragment");
        // Because the dialog is non-cancelable, back presses and outside touches do not close it,
        // so it closes only through code.
        setStyle(STYLE_NO_TITLE, R.style.ThemeNoActionBarNoBackground);
        setCancelable(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.v("TEST_ENGAGE_ROTATION", "onViewCreated EngageDialgFrgm");
        if(getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }


    protected boolean handleCTA(String cta) {
        if(getActivity() == null)
            return true;

        if(cta.indexOf("engage://") == 0 ) {
            // CTA is engage managed action
            if(cta.indexOf("engage://in_app/view?id=") == 0) {
                String id = cta.substring(cta.indexOf("=") +1);
                if(!TextUtils.isEmpty(id) && EngageManager.getInstance().getActionHandler() != null) {
                    final FragmentActivity activity = getActivity();
                    EngageManager.getInstance().getActionHandler().openInApp(id, activity);
                    if(EngageManager.getInstance().getActionHandler().getNotificationUseCase() != null) {
                        final LiveData<?> resultLiveData = EngageManager.getInstance().getActionHandler().getNotificationUseCase().getResultLiveData();
                        // The first non-null data removes all observers, clears the use case, and
                        // passes the data to the activity as dialog data.
                        EngageManager.getInstance().getActionHandler().getNotificationUseCase().getResultLiveData().observe(activity, resourse -> {
                            if(resourse != null) {
                                Log.v("TEST_ENGAGE", "Resourse1.status " + resourse.status + " " + resourse.message + " " + String.valueOf(resourse.data));

                                if (resourse.data != null) {
                                    resultLiveData.removeObservers(activity);
                                    EngageManager.getInstance().getActionHandler().setNotificationUseCase(null);
                                    if (activity instanceof EngageActionHandler) {
                                        ((EngageActionHandler) activity).showDialog ((EngageDialogData) resourse.data);
                                    }

                                }
                            }
                        });
                    }
                }
            } else {
                // Send CTA as custom action
                if(getActivity() instanceof  EngageActionHandler)
                    ((EngageActionHandler)getActivity()).doCustomAction(cta);
            }
        } else if(cta.contains("self://")) {
            // Host app managed action
            if(getActivity() instanceof  EngageActionHandler) {
                Intent it = ((EngageActionHandler) getActivity()).getIntentForSelfAction(getActivity(), cta);
                if (it != null)
                    getActivity().startActivity(it);
            }

        } else if (Patterns.WEB_URL.matcher(cta).matches()) {
            Uri uri = Uri.parse(cta);
            if (uri.getScheme() == null)
                uri = Uri.parse("http://" + cta);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    uri);
            getActivity().startActivity(intent);
        }

        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.v("TEST_ENGAGE_ROTATION", "ON ATTACH");

        // onDetach sets this back to false.
        EngageManager.getInstance().setDialogVisible(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.v("TEST_ENGAGE", "ON DETACH");

       EngageManager.getInstance().setDialogVisible(false);


    }
   @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.v("TEST_ENGAGE", "ON DISMISS DIALOG, explicitly " + explicitlyDismissed);
       // notifId and the flag are read when the task runs, not at dismissal.
       EngageExecutorProvider.getInstance().getExecutor().execute(() -> {
           if (explicitlyDismissed && !TextUtils.isEmpty(notifId) && EngageManager.getInstance().getActionHandler() != null) {
               Log.v("TEST_ENGAGE_DELETE", "Delete item id BEFORE " + notifId);
               EngageManager.getInstance().getActionHandler().deleteNotification(notifId);
           }
       });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.v("TEST_ENGAGE", "onViewStateRestored " + savedInstanceState);
    }

    @Override
    public void dismiss() {
        // This must come before super.dismiss(), because that call leads to onDismiss, which reads
        // the flag.
        explicitlyDismissed = true;
        super.dismiss();
    }

}
