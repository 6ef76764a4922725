/*
 * Declares an empty final class that has no members and no behavior at all.
 */
package com.velvevel.talk.activities.settings;

public final class UnusedSettingsMarkerN {
}
