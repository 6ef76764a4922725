package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IField;
import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;

import java.util.List;
import java.util.UUID;

/**
 * The IField values kept in plain fields. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates and fills them directly. A new field gets a random id and an empty value.
 */
public class FieldImpl implements IField {

    String id = UUID.randomUUID().toString();
    String name = "";
    String value = "";
    FIELD_TYPE type = FIELD_TYPE.FIELD_TYPE_TEXT;
    FIELD_CODE code = FIELD_CODE.FIELD_CODE_NONE;

    public static FieldImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static FieldImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new FieldImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public String Id() {
        return id;
    }

    @Override
    public String Name() {
        return name;
    }

    @Override
    public String Value() {
        return value;
    }

    @Override
    public boolean SetValue(String value) {
        this.value = value;
        return true;
    }

    @Override
    public FIELD_TYPE Type() {
        return type;
    }

    @Override
    public void SetType(FIELD_TYPE type) {
        this.type = type;
    }

    @Override
    public FIELD_CODE Code() {
        return code;
    }

    @Override
    public void SetCode(FIELD_CODE code) {
        this.code = code;
    }

    /**
     * Adds the detail to a card or replaces the one with the same id, and returns its id (a new
     * one when id is empty). An empty value removes the detail, which is how callers delete one.
     */
    static String setDetail(List<FieldImpl> details, String id, String name, String value, FIELD_TYPE type, FIELD_CODE code) {
        FieldImpl field = null;
        for (FieldImpl it : details) {
            if (id != null && id.equals(it.id)) {
                field = it;
            }
        }

        if (field == null) {
            field = new FieldImpl();
            if (id != null && !id.isEmpty()) {
                field.id = id;
            }
            details.add(field);
        }

        field.name = name == null ? "" : name;
        field.value = value == null ? "" : value;
        field.type = type;
        field.code = code;

        if (field.value.isEmpty()) {
            details.remove(field);
        }

        return field.id;
    }
}
