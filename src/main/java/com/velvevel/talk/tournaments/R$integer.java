/*
 * Holds one int per integer resource name, with package byte 0x7f, type byte 0x0b and a 16-bit
 * entry index, in the same rising, gapped order as the names. Each field's value is the ID, not
 * the configured number; a caller gets the number itself by looking the ID up at runtime, for
 * example with Resources.getInteger. All fields are compile-time constants, so javac inlines them
 * into callers, and changing one here takes effect in a caller only after that caller is
 * recompiled.
 */
package com.velvevel.talk.tournaments;

public final class R$integer {
  /**
   * Entry 0x0000 is the first of this type; abc_config_activityShortDur follows at 0x0001, then
   * the index jumps to 0x0006.
   */
  public static final int abc_config_activityDefaultDur = 0x7f0b0000;

  public static final int abc_config_activityShortDur = 0x7f0b0001;

  public static final int app_bar_elevation_anim_duration = 0x7f0b0006;

  public static final int bottom_sheet_slide_duration = 0x7f0b000c;

  public static final int cancel_button_image_alpha = 0x7f0b000d;

  public static final int config_navAnimTime = 0x7f0b0012;

  public static final int config_tooltipAnimTime = 0x7f0b0013;

  public static final int design_snackbar_text_max_lines = 0x7f0b0019;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f0b001a;

  /**
   * Like the rest, this holds a resource ID; a caller that needs the version number itself has to
   * resolve 0x7f0b0022 through the resource lookup.
   */
  public static final int google_play_services_version = 0x7f0b0022;

  public static final int hide_password_duration = 0x7f0b0023;

  public static final int m3_btn_anim_delay_ms = 0x7f0b0027;

  public static final int m3_btn_anim_duration_ms = 0x7f0b0028;

  public static final int m3_card_anim_delay_ms = 0x7f0b0029;

  public static final int m3_card_anim_duration_ms = 0x7f0b002a;

  public static final int m3_chip_anim_duration = 0x7f0b002b;

  public static final int m3_sys_motion_duration_extra_long1 = 0x7f0b002c;

  public static final int m3_sys_motion_duration_extra_long2 = 0x7f0b002d;

  public static final int m3_sys_motion_duration_extra_long3 = 0x7f0b002e;

  public static final int m3_sys_motion_duration_extra_long4 = 0x7f0b002f;

  public static final int m3_sys_motion_duration_long1 = 0x7f0b0030;

  public static final int m3_sys_motion_duration_long2 = 0x7f0b0031;

  public static final int m3_sys_motion_duration_long3 = 0x7f0b0032;

  public static final int m3_sys_motion_duration_long4 = 0x7f0b0033;

  public static final int m3_sys_motion_duration_medium1 = 0x7f0b0034;

  public static final int m3_sys_motion_duration_medium2 = 0x7f0b0035;

  public static final int m3_sys_motion_duration_medium3 = 0x7f0b0036;

  public static final int m3_sys_motion_duration_medium4 = 0x7f0b0037;

  public static final int m3_sys_motion_duration_short1 = 0x7f0b0038;

  public static final int m3_sys_motion_duration_short2 = 0x7f0b0039;

  public static final int m3_sys_motion_duration_short3 = 0x7f0b003a;

  public static final int m3_sys_motion_duration_short4 = 0x7f0b003b;

  public static final int material_motion_duration_long_1 = 0x7f0b003c;

  public static final int material_motion_duration_long_2 = 0x7f0b003d;

  public static final int material_motion_duration_medium_1 = 0x7f0b003e;

  public static final int material_motion_duration_medium_2 = 0x7f0b003f;

  public static final int material_motion_duration_short_1 = 0x7f0b0040;

  public static final int material_motion_duration_short_2 = 0x7f0b0041;

  public static final int material_motion_path = 0x7f0b0042;

  public static final int mtrl_badge_max_character_count = 0x7f0b0045;

  public static final int mtrl_btn_anim_delay_ms = 0x7f0b0046;

  public static final int mtrl_btn_anim_duration_ms = 0x7f0b0047;

  public static final int mtrl_calendar_header_orientation = 0x7f0b0048;

  public static final int mtrl_calendar_selection_text_lines = 0x7f0b0049;

  public static final int mtrl_calendar_year_selector_span = 0x7f0b004a;

  public static final int mtrl_card_anim_delay_ms = 0x7f0b004b;

  public static final int mtrl_card_anim_duration_ms = 0x7f0b004c;

  public static final int mtrl_chip_anim_duration = 0x7f0b004d;

  public static final int mtrl_switch_thumb_motion_duration = 0x7f0b004e;

  public static final int mtrl_switch_thumb_post_morphing_duration = 0x7f0b004f;

  public static final int mtrl_switch_thumb_pre_morphing_duration = 0x7f0b0050;

  public static final int mtrl_switch_thumb_pressed_duration = 0x7f0b0051;

  public static final int mtrl_switch_thumb_viewport_center_coordinate = 0x7f0b0052;

  public static final int mtrl_switch_thumb_viewport_size = 0x7f0b0053;

  public static final int mtrl_switch_track_viewport_height = 0x7f0b0054;

  public static final int mtrl_switch_track_viewport_width = 0x7f0b0055;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0b0056;

  /**
   * These three IDs are consecutive at 0x0057, 0x0058 and 0x0059. They are resource IDs, not the
   * visibility values on Android's View, so a view's visibility has to be compared with the
   * looked-up integer rather than with these fields.
   */
  public static final int mtrl_view_gone = 0x7f0b0057;

  public static final int mtrl_view_invisible = 0x7f0b0058;

  public static final int mtrl_view_visible = 0x7f0b0059;

  public static final int show_password_duration = 0x7f0b005b;

  /**
   * Last and highest value here, entry 0x005c; show_password_duration just above sits at 0x005b
   * after a skip over 0x005a.
   */
  public static final int status_bar_notification_info_maxnum = 0x7f0b005c;

  /**
   * Private constructor, so the class is only a holder for these static constants.
   */
  private R$integer() {}
}
