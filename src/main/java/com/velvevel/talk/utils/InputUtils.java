/*
 * Helpers for input screens: applying a background drawable with padding in dp, and checking
 * names, generic input and phone numbers. Name checks run in two steps. validateWithToast rejects
 * null or blank text, and validateUsername checks the characters and the first letter. Each step
 * can show a toast from a string resource on failure. The other methods forward to
 * StringValidator, PhoneNumberInfo or the padding helpers.
 */
package com.velvevel.talk.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.webservice.PhoneNumberInfo;
import com.velvevel.talk.utils.commons.StringValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputUtils {

    /**
     * Fixed padding in dp (left 10, top 7, right 10, bottom 13), converted to pixels by
     * PermissionUtils.dpToPx.
     */
    public static void setPaddedBackground(Context context, View view, int drawable) {
        int p5 = 13;
        int p3 = 7;
        int p4 = 10;
        int p2 = 10;

        int p5t = PermissionUtils.dpToPx(context, p5);
        int p3t = PermissionUtils.dpToPx(context, p3);
        int p4t = PermissionUtils.dpToPx(context, p4);
        int p2t = PermissionUtils.dpToPx(context, p2);

        // The background is set first because a drawable with its own padding can replace the
        // view's padding; setting the padding afterwards keeps these values.
        view.setBackgroundResource(drawable);
        view.setPadding(p2t, p3t, p4t, p5t);
    }

    /**
     * Like setPaddedBackground, but the caller supplies left (p2) and right (p4) in dp; top and
     * bottom stay 7 and 13.
     */
    public static void setPaddedBackgroundCustom(Context context, View view, int drawable,
                                                 int p2, int p4) {
        int p5 = 13;
        int p3 = 7;

        int p5t = PermissionUtils.dpToPx(context, p5);
        int p3t = PermissionUtils.dpToPx(context, p3);
        int p4t = PermissionUtils.dpToPx(context, p4);
        int p2t = PermissionUtils.dpToPx(context, p2);

        view.setBackgroundResource(drawable);
        view.setPadding(p2t, p3t, p4t, p5t);
    }

    public static boolean isValidInput(String input) {
        return StringValidator.getInstance().isValid(input);
    }

    public static boolean validateWithToast(String userDisplayName, Context context, boolean showError) {

        // Null, empty or whitespace-only names fail with the empty-name toast; other names go on
        // to validateUsername.
        if ((userDisplayName == null) || (userDisplayName.trim().length() == 0)) {
            if (showError) {
                Toast.makeText(context, context.getString(R.string.free_sms_input_user_names_pledge_empty_error), Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        return validateUsername(userDisplayName, context, showError);
    }

    /**
     * The name must be non-null, which validateWithToast ensures. The regex only decides whether
     * the character loop runs: names made only of ASCII letters and digits skip it. The loop
     * accepts any Unicode letter or digit plus '!', space, '-' and apostrophe, so "Anne-Marie"
     * passes and "a_b" fails on '_'.
     */
    public static boolean validateUsername(String userDisplayName, Context context, boolean showError) {
        Pattern regexPattern = Pattern.compile("[^a-zA-Z0-9]");
        Matcher regMatcher = regexPattern.matcher(userDisplayName);

        if (regMatcher.find()) {

            for (int i = 0; i < userDisplayName.length(); i++) {
                if (!Character.isLetter(userDisplayName.charAt(i)) && !Character.isDigit(userDisplayName.charAt(i)) &&
                        userDisplayName.charAt(i) != '!' && userDisplayName.charAt(i) != ' ' && userDisplayName.charAt(i) != '-' && userDisplayName.charAt(i) != '\'') {
                    if (showError) {
                        Toast.makeText(context, context.getString(R.string.free_sms_input_user_names_pledge_format_invalid_error), Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            }
        }

        // The first character must be a letter even when every character is allowed, so "9Lives"
        // fails here. An empty string returns true.
        if ((userDisplayName != null) && (userDisplayName.length() > 0) && !(Character.isLetter(userDisplayName.charAt(0)))) {
            if (showError) {
                Toast.makeText(context, context.getString(R.string.free_sms_input_user_pledge_names_check_to_begin_invalid_error), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Wraps the number in PhoneNumberInfo and uses its legacy validity check with the given
     * context.
     */
    public static boolean isAllowedByValidator(Context context, String number) {
        PhoneNumberInfo pni = new PhoneNumberInfo(number.toString());
        return pni.isValidNumberLegacy(context);
    }

    /**
     * Runs the same StringValidator check as isValidInput; nothing here is specific to email
     * addresses.
     */
    public static boolean isValidEmail(String input) {
        return isValidInput(input);
    }

    /**
     * A contact name must not be empty and must follow the user name rules.
     */
    public static boolean isValidContactName(String name, Context context, boolean showError) {
        return validateWithToast(name, context, showError);
    }

    /**
     * Same rules as isValidContactName.
     */
    public static boolean isValidAddressbookName(String name, Context context, boolean showError) {
        return validateWithToast(name, context, showError);
    }

    public static void setBackgroundWithPadding(Context context, View view, int drawable, int p2, int p4) {
        setPaddedBackgroundCustom(context, view, drawable, p2, p4);
    }
}
