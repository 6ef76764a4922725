package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IStreamEncryption;

/**
 * A file stream cipher of a private session. libwoowtalk keeps the session keys, and this build
 * has no copy of that library: the chat engine stand-in (WoowTalkImpl) never enables a session
 * cipher (StreamEncryptionPrivateSessionInit returns false), so data pass through unchanged.
 */
public class StreamEncryptionImpl implements IStreamEncryption {

    public static StreamEncryptionImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static StreamEncryptionImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new StreamEncryptionImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public byte[] Process(byte[] data) {
        return data;
    }

    @Override
    public byte[] ProcessFinal() {
        return new byte[0];
    }
}
