/*
 * Wraps one contact profile field from the API (id, name, value, type and code) and derives a
 * coarse category, phone number or email, from its code. Both constructors pass the code through
 * setCode, which is what sets the category. A field whose code maps to neither category keeps a
 * null category unless setCategory is called. clone rebuilds the field from its five values, so
 * the copy's category is derived again from the code.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IField;
import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;

public class ProfileField implements Cloneable{
    /**
     * Null until setCode or setCategory assigns it; only phone and email codes produce a value
     * through setCode.
     */
    private ContactFieldKind category;
    private String id;
    private String name;
    private String value;
    private FIELD_TYPE type;
    private FIELD_CODE code;

    public ProfileField(String id, String name, String value, FIELD_TYPE type, FIELD_CODE code) {
        setId(id);
        this.name = name;
        this.value = value;
        this.type = type;
        setCode(code);
    }

    public ContactFieldKind getCategory() {
        return category;
    }

    public FIELD_CODE getCode() {
        return code;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds a new field through the constructor instead of Object.clone, so
        // CloneNotSupportedException is never actually thrown. A category set by hand that differs
        // from the code's category is not carried over.
        return new ProfileField(getId(), getName(), getValue(), getType(), getCode());
    }

    public String getName() {
        return name;
    }

    public FIELD_TYPE getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setCategory(ContactFieldKind category) {
        this.category = category;
    }

    /**
     * Being final, it cannot be overridden, so both constructors always run this exact logic. The
     * thirteen phone codes (mobile, telephone, pager, fax and their variants) map to PHONE_NUMBER,
     * and the four email codes map to EMAIL. FIELD_CODE_NONE and any other code leave the category
     * as it was.
     */
    public final void setCode(FIELD_CODE code) {
        this.code = code;

        // A null code is replaced by FIELD_CODE_NONE, so getCode never returns null; the category
        // is not touched in that case.
        if (code != null)
            switch (code) {
                case FIELD_CODE_NONE:
                    break;
                case FIELD_CODE_PHONE_MOBILE:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_PHONE_MOBILE_HOME:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_PHONE_MOBILE_WORK:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_PHONE_MOBILE_OTHER:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_PHONE_TELEPHONE:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_PHONE_TELEPHONE_HOME:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_PHONE_TELEPHONE_WORK:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_PHONE_TELEPHONE_OTHER:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_PHONE_PAGER:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_PHONE_FAX:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_PHONE_FAX_HOME:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_PHONE_FAX_WORK:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_PHONE_FAX_OTHER:
                    setCategory(ContactFieldKind.PHONE_NUMBER);
                    break;
                case FIELD_CODE_EMAIL:
                    setCategory(ContactFieldKind.EMAIL);
                    break;
                case FIELD_CODE_EMAIL_HOME:
                    setCategory(ContactFieldKind.EMAIL);
                    break;
                case FIELD_CODE_EMAIL_WORK:
                    setCategory(ContactFieldKind.EMAIL);
                    break;
                case FIELD_CODE_EMAIL_OTHER:
                    setCategory(ContactFieldKind.EMAIL);
                    break;
            }
        else
            this.code = FIELD_CODE.FIELD_CODE_NONE;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Copies the API field's values the same way as the other constructor, deriving the category
     * through setCode.
     */
    public ProfileField(IField field){
        setId(field.Id());
        this.name = field.Name();
        this.value = field.Value();
        this.type = field.Type();
        setCode(field.Code());
    }
}
