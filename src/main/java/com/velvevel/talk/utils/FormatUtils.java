package com.velvevel.talk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.torlarex.pojolib.backendapi.account.Birthday;
import com.torlarex.storagelib.AppStorage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Any static methods that are used to solve general issues around the app.
 */
public class FormatUtils {

    /**
     * Only the first character left after spaces are removed decides the result. U+0600 to U+06FF
     * is the Arabic block.
     */
    public static boolean isArabicText(String firstName) {

        if (TextUtils.isEmpty(firstName)) {
            return false;
        } else {
            firstName = firstName.trim().replaceAll(" ", "");
            if (firstName.length() > 0) {
                int codePoint = firstName.codePointAt(0);
                return codePoint >= 0x0600 && codePoint <= 0x06FF;
            } else {
                return false;
            }
        }
    }

    /**
     * Creates an int list based on the input string. A commas "," is used as a delimiter to split the individual numbers
     *
     * @param sessionStringList The string containing the numbers
     * @return the int list with all the numbers
     */
    public static List<Integer> parseIntList(String sessionStringList) {
        // StringTokenizer skips empty tokens, so "1,,2" gives [1, 2]. Tokens are not trimmed, so
        // "1, 2" throws NumberFormatException.
        StringTokenizer st = new StringTokenizer(sessionStringList, ",");
        List<Integer> list = new ArrayList<Integer>();
        while (st.hasMoreTokens()) {
            String val = st.nextToken();
            list.add(Integer.parseInt(val));
        }
        return list;
    }

    /**
     * Make sure some symbols such as "@" and "." can be line-breakable.
     *
     * @param str The string to add breaking opportunities
     * @return The input string with added breaking opportunities
     */
    public static String addBreakOpportunities(String str) {
        if (TextUtils.isEmpty(str)) return str;

        str = str.replace("@", "@" + '\u200B');
        str = str.replace(".", "." + '\u200B');
        return str;
    }

    public static String capitalizeFirst(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        // The rest is lowercased, so "mcKAY" becomes "Mckay". Both case changes follow the default
        // locale's rules.
        return s.substring(0, 1).toUpperCase(Locale.getDefault()) + s.substring(1).toLowerCase(Locale.getDefault());
    }

    public static String join2(Collection<String> s, String delimiter) {
        StringBuilder builder = new StringBuilder();

        if (s.isEmpty()) {
            return builder.toString();
        }

        Iterator<String> iter = s.iterator();
        String first = "";

        while (iter.hasNext()) {
            // The delimiter goes before every element but the first, so a single element comes
            // back without any delimiter.
            builder.append(first).append(iter.next());
            first = delimiter;
        }

        return builder.toString();
    }

    public static String wrapLtr(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }

        // U+202A opens a left-to-right embedding and U+202C closes it, so the text keeps its order
        // inside right-to-left surroundings.
        String temp = "\u202A" + s + "\u202C";

        return temp;
    }

    public static String wrapRtl(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }

        // U+202B opens a right-to-left embedding and U+202C closes it, so digits keep their own
        // order inside the right-to-left run.
        String temp = "\u202B" + s + "\u202C";

        return temp;
    }

    public static String getSimCountry(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only null falls back to the locale; an empty ISO code is returned as is. The SIM code
        // and the locale country may differ in letter case.
        if (telephonyManager != null && telephonyManager.getSimCountryIso() != null) {
            return telephonyManager.getSimCountryIso();
        } else {
            return Locale.getDefault().getCountry();
        }
    }

    public static String getSimCountryOrNull(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null, not an empty string, when the SIM gives no country.
        if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.getSimCountryIso())) {
            return telephonyManager.getSimCountryIso();
        } else {
            return null;
        }
    }

    public static String getDefaultLanguage(Context context) {
        // Without a context the language falls back to "en".
        if (context == null) {
            return "en";
        }
        return context.getResources().getString(R.string.preferred_lang);
    }

    public static String normalizePhoneNumber(Context context, String phoneNumber) {
        // "00" is tested before "011", so "0011..." becomes "+11..." and the second check no
        // longer matches.
        if (phoneNumber.startsWith("00")) {
            phoneNumber = phoneNumber.replaceFirst("00", "+");
        }

        if (phoneNumber.startsWith("011")) {
            phoneNumber = phoneNumber.replaceFirst("011", "+");
        }

        // Numbers without "+" get a country prefix: the one stored from the profile when set,
        // otherwise the SIM or locale country code. An empty number is returned unchanged.
        if (!phoneNumber.equals("")) {
            if (!phoneNumber.startsWith("+")) {
                if (!AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("default_country_prefix_from_profile", "").equals("")) {
                    phoneNumber = PhoneNumberUtils.formatNumberForCountry("+" + AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("default_country_prefix_from_profile", "") + phoneNumber, false, AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("default_country_prefix_from_profile", ""));
                } else {
                    phoneNumber = PhoneNumberUtils.formatNumberForCountry("+" + getCountryCodeId(context) + phoneNumber, false, getSimCountry(context));
                }
            }
        }
        return phoneNumber;
    }

    public static String buildName(String firstName, String LastName, String phoneNumber) {

        StringBuilder nameBuilder = new StringBuilder("");
        if (!TextUtils.isEmpty(firstName)) {
            // With only a first name the result keeps a trailing space. The phone number is used
            // only when both names are empty.
            nameBuilder.append(firstName + " ");
        }
        if (!TextUtils.isEmpty(LastName)) {
            nameBuilder.append(LastName);
        }
        if (nameBuilder.length() == 0) {
            nameBuilder.append(phoneNumber);
        }
        return nameBuilder.toString();
    }

    /**
     * 'Safe' method to parse a given string into a integer. The normal {@link Integer#parseInt(String)} is unsafe because it can throw an exception.
     *
     * @param number The string to parse.
     * @return The integer or 0 if no integer was found.
     */
    public static int parseIntSafe(String number) {

        // Overflow and non-numeric text both give 0, e.g. "3000000000" or "12a". Spaces are not
        // trimmed, so " 5" also gives 0.
        if (number != null && !"".equalsIgnoreCase(number)) {
            try {
                return Integer.parseInt(number);
            } catch (NumberFormatException ignore) {
                return 0;
            }
        }

        return 0;
    }

    /**
     * Gets the country code Id for the country currently inserted in the SIM card.
     * If the country cannot be found, defaults to the locale country.
     *
     * @param context The context
     * @return The country code Id
     */
    private static Integer getCountryCodeId(Context context) {

        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // Here an empty ISO code is treated like a missing one and falls back to the locale
        // country.
        if(telephonyManager != null && telephonyManager.getSimCountryIso()!=null && !telephonyManager.getSimCountryIso().equals("")){
            return WoowApplication.getInstance().getPhoneNumberUtil().getCountryCodeForRegion(telephonyManager.getSimCountryIso().toUpperCase(Locale.ROOT));
        }else{
            return  WoowApplication.getInstance().getPhoneNumberUtil().getCountryCodeForRegion(Locale.getDefault().getCountry());
        }
    }

    /**
     * Formats the number of seconds as 00:00
     *
     * @param secondsToFormat The formatted seconds
     * @return The formatted seconds
     */
    public static String formatSeconds(int secondsToFormat) {
        // The cleared UTC calendar starts at 00:00:00, so the added seconds show directly. Hours
        // are dropped: 3661 seconds gives "01:01".
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.add(Calendar.SECOND, secondsToFormat);
        DateFormat dateFormat = new SimpleDateFormat("mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Converts a hex encoded string to a string.
     *
     * @param hex the hex encoded string to decode
     * @return the string representation.
     */
    public static String hexToString(String hex) {
        StringBuilder sb = new StringBuilder();

        // Each pair of hex digits becomes one char from 0 to 255, e.g. "41" gives 'A'. An odd
        // length makes the last substring run past the end and throw.
        for (int i = 0; i < hex.length(); i += 2) {

            // grab the hex in pairs
            String output = hex.substring(i, (i + 2));

            // convert hex to decimal
            int decimal = Integer.parseInt(output, 16);

            // convert the decimal to character
            sb.append((char) decimal);
        }

        return sb.toString();
    }

    public static String joinInts(List<Integer> ints) {
        StringBuilder builder = new StringBuilder();
        String first = "";
        // The comma goes before every element but the first. [1, 2, 3] gives "1,2,3", the form
        // parseIntList reads back. An empty list gives "".
        for (Integer i : ints) {
            builder.append(first).append(i);
            first = ",";
        }
        return builder.toString();
    }

    /**
     * Checks if a given string is a phone number. The string can't contain any alphabetic characters, like the letters
     * of the alphabet or any other symbols.
     *
     * @param phoneNumberInString The string.
     * @return true if the string only contains numbers, false otherwise.
     */
    public static boolean isPhoneNumber(String phoneNumberInString) {
        // Spaces, parentheses and hyphens are removed before matching, so "+1 (555) 123-4567"
        // matches. Dots, letters or an empty string make it fail.
        Pattern phonePattern = Pattern.compile("^\\+?\\d+$");
        phoneNumberInString = phoneNumberInString.replaceAll("\\s+", "");
        phoneNumberInString = phoneNumberInString.replaceAll("[()]", "");
        phoneNumberInString = phoneNumberInString.replaceAll("-", "");
        Matcher matcherPhone = phonePattern.matcher(phoneNumberInString);
        return matcherPhone.matches();
    }

    public static String formatClock(long millis) {

        // Localizing the digit 0 and testing it for an Arabic code point tells whether the current
        // locale writes Arabic-Indic digits. Only then is the result wrapped in a right-to-left
        // override.
        if (isArabicText(PhoneNumberUtils.localizeDigits(String.valueOf(0)))) {
            // Minutes are not capped at 60. For example, 3,725,000 ms gives 62 minutes and 3,725 -
            // 3,720 = 5 seconds, so "62:05".
            return wrapRtl(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millis),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
            ));
        }

        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    public static String formatHms(long millis) {

        if (isArabicText(PhoneNumberUtils.localizeDigits(String.valueOf(0)))) {
            // Minutes and seconds are each the remainder after the larger unit. For example,
            // 3,725,000 ms gives "01h:02m:05s".
            return wrapRtl(String.format("%02dh:%02dm:%02ds",
                    TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
            ));
        }

        return String.format("%02dh:%02dm:%02ds",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    /**
     * Returns the duration as minutes and seconds if it is below 1 hour, and as hours, minutes and seconds above that.
     * @param millis The duration in milis
     * @return Duration in the format 00m:00s or 00h:00m:00s in string
     */

    public static String formatDuration(long millis) {

        // The threshold is one full hour. 3,599,999 ms still goes to formatMinSec as "59m:59s",
        // while 3,600,000 ms gives "01h:00m:00s".
        if (TimeUnit.MILLISECONDS.toHours(millis) > 0) {
            return formatHms(millis);
        } else {
            return formatMinSec(millis);
        }

    }

    public static String formatMinSec(long millis) {

        if (isArabicText(PhoneNumberUtils.localizeDigits(String.valueOf(0)))) {
            return wrapRtl(String.format("%02dm:%02ds",
                    TimeUnit.MILLISECONDS.toMinutes(millis),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
            ));
        }

        return String.format("%02dm:%02ds",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );

    }


    /**
     * Returns a string of the date in format MMM dd, or MMM dd, yyyy if the year is set.
     *
     * @param birthday Date with day, month and an optional year (0 when not set).
     * @return birthday in the formatted string.
     */
    public static String formatBirthday(Birthday birthday) {

        String formattedBirthdayString = "";

        if (birthday != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, birthday.getDay());
            // Birthday months are 1-based and Calendar months 0-based, so month 3 maps to
            // Calendar.MARCH (2).
            calendar.set(Calendar.MONTH, birthday.getMonth() - 1);
            DateFormat sdfMonthDay;

            // Year 0 means the year is unknown. 1900 fills the calendar so a date can be built,
            // and the pattern then leaves the year out.
            if (birthday.getYear() == 0) {
                calendar.set(Calendar.YEAR, 1900);
                sdfMonthDay = new SimpleDateFormat("MMM dd");
            } else {
                calendar.set(Calendar.YEAR, birthday.getYear());
                sdfMonthDay = new SimpleDateFormat("MMM dd, yyyy");
            }

            formattedBirthdayString = sdfMonthDay.format(calendar.getTime());
        }

        return formattedBirthdayString;
    }


    public static String normalizeNumberWithCountry(String number) {
        String normalized = PhoneNumberUtils.removeSeparators(number);
        // Separators are removed first so the "00" and "011" checks see the leading digits. For
        // example, "00 30 21" becomes "+3021".
        if (normalized.startsWith("00")) {
            normalized = normalized.replaceFirst("00", "+");
        }

        if (normalized.startsWith("011")) {
            normalized = normalized.replaceFirst("011", "+");
        }

        if (!normalized.equals("")) {
            // A country prefix is added only when no known country matches the number. A
            // TalkException while reading the profile leaves the number without one.
            if (CountryRepository.getInstance().findCountryByPhone(normalized) == null) {
                try {
                    String countryCode = AppContainer.getInstance().getUserSession().getProfile().getCountry();
                    if (countryCode != null && CountryRepository.getInstance().getCountry(countryCode) != null) {
                        normalized = "+" + CountryRepository.getInstance().getCountry(countryCode).getParentPrefix() + normalized;
                    }
                } catch (TalkException e) {
                    e.printStackTrace();
                }
            }
        }

        return PhoneNumberUtils.removeSeparators(PhoneNumberUtils.formatNumber(normalized, false));
    }

    public static String normalizeNumber(Context context, String phoneNumber) {
        if (phoneNumber.startsWith("00")) {
            phoneNumber = phoneNumber.replaceFirst("00", "+");
        }

        if (phoneNumber.startsWith("011")) {
            phoneNumber = phoneNumber.replaceFirst("011", "+");
        }

        if (!phoneNumber.equals("")) {
            if (!phoneNumber.startsWith("+")) {
                // If no prefix is stored, this puts just "+" before the digits.
                phoneNumber = "+" + AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("default_country_prefix_from_profile", "") + phoneNumber;
            }
        }

        return PhoneNumberUtils.removeSeparators(PhoneNumberUtils.formatNumberForCountry(phoneNumber, false, AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("default_country_prefix_from_profile", "")));
    }

    public static String repeatChar(char c, int n) {
        String s;
        // n must not be negative, or the array allocation throws.
        char[] chars = new char[n];
        for (int i = n - 1; i >= 0; i--)
            chars[i] = c;
        s = new String(chars);
        return s;
    }

    /**
     * Repeats a string the given number of times.
     */
    public static String repeatString(String s, int repeat) {

        // A null string stays null and a count of zero or less gives "". Both are checked before
        // the length is read.
        if (s == null) {

            return null;
        } else if (repeat <= 0) {

            return "";
        }

        final int inputLength = s.length();
        if (repeat == 1 || inputLength == 0) {

            // The single-char case in the switch below is reached only when repeat exceeds
            // PAD_LIMIT, because smaller counts return here.
            return s;
        } else if (inputLength == 1 && repeat <= PAD_LIMIT) {

            return repeatChar(s.charAt(0), repeat);
        }

        final int outputLength = inputLength * repeat;
        switch (inputLength) {

            case 1:

                final char ch = s.charAt(0);
                final char[] outputOne = new char[outputLength];

                for (int i = repeat - 1; i >= 0; i--)
                    outputOne[i] = ch;

                return new String(outputOne);

            case 2:

                final char ch0 = s.charAt(0);
                final char ch1 = s.charAt(1);
                final char[] outputTwo = new char[outputLength];

                // Fills pairs from the end. For repeat 3, i runs 4, 2, 0, writing indexes 4-5, 2-3
                // and 0-1.
                for (int i = repeat * 2 - 2; i >= 0; i--, i--) {

                    outputTwo[i] = ch0;
                    outputTwo[i + 1] = ch1;
                }

                return new String(outputTwo);
        }

        final StringBuilder buf = new StringBuilder(outputLength);

        for (int i = 0; i < repeat; i++)
            buf.append(s);

        return buf.toString();
    }

    private static final int PAD_LIMIT = 8192;

    /**
     * Replaces the spaces with non breaking spaces.
     */
    public static String replaceSpacesWithNbsp(String str) {
        if (TextUtils.isEmpty(str)) return str;

        // U+00A0 keeps neighbouring words on one line. Only the plain space is replaced; tabs and
        // other whitespace stay.
        return str.replaceAll(" ", "\u00A0");
    }

    /** Splits on the separator taken literally (not as a regex); null gives an empty array. */
    public static String[] split(String text, String separator) {
        if (text == null) {
            return new String[0];
        }
        return text.split(java.util.regex.Pattern.quote(separator), -1);
    }
}
