/*
 * A final class with no members, so it holds no state or behavior.
 */
package com.torlarex.avatarslib.widgets.avatarimageload;

public final class AvatarLoadUtils {
}
