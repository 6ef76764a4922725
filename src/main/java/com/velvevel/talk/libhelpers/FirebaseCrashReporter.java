/*
 * Forwards crash reports to Firebase Crashlytics, logging the description first so that it is
 * recorded before the exception.
 */
package com.velvevel.talk.libhelpers;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.torlarex.pojolib.crashreporter.CrashListener;

public class FirebaseCrashReporter implements CrashListener {
    @Override
    public void onCrash(Throwable throwable, String description) {
        // TextUtils.isEmpty skips both null and empty descriptions.
        if (!TextUtils.isEmpty(description)) {
            FirebaseCrashlytics.getInstance().log(description);
        }

        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
