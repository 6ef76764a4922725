/*
 * Holds a temp directory path under external storage, computed once at class load.
 */
package com.velvevel.talk.new_arch.business.util;

import android.os.Environment;

public class StorageUtils {
    public static String tempDirectory = Environment.getExternalStorageDirectory() + "/woow/temp";
}
