/*
 * Empty final holder type with no members.
 */
package com.velvevel.talk.utils;

public final class UtilityHolder {
}
