/*
 * Represents one phone number with its type, validation flag, field code and name, and country.
 * The type can be set from three different PhoneType enums, the two foreign ones being mapped onto
 * the registration enum. The country is looked up lazily from the number through CountryRepository
 * and kept, and getFormattedNumber uses it to decide whether to add a leading plus sign before
 * formatting. clone copies the fields and gives the copy a clone of the country object.
 */
package com.velvevel.talk.pojos.ws;

import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.velvevel.talk.protos.registration.PhoneType;

public class PhoneNumber implements Cloneable {
	private PhoneType		type;
	private boolean			validated;
	private FIELD_CODE		fieldCode;
	private String			fieldName;

	// Country Object
	private CountryObject	countryObject;

	public PhoneType getType() {
		return type;
	}

	public void setType(PhoneType type) {
		this.type = type;
	}

	/**
	 * Maps HOME, WORK and VIRTUAL by name; every other constant becomes MOBILE. A null argument
	 * throws, since switching on a null enum raises NullPointerException.
	 */
	public void setType (com.velvevel.talk.protos.talk.PhoneType type) {
		switch (type) {
			case HOME:
				this.type = PhoneType.HOME;
				break;
			case WORK:
				this.type = PhoneType.WORK;
				break;
			case VIRTUAL:
				this.type = PhoneType.VIRTUAL;
				break;
			default:
				this.type = PhoneType.MOBILE;
				break;
		}
	}

	/**
	 * Same mapping as the overload above, applied to the authentication enum.
	 */
	public void setType(com.velvevel.talk.protos.authentication.PhoneType type) {
		switch (type) {
			case HOME:
				this.type = PhoneType.HOME;
				break;
			case WORK:
				this.type = PhoneType.WORK;
				break;
			case VIRTUAL:
				this.type = PhoneType.VIRTUAL;
				break;
			default:
				this.type = PhoneType.MOBILE;
				break;
		}
	}

	public boolean getValidated() {
		return validated;
	}

	public void setValidated(boolean validated) {
		this.validated = validated;
	}

	public CountryObject getCountryObject() {
		// Caches the first non-null lookup; a null result is looked up again on the next call.
		if (countryObject == null && number != null) {
			countryObject = CountryRepository.getInstance().findCountryByPhone(this.number);
		}
		return countryObject;
	}

	public void setCountryObject(CountryObject countryObject) {
		this.countryObject = countryObject;
	}

	private String	number;

	public String getNumber() {
		return number;
	}

	public String getFormattedNumber () {
		String phoneNumber = getNumber();
		// Adds a plus only when a country was found and the number lacks one, e.g. "4412345"
		// becomes "+4412345" before formatting, while "+4412345" is left as is.
		if (getCountryObject() != null && !getNumber().startsWith("+")) {
			phoneNumber = "+"+getNumber();
		}
		return UiUtils.formatPhoneInternational(phoneNumber,false);
	}

	public String getUnFormattedNumber () {
		return UiUtils.digitsOnly(getNumber());
	}

	public void setNumber(String number) {
		this.number = number;
	}
	
	@Override
	public PhoneNumber clone() {
		try {
			// Object.clone copies every field shallowly, so the copy would share the country
			// object; it gets that object's clone instead.
			final PhoneNumber result = (PhoneNumber) super.clone();
			if (countryObject != null) {
				result.setCountryObject(countryObject.clone());
			}
			return result;
		} catch (CloneNotSupportedException e) {
			// Not reached while the class implements Cloneable.
			return null;
		}
	}
}
