package com.velvevel.talk.pojos.enums;

/**
 * Enum to make the distinction between the stores. To include more, just add a new type into the enum.
 */
public enum AppStore {
    /**
     * Constants carry no codes, so any stored ordinal() depends on this order.
     */
    GOOGLE, // Google Play Store
    AMAZON, // Amazon Store
    SAMSUNG, // Samsung store
    BAIDU // Baidu store
}
