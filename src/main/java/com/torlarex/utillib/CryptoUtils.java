package com.torlarex.utillib;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils {

    /**
     * Computes the MD5 digest of the string's UTF-8 bytes
     * @param input The string to hash
     * @return The raw digest bytes
     */
    public static byte[] digest(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            return messageDigest.digest(input.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked, as in TextHelpers.sha1.
            throw new RuntimeException(e);
        }
    }

    /**
     * @param bytes the bytes to encode
     * @return lowercase hex, two characters per byte
     */
    public static String encode(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
