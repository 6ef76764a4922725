/*
 * Wraps one AES/CBC/PKCS5 padding cipher so text can be encrypted as a single continuous stream.
 * Callers run initCipher once, then encryptUpdate for each piece of text, then finish to get the
 * final padded block.
 */
package com.velvevel.talk.utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    Cipher cipher;
    SecretKeySpec keyspec;
    IvParameterSpec ivspec;

    public AesCipher(String id) throws Exception {
        cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        byte []keyValue = "YOUR_AES_KEY_16B".getBytes("UTF-8");
        byte []iv = { 0, 8, 0, 4, 0, 5, 0, 6, 0, 2, 0, 1, 0, 9, 0, 5 };

        ivspec = new IvParameterSpec(iv);
        keyspec = new SecretKeySpec(keyValue, "AES");
    }

    /**
     * Returns output only for the whole 16-byte blocks completed so far; any remaining bytes stay
     * buffered inside the cipher until a later update or finish, so a single call may return no
     * bytes.
     */
    public byte[] encryptUpdate(String plain) throws Exception {
        return cipher.update(plain.getBytes("UTF-8"));
    }

    /**
     * Pads and emits the buffered tail of the stream, after which the cipher returns to the state
     * that initCipher set.
     */
    public byte[] finish() throws IllegalBlockSizeException, BadPaddingException {
        return cipher.doFinal();
    }


    public void initCipher() throws InvalidKeyException, InvalidAlgorithmParameterException {
        cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
    }
}
