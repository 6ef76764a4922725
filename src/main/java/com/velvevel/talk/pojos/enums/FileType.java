package com.velvevel.talk.pojos.enums;

import android.content.Context;

import com.velvevel.talk.R;
import com.velvevel.talk.utils.FormatUtils;

import java.util.ArrayList;

/**
 * Each constant has a fixed int code; callers exchange these codes, not ordinal() values.
 */
public enum FileType {

    NONE(0),
    IMAGE(1),
    VIDEO(2),
    VOICE_MESSAGE(3);

    private int fileType;

    FileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Linear search over values(); returns null for any code not declared, e.g. fromFileType(4).
     */
    public static FileType fromFileType(int fileType) {
        for (FileType val : FileType.values()) {
            if (val.getFileType() == fileType) {
                return val;
            }
        }

        return null;
    }

    /**
     * Returns the codes of every constant except NONE and VOICE_MESSAGE, which is [1, 2] with the
     * current constants.
     */
    public static ArrayList<Integer> getSelectableFileTypes() {
        ArrayList<Integer> result = new ArrayList<>();

        for (FileType fileType : FileType.values()) {
            if (fileType != NONE && fileType != VOICE_MESSAGE) {
                result.add(fileType.getFileType());
            }
        }

        return result;
    }

    /**
     * Only NONE, IMAGE and VIDEO have a case, so any other constant yields null; a null argument
     * throws NullPointerException in the switch.
     */
    public static String getLabel(Context context, FileType fileType) {
        switch (fileType) {
            case NONE:
                return context.getString(R.string.file_type_none);
            case IMAGE:
                return context.getString(R.string.file_type_image);
            case VIDEO:
                return context.getString(R.string.file_type_video);
        }
        return null;
    }

    /**
     * Get the list of None File Types
     */
    public static ArrayList<Integer> getNoneFileTypes() {
        // Always a one-element list holding NONE's code, [0].
        ArrayList<Integer> noneIds = new ArrayList<>();

        noneIds.add(NONE.getFileType());

        return noneIds;
    }

    /**
     * Get, concatenated string of None File Types
     */
    public static String getNoneFileTypesString() {
        // Joins [0] with FormatUtils.joinInts.
        return FormatUtils.joinInts(getNoneFileTypes());
    }

    /**
     * Get the list of None File Types Alternative
     */
    public static ArrayList<Integer> getNoneFileTypesAlt() {
        ArrayList<Integer> noneIds = new ArrayList<>();

        noneIds.add(NONE.getFileType());

        return noneIds;
    }

    /**
     * Get, concatenated string of None File Types Alternative
     */
    public static String getNoneFileTypesAltString() {
        return FormatUtils.joinInts(getNoneFileTypesAlt());
    }

    /**
     * Get the list of All but None file types
     */
    public static ArrayList<Integer> getNonNoneFileTypes() {
        ArrayList<Integer> result = new ArrayList<>();

        for (FileType fileType : FileType.values()) {
            if (fileType != NONE) {
                result.add(fileType.getFileType());
            }
        }

        return result;
    }

    /**
     * Get, concatenated string of All but None file types
     */
    public static String getNonNoneFileTypesString() {
        return FormatUtils.joinInts(getNonNoneFileTypes());
    }

    // Auto-download defaults per network, as the auto-download settings screen shows them.

    public static String getDefaultMobileDataTypes() {
        return getNoneFileTypesString();
    }

    public static String getDefaultWifiTypes() {
        return getNonNoneFileTypesString();
    }

    public static String getDefaultRoamingTypes() {
        return getNoneFileTypesAltString();
    }

    public int getFileType() {
        return fileType;
    }
}
