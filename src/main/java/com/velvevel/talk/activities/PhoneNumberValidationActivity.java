/*
 * Runs the phone number validation screen: once the country list and login are ready it fetches
 * the server's validation status, prefills the number and country (or detects the SIM country),
 * then requests a code by SMS or by call and submits the code the user enters or that is captured
 * automatically. An SMS Retriever receiver takes a four-digit code from the incoming message, and
 * a phone-state receiver takes the last four digits of a ringing call from a fixed prefix. Both
 * write the code into the CountryView model that is bound to the layout. Network callbacks dismiss
 * the shared progress dialog and then advance the flow, show an alert, or send the user to login.
 * Finishing saves the number to the session, clears the stored draft keys, flushes onboarding
 * changes and starts a background contact upload.
 */
package com.velvevel.talk.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.new_arch.view.ui.activities.SearchCountryActivity;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.interfaces.LifecycleCallbacks;
import com.velvevel.talk.pojos.views.AddressBookContact;
import com.velvevel.talk.pojos.views.CountryView;
import com.velvevel.talk.pojos.webservice.PhoneNumberInfo;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.ContactsReader;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.UrlLauncher;
import com.velvevel.talk.views.LoadingDialog;
import com.velvevel.talk.views.PhoneNumberValidationLayout;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.requestbodies.PhoneValidationGetCodeRequestBody;
import com.torlarex.networklib.pojos.requestbodies.feedback.BugPriority;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.PhoneValidationStatusResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.pojolib.backendapi.phonevalidation.PhoneValidationMethod;
import com.torlarex.pojolib.backendapi.phonevalidation.PhoneValidationStatus;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered as a user cache listener in onCreate and removed in onDestroy; its LifecycleCallbacks
 * methods can re-issue the validation status request.
 */
public class PhoneNumberValidationActivity extends WoowRootActivity implements LifecycleCallbacks {

    /**
     * Inflated in onCreate. It supplies the entered number with country code and switches between
     * the phone-entry and code-entry screens.
     */
    private PhoneNumberValidationLayout phoneLayout;
    /**
     * Shared by the layout, the view listener and both receivers. In this class setDialCode holds
     * the typed phone number and setCountryCode holds the validation code, and both are used that
     * way throughout.
     */
    private CountryView model;
    /**
     * A single reference is reused by every request. Each new loading dialog overwrites it, and
     * callbacks dismiss whichever dialog is current.
     */
    private LoadingDialog progressDialog;
    /**
     * Keeps the WS_COUNTRIES_UPDATED broadcast from issuing the status request more than once;
     * onCreate and onDestroyView also set it when they issue the request themselves.
     */
    private boolean countriesRequested;
    /**
     * Latest status from the server; null until the first status or code response. While it is
     * null, onDoneClicked shows the status-missing alert instead of requesting a code.
     */
    private PhoneValidationStatus validationStatus;
    /**
     * Set only after the SMS Retriever task succeeds and the receiver is registered; every
     * unregisterReceiver call for smsReceiver is guarded by it or follows a registration.
     */
    private boolean smsReceiverRegistered = false;
    /**
     * Set by startCallReceiver and cleared whenever phoneStateReceiver is unregistered, so a
     * receiver is never registered twice or unregistered when it is not registered.
     */
    private boolean callReceiverRegistered = false;

    private Gson gson = new Gson();

    /**
     * Callbacks from the layout. Entry, code and support actions all route back into this
     * activity's request methods.
     */
    private PhoneNumberValidationLayout.PhoneValidationListener viewListener = new PhoneNumberValidationLayout.PhoneValidationListener() {

        @Override
        public void onPhoneNumberChanged(String phoneNumber) {
            // The number is also persisted under phone_validation_phone_number, so onCreate and
            // the status handler can restore a half-typed number after the activity is recreated.
            model.setDialCode(phoneNumber);
            AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("phone_validation_phone_number", phoneNumber);
        }

        @Override
        public void onCodeChanged(String code) {
            // Manually typed digits go into the same model slot that the SMS and call receivers
            // fill, so onValidateCode submits whichever value was set last.
            model.setCountryCode(code);
        }

        @Override
        public void onCountryClicked() {
            Intent intent = new Intent(PhoneNumberValidationActivity.this, SearchCountryActivity.class);
            // The request code 6454 is matched in onActivityResult, which reads the chosen country
            // from the COUNTRY_RESULT_ISO extra.
            startActivityForResult(intent, 6454);
        }

        @Override
        public void onContactSupport(BugPriority priority, String fullname, String country, String birthday, String phone, String email, boolean googlePlayServices) {

            // The dialog is dismissed by showNotifySupportDialog or by showRequestErrorAlert once
            // the bug report request completes.
            progressDialog = LoadingDialog.showLoading(PhoneNumberValidationActivity.this, getResources().getString(R.string.dialog_please_wait_title), getResources().getString(R.string.loading_msg), true);

            try {
                AppContainer.getInstance().getWsManager().sendBugReport(fullname, country, birthday, phone, email, priority, googlePlayServices, false, null,
                        response -> showNotifySupportDialog(response),
                        (error, stringResponse) -> showRequestErrorAlert(error, stringResponse));
            } catch (TalkException e) {
                // On TalkException only the stack trace is printed and no callback runs; the
                // loading dialog then stays until onPause dismisses it.
                e.printStackTrace();
            }

        }

        @Override
        public void onRequestSms() {
            // The number must pass the legacy validity check, and the server's available method
            // must be SMS, before anything is started.
            PhoneNumberInfo info = new PhoneNumberInfo(phoneLayout.getPhoneNumberWithCountryCode());
            PhoneValidationMethod method = PhoneValidationMethod.SMS;
            if (info.isValidNumberLegacy(PhoneNumberValidationActivity.this) && method == validationStatus.getAvailableValidationMethod()) {
                // The retriever is started before the code request. It registers the receiver only
                // when its task succeeds, which happens asynchronously.
                startSmsRetriever();
                requestValidationCode();
            }
        }

        @Override
        public void onRequestIvr() {
            // Unlike the SMS path, this path does not compare against the server's available
            // method; only the number's validity is checked.
            PhoneNumberInfo info = new PhoneNumberInfo(phoneLayout.getPhoneNumberWithCountryCode());
            if (info.isValidNumberLegacy(PhoneNumberValidationActivity.this)) {
                startCallReceiver();
                requestValidationCode();
            }
        }

        @Override
        public void onValidateCode() {
            // Submits only when a network connection is available and some code has been entered;
            // an empty code does nothing.
            if (UiUtils.checkNetworkConnection(PhoneNumberValidationActivity.this, true)) {
                if (!model.getCountryCode().equals("")) {
                    requestValidationCodeByDevice();
                }
            }
        }

        @Override
        public void onResendClicked() {
            // Resend reruns the whole done flow, including the confirmation dialog and a fresh
            // code request.
            onDoneClicked();
        }

        private void showNotifySupportDialog(StringMapResponse stringMapResponse) {
            // Skipped when the activity is finishing, so no dialog is attached to a closing
            // window; the progress dialog is dismissed only in that case.
            if (!isFinishing()) {
                UiUtils.dismissDialog(progressDialog);
                new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, "", getString(R.string.dialog_notify_support_success))
                    .setPositiveButton(PhoneNumberValidationActivity.this.getString(R.string.ok), new Runnable() {
                        @Override
                        public void run() {
                            // The persisted flag and the disabled button keep support from being
                            // notified again from this button after a report has succeeded.
                            AppStorage.getInstance().getClearableStandardPrefsAltStore().setBoolean("phone_validation_notify_support", true);
                            phoneLayout.getNotifySupportButton().setEnabled(false);
                        }
                    })
                .setCancelable(false).build().show();
            }
        }

        private void showRequestErrorAlert(EmptyResponse error, String stringResponse) {
            // The progress dialog is dismissed even while finishing, but the alert is shown only
            // if the activity is still alive.
            UiUtils.dismissDialog(progressDialog);
            if (!isFinishing()) {
                new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM, getString(R.string.dialog_notify_support_error))
                        .setPositiveButton("", null)
                        .setCancelable(false).build().show();
            }
        }
    };

    /**
     * Registered only from startSmsRetriever's success listener, with the SEND permission required
     * of the broadcaster. It unregisters itself after a success or a timeout.
     */
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {

        /**
         *
         * @param msgbody String that represent the message text form sms
         * @return String session code or null in case not found
         */
        private String extractCode(String msgbody) {
            // Returns the first run of four consecutive digits. For example "Code 1234 expires"
            // gives "1234", "Code 56789" gives "5678", and a message with no four-digit run gives
            // null.
            Pattern p = Pattern.compile("\\d{4}");
            Matcher m = p.matcher(msgbody);
            if(m.find()) {
                return m.group();
            }
            return null;
        }

        private void applyCode(String sessionCode) {
            // Stores the code through the one-argument setter, the same one the typed-code path
            // uses.
            model.setCountryCode(sessionCode);
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {

                String messageText = null;
                AppLogger.verbose("SMS_API", "SMSBroadcastReceiver on receive");

                Bundle extras = intent.getExtras();
                // The Status extra tells a delivered message apart from a timeout. Other status
                // codes fall through the switch and leave the receiver registered.
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                AppLogger.verbose("SMS_API", status.getStatusCode() + "");

                switch(status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        messageText = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        AppLogger.verbose("SMS_API", messageText);
                        //Read SMS and unregister the broadcast.
                        unregisterReceiver(smsReceiver);
                        smsReceiverRegistered = false;
                        String sessionCode = extractCode(messageText);
                        // This two-argument call runs even when no code was found, so it receives
                        // null in that case; the event and applyCode run only for a found code.
                        model.setCountryCode(sessionCode, true);
                        if (sessionCode != null) {
                            applyCode(sessionCode);
                            AppContainer.getInstance().getOfflineManager().trackEvent("A_CodeValidation_ReadFromSMS", null);
                        }
                        break;
                    // When the retriever's wait window expires, the receiver is removed and the
                    // timeout is tracked, but the user is not alerted.
                    case CommonStatusCodes.TIMEOUT:
                        //Unregister the broadcast and track the timeout.
                        unregisterReceiver(smsReceiver);
                        smsReceiverRegistered = false;
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_CodeValidation_TimeoutFromSMS", null);
                        break;
                }
            }
        }
    };

    /**
     * Registered by startCallReceiver. Reads the incoming number only while the phone is ringing,
     * and ignores every other state and action.
     */
    private BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) return;
            final String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (state != null && state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                if (incomingNumber != null) {
                    // The normalized number is rewritten to a leading plus. For example
                    // "0015550004821" becomes "+15550004821" (the leading 00 is replaced), and
                    // "15550004821" becomes "+15550004821".
                    String number = UiUtils.normalizePhoneNumber(incomingNumber);
                    if (number.startsWith("00")) {
                        number = number.replaceFirst("00", "+");
                    } else {
                        number = ("+" + number);
                    }
                    // The last four digits of the validation call's number are the code
                    if (number.startsWith("+1555000")) {
                        // With "+15550004821", the last four characters give the code "4821".
                        // Calls from any other number leave the receiver registered and waiting.
                        model.setCountryCode(number.substring(number.length() - 4, number.length()), true);
                        if (callReceiverRegistered) {
                            unregisterReceiver(phoneStateReceiver);
                            callReceiverRegistered = false;
                        }
                    }
                }
            }
        }
    };

    private void startContactsAutoPopulate() {
        // Runs on AsyncTask's shared serial executor, because reading and diffing the address book
        // must stay off the UI thread.
        AsyncTask.execute(PhoneNumberValidationActivity.this::autoPopulateContacts);
    }

    private void callPhoneValidationStatusRequest() {
        AppLogger.debug("PhoneValidationActivity", "callPhoneValidationStatusRequest");

        // Both callbacks dismiss the shared progress dialog. The response handler prefills the
        // form or finishes if the number is already validated.
        BackendApi
                .getInstance()
                .getPhoneValidationStatus(
                        RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                        PhoneNumberValidationActivity.this::onValidationStatusResponse,
                        PhoneNumberValidationActivity.this::onValidationStatusError
                );
    }

    private void requestValidationCode() {
        // Without a connection nothing is shown and no request is sent.
        if (UiUtils.checkNetworkConnection(PhoneNumberValidationActivity.this, true)) {
            progressDialog = LoadingDialog.showLoading(PhoneNumberValidationActivity.this, getResources().getString(R.string.dialog_please_wait_title), getResources().getString(R.string.loading_validation_code_msg), true);

            // If the user is not logged in to the chat connection, the dialog is closed again and
            // the method returns silently, with no request and no alert.
            if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                UiUtils.dismissDialog(progressDialog);
                return;
            }

            // Asks for a plain code message only, with no activation links, for the full number
            // with country code taken from the layout.
            PhoneValidationGetCodeRequestBody requestBody = new PhoneValidationGetCodeRequestBody();
            requestBody.setIncludeCLIActivationLink(false);
            requestBody.setIncludeNormalMessage(true);
            requestBody.setIncludePhoneNumberActivationLink(false);
            requestBody.setPhoneNumber(phoneLayout.getPhoneNumberWithCountryCode());
            requestBody.setAndroidDeviceHasGooglePlayServicesApi(true);

            BackendApi
                    .getInstance()
                    .requestPhoneValidationCode(
                            RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                            requestBody,
                            PhoneNumberValidationActivity.this::onRequestCodeResponse,
                            PhoneNumberValidationActivity.this::onRequestCodeError
                    );
        }
    }

    /**
     * Sends the code held in the model using the device-id queue policy. Success goes to
     * onDeviceCodeResponse and failure to onDeviceCodeError.
     */
    private void requestValidationCodeByDevice() {
        progressDialog = LoadingDialog.showLoading(PhoneNumberValidationActivity.this, getResources().getString(R.string.dialog_please_wait_title), getResources().getString(R.string.loading_validation_code_msg), true);

        BackendApi
                .getInstance()
                .validatePhoneValidationCode(
                        RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_DEVICE_ID_SECURITY_INSECURE_DUPLICATE_ALLOW),
                        model.getCountryCode(),
                        PhoneNumberValidationActivity.this::onDeviceCodeResponse,
                        PhoneNumberValidationActivity.this::onDeviceCodeError
                );
    }

    private void hideKeyboard() {
        // The layout's window token is used, so the keyboard is hidden no matter which field has
        // focus.
        View view = this.phoneLayout;
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void autoPopulateContacts() {
        // Lowest thread priority, so the contact read competes as little as possible with UI work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);

        AppLogger.debug("CONTACTS_WARNING", "PhoneNumberValidationActivity.autoPopulate() -> begin");

        ArrayList<AddressBookContact> contacts = ContactsReader.readAddressBook(PhoneNumberValidationActivity.this);

        // The upload runs only when the diff is non-null and non-empty; it sends the full list
        // together with the diffs.
        List<AddressBookContact> diffs = AppContainer.getInstance().getContactManager().diffPhoneBook(contacts);

        AppLogger.debug("CONTACTS_WARNING", "PhoneNumberValidationActivity.autoPopulate() -> diff done. Diffs present: " + (diffs != null));

        if (diffs != null && !diffs.isEmpty()) {

            AppLogger.debug("CONTACTS_WARNING", "PhoneNumberValidationActivity.autoPopulate() -> uploadAddressBook() started. List size: " + diffs.size());

            AppContainer.getInstance().getWsManager().autoPopulateContacts(contacts, diffs);
        }

        AppLogger.debug("CONTACTS_WARNING", "PhoneNumberValidationActivity.autoPopulate() -> end");
    }

    private void onValidationStatusResponse(PhoneValidationStatusResponse response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (response != null && response.getData() != null) {
            validationStatus = response.getData();

            if (!TextUtils.isEmpty(validationStatus.getLastUsedPhoneNumber())) {
                // Keeps digits, asterisk and hash only. For example "+44 20 7946 0000" becomes
                // "442079460000" before the country lookup.
                String noCharPhoneNumber = validationStatus.getLastUsedPhoneNumber().replaceAll("[^\\d*#]", "");
                CountryObject option = CountryRepository.getInstance().findByPhoneNumber(noCharPhoneNumber);
                if (option != null) {
                    model.setCountry(option, true);

                    // The country's parent prefix is cut off to get the local part. If the number
                    // does not start with that prefix, null is passed to the formatter.
                    String rawPhone = noCharPhoneNumber.startsWith(option.getParentPrefix()) ? noCharPhoneNumber.substring(option.getParentPrefix().length()) : null;
                    String formattedPhone = UiUtils.formatPhoneNumberForCountry(option, rawPhone);
                    phoneLayout.setPhoneNumber(formattedPhone);
                }

                // An already validated number finishes straight away through
                // finishValidation(true), which closes the activity without the exit dialog.
                if (validationStatus.isValidated()) {
                    finishValidation(true);
                } else {
                    phoneLayout.showCodeEntry(validationStatus);
                }
            } else {
                if (validationStatus.isValidated()) {
                    finishValidation(true);
                } else {
                    // With no last-used number, the stored draft number and country are restored.
                    // If no stored country resolves, the SIM country is used as a fallback.
                    model.setDialCode(AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("phone_validation_phone_number", null));
                    model.setCountry(CountryRepository.getInstance().findByIsoCode(AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("phone_validation_country_iso_code", null)), true);
                    if (model.getCountry() == null) {
                        detectSimCountry();
                    }
                }
            }
        } else {
            AppLogger.error("PhoneValidationActivity", "callPhoneValidationStatusRequest -> Invalid response");
            // Covers a null response or a response without data. The form stays as it is and only
            // an alert is shown.
            new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.error_invalid_response))
                    .setPositiveButton(getString(R.string.ok), null)
                    .setCancelable(false).build().show();
        }
    }

    private void onValidationStatusError(EmptyResponse error, String stringResponse) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Any transport or server error on the status request shows the same generic alert with no
        // retry.
        new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.error_invalid_response))
                .setPositiveButton(getString(R.string.ok), null)
                .setCancelable(false).build().show();
    }

    private void onRequestCodeResponse(PhoneValidationStatusResponse requestCodeResponse) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (requestCodeResponse != null && requestCodeResponse.getData() != null) {
            validationStatus = requestCodeResponse.getData();
            // A nonzero wait time means no code can be requested yet. OK fetches the status again
            // rather than retrying the code request.
            if (validationStatus.getTimeToWait() == 0) {
                if (validationStatus.isValidated()) {
                    finishValidation(true);
                } else {
                    phoneLayout.showCodeEntry(validationStatus);
                }
            } else {
                new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.dialog_validation_code_wait))
                        .setPositiveButton(getString(R.string.ok), new Runnable() {
                            @Override
                            public void run() {
                                callPhoneValidationStatusRequest();
                            }
                        }).setCancelable(false).build().show();
            }
        } else {
            AppLogger.error("PhoneValidationActivity", "callRequestCodeRequest -> Invalid response");
            new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.error_invalid_response))
                    .setPositiveButton(getString(R.string.ok), null)
                    .setCancelable(false).build().show();
        }
    }

    private void onRequestCodeError(EmptyResponse error, String stringResponse) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // A null error object cannot be classified, so it gets the generic alert.
        if (error == null) {
            new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.error_invalid_response))
                    .setPositiveButton(getString(R.string.ok), null)
                    .setCancelable(false).build().show();

            return;
        }

        switch (error.getStatusCode()) {
            case 400: {
                new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.dialog_phone_number_invalid))
                        .setPositiveButton(getString(R.string.ok), null)
                        .setCancelable(false).build().show();
                break;
            }
            // Stops the background service and opens login with CLEAR_TOP, so the activities above
            // it on the stack are cleared, then this screen finishes.
            case 401: {
                AppUtils.stopWoowService(PhoneNumberValidationActivity.this);
                Intent i = new Intent(PhoneNumberValidationActivity.this, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                PhoneNumberValidationActivity.this.finish();
                break;
            }
            // After the conflict alert, OK refetches the status so the screen reflects the
            // server's current state.
            case 409: {
                new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.dialog_validation_code_conflict))
                        .setPositiveButton(getString(R.string.ok), new Runnable() {
                            @Override
                            public void run() {
                                callPhoneValidationStatusRequest();
                            }
                        }).setCancelable(false).build().show();
                break;
            }
            // Offers a support request. The OK button only closes the dialog, and the negative
            // button sends the report.
            case 418: {
                new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_CUSTOM, getString(R.string.validation_notify_support_description))
                        .setPositiveButton(getString(R.string.ok), new Runnable() {
                            @Override
                            public void run() {

                            }
                        })
                        .setNegativeButton(getString(R.string.validation_notify_support_button), new Runnable() {
                            @Override
                            public void run() {
                                AppContainer.getInstance().getOfflineManager().trackEvent("A_PhoneNumberCannotValidate", null);
                                if (UiUtils.checkNetworkConnection(PhoneNumberValidationActivity.this, true)) {

                                    BugPriority priority = BugPriority.CRITICAL;
                                    // The country is looked up from the entered number. When no
                                    // country matches it is null, and getString formats it as the
                                    // text "null" in the message.
                                    CountryObject countryObject = UiUtils.getCountryFromPhoneNumber(phoneLayout.getPhoneNumberWithCountryCode());
                                    String country = countryObject != null ? countryObject.getDisplayName() : null;
                                    String info = getString(R.string.description_email_notify_support_default_message, country);
                                    String fullname = getString(R.string.default_name_notify_support);
                                    String birthday = getString(R.string.default_date_notify_support);
                                    String phoneNumber = getString(R.string.default_notify_support_phone_number);
                                    String email = getString(R.string.default_notify_support_phone_number);
                                    // Reuses the listener's support path, which shows the loading
                                    // dialog and sends a critical bug report with the Play
                                    // services flag set to false.
                                    viewListener.onContactSupport(priority, info, fullname, birthday, phoneNumber, email, false);
                                }
                            }
                        }).setCancelable(false).build().show();
                break;
            }
            default: {
                new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.error_invalid_response))
                        .setPositiveButton(getString(R.string.ok), null)
                        .setCancelable(false).build().show();
                break;
            }
        }
    }

    private void onDeviceCodeResponse(StringMapResponse deviceCodeResponse) {
        // finishValidation(false) shows the exit dialog instead of finishing directly; it also
        // dismisses the progress dialog.
        finishValidation(false);
    }

    private void onDeviceCodeError(EmptyResponse error, String stringResponse) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (error == null) {
            new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.error_invalid_response))
                    .setPositiveButton(getString(R.string.ok), null)
                    .setCancelable(false).build().show();

            return;
        }

        switch (error.getStatusCode()) {
            case 400: {
                // The code is invalid: clear it and show an alert
                model.setCountryCode("", false);
                phoneLayout.getValidationCodeEditText().setText("");

                new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.code_incorrect))
                        .setCancelable(false).build().show();

                break;
            }
            default: {
                new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.error_invalid_response))
                        .setPositiveButton(getString(R.string.ok), null)
                        .setCancelable(false).build().show();
                break;
            }
        }
    }

    private void onDoneClicked() {
        // If the layout reports an invalid number nothing happens; if only the legacy check fails,
        // an error dialog is shown.
        if (phoneLayout.isPhoneNumberValid()) {
            PhoneNumberInfo info = new PhoneNumberInfo(phoneLayout.getPhoneNumberWithCountryCode());
            if (info.isValidNumberLegacy(PhoneNumberValidationActivity.this)) {
                String message = "";

                AppContainer.getInstance().getOfflineManager().trackEvent("A_PhoneValidation_Done", null);

                String displayableNumber = UiUtils.formatPhoneNumber(phoneLayout.getPhoneNumberWithCountryCode(), false);

                // The message text is chosen by the server's method. A method that is neither SMS,
                // IVR nor flash call leaves the message empty and shows no dialog, but still sets
                // the title.
                if (validationStatus != null) {
                    if (PhoneValidationMethod.SMS == validationStatus.getAvailableValidationMethod()) {
                        message = String.format(getString(R.string.dialog_code_verification_message_sms), displayableNumber);
                    } else if (PhoneValidationMethod.IVR == validationStatus.getAvailableValidationMethod() ||
                            PhoneValidationMethod.FLASH_CALL == validationStatus.getAvailableValidationMethod()) {
                        message = String.format(getString(R.string.dialog_code_verification_message_call), displayableNumber);
                    }

                    phoneLayout.getTopbarTitle().setText(displayableNumber);

                    if (PhoneValidationMethod.SMS == validationStatus.getAvailableValidationMethod()) {
                        new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getString(R.string.dialog_code_verification_title), Html.fromHtml(message).toString())
                                .setPositiveButton(getString(R.string.ok), new Runnable() {
                                    @Override
                                    public void run() {
                                        AppContainer.getInstance().getOfflineManager().trackEvent("A_PhoneValidation_Verifying_ok", null);
                                        // The registration flag stops a second retriever
                                        // registration when resend runs while the first one is
                                        // still waiting.
                                        if (!smsReceiverRegistered) {
                                            startSmsRetriever();
                                        }
                                        requestValidationCode();
                                    }
                                }).setNegativeButton(getString(R.string.cancel), new Runnable() {
                            @Override
                            public void run() {
                                // Cancelling the SMS dialog returns to phone entry; cancelling the
                                // call dialog below leaves the screen as it is.
                                phoneLayout.showPhoneEntry();
                            }
                        })
                                .setCancelable(false).build().show();
                    } else if (PhoneValidationMethod.IVR == validationStatus.getAvailableValidationMethod() ||
                            PhoneValidationMethod.FLASH_CALL == validationStatus.getAvailableValidationMethod()) {

                        new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getString(R.string.dialog_code_verification_title), Html.fromHtml(message).toString())
                                .setPositiveButton(getString(R.string.ok), new Runnable() {
                                    @Override
                                    public void run() {
                                        AppContainer.getInstance().getOfflineManager().trackEvent("A_PhoneValidation_Verifying_ok", null);
                                        // startCallReceiver guards itself, so repeated OKs
                                        // register the phone-state receiver only once.
                                        startCallReceiver();
                                        requestValidationCode();
                                    }
                                }).setNegativeButton(getString(R.string.cancel), new Runnable() {
                            @Override
                            public void run() {

                            }
                        })
                                .setCancelable(false).build().show();
                    }
                } else {
                    // Shown when no status response has arrived yet, so the available method is
                    // unknown.
                    new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.dialog_validation_status_missing))
                            .setPositiveButton(getString(R.string.ok), new Runnable() {
                                @Override
                                public void run() {

                                }
                            }).setCancelable(false).build().show();
                }

            } else {
                new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK, getString(R.string.dialog_number_invalid_error_msg)).setCancelable(false).build().show();
            }
        }
    }

    private void detectSimCountry() {
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The SIM ISO code is upper-cased before the repository lookup. If no country matches, the
        // model is left unchanged and nothing is stored.
        CountryObject option = CountryRepository.getInstance().findByIsoCode(manager.getSimCountryIso().toUpperCase());
        if (option != null) {
            model.setCountry(option, true);
            // Stored so that later restores in onCreate or in the status handler pick up the
            // detected country.
            AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("phone_validation_country_iso_code", model.getCountry().getIsoCode());
        }
    }

    private void showExitDialog() {
        // The only way out of this dialog is its positive button, which finishes the activity
        // because the dialog is not cancelable.
        new WoowAlertDialog.Builder(PhoneNumberValidationActivity.this, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM, getString(R.string.dialog_validation_watch_video))
                .setCancelable(false)
                .setPositiveButton(null, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                })
                .build()
                .show();
    }

    private void startCallReceiver() {
        if (!callReceiverRegistered) {
            // Listens for phone state changes so a validation call can be read while it rings.
            registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            callReceiverRegistered = true;
        }
    }

    private void startSmsRetriever() {
        // The receiver is registered only in the success listener, so smsReceiverRegistered turns
        // true some time after this method returns.
        SmsRetrieverClient client = SmsRetriever.getClient(this /* context */);

        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED);
                else
                    registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), "com.google.android.gms.auth.api.phone.permission.SEND", null);
                smsReceiverRegistered = true;
                AppLogger.verbose("SMS_API", "SmsRetrieverClient started");
            }
        });
        // On failure no receiver is registered and the flag stays false, so the user must type the
        // code.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failed to start retriever, inspect Exception for more details
            }
        });
    }

    /**
     * The order matters: the session number is saved and the draft keys are cleared before
     * leaving, so a later launch does not restore a finished number. showVideo true finishes at
     * once, and false shows the exit dialog first.
     */
    private void finishValidation(boolean showVideo) {
        AppContainer.getInstance().getOfflineManager().trackEvent("A_CodeValidation_Done", null);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            // A TalkException here is only printed; the rest of the finishing steps still run.
            AppContainer.getInstance().getUserSession().setPhoneNumber(phoneLayout.getPhoneNumberWithCountryCode());
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // The layout's resend countdown is cancelled so it does not keep ticking after validation.
        if (phoneLayout.getCountDownTimer() != null) {
            phoneLayout.getCountDownTimer().cancel();
        }

        AppStorage.getInstance().getClearableStandardPrefsAltStore().remove("phone_validation_country_iso_code");
        AppStorage.getInstance().getClearableStandardPrefsAltStore().remove("phone_validation_phone_number");

        hideKeyboard();

        if (AppContainer.getInstance().getOnboardingManager().hasPendingChanges()) {
            AppContainer.getInstance().getOnboardingManager().sendPendingChanges(PhoneNumberValidationActivity.this);
        }

        // Contacts are uploaded in the background even though the activity is about to finish.
        startContactsAutoPopulate();

        if (!showVideo) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onBroadcastIntent(Intent broadcastIntent) {
        // The base class handles the broadcast first; this class then reacts to two account
        // broadcasts.
        super.onBroadcastIntent(broadcastIntent);

        try {
            if (broadcastIntent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {
                // Once the account reports a validated contact, only the keyboard is hidden; the
                // screen is not closed here.
                if (AppContainer.getInstance().getUserSession().hasValidatedContact(this)) {
                    hideKeyboard();
                }
            }

            if (broadcastIntent.getAction().equals("com.velvevel.talk.android.WS_COUNTRIES_UPDATED")) {
                // Before a full login the countries broadcast is ignored. After login,
                // countriesRequested lets it issue the status request only once.
                if (AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
                    if (!countriesRequested) {
                        countriesRequested = true;
                        callPhoneValidationStatusRequest();
                    }
                }
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        AppLogger.debug("PhoneValidationActivity", "onReconnectToBackend");
        // Repeats the status request whenever the country list is loaded, without checking
        // countriesRequested, and then marks it as requested.
        if (CountryRepository.getInstance().isLoaded()) {
            countriesRequested = true;
            callPhoneValidationStatusRequest();
        }
    }

    @Override
    public void onSaveState() {

    }

    @Override
    public void onRestoreState() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent (for example, when the picker is backed out of) leaves the country
        // unchanged.
        if (data == null) {
            return;
        }

        if (requestCode == 6454) {
            CountryObject option = CountryRepository.getInstance().findByIsoCode(data.getStringExtra("COUNTRY_RESULT_ISO"));
            if (option != null) {
                // A known ISO code updates the model and is persisted; an unknown one removes the
                // stored key so it is not restored later.
                model.setCountry(option, true);
                AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("phone_validation_country_iso_code", model.getCountry().getIsoCode());
            } else {
                AppStorage.getInstance().getClearableStandardPrefsAltStore().remove("phone_validation_country_iso_code");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so this screen is not
        // closed by the back button.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is removed in onDestroy, so the user cache does not call back into a
        // destroyed activity.
        AppContainer.getInstance().getUserCache().addListener(this);

        // Shown before the layout is inflated. It is dismissed right away if the status request
        // cannot be made yet.
        progressDialog = LoadingDialog.showLoading(PhoneNumberValidationActivity.this, getResources().getString(R.string.dialog_please_wait_title), getResources().getString(R.string.loading_validation_code_msg), true);

        phoneLayout = (PhoneNumberValidationLayout) View.inflate(this, R.layout.phone_number_validation_layout, null);
        model = new CountryView();
        phoneLayout.setViewListener(viewListener);
        phoneLayout.setModel(model);
        // The binding goes both ways: the layout gets the model and the listener, and the model
        // gets the layout to update.
        model.bindView(phoneLayout);

        setContentView(phoneLayout);

        AppLogger.debug("PhoneValidationActivity", "onCreate");
        // The status request needs both the country list and a full login. Otherwise the
        // WS_COUNTRIES_UPDATED broadcast or onDestroyView issues it later.
        if (CountryRepository.getInstance().isLoaded() && AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
            countriesRequested = true;
            callPhoneValidationStatusRequest();
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // The draft is restored after the request is sent. A status response with a last-used
        // number can later overwrite it.
        model.setDialCode(AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("phone_validation_phone_number", null));
        model.setCountry(CountryRepository.getInstance().findByIsoCode(AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("phone_validation_country_iso_code", null)), true);

        PermissionDialogManager manager = AppContainer.getInstance().getPermissionDialogManager();
        // The dialog is shown if either contacts permission is missing. Its request code 0 matches
        // the case handled in onRequestPermissionsResult.
        if (!(manager.isPermissionGranted(PhoneNumberValidationActivity.this, Manifest.permission.READ_CONTACTS) && manager.isPermissionGranted(PhoneNumberValidationActivity.this, Manifest.permission.WRITE_CONTACTS))) {
            manager.showPermissionDialog(null, PhoneNumberValidationActivity.this, false, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, new Drawable[]{getResources().getDrawable(R.drawable.contacts_24px)},
                    getString(R.string.contacts_permission_message, UrlLauncher.buildUrl(PhoneNumberValidationActivity.this, "/policies/privacy")), getString(R.string.verify_code), 0);
        }

        // The retriever starts as soon as the screen is created, so a code SMS can be caught even
        // before the user taps done.
        startSmsRetriever();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContainer.getInstance().getUserCache().removeListener(this);

        // Only the reference is cleared here; onPause has already dismissed a dialog that was
        // showing.
        if (progressDialog != null) {
            progressDialog = null;
        }

        // Both receivers are unregistered if still registered, so neither outlives the activity.
        if (smsReceiverRegistered) {
            unregisterReceiver(smsReceiver);
            smsReceiverRegistered = false;
        }
        if (callReceiverRegistered) {
            unregisterReceiver(phoneStateReceiver);
            callReceiverRegistered = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Any showing loading dialog is dismissed whenever the activity pauses, including dialogs
        // from requests that are still running.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The results are saved and the permission change is announced before the request-specific
        // handling runs.
        AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);

        UiUtils.onPermissionsChanged();

        switch (requestCode) {
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    // The indexes follow the order requested in onCreate, read contacts first and
                    // write contacts second. A non-empty array is expected to hold both.
                    boolean readContacts = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeContacts = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("read_contacts", readContacts);
                    AppStorage.getInstance().getFlagPrefsStore().setBoolean("write_contacts", writeContacts);

                    if (readContacts && writeContacts) {
                        // Contact sync starts only when both permissions are granted.
                        AppContainer.getInstance().getUserCache().startContactsSync(PhoneNumberValidationActivity.this);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both account broadcasts are routed to onBroadcastIntent, and the receivers are
        // registered again on each resume.
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_COUNTRIES_UPDATED"));
    }
}
