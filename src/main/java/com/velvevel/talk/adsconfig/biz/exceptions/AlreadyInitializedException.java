/*
 * Thrown when AdConfigManager.initialize runs after a manager already exists.
 */
package com.velvevel.talk.adsconfig.biz.exceptions;

public class AlreadyInitializedException extends RuntimeException {
}
