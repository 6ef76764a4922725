/*
 * Thrown when AdConfigManager.getInstance runs before initialize.
 */
package com.velvevel.talk.adsconfig.biz.exceptions;

public class NotInitializedException extends RuntimeException {
}
