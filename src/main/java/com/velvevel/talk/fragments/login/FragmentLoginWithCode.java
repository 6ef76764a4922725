/*
 * Runs the second-factor login screen, where the user types either an SMS one-time code or a
 * backup code and submits it. The mode comes from the fragment arguments, can be flipped at
 * runtime by the alternative link or setLoginType, and drives the input type and texts through
 * initLayout. Submitting stores the typed text as the auth code on the cached session and then
 * calls the inherited signIn. In OTP mode the Play services SMS Retriever is started. Once it
 * starts, a receiver is registered; it puts the first six-digit run of an incoming message in the
 * field and submits it by a simulated click. onPause unregisters that receiver and cancels OTP
 * requests.
 */
package com.velvevel.talk.fragments.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.views.WoowAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class FragmentLoginWithCode extends BaseLoginFragment {

    private static final String BUNDLE_LOGIN_TYPE = "BUNDLE_LOGIN_TYPE";
    /**
     * Matches six consecutive digits. Used with find(), it picks the first such run anywhere in
     * the message: "Code 123456 expires" yields 123456, and a seven-digit run 1234567 yields its
     * first six digits, 123456.
     */
    private static final String VERIFICATION_CODE_REGEX = "\\d{6}";

    public enum LoginType {
        OTP, BYPASS
    };

    public static final String TAG = "FragmentLoginWithCode";

    private EditText editText;
    private TextView desc;
    private TextView title;
    private Button submitBtn;
    private TextView alternativeBtn;
    private TextView requestNewSmsBtn;
    private TextView needHelp;
    private LoginType loginType;

    /**
     * A null type falls back to BYPASS. The mode is stored by its enum name in the arguments, and
     * onCreateView reads it back from there.
     */
    public static FragmentLoginWithCode newInstance(LoginType type) {
        FragmentLoginWithCode myFragment = new FragmentLoginWithCode();

        LoginType mType = type;
        if (type == null) {
            mType = LoginType.BYPASS;
        }

        Bundle args = new Bundle();
        args.putString(BUNDLE_LOGIN_TYPE, mType.name());
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_login_login_w_code, container, false);

        title = view.findViewById(R.id.twofa_login_w_code_title);
        desc = view.findViewById(R.id.twofa_login_w_code_description);
        editText = view.findViewById(R.id.twofa_login_w_code_edit_txt);
        submitBtn = view.findViewById(R.id.twofa_login_w_code_submit);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event depends on the current mode and is sent even when the field
                // turns out to be empty.
                switch (loginType) {
                    case OTP:
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginSms_SmsCode", (JSONObject) null);
                        break;
                    case BYPASS:
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginBackUp_BackUpCode", (JSONObject) null);
                        break;
                }

                // An empty field shows an invalid-code alert instead of signing in. Any non-empty
                // text is sent as it is; its six-digit shape is not checked here.
                if (!TextUtils.isEmpty(editText.getText())) {
                    // The code is attached to the session already held in the user cache.
                    // getWsSession() is dereferenced directly, so a session must be cached before
                    // this screen is submitted.
                    AppContainer.getInstance().getUserCache().getWsSession().setAuthCode(editText.getText().toString());
                    signIn();
                } else {
                    final WoowAlertDialog loginErrorDialog = new WoowAlertDialog.Builder(getActivity(), WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.twofa_verif_code_invalid)).build();
                    loginErrorDialog.show();
                }
            }
        });

        alternativeBtn = view.findViewById(R.id.twofa_login_w_code_alt_option_1);
        alternativeBtn.setPaintFlags(alternativeBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Toggles between OTP and BYPASS. initLayout then clears the field and swaps the input
        // type and texts, so anything already typed is lost.
        alternativeBtn.setOnClickListener( v -> {
            if (loginType == LoginType.OTP) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginSms_BackupCode", (JSONObject) null);
                loginType = LoginType.BYPASS;
            } else if (loginType == LoginType.BYPASS) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginBackUp_EnterSms", (JSONObject) null);
                loginType = LoginType.OTP;
            }

            // update the title and desc and hw keyboard
            initLayout();
        });

        requestNewSmsBtn = view.findViewById(R.id.twofa_login_w_code_req_new_sms);
        requestNewSmsBtn.setPaintFlags(requestNewSmsBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        requestNewSmsBtn.setOnClickListener(v -> {
            editText.setText("");

            if (loginType == LoginType.OTP) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginSms_RequestSms", (JSONObject) null);
            } else if (loginType == LoginType.BYPASS) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginBackUp_RequestSms", (JSONObject) null);
            }

            // The flag passed is true only while in BYPASS mode.
            requestOTP(loginType == LoginType.BYPASS);
        });

        needHelp = view.findViewById(R.id.twofa_need_help);
        needHelp.setPaintFlags(needHelp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        needHelp.setOnClickListener(v -> {

            switch (loginType) {
                case OTP:
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginSms_NeedHelp", (JSONObject) null);
                    break;
                case BYPASS:
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_OtherLoginBackUp_Needhelp", (JSONObject) null);
                    break;
            }

            needHelp();
        });

        // getArguments() is dereferenced directly, so the fragment must be built through
        // newInstance. Only the exact name OTP selects SMS mode and starts the retriever; a
        // missing or any other value gives BYPASS.
        String rawType = getArguments().getString(BUNDLE_LOGIN_TYPE);
        if (rawType != null && rawType.equals(LoginType.OTP.toString())) {
            loginType = LoginType.OTP;
            startSmsRetriever();
        } else {
            loginType = LoginType.BYPASS;
        }

        // Must run after loginType and every view field above are set, because initLayout reads
        // all of them.
        initLayout();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Records that the user has seen the two-factor screen; this runs each time the view is
        // created.
        PreferenceUtils.put(getContext(), "preference_user_informed_on_2fa", true);

        // The submit button is disabled while busy is true and enabled again when it turns false.
        loginViewModel.getBusy().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                updateLoginInProgress(aBoolean);
            }

            public void updateLoginInProgress(Boolean aBoolean) {
                submitBtn.setEnabled(!aBoolean);
            }
        });

        // The Need help link is hidden while in-progress is true and shown otherwise.
        loginViewModel.getInProgress().observe(getViewLifecycleOwner(), new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean aBoolean) {
                updateKeyboardShown(aBoolean);
            }

            public void updateKeyboardShown(Boolean aBoolean) {
                needHelp.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Resets the field, then applies the mode. OTP gets a numeric keyboard and the SMS texts;
     * BYPASS gets a text keyboard without suggestions and the backup-code texts. In both modes the
     * alternative link offers the other one.
     */
    private void initLayout() {
        editText.setText("");

        switch (loginType) {
            case OTP:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                title.setText(R.string.twofa_login_w_sms_title);
                desc.setText(R.string.twofa_login_w_sms_description);
                alternativeBtn.setText(R.string.twofa_login_w_code_use_bypass);
                break;
            case BYPASS:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                title.setText(R.string.twofa_login_w_bypass_title);
                desc.setText(R.string.twofa_login_w_bypass_desc);
                alternativeBtn.setText(R.string.twofa_login_w_code_use_sms);
                break;
        }
    }

    /**
     * A call with the current mode does nothing, so the field is not cleared and the retriever is
     * not restarted. Switching into OTP starts the retriever. Switching into BYPASS leaves any
     * registered receiver in place until onPause.
     */
    public void setLoginType(LoginType type) {
        if (loginType != type) {
            loginType = type;

            initLayout();

            if (loginType == LoginType.OTP) {
                startSmsRetriever();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver may not be registered, for example when the retriever never started or the
        // receiver already unregistered itself. In that case unregisterReceiver throws
        // IllegalArgumentException, which is caught and printed.
        if (getActivity() != null) {
            try{
                getActivity().unregisterReceiver(smsApiBroadcastReceiver);
            } catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }

        // Pending OTP requests are cancelled each time the screen pauses, even without an
        // activity.
        cancelOTPRequests();
    }

    /**
     * This broadcast listens for the incoming code
     */
    private BroadcastReceiver smsApiBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Other actions, intents without extras, and intents without a status are ignored
            // before anything changes.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                AppLogger.debug("SMS_API", "SMSBroadcastReceiver on receive");

                Bundle extras = intent.getExtras();
                if (extras == null) {
                    return;
                }

                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                if (getActivity() == null || smsRetrieverStatus == null) {
                    return;
                }

                // The receiver unregisters itself before the status code is examined. So only one
                // retrieval broadcast is handled per start of the retriever, whatever its outcome.
                getActivity().unregisterReceiver(smsApiBroadcastReceiver);

                // Only status code 0 goes on to read the message. Any other code ends here and
                // leaves the field untouched.
                switch (smsRetrieverStatus.getStatusCode()) {
                    case 0:
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        AppLogger.debug("SMS_API", String.valueOf(smsRetrieverStatus.getStatusCode()));

                        if (TextUtils.isEmpty(message)) {
                            return;
                        }

                        Pattern pattern = Pattern.compile(VERIFICATION_CODE_REGEX);
                        Matcher matcher = pattern.matcher(message);
                        // The matched code is put in the field and the submit button is clicked in
                        // code. That runs the same path as a manual submit, including the
                        // analytics event for whatever mode is current.
                        if (matcher.find()) {
                            String verificationCode = matcher.group();
                            if (!TextUtils.isEmpty(verificationCode)) {
                                editText.setText(verificationCode);
                                submitBtn.performClick();
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    };

    /**
     * It starts a new SmsRetriever client
     */
    private void startSmsRetriever() {
        // Without an attached activity nothing starts. The receiver is registered only inside the
        // success listener, so it exists only after the retriever has actually started.
        if (getActivity() == null) {
            return;
        }

        SmsRetrieverClient client = SmsRetriever.getClient(getActivity());
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                onRetrieverStarted(aVoid);
            }

            public void onRetrieverStarted(Void aVoid) {
                if (getActivity() != null) {
                    // The activity is checked again because the task completes asynchronously and
                    // the fragment may have detached in the meantime.
                    AppUtils.registerAppReceiver(getActivity(), smsApiBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), Context.RECEIVER_EXPORTED);
                    AppLogger.debug("SMS_API", "SmsRetrieverClient started");
                }
            }
        });
    }

}
