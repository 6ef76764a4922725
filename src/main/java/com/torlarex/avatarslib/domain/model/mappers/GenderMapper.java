package com.torlarex.avatarslib.domain.model.mappers;

import com.torlarex.avatarslib.domain.model.Gender;
import com.torlarex.storagelib.db.enums.Gender2;

/**
 * Gender of the library and of the bitmaps database (same values); null stays null.
 */
public class GenderMapper {

    public static Gender2 toStorageGender(Gender gender) {
        if (gender == null) {
            return null;
        }
        switch (gender) {
            case MALE:
                return Gender2.MALE;
            case FEMALE:
                return Gender2.FEMALE;
            case NOT_DEFINED:
                return Gender2.NOT_DEFINED;
            default:
                return Gender2.UNKNOWN;
        }
    }
}
