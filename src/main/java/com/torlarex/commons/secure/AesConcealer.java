/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the SHA-256 digest
 * of a text key as a 32-byte AES key. encrypt picks a random IV and puts it, byte-reversed, in
 * front of the ciphertext before Base64 encoding, and decrypt reads that layout back.
 * encryptWithIv uses an IV the caller supplies and returns only the Base64 ciphertext. Cipher
 * failures are logged, passed to the crash listener, and turned into a null result.
 */
package com.torlarex.commons.secure;

import android.text.TextUtils;
import android.util.Base64;

import com.torlarex.pojolib.crashreporter.CrashDispatcher;
import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.logging.Logger;
import com.torlarex.pojolib.logging.Logs;
import com.torlarex.utillib.ByteArrayUtils;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesConcealer {

    /**
     * Left null by the no-arg constructor; both are only passed on to Logs and CrashDispatcher.
     */
    private Logger logger;

    private CrashListener crashReporter;

    public AesConcealer() {
    }

    public AesConcealer(Logger logger, CrashListener crashReporter) {
        this.logger = logger;
        this.crashReporter = crashReporter;
    }

    /**
     * Returns the 32-byte SHA-256 hash of the key's bytes in the platform default charset, or null
     * after reporting if the algorithm is unavailable.
     */
    private byte[] sha256(String key) {
        MessageDigest digest;
        byte[] hash;

        try {
            digest = MessageDigest.getInstance("SHA-256");
            digest.update(key.getBytes());
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            Logs.logError(logger, "Concealer", null, e);
            CrashDispatcher.dispatchCrash(crashReporter, e, null);
            return null;
        }

        return hash;
    }

    /**
     * Decrypts Base64 content whose first 16 bytes are the reversed IV.
     */
    public String decrypt(String key, String content) {
        // An empty or null key or content yields null without touching the cipher.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return null;
        }
        String decrypted = null;

        try {
            byte[] encryptedMixedByteArray = Base64.decode(content, Base64.NO_WRAP);

            // split IV & received encrypted string
            byte[] reversedIv = new byte[16];
            // Input shorter than 16 decoded bytes makes this size negative; the
            // NegativeArraySizeException is caught below, and the result is null.
            byte[] encrypted = new byte[encryptedMixedByteArray.length - 16];

            System.arraycopy(encryptedMixedByteArray, 0, reversedIv, 0, 16);
            // The IV is stored reversed, so it is reversed back in place before use, matching how
            // encrypt writes it.
            ByteArrayUtils.reverse(reversedIv);
            System.arraycopy(encryptedMixedByteArray, 16, encrypted, 0, encrypted.length);

            // hash key
            byte[] k = sha256(key);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            SecretKeySpec keySpec = new SecretKeySpec(k, "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(reversedIv));
            byte[] bytes = cipher.doFinal(encrypted);

            decrypted = new String(bytes, Charset.forName("UTF-8"));
        } catch (NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | InvalidKeyException | NegativeArraySizeException | IllegalArgumentException e) {
            Logs.logError(logger, "Concealer", null, e);
            CrashDispatcher.dispatchCrash(crashReporter, e, null);
        }

        return decrypted;
    }

    /**
     * Encrypts content with the given 16-byte IV; the result holds only the Base64 ciphertext, so
     * the caller must keep the IV to decrypt it.
     */
    public String encryptWithIv(String key, final byte[] iv, String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return null;
        }
        String encrypted = null;

        // The IV checks throw IllegalArgumentException to the caller instead of returning null,
        // and they run only after the empty-input check.
        if (iv == null) {
            throw new IllegalArgumentException("Predefined param is null");
        }

        if (iv.length != 16) {
            throw new IllegalArgumentException("Predefined param doesn't have the correct length");
        }

        try {
            byte[] keyBytes = sha256(key);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            // Content is encoded as UTF-8, matching the UTF-8 decoding in decrypt.
            byte[] bytes = cipher.doFinal(content.getBytes(Charset.forName("UTF-8")));
            encrypted = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            Logs.logError(logger, "Concealer", null, e);
            CrashDispatcher.dispatchCrash(crashReporter, e, null);
        }

        return encrypted;
    }

    /**
     * Encrypts with a random IV and returns Base64 of the reversed IV followed by the ciphertext.
     */
    public String encrypt(String key, String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return null;
        }
        String encryptedMixedBase64 = null;

        try {
            // hash key
            byte[] keyBytes = sha256(key);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            // Passing only a SecureRandom lets the CBC cipher generate its own random 16-byte IV,
            // which getIV reads back after encryption.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new SecureRandom());
            byte[] bytes = cipher.doFinal(content.getBytes(Charset.forName("UTF-8")));

            int encryptedLength = bytes.length;
            byte[] iv = cipher.getIV();
            int ivLength = iv.length;

            ByteArrayUtils.reverse(iv);

            // Example: 2-byte content pads to one 16-byte block, so the array is 16 + 16 = 32
            // bytes and the Base64 text is 44 characters.
            byte[] encryptedMixedByteArray = new byte[ivLength + encryptedLength];
            System.arraycopy(iv, 0, encryptedMixedByteArray, 0, ivLength);
            System.arraycopy(bytes, 0, encryptedMixedByteArray, ivLength, encryptedLength);

            encryptedMixedBase64 = Base64.encodeToString(encryptedMixedByteArray, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
            Logs.logError(logger, "Concealer", null, e);
            CrashDispatcher.dispatchCrash(crashReporter, e, null);
        }

        return encryptedMixedBase64;
    }

    public void setCrashReporter(CrashListener crashReporter) {
        this.crashReporter = crashReporter;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

}
