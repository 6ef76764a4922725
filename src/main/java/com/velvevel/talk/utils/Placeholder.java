/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.velvevel.talk.utils;

public final class Placeholder {
}
