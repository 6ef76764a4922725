package com.velvevel.talk.utils;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Phone number text helpers: formatting through libphonenumber (UiUtils), separators and
 * localized digits.
 */
public class PhoneNumberUtils {

    public static String formatNumberForCountry(String phoneNumber, boolean stripPlus, String country) {
        return UiUtils.formatPhoneForRegion(phoneNumber, stripPlus, country);
    }

    public static String formatNumber(String phoneNumber, boolean stripPlus) {
        return UiUtils.formatPhoneInternational(phoneNumber, stripPlus);
    }

    /**
     * The number without spaces, dashes, dots or brackets; digits, '+', '*' and '#' stay.
     */
    public static String removeSeparators(String phoneNumber) {
        return phoneNumber == null ? null : phoneNumber.replaceAll("[^\\d+*#]", "");
    }

    /**
     * The text with its ASCII digits written in the digits of the default locale (e.g. Arabic-Indic).
     */
    public static String localizeDigits(String text) {
        if (text == null) {
            return null;
        }
        char zero = DecimalFormatSymbols.getInstance(Locale.getDefault()).getZeroDigit();
        if (zero == '0') {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c >= '0' && c <= '9' ? (char) (zero + (c - '0')) : c);
        }
        return sb.toString();
    }
}
