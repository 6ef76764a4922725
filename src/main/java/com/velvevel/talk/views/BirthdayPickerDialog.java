/*
 * Shows a modal birthday date picker and checks a chosen date against a minimum age. Static flags
 * are shared by every instance: show() does nothing until markReadyToShow() has been called, and
 * it blocks a second show until dismiss() or resetState() clears gdprFetchPending. Each successful
 * show also refreshes gdprIncidence, either from the session's account settings or from an
 * asynchronous location-info request, and isValidBirthday() reads that flag to choose between a 16
 * and a 13 year minimum. The Builder inflates the layout, seeds the picker from the profile or the
 * given Birthday, caps the picker at today, and wires two buttons that dismiss before running
 * their actions.
 */
package com.velvevel.talk.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.LeaderboardDateUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.LocationInfoResponse;
import com.torlarex.pojolib.backendapi.account.Birthday;

import java.util.Calendar;
import java.util.Date;

/**
 * Birthday picker dialog.
 */
public class BirthdayPickerDialog extends Dialog {

    /**
     * Static, so one instance being shown blocks show() on every instance; it is set only after
     * super.show() succeeds and cleared by dismiss() or resetState().
     */
    private static boolean gdprFetchPending = false;
    /**
     * Static and false by default, so isValidBirthday applies the 13-year minimum until a show has
     * loaded a value; the last value written wins for every caller.
     */
    private static boolean gdprIncidence;
    /**
     * Static gate for show(); only markReadyToShow sets it and resetState clears it.
     */
    private static boolean readyToShow = false;
    private boolean cancelableOnBack = true;

    /**
     * Back-cancel defaults to true here; Builder.build overrides it with the builder's own flag.
     */
    protected BirthdayPickerDialog(Context context){
        super(context, R.style.Custom_Dialog);
        setCancelableOnBack(true);
    }

    /**
     * Fetches gdpr status.
     */
    private void fetchGdprStatus() {
        // Asynchronous: the result arrives later through the static callbacks, so gdprIncidence
        // may still hold its old value if isValidBirthday runs before the reply.
        BackendApi.getInstance().getLocationInfo(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                response -> BirthdayPickerDialog.onGdprLoaded(response),
                (errorResponse, errorMessage) -> BirthdayPickerDialog.onGdprError(errorResponse, errorMessage));
    }

    /**
     * Validates a birthday date for the user.
     *
     * @param context application context.
     * @param day birth
     * @param month birth
     * @param year birth
     * @return valid
     */
    public static boolean isValidBirthday(Context context, int day, int month, int year) {
        // getInstance starts from the current moment and set(year, month, day) keeps the current
        // time of day; month goes straight to Calendar.set, so it must be zero-based (0 is
        // January).
        Calendar birthday = Calendar.getInstance();
        birthday.set(year, month, day);
        Date today = new Date();
        int age = LeaderboardDateUtils.getFullYearsBetween(new Date(birthday.getTimeInMillis()), today);

        // A whole-year age of 0 gets the "invalid birthday" message rather than the age message,
        // even though 0 is also below either minimum.
        if (age == 0) {
            //invalid birthday
            UiUtils.showToast(context,R.string.profile_picture_fueling_birthday_invalid, Toast.LENGTH_LONG);
            return false;
        }
        // Example: an age of 14 passes when gdprIncidence is false (14 ≥ 13) but fails when it is
        // true (14 < 16).
        if (age < (gdprIncidence ? 16 : 13)) {
            UiUtils.showToast(context,R.string.profile_picture_fueling_age_error, Toast.LENGTH_LONG);
            return false;
        }

        return true;
    }

    private static void onGdprLoaded(LocationInfoResponse response) {
        // Overwrites the shared flag that isValidBirthday reads.
        gdprIncidence = response.getData().isGdprIncidence();
    }

    /**
     * On failure gdprIncidence keeps whatever value it already had.
     */
    private static void onGdprError(EmptyResponse errorResponse, String errorMessage) {
        //no processing needed here
    }

    /**
     * Allows the dialog to be shown.
     */
    public static void markReadyToShow() {
        readyToShow = true;
    }

    /**
     * Resets the shown and ready flags.
     */
    public static void resetState() {
        // After this call show() stays a no-op until markReadyToShow is called again.
        BirthdayPickerDialog.gdprFetchPending = false;
        BirthdayPickerDialog.readyToShow = false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the flag after super.dismiss lets the next show() go through.
        gdprFetchPending = false;
    }

    public boolean isCancelableOnBack() {
        return cancelableOnBack;
    }

    public void setCancelableOnBack(boolean cancelableOnBack) {
        this.cancelableOnBack = cancelableOnBack;
    }

    @Override
    public void onBackPressed() {
        // When back-cancel is off, the press is swallowed and the dialog stays open.
        if(isCancelableOnBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void show() {
        //if cannot manipulate windows, doesn't make sense to show dialog
        Context context = getContext();
        // A null context, or an Activity that is finishing, makes show() return before any flag is
        // changed.
        if (context != null) {
            if (context instanceof Activity) {
                //if activity is being destroyed, doesn't make sense to show dialog
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return;
                }
            }
        } else {
            return;
        }

        //do not show the dialog twice
        if (gdprFetchPending) {
            return;
        }

        // The readiness check runs after the duplicate check; either one ends the call with
        // nothing shown.
        if (!readyToShow) {
            return;
        }

        // The pending flag is set only after super.show returns, so an exception from super.show
        // leaves it false.
        super.show();

        gdprFetchPending = true;

        //try to get location info for the user
        try {
            // Account settings from the session take priority; a null value, or a TalkException
            // from the session lookup, falls back to the network fetch.
            if (AppContainer.getInstance().getUserSession().getAccountSettings() != null) {
                gdprIncidence = AppContainer.getInstance().getUserSession().getAccountSettings().isUnderGdpr();
            } else {
                fetchGdprStatus();
            }
        } catch (TalkException e) {
            fetchGdprStatus();
        }
    }

    public static class Builder {
        private Context context;
        private String message;
        private Runnable positiveAction;
        private Runnable negativeAction;
        WoowButtonRegular negativeButton;
        WoowButtonRegular positiveButton;
        private String positiveText;
        private String negativeText;
        private DatePicker datePicker;
        private WoowUserProfile userProfile;
        private Birthday birthday;
        /**
         * Both offsets at -1 means a centered dialog; any other pair anchors it top-left at those
         * pixel offsets.
         */
        private int offsetX = -1;
        private int offsetY = -1;
        private boolean cancelable = true;

        public Builder(Context context, WoowUserProfile userProfile, String message ){
            this.context = context;
            this.message = message;
            this.userProfile = userProfile;
        }

        public Builder(Context context,  Birthday birthday, String message){
            this.context = context;
            this.message = message;
            this.birthday = birthday;
        }

        /**
         * Button 1 is the positive button and 2 the negative one; any other value binds nothing. A
         * null or empty label falls back to a string resource. The click listeners read
         * positiveAction and negativeAction when clicked, while the labels are read only here.
         */
        private void bindButtons(int button, final BirthdayPickerDialog dialog){
            switch (button) {
                case 1:
                    if(positiveText == null || positiveText.equals("")){
                        positiveText = context.getString(R.string.comic_1_OK);
                    }
                    positiveButton = (WoowButtonRegular)dialog.findViewById(R.id.btn_cam_maybe_later);
                    positiveButton.setText(positiveText);
                    positiveButton.setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Dismissing first clears gdprFetchPending before the caller's
                                    // action runs.
                                    dialog.dismiss();
                                    //if a runnable is set to be executed when button is pressed, run it
                                    if(positiveAction != null){
                                        positiveAction.run();
                                    }
                                }});
                    break;
                case 2:
                    if(negativeText == null || negativeText.equals("")){
                        negativeText = context.getString(R.string.comic_2_cancel);
                    }
                    negativeButton = (WoowButtonRegular)dialog.findViewById(R.id.btn_negative);
                    // The negative button is made visible explicitly whenever it is bound.
                    negativeButton.setVisibility(View.VISIBLE);
                    negativeButton.setText(negativeText);
                    negativeButton.setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    //if a runnable is set to be executed when button is pressed, run it
                                    if(negativeAction != null){
                                        negativeAction.run();
                                    }
                                }});
                    break;
            }
        }

        private void bindDatePicker(BirthdayPickerDialog dialog) {
            datePicker = (DatePicker)dialog.findViewById(R.id.datePicker);

            // Preference order: the profile's getBirthday2 is used only if it is non-null and
            // getBirthday() is non-zero; otherwise the constructor's Birthday; if both are null
            // the picker opens on today.
            Birthday birthdayToUse = birthday;

            if(userProfile != null && userProfile.getBirthday2() != null && userProfile.getBirthday() != 0) {
                birthdayToUse = userProfile.getBirthday2();
            }

            Calendar calendar = Calendar.getInstance();
            if (birthdayToUse != null) {
                calendar.set(Calendar.DAY_OF_MONTH, birthdayToUse.getDay());
                //month starts at 0
                calendar.set(Calendar.MONTH, birthdayToUse.getMonth() - 1);
                calendar.set(Calendar.YEAR, birthdayToUse.getYear());
            }

            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Blocks focus on the picker's inner fields.
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

            //set code to disallow future dates
            Calendar today = Calendar.getInstance();
            int todayYear = today.get(Calendar.YEAR);
            int todayMonth =  today.get(Calendar.MONTH);
            int todayDay = today.get(Calendar.DAY_OF_MONTH);
            // Truncating to midnight makes the upper limit the start of today, so no later date
            // can be picked.
            today.set(todayYear, todayMonth, todayDay, 0, 0, 0);
            today.set(Calendar.MILLISECOND, 0);
            datePicker.setMaxDate(today.getTimeInMillis());
        }

        /**
         * requestWindowFeature must come before setContentView; window attributes are applied
         * next, and the content must be in place before bindDatePicker, the message and the
         * buttons can find their views.
         */
        public BirthdayPickerDialog build(){
            final BirthdayPickerDialog dialog = new BirthdayPickerDialog(context);
            dialog.setCancelableOnBack(cancelable);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            //define popup pos
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            if(offsetX == -1 && offsetY == -1){
                params.gravity = Gravity.CENTER;
            }
            else {
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.x = offsetX;
                params.y = offsetY;
            }
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_camera_birthday);

            //bind date picker
            bindDatePicker(dialog);

            //set message
            TextView messageTV = (TextView) dialog.findViewById(R.id.text_message);
            // A null or empty message leaves the layout's own text in place.
            if(message != null && !message.equals("")){
                messageTV.setText(message);
            }

            // Touching outside never closes the dialog; only the back key can, and only when it is
            // cancelable.
            dialog.setCanceledOnTouchOutside(false);

            //bind all the buttons
            bindButtons(1, dialog);
            bindButtons(2, dialog);

            return dialog;
        }

        /**
         * Returns null until build() has run, and afterwards the picker of the most recently built
         * dialog.
         */
        public DatePicker getDatePicker(){
            return datePicker;
        }

        /**
         * The text is applied at build time; the action is read at click time, so changing it
         * later still takes effect.
         */
        public Builder setPositiveButton(String text, Runnable action){
            this.positiveText = text;
            this.positiveAction = action;
            return this;
        }

        public Builder setNegativeButton(String text, Runnable action){
            this.negativeText = text;
            this.negativeAction = action;
            return this;
        }
    }
}
