package com.velvevel.talk.utils.multidex;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Installs the secondary dex files (only needed below API 21; a no-op on newer devices).
 */
public class MultiDexInstaller {

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
