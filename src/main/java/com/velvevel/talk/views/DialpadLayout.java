/*
 * Drives the dialer screen: a number field that is reformatted on each manual edit, a country flag
 * and label derived from the number's prefix, and a row of buttons forwarding to a
 * DialpadListener. Typed text flows through the watcher in onFinishInflate: the international
 * prefix is normalised, the country is looked up, the text is formatted and written back with the
 * watcher detached, the cursor is restored by counting dialable characters, and onNumberChanged
 * fires. Several boolean flags, set around listener callbacks or from outside, make the watcher
 * skip text changes that come from those paths. A ProgressViewModel feeds the balance label. The
 * session's credit balance decides whether the no-credit state locks the controls.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.ProgressViewModel;
import com.velvevel.talk.pojos.webservice.PhoneNumberInfo;
import com.velvevel.talk.utils.FontManager;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.customwidgets.AnchoredDialog;
import com.velvevel.talk.views.customwidgets.WoowEditTextLight;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class DialpadLayout extends BaseLayout implements View.OnClickListener, View.OnLongClickListener,
        UpdateListener<ProgressViewModel> {
    private WoowEditTextLight numberEditText;
    private RelativeLayout rlCreateContact;
    private DialpadNumbersLayout numbersLayout;
    private RelativeLayout anchorLayout;
    private ImageButton deleteButton;
    private DialpadListener viewListener;
    private LinearLayout buttonRow;
    private boolean phoneNumberFromExtras;
    private Button sendButton;
    private Button voicemailButton;
    private ProgressViewModel dialpadModel;
    private ImageButton contactsButton;
    private Context context;
    private TextView balanceTextView;
    private RelativeLayout noCreditPopup;
    private ImageView noCreditIcon;
    private Button buyMoreCreditButton;
    private ImageView flagImageView;
    private FrameLayout countryFlagContainer;
    private View moreButton;
    private Button dialButton;

    /**
     * True only while the keypad callback runs, so any text change the listener makes
     * synchronously inside it is skipped by the reformatting watcher.
     */
    private boolean numberPadInputActive = false;

    /**
     * Passes -1 for both selection ends when the field is unfocused, otherwise its current
     * selection range. The listener is skipped when none is set.
     */
    private DialpadNumbersLayout.DialpadListener numbersListener = new DialpadNumbersLayout.DialpadListener() {
        @Override
        public void onKeyPressed(DialpadNumbersLayout.DialpadKey key) {
            numberPadInputActive = true;
            if (getViewListener() != null) {
                int startSelection = -1;
                int endSelection = -1;
                if (numberEditText.hasFocus()) {
                    startSelection = numberEditText.getSelectionStart();
                    endSelection = numberEditText.getSelectionEnd();
                }
                getViewListener().onNumberPressed(key, startSelection, endSelection);
            }
            numberPadInputActive = false;
        }
    };
    /**
     * deleteInProgress and longClickInProgress are raised only around the delete callbacks, while
     * the last two are set from outside. While any of them is true, onTextChanged leaves the text
     * as written.
     */
    private boolean deleteInProgress = false;
    private boolean longClickInProgress = false;
    private boolean countryFlagSelected = false;
    private boolean contactFromPhoneBookSelected = false;

    public DialpadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public enum ContactAction {
        CREATE_NEW_CONTACT, ADD_TO_EXISTING
    }

    public interface DialpadListener {
        public void onCallButtonClicked();

        public void onContactsClicked();

        public void onNumberChanged(String number);

        public void onDeletePressed(int startSelection, int endSelection);

        public void onNumberPressed(DialpadNumbersLayout.DialpadKey key, int startSelection, int endSelection);

        public void onSendPressed();

        public void onVoicemailPressed();

        public void onCreditClicked();

        void onDeleteLongPressed();

        void onCallPressed();

        void onMoreClicked();

        void onCreateOrAddContact(ContactAction contactAction, String trim);
    }

    /**
     * Counts digits, '*', '#' and '+' among the first position characters; a position past the end
     * counts them all. For "+1 555" and position 4 it sees '+', '1', ' ', '5' and returns 3.
     */
    private int countDigitsBefore(String curr, int position) {
        char c;
        int digits = 0;
        for (int i = 0; i < curr.length(); i++) {
            if (i < position) {
                c = curr.charAt(i);
                if (Character.isDigit(c) || c == '*' || c == '#' || c == '+') {
                    digits++;
                }
            }
        }
        return digits;
    }

    /**
     * Shows the no-credit popup and icon, hides the buy link, and disables the direct children
     * plus every view inside the keypad and the button row. hideNoCredit undoes each step.
     */
    private void showNoCredit() {
        noCreditPopup.setVisibility(View.VISIBLE);
        noCreditIcon.setVisibility(View.VISIBLE);
        buyMoreCreditButton.setVisibility(View.GONE);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(false);
        }

        setEnabledRecursive(numbersLayout, false);

        for (int i = 0; i < buttonRow.getChildCount(); i++) {
            buttonRow.getChildAt(i).setEnabled(false);
        }
    }

    private void hideNoCredit() {
        noCreditPopup.setVisibility(View.GONE);
        noCreditIcon.setVisibility(View.GONE);
        buyMoreCreditButton.setVisibility(View.VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(true);
        }

        setEnabledRecursive(numbersLayout, true);

        for (int i = 0; i < buttonRow.getChildCount(); i++) {
            buttonRow.getChildAt(i).setEnabled(true);
        }
    }

    /**
     * Applies the state to the view and, depth first, to every descendant when it is a view group.
     */
    private void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                setEnabledRecursive(child, enabled);
            }
        }
    }

    /**
     * The call button inside the included layout calls the listener directly without a null check,
     * while the more button goes through onClick and its null check.
     */
    private void setupMoreButton() {
        View inc = findViewById(R.id.call_more);
        Button callButton = (Button) inc.findViewById(R.id.more_call);
        callButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewListener.onCallButtonClicked();
            }
        });
        moreButton = inc.findViewById(R.id.more);
        moreButton.setOnClickListener(this);
    }

    /**
     * With a country, shows its flag and puts the country name and prefix on the send button.
     * Without one, the flag is cleared and hidden, and the label depends on whether any digits are
     * present.
     */
    private void updateCountryFlag(CountryObject object, String digits) {
        if (object != null) {
            Bitmap flagBitmap = UiUtils.getFlagBitmap(context, object.getIsoCode());
            countryFlagContainer.setVisibility(View.VISIBLE);
            flagImageView.setImageBitmap(flagBitmap);

            sendButton.setText(object.getDisplayName() + TextFormatUtils.wrapLtr(" ( +" + object.getParentPrefix() + " )"));
        } else {
            flagImageView.setImageBitmap(null);
            countryFlagContainer.setVisibility(View.GONE);
            if (!digits.isEmpty()) {
                sendButton.setText(getResources().getString(R.string.dialpad_add_to_contacts));
            } else {
                sendButton.setText(getResources().getString(R.string.dialpad_contact_name));
            }
        }
    }

    @Override
    public void onUpdate() {
        updateBalance();
    }

    public Button getBuyMoreCreditLink() {
        return buyMoreCreditButton;
    }

    public ProgressViewModel getDialpadModel() {
        return dialpadModel;
    }

    public View getMoreButton() {
        return moreButton;
    }

    public RelativeLayout getRlNoCreditPopup() {
        return noCreditPopup;
    }

    public DialpadListener getViewListener() {
        return viewListener;
    }

    @Override
    public void onClick(View v) {
        // Every action below needs a listener, so clicks before setViewListener are ignored.
        if (getViewListener() == null)
            return;

        switch (v.getId()) {
            case R.id.more:
                viewListener.onMoreClicked();
                break;
            case R.id.buy_credit:
                getViewListener().onCreditClicked();
                break;
            case R.id.btnSend:
                getViewListener().onCreditClicked();
                break;
            case R.id.dialpad_call_layout:
                getViewListener().onCallPressed();
                break;
            case R.id.dialpad_contacts:
                getViewListener().onContactsClicked();
                break;
            case R.id.dialpad_remove_layout: {
                AnchoredDialog.Builder builder = new AnchoredDialog.Builder(getContext());
                builder.setMargin(3);
                int left = anchorLayout.getLeft();
                int width = anchorLayout.getWidth();
                int center = left + (width / 2);
                builder.setPosition(AnchoredDialog.Position2.BOTTOM, center);
                builder.setCancelable(true);

                // Both items clean the typed number and classify it with PhoneNumberInfo; only a
                // possible number reaches onCreateOrAddContact. A null cleaned number does
                // nothing.
                OptionsDialog dialog = new OptionsDialog.Builder(getContext())
                        .addItem(getResources().getString(R.string.dialpad_add_to_contact), new Runnable() {
                            @Override
                            public void run() {
                                String cleanNumber = UiUtils.cleanPhoneNumber(numberEditText.getText().toString());
                                if (cleanNumber != null) {
                                    PhoneNumberInfo phoneNumberInfo = new PhoneNumberInfo(cleanNumber);
                                    String numberType = phoneNumberInfo.getNumberType();
                                    // A non-empty type other than IS_POSSIBLE is an error. Only
                                    // TOO_LONG and TOO_SHORT produce an alert naming the detected
                                    // country; other types do nothing.
                                    if (!numberType.equals("") && !numberType.equals(PhoneNumberUtil.ValidationResult.IS_POSSIBLE.name())) {
                                        if (numberType.equals(PhoneNumberUtil.ValidationResult.TOO_LONG.toString())) {
                                            WoowAlertDialog dialog = new WoowAlertDialog.Builder(context,
                                                    WoowAlertDialog.AlertType.ALERT_OK, context.getResources().getString(R.string.phone_too_long) + " " + phoneNumberInfo.getCountry().getDisplayName()).build();

                                            dialog.show();
                                        } else if (numberType.equals(PhoneNumberUtil.ValidationResult.TOO_SHORT.toString())) {
                                            WoowAlertDialog dialog = new WoowAlertDialog.Builder(context,
                                                    WoowAlertDialog.AlertType.ALERT_OK, context.getResources().getString(R.string.phone_too_short) + " " + phoneNumberInfo.getCountry().getDisplayName()).build();

                                            dialog.show();
                                        }
                                    } else {
                                        // An empty type means the number could not be classified,
                                        // which shows a non-cancelable invalid-number alert.
                                        if (numberType.equals("")) {
                                            WoowAlertDialog dialog = new WoowAlertDialog.Builder(context,
                                                    WoowAlertDialog.AlertType.ALERT_OK, context.getResources().getString(R.string.phone_invalid)).setCancelable(false).build();

                                            dialog.show();
                                        } else {
                                            if (numberType.equals(PhoneNumberUtil.ValidationResult.IS_POSSIBLE.name())) {
                                                getViewListener().onCreateOrAddContact(ContactAction.CREATE_NEW_CONTACT, cleanNumber);
                                            }
                                        }
                                    }

                                }
                            }
                        }).addItem(getResources().getString(R.string.dialpad_add_to_existing_contact), new Runnable() {
                            @Override
                            public void run() {
                                // Same validation as the first item, but a possible number is
                                // forwarded as ADD_TO_EXISTING.
                                String cleanNumber = UiUtils.cleanPhoneNumber(numberEditText.getText().toString());
                                if (cleanNumber != null) {
                                    PhoneNumberInfo phoneNumberInfo = new PhoneNumberInfo(cleanNumber);
                                    String numberType = phoneNumberInfo.getNumberType();
                                    if (!numberType.equals("") && !numberType.equals(PhoneNumberUtil.ValidationResult.IS_POSSIBLE.name())) {
                                        if (numberType.equals(PhoneNumberUtil.ValidationResult.TOO_LONG.toString())) {
                                            WoowAlertDialog dialog = new WoowAlertDialog.Builder(context,
                                                    WoowAlertDialog.AlertType.ALERT_OK, context.getResources().getString(R.string.phone_too_long) + " " + phoneNumberInfo.getCountry().getDisplayName()).build();

                                            dialog.show();
                                        } else if (numberType.equals(PhoneNumberUtil.ValidationResult.TOO_SHORT.toString())) {
                                            WoowAlertDialog dialog = new WoowAlertDialog.Builder(context,
                                                    WoowAlertDialog.AlertType.ALERT_OK, context.getResources().getString(R.string.phone_too_short) + " " + phoneNumberInfo.getCountry().getDisplayName()).build();

                                            dialog.show();
                                        }
                                    } else {
                                        if (numberType.equals("")) {
                                            WoowAlertDialog dialog = new WoowAlertDialog.Builder(context,
                                                    WoowAlertDialog.AlertType.ALERT_OK, context.getResources().getString(R.string.phone_invalid)).setCancelable(false).build();
                                            dialog.show();
                                        } else {
                                            if (numberType.equals(PhoneNumberUtil.ValidationResult.IS_POSSIBLE.name())) {
                                                getViewListener().onCreateOrAddContact(ContactAction.ADD_TO_EXISTING, cleanNumber);
                                            }
                                        }
                                    }
                                }
                            }
                        })
                        .build();

                dialog.show();
            }
            break;
            case R.id.dialpad_delete: {
                // Validate the textbox has content
                if (numberEditText.getText().length() == 0)
                    return;

                // The selection is -1, -1 when the field is unfocused. deleteInProgress keeps the
                // watcher from reformatting any text the listener writes during the callback.
                if (getViewListener() != null) {
                    int startSelection = -1;
                    int endSelection = -1;
                    if (numberEditText.hasFocus()) {
                        startSelection = numberEditText.getSelectionStart();
                        endSelection = numberEditText.getSelectionEnd();
                    }
                    deleteInProgress = true;
                    getViewListener().onDeletePressed(startSelection, endSelection);
                    deleteInProgress = false;
                }
            }
            break;
            case R.id.voicemail_call_layout: {
                getViewListener().onVoicemailPressed();
            }
            break;
            // The send button and the flag container trigger the same callback.
            case R.id.send:
                getViewListener().onSendPressed();
                break;
            case R.id.country_flag_container:
                getViewListener().onSendPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Binds and wires every child view, installs the watcher and input filter, and hides the flag
     * and no-credit views until data arrives.
     */
    @Override
    protected void onFinishInflate() {
        // Make this class listen to the click events of the call and delete layouts

        setupMoreButton();

        balanceTextView = (TextView) findViewById(R.id.main_credit);
        buyMoreCreditButton = (Button) findViewById(R.id.buy_credit);
        String buyMoreLink = getContext().getString(R.string.dialpad_buy_more_label);
        buyMoreCreditButton.setText(buyMoreLink);
        buyMoreCreditButton.setMovementMethod(LinkMovementMethod.getInstance());
        buyMoreCreditButton.setOnClickListener(this);

        dialButton = (Button) findViewById(R.id.btnSend);
        dialButton.setOnClickListener(this);

        balanceTextView = (TextView) findViewById(R.id.main_credit);
        flagImageView = (ImageView) findViewById(R.id.country_flag_image_view);
        countryFlagContainer = (FrameLayout) findViewById(R.id.country_flag_container);
        // Stays hidden until updateCountryFlag finds a country for the number.
        countryFlagContainer.setVisibility(GONE);
        countryFlagContainer.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.send);
        sendButton.setTypeface(FontManager.getThin());
        sendButton.setOnClickListener(this);

        numbersLayout = (DialpadNumbersLayout) findViewById(R.id.numbersLayout);
        numbersLayout.setViewListener(numbersListener);

        anchorLayout = (RelativeLayout) findViewById(R.id.dialpad_remove_layout);
        anchorLayout.setOnClickListener(this);

        contactsButton = (ImageButton) findViewById(R.id.dialpad_contacts);
        contactsButton.setOnClickListener(this);

        rlCreateContact = (RelativeLayout) findViewById(R.id.dialpad_call_layout);
        rlCreateContact.setOnClickListener(this);

        deleteButton = (ImageButton) findViewById(R.id.dialpad_delete);
        deleteButton.setOnClickListener(this);
        deleteButton.setOnLongClickListener(this);

        voicemailButton = (Button) findViewById(R.id.voicemail_call_layout);
        voicemailButton.setOnClickListener(this);

        buttonRow = (LinearLayout) findViewById(R.id.buttonRow);

        numberEditText = (WoowEditTextLight) findViewById(R.id.dialpad_input);
        // The on-screen keypad is the input method, so focusing the field does not raise the soft
        // keyboard.
        numberEditText.setShowSoftInputOnFocus(false);

        numberEditText.setOnLongClickListener(this);
        numberEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only manual edits get here. Keypad, delete and long-delete callbacks, a chosen
                // flag or phonebook contact, and a number from extras all skip the rewrite.
                if (!numberPadInputActive && !deleteInProgress && !longClickInProgress && !countryFlagSelected && !contactFromPhoneBookSelected && !isPhoneNumberFromExtras()) {
                    String curr = s.toString();
                    // Both international dialling prefixes become '+': "0044" becomes "+44" and
                    // "01144" becomes "+44".
                    if (curr.startsWith("00")) {
                        curr = curr.replaceFirst("00", "+");
                    }
                    if (curr.startsWith("011")) {
                        curr = curr.replaceFirst("011", "+");
                    }
                    CountryRepository countryRepository = CountryRepository.getInstance();
                    CountryObject object = countryRepository.findCountryByPhone(curr);
                    // When a country is recognised, a '+' is prepended if missing, which lengthens
                    // the text by one and shifts the cursor count to include it.
                    if (object != null) {
                        if (!curr.startsWith("+")) {
                            curr = "+" + curr;
                        }
                    }
                    // The cursor target is kept as a count of dialable characters, because
                    // formatting only moves separators. setCursorPosition maps it back after
                    // setText. The prefix rewrites above shift the typed position by the change
                    // in length.
                    int position = countDigitsBefore(curr, start + count + curr.length() - s.length());
                    String digits = formatNumber(curr);
                    updateCountryFlag(object, digits);
                    // Detaching the watcher keeps setText from re-entering onTextChanged with the
                    // formatted text.
                    numberEditText.removeTextChangedListener(this);
                    numberEditText.setText(digits);
                    numberEditText.addTextChangedListener(this);
                    setCursorPosition(position, digits);

                    // Called without a null check, so a listener must be set before the user
                    // types.
                    getViewListener().onNumberChanged(digits);
                }
            }
        });
        // Rejects characters other than digits, '+', '.', '*', '#', space and '-'. Pasting "12a3"
        // yields "123".
        InputFilter inputFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = source.toString();
                char c;
                boolean shoudFilter = false;
                // Every occurrence of a rejected character in the result is marked with '^', and
                // all marks are stripped afterwards.
                for (int i = start; i < end; i++) {
                    c = source.charAt(i);
                    if (!Character.isDigit(c) && c != '+' && c != '.' && c != '*' && c != '#' && c != ' ' && c != '-') {
                        shoudFilter = true;
                        result = result.replace("" + source.charAt(i), "^");
                    }
                }
                if (shoudFilter) {
                    result = result.replace("^", "");
                    return result.toString();
                }
                // Returning null accepts the input unchanged.
                return null;
            }
        };

        numberEditText.setFilters(new InputFilter[]{inputFilter});

        noCreditPopup = (RelativeLayout) findViewById(R.id.no_credit);
        noCreditPopup.setVisibility(GONE);
        noCreditIcon = (ImageView) findViewById(R.id.no_credit_img);
        noCreditIcon.setVisibility(GONE);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click-driven delete follows it. Long
        // presses on the number field return false and keep their default behaviour.
        if (v.getId() == R.id.dialpad_delete) {
            if (getViewListener() != null) {
                longClickInProgress = true;
                getViewListener().onDeleteLongPressed();
                longClickInProgress = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Numbers that pass the legacy validity check get international formatting; anything else is
     * formatted as dialed digits.
     */
    public String formatNumber(String number) {
        return new PhoneNumberInfo(number).isValidNumberLegacy(context) ? UiUtils.formatPhoneInternational(number.toString(), false) : UiUtils.formatDialedDigits(number.toString());
    }

    public boolean isCountryFlagSelected() {
        return countryFlagSelected;
    }

    public void setContactFromPhoneBookSelected(boolean selected) {
        contactFromPhoneBookSelected = selected;
    }

    public void setCountryFlagSelected(boolean countryFlagSelected) {
        this.countryFlagSelected = countryFlagSelected;
    }

    public void setDialpadModel(ProgressViewModel dialpadModel) {
        this.dialpadModel = dialpadModel;
    }

    public void setPhoneNumberFromExtras(boolean fromExtras) {
        phoneNumberFromExtras = fromExtras;
    }

    public void setViewListener(DialpadListener viewListener) {
        this.viewListener = viewListener;
    }

    public boolean isPhoneNumberFromExtras() {
        return phoneNumberFromExtras;
    }

    /**
     * After a flag selection the cursor goes to the end. Otherwise it lands after the position-th
     * dialable character, counting '+', '*', '#' and '/' as well as digits.
     */
    public void setCursorPosition(int position, String digits) {
        if (isCountryFlagSelected()) {
            numberEditText.setSelection(digits.length());
        } else {
            int counter = 0;
            for (int i = 0; i < digits.length(); i++) {
                if (Character.isDigit(digits.charAt(i)) || digits.charAt(i) == '*' || digits.charAt(i) == '#' || digits.charAt(i) == '+' || digits.charAt(i) == '/') {
                    counter++;
                }
                // Separators that follow the target keep the count unchanged, so the last match
                // wins. With "+1 555" and position 2 the cursor ends at 3, after the space.
                if (counter == position) {
                    numberEditText.setSelection(i + 1);
                }
            }
            // A count beyond the dialable characters present puts the cursor at the end.
            if (position > counter) {
                numberEditText.setSelection(numberEditText.getText().length());
            }
        }
    }

    public void updateCountryFromText() {
        if (!TextUtils.isEmpty(numberEditText.getText())) {
            CountryRepository countryRepository = CountryRepository.getInstance();
            CountryObject object = countryRepository.findCountryByPhone(numberEditText.getText().toString());
            updateCountryFlag(object, numberEditText.getText().toString());
        }
    }

    /**
     * setText runs with the watcher attached, so the text is reformatted unless a suppression flag
     * is set. The flag is only updated for a non-null country.
     */
    public void setNumber(CountryObject countryObject, String fullNumber, int selectionPosition) {
        if (countryObject != null) {
            updateCountryFlag(countryObject, fullNumber);
        }
        numberEditText.setText(fullNumber);
        setCursorPosition(selectionPosition, fullNumber);
    }

    public void updateBalance() {
        // A progress of -1 means there is no balance and is shown as "N/A"; other values are
        // formatted as dollars.
        if (dialpadModel.getProgress() != -1) {
            String balance = UiUtils.formatMoney(Float.valueOf(dialpadModel.getProgress()).toString(), false);
            balanceTextView.setText("$" + balance);
        } else {
            balanceTextView.setText("N/A");
        }

        try {
            // A positive session balance unlocks the controls; zero or less locks them.
            if (AppContainer.getInstance().getUserSession().getCreditInfo().getBalance() > 0f) {
                hideNoCredit();
            } else {
                showNoCredit();
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }
}
