/*
 * Declares a final class with no fields, methods or behaviour.
 */
package com.velvevel.talk.utils;

public final class EmptyHolder { }
