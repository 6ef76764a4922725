/*
 * Runs an editable contact form with one name field plus phone and email rows that are inflated at
 * runtime. Each row carries a String tag, normally the id of a ProfileField in the shared fields
 * list, and its model object is registered in phoneFields or emailFields under that tag. Row
 * listeners edit the model objects in place while they reformat, validate and recolor borders, and
 * a row's removal records its tag in removedKeys. The caller sets the name, dialpad number and
 * address-book flag, then calls setAddressbookInfo, which runs populateFields; before saving it
 * calls validateAll and then collectFieldValues, which writes the edits back into the list that
 * getFields returns. Choosing a country is a round trip: a row stores itself as pending, the
 * listener is asked to pick a country, and applyCountry uses and clears the pending row.
 */
package com.velvevel.talk.views.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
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
import com.velvevel.talk.api.IField;
import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.webservice.AddressBookContact;
import com.velvevel.talk.pojos.webservice.KeyValuePair;
import com.velvevel.talk.pojos.webservice.PhoneNumberWithCountry;
import com.velvevel.talk.pojos.webservice.ProfileField;
import com.velvevel.talk.utils.InputUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.OptionsDialog;
import com.torlarex.pojolib.backendapi.account.UserProfile;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.pojolib.backendapi.enums.PhoneType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *	This class allows users to edit their current woow/domestic contact profile,
 *	as well as, adding a new contact from the dial pad. 
 *
 */
public class EditContactProfileLayout extends RelativeLayout implements View.OnClickListener {

	/**
	 * Callbacks the host view supplies through setViewListener; the host must set it before any
	 * click, since both onClick and the country button call it without a null check.
	 */
	public static interface ContactEditListener {
		public void onCloseRequested();
		public void onPhoneCountryRequested(EditText countryNumberText, PhoneNumberWithCountry phoneNumberWithCountry);
	}

	// close
	private Button closeButton;

	// name
	private EditText nameEditText;
	/**
	 * Name shown when no nickname field exists. collectFieldValues compares the edited text with
	 * it to decide whether a new nickname field has to be created.
	 */
	private String nameToShow = "";
	/**
	 * Set only by populateFields when a nickname field is found, and never reset, so
	 * collectFieldValues then updates that field and does not create a second one.
	 */
	private boolean hasNickname = false;
	/**
	 * Chooses which InputUtils name validator isValidName uses; it has to be set before the name
	 * is first validated.
	 */
	private boolean isAddressbookContact = false;
	
	// phones
    private LinearLayout phoneContainer;
    private Button addPhoneButton;
    
    // emails
    private LinearLayout emailContainer;
    private Button addEmailButton;
    
	// edited data
    private HashMap<String, PhoneNumberWithCountry> phoneFields;
    /**
     * Email rows keyed by row tag. The KeyValuePair key holds the address and its value holds the
     * type label shown in the row.
     */
    private HashMap<String, KeyValuePair> emailFields;
    /**
     * Tags of rows the user removed. collectFieldValues blanks the matching fields, and the focus
     * and validation checks skip them.
     */
    private ArrayList<String> removedKeys; // Used for removal of phones and emails
	/**
	 * Also used as the view tag of the extra phone row that populateFields adds, which is how
	 * getPhoneNumberFromDialpadFromEditText finds that row again.
	 */
	private String dialpadNumber;
	/**
	 * Supplied by setAddressbookInfo and shared with the caller; onClick and collectFieldValues
	 * append new fields to this same list.
	 */
	private ArrayList<ProfileField> fields;

	// for the country listener
	private PhoneNumberWithCountry pendingPhoneField;
	/**
	 * Row chosen by the last country-button click, stored together with pendingPhoneField;
	 * applyCountry uses both and then clears them.
	 */
	private TextView pendingEditText;

    private ContactEditListener viewListener;
    
    // flag to prevent the validation marks to be shown in the beginning
 	boolean nameValidated = false;
 	
	/**
	 * Child views do not exist yet when the constructor runs; all lookups and the maps are set up
	 * in onFinishInflate.
	 */
	public EditContactProfileLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// The maps and the removal list are created here, so addPhoneRow, addEmailRow and
		// populateFields may only be called after inflation has finished.
		this.removedKeys = new ArrayList<String>();
		this.phoneFields = new HashMap<String, PhoneNumberWithCountry>();
		this.emailFields = new HashMap<String, KeyValuePair>();
		
		this.closeButton = (Button) this.findViewById(R.id.contact_edit_layout_close);
		this.closeButton.setOnClickListener(this);
		
		this.nameEditText = (EditText) this.findViewById(R.id.edit_contact_name);
		this.nameEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {

				// Validation
				int resourceId = R.drawable.cloud_bg_w_border_c;
				// The first change always passes and sets the flag. After that, each change is
				// validated with showNotification set to true, and an invalid name keeps the error
				// border.
				if(!nameValidated || isValidName(s.toString(), getContext(), true)) {
					resourceId = R.drawable.cloud_bg_w_border_normal;
					nameValidated = true;
				}
						
				// The spacing_small size in pixels divided by the screen density gives a dp count,
				// for example 16 px at density 2.0 gives 8. The same value is passed for both
				// padding arguments.
				InputUtils.setPaddedBackgroundCustom(getContext(), 
							nameEditText, 
							resourceId, 
							(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density),
							(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density));
			}
		});
		
		this.nameEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Validation
				if(!hasFocus && !isValidName(nameEditText.getText().toString(), getContext(), true)){
					// Only losing focus with an invalid name shows the toast and the error border.
					// A valid name keeps the border that afterTextChanged last set.
					Toast.makeText(getContext(), getContext().getString(R.string.invalid_name_message), Toast.LENGTH_SHORT).show();

					InputUtils.setPaddedBackgroundCustom(getContext(), 
								nameEditText, 
								R.drawable.cloud_bg_w_border_c, 
								(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density),
								(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density));
				}
			}
		});
		
		this.phoneContainer = (LinearLayout) this.findViewById(R.id.edit_contact_phone_container);
		this.addPhoneButton = (Button) this.findViewById(R.id.contact_edit_layout_add_phone_btn);
		this.addPhoneButton.setOnClickListener(this);
		
		
		this.emailContainer = (LinearLayout) this.findViewById(R.id.edit_contact_email_container);
		this.addEmailButton = (Button) this.findViewById(R.id.contact_edit_layout_add_email_btn);
		this.addEmailButton.setOnClickListener(this);
		
	}

	// Helper method to change name validation type
	public boolean isValidName(String input, Context context, boolean showNotification) {
		// Contacts from the address book and the app's own contacts follow different name rules,
		// so the flag picks between the two InputUtils validators.
		if(!isAddressbookContact)
			return InputUtils.isValidContactName(input, context, showNotification);
		else
			return InputUtils.isValidAddressbookName(input, context, showNotification);
	}

	public void setViewListener(ContactEditListener viewListener) {
		this.viewListener = viewListener;
	}
	
	/**
	 * Returns exactly isAllowedByValidator's verdict on the raw string. Unlike the row's text
	 * watcher, it does not first turn a leading 00 or 011 into a plus.
	 */
	public boolean isValidPhone(String number) {
		// Check if phone number is valid. If not, don't save
		
		boolean isValid = false;
		CharSequence charSequence = number;
		if(com.velvevel.talk.utils.InputUtils.isAllowedByValidator(getContext(), charSequence.toString()))
			isValid = true;
		
		return isValid;
	}
	
	private FIELD_CODE emailCodeFor(KeyValuePair email){
		// Only the label equal to entry 1 of contact_emails gives the work code, and every other
		// label gives the home code. A row loaded as plain EMAIL or EMAIL_OTHER shows entry 0, so
		// it is saved back as EMAIL_HOME unless the user picks entry 1.
		if(email.getValue().equals(getResources().getStringArray(R.array.contact_emails)[1]))
			return FIELD_CODE.FIELD_CODE_EMAIL_WORK;
		else
			return FIELD_CODE.FIELD_CODE_EMAIL_HOME;
	}
	
	/**
	 * Collapses the stored field codes into three types. The OTHER codes fall to the default,
	 * HOME. Because phoneCodeFor maps HOME back to TELEPHONE_HOME, a field loaded as MOBILE_HOME
	 * is saved as TELEPHONE_HOME.
	 */
	private PhoneType phoneTypeFor(FIELD_CODE code)
	{
	    switch (code)
        {
            case FIELD_CODE_PHONE_TELEPHONE:
            case FIELD_CODE_PHONE_TELEPHONE_HOME:
            case FIELD_CODE_PHONE_MOBILE_HOME:
                return PhoneType.HOME;
            case FIELD_CODE_PHONE_TELEPHONE_WORK:
            case FIELD_CODE_PHONE_MOBILE_WORK:
                return PhoneType.WORK;
            case FIELD_CODE_PHONE_MOBILE:
                return PhoneType.MOBILE;
            default:
                return PhoneType.HOME;
        }

	}
	
	/**
	 * Before the type is considered, a missing country, number or type forces TELEPHONE_HOME. For
	 * example, a MOBILE number whose prefix matched no country has a null country after the text
	 * watcher runs, so it is saved as TELEPHONE_HOME.
	 */
	private FIELD_CODE phoneCodeFor(PhoneNumberWithCountry phone)
	{
        if ((phone.getCountryObject() == null) || (phone.getNumber() == null) || (phone.getType() == null))
            return FIELD_CODE.FIELD_CODE_PHONE_TELEPHONE_HOME;
        
        switch (phone.getType())
        {
            case MOBILE:
                return FIELD_CODE.FIELD_CODE_PHONE_MOBILE;
            case WORK:
                return FIELD_CODE.FIELD_CODE_PHONE_TELEPHONE_WORK;
            case HOME:
                return FIELD_CODE.FIELD_CODE_PHONE_TELEPHONE_HOME;
            default:
                return FIELD_CODE.FIELD_CODE_PHONE_TELEPHONE_HOME;
        }
	}
	
	/**
	 * Clears focus from the three children directly instead of calling the superclass. onClick
	 * calls it before adding a row, so the focused row runs its focus-loss validation first.
	 */
	@Override
	public void clearFocus()
	{
		this.nameEditText.clearFocus();
		this.phoneContainer.clearFocus();
		this.emailContainer.clearFocus();
	}
    
    /**
     * Wires one inflated email row to emailPair. viewContainer must already carry its String tag,
     * because that tag is the key for emailFields and removedKeys. Every listener edits the same
     * emailPair object, so collectFieldValues sees the live values.
     */
    @SuppressWarnings("deprecation")
	public void addEmailRow(final ViewGroup viewContainer, final KeyValuePair emailPair){
    	final RelativeLayout container = (RelativeLayout) viewContainer.findViewById(R.id.generic_input_text_container);
    	final EditText emailEditText = (EditText) viewContainer.findViewById(R.id.generic_input_text_edit_text);
    	ImageButton removeEmailButton = (ImageButton) viewContainer.findViewById(R.id.generic_input_text_remove_btn);
    	final TextView emailTypeTextView = (TextView) viewContainer.findViewById(R.id.generic_input_text_type);
    	
    	// The row is registered before its listeners are attached, so validateAll covers it even
    	// if the user never touches it.
    	emailFields.put((String) viewContainer.getTag(), emailPair);
    	
    	emailEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				int resourceId;
				
				if(!hasFocus) {
					resourceId = R.drawable.cloud_bg_w_border_c_selectable;

					// The remove button adds the tag to removedKeys before it calls removeView. A
					// focus loss caused by that removal therefore finds the tag and shows no error
					// toast.
					if( !InputUtils.isValidInput(emailEditText.getText().toString()) && 
							!removedKeys.contains((String) viewContainer.getTag())){
						resourceId = R.drawable.cloud_bg_w_border_c;

						Toast.makeText(getContext(), getContext().getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
					}
				}else {
					// Open keyboard
					UiUtils.showSoftKeyboard(getContext(), emailEditText);
					resourceId = R.drawable.cloud_bg_w_border_selected;
				}
				
						
				InputUtils.setPaddedBackgroundCustom(getContext(), 
							container, 
							resourceId, 
							(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density),
							(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density));
			}
		});
    	
    	emailEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// reset border after valid input but keep for repeated clicks if previous was invalid
				if(InputUtils.isValidInput(s.toString())) {
					// validateAll tags an invalid row's container with
					// AppConstants.defaultPriority. The first valid text clears that marker and
					// restores the normal border; rows without the marker keep their current
					// border.
					if(container.getTag() != null && container.getTag() instanceof Integer && container.getTag() == AppConstants.defaultPriority) {
						container.setTag(null);
						InputUtils.setPaddedBackgroundCustom(getContext(), 
									container, 
									R.drawable.cloud_bg_w_border_normal, 
									(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density),
									(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density));
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			// Copies each edit into the pair's key, so the address is up to date without reading
			// the EditText again.
			@Override
			public void afterTextChanged(Editable s) {
				// update list with new input
				emailPair.setKey(s.toString());
			}
		});
    	
    	final String [] stringArray = getResources().getStringArray(R.array.contact_emails); 
    	
    	// A pair with no type label shows entry 0 of the label array. Its value stays null until
    	// the user picks a type.
    	if(emailPair.getValue() != null)
    		emailTypeTextView.setText(emailPair.getValue());
    	else
    		emailTypeTextView.setText(stringArray[0]);
    	
    	emailTypeTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final ArrayList<String> options = new ArrayList<String>();
				
				for (String option : stringArray) {
					options.add(option);
				}
				
				OptionsDialog.Builder builder = new OptionsDialog.Builder(getContext(), getContext().getString(R.string.choose_email_type));
				
				// Each item captures its own position, so picking entry 1 both shows that label
				// and stores it, and emailCodeFor later compares against it.
				for(int i = 0; i < options.size(); i++){
					final int position = i;
					builder.addItem(options.get(i), new Runnable() {
						
						@Override
						public void run() {
							emailTypeTextView.setText(options.get(position));
							emailPair.setValue(options.get(position));
						}
					});
				}
				
				OptionsDialog dialog = builder.build();
				
				dialog.show();
			}
		});
    	
    	removeEmailButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tag is recorded before the map entry and the view are removed, so focus
				// listeners firing during removal already see the row as deleted.
				removedKeys.add((String) viewContainer.getTag());
				emailFields.remove((String) viewContainer.getTag());
					
				emailContainer.removeView(viewContainer);
			}
		});
    	
    	int resourceId;
		
		// Sets the initial border from the loaded address. A valid address gets the selectable
		// border and an invalid or empty one gets the error border.
		if( InputUtils.isValidInput(emailPair.getKey())){
			
			resourceId = R.drawable.cloud_bg_w_border_c_selectable;
		} else {
			resourceId = R.drawable.cloud_bg_w_border_c;
		}
    	
    	// The watchers are already attached, so this setText runs afterTextChanged, which writes
    	// the same text back into emailPair's key.
    	emailEditText.setText(emailPair.getKey());
		InputUtils.setPaddedBackgroundCustom(getContext(), 
				container, 
				resourceId, 
				(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density),
				(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density));
    }
    
    
    
    /**
     * Wires one inflated phone row to phoneWithCountry. As with email rows, viewContainer's String
     * tag is the key for phoneFields and removedKeys, and every listener edits the shared model
     * object.
     */
    @SuppressWarnings("deprecation")
	public void addPhoneRow(final ViewGroup viewContainer, final PhoneNumberWithCountry phoneWithCountry){
    	final RelativeLayout container = (RelativeLayout) viewContainer.findViewById(R.id.phone_input_text_container);
    	final TextView phoneTypeTextView = (TextView) viewContainer.findViewById(R.id.phone_number_type);
    	final EditText phoneNumber = (EditText) viewContainer.findViewById(R.id.phone_input_text_edit_text);
    	final ImageButton countryIcon = (ImageButton) viewContainer.findViewById(R.id.phone_number_country_icon_btn);
    	ImageButton removePhoneRowBtn = (ImageButton) viewContainer.findViewById(R.id.phone_number_remove_btn);
    	
    	// Registered under the row tag. For the dialpad row this tag is the dialed number, not a
    	// field id.
    	phoneFields.put((String) viewContainer.getTag(), phoneWithCountry);
    	
    	phoneNumber.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				int resourceId;
				
				if(!hasFocus) {
					resourceId = R.drawable.cloud_bg_w_border_c_selectable;

					// Same rule as for email rows: a row already listed in removedKeys shows no
					// error toast when it loses focus.
					if(!isValidPhone(phoneNumber.getText().toString()) && !removedKeys.contains((String) viewContainer.getTag())){
						resourceId = R.drawable.cloud_bg_w_border_c;

						Toast.makeText(getContext(), getContext().getString(R.string.invalid_phone_number_message), Toast.LENGTH_SHORT).show();
					}
				}else {
					// Open keyboard
					UiUtils.showSoftKeyboard(getContext(), phoneNumber);
					resourceId = R.drawable.cloud_bg_w_border_selected;
				}
				
						
				InputUtils.setPaddedBackgroundCustom(getContext(), 
							container, 
							resourceId, 
							(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density),
							(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density));
			}
		});
    	
    	countryIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Remembers this row before calling the listener, so a later applyCountry call
				// knows which model and text field to update.
				pendingPhoneField = phoneWithCountry;
				pendingEditText = phoneNumber;
				
				// Ask the listener to choose a country
				viewListener.onPhoneCountryRequested(phoneNumber, phoneWithCountry);
			}
		});
    	
    	final String[] stringArray = getResources().getStringArray(R.array.contact_numbers);
    	
    	// The label is found by PhoneType.value(), while the picker below maps positions 0, 1 and
    	// 2 to HOME, MOBILE and WORK. The contact_numbers array must follow that order and have at
    	// most three entries.
    	if(phoneWithCountry.getType() != null)
    		phoneTypeTextView.setText(stringArray[phoneWithCountry.getType().value()]);
    	else
    		phoneTypeTextView.setText(stringArray[0]);
    	
    	phoneTypeTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final ArrayList<String> options = new ArrayList<String>();
				for (String option : stringArray) {
					options.add(option);
				}

				// The option at position i sets types[i] on the model; only the visible label
				// comes from the resource array.
				final PhoneType[] types = new PhoneType[]{PhoneType.HOME, PhoneType.MOBILE, PhoneType.WORK};            
				
				OptionsDialog.Builder builder = new OptionsDialog.Builder(getContext(), getContext().getString(R.string.choose_phone_number_type));
				
				for(int i = 0; i < options.size(); i++){
					final int position = i;
					builder.addItem(options.get(i), new Runnable() {
						
						@Override
						public void run() {
							phoneTypeTextView.setText(options.get(position));
							phoneWithCountry.setType(types[position]);
						}
					});
				}
				
				OptionsDialog dialog = builder.build();
				
				dialog.show();
			}
		});
    	
    	removePhoneRowBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				removedKeys.add((String) viewContainer.getTag());
				phoneFields.remove((String) viewContainer.getTag());
					
				phoneContainer.removeView(viewContainer);
			}
		});
    	
    	///////////////////////////////////////////////////////////
    	// Show the country flag, if a country is known
    	BitmapDrawable flag;
    	
    	// Shows the flag of the country already known for the row. Otherwise it shows the
    	// unknown-country icon with no background.
    	if(phoneWithCountry.getCountryObject() != null){
	        Bitmap countryFlag = UiUtils.getFlagBitmap(getContext(), phoneWithCountry.getCountryObject().getIsoCode());
	        flag = new BitmapDrawable(getContext().getResources(), countryFlag);
	        
	        countryIcon.setImageDrawable(flag);
	        countryIcon.setBackgroundResource(R.drawable.white_bg_w_border_section);
	        countryIcon.setScaleType(ImageView.ScaleType.FIT_XY);
	        countryIcon.setPadding(1, 1, 1, 1);
    	} else {
    		flag = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.unknown_country);
    		
    		countryIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        countryIcon.setImageDrawable(flag);
	        countryIcon.setBackgroundResource(0);
    	}
    	
    	
    	// The phone input type lets the keyboard offer only dial characters, and the filters below
    	// enforce the allowed set.
    	phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
    	
    	//Set length Filter
        int length =30;
        InputFilter[] filters = new InputFilter[2];
        // The built-in length filter truncates input beyond 30 characters. The toast appears only
        // when one inserted chunk is longer than 30, for example a 31-character paste; typing past
        // the limit is cut off silently.
        filters[0] = new InputFilter.LengthFilter(length)
        {
            public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend)
            {
                if(src.length()>30)
                    UiUtils.showToast(getContext(), R.string.dialpad_reach_max_phone, Toast.LENGTH_SHORT);
                return super.filter(src, start, end, dst, dstart, dend);
            }
        };
        // Keeps digits, plus, star, hash, space and dash. Each other character is first replaced
        // with a caret and all carets are then deleted, so pasting "12a3" inserts "123".
        filters[1] = new InputFilter () {
			
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				boolean keepOriginal = true;
				CharSequence expression = source.toString();
				for (int i = start; i < end; i++) {
					if( !(Character.isDigit(source.charAt(i))) && !(source.charAt(i) == '+' || source.charAt(i) == '*' || source.charAt(i) == '#' || source.charAt(i) == ' ' || source.charAt(i) == '-') ) {
						keepOriginal = false;
				        expression = expression.toString().replace(source.charAt(i) + "", "^");
					}
				}
				// Returning null tells the framework to keep the source unchanged, which avoids
				// rebuilding the text when nothing had to be removed.
				if (keepOriginal)
					return null;
				else {
					return expression.toString().replace("^", "");
				}
			}
		};
        phoneNumber.setFilters(filters);
        
    	
    	phoneNumber.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A leading 00 or 011 counts as a plus, but only for the validity check and the
				// flag lookup; afterTextChanged is what rewrites the visible text.
				String numberToCheck;

				// converting 00 or 011 to +
				if (s.toString().startsWith("00")) {
					numberToCheck = s.toString().replace("00", "+");
				} else if (s.toString().startsWith("011")) {
					numberToCheck = s.toString().replace("011", "+");
				} else {
					numberToCheck = s.toString();
				}
				
				// A valid number clears the validation marker, if any, and refreshes the flag from
				// the country that matches its prefix.
				if(InputUtils.isAllowedByValidator(getContext(), numberToCheck)) {

					// Same marker rule as for email rows: only a container tagged by validateAll
					// has its normal border restored.
					if(container.getTag() != null && container.getTag() instanceof Integer && container.getTag() == AppConstants.defaultPriority) {
						container.setTag(null);
						InputUtils.setPaddedBackgroundCustom(getContext(), 
									container, 
									R.drawable.cloud_bg_w_border_normal, 
									(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density),
									(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density));
					}

					// Check for number prefix
	            	CountryRepository countries = CountryRepository.getInstance();
	            	CountryObject c = countries.findCountryByPhone(numberToCheck);
	            	BitmapDrawable d;
	            	
	            	if(c != null){
				        Bitmap b = UiUtils.getFlagBitmap(getContext(), c.getIsoCode());
				        d = new BitmapDrawable(getContext().getResources(), b);
				         
				        countryIcon.setImageDrawable(d);
				        countryIcon.setBackgroundResource(R.drawable.white_bg_w_border_section);
				        countryIcon.setScaleType(ImageView.ScaleType.FIT_XY);
				        countryIcon.setPadding(1, 1, 1, 1);
	            	} else {
	            		d = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.unknown_country);
	            		
	            		countryIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
				        countryIcon.setImageDrawable(d);
				        countryIcon.setBackgroundResource(0);
	            	}
					
				} else {
					// To prevent erasure on text and set length, or even just the country code (ex:+351)
					if(s.length() < 1) {
						// An empty field always goes back to the unknown-country icon.
						BitmapDrawable d = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.unknown_country);
	            		
	            		countryIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
				        countryIcon.setImageDrawable(d);
				        countryIcon.setBackgroundResource(0);
					}
					else{
						// check for up or down key press
						if(count != 0) {
							
							// count is the number of characters just inserted. Any insertion
							// repeats the country lookup without the plus, while a pure deletion
							// only reaches the +1 branch below.
							final String CHARACTER_2_REGEX = "+";
							numberToCheck = numberToCheck.replace(CHARACTER_2_REGEX, "");
							CountryRepository countries = CountryRepository.getInstance();
			            	CountryObject c = countries.findCountryByPhone(numberToCheck);
			            	
			            	BitmapDrawable d;
			            	
			            	if(c != null){
						        Bitmap b = UiUtils.getFlagBitmap(getContext(), c.getIsoCode());
						        d = new BitmapDrawable(getContext().getResources(), b);
						         
						        countryIcon.setImageDrawable(d);
						        countryIcon.setScaleType(ImageView.ScaleType.FIT_XY);
						        countryIcon.setBackgroundResource(R.drawable.white_bg_w_border_section);
						        countryIcon.setPadding(1, 1, 1, 1);
			            	} else {
			            		d = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.unknown_country);
			            		
			            		countryIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
						        countryIcon.setImageDrawable(d);
						        countryIcon.setBackgroundResource(0);
			            	}
							
						} else if(numberToCheck.startsWith("+1") && numberToCheck.length() < 6) {
							BitmapDrawable d = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.unknown_country);
		            		
		            		countryIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
					        countryIcon.setImageDrawable(d);
					        countryIcon.setBackgroundResource(0);
						}
					}
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {

                // Rewrites the visible text. A bare "00" or "011" becomes "+", and a longer entry
                // keeps the rest, so "0044" becomes "+44".
                String fullText = "";

    			// converting 00 or 011 to +
				if (s.toString().equals("00")) {
					fullText = s.toString().replace("00", "+");
				} else if (s.toString().equals("011")) {
					fullText = s.toString().replace("011", "+");
				} else if (s.toString().startsWith("00")) {
					fullText = "+" + s.toString().substring(2);
				} else if (s.toString().startsWith("011")) {
					fullText = "+" + s.toString().substring(3);
				} else {
					fullText = s.toString();
				}

				boolean numberIsPrefix = false;
				// see if its the prefix
            	CountryRepository countries = CountryRepository.getInstance();
            	CountryObject c = countries.findCountryByPhone(fullText);
            	
            	// add a + in front of a number that matches a country
            	if (c != null && !fullText.contains("+")) {
            	    fullText = "+" + fullText;
            	    numberIsPrefix = true;
            	}
            	
            	// if the text inputted is exactly a prefix of a country, only set it back
            	if (c != null && fullText.equals("+" + c.getParentPrefix())) {
            		// check if its the prefix and save it
            		if (fullText.equals("+" + c.getParentPrefix())) {
            			// When the text is exactly a country's prefix it is set back without
            			// formatting, and the cursor goes to the end. The watcher is removed first
            			// so setText does not run this method again.
            			phoneNumber.removeTextChangedListener(this);
            	        phoneNumber.setText(fullText);
            			phoneNumber.setSelection(fullText.length());
            			phoneNumber.addTextChangedListener(this);
            		}
            	} else {
            		// format a valid number as a whole, else only clean it up
            		String phoneToShow = "";
            		
            		// The validity check sees only digits, star and hash, because everything else,
            		// the plus included, is stripped. Valid numbers are formatted internationally,
            		// and other input is only trimmed and normalized.
            		if(com.velvevel.talk.utils.InputUtils.isAllowedByValidator(getContext(), fullText.replaceAll("[^\\d*#]", ""))){
            			
            			String editable = fullText;
            			
            			String formatted = UiUtils.formatPhoneInternational(editable, false);
            			phoneToShow = formatted;
            		} else {
            			String formatted = fullText.trim();
            			formatted = UiUtils.normalizePhoneNumber(formatted);
            			phoneToShow = formatted;
            		}
            		
            		// adjust cursor position, one further if a + was added
            		int selectionX = UiUtils.countDialDigits(fullText, (numberIsPrefix) ? phoneNumber.getSelectionEnd() + 1 : phoneNumber.getSelectionEnd());
            		
            		// replace textwatcher so that loops aren't formed and set the text
            		phoneNumber.removeTextChangedListener(this);
            		// The cursor position was worked out above as a count of dial digits before
            		// the cursor, plus one if a plus was added. Formatting may insert spaces, so
            		// that count is used to place the cursor after setText.
            		phoneNumber.setText(phoneToShow);
            		
            		// advance the cursor position
            		if (phoneNumber.hasFocus()){
            			// The cursor is placed only while the field has focus, so text set while
            			// the row is not focused leaves the cursor alone.
            			UiUtils.placeCursorAfterDigits(phoneToShow, phoneNumber, selectionX);
            		}
            		
            		// replace textwatcher so that loops aren't formed
            		phoneNumber.addTextChangedListener(this);
            	}
            	
            	// The model receives the displayed text and the matched country, which may be
            	// null. validateAll, phoneCodeFor and collectFieldValues all read these values.
            	phoneWithCountry.setNumber(phoneNumber.getText().toString());
            	phoneWithCountry.setCountryObject(c);
			}
		});
    	
    	// Loaded numbers are set after the watchers are attached, so they are reformatted and
    	// their country is found at once; a null number leaves the row empty with its default
    	// border.
    	if(phoneWithCountry.getNumber() != null){
    		int resourceId;
    		
    		if(InputUtils.isAllowedByValidator(getContext(), phoneWithCountry.getNumber())){
    			
    			resourceId = R.drawable.cloud_bg_w_border_c_selectable;
    		} else {
    			resourceId = R.drawable.cloud_bg_w_border_c;
    		}
    		
    		// Runs afterTextChanged, which can replace the model's number with its formatted form
    		// before the border is applied.
    		phoneNumber.setText(phoneWithCountry.getNumber());
    		InputUtils.setPaddedBackgroundCustom(getContext(), 
    					container, 
    					resourceId, 
    					(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density),
    					(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density));
    	}
    }
	    
    /**
     * fields must already be set. This method applies edits from the views and models to the
     * ProfileField objects, and the caller reads the result through getFields.
     */
    public void collectFieldValues(){
		// A changed name with no existing nickname field gets a new field built with the API
		// factory from AppContainer. Its id is put on the name field's tag so the loop below fills
		// in its value.
		if( !nameEditText.getText().toString().equals(nameToShow) && !hasNickname){
			IField field = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIField();
			
			ProfileField newNickname = new ProfileField(field);
			// Release is called once the ProfileField has been built from the field; later steps
			// use only the ProfileField.
			field.Release();
			
			newNickname.setCode(FIELD_CODE.FIELD_CODE_NICKNAME);
			fields.add(newNickname);
			nameEditText.setTag(newNickname.getId());
		}
		
    	// Checks run in a fixed order for each field: removed, then name, then phone, then email.
    	// Fields that match none stay unchanged, and that includes the dialpad row, whose tag is
    	// the number rather than a field id.
    	for(ProfileField field : fields){
    		// An empty value marks the field for deletion, even if the same id also has a phone or
    		// email entry.
    		if( removedKeys.contains(field.getId())){
    			field.setValue(""); // Mark the field as "to delete"
    		} else if( field.getId().equals((String) nameEditText.getTag())){
    			field.setValue(nameEditText.getText().toString());
    		} else if( phoneFields.get(field.getId()) != null){
    			
    			PhoneNumberWithCountry phoneData = phoneFields.get(field.getId());
                FIELD_CODE newCode = phoneCodeFor(phoneData);
                
    			// Number and code are written only when one of them differs, so an unchanged phone
    			// field keeps its original code.
    			if (!field.getValue().equals(phoneData.getNumber()) || field.getCode() != newCode){
    				field.setValue(phoneData.getNumber());
    				field.setCode(newCode);
    			}
    				
    			
    		} else if( emailFields.get(field.getId()) != null){
    			
    			KeyValuePair emailPair = emailFields.get(field.getId());
    			
	    		// The email address is always written, and the code is always recomputed from the
	    		// row's type label.
	    		field.setValue(emailPair.getKey());
	    		field.setCode( emailCodeFor(emailPair));
    		}
    	}
	}
    
    /**
     * Called by the host after onPhoneCountryRequested. It does nothing unless a row is pending
     * and a country is given, and it clears the pending row afterwards, so a second call has no
     * effect.
     */
    public void applyCountry(CountryObject country){
    	if(pendingPhoneField != null && pendingEditText != null && country != null){
			if(pendingPhoneField.getCountryObject() != null){
				String code = pendingPhoneField.getCountryObject().getParentPrefix();
				
				// Takes the first prefix-length-plus-one characters of the current number, for
				// example "+351" for prefix "351", and swaps them for the new country's prefix.
				String withoutPrefix = pendingPhoneField.getNumber().substring(0, code.length() + 1);
				
				String newNumber = pendingPhoneField.getNumber().replace(withoutPrefix, country.getParentPrefix());
				pendingPhoneField.setNumber(newNumber);
			} else {
				pendingPhoneField.setNumber(country.getParentPrefix());
			}
			
			// setText on the pending field then runs the row's watcher, which formats the text and
			// sets the model's number and country again from what it parsed.
			pendingPhoneField.setCountryObject(country);
			pendingEditText.setText(pendingPhoneField.getNumber());
			pendingPhoneField = null;
			pendingEditText = null;
    	}
    }

	/**
	 * Handles the close button and the two add buttons. Each add button creates a new API field,
	 * adds it to fields, tags the new row with the field's id and focuses the row.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.contact_edit_layout_close:
				viewListener.onCloseRequested();
				break;
			case R.id.contact_edit_layout_add_phone_btn:
				// Clearing focus first makes the row that was being edited run its focus-loss
				// validation before the new row takes focus.
				this.clearFocus();
				
				RelativeLayout phoneContainer = (RelativeLayout) View.inflate(getContext(), R.layout.phone_input_text_layout, null);
			    // A new phone starts as an empty HOME number. If the session user has a country,
			    // the row is prefilled with that country and its prefix.
			    PhoneNumberWithCountry phoneWithCountry = new PhoneNumberWithCountry();
			    phoneWithCountry.setNumber("");
			    phoneWithCountry.setType(PhoneType.HOME);
			    
			    // If the session lookup throws, the stack trace is printed and the row keeps its
			    // empty number.
			    try {
			    	UserProfile user = AppContainer.getInstance().getUserSession().getUserProfile();
			    	if(user.getCountry() != null) {
			    		phoneWithCountry.setCountryObject(CountryRepository.getInstance().getCountry(user.getCountry()));
				        phoneWithCountry.setNumber(CountryRepository.getInstance().getCountry(user.getCountry()).getParentPrefix());
			    	}
				} catch (TalkException e1) {
					e1.printStackTrace();
				}
			    
			    IField field = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIField();
			    fields.add(new ProfileField(field));
			    // Tagging the row with the field id is what lets collectFieldValues later match
			    // the phone entry to this ProfileField and set its code.
			    phoneContainer.setTag(field.Id());
			    field.Release();
			    
			    addPhoneRow(phoneContainer, phoneWithCountry);
			    this.phoneContainer.addView(phoneContainer);
			    phoneContainer.requestFocus();
			    
				break;
			case R.id.contact_edit_layout_add_email_btn:
				this.clearFocus();
				
				RelativeLayout emailContainer = (RelativeLayout) View.inflate(getContext(), R.layout.email_input_layout, null);
				field = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIField();
			    ProfileField profileField = new ProfileField(field);
			    // New emails start with the plain EMAIL code; collectFieldValues replaces it with
			    // a home or work code taken from the row's label.
			    profileField.setCode(FIELD_CODE.FIELD_CODE_EMAIL);
			    fields.add(profileField);
			    emailContainer.setTag(field.Id());
			    
			    field.Release();
			    
			    // New email rows start with an empty address and label entry 0, so they are saved
			    // with the home code unless the user changes the type.
			    this.addEmailRow(emailContainer, new KeyValuePair("", getResources().getStringArray(R.array.contact_emails)[0]));
			    this.emailContainer.addView(emailContainer);
			    emailContainer.requestFocus();
			    break;
			default: 
				break;
		}
	}
	
	/**
	 *	Fills in the UI components with the contact's fields
	 *
	 */
	public void populateFields(){
		// fields must be set first, as setAddressbookInfo does. Rows are built in list order, and
		// codes that are not handled below are skipped.
		for( ProfileField field : fields){
			// A nickname field marks hasNickname, and its id on the name field's tag lets
			// collectFieldValues write the edited name back to it.
			switch ( field.getCode()) {
				case FIELD_CODE_NICKNAME:
					hasNickname = true;
					nameEditText.setTag(field.getId());
					nameEditText.setText(field.getValue());
					break;
				case FIELD_CODE_PHONE_TELEPHONE:
				case FIELD_CODE_PHONE_TELEPHONE_HOME:
				case FIELD_CODE_PHONE_TELEPHONE_OTHER:
				case FIELD_CODE_PHONE_TELEPHONE_WORK:
				case FIELD_CODE_PHONE_MOBILE:
				case FIELD_CODE_PHONE_MOBILE_HOME:
				case FIELD_CODE_PHONE_MOBILE_OTHER:
				case FIELD_CODE_PHONE_MOBILE_WORK:
					RelativeLayout phoneContainer = (RelativeLayout) View.inflate(getContext(), R.layout.phone_input_text_layout, null);
				    PhoneNumberWithCountry phoneWithCountry = new PhoneNumberWithCountry();
				    phoneWithCountry.setNumber(field.getValue());
				    phoneWithCountry.setType(phoneTypeFor(field.getCode()));
				    
				    phoneContainer.setTag(field.getId());
				    addPhoneRow(phoneContainer, phoneWithCountry);
				    this.phoneContainer.addView(phoneContainer);
				    
					break;
				case FIELD_CODE_EMAIL:
				case FIELD_CODE_EMAIL_HOME:
				case FIELD_CODE_EMAIL_OTHER:
				case FIELD_CODE_EMAIL_WORK:
					// Email fields with an empty value get no row, so they are never shown,
					// validated or changed by collectFieldValues.
					if( !field.getValue().equals("") ){
						RelativeLayout email = (RelativeLayout) View.inflate(getContext(), R.layout.email_input_layout, null);
						email.setTag(field.getId());
						String emailValue = getResources().getStringArray(R.array.contact_emails)[0];
						
						if (field.getCode() == FIELD_CODE.FIELD_CODE_EMAIL_WORK)
							emailValue = getResources().getStringArray(R.array.contact_emails)[1];
						
						this.addEmailRow(email, new KeyValuePair(field.getValue(), emailValue));
						this.emailContainer.addView(email);
					}
					break;
			}
		}
		
		// A number from the dialpad adds one more HOME row. It has no ProfileField, so the caller
		// reads its text through getPhoneNumberFromDialpadFromEditText.
		if(dialpadNumber != null){
			RelativeLayout phoneContainer = (RelativeLayout) View.inflate(getContext(), R.layout.phone_input_text_layout, null);
		    PhoneNumberWithCountry phoneWithCountry = new PhoneNumberWithCountry();
		    phoneWithCountry.setNumber(this.dialpadNumber);
		    phoneWithCountry.setType(phoneTypeFor(FIELD_CODE.FIELD_CODE_PHONE_TELEPHONE_HOME));
		    phoneContainer.setTag(dialpadNumber);
		    addPhoneRow(phoneContainer, phoneWithCountry);
		    this.phoneContainer.addView(phoneContainer);
		}
		
		// Without a nickname field, the name field shows nameToShow. This setText also triggers
		// the name watcher's first pass, which leaves a normal border.
		if(!hasNickname)
			this.nameEditText.setText(nameToShow);
	}

    /**
     * populateFields reads the dialpad number, the name to show and, through validation, the
     * address-book flag, so those setters must be called before this one.
     */
    public void setAddressbookInfo(AddressBookContact addressBookContact) {
    	fields = addressBookContact.getDetails();
    	populateFields();
    }

	/**
	 * Affects only validations that run after it is set.
	 */
	public void setIsAddressbookContact(boolean isAddressbookContact) {
		this.isAddressbookContact = isAddressbookContact;
	}

	/**
	 * Takes effect only if it is set before setAddressbookInfo runs populateFields.
	 */
	public void setNumberFromDialpad(String phoneNumber) {
		this.dialpadNumber = phoneNumber;
	}

	public String getDialpadNumber() {
		return this.dialpadNumber;
	}
	
	/**
	 * Read by populateFields and collectFieldValues; setting it after population does not change
	 * the text shown.
	 */
	public void setNameToShow(String name) {
		this.nameToShow = name;
	}

	/**
	 * Leading and trailing spaces are trimmed here but not in the value that collectFieldValues
	 * stores.
	 */
	public String getName() {
		return this.nameEditText.getText().toString().trim();
	}
	
	/**
	 * Returns the same list that was passed in, and it holds the edits only after
	 * collectFieldValues has run.
	 */
	public ArrayList<ProfileField> getFields() {
		return this.fields;
	}

	public String getPhoneNumberFromDialpadFromEditText() {
		// This code is for safe coding. If there's no open edittext
		// field for the number passed from the dialpad, it will return
		// null instead of an unexpected edit text.
		if(dialpadNumber != null){
			// Finds the dialpad row by the tag that populateFields gave it. It returns null when
			// there is no dialpad number or the row is gone.
			RelativeLayout container = (RelativeLayout) this.findViewWithTag(dialpadNumber);
			
			if(container != null) {
				EditText dialpadEditText = (EditText) container.findViewById(R.id.phone_input_text_edit_text);
				
				if(dialpadEditText != null)
					return dialpadEditText.getText().toString();
			}
		}
		
		return null;
	}

	/**
	 * Counts rows still registered. Removed rows have left the map, and the dialpad row is
	 * included.
	 */
	public int getNoOfPhoneNumbers() {
		return this.phoneFields.size();
	}

	/**
	 * Checks the name, every phone row and every email row. Each invalid row is marked and given
	 * the error border. It returns true only when all pass, and shows one toast for the result.
	 */
	public boolean validateAll(){
		boolean isValid = true;

		int invalidFields = 0;

		boolean nameInvalid = false;
		boolean phoneFieldInvalid = false;
		boolean emailFieldInvalid = false;

		// validate name
		String name = nameEditText.getText().toString();
		// The name is first checked with notifications off. If it turns out to be the only invalid
		// field, the check is repeated below with notifications on.
		if ( !this.isValidName(name, getContext(), false)){
			nameInvalid = true;
			InputUtils.setPaddedBackgroundCustom(getContext(), 
					this.nameEditText, 
					R.drawable.cloud_bg_w_border_c, 
					(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density),
					(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density));
			invalidFields++;
		}

		// validate phone
		HashMap<String, PhoneNumberWithCountry> phoneFieldsMap = new HashMap<String, PhoneNumberWithCountry>();
		// Iterates over copies of the maps rather than over phoneFields and emailFields
		// themselves.
		phoneFieldsMap.putAll(phoneFields);

		for( String key : phoneFieldsMap.keySet()){
			// For a failing model, the first child row with the same tag is located so its
			// container can be marked.
			if( !removedKeys.contains(key) && !isValidPhone(phoneFieldsMap.get(key).getNumber())){
				phoneFieldInvalid = true;
				invalidFields++;

				for( int i = 0; i < phoneContainer.getChildCount(); i++){
					if( phoneContainer.getChildAt(i).getTag().equals(key)){
						View container = phoneContainer.getChildAt(i).findViewById(R.id.phone_input_text_container);
						// The marker tag lets the row's text watcher restore the normal border
						// once the number becomes valid again.
						container.setTag(AppConstants.defaultPriority);
						InputUtils.setPaddedBackgroundCustom(getContext(), 
								container, 
								R.drawable.cloud_bg_w_border_c, 
								(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density),
								(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density));
						break;
					}
				}
			}
		}

		// validate emails
		HashMap<String, KeyValuePair> emailFieldsMap = new HashMap<String, KeyValuePair>();
		emailFieldsMap.putAll(emailFields);

		for( String key : emailFieldsMap.keySet()){
			if( !removedKeys.contains(key) && !InputUtils.isValidInput(emailFieldsMap.get(key).getKey())){
				emailFieldInvalid = true;
				invalidFields++;

				for( int i = 0; i < emailContainer.getChildCount(); i++){
					if( emailContainer.getChildAt(i).getTag().equals(key)){
						View container = emailContainer.getChildAt(i).findViewById(R.id.generic_input_text_container);
						container.setTag(AppConstants.defaultPriority);
						InputUtils.setPaddedBackgroundCustom(getContext(), 
								container, 
								R.drawable.cloud_bg_w_border_c, 
								(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density),
								(int)(getResources().getDimension(R.dimen.spacing_small)/getResources().getDisplayMetrics().density));
						break;
					}
				}
			}
		}

		// Toast the correct invalid field
		if(invalidFields == 1){
			// With exactly one failure, the toast names its kind. For example, one bad email shows
			// the invalid-email message.
			if(nameInvalid){
				isValidName(nameEditText.getText().toString(), getContext(), true);
			}else if(phoneFieldInvalid){
				UiUtils.showToast(getContext(), R.string.invalid_phone_number_message, Toast.LENGTH_SHORT);
			} else if(emailFieldInvalid){
				UiUtils.showToast(getContext(), R.string.invalid_email, Toast.LENGTH_SHORT);
			}
		} else if (invalidFields > 1) {
			// With more than one failure, the count fills the multi-field message. A bad name plus
			// two bad phones gives 3.
			Toast.makeText(getContext(), String.format(getContext().getString(R.string.invalid_multi_fields), invalidFields + ""), Toast.LENGTH_SHORT).show();
		}

		// Even one failing name, phone or email row makes the whole form invalid.
		isValid = invalidFields == 0;

		return isValid;
	}
}
