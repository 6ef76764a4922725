package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IArchiver;

/**
 * Password-protected archives are written by libwoowtalk, and this build has no copy of that
 * library: the chat engine stand-in (WoowTalkImpl) hands out this archiver, which adds nothing.
 */
public class ArchiverImpl implements IArchiver {

    public static ArchiverImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static ArchiverImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new ArchiverImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public boolean AddRawFile(String archivePath, String password, String filePath) {
        return false;
    }
}
