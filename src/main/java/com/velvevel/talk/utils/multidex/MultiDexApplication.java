package com.velvevel.talk.utils.multidex;

import android.app.Application;
import android.content.Context;

/**
 * Base application that sets up multidex support when the base context is attached.
 */
public class MultiDexApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so a base context exists, and before onCreate.
        MultiDexInstaller.install(this);
    }
}
