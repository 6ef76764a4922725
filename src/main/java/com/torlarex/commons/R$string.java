/*
 * Holds named int constants, one per string, in the same form as the layout constants: static
 * final fields with no behavior, read directly by code that refers to a string by number. The two
 * classes share no state. Their values differ in the second byte, 0x14 here against 0x0d for
 * layouts, so no string constant equals a layout constant.
 */
package com.torlarex.commons;

/**
 * The class is final and its only constructor is private, so it cannot be instantiated or
 * extended, and its fields are used statically.
 */
public final class R$string {
  /**
   * These constants are inlined wherever they are used, so a changed value takes effect in a
   * caller only after that caller is recompiled.
   */
  public static final int abc_action_bar_home_description = 0x7f14004d;
  public static final int abc_action_bar_up_description = 0x7f14004e;
  public static final int abc_action_menu_overflow_description = 0x7f14004f;
  public static final int abc_action_mode_done = 0x7f140050;
  public static final int abc_activity_chooser_view_see_all = 0x7f140051;
  public static final int abc_activitychooserview_choose_application = 0x7f140052;
  public static final int abc_capital_off = 0x7f140053;
  public static final int abc_capital_on = 0x7f140054;
  public static final int abc_menu_alt_shortcut_label = 0x7f140055;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f140056;
  public static final int abc_menu_delete_shortcut_label = 0x7f140057;
  public static final int abc_menu_enter_shortcut_label = 0x7f140058;
  public static final int abc_menu_function_shortcut_label = 0x7f140059;
  public static final int abc_menu_meta_shortcut_label = 0x7f14005a;
  public static final int abc_menu_shift_shortcut_label = 0x7f14005b;
  public static final int abc_menu_space_shortcut_label = 0x7f14005c;
  public static final int abc_menu_sym_shortcut_label = 0x7f14005d;
  public static final int abc_prepend_shortcut_label = 0x7f14005e;
  public static final int abc_search_hint = 0x7f14005f;
  public static final int abc_searchview_description_clear = 0x7f140060;
  public static final int abc_searchview_description_query = 0x7f140061;
  public static final int abc_searchview_description_search = 0x7f140062;
  public static final int abc_searchview_description_submit = 0x7f140063;
  public static final int abc_searchview_description_voice = 0x7f140064;
  public static final int abc_shareactionprovider_share_with = 0x7f140065;
  public static final int abc_shareactionprovider_share_with_application = 0x7f140066;
  public static final int abc_toolbar_collapse_description = 0x7f140067;
  /**
   * Values jump here, from 0x7f140067 to 0x7f140100, and again further down. Gaps are allowed as
   * long as each value stays unique, which every field in this class does.
   */
  public static final int app_name = 0x7f140100;
  public static final int call_notification_answer_action = 0x7f140410;
  public static final int call_notification_answer_video_action = 0x7f140411;
  public static final int call_notification_decline_action = 0x7f140413;
  public static final int call_notification_hang_up_action = 0x7f140414;
  public static final int call_notification_incoming_text = 0x7f140415;
  public static final int call_notification_ongoing_text = 0x7f140416;
  public static final int call_notification_screening_text = 0x7f140417;
  public static final int search_menu_title = 0x7f140b36;
  public static final int status_bar_notification_info_overflow = 0x7f140be8;

  private R$string() {}
}
