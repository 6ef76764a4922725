/*
 * Names the two account actions: logging in and cashing out.
 */
package com.velvevel.talk.pojos.enums;

public enum AccountAction {
    LOGIN,
    CASHOUT
}
