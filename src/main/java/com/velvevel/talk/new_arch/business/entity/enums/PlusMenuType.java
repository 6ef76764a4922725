/*
 * Two-value enum, PLUS_MENU and PLUS_MENU_DETAILS, separating two plus-menu states.
 */
package com.velvevel.talk.new_arch.business.entity.enums;

public enum PlusMenuType {
    PLUS_MENU,
    PLUS_MENU_DETAILS
}
