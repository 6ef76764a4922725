package com.velvevel.talk.api.utils;

/**
 * Utility class to check the compatibility between the API and the device / OS run on it.
 */
public class Compatibility
{

	/**
	 * Android's API level for Lollipop, for use with isCompatible.
	 */
	public static final int LOLLIPOP = 21;

	/**
	 * Returns the API level
	 */
	public static int getApiLevel() {
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * Checks if the API level is compatible with the current device / OS that runs on
	 * 
	 * It doesn't need to validate the input level, it can be any value, including negative ones (it will return true in these cases!)
	 */
	public static boolean isCompatible(int apiLevel) {
		// Any level at or below the running one passes; for example, on level 23,
		// isCompatible(LOLLIPOP) returns true.
		return android.os.Build.VERSION.SDK_INT >= apiLevel;
	}

	/**
	 * Private constructor of the class
	 */
	private Compatibility() {
	}

}
