/*
 * Maps each drawable name to a fixed int in Android's resource ID layout 0xPPTTEEEE. Every value
 * here has package byte 0x7f, type byte 0x08 and a 16-bit entry index, and callers pass these ints
 * to APIs that load a drawable by ID. Names appear in alphabetical order and their values rise
 * strictly with them, with gaps, so no two fields share a value. Most fields are compile-time
 * constants; ten are blank finals that get their values in the static initializer at the end,
 * which runs when the class is first initialized. The private constructor leaves the class as a
 * holder of static fields only.
 */
package com.velvevel.talk.tournaments;

/**
 * Declared final, so no subclass can extend it or hide its fields with fields of the same name.
 */
public final class R$drawable {
  /**
   * A compile-time constant, so javac copies 0x7f08004a into each class that reads it. Editing the
   * number here changes nothing in already built callers until they are recompiled. It splits as
   * 0x7f, 0x08 and entry 0x004a, which is 74, the lowest entry in this file.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08004a;

  public static final int abc_action_bar_item_background_material = 0x7f08004b;

  public static final int abc_btn_borderless_material = 0x7f08004c;

  public static final int abc_btn_check_material = 0x7f08004d;

  public static final int abc_btn_check_material_anim = 0x7f08004e;

  /**
   * Values run one apart from 0x7f08004a through 0x7f080098 without a break, so in this run a
   * name's entry index is 74 plus its position from the top, counting from zero. This field is
   * fifth, giving 74 + 5 = 79, which is 0x4f.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08004f;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080050;

  public static final int abc_btn_colored_material = 0x7f080051;

  public static final int abc_btn_default_mtrl_shape = 0x7f080052;

  public static final int abc_btn_radio_material = 0x7f080053;

  public static final int abc_btn_radio_material_anim = 0x7f080054;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080055;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080056;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080057;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080058;

  public static final int abc_cab_background_internal_bg = 0x7f080059;

  public static final int abc_cab_background_top_material = 0x7f08005a;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08005b;

  public static final int abc_control_background_material = 0x7f08005c;

  public static final int abc_dialog_material_background = 0x7f08005d;

  public static final int abc_edit_text_material = 0x7f08005e;

  public static final int abc_ic_ab_back_material = 0x7f08005f;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080060;

  public static final int abc_ic_clear_material = 0x7f080061;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080062;

  public static final int abc_ic_go_search_api_material = 0x7f080063;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080064;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080065;

  public static final int abc_ic_menu_overflow_material = 0x7f080066;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080067;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080068;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080069;

  public static final int abc_ic_search_api_material = 0x7f08006a;

  public static final int abc_ic_voice_search_api_material = 0x7f08006b;

  public static final int abc_item_background_holo_dark = 0x7f08006c;

  public static final int abc_item_background_holo_light = 0x7f08006d;

  public static final int abc_list_divider_material = 0x7f08006e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08006f;

  public static final int abc_list_focused_holo = 0x7f080070;

  public static final int abc_list_longpressed_holo = 0x7f080071;

  public static final int abc_list_pressed_holo_dark = 0x7f080072;

  public static final int abc_list_pressed_holo_light = 0x7f080073;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080074;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080075;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080076;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080077;

  public static final int abc_list_selector_holo_dark = 0x7f080078;

  public static final int abc_list_selector_holo_light = 0x7f080079;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08007a;

  public static final int abc_popup_background_mtrl_mult = 0x7f08007b;

  public static final int abc_ratingbar_indicator_material = 0x7f08007c;

  public static final int abc_ratingbar_material = 0x7f08007d;

  public static final int abc_ratingbar_small_material = 0x7f08007e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08007f;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080080;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080081;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080082;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080083;

  public static final int abc_seekbar_thumb_material = 0x7f080084;

  public static final int abc_seekbar_tick_mark_material = 0x7f080085;

  public static final int abc_seekbar_track_material = 0x7f080086;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080087;

  public static final int abc_spinner_textfield_background_material = 0x7f080088;

  public static final int abc_star_black_48dp = 0x7f080089;

  public static final int abc_star_half_black_48dp = 0x7f08008a;

  public static final int abc_switch_thumb_material = 0x7f08008b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08008c;

  public static final int abc_tab_indicator_material = 0x7f08008d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08008e;

  public static final int abc_text_cursor_material = 0x7f08008f;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080090;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080091;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080092;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080093;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080094;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080095;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080096;

  public static final int abc_textfield_search_material = 0x7f080097;

  /**
   * Entry 0x0098, which is 152, closes the unbroken run: 79 fields covering 74 to 152 inclusive.
   */
  public static final int abc_vector_test = 0x7f080098;

  /**
   * Here the entry jumps from 0x0098 to 0x00bc, a step of 36. Neighbouring names do not always
   * have neighbouring values, so one ID cannot be derived from another by adding an offset.
   */
  public static final int al_call_on_hold_avatar_overlay = 0x7f0800bc;

  public static final int al_icn_camera_big_normal = 0x7f0800e9;

  public static final int al_icn_contacts_added = 0x7f0800ea;

  public static final int al_icn_gc_circle_small = 0x7f0800eb;

  public static final int al_icn_gc_large = 0x7f0800ec;

  public static final int al_icn_telephone_large = 0x7f0800ed;

  public static final int al_icn_telephone_large_bitmap = 0x7f0800ee;

  public static final int al_icn_telephone_small = 0x7f0800ef;

  /**
   * Blank final with no initializer on this line. The static block assigns 0x7f0800f0, one above
   * al_icn_telephone_small, so the ascending order still holds. It is not a constant variable, so
   * it cannot serve as a switch case label. Callers read it from this class at runtime instead of
   * inlining it, and the first such read triggers the class initializer.
   */
  public static final int al_icn_user_unknown_avatar;

  /**
   * Entry 0x014d follows 0x00f0, a gap of 93, and from here the values again step irregularly.
   */
  public static final int avd_hide_password = 0x7f08014d;

  public static final int avd_show_password = 0x7f08014e;

  public static final int banned_icon = 0x7f080160;

  public static final int bg_chat_topbar_btn_more = 0x7f080171;

  public static final int bg_dialog_rounded_corners = 0x7f08017e;

  public static final int bg_header_award_info = 0x7f080192;

  public static final int bg_more_menu = 0x7f0801a6;

  public static final int bg_notification_small_normal = 0x7f0801ad;

  public static final int bg_notification_small_pressed = 0x7f0801ae;

  public static final int bg_rounded_negative_button = 0x7f0801be;

  public static final int bg_rounded_positive_button = 0x7f0801c0;

  public static final int bg_status_text = 0x7f0801d3;

  public static final int bg_tab_notification_small = 0x7f0801d8;

  public static final int bluetooth = 0x7f0801ea;

  public static final int bt_permission_icon = 0x7f0801eb;

  public static final int btn_checkbox_checked_mtrl = 0x7f080204;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080205;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080206;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080207;

  /**
   * btn_pink_normal at 0x021f and btn_pink_pressed at 0x0221 are one slot apart, not adjacent,
   * although no name here sorts between them.
   */
  public static final int btn_pink_normal = 0x7f08021f;

  public static final int btn_pink_pressed = 0x7f080221;

  public static final int btn_radio_off_mtrl = 0x7f080227;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080228;

  public static final int btn_radio_on_mtrl = 0x7f080229;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08022a;

  public static final int btn_share_tournament_normal = 0x7f08022d;

  public static final int btn_share_tournament_pressed = 0x7f08022e;

  public static final int btn_white_border_transparent = 0x7f080233;

  public static final int button_negative_focused = 0x7f08023b;

  public static final int button_negative_pressed = 0x7f08023c;

  public static final int button_negative_unfocused = 0x7f08023d;

  public static final int button_positive_focused = 0x7f08023e;

  public static final int button_positive_pressed = 0x7f08023f;

  public static final int button_positive_unfocused = 0x7f080240;

  public static final int chat_btn_topbar_back = 0x7f080249;

  public static final int chat_btn_topbar_back_pressed = 0x7f08024a;

  public static final int chat_btn_topbar_more = 0x7f08024b;

  public static final int chat_btn_topbar_more_pressed = 0x7f08024c;

  public static final int coin_1 = 0x7f0802a1;

  public static final int common_full_open_on_phone = 0x7f0802a3;

  public static final int common_google_signin_btn_icon_dark = 0x7f0802a4;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0802a5;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0802a6;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0802a7;

  public static final int common_google_signin_btn_icon_disabled = 0x7f0802a8;

  public static final int common_google_signin_btn_icon_light = 0x7f0802a9;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f0802aa;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0802ab;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0802ac;

  public static final int common_google_signin_btn_text_dark = 0x7f0802ad;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0802ae;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0802af;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0802b0;

  public static final int common_google_signin_btn_text_disabled = 0x7f0802b1;

  public static final int common_google_signin_btn_text_light = 0x7f0802b2;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0802b3;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0802b4;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0802b5;

  /**
   * The jump from 0x02b5 to 0x03be is 265 entries. The order rule is the same as elsewhere: each
   * value is above the one before it.
   */
  public static final int design_fab_background = 0x7f0803be;

  public static final int design_ic_visibility = 0x7f0803bf;

  public static final int design_ic_visibility_off = 0x7f0803c0;

  public static final int design_password_eye = 0x7f0803c1;

  public static final int design_snackbar_background = 0x7f0803c2;

  public static final int dialog_close_icon = 0x7f0803c3;

  /**
   * Entry 0x07d0 comes 1037 entries after dialog_close_icon's 0x03c3, the widest gap in this file.
   */
  public static final int gen_icn_chk_dark = 0x7f0807d0;

  public static final int googleg_disabled_color_18 = 0x7f0807d5;

  public static final int googleg_standard_color_18 = 0x7f0807d6;

  /**
   * Blank final like al_icn_user_unknown_avatar. Its value 0x7f0807dc is set in the static block
   * and sits between googleg_standard_color_18 at 0x7f0807d6 and ic_arrow_back_black_24 at
   * 0x7f080804, so the names stay in value order.
   */
  public static final int horizontal_dashed_orange;

  public static final int ic_arrow_back_black_24 = 0x7f080804;

  public static final int ic_call_answer = 0x7f08080e;

  public static final int ic_call_answer_low = 0x7f08080f;

  public static final int ic_call_answer_video = 0x7f080810;

  public static final int ic_call_answer_video_low = 0x7f080811;

  public static final int ic_call_decline = 0x7f080813;

  public static final int ic_call_decline_low = 0x7f080814;

  public static final int ic_clear_black_24 = 0x7f08081a;

  public static final int ic_clock_black_24dp = 0x7f08081b;

  public static final int ic_keyboard_black_24dp = 0x7f080837;

  public static final int ic_m3_chip_check = 0x7f080847;

  public static final int ic_m3_chip_checked_circle = 0x7f080848;

  public static final int ic_m3_chip_close = 0x7f080849;

  public static final int ic_mtrl_checked_circle = 0x7f08084b;

  public static final int ic_mtrl_chip_checked_black = 0x7f08084c;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08084d;

  public static final int ic_mtrl_chip_close_circle = 0x7f08084e;

  public static final int ic_overflow_more = 0x7f080869;

  public static final int ic_search_black_24 = 0x7f080877;

  public static final int ic_star = 0x7f08087a;

  public static final int ic_tabs_play_games = 0x7f080885;

  public static final int ic_tournament_clock = 0x7f080891;

  public static final int ic_tournament_close = 0x7f080892;

  public static final int ic_tournament_coin_orange = 0x7f080893;

  /**
   * This field and ic_tournament_rank are blank finals whose static-block values 0x7f080894 and
   * 0x7f080895 fill the slots between ic_tournament_coin_orange at 0x893 and ic_tournament_super
   * at 0x896. As a result, entries 0x891 to 0x897 form an unbroken run even though two of them are
   * not compile-time constants.
   */
  public static final int ic_tournament_participants;

  public static final int ic_tournament_rank;

  public static final int ic_tournament_super = 0x7f080896;

  public static final int ic_tournament_super_shadow = 0x7f080897;

  public static final int ic_tournaments_share = 0x7f08089a;

  public static final int ic_tournaments_ticket = 0x7f08089b;

  public static final int ic_tournaments_trophey = 0x7f08089d;

  public static final int ic_tournaments_vs_shield = 0x7f08089e;

  public static final int ic_tournaments_won = 0x7f08089f;

  public static final int ic_trounaments_cta = 0x7f0808a0;

  public static final int ic_wowcoin = 0x7f0808a3;

  public static final int icn_close_award = 0x7f0808cf;

  public static final int icn_gray_arrow_down = 0x7f080905;

  public static final int icn_white_arrow_up = 0x7f0809ae;

  /**
   * Blank final set to 0x7f0809ce in the static block, above icn_white_arrow_up at 0x7f0809ae.
   */
  public static final int img_tournament_default;

  /**
   * This field and the next two are blank finals set to the consecutive values 0x7f0809d9,
   * 0x7f0809da and 0x7f0809db, in the same order as their names.
   */
  public static final int leaderboard_avatar_drop_shadow_gold;

  public static final int leaderboard_avatar_drop_shadow_gold_gray;

  public static final int leaderboard_avatar_drop_shadow_gray;

  /**
   * Entry 0x0a26 opens a dense stretch of consecutive values that runs through
   * notify_panel_notification_icon_bg at 0x0a70. The stretch is broken only at 0x0a3b, 0x0a3c,
   * 0x0a63 and 0x0a64.
   */
  public static final int m3_appbar_background = 0x7f080a26;

  public static final int m3_avd_hide_password = 0x7f080a27;

  public static final int m3_avd_show_password = 0x7f080a28;

  public static final int m3_password_eye = 0x7f080a29;

  public static final int m3_popupmenu_background_overlay = 0x7f080a2a;

  public static final int m3_radiobutton_ripple = 0x7f080a2b;

  public static final int m3_selection_control_ripple = 0x7f080a2c;

  public static final int m3_tabs_background = 0x7f080a2d;

  public static final int m3_tabs_line_indicator = 0x7f080a2e;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080a2f;

  public static final int m3_tabs_transparent_background = 0x7f080a30;

  public static final int material_cursor_drawable = 0x7f080a31;

  public static final int material_ic_calendar_black_24dp = 0x7f080a32;

  public static final int material_ic_clear_black_24dp = 0x7f080a33;

  public static final int material_ic_edit_black_24dp = 0x7f080a34;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080a35;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080a36;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080a37;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080a38;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080a39;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080a3a;

  public static final int mtrl_bottomsheet_drag_handle = 0x7f080a3d;

  public static final int mtrl_checkbox_button = 0x7f080a3e;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080a3f;

  public static final int mtrl_checkbox_button_icon = 0x7f080a40;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080a41;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080a42;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080a43;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080a44;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080a45;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080a46;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080a47;

  public static final int mtrl_dialog_background = 0x7f080a48;

  public static final int mtrl_dropdown_arrow = 0x7f080a49;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080a4a;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080a4b;

  public static final int mtrl_ic_cancel = 0x7f080a4c;

  public static final int mtrl_ic_check_mark = 0x7f080a4d;

  public static final int mtrl_ic_checkbox_checked = 0x7f080a4e;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f080a4f;

  public static final int mtrl_ic_error = 0x7f080a50;

  public static final int mtrl_ic_indeterminate = 0x7f080a51;

  public static final int mtrl_navigation_bar_item_background = 0x7f080a52;

  public static final int mtrl_popupmenu_background = 0x7f080a53;

  public static final int mtrl_popupmenu_background_overlay = 0x7f080a54;

  public static final int mtrl_switch_thumb = 0x7f080a55;

  public static final int mtrl_switch_thumb_checked = 0x7f080a56;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f080a57;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080a58;

  public static final int mtrl_switch_thumb_pressed = 0x7f080a59;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f080a5a;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080a5b;

  public static final int mtrl_switch_thumb_unchecked = 0x7f080a5c;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080a5d;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080a5e;

  public static final int mtrl_switch_track = 0x7f080a5f;

  public static final int mtrl_switch_track_decoration = 0x7f080a60;

  public static final int mtrl_tabs_default_indicator = 0x7f080a61;

  public static final int navigation_empty_icon = 0x7f080a62;

  public static final int notification_action_background = 0x7f080a65;

  public static final int notification_bg = 0x7f080a66;

  public static final int notification_bg_low = 0x7f080a67;

  public static final int notification_bg_low_normal = 0x7f080a68;

  public static final int notification_bg_low_pressed = 0x7f080a69;

  public static final int notification_bg_normal = 0x7f080a6a;

  public static final int notification_bg_normal_pressed = 0x7f080a6b;

  public static final int notification_icon_background = 0x7f080a6c;

  public static final int notification_template_icon_bg = 0x7f080a6d;

  public static final int notification_template_icon_low_bg = 0x7f080a6e;

  public static final int notification_tile_bg = 0x7f080a6f;

  public static final int notify_panel_notification_icon_bg = 0x7f080a70;

  /**
   * Entry 0x0a9e follows notify_panel_notification_icon_bg at 0x0a70, a gap of 46. The sel_ names
   * that follow are not consecutive either, stepping to 0x0aa9, 0x0aac and 0x0ab4.
   */
  public static final int sel_bg_btn_status_dialog = 0x7f080a9e;

  public static final int sel_bg_leaderboard_rank = 0x7f080aa9;

  public static final int sel_bg_notification_small = 0x7f080aac;

  public static final int sel_bg_topbar_notification_small = 0x7f080ab4;

  public static final int sel_btn_pink = 0x7f080ad0;

  public static final int sel_btn_share_tournament = 0x7f080ad9;

  public static final int sel_gen_topbar_btn_back = 0x7f080b00;

  /**
   * The step from sel_gen_topbar_btn_back at 0x0b00 to 0x0b3b is 59 entries.
   */
  public static final int settings_switch_thumb = 0x7f080b3b;

  public static final int settings_switch_track = 0x7f080b3c;

  public static final int shape_chat_btn_more = 0x7f080b46;

  public static final int shape_gen_topbar_btn_back = 0x7f080b50;

  public static final int shape_gen_topbar_button = 0x7f080b51;

  /**
   * Entry 0x0ccc follows shape_gen_topbar_button at 0x0b51, a gap of 379.
   */
  public static final int tab_border_selected = 0x7f080ccc;

  public static final int tab_border_unselected = 0x7f080ccd;

  public static final int tab_selector = 0x7f080cd4;

  /**
   * Blank final set to 0x7f080cd8 in the static block, one below the compile-time constant
   * test_level_drawable. The two kinds of field sit side by side in the value order without
   * conflict.
   */
  public static final int test_banner;

  public static final int test_level_drawable = 0x7f080cd9;

  public static final int ticket_added_icon = 0x7f080cdb;

  public static final int tooltip_frame_dark = 0x7f080cdd;

  public static final int tooltip_frame_light = 0x7f080cde;

  public static final int tournament_overlay_gradient = 0x7f080cdf;

  /**
   * Blank final set to 0x7f080ce0, the one slot between tournament_overlay_gradient at 0xcdf and
   * tournaments_info_1 at 0xce1.
   */
  public static final int tournament_vs_placeholder;

  public static final int tournaments_info_1 = 0x7f080ce1;

  public static final int tournaments_info_2 = 0x7f080ce2;

  public static final int tournaments_info_3 = 0x7f080ce3;

  public static final int track_off = 0x7f080ce4;

  public static final int track_on = 0x7f080ce5;

  /**
   * Entry 0x0ce7, or 3303, skips 0x0ce6 after track_on at 0x0ce5.
   */
  public static final int tutorial_image = 0x7f080ce7;

  /**
   * Highest value in this file, entry 0x0cef or 3311. Unlike horizontal_dashed_orange, this field
   * is a compile-time constant, so callers inline this one while the horizontal one is read at
   * runtime.
   */
  public static final int vertical_dashed_orange = 0x7f080cef;

  static {
    // Runs once during class initialization and gives each of the ten blank finals its only value,
    // in the same order as their declarations. Under Java's definite-assignment rules, adding a
    // blank final without an assignment here, or assigning one twice, is a compile error.
    al_icn_user_unknown_avatar = 0x7f0800f0;
    horizontal_dashed_orange = 0x7f0807dc;
    ic_tournament_participants = 0x7f080894;
    ic_tournament_rank = 0x7f080895;
    img_tournament_default = 0x7f0809ce;
    leaderboard_avatar_drop_shadow_gold = 0x7f0809d9;
    leaderboard_avatar_drop_shadow_gold_gray = 0x7f0809da;
    leaderboard_avatar_drop_shadow_gray = 0x7f0809db;
    test_banner = 0x7f080cd8;
    tournament_vs_placeholder = 0x7f080ce0;
  }

  /**
   * Private and empty, so other classes cannot create instances; all use goes through the static
   * fields.
   */
  private R$drawable() {}
}
