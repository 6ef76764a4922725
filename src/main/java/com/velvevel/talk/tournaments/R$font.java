/*
 * Holds six font IDs, each with package byte 0x7f and type byte 0x09, rising with the names and
 * skipping entry 0x0004 between roboto_medium and roboto_regular.
 */
package com.velvevel.talk.tournaments;

public final class R$font {
  public static final int roboto_bold = 0x7f090000;

  public static final int roboto_italic = 0x7f090001;

  public static final int roboto_light = 0x7f090002;

  public static final int roboto_medium = 0x7f090003;

  public static final int roboto_regular = 0x7f090005;

  public static final int roboto_thin = 0x7f090006;

  private R$font() {}
}
