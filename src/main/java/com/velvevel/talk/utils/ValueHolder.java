/*
 * Declares an empty abstract generic type, usable only through subclasses.
 */
package com.velvevel.talk.utils;

public abstract class ValueHolder<T> { }
