/*
 * Declares an empty final class with no fields or methods.
 */
package com.socdm.d.adgeneration.video.view;

public final class b {
}
