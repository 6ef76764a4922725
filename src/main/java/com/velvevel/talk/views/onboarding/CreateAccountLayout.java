/*
 * An account-details form built on BaseLayout. It shows a UserProfileViewModel in name, surname,
 * birthday and gender fields, writes user edits straight back into that model, and reports each
 * change and click to a CreateAccountViewListener. onUpdate refills the whole form from the model
 * through fillForm. validateInput checks the fields, marks bad ones with error backgrounds and
 * shows a single toast. setModel and setViewListener must both have run before the user edits a
 * field or onUpdate is called, because the text and gender watchers write to the model and notify
 * the listener.
 */
package com.velvevel.talk.views.onboarding;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.UserProfileViewModel;
import com.velvevel.talk.utils.InputUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.BaseLayout;
import com.torlarex.pojolib.backendapi.account.Birthday;
import com.torlarex.pojolib.backendapi.account.Gender;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class CreateAccountLayout extends BaseLayout implements UpdateListener<UserProfileViewModel>,
        View.OnClickListener, View.OnFocusChangeListener {

    private EditText nameEdit;
    private EditText surnameEdit;
    private TextView birthdayText;
    private RadioGroup genderGroup;
    private Button submitButton;
    private TextView titleText;

    private ImageButton birthdayButton;
    private ImageButton avatarButton;

    /**
     * This is the same object passed to setModel. The layout reads it in fillForm and changes it
     * in the watchers and validateInput, so the caller sees every change through its own
     * reference.
     */
    private UserProfileViewModel model;

    private CreateAccountViewListener listener;

    public CreateAccountLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies the model into the widgets. setText and check fire the watchers registered in
     * onFinishInflate, so filling the form also writes the same values back into the model. It
     * also calls onNameChanged, onSurnameChanged and onGenderChanged on the listener.
     */
    private void fillForm() {
        // A missing birthday, or one whose year is 0 or less, leaves the birthday text unchanged.
        if(model.getBirthday() != null && model.getBirthday().getYear() > 0)
        {
            // The formatter and the calendar both use GMT, so the formatted day cannot shift by
            // the device's offset. For example, day 5, month 3, year 1990 sets MONTH to 2, because
            // Calendar months start at zero, and the text becomes 05/03/1990.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

            // The calendar starts at the current instant and only the date fields are replaced.
            // The time of day it keeps does not matter, because the pattern prints only day, month
            // and year.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            cal.set(Calendar.DAY_OF_MONTH, model.getBirthday().getDay());
            cal.set(Calendar.MONTH, model.getBirthday().getMonth() - 1);
            cal.set(Calendar.YEAR, model.getBirthday().getYear());

            String date = dateFormat.format(cal.getTime());

            birthdayText.setText(date);
        }

        nameEdit.setText(model.getFirstName());
        surnameEdit.setText(model.getLastName());
        // Gender is compared by value() rather than by identity. Null or NOT_DEFINED clears the
        // group, FEMALE checks the female radio, and any other value checks the male radio.
        if(model.getGender() == null || (model.getGender() != null && model.getGender().value() == Gender.NOT_DEFINED.value())) {
            genderGroup.clearCheck();
        } else {
            if(model.getGender().value() == Gender.FEMALE.value()) {
                genderGroup.check(R.id.femaleRadio);
            } else {
                genderGroup.check(R.id.maleRadio);
            }
        }
    }

    @Override
    public void onUpdate() {
        // Each update redraws the entire form, including the watcher side effects described on
        // fillForm.
        fillForm();
    }

    /**
     * Only swaps the birthday background. It shows no toast and leaves the model unchanged.
     */
    public void showBirthdayError() {
        InputUtils.setPaddedBackground(getContext(), birthdayText, R.drawable.textbox_error_bg);
    }

    /**
     * Returns true only when the birthday, both names and the gender all pass. Valid names and the
     * checked gender are copied into the model. Each failing field gets an error background and
     * adds one to errorCount, which then decides which toast appears.
     */
    public boolean validateInput()
    {
        boolean result = true;
        int errorCount = 0;
        boolean nameError = false;
        boolean surnameError = false;
        boolean birthdayError = false;
        boolean genderError = false;

        // A null birthday or one with year 0 or below counts as missing, as in fillForm.
        Birthday birthday = model.getBirthday();
        if(birthday == null || birthday.getYear() <= 0)
        {
            InputUtils.setPaddedBackground(getContext(), birthdayText, R.drawable.birthday_textbox_bg);
            errorCount++;
            birthdayError = true;
        }

        // The check runs here with false. It runs again with true further down only when this
        // field is the sole error.
        if(!InputUtils.validateWithToast(nameEdit.getText().toString(), getContext(), false)) {
            InputUtils.setPaddedBackground(getContext(), nameEdit, R.drawable.textbox_bg);
            errorCount++;
            nameError = true;
        } else {
            // A passing field gets the white background back, which clears the error look left by
            // an earlier attempt.
            InputUtils.setPaddedBackground(getContext(), nameEdit, R.drawable.textbox_white_bg);
            model.setFirstName(nameEdit.getText().toString());
        }

        if(!InputUtils.validateWithToast(surnameEdit.getText().toString(), getContext(), false)) {
            InputUtils.setPaddedBackground(getContext(), surnameEdit, R.drawable.textbox_bg);
            errorCount++;
            surnameError = true;
        } else {
            InputUtils.setPaddedBackground(getContext(), surnameEdit, R.drawable.textbox_white_bg);
            model.setLastName(surnameEdit.getText().toString());
        }

        // When no radio is checked the group returns -1, so it falls to the default branch. Any id
        // other than the two radios counts as a gender error.
        int fatherId = genderGroup.getCheckedRadioButtonId();
        switch(fatherId)
        {
            case R.id.maleRadio:
                model.setGender(Gender.MALE);
                break;
            case R.id.femaleRadio:
                model.setGender(Gender.FEMALE);
                break;
            default:
                errorCount++;
                genderGroup.setBackgroundColor(getContext().getResources().getColor(R.color.textview_bg));
                genderError = true;
                break;
        }

        // A single invalid field gets its specific message, several get a generic one
        if(errorCount == 1)
        {
            // For example, an empty surname alone gives errorCount 1 with surnameError set, so the
            // surname-specific message is shown. An empty name together with no gender gives 2,
            // which leads to the generic form-fill toast instead.
            if(nameError) {
                InputUtils.validateWithToast(nameEdit.getText().toString(), getContext(), true);
            }
            else if(surnameError) {
                InputUtils.validateWithToast(surnameEdit.getText().toString(), getContext(), true);
            }
            else if(birthdayError) {
                UiUtils.showToast(getContext(), R.string.account_bithday_not_defined, Toast.LENGTH_SHORT);
            }
            else if(genderError) {
                UiUtils.showToast(getContext(), R.string.errors_gender, Toast.LENGTH_SHORT);
                genderGroup.setBackgroundColor(getContext().getResources().getColor(R.color.textview_bg));
            }
        }
        else if(errorCount > 1)
        {
            Toast.makeText(getContext(), getContext().getString(R.string.account_form_fill), Toast.LENGTH_SHORT).show();
        }

        if(errorCount != 0)
            result = false;

        return result;

    }

    @Override
    public void onClick(View v) {
        // Dispatches by id. The birthday text and the birthday button reach separate callbacks.
        // The listener must already be set.
        switch (v.getId()) {
            case R.id.submitButton:
                listener.onSubmitClick();
                break;
            case R.id.avatarButton:
                listener.onAvatarClick();
                break;
            case R.id.birthdayButton:
                listener.onBirthdayButtonClick();
                break;
            case R.id.birthdayText:
                listener.onBirthdayClick();
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        nameEdit = (EditText) findViewById(R.id.nameEdit);
        // afterTextChanged runs on every change, including setText from fillForm, so the model's
        // first name always matches the box.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setFirstName(s.toString());
                listener.onNameChanged();
            }
        });

        surnameEdit = (EditText) findViewById(R.id.surnameEdit);
        // Keeps the model's last name in step with the surname box in the same way the name
        // watcher does.
        surnameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setLastName(s.toString());
                listener.onSurnameChanged();
            }
        });

        nameEdit.setOnFocusChangeListener(this);
        surnameEdit.setOnFocusChangeListener(this);

        birthdayText = (TextView) findViewById(R.id.birthdayText);
        birthdayText.setOnClickListener(this);
        birthdayText.setOnFocusChangeListener(this);

        birthdayButton = (ImageButton) findViewById(R.id.birthdayButton);
        birthdayButton.setOnClickListener(this);

        genderGroup = (RadioGroup) findViewById(R.id.genderGroup);
        // Keeps the model's gender in step with the radios. A cleared group, which reports -1,
        // sets NOT_DEFINED. Picking either radio restores the white background that
        // validateInput's error colour replaced.
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId) {
                    case R.id.maleRadio:
                        model.setGender(Gender.MALE);
                        genderGroup.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                        break;
                    case R.id.femaleRadio:
                        model.setGender(Gender.FEMALE);
                        genderGroup.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                        break;
                    default:
                        model.setGender(Gender.NOT_DEFINED);
                        break;
                }
                // The listener is told about every change, including the clearCheck issued by
                // fillForm.
                listener.onGenderChanged();
            }
        });

        avatarButton = (ImageButton) findViewById(R.id.avatarButton);
        avatarButton.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText(getContext().getString(R.string.register_account_details_title));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus on the two name boxes does anything. Each of them posts a keyboard
        // request to its own view queue, to run 250 ms later, and losing focus does nothing.
        switch (v.getId()){
            case R.id.nameEdit:
                if(hasFocus) {
                    nameEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UiUtils.showSoftKeyboard(getContext(), nameEdit);
                        }
                    }, 250);
                }
                break;

            case R.id.surnameEdit:
                if(hasFocus) {
                    surnameEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UiUtils.showSoftKeyboard(getContext(), surnameEdit);
                        }
                    }, 250);
                }
                break;
        }
    }

    /**
     * The form is not refilled here; onUpdate does that.
     */
    public void setModel(UserProfileViewModel model) {
        this.model = model;
    }

    public void setViewListener(CreateAccountViewListener listener) {
        this.listener = listener;
    }

    /**
     * Each method matches one click target or one watched field. The Changed callbacks also fire
     * when the form is filled from code.
     */
    public interface CreateAccountViewListener {
        void onAvatarClick();
        void onBirthdayClick();
        void onBirthdayButtonClick();
        void onSubmitClick();
        void onNameChanged();
        void onSurnameChanged();
        void onGenderChanged();
    }

}
