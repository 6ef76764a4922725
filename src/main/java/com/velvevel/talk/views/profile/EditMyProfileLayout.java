/*
 * Shows the signed-in user's profile in editable form and writes most edits straight back into the
 * held profile object. The host must call setProfile before fields are filled and before the user
 * types, and setViewListener before any tap, because clicks hand pickers and requests to that
 * listener. populateFields rebuilds one inflated row per phone and wires each through
 * bindPhoneRow, which handles the row's focus, input filtering, live formatting, flag lookup, type
 * choice and removal. Type changes and removals call populateFields again, so every row is
 * recreated from the profile's phone list. A flag tap stores the row in pendingPhone and
 * pendingPhoneEdit for applyCountryPrefix to finish, and validateInputs marks bad fields and
 * returns whether none were found.
 */
package com.velvevel.talk.views.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.webservice.PhoneNumberWithCountry;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.InputUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.torlarex.avatarslib.widgets.avatarimageload.NoInitialsAvatar;
import com.torlarex.networklib.pojos.requestbodies.feedback.BugPriority;
import com.torlarex.pojolib.backendapi.account.Gender;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.pojolib.backendapi.enums.PhoneType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * EditMyProfileLayout is the layout responsible to display the {@link com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile}
 * of the current logged in user to edit.
 */
public class EditMyProfileLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * The {@link com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile} holding the current logged in user to display.
     */
    private WoowUserProfile profile;

    /**
     * The {@link AvatarImageView} to display the avatar of the user.
     */
    private AvatarImageView avatarImage;

    /**
     * The {@link ImageButton} to edit the avatar.
     */
    private ImageButton avatarEditButton;

    /**
     * The {@link EditText} of the first name.
     */
    private EditText firstNameEdit;

    /**
     * The {@link Button} to edit the first name.
     */
    private Button editFirstNameButton;

    /**
     * The {@link EditText} of the last name.
     */
    private EditText lastNameEdit;

    /**
     * The {@link TextView} of the birthday.
     */
    private TextView birthdayText;

    /**
     * The {@link TextView} of the gender.
     */
    private TextView genderText;

    /**
     * The {@link TextView} of the country.
     */
    private TextView countryText;

    /**
     * The {@link EditText} of the city.
     */
    private EditText cityEdit;

    /**
     * The phone {@link LinearLayout} container.
     */
    private LinearLayout phoneContainer;

    /**
     * Add a phone number {@link Button}.
     */
    private Button addPhoneButton;

    /**
     * Phone and its field saved when a row's flag is tapped, so applyCountryPrefix knows which row
     * a chosen country belongs to; both are cleared after one successful apply.
     */
    private PhoneNumberWithCountry pendingPhone;
    private TextView pendingPhoneEdit;

    /**
     * Receives the picker and request actions; it is used without a null check, so it must be set
     * before the user can tap anything.
     */
    private ProfileEditListener viewListener;

    /**
     * Constructor used by XML inflation; the child views are looked up later in onFinishInflate,
     * so no view field is usable before that.
     */
    public EditMyProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bind a phone number row to be displayed in the EditMyProfileLayout.
     * @param view The {@link ViewGroup} corresponding to the View of the phone number.
     */
    private void bindPhoneRow(final ViewGroup view, final PhoneNumberWithCountry phone) {

        // Views are looked up inside the passed row, so the listeners below capture this row's own
        // views and phone object.
        final RelativeLayout background = (RelativeLayout) view.findViewById(R.id.fullPhoneRowEdit);
        final TextView typeText = (TextView) view.findViewById(R.id.txtPhoneTypeEdit);
        final EditText phoneEdit = (EditText) view.findViewById(R.id.edtPhoneEdit);
        final ImageButton countryFlag = (ImageButton) view.findViewById(R.id.imgFlagEdit);
        ImageButton removePhoneButton = (ImageButton) view.findViewById(R.id.deleteButtonEdit);

        // Unvalidated numbers get an editable field, an active flag picker and a delete button.
        // Validated numbers are read-only and a tap opens a dialog for requesting a change.
        if(!phone.getValidated()) {
            phoneEdit.setFocusable(true);
            // On focus loss the row gets the error outline only if the text fails the validator
            // and the phone is still in the profile list, so a row just removed keeps the neutral
            // outline.
            phoneEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override public void onFocusChange(View view, boolean hasFocus) {
                    int drawableRes = R.drawable.rounded_corners_white_greyed_stroke;
                    if (!hasFocus) {
                        boolean valid = InputUtils.isAllowedByValidator(getContext(), phoneEdit.getText().toString());
                        if (!valid && profile.getPhones().contains(phone)) {
                            Toast.makeText(getContext(), getContext().getString(R.string.invalid_phone_prefix), Toast.LENGTH_SHORT).show();
                            drawableRes = R.drawable.rounded_corners_white_greyed_stroke_error;
                        }
                    } else {
                        // The keyboard is shown 250 ms later rather than at once, after the focus
                        // change has settled.
                        phoneEdit.postDelayed(new Runnable() {
                            @Override public void run() {
                                UiUtils.showSoftKeyboard(getContext(), phoneEdit);
                            }
                        }, 250);
                        drawableRes = R.drawable.rounded_corners_white_stroke;
                    }
                    // Padding is the two_dp dimension in pixels divided by screen density, giving
                    // back a dp count; for example 6 px at density 3 gives 2.
                    InputUtils.setPaddedBackgroundCustom(getContext(), background, drawableRes, (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density), (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density));
                }
            });
        } else {
            // Not focusable, so the keyboard never opens for a validated number; a tap shows the
            // confirmation dialog instead.
            phoneEdit.setFocusable(false);
            phoneEdit.setClickable(true);
            phoneEdit.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    // The positive action is empty. Only the negative button tracks the event and
                    // sends the change request.
                    WoowAlertDialog dialog = new WoowAlertDialog.Builder(getContext(), WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getContext().getString(R.string.dialog_info_cancel_body))
                            .setPositiveButton(getContext().getString(R.string.dialog_ok), new Runnable() {
                                @Override public void run() {

                                }
                            })
                            .setNegativeButton(getContext().getString(R.string.dialog_cancel), new Runnable() {
                                @Override public void run() {
                                    //analytics
                                    AppContainer.getInstance().getOfflineManager().trackEvent("A_PhoneNumberChangeRequested", null);

                                    // Nothing is sent when the connection check fails.
                                    if (UiUtils.checkConnection(getContext(), true)) {
                                        BugPriority priority = BugPriority.CRITICAL;
                                        String formattedPhoneNumber = UiUtils.normalizePhoneNumber(phone.getNumber());
                                        String msg = getContext().getString(R.string.dialog_info_cancel_body_server_sent_summary, formattedPhoneNumber);
                                        String title = getContext().getString(R.string.dialog_info_cancel_title_server_sent);
                                        String positiveButton = getContext().getString(R.string.ok);
                                        String negativeButton = getContext().getString(R.string.cancel)
                                                , closeString = getContext().getString(R.string.cancel);

                                        // The listener receives the dialog strings, the normalized
                                        // number inside the message and CRITICAL priority, and
                                        // performs the request itself.
                                        viewListener.requestPhoneNumberChange(msg, title, positiveButton, negativeButton, closeString, priority, false);
                                    }
                                }
                            }).build();
                    dialog.show();
                }
            });
        }

        // Only unvalidated rows can change country. A tap stores the pending pair, which
        // applyCountryPrefix reads once the listener supplies a country.
        if(phone.getValidated()) {
            countryFlag.setEnabled(false);
        } else {
            countryFlag.setEnabled(true);
            countryFlag.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    pendingPhone = phone;
                    pendingPhoneEdit = phoneEdit;
                    viewListener.onCountryCodeClick(phoneEdit, phone);
                }
            });
        }

        // The label comes from phone_types_options indexed by PhoneType.value(); a phone with no
        // type shows the first entry.
        final String[] stringArray = getResources().getStringArray(R.array.phone_types_options);
        if(phone.getType() != null) {
            typeText.setText(stringArray[phone.getType().value()]);
        } else {
            typeText.setText(stringArray[0]);
        }

        typeText.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                ArrayList<String> options = new ArrayList<String>();
                for(String data : stringArray) {
                    options.add(data);
                }

                // The chosen dialog position indexes this array, so the string resource order must
                // match HOME, MOBILE, WORK, VIRTUAL.
                final PhoneType[] typesArray = new PhoneType[] {PhoneType.HOME, PhoneType.MOBILE, PhoneType.WORK, PhoneType.VIRTUAL};

                OptionsDialog.Builder builder = new OptionsDialog.Builder(getContext(), getContext().getString(R.string.phone_type));
                for(int index = 0; index < options.size(); index++) {
                    final int finalIndex = index;
                    builder.addItem(options.get(index), new Runnable() {
                        @Override
                        public void run() {
                            phone.setType(typesArray[finalIndex]);
                            // Rebuilds every row from the profile, which discards this row's views
                            // and listeners and binds new ones.
                            populateFields();
                        }
                    });
                }

                OptionsDialog dialog = builder.build();
                dialog.show();
            }
        });

        if(phone.getValidated()) {
            removePhoneButton.setVisibility(View.INVISIBLE);
        } else {
            removePhoneButton.setVisibility(View.VISIBLE);
            removePhoneButton.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    // Removes the phone from the profile list and then rebuilds all rows so the
                    // container matches the list.
                    profile.getPhones().remove(phone);
                    populateFields();
                }
            });
        }

        // The initial flag comes from the phone's stored country; without one the default icon is
        // shown without a border.
        if(phone.getCountryObject() != null) {
            Bitmap flag = UiUtils.getFlagBitmap(getContext(), phone.getCountryObject().getIsoCode());
            countryFlag.setImageDrawable(new BitmapDrawable(getContext().getResources(), flag));
            countryFlag.setBackgroundResource(R.drawable.sharp_borders);
            countryFlag.setScaleType(ImageView.ScaleType.FIT_XY);
            countryFlag.setPadding(1, 1, 1, 1);
        } else {
            Drawable flag = getContext().getResources().getDrawable(R.drawable.ico_country_default);
            countryFlag.setScaleType(ImageView.ScaleType.FIT_CENTER);
            countryFlag.setImageDrawable(flag);
            countryFlag.setBackgroundResource(0);
        }

        // The two filters run in order: the 30-character length cap first, then the character
        // whitelist.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // source is only the inserted text, so the toast appears when one insertion, such
                // as a paste, is longer than 30 characters; the length filter then trims as usual.
                if(source.length() > 30) {
                    //input is invalid
                    UiUtils.showToast(getContext(), R.string.too_large_phone, 0);
                }
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Disallowed characters are swapped for '^' and all '^' are then removed, while
                // returning null keeps the insertion unchanged. For example, pasting "12a3" is
                // reduced to "123".
                String out = source.toString();

                boolean invalid = false;

                for(int index = start; index < end; index++) {
                    char c = source.charAt(index);
                    if(Character.isDigit(c) || source.charAt(index) == '+' || source.charAt(index) == '*' || source.charAt(index) == '#' || source.charAt(index) == ' ' || source.charAt(index) == '-' || source.charAt(index) =='.') {

                    } else {
                        invalid = true;
                        out = out.replace("" + source.charAt(index), "^");
                    }
                }

                if(invalid) {
                    return out.toString().replace("^", "");
                }

                return null;
            }
        }
        });

        // onTextChanged keeps the flag in step with the typed number, and afterTextChanged
        // reformats the text and stores it in the phone.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String realNumberToValidate;

                // The 00 and 011 access prefixes are treated as '+' before validation and lookup;
                // for example, "0044" is checked as "+44".
                if(charSequence.toString().startsWith("00")) {
                    realNumberToValidate = charSequence.toString().replace("00", "+");
                } else if(charSequence.toString().startsWith("011")) {
                    realNumberToValidate = charSequence.toString().replace("011", "+");
                } else {
                    realNumberToValidate = charSequence.toString();
                }

                if(InputUtils.isAllowedByValidator(getContext(), realNumberToValidate)) {
                    // Once the number becomes valid, the error mark set by validateInputs is
                    // cleared and the row switches to the undefined outline. The tag is reset to
                    // null so this happens only once.
                    if(background.getTag() != null && background.getTag() instanceof Integer && background.getTag() == AppConstants.defaultPriority) {
                        background.setTag(null);
                        InputUtils.setPaddedBackgroundCustom(getContext(), background, R.drawable.rounded_corners_white_stroke_undefined, (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density), (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density));
                    }
                    // For a valid number the flag follows the country found from it, and an
                    // unknown country gets the default icon.
                    CountryObject countryObject = CountryRepository.getInstance().findCountryByPhone(realNumberToValidate);
                    if(countryObject != null) {
                        Bitmap flag = UiUtils.getFlagBitmap(getContext(), countryObject.getIsoCode());
                        BitmapDrawable highResFlag = new BitmapDrawable(getContext().getResources(), flag);
                        countryFlag.setImageDrawable(highResFlag);
                        countryFlag.setBackgroundResource(R.drawable.sharp_borders);
                        countryFlag.setScaleType(ImageView.ScaleType.FIT_XY);
                        countryFlag.setPadding(1, 1, 1, 1);
                    } else {
                        Drawable noFlag = getContext().getResources().getDrawable(R.drawable.ico_country_default);
                        countryFlag.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        countryFlag.setImageDrawable(noFlag);
                        countryFlag.setBackgroundResource(0);
                    }
                } else {
                    // The number is invalid so far, but a flag can still be found from its leading
                    // digits.
                    String s = realNumberToValidate;
                    if (s.length() >= 1) {
                        // count is the number of characters just inserted. On insertion the "+" is
                        // stripped before looking up the flag. On deletion the flag is only reset,
                        // and only while the text is a short "+1" prefix (under 6 characters).
                        if (count != 0) {
                            s = s.replace("+", "");
                            CountryObject findCountry = CountryRepository.getInstance().findCountryByPhone(s);

                            if (findCountry != null) {
                                Bitmap flag = UiUtils.getFlagBitmap(getContext(), findCountry.getIsoCode());
                                BitmapDrawable highResFlag = new BitmapDrawable(getContext().getResources(), flag);
                                countryFlag.setImageDrawable(highResFlag);
                                countryFlag.setScaleType(ImageView.ScaleType.FIT_XY);
                                countryFlag.setBackgroundResource(R.drawable.sharp_borders);
                                countryFlag.setPadding(1, 1, 1, 1);
                            } else {
                                Drawable noFlag = getContext().getResources().getDrawable(R.drawable.ico_country_default);
                                countryFlag.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                countryFlag.setImageDrawable(noFlag);
                                countryFlag.setBackgroundResource(0);
                            }
                        } else {
                            // After a deletion that leaves a short "+1" text such as "+12", the
                            // flag goes back to the default icon.
                            if(realNumberToValidate.startsWith("+1") && realNumberToValidate.length() < 6) {
                                Drawable nonAmericanFlagDrawable = getContext().getResources().getDrawable(R.drawable.ico_country_default);
                                countryFlag.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                countryFlag.setImageDrawable(nonAmericanFlagDrawable);
                                countryFlag.setBackgroundResource(0);
                            }
                        }
                    } else {
                        // Empty text always shows the default icon.
                        Drawable nonFlag = getContext().getResources().getDrawable(R.drawable.ico_country_default);
                        countryFlag.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        countryFlag.setImageDrawable(nonFlag);
                        countryFlag.setBackgroundResource(0);
                    }
                }

            }

            // Rewrites the whole field text each time it changes and then stores the result in the
            // phone.
            @Override public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                int extraStuffLength = 0;

                // Exactly "00" or "011" becomes "+", and a longer text has that prefix replaced by
                // '+'; for example, "0044" gives "+44".
                if(editable.toString().equals("00")) {
                    text = editable.toString().replace("00", "+");
                } else if(editable.toString().equals("011")) {
                    text = editable.toString().replace("011", "+");
                } else if(editable.toString().startsWith("00")) {
                    text = "+" + editable.toString().substring(2);
                } else if(editable.toString().startsWith("011")) {
                    text = "+" + editable.toString().substring(3);
                } else {
                    text = editable.toString();
                }

                CountryObject country;

                //If the number matches a country but has no + sign, one is prepended
                //and the cursor is moved one character further.
                if((country = CountryRepository.getInstance().findCountryByPhone(text)) != null && !text.contains("+")) {
                    text = "+" + text;
                    extraStuffLength = 1;
                }

                // When the text is only '+' plus the country's parent prefix, such as "+44", it is
                // written back unformatted. The watcher is detached around setText so the write
                // does not re-enter this method.
                if(country != null && text.equals("+" + country.getParentPrefix())) {

                    if (text.equals("+" + country.getParentPrefix())) {

                        phoneEdit.removeTextChangedListener(this);
                        phoneEdit.setText(text);
                        phoneEdit.setSelection(text.length());
                        phoneEdit.addTextChangedListener(this);
                    }

                } else {

                    String formatted;
                    //If the number can be parsed properly we format it.
                    if(InputUtils.isAllowedByValidator(getContext(), text.replaceAll("[^\\d*#]", ""))) {
                        formatted = UiUtils.formatPhoneInternational(text, false);
                    } else {
                        //We display it anyway, but without fancy stuff.
                        formatted = UiUtils.cleanPhoneNumber(text.trim());
                    }

                    // The caret position is counted in dial digits before reformatting, plus one
                    // if '+' was prepended. It is then placed after the same number of digits in
                    // the formatted text, so added spaces do not move the caret.
                    int cursorPosition = UiUtils.countDialDigits(text, phoneEdit.getSelectionEnd() + extraStuffLength);

                    // Detaching the watcher keeps this setText from triggering another formatting
                    // pass.
                    phoneEdit.removeTextChangedListener(this);
                    phoneEdit.setText(formatted);
                    UiUtils.placeCursorAfterDigits(formatted, phoneEdit, cursorPosition);
                    phoneEdit.addTextChangedListener(this);
                }

                // The phone stores the text as displayed. Its country becomes whatever the lookup
                // found, which is null when nothing matched.
                phone.setNumber(phoneEdit.getText().toString());
                phone.setCountryObject(country);
            }
        });

        // The initial outline depends on the validator. Because the watcher is already attached,
        // the setText below formats the number and writes it back into the phone. With a null
        // number the field and background are left untouched.
        int priority = -1;
        if(phone.getNumber() != null) {
            if(InputUtils.isAllowedByValidator(getContext(), phone.getNumber())) {
                priority = R.drawable.rounded_corners_white_greyed_stroke;
            } else {
                priority = R.drawable.rounded_corners_white_greyed_stroke_error;
            }
            phoneEdit.setText(phone.getNumber());
            InputUtils.setPaddedBackgroundCustom(getContext(), background, priority, (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density), (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density));
        }
    }

    /**
     * Does not call super. Clearing focus on the container removes focus from whichever phone
     * field holds it, which runs that row's focus-loss check.
     */
    @Override
    public void clearFocus() {
        firstNameEdit.clearFocus();
        lastNameEdit.clearFocus();
        cityEdit.clearFocus();
        phoneContainer.clearFocus();
    }

    @Override
    protected void onFinishInflate() {
        // All child views are bound here, so nothing in this layout works before inflation
        // finishes.
        super.onFinishInflate();

        editFirstNameButton = (Button) findViewById(R.id.btnEditFirstName);
        editFirstNameButton.setOnClickListener(this);

        avatarImage = (AvatarImageView) findViewById(R.id.imgProfile);
        avatarEditButton = (ImageButton) findViewById(R.id.btnChangeProfileAvatar);
        avatarEditButton.setOnClickListener(this);

        firstNameEdit = (EditText) findViewById(R.id.edtFirstName);
        lastNameEdit = (EditText) findViewById(R.id.edtLastName);

        // Each edit writes into the profile, so the profile must be set before typing starts.
        // setText from populateFields also passes through here and writes back the same value.
        firstNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override public void afterTextChanged(Editable editable) {
                profile.setFirstName(editable.toString());
            }
        });

        firstNameEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean hasFocus) {
            }
        });

        lastNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override public void afterTextChanged(Editable editable) {
                profile.setLastName(editable.toString());
            }
        });

        lastNameEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean hasFocus) {
            }
        });

        birthdayText = (TextView) findViewById(R.id.txtDateEdit);
        birthdayText.setOnClickListener(this);
        // Any change to the birthday text restores the grey outline, which removes the red outline
        // validateInputs sets when no birthday is present.
        birthdayText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                InputUtils.setPaddedBackgroundCustom(getContext(), birthdayText, R.drawable.rounded_corners_grey_stroke, (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density), (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density));
            }
        });

        genderText = (TextView) findViewById(R.id.txtGenderEdit);
        genderText.setOnClickListener(this);

        countryText = (TextView) findViewById(R.id.txtCountryEdit);
        countryText.setOnClickListener(this);

        cityEdit = (EditText) findViewById(R.id.txtCityEdit);
        // City edits go straight into the profile, like the name fields.
        cityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                profile.setCity(editable.toString());
            }
        });


        // Holds one inflated row per phone in the profile's list.
        phoneContainer = (LinearLayout) findViewById(R.id.llSinglePhoneContainerEdit);
        addPhoneButton = (Button) findViewById(R.id.btnAddPhoneEdit);
        addPhoneButton.setOnClickListener(this);

        // When setProfile ran before inflation finished, the fields fill here; otherwise the host
        // calls populateFields after setProfile.
        if(profile != null) {
            populateFields();
        }
    }

    /**
     * Builds the avatar from the current account's username with domain, only when an account
     * exists. A TalkException is printed and leaves the avatar unchanged.
     */
    public void loadAvatar() {
        try {
            if (AppContainer.getInstance().getUserSession().getCurrentAccount() != null) {
                NoInitialsAvatar avatar = new NoInitialsAvatar.NoInitialsAvatarBuilder()
                        .setText(AppContainer.getInstance().getUserSession().getCurrentAccount().getUsernameWithDomain())
                        .setEnabled(false)
                        .setPlaceholderColor(R.drawable.sticker_default)
                        .build();

                avatarImage.applyAvatarModel(avatar);
            }
        } catch (com.velvevel.talk.exceptions.TalkException e) {
            e.printStackTrace();
        }
    }

    public void updateCountryName() {
        String countryValue = profile.getCountry();
        if(!TextUtils.isEmpty(countryValue)) {
            String resolvedCountry = profile.getCountry();

            if (!TextUtils.isEmpty(resolvedCountry)) {
                // The display name is looked up only once the repository is loaded and has a
                // non-empty name; otherwise the stored value is shown as it is. An empty country
                // leaves the text unchanged.
                if (CountryRepository.getInstance().isLoaded()) {
                    CountryObject countryObject = CountryRepository.getInstance().getCountry(resolvedCountry);
                    if (countryObject != null && !TextUtils.isEmpty(countryObject.getDisplayName())) {
                        resolvedCountry = countryObject.getDisplayName();
                    }
                }
            }
            countryText.setText(resolvedCountry);
        }
    }

    /**
     * Does nothing when there is no pending row or the country is null, and in that case the
     * pending pair stays set for a later call.
     */
    public void applyCountryPrefix(CountryObject object) {

        boolean allowAdd = false;
        String newPrefix = "";
        int currentPrefixLength = 0;

        if(pendingPhone != null && pendingPhoneEdit != null && object != null) {
            if(pendingPhone.getCountryObject() != null) {
                currentPrefixLength = pendingPhone.getCountryObject().getParentPrefix().length();
                // The first prefix-length plus one characters, the '+' and the old prefix, are
                // replaced by the new prefix. For example, "+44 1234" with old prefix "44" and new
                // prefix "1" gives "1 1234".
                newPrefix = pendingPhone.getNumber().replace(pendingPhone.getNumber().substring(0, currentPrefixLength + 1), object.getParentPrefix());
            } else {
                // With no stored country the number becomes just the new prefix, dropping any
                // digits already typed.
                newPrefix = object.getParentPrefix();
            }
            allowAdd = true;
        }

        if(allowAdd) {
            pendingPhone.setNumber(newPrefix);
            pendingPhone.setCountryObject(object);
            // setText runs the row's text watcher, which reformats the number and writes the
            // number and country back into this phone.
            pendingPhoneEdit.setText(pendingPhone.getNumber());
            // Cleared so a later country pick has no effect until another flag is tapped.
            pendingPhone = null;
            pendingPhoneEdit = null;
        }
    }

    /**
     * Populate the fields with the profile data.
     */
    public void populateFields() {
        // setText here passes through the field watchers, which write the same values back into
        // the profile.
        firstNameEdit.setText(profile.getFirstName());
        lastNameEdit.setText(profile.getLastName());

        // The formatter and the calendar both use GMT, so the date written is the date that is
        // shown.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        // Calendar months start at 0, so the profile's 1-based month is lowered by one. The
        // birthday may be null here, as validateInputs also allows.
        if(profile.getBirthday2() != null) {
            calendar.set(Calendar.DAY_OF_MONTH, profile.getBirthday2().getDay());
            calendar.set(Calendar.MONTH, profile.getBirthday2().getMonth() - 1);
            calendar.set(Calendar.YEAR, profile.getBirthday2().getYear());

            // For example, day 5, month 3, year 1990 sets MONTH to 2 and displays "05/03/1990".
            String date = df.format(calendar.getTime());
            birthdayText.setText(date);
        }

        // Any gender other than FEMALE, including null, shows the male label.
        if(profile.getGender() == Gender.FEMALE) {
            genderText.setText(getContext().getResources().getString(R.string.gender_female));
        } else {
            genderText.setText(getContext().getResources().getString(R.string.gender_male));
        }

        // The country text changes only when the repository resolves the stored value; otherwise
        // the previous text stays.
        CountryObject country = CountryRepository.getInstance().getCountry(profile.getCountry());
        if(country != null) {
            countryText.setText(country.getDisplayName());
        }
        cityEdit.setText(profile.getCity());

        // Old rows are removed only when the phone list is non-null. Each row is inflated without
        // a parent and takes its layout parameters from addView.
        if(profile.getPhones() != null) {
            phoneContainer.removeAllViews();
            for (final PhoneNumberWithCountry phone : profile.getPhones()) {
                final RelativeLayout view = (RelativeLayout) View.inflate(getContext(), R.layout.edit_layout_phone_number, null);

                //Setting the listener stuff.
                bindPhoneRow(view, phone);
                phoneContainer.addView(view);
            }
        }
    }

    /**
     * Counts an issue for a missing birthday, for each name that fails validation and for each
     * phone number that fails it. Returns true only when the count is zero, and shows at most one
     * toast.
     */
    public boolean validateInputs() {

        int issues = 0;
        boolean needs = true, noBirthday = false, noFistName = false, noLastName = false, invalidPhoneNumbers = false;

        if (profile.getBirthday2() == null) {
            noBirthday = true;
            issues++;
            InputUtils.setPaddedBackgroundCustom(getContext(), birthdayText, R.drawable.rounded_corners_red_stroke, (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density), (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density));
        }

        // Names are checked without a toast first; the specific toast is shown later only when
        // this is the single issue.
        if(!InputUtils.validateWithToast(profile.getFirstName(), getContext(), false)) {
            noFistName = true;
            issues++;
            InputUtils.setPaddedBackgroundCustom(getContext(), firstNameEdit, R.drawable.rounded_corners_white_greyed_stroke_error, (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density), (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density));
        } else {
            InputUtils.setPaddedBackgroundCustom(getContext(), firstNameEdit, R.drawable.rounded_corners_white_stroke_undefined, (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density), (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density));
        }

        if(!InputUtils.validateWithToast(profile.getLastName(), getContext(), false)) {
            noLastName = true;
            issues++;
            InputUtils.setPaddedBackgroundCustom(getContext(), lastNameEdit, R.drawable.rounded_corners_white_greyed_stroke_error, (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density), (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density));
        } else {
            InputUtils.setPaddedBackgroundCustom(getContext(), lastNameEdit, R.drawable.rounded_corners_white_stroke_undefined, (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density), (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density));
        }

        if(profile.getPhones() != null) {
            // Iterates over a copy of the phone list.
            ArrayList<PhoneNumberWithCountry> savePhones = new ArrayList<>();
            savePhones.addAll(profile.getPhones());
            for (PhoneNumberWithCountry phoneNumber : savePhones) {
                if (!InputUtils.isAllowedByValidator(getContext(), phoneNumber.getNumber())) {
                    // The row is found by matching its field text to the stored number. Only the
                    // first match is marked, and the issue is counted even when no row matches.
                    for (int index = 0; index < phoneContainer.getChildCount(); index++) {
                        View view = phoneContainer.getChildAt(index);
                        TextView tmp = (TextView) view.findViewById(R.id.edtPhoneEdit);
                        if (tmp.getText().toString().equals(phoneNumber.getNumber())) {
                            View background = phoneContainer.getChildAt(index).findViewById(R.id.fullPhoneRowEdit);
                            // The row background carries the error mark that the text watcher clears.
                            background.setTag(AppConstants.defaultPriority);
                            InputUtils.setPaddedBackgroundCustom(getContext(), background, R.drawable.rounded_corners_white_greyed_stroke_error, (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density), (int) (getResources().getDimension(R.dimen.two_dp) / getResources().getDisplayMetrics().density));
                            break;
                        }
                    }
                    issues++;
                    invalidPhoneNumbers = true;
                }
            }
        }


        // With exactly one issue, a specific message is shown, checked in the order first name,
        // last name, phone, birthday. With more, one toast shows the count, for example "3".
        if(issues == 1) {
            if (noFistName) {
                InputUtils.validateWithToast(profile.getFirstName(), getContext(), true);
            } else if (noLastName) {
                InputUtils.validateWithToast(profile.getLastName(), getContext(), true);
            } else if (invalidPhoneNumbers) {
                UiUtils.showToast(getContext(), R.string.invalid_phone_prefix, 0);
            } else if( noBirthday) {
                UiUtils.showToast(getContext(), R.string.empty_birthday, 0);
            }
        } else if(issues > 1) {
            Toast.makeText(getContext(), String.format(getContext().getString(R.string.invalid_inputs), issues + ""), Toast.LENGTH_SHORT).show();
        }

        if(issues != 0) {
            needs = false;
        }
        return needs;
    }

    @Override
    public void onClick(View view) {
        // Each case except the first-name button clears focus first, so a focused phone field runs
        // its focus-loss check before the listener acts.
        switch (view.getId()) {
            case R.id.btnChangeProfileAvatar:
                clearFocus();
                viewListener.onAvatarEditClick();
                break;
            // Hands the first-name field to the listener without clearing focus.
            case R.id.btnEditFirstName:
                viewListener.onNameFieldClick(firstNameEdit);
                break;
            case R.id.txtDateEdit:
                clearFocus();
                viewListener.onBirthdayClick();
                break;
            case R.id.txtGenderEdit:
                clearFocus();
                viewListener.onGenderClick();
                break;
            case R.id.txtCountryEdit:
                clearFocus();
                viewListener.onCountryClick();
                break;
            // Adds a HOME phone to the profile list and appends its row directly, without
            // rebuilding the other rows; the profile's phone list must not be null here. Focusing
            // the new field triggers its focus listener, which shows the keyboard.
            case R.id.btnAddPhoneEdit:
                clearFocus();
                final RelativeLayout phoneRow = (RelativeLayout) View.inflate(getContext(), R.layout.edit_layout_phone_number, null);
                PhoneNumberWithCountry phone = new PhoneNumberWithCountry();
                phone.setType(PhoneType.HOME);
                // The new number is prefilled with the parent prefix of the profile's country when
                // the repository resolves it; otherwise the number and country stay unset.
                if(profile.getCountry() != null) {
                    CountryObject countryObject = CountryRepository.getInstance().getCountry(profile.getCountry());
                    if(countryObject != null) {
                        phone.setCountryObject(countryObject);
                        phone.setNumber(countryObject.getParentPrefix());
                    }
                }
                profile.getPhones().add(phone);
                bindPhoneRow(phoneRow, phone);
                phoneContainer.addView(phoneRow);
                EditText edtPhoneEdit = (EditText) phoneRow.findViewById(R.id.edtPhoneEdit);
                edtPhoneEdit.requestFocus();
                break;
        }
    }

    /**
     * Set the {@link com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile} to display.
     * @param profile The {@link com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile} with the information to display.
     */
    public void setProfile(WoowUserProfile profile) {
        // Only stores the profile; fields refresh at inflation or when populateFields is called.
        this.profile = profile;
    }

    public void setViewListener(ProfileEditListener viewListener) {
        // Must be set before any tap, because the click handlers call it without checking for
        // null.
        this.viewListener = viewListener;
    }

    /**
     * Callbacks the host implements for pickers and requests; the layout updates its own fields
     * only through populateFields, updateCountryName and applyCountryPrefix.
     */
    public static interface ProfileEditListener {
        void onAvatarEditClick();
        void onNameFieldClick(EditText nameType);
        void onBirthdayClick();
        void onGenderClick();
        void onCountryClick();
        void onCountryCodeClick(EditText editText, PhoneNumberWithCountry phone);
        void requestPhoneNumberChange(String msg, String title, String positiveButton, String negativeButton, String closeString, BugPriority priority, boolean defaultValue);
    }
}
