/*
 * Holds one address book contact as a list of profile fields and converts it to and from the API's
 * contact objects. The constructors and loadFromAddressBookItem walk the source with FirstDetail
 * and then NextDetail until it returns null, wrapping each detail in a ProfileField.
 * toAddressBookItem and toContactInfo write the list back and record any detail id the API
 * assigns. getNameToShow, getPhoneEntries and getEmailEntries pick fields by field code, while
 * getDetailsOfKind picks them by category. The shown name is computed once and cached in
 * displayName until loadFromAddressBookItem clears it.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.Context;
import android.text.TextUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.api.IAddressBookItem;
import com.velvevel.talk.api.IContactInfo;
import com.velvevel.talk.api.IField;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.Displayable;

import java.util.ArrayList;

public class AddressBookContact implements ChatEntity, Cloneable {
	private String id;
	/**
	 * Cached result of getNameToShow. Null means it has not been computed yet; an empty string is
	 * a computed result and is kept.
	 */
	private String displayName = null;
	/**
	 * The live field list. getDetails hands it out directly, so a caller that adds to it changes
	 * this contact.
	 */
	private ArrayList<ProfileField> details = new ArrayList<ProfileField>();
	
	public AddressBookContact(){
		
	}
	
	/**
	 * Copies only details with a non-empty value and leaves id unset, so hashCode returns 0 until
	 * setId or toAddressBookItem supplies an id.
	 */
	public AddressBookContact(IContactInfo ci)
	{
		IField detail = ci.FirstDetail();
		if (detail != null) {
			if (!detail.Value().equals("")) {
				ProfileField profileField = new ProfileField(detail);
				details.add(profileField);
			}
			// The first detail was read before the loop, so each detail is visited once, and the
			// loop ends when NextDetail returns null.
			while (detail != null) {
				detail = ci.NextDetail();
				if (detail != null) {
					if (!detail.Value().equals("")) {
						ProfileField profileField = new ProfileField(detail);
						profileField = new ProfileField(detail);
						details.add(profileField);
					}
				}
			}
		}
	}
	
	/**
	 * Reuses this object for another item. The list is replaced rather than cleared, so a list
	 * obtained earlier from getDetails keeps the old fields. displayName is reset so the shown
	 * name is recomputed.
	 */
	public void loadFromAddressBookItem(IAddressBookItem contactInfo) {
		details = new ArrayList<ProfileField>();
		this.id = contactInfo.Id();
		displayName = null;
		IField detail = contactInfo.FirstDetail();
		if (detail != null) {
			if (!detail.Value().equals("")) {
				ProfileField profileField = new ProfileField(detail);
				details.add(profileField);
			}
		    while (detail != null) {
				detail = contactInfo.NextDetail();
				if (detail != null) {
					if (!detail.Value().equals("")) {
						ProfileField profileField = new ProfileField(detail);
						profileField = new ProfileField(detail);
						details.add(profileField);
					}
				}
			}
		}
	}
	
	/**
	 * Unlike loadFromAddressBookItem, this constructor keeps details whose value is empty.
	 */
	public AddressBookContact(IAddressBookItem contactInfo)
	{
		this.id = contactInfo.Id();
		IField detail = contactInfo.FirstDetail();
		if (detail != null) {
			ProfileField profileField = new ProfileField(detail);
			details.add(profileField);
			while (detail != null) {
				detail = contactInfo.NextDetail();
				if (detail != null) {
					profileField = new ProfileField(detail);
					details.add(profileField);
				}
			}
		}
	}

	/**
	 * Returns null when either the number or the label is empty, and getPhoneEntries drops such
	 * entries. The country is set only once CountryRepository has loaded; otherwise it is not set
	 * here.
	 */
	private PhoneContact createPhoneDetail(String number, String label) {
		if(!TextUtils.isEmpty(number) && !TextUtils.isEmpty(label)) {
			PhoneContact phone = new PhoneContact();
			phone.setNumber(number);
			phone.setName(label);
			phone.setVerified(false);

			if (CountryRepository.getInstance().isLoaded()) {
				phone.setCountry(CountryRepository.getInstance().findCountryByPhone(phone.getNumber()));
			}

			return phone;
		} else {
			return null;
		}
	}

	public IAddressBookItem toAddressBookItem(IWoowTalk woowTalk)
	{
		IAddressBookItem abi = woowTalk.GetFactory().CreateIAddressBookItem();

		// With no id yet, the contact adopts the id the new item was created with, so later
		// conversions pass that same id to SetId.
		if (id != null) {
			abi.SetId(id);
		} else {
			id = abi.Id();
		}
		for (ProfileField detail : getDetails()) {
			String detailId = abi.SetDetail(detail.getId(), detail.getName(), detail.getValue(), detail.getType(), detail.getCode());
			// A field without an id takes the id SetDetail returns, so a second conversion passes
			// that id back to SetDetail.
			if (TextUtils.isEmpty(detail.getId())) {
				detail.setId(detailId);
			}
		}
		return abi;
	}
	
	public IContactInfo toContactInfo()
	{
		// Uses the API instance held by AppContainer rather than one passed in. Fields lacking an
		// id take the id SetDetail returns, as in toAddressBookItem.
		IContactInfo ci = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIContactInfo();
		for (ProfileField detail : getDetails()) {
			String detailId = ci.SetDetail(detail.getId(), detail.getName(), detail.getValue(), detail.getType(), detail.getCode());
			if (TextUtils.isEmpty(detail.getId())) {
				detail.setId(detailId);
			}
		}
		return ci;
	}
	
	@Override
	public int compareTo(Displayable another) {
		// Orders contacts by shown name, ignoring case, so 'anna' and 'Anna' compare as equal.
		return this.getNameToShow().compareToIgnoreCase(another.getNameToShow());
	}

	@Override
	public Object clone() throws CloneNotSupportedException  
    {  
        // Copies only the detail list, cloning each field instead of sharing it. The copy starts
        // with no id and no cached name, so it computes its name afresh.
        AddressBookContact myClone = new AddressBookContact();


        myClone.setDetails(new ArrayList<ProfileField>());
		for (ProfileField detail : getDetails()) {
            myClone.getDetails().add((ProfileField) detail.clone());
		}
        
        return myClone;  
    } 
	public String getBirthday() {
		// Returns the value of the first field with the birthday code, or null when there is none.
		for(ProfileField field: details){
			switch(field.getCode()) {

				case FIELD_CODE_EVENT_BIRTHDAY:
					return field.getValue();

			}
		}
		return null;
	}

	public ArrayList<AccountIdentity> getEmailEntries(Context ctx) {
		ArrayList<AccountIdentity> emailEntries = new ArrayList<AccountIdentity>();

		for (ProfileField detail : getDetails()) {

			// Plain email and home email both get the home label. Fields with any other code are
			// ignored.
			switch (detail.getCode()) {
				case FIELD_CODE_EMAIL:
				case FIELD_CODE_EMAIL_HOME:
					emailEntries.add(new AccountIdentity(detail.getValue(), ctx.getResources().getString(R.string.home)));
					break;
				case FIELD_CODE_EMAIL_WORK:
					emailEntries.add(new AccountIdentity(detail.getValue(), ctx.getResources().getString(R.string.profile_phone_email_work_title)));
					break;
				case FIELD_CODE_EMAIL_OTHER:
					emailEntries.add(new AccountIdentity(detail.getValue(), ctx.getResources().getString(R.string.other)));
					break;
			}
		}

		return emailEntries;
	}

	public ArrayList<ProfileField> getDetails() {
		return details;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getNameToShow() {
		// Computed once. Later calls return the cached value even if the details change, unless
		// loadFromAddressBookItem resets it.
		if(displayName==null){
			displayName = "";
			String nickname = null;
			String firstname = null;
			String lastname = null;
			String middlename = null;

			// When a code appears more than once, the last field with that code wins.
			for(ProfileField field: details){
				switch(field.getCode()) {
					case FIELD_CODE_NICKNAME:
						nickname = field.getValue();
						break;
					case FIELD_CODE_FIRSTNAME:
						firstname = field.getValue();
						break;
					case FIELD_CODE_LASTNAME:
						lastname = field.getValue();
						break;
					case FIELD_CODE_MIDDLENAME:
						middlename = field.getValue();
						break;
				}
			}
			// Without any name parts, fall back to a phone number
			if(firstname==null && lastname==null && middlename==null && nickname==null){
				// The loop does not stop at a match, so the last non-empty phone value becomes the
				// name. With no phone field either, the name stays the empty string.
				for(ProfileField field: details){
					if(field.getCategory()==ContactFieldKind.PHONE_NUMBER && field.getValue().length()>0){
						displayName = field.getValue();
					}
				}
			} else if(nickname != null) {
				// A nickname takes priority over the other name parts.
				displayName = nickname;
			} else {
				// Parts are joined first, middle, last, each followed by a space. So first 'Ana'
				// and last 'Lee' give 'Ana Lee ' with a trailing space.
				if(firstname!=null)
					displayName += firstname+" ";
				if(middlename!=null)
					displayName += middlename+" ";
				if(lastname!=null)
					displayName += lastname+" ";
			}
		}

		return displayName;

	}

	public String getNickname() {
		for(ProfileField field: details){
			switch(field.getCode()) {
				case FIELD_CODE_NICKNAME:
					return field.getValue();
			}
		}
		return null;

	}

	@Override
    public boolean isGroupChat() {
        return false;
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    public ArrayList<PhoneContact> getPhoneEntries(Context ctx) {
		ArrayList<PhoneContact> phoneEntries = new ArrayList<PhoneContact>();

		for (ProfileField detail : getDetails()) {
			PhoneContact phone;
			// Mobile codes get the mobile label, plain telephone and both home codes get the home
			// label, and work and other codes get their own labels. Any other code, and any entry
			// that createPhoneDetail rejects, is dropped.
			switch (detail.getCode()) {
				case FIELD_CODE_PHONE_MOBILE:
					phone = createPhoneDetail(detail.getValue(), ctx.getResources().getString(R.string.mobile));
					break;
				case FIELD_CODE_PHONE_TELEPHONE:
				case FIELD_CODE_PHONE_MOBILE_HOME:
				case FIELD_CODE_PHONE_TELEPHONE_HOME:
					phone = createPhoneDetail(detail.getValue(), ctx.getResources().getString(R.string.home));
					break;
				case FIELD_CODE_PHONE_MOBILE_WORK:
				case FIELD_CODE_PHONE_TELEPHONE_WORK:
					phone = createPhoneDetail(detail.getValue(), ctx.getResources().getString(R.string.work));
					break;
				case FIELD_CODE_PHONE_MOBILE_OTHER:
				case FIELD_CODE_PHONE_TELEPHONE_OTHER:
					phone = createPhoneDetail(detail.getValue(), ctx.getResources().getString(R.string.other));
					break;
				default:
					phone = null;
					break;
			}
			if (phone != null) {
				phoneEntries.add(phone);
			}
		}

		return phoneEntries;
	}

	@Override
	public ArrayList<String> getPhoneNumbers() {
		ArrayList<String> phones = new ArrayList<String>();

			// Returns only fields that getDetailsOfKind accepts, and of those only the ones with a
			// non-empty value.
			for(ProfileField field : getDetailsOfKind(ContactFieldKind.PHONE_NUMBER)){
				if(!field.getValue().equals("")){
					phones.add(field.getValue());
				}
			}

		return phones;
	}

	@Override
	public String groupName() {
		return "Telephone numbers";
	}

    public ArrayList<ProfileField> getDetailsOfKind(ContactFieldKind kind){
        ArrayList<ProfileField> details = new ArrayList<>();
		for(ProfileField detail: getDetails()){
			// Keeps a field only when its category matches, its value is non-null and its name is
			// not the string '0'.
			if(detail.getCategory()!=null && detail.getCategory().equals(kind) && detail.getValue()!=null && !detail.getName().equals("0")){
                details.add(detail);
			}
		}
        return details;
    }

	/**
	 * Replaces the list by reference and does not reset displayName, so a name already computed
	 * stays in place.
	 */
	public void setDetails(ArrayList<ProfileField> details) {
		this.details = details;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public int hashCode() {
		// The hash is the id alone, or 0 when unset, so contacts with the same id share a hash.
		return ( id == null ? 0 : id.hashCode() );
	}

	public String getDisplayName() {
		// No name parts and no number: none, so a group conversation shows its subject.
		return getNameToShow().length() == 0 ? null : getNameToShow();
	}

	// An address book entry is not a user: no badge, never pending, shown under its own name.

	public String getBadgeUrl() {
		return null;
	}

	public String getNameToShowForSelectedGroupChatItems() {
		return getNameToShow();
	}

	public boolean isPending() {
		return false;
	}
}
