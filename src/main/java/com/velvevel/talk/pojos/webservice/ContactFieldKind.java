/*
 * Lists two kinds of contact field, phone number and email, each tied to a string resource, a
 * field type and a field code. AddressBookContact matches ProfileField categories against these
 * constants.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.R;
import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;

public enum ContactFieldKind {
    PHONE_NUMBER(        R.string.phone_number, FIELD_TYPE.FIELD_TYPE_PHONE, FIELD_CODE.FIELD_CODE_PHONE_MOBILE),
    EMAIL(          R.string.email, FIELD_TYPE.FIELD_TYPE_TEXT, FIELD_CODE.FIELD_CODE_EMAIL);

    private int stringId;
    private FIELD_TYPE fieldType;
    private FIELD_CODE fieldCode;

    ContactFieldKind(int stringId, FIELD_TYPE fieldType, FIELD_CODE code){
        this.stringId = stringId;
        this.fieldType = fieldType;
        this.fieldCode = code;
    }

}
