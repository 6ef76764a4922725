/*
 * A full-screen dialog with two screens for the personalized-ads choice. The first screen shows
 * the consent text with the current domain filled in, and the agree and no-thanks buttons store
 * the setting through AdTargetingHelper, log an event and switch to a result screen. The result
 * screen shows only the close control, which passes the choice on to the base class as a positive
 * or negative result. screenState and choiceRes are saved with the instance state, so a rebuilt
 * dialog reopens on the same screen. The nested factory gives DialogBuilder the dialog instance
 * and its tag.
 */
package com.velvevel.talk.views.fullscreendialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.ads.AdTargetingHelper;
import com.velvevel.talk.views.BaseDialog;
import com.velvevel.talk.views.customwidgets.URLSpanNoActivity;

import org.json.JSONObject;

public final class AdsGdprDialog extends BaseDialog
{

    public static final String TAG = AdsGdprDialog.class.getSimpleName();

    private final String KEY_SCREEN_STATE = "KEY_SCREEN_STATE";
    private final String KEY_CHOICE = "KEY_CHOICE";

    private TextView positiveBtn;
    private TextView negativeBtn;
    private TextView txtMessage;
    private TextView txtUnderstand;
    private LinearLayout closeBtn;

    private final int SCREEN_FIRST = 0;
    private final int SCREEN_SECOND = 1;

    private int screenState;
    /**
     * Holds the string resource shown on the result screen; the close control also uses it to
     * choose the base callback.
     */
    private int choiceRes;

    public AdsGdprDialog() {
    }

    public static class AdsGdprDialogFactory extends DialogBuilder
    {
        @Override
        protected DialogFragment createDialog() {
            return new AdsGdprDialog();
        }

        @Override
        protected String ensureTag() {
            return AdsGdprDialog.TAG;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        View contentView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_gdpr_choice, null);

        Dialog dialog = getDialog(contentView);

        txtUnderstand = contentView.findViewById(R.id.gdpr_choice_understand);
        txtMessage = contentView.findViewById(R.id.gdpr_choice_message);
        closeBtn = contentView.findViewById(R.id.gdpr_result_close);
        positiveBtn = contentView.findViewById(R.id.gdpr_choice_agree);
        negativeBtn = contentView.findViewById(R.id.gdpr_choice_no_thanks);

        setPositiveButton(positiveBtn);
        setNegativeButton(negativeBtn);

        // Close routes through onPositiveBtnPressed, which on the result screen turns the stored
        // choice into the base positive or negative call.
        closeBtn.setOnClickListener(v -> onPositiveBtnPressed());

        // Runs after the views are found, because doSetup writes into txtMessage and the buttons.
        doSetup(savedInstanceState);

        sendAnalytics("A_PA_Personalized_Ads");

        return dialog;
    }

    private void doSetup(Bundle savedInstanceState)
    {
        if(savedInstanceState != null)
        {
            // SCREEN_FIRST is the default when the saved bundle lacks the key.
            screenState = savedInstanceState.getInt(KEY_SCREEN_STATE, SCREEN_FIRST);
        }
        else
        {
            screenState = SCREEN_FIRST;
        }

        if(screenState == SCREEN_FIRST)
        {
            final Context context = requireContext();

            final String domain = AppContainer.getInstance().getDomainCheck().getDomain();

            // The {DOMAIN_NAME} token in the resource string is replaced before the HTML is
            // parsed; LinkMovementMethod makes the parsed links clickable.
            final String message = context.getString(R.string.gdpr_choice_body).replace("{DOMAIN_NAME}", domain);

            txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
            txtMessage.setText(Html.fromHtml(message));

            // An exception from rewriting the link spans is ignored, leaving the text as set
            // above.
            try {
                URLSpanNoActivity.replaceUrlSpans(context, txtMessage, false, false, context.getResources().getColor(R.color.gen_hyperlink_light_blue));
            }
            catch (Exception ex) {

            }

        }
        else if(screenState == SCREEN_SECOND)
        {
            // SCREEN_SECOND can only be read from a saved bundle, so savedInstanceState is
            // non-null on this branch.
            choiceRes = savedInstanceState.getInt(KEY_CHOICE);

            showResultView(choiceRes);
        }
    }

    @Override
    protected void onPositiveBtnPressed()
    {
        if(screenState == SCREEN_FIRST)
        {
            AdTargetingHelper.setPersonalizedAds(true);

            showResultView(R.string.gdpr_accept);

            sendAnalytics("A_PA_ShowPersonalized_Ads");
        }
        else if(screenState == SCREEN_SECOND)
        {
            // On the result screen, an accepted choice closes as positive and anything else closes
            // as negative.
            if(choiceRes == R.string.gdpr_accept)
            {
                super.onPositiveBtnPressed();
            }
            else
            {
                super.onNegativeBtnPressed();
            }
        }
    }

    @Override
    protected void onNegativeBtnPressed()
    {
        if(screenState == SCREEN_FIRST)
        {
            AdTargetingHelper.setPersonalizedAds(false);

            showResultView(R.string.gdpr_deny);

            sendAnalytics("A_PA_ShowNonPersonalized_Ads");
        }
        else if(screenState == SCREEN_SECOND)
        {
            super.onNegativeBtnPressed();
        }
    }

    private void showResultView(int res)
    {
        // Sets the state before changing any views, so the next button callback takes the
        // result-screen branch; the restore path in doSetup uses this too.
        choiceRes = res;

        screenState = SCREEN_SECOND;

        txtMessage.setText(res);

        closeBtn.setVisibility(View.VISIBLE);
        txtUnderstand.setVisibility(View.INVISIBLE);
        positiveBtn.setVisibility(View.INVISIBLE);
        negativeBtn.setVisibility(View.INVISIBLE);
    }

    private void sendAnalytics(String analyticEvent)
    {
        // The event is logged with no property object.
        AppContainer.getInstance().getOfflineManager().trackEvent(analyticEvent, (JSONObject) null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are needed by doSetup to rebuild the result screen with the right message.
        outState.putInt(KEY_SCREEN_STATE, screenState);
        outState.putInt(KEY_CHOICE, choiceRes);
    }
}
