package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IContactInfo;
import com.velvevel.talk.api.IField;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;

import java.util.ArrayList;

/**
 * A contact card kept in plain fields. libwoowtalk hands these over as native handles, and this
 * build has no copy of that library: the chat engine stand-in (WoowTalkImpl) creates them
 * directly.
 */
public class ContactInfoImpl implements IContactInfo {

    IJid jid;
    final ArrayList<FieldImpl> details = new ArrayList<>();
    private int cursor;

    public static ContactInfoImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static ContactInfoImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new ContactInfoImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public IJid Jid() {
        return jid;
    }

    @Override
    public boolean SetJid(IJid jid) {
        this.jid = jid;
        return true;
    }

    @Override
    public IField FirstDetail() {
        cursor = 0;
        return NextDetail();
    }

    @Override
    public IField NextDetail() {
        return cursor < details.size() ? details.get(cursor++) : null;
    }

    @Override
    public String SetDetail(String id, String name, String value, FIELD_TYPE type, FIELD_CODE code) {
        return FieldImpl.setDetail(details, id, name, value, type, code);
    }
}
