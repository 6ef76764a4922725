/*
 * Holds named int constants, one per layout, and nothing else; other code reads them statically to
 * refer to a layout by number instead of by name. There is no shared state and no call order to
 * keep, since every member is a static final field whose value is a constant expression.
 */
package com.torlarex.commons;

/**
 * Being final with a private constructor, the class cannot be subclassed or instantiated and
 * serves only as a namespace for its constants.
 */
public final class R$layout {
  /**
   * Each value is a compile-time constant, so any class that uses it copies the number into its
   * own bytecode. Changing a value here has no effect on those classes until they are recompiled
   * as well.
   */
  public static final int abc_action_bar_title_item = 0x7f0d001a;
  public static final int abc_action_bar_up_container = 0x7f0d001b;
  public static final int abc_action_menu_item_layout = 0x7f0d001c;
  public static final int abc_action_menu_layout = 0x7f0d001d;
  public static final int abc_action_mode_bar = 0x7f0d001e;
  public static final int abc_action_mode_close_item_material = 0x7f0d001f;
  public static final int abc_activity_chooser_view = 0x7f0d0020;
  public static final int abc_activity_chooser_view_list_item = 0x7f0d0021;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0d0022;
  public static final int abc_alert_dialog_material = 0x7f0d0023;
  public static final int abc_alert_dialog_title_material = 0x7f0d0024;
  public static final int abc_cascading_menu_item_layout = 0x7f0d0025;
  public static final int abc_dialog_title_material = 0x7f0d0026;
  public static final int abc_expanded_menu_layout = 0x7f0d0027;
  public static final int abc_list_menu_item_checkbox = 0x7f0d0028;
  public static final int abc_list_menu_item_icon = 0x7f0d0029;
  public static final int abc_list_menu_item_layout = 0x7f0d002a;
  public static final int abc_list_menu_item_radio = 0x7f0d002b;
  public static final int abc_popup_menu_header_item_layout = 0x7f0d002c;
  public static final int abc_popup_menu_item_layout = 0x7f0d002d;
  public static final int abc_screen_content_include = 0x7f0d002e;
  public static final int abc_screen_simple = 0x7f0d002f;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0030;
  public static final int abc_screen_toolbar = 0x7f0d0031;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0032;
  public static final int abc_search_view = 0x7f0d0033;
  public static final int abc_select_dialog_material = 0x7f0d0034;
  public static final int abc_tooltip = 0x7f0d0035;
  /**
   * Values need not be contiguous: this one jumps from 0x7f0d0035 to 0x7f0d00ea. Even so, every
   * constant in the class is distinct, and the values rise in the order the fields are listed.
   */
  public static final int custom_dialog = 0x7f0d00ea;
  public static final int notification_action = 0x7f0d01e5;
  public static final int notification_action_tombstone = 0x7f0d01e6;
  public static final int notification_template_custom_big = 0x7f0d01ed;
  public static final int notification_template_icon_group = 0x7f0d01ee;
  public static final int notification_template_part_chronometer = 0x7f0d01f2;
  public static final int notification_template_part_time = 0x7f0d01f3;
  public static final int select_dialog_item_material = 0x7f0d0295;
  public static final int select_dialog_multichoice_material = 0x7f0d0296;
  public static final int select_dialog_singlechoice_material = 0x7f0d0297;
  public static final int support_simple_spinner_dropdown_item = 0x7f0d029e;

  private R$layout() {}
}
