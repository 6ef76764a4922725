/*
 * Converts gender between the backend and storage enums by matching constant names, and parses
 * stored enum names back into UserLevel and Gender2 values. Null maps to null in each direction.
 */
package com.velvevel.talk.pojos.mappers;

import android.text.TextUtils;

import com.torlarex.pojolib.backendapi.account.Gender;
import com.torlarex.storagelib.db.enums.Gender2;
import com.torlarex.storagelib.db.enums.UserLevel;

public class GenderMapper {
	
	/**
	 * A null or empty string gives null. Any other string must be an exact constant name, since
	 * Enum.valueOf throws IllegalArgumentException otherwise.
	 */
	public static UserLevel parseStoredEnum(final String e){
		if(!TextUtils.isEmpty(e))
			return UserLevel.valueOf(e);
		return null;
	}
	
	public static String storedEnumToString(final UserLevel e){
		return (e == null ? null : e.name());
	}

	public static Gender2 genderToStored(final Gender gender) {
		if(gender == null)
			return null;
		
		switch (gender) {
		case MALE:
			return Gender2.MALE;
		case FEMALE:
			return Gender2.FEMALE;
		case NOT_DEFINED:
			return Gender2.NOT_DEFINED;
		case UNKNOWN:
			return Gender2.UNKNOWN;
		default:
			return null;
		}
	}
	
	public static Gender storedToGender(final Gender2 gender){
		if(gender == null)
			return null;
		
		switch (gender) {
		case MALE:
			return Gender.MALE;
		case FEMALE:
			return Gender.FEMALE;
		case NOT_DEFINED:
			return Gender.NOT_DEFINED;
		case UNKNOWN:
			return Gender.UNKNOWN;
		default:
			return null;
		}
		
	}

	/**
	 * Same contract as parseStoredEnum: null or empty gives null, and an unknown name throws.
	 */
	public static Gender2 parseStoredGender(final String gender) {
		if(!TextUtils.isEmpty(gender))
			return Gender2.valueOf(gender);
		return null;
	}
}
