package com.torlarex.storagelib.prefs.managers;

/**
 * Common base of the preference managers {@link ClearablePrefsManager} and {@link PermanentPrefsManager},
 * each of which encapsulates a set of preference stores
 */
public abstract class PrefsManager {
}
