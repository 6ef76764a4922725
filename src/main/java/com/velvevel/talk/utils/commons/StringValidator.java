package com.velvevel.talk.utils.commons;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Validates the e-mail addresses users type in.
 */
public class StringValidator {

    private static final StringValidator INSTANCE = new StringValidator();

    public static StringValidator getInstance() {
        return INSTANCE;
    }

    private StringValidator() {
    }

    public boolean isValid(String input) {
        return !TextUtils.isEmpty(input) && Patterns.EMAIL_ADDRESS.matcher(input.trim()).matches();
    }
}
