package com.torlarex.utillib;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TextHelpers {

    /**
     * Splits the text around matches of the regex provided, returning
     * {@code null} for a null or empty text
     * @param split The text to split
     * @param regex The regex to act as pattern to split
     * @return The array that has been split based on the regex or {@code null} in
     * case the text is null or empty
     */
    public static String[] splitOrNull(String split, String regex) {
        if (TextUtils.isEmpty(split)) return null;
        // split drops trailing empty strings, e.g. "a,b,," with "," gives [a, b]; leading empty
        // strings remain.
        return split.split(regex);
    }

    /**
     * Splits the text around matches of the regex and collects
     * the parts into a set
     * @param split The text to split
     * @param regex Regex used to split
     * @return A new set of the parts of the input, or {@code null} if the text is null or empty
     */
    public static Set<String> splitToSet(String split, String regex) {
        String[] splitList = splitOrNull(split, regex);
        // A non-empty text can still split to nothing, e.g. "," with "," gives an empty array.
        if (splitList == null || splitList.length < 1) return null;

        // Duplicates collapse and the split order is not kept.
        Set<String> set = new HashSet<>(Arrays.asList(splitList));
        if (set.isEmpty()) return null;
        return set;
    }

    /**
     * Simple html compatibility method to handle {@link Html} versions &lt;
     * {@link android.os.Build.VERSION_CODES#N}
     *
     * @param html Html markup text to instruct the framework parser
     * @return Instance of {@link Spanned}, parsed with {@link Html#FROM_HTML_MODE_LEGACY} on
     * {@link android.os.Build.VERSION_CODES#N} and above
     */
    public static Spanned fromHtmlCompat(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY keeps the parsing of the one-argument call used below N.
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Converts the byte array to it's corresponding hex string
     * @param input A byte array of data
     * @return Hex representation of the byte array
     */
    public static String toHexString(byte[] input) {
        StringBuilder builder = new StringBuilder();
        for(byte b : input)
            builder.append(String.format("%02x", b));
        return builder.toString();
    }

    /**
     * Computes the SHA-1 digest of the string's bytes in the platform default charset
     * @param input The string to hash
     * @return The raw SHA-1 digest bytes
     */
    public static byte[] sha1(String input) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
            // getBytes uses the platform default charset, so non-ASCII text may hash differently
            // across devices.
            messageDigest.update(input.getBytes());
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Rethrown unchecked so callers need not catch a checked exception for an algorithm
            // the platform is expected to provide.
            throw new RuntimeException(e);
        }
    }
}
