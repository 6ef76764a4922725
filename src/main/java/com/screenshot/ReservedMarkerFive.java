/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.screenshot;

public final class ReservedMarkerFive {
}
