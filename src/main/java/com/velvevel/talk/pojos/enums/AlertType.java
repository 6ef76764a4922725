/*
 * Alert kinds with integer codes (VIBRATE 0, SOUND 1, LIGHT 2, NONE 3), with lookup from a code,
 * display labels and several lists of codes. The selectable, enabled, active, visible and option
 * lists are all built the same way: every code except NONE, in declaration order. Each String
 * variant joins its list through FormatUtils.joinInts.
 */
package com.velvevel.talk.pojos.enums;

import android.content.Context;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.FormatUtils;

import java.util.ArrayList;

public enum AlertType {

    VIBRATE(0),
    SOUND(1),
    LIGHT(2),
    NONE(3);

    private int fileType;

    AlertType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Scans values() in order; an unmatched code such as 7 returns null, not NONE.
     */
    public static AlertType fromAlertType(int fileType) {
        for (AlertType val : AlertType.values()) {
            if (val.getFileType() == fileType) {
                return val;
            }
        }

        return null;
    }

    /**
     * Skipping NONE gives [0, 1, 2] in a new list on each call, so callers may change it freely.
     */
    public static ArrayList<Integer> getSelectableIds() {
        ArrayList<Integer> result = new ArrayList<>();

        for (AlertType AlertType : AlertType.values()) {
            if (AlertType != NONE) {
                result.add(AlertType.getFileType());
            }
        }

        return result;
    }

    /**
     * Returns the same [0, 1, 2] as getSelectableIds.
     */
    public static ArrayList<Integer> getEnabledIds() {
        ArrayList<Integer> result = new ArrayList<>();

        for (AlertType alertType : AlertType.values()) {
            if (alertType != NONE) {
                result.add(alertType.getFileType());
            }
        }

        return result;
    }

    public static String getEnabledIdsString() {
        return FormatUtils.joinInts(getEnabledIds());
    }

    public static ArrayList<Integer> getActiveIds() {
        ArrayList<Integer> result = new ArrayList<>();

        for (AlertType alertType : AlertType.values()) {
            if (alertType != NONE) {
                result.add(alertType.getFileType());
            }
        }

        return result;
    }

    public static String getActiveIdsString() {
        return FormatUtils.joinInts(getActiveIds());
    }

    public static ArrayList<Integer> getVisibleIds() {
        ArrayList<Integer> result = new ArrayList<>();

        for (AlertType alertType : AlertType.values()) {
            if (alertType != NONE) {
                result.add(alertType.getFileType());
            }
        }

        return result;
    }

    public static String getVisibleIdsString() {
        return FormatUtils.joinInts(getVisibleIds());
    }

    public static ArrayList<Integer> getOptionIds() {
        ArrayList<Integer> result = new ArrayList<>();

        for (AlertType alertType : AlertType.values()) {
            if (alertType != NONE) {
                result.add(alertType.getFileType());
            }
        }

        return result;
    }

    public static String getOptionIdsString() {
        return FormatUtils.joinInts(getOptionIds());
    }

    /**
     * alertType must be non-null, because switching on a null enum throws NullPointerException.
     * Every constant has its own case and string resource, so the trailing null is reached only if
     * a constant is added without a case.
     */
    public static String getLabel(Context context, AlertType alertType) {
        switch (alertType) {
            case NONE:
                return context.getString(R.string.alert_none);
            case VIBRATE:
                return context.getString(R.string.alert_vibrate);
            case SOUND:
                return context.getString(R.string.alert_sound);
            case LIGHT:
                return context.getString(R.string.alert_light);
        }
        return null;
    }

    /**
     * getFileType and getValue return the same code, and fromAlertType matches on it.
     */
    public int getFileType() {
        return fileType;
    }

    public int getValue() {
        return fileType;
    }
}
