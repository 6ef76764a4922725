package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IArchiver;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.io.IOException;

/**
 * Password-protected archives are written by libwoowtalk, and this build has no copy of that
 * library: the chat engine stand-in (WoowTalkImpl) hands out this archiver, which writes them with
 * zip4j (each file added encrypted with the given password).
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
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        try (ZipFile archive = new ZipFile(archivePath, password.toCharArray())) {
            archive.addFile(new File(filePath), parameters);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
