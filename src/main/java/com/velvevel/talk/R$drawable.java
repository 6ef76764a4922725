/*
 * Binds each drawable resource name to the int ID that the compiled Android resource table holds
 * for it, as public static final int fields with no methods and no changing state. Every value
 * shown, hex or decimal, has 0x7f08 as its upper 16 bits. In the standard packed layout 0x7f is
 * the app package, 0x08 the resource type, and the low 16 bits the entry's index within that type.
 * Lookups such as Resources.getDrawable(int) or ImageView.setImageResource(int) resolve an ID
 * against that table. A value changed here alone points lookups at another drawable or makes them
 * throw Resources.NotFoundException.
 */
package com.velvevel.talk;

/**
 * Every field is a constant variable in the Java sense, a static final primitive with a literal
 * initializer. javac therefore copies the number into each class that reads it instead of loading
 * it from here at run time, and a caller compiled against an older copy keeps the old ID until it
 * is recompiled. Declaration order inside the body has no effect on any value. That is why the
 * runs below can appear in ascending, descending or mixed order, and in hex or decimal, without
 * changing what a lookup finds.
 */
public final class R$drawable {
    // aapt resource value: 0x7f080039
    public static final int _a_sel_forward_checkmark = 0x7f080039;
    // aapt resource value: 0x7f08003a
    public static final int _ka_tutorial_tab_pager_selected = 0x7f08003a;
    // aapt resource value: 0x7f08003b
    public static final int _ka_tutorial_tab_pager_selector = 0x7f08003b;
    // aapt resource value: 0x7f08003c
    public static final int _ka_tutorial_tab_pager_unselected = 0x7f08003c;
    // aapt resource value: 0x7f08003d
    public static final int a_bg_shop_footer = 0x7f08003d;
    // aapt resource value: 0x7f08003e
    public static final int a_sel_btn_chat_add_users = 0x7f08003e;
    // aapt resource value: 0x7f08003f
    public static final int a_sel_btn_chat_call = 0x7f08003f;
    // aapt resource value: 0x7f080040
    public static final int a_sel_btn_chat_contact = 0x7f080040;
    // aapt resource value: 0x7f080041
    public static final int a_sel_btn_chat_gallery = 0x7f080041;
    // aapt resource value: 0x7f080042
    public static final int a_sel_btn_chat_location = 0x7f080042;
    // aapt resource value: 0x7f080043
    public static final int a_sel_btn_chat_private = 0x7f080043;
    // aapt resource value: 0x7f080044
    public static final int a_sel_btn_chat_send_photo = 0x7f080044;
    // aapt resource value: 0x7f080045
    public static final int a_sel_btn_chat_send_video = 0x7f080045;
    // aapt resource value: 0x7f080046
    public static final int a_sel_btn_chat_video_call = 0x7f080046;
    // aapt resource value: 0x7f080047
    public static final int a_sel_btn_link_bg = 0x7f080047;
    // aapt resource value: 0x7f080048
    public static final int a_sel_btn_roster_accept_friend_request = 0x7f080048;
    // aapt resource value: 0x7f080049
    public static final int a_sel_btn_roster_decline_friend_request = 0x7f080049;
    // aapt resource value: 0x7f08004a
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08004a;
    // aapt resource value: 0x7f08004b
    public static final int abc_action_bar_item_background_material = 0x7f08004b;
    // aapt resource value: 0x7f08004c
    public static final int abc_btn_borderless_material = 0x7f08004c;
    // aapt resource value: 0x7f08004d
    public static final int abc_btn_check_material = 0x7f08004d;
    // aapt resource value: 0x7f08004e
    public static final int abc_btn_check_material_anim = 0x7f08004e;
    // aapt resource value: 0x7f08004f
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08004f;
    // aapt resource value: 0x7f080050
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080050;
    // aapt resource value: 0x7f080051
    public static final int abc_btn_colored_material = 0x7f080051;
    // aapt resource value: 0x7f080052
    public static final int abc_btn_default_mtrl_shape = 0x7f080052;
    // aapt resource value: 0x7f080053
    public static final int abc_btn_radio_material = 0x7f080053;
    // aapt resource value: 0x7f080054
    public static final int abc_btn_radio_material_anim = 0x7f080054;
    // aapt resource value: 0x7f080055
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080055;
    // aapt resource value: 0x7f080056
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080056;
    // aapt resource value: 0x7f080057
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080057;
    // aapt resource value: 0x7f080058
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080058;
    // aapt resource value: 0x7f080059
    public static final int abc_cab_background_internal_bg = 0x7f080059;
    // aapt resource value: 0x7f08005a
    public static final int abc_cab_background_top_material = 0x7f08005a;
    // aapt resource value: 0x7f08005b
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08005b;
    // aapt resource value: 0x7f08005c
    public static final int abc_control_background_material = 0x7f08005c;
    // aapt resource value: 0x7f08005d
    public static final int abc_dialog_material_background = 0x7f08005d;
    // aapt resource value: 0x7f08005e
    public static final int abc_edit_text_material = 0x7f08005e;
    // aapt resource value: 0x7f08005f
    public static final int abc_ic_ab_back_material = 0x7f08005f;
    // aapt resource value: 0x7f080060
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080060;
    // aapt resource value: 0x7f080061
    public static final int abc_ic_clear_material = 0x7f080061;
    // aapt resource value: 0x7f080062
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080062;
    // aapt resource value: 0x7f080063
    public static final int abc_ic_go_search_api_material = 0x7f080063;
    // aapt resource value: 0x7f080064
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080064;
    // aapt resource value: 0x7f080065
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080065;
    // aapt resource value: 0x7f080066
    public static final int abc_ic_menu_overflow_material = 0x7f080066;
    // aapt resource value: 0x7f080067
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080067;
    // aapt resource value: 0x7f080068
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080068;
    // aapt resource value: 0x7f080069
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080069;
    // aapt resource value: 0x7f08006a
    public static final int abc_ic_search_api_material = 0x7f08006a;
    // aapt resource value: 0x7f08006b
    public static final int abc_ic_voice_search_api_material = 0x7f08006b;
    // aapt resource value: 0x7f08006c
    public static final int abc_item_background_holo_dark = 0x7f08006c;
    // aapt resource value: 0x7f08006d
    public static final int abc_item_background_holo_light = 0x7f08006d;
    // aapt resource value: 0x7f08006e
    public static final int abc_list_divider_material = 0x7f08006e;
    // aapt resource value: 0x7f08006f
    public static final int abc_list_divider_mtrl_alpha = 0x7f08006f;
    // aapt resource value: 0x7f080070
    public static final int abc_list_focused_holo = 0x7f080070;
    // aapt resource value: 0x7f080071
    public static final int abc_list_longpressed_holo = 0x7f080071;
    // aapt resource value: 0x7f080072
    public static final int abc_list_pressed_holo_dark = 0x7f080072;
    // aapt resource value: 0x7f080073
    public static final int abc_list_pressed_holo_light = 0x7f080073;
    // aapt resource value: 0x7f080074
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080074;
    // aapt resource value: 0x7f080075
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080075;
    // aapt resource value: 0x7f080076
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080076;
    // aapt resource value: 0x7f080077
    public static final int abc_list_selector_disabled_holo_light = 0x7f080077;
    // aapt resource value: 0x7f080078
    public static final int abc_list_selector_holo_dark = 0x7f080078;
    // aapt resource value: 0x7f080079
    public static final int abc_list_selector_holo_light = 0x7f080079;
    // aapt resource value: 0x7f08007a
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08007a;
    // aapt resource value: 0x7f08007b
    public static final int abc_popup_background_mtrl_mult = 0x7f08007b;
    // aapt resource value: 0x7f08007c
    public static final int abc_ratingbar_indicator_material = 0x7f08007c;
    // aapt resource value: 0x7f08007d
    public static final int abc_ratingbar_material = 0x7f08007d;
    // aapt resource value: 0x7f08007e
    public static final int abc_ratingbar_small_material = 0x7f08007e;
    // aapt resource value: 0x7f08007f
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08007f;
    // aapt resource value: 0x7f080080
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080080;
    // aapt resource value: 0x7f080081
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080081;
    // aapt resource value: 0x7f080082
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080082;
    // aapt resource value: 0x7f080083
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080083;
    // aapt resource value: 0x7f080084
    public static final int abc_seekbar_thumb_material = 0x7f080084;
    // aapt resource value: 0x7f080085
    public static final int abc_seekbar_tick_mark_material = 0x7f080085;
    // aapt resource value: 0x7f080086
    public static final int abc_seekbar_track_material = 0x7f080086;
    // aapt resource value: 0x7f080087
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080087;
    // aapt resource value: 0x7f080088
    public static final int abc_spinner_textfield_background_material = 0x7f080088;
    // aapt resource value: 0x7f080089
    public static final int abc_star_black_48dp = 0x7f080089;
    // aapt resource value: 0x7f08008a
    public static final int abc_star_half_black_48dp = 0x7f08008a;
    // aapt resource value: 0x7f08008b
    public static final int abc_switch_thumb_material = 0x7f08008b;
    // aapt resource value: 0x7f08008c
    public static final int abc_switch_track_mtrl_alpha = 0x7f08008c;
    // aapt resource value: 0x7f08008d
    public static final int abc_tab_indicator_material = 0x7f08008d;
    // aapt resource value: 0x7f08008e
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08008e;
    // aapt resource value: 0x7f08008f
    public static final int abc_text_cursor_material = 0x7f08008f;
    // aapt resource value: 0x7f080090
    public static final int abc_text_select_handle_left_mtrl = 0x7f080090;
    // aapt resource value: 0x7f080091
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080091;
    // aapt resource value: 0x7f080092
    public static final int abc_text_select_handle_right_mtrl = 0x7f080092;
    // aapt resource value: 0x7f080093
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080093;
    // aapt resource value: 0x7f080094
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080094;
    // aapt resource value: 0x7f080095
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080095;
    // aapt resource value: 0x7f080096
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080096;
    // aapt resource value: 0x7f080097
    public static final int abc_textfield_search_material = 0x7f080097;
    // aapt resource value: 0x7f080098
    public static final int abc_vector_test = 0x7f080098;
    // aapt resource value: 0x7f080099
    public static final int action__call_video = 0x7f080099;
    // aapt resource value: 0x7f08009a
    public static final int action_add_group = 0x7f08009a;
    // aapt resource value: 0x7f08009b
    public static final int action_add_group_pressed = 0x7f08009b;
    // aapt resource value: 0x7f08009c
    public static final int action_call = 0x7f08009c;
    // aapt resource value: 0x7f08009d
    public static final int action_call_pressed = 0x7f08009d;
    // aapt resource value: 0x7f08009e
    public static final int action_call_video_pressed = 0x7f08009e;
    // aapt resource value: 0x7f08009f
    public static final int action_gallery = 0x7f08009f;
    // aapt resource value: 0x7f0800a0
    public static final int action_gallery_pressed = 0x7f0800a0;
    // aapt resource value: 0x7f0800a1
    public static final int action_location = 0x7f0800a1;
    // aapt resource value: 0x7f0800a2
    public static final int action_location_pressed = 0x7f0800a2;
    // aapt resource value: 0x7f0800a3
    public static final int action_photo = 0x7f0800a3;
    // aapt resource value: 0x7f0800a4
    public static final int action_photo_pressed = 0x7f0800a4;
    // aapt resource value: 0x7f0800a5
    public static final int action_private = 0x7f0800a5;
    // aapt resource value: 0x7f0800a6
    public static final int action_private_pressed = 0x7f0800a6;
    // aapt resource value: 0x7f0800a7
    public static final int action_share_contact = 0x7f0800a7;
    // aapt resource value: 0x7f0800a8
    public static final int action_share_contact_pressed = 0x7f0800a8;
    // aapt resource value: 0x7f0800a9
    public static final int action_video = 0x7f0800a9;
    // aapt resource value: 0x7f0800aa
    public static final int action_video_pressed = 0x7f0800aa;
    // aapt resource value: 0x7f0800ab
    public static final int actionbar_logo = 0x7f0800ab;
    // aapt resource value: 0x7f0800ac
    public static final int adchoices_blue = 0x7f0800ac;
    // aapt resource value: 0x7f0800ad
    public static final int adg_native_ad_template_banner_cta = 0x7f0800ad;
    // aapt resource value: 0x7f0800ae
    public static final int adg_native_ad_template_rect_cta = 0x7f0800ae;
    // aapt resource value: 0x7f0800af
    public static final int adgate_countdown_background = 0x7f0800af;
    // aapt resource value: 0x7f0800b0
    public static final int adgate_google_play_icon = 0x7f0800b0;
    // aapt resource value: 0x7f0800b1
    public static final int adgate_ic_close_white = 0x7f0800b1;
    // aapt resource value: 0x7f0800b2
    public static final int adgate_logo = 0x7f0800b2;
    // aapt resource value: 0x7f0800b3
    public static final int privonor_sdk_check = 0x7f0800b3;
    // aapt resource value: 0x7f0800b4
    public static final int privonor_sdk_circular_progress = 0x7f0800b4;
    // aapt resource value: 0x7f0800b5
    public static final int privonor_sdk_circular_progress_background = 0x7f0800b5;
    // aapt resource value: 0x7f0800b6
    public static final int privonor_sdk_clear = 0x7f0800b6;
    // aapt resource value: 0x7f0800b7
    public static final int privonor_sdk_ic_error = 0x7f0800b7;
    // aapt resource value: 0x7f0800b8
    public static final int privonor_sdk_ic_games = 0x7f0800b8;
    // aapt resource value: 0x7f0800b9
    public static final int privonor_sdk_toast_background = 0x7f0800b9;
    // aapt resource value: 0x7f0800ba
    public static final int privonor_sdk_toast_background_right = 0x7f0800ba;
    // aapt resource value: 0x7f0800bb
    public static final int privonor_sdk_toast_separator = 0x7f0800bb;
    // aapt resource value: 0x7f0800bc
    public static final int al_call_on_hold_avatar_overlay = 0x7f0800bc;
    // aapt resource value: 0x7f0800bd
    public static final int al_exo_controls_fastforward = 0x7f0800bd;
    // aapt resource value: 0x7f0800be
    public static final int al_exo_controls_fullscreen_enter = 0x7f0800be;
    // aapt resource value: 0x7f0800bf
    public static final int al_exo_controls_fullscreen_exit = 0x7f0800bf;
    // aapt resource value: 0x7f0800c0
    public static final int al_exo_controls_next = 0x7f0800c0;
    // aapt resource value: 0x7f0800c1
    public static final int al_exo_controls_pause = 0x7f0800c1;
    // aapt resource value: 0x7f0800c2
    public static final int al_exo_controls_play = 0x7f0800c2;
    // aapt resource value: 0x7f0800c3
    public static final int al_exo_controls_previous = 0x7f0800c3;
    // aapt resource value: 0x7f0800c4
    public static final int al_exo_controls_repeat_all = 0x7f0800c4;
    // aapt resource value: 0x7f0800c5
    public static final int al_exo_controls_repeat_off = 0x7f0800c5;
    // aapt resource value: 0x7f0800c6
    public static final int al_exo_controls_repeat_one = 0x7f0800c6;
    // aapt resource value: 0x7f0800c7
    public static final int al_exo_controls_rewind = 0x7f0800c7;
    // aapt resource value: 0x7f0800c8
    public static final int al_exo_controls_shuffle_off = 0x7f0800c8;
    // aapt resource value: 0x7f0800c9
    public static final int al_exo_controls_shuffle_on = 0x7f0800c9;
    // aapt resource value: 0x7f0800ca
    public static final int al_exo_controls_vr = 0x7f0800ca;
    // aapt resource value: 0x7f0800cb
    public static final int al_exo_notification_fastforward = 0x7f0800cb;
    // aapt resource value: 0x7f0800cc
    public static final int al_exo_notification_next = 0x7f0800cc;
    // aapt resource value: 0x7f0800cd
    public static final int al_exo_notification_pause = 0x7f0800cd;
    // aapt resource value: 0x7f0800ce
    public static final int al_exo_notification_play = 0x7f0800ce;
    // aapt resource value: 0x7f0800cf
    public static final int al_exo_notification_previous = 0x7f0800cf;
    // aapt resource value: 0x7f0800d0
    public static final int al_exo_notification_rewind = 0x7f0800d0;
    // aapt resource value: 0x7f0800d1
    public static final int al_exo_notification_small_icon = 0x7f0800d1;
    // aapt resource value: 0x7f0800d2
    public static final int al_exo_notification_stop = 0x7f0800d2;
    // aapt resource value: 0x7f0800d3
    public static final int al_exo_styled_controls_audiotrack = 0x7f0800d3;
    // aapt resource value: 0x7f0800d4
    public static final int al_exo_styled_controls_check = 0x7f0800d4;
    // aapt resource value: 0x7f0800d5
    public static final int al_exo_styled_controls_fastforward = 0x7f0800d5;
    // aapt resource value: 0x7f0800d6
    public static final int al_exo_styled_controls_fullscreen_enter = 0x7f0800d6;
    // aapt resource value: 0x7f0800d7
    public static final int al_exo_styled_controls_fullscreen_exit = 0x7f0800d7;
    // aapt resource value: 0x7f0800d8
    public static final int al_exo_styled_controls_next = 0x7f0800d8;
    // aapt resource value: 0x7f0800d9
    public static final int al_exo_styled_controls_overflow_hide = 0x7f0800d9;
    // aapt resource value: 0x7f0800da
    public static final int al_exo_styled_controls_overflow_show = 0x7f0800da;
    // aapt resource value: 0x7f0800db
    public static final int al_exo_styled_controls_pause = 0x7f0800db;
    // aapt resource value: 0x7f0800dc
    public static final int al_exo_styled_controls_play = 0x7f0800dc;
    // aapt resource value: 0x7f0800dd
    public static final int al_exo_styled_controls_previous = 0x7f0800dd;
    // aapt resource value: 0x7f0800de
    public static final int al_exo_styled_controls_repeat_all = 0x7f0800de;
    // aapt resource value: 0x7f0800df
    public static final int al_exo_styled_controls_repeat_off = 0x7f0800df;
    // aapt resource value: 0x7f0800e0
    public static final int al_exo_styled_controls_repeat_one = 0x7f0800e0;
    // aapt resource value: 0x7f0800e1
    public static final int al_exo_styled_controls_rewind = 0x7f0800e1;
    // aapt resource value: 0x7f0800e2
    public static final int al_exo_styled_controls_settings = 0x7f0800e2;
    // aapt resource value: 0x7f0800e3
    public static final int al_exo_styled_controls_shuffle_off = 0x7f0800e3;
    // aapt resource value: 0x7f0800e4
    public static final int al_exo_styled_controls_shuffle_on = 0x7f0800e4;
    // aapt resource value: 0x7f0800e5
    public static final int al_exo_styled_controls_speed = 0x7f0800e5;
    // aapt resource value: 0x7f0800e6
    public static final int al_exo_styled_controls_subtitle_off = 0x7f0800e6;
    // aapt resource value: 0x7f0800e7
    public static final int al_exo_styled_controls_subtitle_on = 0x7f0800e7;
    // aapt resource value: 0x7f0800e8
    public static final int al_exo_styled_controls_vr = 0x7f0800e8;
    // aapt resource value: 0x7f0800e9
    public static final int al_icn_camera_big_normal = 0x7f0800e9;
    // aapt resource value: 0x7f0800ea
    public static final int al_icn_contacts_added = 0x7f0800ea;
    // aapt resource value: 0x7f0800eb
    public static final int al_icn_gc_circle_small = 0x7f0800eb;
    // aapt resource value: 0x7f0800ec
    public static final int al_icn_gc_large = 0x7f0800ec;
    // aapt resource value: 0x7f0800ed
    public static final int al_icn_telephone_large = 0x7f0800ed;
    // aapt resource value: 0x7f0800ee
    public static final int al_icn_telephone_large_bitmap = 0x7f0800ee;
    // aapt resource value: 0x7f0800ef
    public static final int al_icn_telephone_small = 0x7f0800ef;
    // aapt resource value: 0x7f0800f0
    public static final int al_icn_user_unknown_avatar = 0x7f0800f0;
    // aapt resource value: 0x7f0800f1
    public static final int all_offers = 0x7f0800f1;
    // aapt resource value: 0x7f0800f2
    public static final int anim_leaderboard_progress = 0x7f0800f2;
    // aapt resource value: 0x7f0800f3
    public static final int applovin_creative_debugger_report_ad_rounded_button = 0x7f0800f3;
    // aapt resource value: 0x7f0800f4
    public static final int applovin_exo_edit_mode_logo = 0x7f0800f4;
    // aapt resource value: 0x7f0800f5
    public static final int applovin_exo_ic_audiotrack = 0x7f0800f5;
    // aapt resource value: 0x7f0800f6
    public static final int applovin_exo_ic_check = 0x7f0800f6;
    // aapt resource value: 0x7f0800f7
    public static final int applovin_exo_ic_chevron_left = 0x7f0800f7;
    // aapt resource value: 0x7f0800f8
    public static final int applovin_exo_ic_chevron_right = 0x7f0800f8;
    // aapt resource value: 0x7f0800f9
    public static final int applovin_exo_ic_default_album_image = 0x7f0800f9;
    // aapt resource value: 0x7f0800fa
    public static final int applovin_exo_ic_forward = 0x7f0800fa;
    // aapt resource value: 0x7f0800fb
    public static final int applovin_exo_ic_fullscreen_enter = 0x7f0800fb;
    // aapt resource value: 0x7f0800fc
    public static final int applovin_exo_ic_fullscreen_exit = 0x7f0800fc;
    // aapt resource value: 0x7f0800fd
    public static final int applovin_exo_ic_pause_circle_filled = 0x7f0800fd;
    // aapt resource value: 0x7f0800fe
    public static final int applovin_exo_ic_play_circle_filled = 0x7f0800fe;
    // aapt resource value: 0x7f0800ff
    public static final int applovin_exo_ic_rewind = 0x7f0800ff;
    // aapt resource value: 0x7f080100
    public static final int applovin_exo_ic_settings = 0x7f080100;
    // aapt resource value: 0x7f080101
    public static final int applovin_exo_ic_skip_next = 0x7f080101;
    // aapt resource value: 0x7f080102
    public static final int applovin_exo_ic_skip_previous = 0x7f080102;
    // aapt resource value: 0x7f080103
    public static final int applovin_exo_ic_speed = 0x7f080103;
    // aapt resource value: 0x7f080104
    public static final int applovin_exo_ic_subtitle_off = 0x7f080104;
    // aapt resource value: 0x7f080105
    public static final int applovin_exo_ic_subtitle_on = 0x7f080105;
    // aapt resource value: 0x7f080106
    public static final int applovin_exo_icon_circular_play = 0x7f080106;
    // aapt resource value: 0x7f080107
    public static final int applovin_exo_icon_fastforward = 0x7f080107;
    // aapt resource value: 0x7f080108
    public static final int applovin_exo_icon_fullscreen_enter = 0x7f080108;
    // aapt resource value: 0x7f080109
    public static final int applovin_exo_icon_fullscreen_exit = 0x7f080109;
    // aapt resource value: 0x7f08010a
    public static final int applovin_exo_icon_next = 0x7f08010a;
    // aapt resource value: 0x7f08010b
    public static final int applovin_exo_icon_pause = 0x7f08010b;
    // aapt resource value: 0x7f08010c
    public static final int applovin_exo_icon_play = 0x7f08010c;
    // aapt resource value: 0x7f08010d
    public static final int applovin_exo_icon_previous = 0x7f08010d;
    // aapt resource value: 0x7f08010e
    public static final int applovin_exo_icon_repeat_all = 0x7f08010e;
    // aapt resource value: 0x7f08010f
    public static final int applovin_exo_icon_repeat_off = 0x7f08010f;
    // aapt resource value: 0x7f080110
    public static final int applovin_exo_icon_repeat_one = 0x7f080110;
    // aapt resource value: 0x7f080111
    public static final int applovin_exo_icon_rewind = 0x7f080111;
    // aapt resource value: 0x7f080112
    public static final int applovin_exo_icon_shuffle_off = 0x7f080112;
    // aapt resource value: 0x7f080113
    public static final int applovin_exo_icon_shuffle_on = 0x7f080113;
    // aapt resource value: 0x7f080114
    public static final int applovin_exo_icon_stop = 0x7f080114;
    // aapt resource value: 0x7f080115
    public static final int applovin_exo_icon_vr = 0x7f080115;
    // aapt resource value: 0x7f080116
    public static final int applovin_exo_rounded_rectangle = 0x7f080116;
    // aapt resource value: 0x7f080117
    public static final int applovin_ic_check_mark_bordered = 0x7f080117;
    // aapt resource value: 0x7f080118
    public static final int applovin_ic_check_mark_borderless = 0x7f080118;
    // aapt resource value: 0x7f080119
    public static final int applovin_ic_disclosure_arrow = 0x7f080119;
    // aapt resource value: 0x7f08011a
    public static final int applovin_ic_mediation_adcolony = 0x7f08011a;
    // aapt resource value: 0x7f08011b
    public static final int applovin_ic_mediation_admob = 0x7f08011b;
    // aapt resource value: 0x7f08011c
    public static final int applovin_ic_mediation_amazon_marketplace = 0x7f08011c;
    // aapt resource value: 0x7f08011d
    public static final int applovin_ic_mediation_applovin = 0x7f08011d;
    // aapt resource value: 0x7f08011e
    public static final int applovin_ic_mediation_bidmachine = 0x7f08011e;
    // aapt resource value: 0x7f08011f
    public static final int applovin_ic_mediation_chartboost = 0x7f08011f;
    // aapt resource value: 0x7f080120
    public static final int applovin_ic_mediation_criteo = 0x7f080120;
    // aapt resource value: 0x7f080121
    public static final int applovin_ic_mediation_facebook = 0x7f080121;
    // aapt resource value: 0x7f080122
    public static final int applovin_ic_mediation_fyber = 0x7f080122;
    // aapt resource value: 0x7f080123
    public static final int applovin_ic_mediation_google_ad_manager = 0x7f080123;
    // aapt resource value: 0x7f080124
    public static final int applovin_ic_mediation_hyprmx = 0x7f080124;
    // aapt resource value: 0x7f080125
    public static final int applovin_ic_mediation_inmobi = 0x7f080125;
    // aapt resource value: 0x7f080126
    public static final int applovin_ic_mediation_ironsource = 0x7f080126;
    // aapt resource value: 0x7f080127
    public static final int applovin_ic_mediation_line = 0x7f080127;
    // aapt resource value: 0x7f080128
    public static final int applovin_ic_mediation_maio = 0x7f080128;
    // aapt resource value: 0x7f080129
    public static final int applovin_ic_mediation_mintegral = 0x7f080129;
    // aapt resource value: 0x7f08012a
    public static final int applovin_ic_mediation_mobilefuse = 0x7f08012a;
    // aapt resource value: 0x7f08012b
    public static final int applovin_ic_mediation_mytarget = 0x7f08012b;
    // aapt resource value: 0x7f08012c
    public static final int applovin_ic_mediation_nend = 0x7f08012c;
    // aapt resource value: 0x7f08012d
    public static final int applovin_ic_mediation_ogury_presage = 0x7f08012d;
    // aapt resource value: 0x7f08012e
    public static final int applovin_ic_mediation_pangle = 0x7f08012e;
    // aapt resource value: 0x7f08012f
    public static final int applovin_ic_mediation_placeholder = 0x7f08012f;
    // aapt resource value: 0x7f080130
    public static final int applovin_ic_mediation_smaato = 0x7f080130;
    // aapt resource value: 0x7f080131
    public static final int applovin_ic_mediation_tapjoy = 0x7f080131;
    // aapt resource value: 0x7f080132
    public static final int applovin_ic_mediation_tiktok = 0x7f080132;
    // aapt resource value: 0x7f080133
    public static final int applovin_ic_mediation_unity = 0x7f080133;
    // aapt resource value: 0x7f080134
    public static final int applovin_ic_mediation_verizon = 0x7f080134;
    // aapt resource value: 0x7f080135
    public static final int applovin_ic_mediation_verve = 0x7f080135;
    // aapt resource value: 0x7f080136
    public static final int applovin_ic_mediation_vungle = 0x7f080136;
    // aapt resource value: 0x7f080137
    public static final int applovin_ic_mediation_yandex = 0x7f080137;
    // aapt resource value: 0x7f080138
    public static final int applovin_ic_mute_to_unmute = 0x7f080138;
    // aapt resource value: 0x7f080139
    public static final int applovin_ic_pause_icon = 0x7f080139;
    // aapt resource value: 0x7f08013a
    public static final int applovin_ic_play_icon = 0x7f08013a;
    // aapt resource value: 0x7f08013b
    public static final int applovin_ic_privacy_icon = 0x7f08013b;
    // aapt resource value: 0x7f08013c
    public static final int applovin_ic_privacy_icon_layered_list = 0x7f08013c;
    // aapt resource value: 0x7f08013d
    public static final int applovin_ic_replay_icon = 0x7f08013d;
    // aapt resource value: 0x7f08013e
    public static final int applovin_ic_share = 0x7f08013e;
    // aapt resource value: 0x7f08013f
    public static final int applovin_ic_unmute_to_mute = 0x7f08013f;
    // aapt resource value: 0x7f080140
    public static final int applovin_ic_warning = 0x7f080140;
    // aapt resource value: 0x7f080141
    public static final int applovin_ic_white_small = 0x7f080141;
    // aapt resource value: 0x7f080142
    public static final int applovin_ic_x_mark = 0x7f080142;
    // aapt resource value: 0x7f080143
    public static final int applovin_rounded_black_background = 0x7f080143;
    // aapt resource value: 0x7f080144
    public static final int applovin_rounded_button = 0x7f080144;
    // aapt resource value: 0x7f080145
    public static final int applovin_rounded_text_view_border = 0x7f080145;
    // aapt resource value: 0x7f080146
    public static final int arrow = 0x7f080146;
    // aapt resource value: 0x7f080147
    public static final int arrow_1 = 0x7f080147;
    // aapt resource value: 0x7f080148
    public static final int arrow_2 = 0x7f080148;
    // aapt resource value: 0x7f080149
    public static final int arrow_3 = 0x7f080149;
    // aapt resource value: 0x7f08014a
    public static final int arrow_swipe = 0x7f08014a;
    // aapt resource value: 0x7f08014b
    public static final int arrows_down = 0x7f08014b;
    // aapt resource value: 0x7f08014c
    public static final int avatar_promo = 0x7f08014c;
    // aapt resource value: 0x7f08014d
    public static final int avd_hide_password = 0x7f08014d;
    // aapt resource value: 0x7f08014e
    public static final int avd_show_password = 0x7f08014e;
    // aapt resource value: 0x7f08014f
    public static final int award_locked_badge = 0x7f08014f;
    // aapt resource value: 0x7f080150
    public static final int award_locked_badge_progress = 0x7f080150;
    // aapt resource value: 0x7f080151
    public static final int awards_app_01 = 0x7f080151;
    // aapt resource value: 0x7f080152
    public static final int awards_chat_01 = 0x7f080152;
    // aapt resource value: 0x7f080153
    public static final int awards_dogood_01 = 0x7f080153;
    // aapt resource value: 0x7f080154
    public static final int awards_feather_01 = 0x7f080154;
    // aapt resource value: 0x7f080155
    public static final int awards_games_01 = 0x7f080155;
    // aapt resource value: 0x7f080156
    public static final int awards_leaderboard_01 = 0x7f080156;
    // aapt resource value: 0x7f080157
    public static final int awards_shop_01 = 0x7f080157;
    // aapt resource value: 0x7f080158
    public static final int awards_smartslide_01 = 0x7f080158;
    // aapt resource value: 0x7f080159
    public static final int awards_smartweb_01 = 0x7f080159;
    // aapt resource value: 0x7f08015a
    public static final int awards_ubi_01 = 0x7f08015a;
    // aapt resource value: 0x7f08015b
    public static final int awards_video_01 = 0x7f08015b;
    // aapt resource value: 0x7f08015c
    public static final int az_logo = 0x7f08015c;
    // aapt resource value: 0x7f08015d
    public static final int az_small_icon = 0x7f08015d;
    // aapt resource value: 0x7f08015e
    public static final int background_item_selected = 0x7f08015e;
    // aapt resource value: 0x7f08015f
    public static final int background_toolbar_translucent = 0x7f08015f;
    // aapt resource value: 0x7f080160
    public static final int banned_icon = 0x7f080160;
    // aapt resource value: 0x7f080161
    public static final int bg_award_notification = 0x7f080161;
    // aapt resource value: 0x7f080162
    public static final int bg_awards_share = 0x7f080162;
    // aapt resource value: 0x7f080163
    public static final int bg_btn_start_rec_pressed = 0x7f080163;
    // aapt resource value: 0x7f080164
    public static final int bg_btn_start_rec_pressed_private_mode = 0x7f080164;
    // aapt resource value: 0x7f080165
    public static final int bg_call = 0x7f080165;
    // aapt resource value: 0x7f080166
    public static final int bg_call_answer = 0x7f080166;
    // aapt resource value: 0x7f080167
    public static final int bg_call_reject = 0x7f080167;
    // aapt resource value: 0x7f080168
    public static final int bg_call_reject_call_normal = 0x7f080168;
    // aapt resource value: 0x7f080169
    public static final int bg_call_reject_pressed = 0x7f080169;
    // aapt resource value: 0x7f08016a
    public static final int bg_call_top = 0x7f08016a;
    // aapt resource value: 0x7f08016b
    public static final int bg_call_top_buttons = 0x7f08016b;
    // aapt resource value: 0x7f08016c
    public static final int bg_call_top_buttons_normal = 0x7f08016c;
    // aapt resource value: 0x7f08016d
    public static final int bg_call_video_answer = 0x7f08016d;
    // aapt resource value: 0x7f08016e
    public static final int bg_captcha_image = 0x7f08016e;
    // aapt resource value: 0x7f08016f
    public static final int bg_chat_multiselect_topbar_back = 0x7f08016f;
    // aapt resource value: 0x7f080170
    public static final int bg_chat_topbar_back = 0x7f080170;
    // aapt resource value: 0x7f080171
    public static final int bg_chat_topbar_btn_more = 0x7f080171;
    // aapt resource value: 0x7f080172
    public static final int bg_chat_topbar_btn_video = 0x7f080172;
    // aapt resource value: 0x7f080173
    public static final int bg_chat_topbar_multiselect_btn = 0x7f080173;
    // aapt resource value: 0x7f080174
    public static final int bg_circle_ad_me = 0x7f080174;
    // aapt resource value: 0x7f080175
    public static final int bg_circle_ad_me_monthly_notification = 0x7f080175;
    // aapt resource value: 0x7f080176
    public static final int bg_circle_ad_me_weekly_notification = 0x7f080176;
    // aapt resource value: 0x7f080177
    public static final int bg_circle_added_friends = 0x7f080177;
    // aapt resource value: 0x7f080178
    public static final int bg_circle_earnings_weekly_notification = 0x7f080178;
    // aapt resource value: 0x7f080179
    public static final int bg_circle_feathers = 0x7f080179;
    // aapt resource value: 0x7f08017a
    public static final int bg_circle_overlay = 0x7f08017a;
    // aapt resource value: 0x7f08017b
    public static final int bg_circle_system_notifications = 0x7f08017b;
    // aapt resource value: 0x7f08017c
    public static final int bg_daily_offer_label = 0x7f08017c;
    // aapt resource value: 0x7f08017d
    public static final int bg_dialog_bottom = 0x7f08017d;
    // aapt resource value: 0x7f08017e
    public static final int bg_dialog_rounded_corners = 0x7f08017e;
    // aapt resource value: 0x7f08017f
    public static final int bg_dialog_top = 0x7f08017f;
    // aapt resource value: 0x7f080180
    public static final int bg_dummy_map = 0x7f080180;
    // aapt resource value: 0x7f080181
    public static final int bg_earnings_notification_total = 0x7f080181;
    // aapt resource value: 0x7f080182
    public static final int bg_edit_default = 0x7f080182;
    // aapt resource value: 0x7f080183
    public static final int bg_edit_disabled = 0x7f080183;
    // aapt resource value: 0x7f080184
    public static final int bg_edit_error = 0x7f080184;
    // aapt resource value: 0x7f080185
    public static final int bg_edit_focused = 0x7f080185;
    // aapt resource value: 0x7f080186
    public static final int bg_email_tooltip = 0x7f080186;
    // aapt resource value: 0x7f080187
    public static final int bg_emoji_menu_tabs = 0x7f080187;
    // aapt resource value: 0x7f080188
    public static final int bg_emoji_tabs = 0x7f080188;
    // aapt resource value: 0x7f080189
    public static final int bg_emoji_tabs_selected = 0x7f080189;
    // aapt resource value: 0x7f08018a
    public static final int bg_emoticon_pressed = 0x7f08018a;
    // aapt resource value: 0x7f08018b
    public static final int bg_gallery_arrow_left = 0x7f08018b;
    // aapt resource value: 0x7f08018c
    public static final int bg_gallery_arrow_right = 0x7f08018c;
    // aapt resource value: 0x7f08018d
    public static final int bg_gen_topbar_back_button = 0x7f08018d;
    // aapt resource value: 0x7f08018e
    public static final int bg_green = 0x7f08018e;
    // aapt resource value: 0x7f08018f
    public static final int bg_green_medium = 0x7f08018f;
    // aapt resource value: 0x7f080190
    public static final int bg_green_playstore = 0x7f080190;
    // aapt resource value: 0x7f080191
    public static final int bg_header_award = 0x7f080191;
    // aapt resource value: 0x7f080192
    public static final int bg_header_award_info = 0x7f080192;
    // aapt resource value: 0x7f080193
    public static final int bg_horizontal_gradient = 0x7f080193;
    // aapt resource value: 0x7f080194
    public static final int bg_icn_circle_blue = 0x7f080194;
    // aapt resource value: 0x7f080195
    public static final int bg_icn_circle_gray = 0x7f080195;
    // aapt resource value: 0x7f080196
    public static final int bg_icn_circle_green = 0x7f080196;
    // aapt resource value: 0x7f080197
    public static final int bg_icn_circle_green_with_white_stroke = 0x7f080197;
    // aapt resource value: 0x7f080198
    public static final int bg_icn_circle_white = 0x7f080198;
    // aapt resource value: 0x7f080199
    public static final int bg_instant_earn_video_gradient_blue = 0x7f080199;

    // from R$drawable.2.java

  public static final int cpx_shape=0x7f0803ba;
  /**
   * country_flag_gs through country_flag_zw fill one dense run from entry 0x313 to 0x3b3: 0x3b3 -
   * 0x313 = 0xa0 = 160, plus one for the first, gives the 161 constants on these lines. Each value
   * is exactly one more than the line above it. Values rise with the two-letter suffix read left
   * to right, so the run can be treated as contiguous indices starting at 0x313.
   */
  public static final int country_flag_gs=0x7f080313;
  public static final int country_flag_gt=0x7f080314;
  public static final int country_flag_gu=0x7f080315;
  public static final int country_flag_gw=0x7f080316;
  public static final int country_flag_gy=0x7f080317;
  public static final int country_flag_hk=0x7f080318;
  public static final int country_flag_hm=0x7f080319;
  public static final int country_flag_hn=0x7f08031a;
  public static final int country_flag_hr=0x7f08031b;
  public static final int country_flag_ht=0x7f08031c;
  public static final int country_flag_hu=0x7f08031d;
  public static final int country_flag_id=0x7f08031e;
  public static final int country_flag_ie=0x7f08031f;
  public static final int country_flag_il=0x7f080320;
  public static final int country_flag_im=0x7f080321;
  public static final int country_flag_in=0x7f080322;
  public static final int country_flag_io=0x7f080323;
  public static final int country_flag_iq=0x7f080324;
  public static final int country_flag_ir=0x7f080325;
  public static final int country_flag_is=0x7f080326;
  public static final int country_flag_it=0x7f080327;
  public static final int country_flag_je=0x7f080328;
  public static final int country_flag_jm=0x7f080329;
  public static final int country_flag_jo=0x7f08032a;
  public static final int country_flag_jp=0x7f08032b;
  public static final int country_flag_ke=0x7f08032c;
  public static final int country_flag_kg=0x7f08032d;
  public static final int country_flag_kh=0x7f08032e;
  public static final int country_flag_ki=0x7f08032f;
  public static final int country_flag_km=0x7f080330;
  public static final int country_flag_kn=0x7f080331;
  public static final int country_flag_kp=0x7f080332;
  /**
   * Worked conversion for comparing with the decimal-written entries further down. 0x333 = 3*256 +
   * 3*16 + 3 = 819, and 0x7f080000 = 2131230720, so country_flag_kr is 2131230720 + 819 =
   * 2131231539 in decimal. Subtracting the same base of 2131230720 turns any decimal value in this
   * class back into its entry index.
   */
  public static final int country_flag_kr=0x7f080333;
  public static final int country_flag_kw=0x7f080334;
  public static final int country_flag_ky=0x7f080335;
  public static final int country_flag_kz=0x7f080336;
  public static final int country_flag_la=0x7f080337;
  public static final int country_flag_lb=0x7f080338;
  public static final int country_flag_lc=0x7f080339;
  public static final int country_flag_li=0x7f08033a;
  public static final int country_flag_lk=0x7f08033b;
  public static final int country_flag_lr=0x7f08033c;
  public static final int country_flag_ls=0x7f08033d;
  public static final int country_flag_lt=0x7f08033e;
  public static final int country_flag_lu=0x7f08033f;
  public static final int country_flag_lv=0x7f080340;
  public static final int country_flag_ly=0x7f080341;
  public static final int country_flag_ma=0x7f080342;
  public static final int country_flag_mc=0x7f080343;
  public static final int country_flag_md=0x7f080344;
  public static final int country_flag_me=0x7f080345;
  public static final int country_flag_mf=0x7f080346;
  public static final int country_flag_mg=0x7f080347;
  public static final int country_flag_mh=0x7f080348;
  public static final int country_flag_mk=0x7f080349;
  public static final int country_flag_ml=0x7f08034a;
  public static final int country_flag_mm=0x7f08034b;
  public static final int country_flag_mn=0x7f08034c;
  public static final int country_flag_mo=0x7f08034d;
  public static final int country_flag_mp=0x7f08034e;
  public static final int country_flag_mq=0x7f08034f;
  public static final int country_flag_mr=0x7f080350;
  public static final int country_flag_ms=0x7f080351;
  public static final int country_flag_mt=0x7f080352;
  public static final int country_flag_mu=0x7f080353;
  public static final int country_flag_mv=0x7f080354;
  public static final int country_flag_mw=0x7f080355;
  public static final int country_flag_mx=0x7f080356;
  public static final int country_flag_my=0x7f080357;
  public static final int country_flag_mz=0x7f080358;
  public static final int country_flag_na=0x7f080359;
  public static final int country_flag_nc=0x7f08035a;
  public static final int country_flag_ne=0x7f08035b;
  public static final int country_flag_nf=0x7f08035c;
  public static final int country_flag_ng=0x7f08035d;
  public static final int country_flag_ni=0x7f08035e;
  public static final int country_flag_nl=0x7f08035f;
  public static final int country_flag_no=0x7f080360;
  public static final int country_flag_np=0x7f080361;
  public static final int country_flag_nr=0x7f080362;
  public static final int country_flag_nu=0x7f080363;
  public static final int country_flag_nz=0x7f080364;
  public static final int country_flag_om=0x7f080365;
  public static final int country_flag_pa=0x7f080366;
  public static final int country_flag_pe=0x7f080367;
  public static final int country_flag_pf=0x7f080368;
  public static final int country_flag_pg=0x7f080369;
  public static final int country_flag_ph=0x7f08036a;
  public static final int country_flag_pk=0x7f08036b;
  public static final int country_flag_pl=0x7f08036c;
  public static final int country_flag_pm=0x7f08036d;
  public static final int country_flag_pn=0x7f08036e;
  public static final int country_flag_pr=0x7f08036f;
  public static final int country_flag_ps=0x7f080370;
  public static final int country_flag_pt=0x7f080371;
  public static final int country_flag_pw=0x7f080372;
  public static final int country_flag_py=0x7f080373;
  public static final int country_flag_qa=0x7f080374;
  public static final int country_flag_re=0x7f080375;
  public static final int country_flag_ro=0x7f080376;
  public static final int country_flag_rs=0x7f080377;
  public static final int country_flag_ru=0x7f080378;
  public static final int country_flag_rw=0x7f080379;
  public static final int country_flag_sa=0x7f08037a;
  public static final int country_flag_sb=0x7f08037b;
  public static final int country_flag_sc=0x7f08037c;
  public static final int country_flag_sd=0x7f08037d;
  public static final int country_flag_se=0x7f08037e;
  public static final int country_flag_sg=0x7f08037f;
  public static final int country_flag_sh=0x7f080380;
  public static final int country_flag_si=0x7f080381;
  public static final int country_flag_sj=0x7f080382;
  public static final int country_flag_sk=0x7f080383;
  public static final int country_flag_sl=0x7f080384;
  public static final int country_flag_sm=0x7f080385;
  public static final int country_flag_sn=0x7f080386;
  public static final int country_flag_so=0x7f080387;
  public static final int country_flag_sr=0x7f080388;
  public static final int country_flag_ss=0x7f080389;
  public static final int country_flag_st=0x7f08038a;
  public static final int country_flag_sv=0x7f08038b;
  public static final int country_flag_sx=0x7f08038c;
  public static final int country_flag_sy=0x7f08038d;
  public static final int country_flag_sz=0x7f08038e;
  public static final int country_flag_tc=0x7f08038f;
  public static final int country_flag_td=0x7f080390;
  public static final int country_flag_tf=0x7f080391;
  public static final int country_flag_tg=0x7f080392;
  public static final int country_flag_th=0x7f080393;
  public static final int country_flag_tj=0x7f080394;
  public static final int country_flag_tk=0x7f080395;
  public static final int country_flag_tl=0x7f080396;
  public static final int country_flag_tm=0x7f080397;
  public static final int country_flag_tn=0x7f080398;
  public static final int country_flag_to=0x7f080399;
  public static final int country_flag_tr=0x7f08039a;
  public static final int country_flag_tt=0x7f08039b;
  public static final int country_flag_tv=0x7f08039c;
  public static final int country_flag_tw=0x7f08039d;
  public static final int country_flag_tz=0x7f08039e;
  public static final int country_flag_ua=0x7f08039f;
  public static final int country_flag_ug=0x7f0803a0;
  public static final int country_flag_um=0x7f0803a1;
  /**
   * A flag's offset from the start of the run equals its position in the run. country_flag_us is
   * 0x3a2 - 0x313 = 0x8f = 143 places after country_flag_gs, so it is the 144th of the 161
   * constants.
   */
  public static final int country_flag_us=0x7f0803a2;
  public static final int country_flag_uy=0x7f0803a3;
  public static final int country_flag_uz=0x7f0803a4;
  public static final int country_flag_va=0x7f0803a5;
  public static final int country_flag_vc=0x7f0803a6;
  public static final int country_flag_ve=0x7f0803a7;
  public static final int country_flag_vg=0x7f0803a8;
  public static final int country_flag_vi=0x7f0803a9;
  public static final int country_flag_vn=0x7f0803aa;
  public static final int country_flag_vu=0x7f0803ab;
  public static final int country_flag_wf=0x7f0803ac;
  public static final int country_flag_ws=0x7f0803ad;
  /**
   * country_flag_xk sits at 0x3ae, between ws (0x3ad) and ye (0x3af), because 'w' < 'x' < 'y'. The
   * run has no holes, so no unused index lies between two neighbouring flags.
   */
  public static final int country_flag_xk=0x7f0803ae;
  public static final int country_flag_ye=0x7f0803af;
  public static final int country_flag_yt=0x7f0803b0;
  public static final int country_flag_za=0x7f0803b1;
  public static final int country_flag_zm=0x7f0803b2;
  public static final int country_flag_zw=0x7f0803b3;
  /**
   * The six cpx_icon_ constants take 0x3b4 to 0x3b9, and cpx_shape, declared above the flag run,
   * holds 0x3ba. That is why daily_offer_bg, right after this group, is 0x3bb and not 0x3ba. The
   * index belongs to a name declared elsewhere in the class body, so looking only at a name's
   * neighbours in source can miss it.
   */
  public static final int cpx_icon_clock=0x7f0803b4;
  public static final int cpx_icon_close=0x7f0803b5;
  public static final int cpx_icon_help=0x7f0803b6;
  public static final int cpx_icon_home=0x7f0803b7;
  public static final int cpx_icon_settings=0x7f0803b8;
  public static final int cpx_icon_star=0x7f0803b9;
  /**
   * daily_offer_bg follows cpx_shape in value. "cpx" comes before "dai" because 'c' < 'd', and the
   * ID 0x3bb shows that no entry sits between them.
   */
  public static final int daily_offer_bg=0x7f0803bb;
  /**
   * The two default_charity_ constants are 0x3bc and 0x3bd. "cover_photo" comes before "icon"
   * because 'c' < 'i', which matches the rise in value.
   */
  public static final int default_charity_cover_photo=0x7f0803bc;
  public static final int default_charity_icon=0x7f0803bd;
  /**
   * Five design_ entries run from 0x3be to 0x3c2. design_ic_visibility (0x3bf) and
   * design_ic_visibility_off (0x3c0) show that a name which is a prefix of another gets the lower
   * value.
   */
  public static final int design_fab_background=0x7f0803be;
  public static final int design_ic_visibility=0x7f0803bf;
  public static final int design_ic_visibility_off=0x7f0803c0;
  public static final int design_password_eye=0x7f0803c1;
  public static final int design_snackbar_background=0x7f0803c2;
  /**
   * dialog_close_icon at 0x3c3 sits between design_snackbar_background (0x3c2) and the divider_
   * group, which starts at 0x3c4. "dia" comes before "div" because 'a' < 'v'.
   */
  public static final int dialog_close_icon=0x7f0803c3;
  /**
   * Six divider_ constants occupy 0x3c4 to 0x3c9 with no gaps. divider_vertical, the last, is
   * 0x3c9 = 969, which is 2131231689 in decimal.
   */
  public static final int divider_contacts_list=0x7f0803c4;
  public static final int divider_gc_autocomplete_list=0x7f0803c5;
  public static final int divider_history_list=0x7f0803c6;
  public static final int divider_phones_list=0x7f0803c7;
  public static final int divider_search_in_wow_list=0x7f0803c8;
  public static final int divider_vertical=0x7f0803c9;
  /**
   * The six do_good_ entries (0x3ca to 0x3cf) come before doing_good_tutorial_ (0x3d0) because the
   * fourth characters are '_' (0x5f) and 'i' (0x69). Underscore is below every lowercase letter,
   * and that explains many placements in this class.
   */
  public static final int do_good_amount_arrow_increase=0x7f0803ca;
  public static final int do_good_amount_bg=0x7f0803cb;
  public static final int do_good_amount_date_bg=0x7f0803cc;
  public static final int do_good_charities_border_box=0x7f0803cd;
  public static final int do_good_header_background=0x7f0803ce;
  public static final int do_good_manage_charities_gear_icn=0x7f0803cf;
  /**
   * doing_good_tutorial_1 to _3 are 0x3d0, 0x3d1 and 0x3d2, so the suffix digit n maps to 0x3cf +
   * n within this trio. The relation holds only for these three lines, and nothing in the code
   * enforces it.
   */
  public static final int doing_good_tutorial_1=0x7f0803d0;
  public static final int doing_good_tutorial_2=0x7f0803d1;
  public static final int doing_good_tutorial_3=0x7f0803d2;
  /**
   * drop_shadow_bottom (0x3d3) comes before drop_shadow_top (0x3d4) because 'b' < 't'. Both sit
   * just below the e-prefixed run that starts at 0x3d5.
   */
  public static final int drop_shadow_bottom=0x7f0803d3;
  public static final int drop_shadow_top=0x7f0803d4;
  /**
   * e001 through e05a form a contiguous run of 90 constants, from 0x3d5 to 0x42e (0x42e - 0x3d5 =
   * 0x59 = 89, plus one). Each value is the previous one plus one, and the run ends exactly where
   * the next e-run begins.
   */
  public static final int e001=0x7f0803d5;
  public static final int e002=0x7f0803d6;
  public static final int e003=0x7f0803d7;
  public static final int e004=0x7f0803d8;
  public static final int e005=0x7f0803d9;
  public static final int e006=0x7f0803da;
  public static final int e007=0x7f0803db;
  public static final int e008=0x7f0803dc;
  public static final int e009=0x7f0803dd;
  /**
   * e00a follows e009 directly (0x3de after 0x3dd) because the character '9' (0x39) is below 'a'
   * (0x61). These names compare character by character, not as numbers.
   */
  public static final int e00a=0x7f0803de;
  public static final int e00b=0x7f0803df;
  public static final int e00c=0x7f0803e0;
  public static final int e00d=0x7f0803e1;
  public static final int e00e=0x7f0803e2;
  public static final int e00f=0x7f0803e3;
  public static final int e010=0x7f0803e4;
  public static final int e011=0x7f0803e5;
  public static final int e012=0x7f0803e6;
  public static final int e013=0x7f0803e7;
  public static final int e014=0x7f0803e8;
  public static final int e015=0x7f0803e9;
  public static final int e016=0x7f0803ea;
  public static final int e017=0x7f0803eb;
  public static final int e018=0x7f0803ec;
  public static final int e019=0x7f0803ed;
  public static final int e01a=0x7f0803ee;
  public static final int e01b=0x7f0803ef;
  public static final int e01c=0x7f0803f0;
  public static final int e01d=0x7f0803f1;
  public static final int e01e=0x7f0803f2;
  public static final int e01f=0x7f0803f3;
  public static final int e020=0x7f0803f4;
  public static final int e021=0x7f0803f5;
  public static final int e022=0x7f0803f6;
  public static final int e023=0x7f0803f7;
  public static final int e024=0x7f0803f8;
  public static final int e025=0x7f0803f9;
  public static final int e026=0x7f0803fa;
  public static final int e027=0x7f0803fb;
  public static final int e028=0x7f0803fc;
  public static final int e029=0x7f0803fd;
  public static final int e02a=0x7f0803fe;
  public static final int e02b=0x7f0803ff;
  public static final int e02c=0x7f080400;
  public static final int e02d=0x7f080401;
  public static final int e02e=0x7f080402;
  public static final int e02f=0x7f080403;
  public static final int e030=0x7f080404;
  public static final int e031=0x7f080405;
  public static final int e032=0x7f080406;
  public static final int e033=0x7f080407;
  public static final int e034=0x7f080408;
  public static final int e035=0x7f080409;
  public static final int e036=0x7f08040a;
  public static final int e037=0x7f08040b;
  public static final int e038=0x7f08040c;
  public static final int e039=0x7f08040d;
  public static final int e03a=0x7f08040e;
  public static final int e03b=0x7f08040f;
  public static final int e03c=0x7f080410;
  public static final int e03d=0x7f080411;
  public static final int e03e=0x7f080412;
  public static final int e03f=0x7f080413;
  public static final int e040=0x7f080414;
  public static final int e041=0x7f080415;
  public static final int e042=0x7f080416;
  public static final int e043=0x7f080417;
  public static final int e044=0x7f080418;
  public static final int e045=0x7f080419;
  public static final int e046=0x7f08041a;
  public static final int e047=0x7f08041b;
  public static final int e048=0x7f08041c;
  public static final int e049=0x7f08041d;
  public static final int e04a=0x7f08041e;
  public static final int e04b=0x7f08041f;
  public static final int e04c=0x7f080420;
  public static final int e04d=0x7f080421;
  public static final int e04e=0x7f080422;
  public static final int e04f=0x7f080423;
  public static final int e050=0x7f080424;
  public static final int e051=0x7f080425;
  public static final int e052=0x7f080426;
  public static final int e053=0x7f080427;
  public static final int e054=0x7f080428;
  public static final int e055=0x7f080429;
  public static final int e056=0x7f08042a;
  public static final int e057=0x7f08042b;
  public static final int e058=0x7f08042c;
  public static final int e059=0x7f08042d;
  /**
   * e05a at 0x42e ends the first e-run, and e101 takes the very next index, 0x42f, because '0' <
   * '1' at the second character. The jump in the names from 05a to 101 leaves no gap in the IDs.
   */
  public static final int e05a=0x7f08042e;
  /**
   * e101 through e15a form a second run of 90 constants, from 0x42f to 0x488: 0x488 - 0x42f = 0x59
   * = 89, plus one for the first.
   */
  public static final int e101=0x7f08042f;
  public static final int e102=0x7f080430;
  public static final int e103=0x7f080431;
  public static final int e104=0x7f080432;
  public static final int e105=0x7f080433;
  public static final int e106=0x7f080434;
  public static final int e107=0x7f080435;
  public static final int e108=0x7f080436;
  public static final int e109=0x7f080437;
  public static final int e10a=0x7f080438;
  public static final int e10b=0x7f080439;
  public static final int e10c=0x7f08043a;
  public static final int e10d=0x7f08043b;
  public static final int e10e=0x7f08043c;
  public static final int e10f=0x7f08043d;
  public static final int e110=0x7f08043e;
  public static final int e111=0x7f08043f;
  public static final int e112=0x7f080440;
  public static final int e113=0x7f080441;
  public static final int e114=0x7f080442;
  public static final int e115=0x7f080443;
  public static final int e116=0x7f080444;
  public static final int e117=0x7f080445;
  public static final int e118=0x7f080446;
  public static final int e119=0x7f080447;
  public static final int e11a=0x7f080448;
  public static final int e11b=0x7f080449;
  public static final int e11c=0x7f08044a;
  public static final int e11d=0x7f08044b;
  public static final int e11e=0x7f08044c;
  public static final int e11f=0x7f08044d;
  public static final int e120=0x7f08044e;
  public static final int e121=0x7f08044f;
  public static final int e122=0x7f080450;
  public static final int e123=0x7f080451;
  public static final int e124=0x7f080452;
  public static final int e125=0x7f080453;
  public static final int e126=0x7f080454;
  public static final int e127=0x7f080455;
  public static final int e128=0x7f080456;
  public static final int e129=0x7f080457;
  public static final int e12a=0x7f080458;
  public static final int e12b=0x7f080459;
  public static final int e12c=0x7f08045a;
  public static final int e12d=0x7f08045b;
  public static final int e12e=0x7f08045c;
  public static final int e12f=0x7f08045d;
  public static final int e130=0x7f08045e;
  public static final int e131=0x7f08045f;
  public static final int e132=0x7f080460;
  public static final int e133=0x7f080461;
  public static final int e134=0x7f080462;
  /**
   * Worked conversion: e135 is 0x463 = 4*256 + 6*16 + 3 = 1123. Its full ID 0x7f080463 therefore
   * equals 2131230720 + 1123 = 2131231843 when written in decimal like the entries further below.
   */
  public static final int e135=0x7f080463;
  public static final int e136=0x7f080464;
  public static final int e137=0x7f080465;
  public static final int e138=0x7f080466;
  public static final int e139=0x7f080467;
  public static final int e13a=0x7f080468;
  public static final int e13b=0x7f080469;
  public static final int e13c=0x7f08046a;
  public static final int e13d=0x7f08046b;
  public static final int e13e=0x7f08046c;
  public static final int e13f=0x7f08046d;
  public static final int e140=0x7f08046e;
  public static final int e141=0x7f08046f;
  public static final int e142=0x7f080470;
  public static final int e143=0x7f080471;
  public static final int e144=0x7f080472;
  public static final int e145=0x7f080473;
  public static final int e146=0x7f080474;
  public static final int e147=0x7f080475;
  public static final int e148=0x7f080476;
  public static final int e149=0x7f080477;
  public static final int e14a=0x7f080478;
  public static final int e14b=0x7f080479;
  public static final int e14c=0x7f08047a;
  public static final int e14d=0x7f08047b;
  public static final int e14e=0x7f08047c;
  public static final int e14f=0x7f08047d;
  public static final int e150=0x7f08047e;
  public static final int e151=0x7f08047f;
  public static final int e152=0x7f080480;
  public static final int e153=0x7f080481;
  public static final int e154=0x7f080482;
  public static final int e155=0x7f080483;
  public static final int e156=0x7f080484;
  public static final int e157=0x7f080485;
  public static final int e158=0x7f080486;
  public static final int e159=0x7f080487;
  /**
   * e15a at 0x488 closes the second run. The next line continues at 0x489, with no spare index
   * between the runs.
   */
  public static final int e15a=0x7f080488;
  /**
   * e201 through e253 form a run of 83 constants, from 0x489 to 0x4db (0x4db - 0x489 = 0x52 = 82,
   * plus one). It is shorter than the two runs before it.
   */
  public static final int e201=0x7f080489;
  public static final int e202=0x7f08048a;
  public static final int e203=0x7f08048b;
  public static final int e204=0x7f08048c;
  public static final int e205=0x7f08048d;
  public static final int e206=0x7f08048e;
  public static final int e207=0x7f08048f;
  public static final int e208=0x7f080490;
  public static final int e209=0x7f080491;
  public static final int e20a=0x7f080492;
  public static final int e20b=0x7f080493;
  public static final int e20c=0x7f080494;
  public static final int e20d=0x7f080495;
  public static final int e20e=0x7f080496;
  public static final int e20f=0x7f080497;
  public static final int e210=0x7f080498;
  public static final int e211=0x7f080499;
  public static final int e212=0x7f08049a;
  public static final int e213=0x7f08049b;
  public static final int e214=0x7f08049c;
  public static final int e215=0x7f08049d;
  public static final int e216=0x7f08049e;
  public static final int e217=0x7f08049f;
  public static final int e218=0x7f0804a0;
  public static final int e219=0x7f0804a1;
  public static final int e21a=0x7f0804a2;
  public static final int e21b=0x7f0804a3;
  public static final int e21c=0x7f0804a4;
  public static final int e21d=0x7f0804a5;
  public static final int e21e=0x7f0804a6;
  public static final int e21f=0x7f0804a7;
  public static final int e220=0x7f0804a8;
  public static final int e221=0x7f0804a9;
  public static final int e222=0x7f0804aa;
  public static final int e223=0x7f0804ab;
  public static final int e224=0x7f0804ac;
  public static final int e225=0x7f0804ad;
  public static final int e226=0x7f0804ae;
  public static final int e227=0x7f0804af;
  public static final int e228=0x7f0804b0;
  public static final int e229=0x7f0804b1;
  public static final int e22a=0x7f0804b2;
  public static final int e22b=0x7f0804b3;
  public static final int e22c=0x7f0804b4;
  public static final int e22d=0x7f0804b5;
  public static final int e22e=0x7f0804b6;
  public static final int e22f=0x7f0804b7;
  public static final int e230=0x7f0804b8;
  public static final int e231=0x7f0804b9;
  public static final int e232=0x7f0804ba;
  public static final int e233=0x7f0804bb;
  public static final int e234=0x7f0804bc;
  public static final int e235=0x7f0804bd;
  public static final int e236=0x7f0804be;
  public static final int e237=0x7f0804bf;
  public static final int e238=0x7f0804c0;
  public static final int e239=0x7f0804c1;
  /**
   * Within a run, name and value are related only by position. e239 is 0x4c1 and e23a is 0x4c2
   * because 'a' follows '9' in this ordering, so counting these names as decimal numbers gives the
   * wrong positions.
   */
  public static final int e23a=0x7f0804c2;
  public static final int e23b=0x7f0804c3;
  public static final int e23c=0x7f0804c4;
  public static final int e23d=0x7f0804c5;
  public static final int e23e=0x7f0804c6;
  public static final int e23f=0x7f0804c7;
  public static final int e240=0x7f0804c8;
  public static final int e241=0x7f0804c9;
  public static final int e242=0x7f0804ca;
  public static final int e243=0x7f0804cb;
  public static final int e244=0x7f0804cc;
  public static final int e245=0x7f0804cd;
  public static final int e246=0x7f0804ce;
  public static final int e247=0x7f0804cf;
  public static final int e248=0x7f0804d0;
  public static final int e249=0x7f0804d1;
  public static final int e24a=0x7f0804d2;
  public static final int e24b=0x7f0804d3;
  public static final int e24c=0x7f0804d4;
  public static final int e24d=0x7f0804d5;
  public static final int e24e=0x7f0804d6;
  public static final int e24f=0x7f0804d7;
  public static final int e250=0x7f0804d8;
  public static final int e251=0x7f0804d9;
  public static final int e252=0x7f0804da;
  /**
   * e253 at 0x4db is the last of this run, and e301 on the next line takes 0x4dc.
   */
  public static final int e253=0x7f0804db;
  /**
   * e301 through e339 form a run of 57 constants, from 0x4dc to 0x514 (0x514 - 0x4dc = 0x38 = 56,
   * plus one).
   */
  public static final int e301=0x7f0804dc;
  public static final int e302=0x7f0804dd;
  public static final int e303=0x7f0804de;
  public static final int e304=0x7f0804df;
  public static final int e305=0x7f0804e0;
  public static final int e306=0x7f0804e1;
  public static final int e307=0x7f0804e2;
  public static final int e308=0x7f0804e3;
  public static final int e309=0x7f0804e4;
  public static final int e30a=0x7f0804e5;
  public static final int e30b=0x7f0804e6;
  public static final int e30c=0x7f0804e7;
  public static final int e30d=0x7f0804e8;
  public static final int e30e=0x7f0804e9;
  public static final int e30f=0x7f0804ea;
  public static final int e310=0x7f0804eb;
  public static final int e311=0x7f0804ec;
  public static final int e312=0x7f0804ed;
  public static final int e313=0x7f0804ee;
  public static final int e314=0x7f0804ef;
  public static final int e315=0x7f0804f0;
  public static final int e316=0x7f0804f1;
  public static final int e317=0x7f0804f2;
  public static final int e318=0x7f0804f3;
  public static final int e319=0x7f0804f4;
  public static final int e31a=0x7f0804f5;
  public static final int e31b=0x7f0804f6;
  public static final int e31c=0x7f0804f7;
  public static final int e31d=0x7f0804f8;
  public static final int e31e=0x7f0804f9;
  public static final int e31f=0x7f0804fa;
  public static final int e320=0x7f0804fb;
  public static final int e321=0x7f0804fc;
  public static final int e322=0x7f0804fd;
  public static final int e323=0x7f0804fe;
  public static final int e324=0x7f0804ff;
  public static final int e325=0x7f080500;
  public static final int e326=0x7f080501;
  public static final int e327=0x7f080502;
  public static final int e328=0x7f080503;
  public static final int e329=0x7f080504;
  public static final int e32a=0x7f080505;
  public static final int e32b=0x7f080506;
  public static final int e32c=0x7f080507;
  public static final int e32d=0x7f080508;
  public static final int e32e=0x7f080509;
  public static final int e32f=0x7f08050a;
  public static final int e330=0x7f08050b;
  public static final int e331=0x7f08050c;
  public static final int e332=0x7f08050d;
  public static final int e333=0x7f08050e;
  public static final int e334=0x7f08050f;
  public static final int e335=0x7f080510;
  public static final int e336=0x7f080511;
  public static final int e337=0x7f080512;
  public static final int e338=0x7f080513;
  /**
   * e339 is 0x514 = 5*256 + 1*16 + 4 = 1300, so in decimal it would read 2131230720 + 1300 =
   * 2131232020.
   */
  public static final int e339=0x7f080514;

    // from R$drawable.3.java

    public static final int em_3030 = 0x7f080727;
    /**
     * The em_ run holds 40 constants, from 0x700 (em_21a9) to 0x727 (em_3030), but it is declared
     * in descending order, highest first. Java assigns nothing from declaration order, so
     * reversing or re-sorting these lines changes no value. In value order the names rise
     * character by character from em_21a9 to em_3030.
     */
    public static final int em_2b1c = 0x7f080726;
    public static final int em_2b1b = 0x7f080725;
    public static final int em_2935 = 0x7f080724;
    public static final int em_2934 = 0x7f080723;
    public static final int em_27b0 = 0x7f080722;
    public static final int em_2797 = 0x7f080721;
    public static final int em_2796 = 0x7f080720;
    public static final int em_2795 = 0x7f08071f;
    /**
     * em_2747 (0x71d) sits just below em_274e (0x71e). At the last character, '7' is 0x37 and 'e'
     * is 0x65, so the digit comes first.
     */
    public static final int em_274e = 0x7f08071e;
    public static final int em_2747 = 0x7f08071d;
    public static final int em_2744 = 0x7f08071c;
    public static final int em_2716 = 0x7f08071b;
    public static final int em_2714 = 0x7f08071a;
    public static final int em_2712 = 0x7f080719;
    public static final int em_270f = 0x7f080718;
    public static final int em_2709 = 0x7f080717;
    public static final int em_2705 = 0x7f080716;
    public static final int em_26d4 = 0x7f080715;
    public static final int em_26c5 = 0x7f080714;
    public static final int em_26ab = 0x7f080713;
    public static final int em_26aa = 0x7f080712;
    public static final int em_2693 = 0x7f080711;
    public static final int em_267b = 0x7f080710;
    /**
     * em_2611 at 0x70f is the sixteenth entry of the run, 0x70f - 0x700 = 15 places above em_21a9.
     */
    public static final int em_2611 = 0x7f08070f;
    public static final int em_25fe = 0x7f08070e;
    public static final int em_25fd = 0x7f08070d;
    public static final int em_25fc = 0x7f08070c;
    public static final int em_25fb = 0x7f08070b;
    public static final int em_25ab = 0x7f08070a;
    public static final int em_25aa = 0x7f080709;
    public static final int em_24c2 = 0x7f080708;
    /**
     * em_23f0 (0x706) and em_23f3 (0x707) are adjacent even though no names lie between them here.
     * The values are consecutive, so a gap in the names is not matched by a gap in the IDs.
     */
    public static final int em_23f3 = 0x7f080707;
    public static final int em_23f0 = 0x7f080706;
    public static final int em_23ec = 0x7f080705;
    public static final int em_23eb = 0x7f080704;
    public static final int em_231b = 0x7f080703;
    public static final int em_231a = 0x7f080702;
    public static final int em_21aa = 0x7f080701;
    /**
     * em_21a9 holds the lowest value of the run, 0x700 = 1792, which is 2131232512 when written in
     * decimal.
     */
    public static final int em_21a9 = 0x7f080700;
    /**
     * emoji_stickers_tabs_bg is 0x728, right after em_3030. The third character '_' (0x5f) of
     * "em_" is below 'o' (0x6f) of "emo", so every em_ entry comes before every emoji or emoti
     * entry.
     */
    public static final int emoji_stickers_tabs_bg = 0x7f080728;
    /**
     * The emoti_ run has 64 constants, from 0x729 to 0x768 (0x768 - 0x729 = 0x3f = 63, plus one),
     * one per line with no gaps.
     */
    public static final int emoti_about_to_barf = 0x7f080729;
    public static final int emoti_angel = 0x7f08072a;
    public static final int emoti_blushing = 0x7f08072b;
    public static final int emoti_cake = 0x7f08072c;
    public static final int emoti_call_me = 0x7f08072d;
    public static final int emoti_cheers_with_beer = 0x7f08072e;
    public static final int emoti_claping = 0x7f08072f;
    public static final int emoti_cocktail = 0x7f080730;
    public static final int emoti_confused = 0x7f080731;
    public static final int emoti_cool_face = 0x7f080732;
    public static final int emoti_crying = 0x7f080733;
    public static final int emoti_daydreaming = 0x7f080734;
    public static final int emoti_devilish = 0x7f080735;
    public static final int emoti_double_rainbow = 0x7f080736;
    public static final int emoti_drool = 0x7f080737;
    public static final int emoti_facepalm = 0x7f080738;
    public static final int emoti_flower = 0x7f080739;
    public static final int emoti_giggling = 0x7f08073a;
    public static final int emoti_grin = 0x7f08073b;
    /**
     * emoti_head_nod (0x73c) comes before emoti_head_nod_yes (0x73d). Both come before emoti_heart
     * (0x73e) because "head" and "hear" differ at 'd' < 'r'. Within this run, a name that is a
     * prefix of another always has the lower value.
     */
    public static final int emoti_head_nod = 0x7f08073c;
    public static final int emoti_head_nod_yes = 0x7f08073d;
    public static final int emoti_heart = 0x7f08073e;
    public static final int emoti_heartbreak = 0x7f08073f;
    public static final int emoti_hug = 0x7f080740;
    public static final int emoti_hurry_up = 0x7f080741;
    public static final int emoti_idea = 0x7f080742;
    public static final int emoti_in_love = 0x7f080743;
    public static final int emoti_kiss = 0x7f080744;
    public static final int emoti_laughing = 0x7f080745;
    public static final int emoti_listening_tomusic = 0x7f080746;
    public static final int emoti_my_lips_are_sealed = 0x7f080747;
    public static final int emoti_nerd = 0x7f080748;
    public static final int emoti_nod_no = 0x7f080749;
    public static final int emoti_nod_yes = 0x7f08074a;
    public static final int emoti_on_the_phone_old = 0x7f08074b;
    public static final int emoti_party = 0x7f08074c;
    public static final int emoti_pissed_at_office = 0x7f08074d;
    public static final int emoti_police = 0x7f08074e;
    public static final int emoti_praying = 0x7f08074f;
    public static final int emoti_puke = 0x7f080750;
    public static final int emoti_relieved = 0x7f080751;
    public static final int emoti_rofl = 0x7f080752;
    public static final int emoti_sad_face = 0x7f080753;
    public static final int emoti_screaming = 0x7f080754;
    public static final int emoti_shower = 0x7f080755;
    public static final int emoti_sighing = 0x7f080756;
    public static final int emoti_silly = 0x7f080757;
    public static final int emoti_sleepy = 0x7f080758;
    public static final int emoti_smile = 0x7f080759;
    public static final int emoti_speechless = 0x7f08075a;
    public static final int emoti_stressed = 0x7f08075b;
    public static final int emoti_surprised = 0x7f08075c;
    public static final int emoti_taking_a_shower = 0x7f08075d;
    public static final int emoti_talk_to_the_hand = 0x7f08075e;
    /**
     * emoti_thinking (0x75f), emoti_this_much (0x760) and emoti_thnking (0x761) are placed by
     * their middle letters. "thin" < "this" because 'n' < 's', and "thi" < "thn" because 'i' <
     * 'n'. The two near-identical names are separate entries with separate IDs.
     */
    public static final int emoti_thinking = 0x7f08075f;
    public static final int emoti_this_much = 0x7f080760;
    public static final int emoti_thnking = 0x7f080761;
    public static final int emoti_thumbs_down = 0x7f080762;
    public static final int emoti_thumbs_up = 0x7f080763;
    public static final int emoti_time_is_ticking = 0x7f080764;
    public static final int emoti_tongue_out = 0x7f080765;
    public static final int emoti_wave_good_bye = 0x7f080766;
    public static final int emoti_wink = 0x7f080767;
    public static final int emoti_winter = 0x7f080768;
    /**
     * engage_dialog_close (0x769) and exclamation_icon (0x76a) are single entries between the
     * emoti_ run and expand_less (0x76b).
     */
    public static final int engage_dialog_close = 0x7f080769;
    public static final int exclamation_icon = 0x7f08076a;
    public static final int expand_less = 0x7f08076b;
    public static final int expand_more = 0x7f08076c;
    /**
     * The four favorite entries run from 0x76d to 0x770. The bare name favorite is lowest because
     * it is a prefix of the other three, and "not_pressed", "not_profile" and "pressed" then
     * follow by character.
     */
    public static final int favorite = 0x7f08076d;
    public static final int favorite_not_pressed = 0x7f08076e;
    public static final int favorite_not_profile = 0x7f08076f;
    public static final int favorite_pressed = 0x7f080770;
    /**
     * The fb_ group holds 56 constants, from 0x771 to 0x7a8 (0x7a8 - 0x771 = 0x37 = 55, plus one).
     * It splits into sub-runs by the word after the prefix.
     */
    public static final int fb_dt_fairbid = 0x7f080771;
    public static final int fb_dt_turbine = 0x7f080772;
    public static final int fb_ic_activities_failure = 0x7f080773;
    public static final int fb_ic_activities_success = 0x7f080774;
    public static final int fb_ic_arrow_back = 0x7f080775;
    public static final int fb_ic_arrow_back_white = 0x7f080776;
    public static final int fb_ic_banner = 0x7f080777;
    public static final int fb_ic_close_black = 0x7f080778;
    public static final int fb_ic_close_white = 0x7f080779;
    public static final int fb_ic_configured_failure = 0x7f08077a;
    public static final int fb_ic_configured_success = 0x7f08077b;
    public static final int fb_ic_credentials_failure = 0x7f08077c;
    public static final int fb_ic_credentials_success = 0x7f08077d;
    public static final int fb_ic_interstitial = 0x7f08077e;
    /**
     * fb_ic_network_ spans 23 entries, from 0x77f to 0x795 (0x16 = 22, plus one). The names
     * default, failed_to_start and started sit among the rest by character order, so no sub-range
     * of these IDs holds only one kind of name.
     */
    public static final int fb_ic_network_adcolony = 0x7f08077f;
    public static final int fb_ic_network_admob = 0x7f080780;
    public static final int fb_ic_network_amazon = 0x7f080781;
    public static final int fb_ic_network_applovin = 0x7f080782;
    public static final int fb_ic_network_chartboost = 0x7f080783;
    public static final int fb_ic_network_default = 0x7f080784;
    public static final int fb_ic_network_failed_to_start = 0x7f080785;
    public static final int fb_ic_network_gam = 0x7f080786;
    public static final int fb_ic_network_hyprmx = 0x7f080787;
    public static final int fb_ic_network_inmobi = 0x7f080788;
    public static final int fb_ic_network_ironsource = 0x7f080789;
    public static final int fb_ic_network_liftoff_monetize = 0x7f08078a;
    public static final int fb_ic_network_meta = 0x7f08078b;
    public static final int fb_ic_network_mintegral = 0x7f08078c;
    public static final int fb_ic_network_mytarget = 0x7f08078d;
    public static final int fb_ic_network_ogury = 0x7f08078e;
    public static final int fb_ic_network_pangle = 0x7f08078f;
    public static final int fb_ic_network_snap = 0x7f080790;
    public static final int fb_ic_network_started = 0x7f080791;
    public static final int fb_ic_network_tapjoy = 0x7f080792;
    public static final int fb_ic_network_unityads = 0x7f080793;
    public static final int fb_ic_network_verve = 0x7f080794;
    public static final int fb_ic_network_yahoo = 0x7f080795;
    public static final int fb_ic_permissions_failure = 0x7f080796;
    public static final int fb_ic_permissions_success = 0x7f080797;
    public static final int fb_ic_rewarded = 0x7f080798;
    public static final int fb_ic_sdk_integrated_failure = 0x7f080799;
    public static final int fb_ic_sdk_integrated_success = 0x7f08079a;
    public static final int fb_ic_smiley_happy = 0x7f08079b;
    public static final int fb_ic_smiley_sad = 0x7f08079c;
    public static final int fb_ic_ts_test_mode = 0x7f08079d;
    public static final int fb_ic_warning = 0x7f08079e;
    /**
     * fb_instance_failure to fb_instance_timeout take 0x79f to 0x7a3, five entries ordered by the
     * word after the prefix.
     */
    public static final int fb_instance_failure = 0x7f08079f;
    public static final int fb_instance_fill = 0x7f0807a0;
    public static final int fb_instance_no_fill = 0x7f0807a1;
    public static final int fb_instance_requesting = 0x7f0807a2;
    public static final int fb_instance_timeout = 0x7f0807a3;
    /**
     * The five fb_ts_ entries end the fb_ group at 0x7a8. fb_ts_button_background_default (0x7a4)
     * and _disabled (0x7a5) differ only in their last word.
     */
    public static final int fb_ts_button_background_default = 0x7f0807a4;
    public static final int fb_ts_button_background_disabled = 0x7f0807a5;
    public static final int fb_ts_happy = 0x7f0807a6;
    public static final int fb_ts_placements = 0x7f0807a7;
    public static final int fb_ts_sad = 0x7f0807a8;
    /**
     * flag_border at 0x7a9 follows the fb_ group directly because the second characters compare
     * 'b' < 'l'.
     */
    public static final int flag_border = 0x7f0807a9;
    /**
     * friend_contact_tutorial_ holds nine background entries (0x7aa to 0x7b2) and eight icon
     * entries (0x7b3 to 0x7ba), and the two lists do not line up. background_chat_news has no icon
     * with the same suffix, so icon_call is background_call + 9 (0x7b3 - 0x7aa) while
     * icon_computer is background_computer + 8 (0x7b4 - 0x7ac). No single offset derives every
     * icon ID from its background ID.
     */
    public static final int friend_contact_tutorial_background_call = 0x7f0807aa;
    public static final int friend_contact_tutorial_background_chat_news = 0x7f0807ab;
    public static final int friend_contact_tutorial_background_computer = 0x7f0807ac;
    public static final int friend_contact_tutorial_background_donate = 0x7f0807ad;
    public static final int friend_contact_tutorial_background_games = 0x7f0807ae;
    public static final int friend_contact_tutorial_background_instant_earn = 0x7f0807af;
    public static final int friend_contact_tutorial_background_shop = 0x7f0807b0;
    public static final int friend_contact_tutorial_background_smartweb = 0x7f0807b1;
    public static final int friend_contact_tutorial_background_ubi = 0x7f0807b2;
    /**
     * The eight icon entries run from 0x7b3 to 0x7ba. From computer onward, each icon value is
     * eight above the background with the same suffix, for example icon_ubi 0x7ba against
     * background_ubi 0x7b2.
     */
    public static final int friend_contact_tutorial_icon_call = 0x7f0807b3;
    public static final int friend_contact_tutorial_icon_computer = 0x7f0807b4;
    public static final int friend_contact_tutorial_icon_donate = 0x7f0807b5;
    public static final int friend_contact_tutorial_icon_games = 0x7f0807b6;
    public static final int friend_contact_tutorial_icon_instant_earn = 0x7f0807b7;
    public static final int friend_contact_tutorial_icon_shop = 0x7f0807b8;
    public static final int friend_contact_tutorial_icon_smartweb = 0x7f0807b9;
    public static final int friend_contact_tutorial_icon_ubi = 0x7f0807ba;
    /**
     * Four entries with a shared prefix take 0x7bb to 0x7be. The two logo entries at 0x7bd and
     * 0x7be differ only in their colour word, ordered 'g' < 'w'.
     */
    public static final int fyber_clip_drawable = 0x7f0807bb;
    public static final int fyber_info_button = 0x7f0807bc;
    public static final int fyber_logo_green = 0x7f0807bd;
    public static final int fyber_logo_white = 0x7f0807be;
    /**
     * The gallery_arrow_ group alternates a plain name with its _pressed form: left 0x7bf,
     * left_pressed 0x7c0, right 0x7c1, right_pressed 0x7c2. Each pressed value is its plain value
     * plus one, because the longer name directly follows its prefix.
     */
    public static final int gallery_arrow_left = 0x7f0807bf;
    public static final int gallery_arrow_left_pressed = 0x7f0807c0;
    public static final int gallery_arrow_right = 0x7f0807c1;
    public static final int gallery_arrow_right_pressed = 0x7f0807c2;
    /**
     * games_tutorial_1 to _3 take 0x7c3 to 0x7c5. This is the same three-step shape as the other
     * *_tutorial_ trios in this class.
     */
    public static final int games_tutorial_1 = 0x7f0807c3;
    public static final int games_tutorial_2 = 0x7f0807c4;
    public static final int games_tutorial_3 = 0x7f0807c5;
    /**
     * Thirteen gen_ entries occupy 0x7c6 to 0x7d2 (0xc = 12, plus one). gen_arrowacordion_folded
     * and _unfolded are adjacent at 0x7c6 and 0x7c7 because 'f' < 'u'.
     */
    public static final int gen_arrowacordion_folded = 0x7f0807c6;
    public static final int gen_arrowacordion_unfolded = 0x7f0807c7;
    public static final int gen_avatar_adressbook = 0x7f0807c8;
    public static final int gen_avatar_placeholder = 0x7f0807c9;
    public static final int gen_bg_dropdown_footer = 0x7f0807ca;
    public static final int gen_bg_dropdown_header = 0x7f0807cb;
    public static final int gen_bg_edit = 0x7f0807cc;
    public static final int gen_dialog_separator = 0x7f0807cd;
    public static final int gen_edit_focused = 0x7f0807ce;
    public static final int gen_icn_alert = 0x7f0807cf;
    public static final int gen_icn_chk_dark = 0x7f0807d0;
    public static final int gen_icn_chk_light = 0x7f0807d1;
    public static final int gen_mywow_notification1 = 0x7f0807d2;
    /**
     * From 0x7d3 to 0x7dd, eleven single names follow one another, each one above the line before.
     * There are no prefix groups among them.
     */
    public static final int giphy = 0x7f0807d3;
    public static final int good_pass = 0x7f0807d4;
    /**
     * googleg_disabled_color_18 (0x7d5) and googleg_standard_color_18 (0x7d6) differ in one word,
     * and 'd' < 's' puts the disabled one first.
     */
    public static final int googleg_disabled_color_18 = 0x7f0807d5;
    public static final int googleg_standard_color_18 = 0x7f0807d6;
    public static final int gradient_permission_notifications = 0x7f0807d7;
    public static final int hand_cropped = 0x7f0807d8;
    public static final int have_account_img = 0x7f0807d9;
    public static final int header_leaderboard_gray = 0x7f0807da;
    public static final int highscrore_cup = 0x7f0807db;
    /**
     * horizontal_dashed_orange (0x7dc) and horizontal_progress_bar (0x7dd) close this stretch.
     * ia_circle_overlay_bg, after the blank line, continues at 0x7de.
     */
    public static final int horizontal_dashed_orange = 0x7f0807dc;
    public static final int horizontal_progress_bar = 0x7f0807dd;

    /**
     * The ia_ group holds 21 constants, from 0x7de to 0x7f2 (0x14 = 20, plus one). The blank lines
     * around it are layout only. The values run straight on from the line before and into
     * ic_action_accept at 0x7f3.
     */
    public static final int ia_circle_overlay_bg = 0x7f0807de;
    public static final int ia_close = 0x7f0807df;
    public static final int ia_collapse = 0x7f0807e0;
    public static final int ia_expand = 0x7f0807e1;
    public static final int ia_ib_background = 0x7f0807e2;
    public static final int ia_ib_close = 0x7f0807e3;
    /**
     * ia_ib_left_arrow (0x7e4) sits apart from ia_ib_unleft_arrow (0x7e7) because "le" and "un"
     * differ at the first letter. Related names need not be neighbours in value.
     */
    public static final int ia_ib_left_arrow = 0x7f0807e4;
    public static final int ia_ib_refresh = 0x7f0807e5;
    public static final int ia_ib_right_arrow = 0x7f0807e6;
    public static final int ia_ib_unleft_arrow = 0x7f0807e7;
    public static final int ia_ib_unright_arrow = 0x7f0807e8;
    public static final int ia_mute = 0x7f0807e9;
    public static final int ia_play = 0x7f0807ea;
    public static final int ia_progress_bar_drawable = 0x7f0807eb;
    public static final int ia_round_overlay_bg = 0x7f0807ec;
    /**
     * ia_round_overlay_bg (0x7ec) is a prefix of the next two names and so comes first. The two
     * suffixed names (0x7ed, 0x7ee) then follow by their first differing letter.
     */
    public static final int ia_round_overlay_bg_fyber = 0x7f0807ed;
    public static final int ia_round_overlay_bg_with_close = 0x7f0807ee;
    public static final int ia_sel_expand_collapse = 0x7f0807ef;
    public static final int ia_sel_mute = 0x7f0807f0;
    public static final int ia_sel_mute_w = 0x7f0807f1;
    public static final int ia_unmute = 0x7f0807f2;

    /**
     * The ic_ run holds 160 constants, from 0x7f3 to 0x892 (0x9f = 159, plus one), unbroken. It
     * continues into the decimal-written ic_tournament_ entries further down, which start at
     * 0x893.
     */
    public static final int ic_action_accept = 0x7f0807f3;
    public static final int ic_action_back = 0x7f0807f4;
    public static final int ic_action_back_arrow = 0x7f0807f5;
    public static final int ic_action_cancel = 0x7f0807f6;
    public static final int ic_action_close = 0x7f0807f7;
    public static final int ic_action_forward = 0x7f0807f8;
    public static final int ic_action_next_item = 0x7f0807f9;
    public static final int ic_action_previous_item = 0x7f0807fa;
    public static final int ic_action_refresh = 0x7f0807fb;
    public static final int ic_action_web_site = 0x7f0807fc;
    public static final int ic_active_call_topbar = 0x7f0807fd;
    public static final int ic_add_contact_chat_topbar = 0x7f0807fe;
    public static final int ic_add_contact_dialpad = 0x7f0807ff;
    public static final int ic_add_contact_main_bottom = 0x7f080800;
    public static final int ic_add_contact_my_wow = 0x7f080801;
    /**
     * The two constants here take 0x802 and 0x803, between the entry at 0x801 and
     * ic_arrow_back_black_24 at 0x804. Their names do not fall between those neighbours in
     * character order, so in this run an ID cannot be predicted from the name. Only the value
     * written here counts.
     */
    public static final int ic_privonor = 0x7f080802;
    public static final int ic_torvito = 0x7f080803;
    public static final int ic_arrow_back_black_24 = 0x7f080804;
    public static final int ic_arrow_down_24dp = 0x7f080805;
    public static final int ic_aye_t = 0x7f080806;
    public static final int ic_back = 0x7f080807;
    public static final int ic_birthday_cake = 0x7f080808;
    public static final int ic_birthday_cake_pressed = 0x7f080809;
    public static final int ic_btn_fwd_picker = 0x7f08080a;
    /**
     * ic_call_ covers eleven entries, from 0x80b to 0x815. Each _low form sits right after its
     * plain name, for example ic_call_answer 0x80e and ic_call_answer_low 0x80f.
     */
    public static final int ic_call_ad_close = 0x7f08080b;
    public static final int ic_call_add_empty_star = 0x7f08080c;
    public static final int ic_call_add_full_star = 0x7f08080d;
    public static final int ic_call_answer = 0x7f08080e;
    public static final int ic_call_answer_low = 0x7f08080f;
    public static final int ic_call_answer_video = 0x7f080810;
    public static final int ic_call_answer_video_low = 0x7f080811;
    public static final int ic_call_chat_topbar = 0x7f080812;
    public static final int ic_call_decline = 0x7f080813;
    public static final int ic_call_decline_low = 0x7f080814;
    public static final int ic_call_dialpad = 0x7f080815;
    public static final int ic_captcha_retry = 0x7f080816;
    public static final int ic_chat_fwd = 0x7f080817;
    public static final int ic_chat_head_remove = 0x7f080818;
    public static final int ic_check_black_24dp = 0x7f080819;
    public static final int ic_clear_black_24 = 0x7f08081a;
    public static final int ic_clock_black_24dp = 0x7f08081b;
    /**
     * ic_close (0x81c) comes before ic_close_black_24dp (0x81d) because a prefix comes first. Both
     * follow ic_clock_black_24dp (0x81b) because "cloc" and "clos" differ at 'c' < 's'.
     */
    public static final int ic_close = 0x7f08081c;
    public static final int ic_close_black_24dp = 0x7f08081d;
    public static final int ic_coins_illustration = 0x7f08081e;
    public static final int ic_competitions = 0x7f08081f;
    public static final int ic_competitions_earnings = 0x7f080820;
    public static final int ic_contacted = 0x7f080821;
    public static final int ic_cpx = 0x7f080822;
    public static final int ic_default_gc_avatar = 0x7f080823;
    public static final int ic_fullscreen_24dp = 0x7f080824;
    public static final int ic_fullscreen_exit_24dp = 0x7f080825;
    public static final int ic_fyber = 0x7f080826;
    /**
     * ic_gc_ holds eleven entries, from 0x827 to 0x831. add_participants, delete and leave each
     * have a _pressed partner at value plus one (0x827/0x828, 0x82c/0x82d, 0x82f/0x830), while the
     * other five stand alone.
     */
    public static final int ic_gc_add_participants = 0x7f080827;
    public static final int ic_gc_add_participants_pressed = 0x7f080828;
    public static final int ic_gc_checkmark = 0x7f080829;
    public static final int ic_gc_choose_avatar = 0x7f08082a;
    public static final int ic_gc_choose_emoticon = 0x7f08082b;
    public static final int ic_gc_delete = 0x7f08082c;
    public static final int ic_gc_delete_pressed = 0x7f08082d;
    public static final int ic_gc_edit_avatar = 0x7f08082e;
    public static final int ic_gc_leave = 0x7f08082f;
    public static final int ic_gc_leave_pressed = 0x7f080830;
    public static final int ic_gc_remove = 0x7f080831;
    public static final int ic_help = 0x7f080832;
    public static final int ic_history = 0x7f080833;
    public static final int ic_in_brain = 0x7f080834;
    public static final int ic_instant_offers_wow_coin = 0x7f080835;
    public static final int ic_ironsource = 0x7f080836;
    public static final int ic_keyboard_black_24dp = 0x7f080837;
    public static final int ic_kiwiwall = 0x7f080838;
    /**
     * ic_launcher (0x839), ic_launcher_background (0x83a) and ic_launcher_foreground (0x83b)
     * follow the prefix-first order, then 'b' < 'f'.
     */
    public static final int ic_launcher = 0x7f080839;
    public static final int ic_launcher_background = 0x7f08083a;
    public static final int ic_launcher_foreground = 0x7f08083b;
    /**
     * ic_leaderboard_ spans eleven entries, from 0x83c to 0x846. ic_leaderboard_computer (0x83c)
     * comes before ic_leaderboard_coomputer_and_web (0x83d) because "com" and "coo" differ at 'm'
     * < 'o'. The two names are distinct constants, not aliases.
     */
    public static final int ic_leaderboard_computer = 0x7f08083c;
    public static final int ic_leaderboard_coomputer_and_web = 0x7f08083d;
    public static final int ic_leaderboard_did_you_know = 0x7f08083e;
    public static final int ic_leaderboard_doing_good = 0x7f08083f;
    public static final int ic_leaderboard_games = 0x7f080840;
    public static final int ic_leaderboard_instant_earn = 0x7f080841;
    public static final int ic_leaderboard_loyalty = 0x7f080842;
    public static final int ic_leaderboard_shop = 0x7f080843;
    public static final int ic_leaderboard_smart_web = 0x7f080844;
    public static final int ic_leaderboard_talk = 0x7f080845;
    public static final int ic_leaderboard_ubi = 0x7f080846;
    /**
     * ic_m3_chip_ (0x847 to 0x849) comes before ic_menu_24dp (0x84a) because '3' (0x33) is below
     * 'e' (0x65). ic_menu_ comes before ic_mtrl_ (from 0x84b) because 'e' < 't'.
     */
    public static final int ic_m3_chip_check = 0x7f080847;
    public static final int ic_m3_chip_checked_circle = 0x7f080848;
    public static final int ic_m3_chip_close = 0x7f080849;
    public static final int ic_menu_24dp = 0x7f08084a;
    public static final int ic_mtrl_checked_circle = 0x7f08084b;
    public static final int ic_mtrl_chip_checked_black = 0x7f08084c;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08084d;
    public static final int ic_mtrl_chip_close_circle = 0x7f08084e;
    public static final int ic_nativex = 0x7f08084f;
    public static final int ic_nav_personal_active = 0x7f080850;
    public static final int ic_nav_personal_inactive = 0x7f080851;
    public static final int ic_nav_products_active = 0x7f080852;
    public static final int ic_nav_products_inactive = 0x7f080853;
    public static final int ic_nav_team_active = 0x7f080854;
    public static final int ic_nav_team_inactive = 0x7f080855;
    public static final int ic_next = 0x7f080856;
    /**
     * The nine ic_notif_ entries (0x857 to 0x85f) come before ic_notifications (0x860), because
     * "notif_" and "notifi" differ as '_' (0x5f) against 'i' (0x69).
     */
    public static final int ic_notif_accept = 0x7f080857;
    public static final int ic_notif_call_ = 0x7f080858;
    public static final int ic_notif_decline = 0x7f080859;
    public static final int ic_notif_hang_up = 0x7f08085a;
    public static final int ic_notif_message = 0x7f08085b;
    public static final int ic_notif_reply = 0x7f08085c;
    public static final int ic_notif_small_add_contact = 0x7f08085d;
    public static final int ic_notif_small_call = 0x7f08085e;
    public static final int ic_notif_small_missed_audio = 0x7f08085f;
    public static final int ic_notifications = 0x7f080860;
    public static final int ic_notify = 0x7f080861;
    /**
     * ic_offerwall_ holds six entries, from 0x862 to 0x867. ic_offerwall_video_watched_checkmark
     * (0x866) comes before ic_offerwall_videos_play (0x867) because '_' is below 's'.
     */
    public static final int ic_offerwall_offer1 = 0x7f080862;
    public static final int ic_offerwall_offer2 = 0x7f080863;
    public static final int ic_offerwall_offer3 = 0x7f080864;
    public static final int ic_offerwall_offer4 = 0x7f080865;
    public static final int ic_offerwall_video_watched_checkmark = 0x7f080866;
    public static final int ic_offerwall_videos_play = 0x7f080867;
    public static final int ic_orange_star = 0x7f080868;
    public static final int ic_overflow_more = 0x7f080869;
    public static final int ic_pause_36dp = 0x7f08086a;
    public static final int ic_peanutlabs = 0x7f08086b;
    public static final int ic_peanutlabs_offers = 0x7f08086c;
    public static final int ic_picture_in_picture = 0x7f08086d;
    public static final int ic_pink_android = 0x7f08086e;
    public static final int ic_play_36dp = 0x7f08086f;
    /**
     * The four ic_plusone_ entries, 0x870 to 0x873, are ordered alphabetically by the word after
     * the prefix: medium, small, standard, tall.
     */
    public static final int ic_plusone_medium_off_client = 0x7f080870;
    public static final int ic_plusone_small_off_client = 0x7f080871;
    public static final int ic_plusone_standard_off_client = 0x7f080872;
    public static final int ic_plusone_tall_off_client = 0x7f080873;
    public static final int ic_pollfish = 0x7f080874;
    public static final int ic_reload_black_24dp = 0x7f080875;
    public static final int ic_remit_menu = 0x7f080876;
    public static final int ic_search_black_24 = 0x7f080877;
    public static final int ic_settings_back_arrow = 0x7f080878;
    public static final int ic_sponsored = 0x7f080879;
    public static final int ic_star = 0x7f08087a;
    public static final int ic_starburst_2x = 0x7f08087b;
    public static final int ic_survey_available = 0x7f08087c;
    public static final int ic_survey_unavailable = 0x7f08087d;
    public static final int ic_survey_yellow = 0x7f08087e;
    /**
     * ic_tabs_ has eight entries, from 0x87f to 0x886. ic_tabs_chats is 0x87f, and ic_tabs_shop,
     * the last, is 0x87f + 7 = 0x886.
     */
    public static final int ic_tabs_chats = 0x7f08087f;
    public static final int ic_tabs_contacts = 0x7f080880;
    public static final int ic_tabs_do_good = 0x7f080881;
    public static final int ic_tabs_earnings = 0x7f080882;
    public static final int ic_tabs_leaderboards = 0x7f080883;
    public static final int ic_tabs_more = 0x7f080884;
    public static final int ic_tabs_play_games = 0x7f080885;
    public static final int ic_tabs_shop = 0x7f080886;
    public static final int ic_tap_research = 0x7f080887;
    public static final int ic_tapjoy = 0x7f080888;
    /**
     * ic_topbar_chat_ alternates four plain names with their _pressed forms over 0x889 to 0x890.
     * Every pressed value is its plain value plus one, for example copy 0x889 and copy_pressed
     * 0x88a.
     */
    public static final int ic_topbar_chat_copy = 0x7f080889;
    public static final int ic_topbar_chat_copy_pressed = 0x7f08088a;
    public static final int ic_topbar_chat_delete = 0x7f08088b;
    public static final int ic_topbar_chat_delete_pressed = 0x7f08088c;
    public static final int ic_topbar_chat_edit = 0x7f08088d;
    public static final int ic_topbar_chat_edit_pressed = 0x7f08088e;
    public static final int ic_topbar_chat_fwd = 0x7f08088f;
    public static final int ic_topbar_chat_fwd_pressed = 0x7f080890;
    /**
     * ic_tournament_clock (0x891) and ic_tournament_close (0x892) end the hex-written ic_ entries.
     * The decimal value 2131232915 of ic_tournament_coin_orange below is 0x7f080893, the next
     * index.
     */
    public static final int ic_tournament_clock = 0x7f080891;
    public static final int ic_tournament_close = 0x7f080892;

    // from R$drawable.4.java


    public static final int img_permission_cat_gallery=2131233220;
    /**
     * Decimal IDs follow. 2131233221 - 2131230720 = 2501 = 0x9c5, so this entry sits between
     * img_permission_cat_gallery (0x9c4, declared just above) and _denied (0x9c6), while _camera
     * and _contacts (0x9c2, 0x9c3) are declared far below. Hex and decimal literals produce the
     * same int, so comparing two IDs never depends on how they were written.
     */
    public static final int img_permission_cat_notifications=2131233221;
    public static final int img_permission_cat_notifications_denied=2131233222;

    /**
     * The icn_ run declared here holds 270 constants, from 2131232933 to 2131233202 (0x8a5 to
     * 0x9b2; 2482 - 2213 + 1 = 270), one per line in rising order. It starts one above 2131232932,
     * the value of the constant declared at the end of this run.
     */
    public static final int icn_action_bar_add_contact=2131232933;
    public static final int icn_action_bar_add_credit=2131232934;
    public static final int icn_action_bar_group_chat=2131232935;
    public static final int icn_action_bar_keypad=2131232936;
    public static final int icn_action_bar_search=2131232937;
    public static final int icn_activity_voice_message=2131232938;
    public static final int icn_add_contacts=2131232939;
    public static final int icn_add_profile_sent=2131232940;
    public static final int icn_adgate_instant_earn=2131232941;
    public static final int icn_arrow_right_normal=2131232942;
    public static final int icn_arrow_right_pressed=2131232943;
    /**
     * Worked decimal-to-index conversion: icn_call_bluetooth is 2131232951 - 2131230720 = 2231 =
     * 8*256 + 11*16 + 7, which is 0x8b7. Its hex form would therefore be 0x7f0808b7.
     */
    public static final int icn_audio_call=2131232944;
    public static final int icn_award_blue_star=2131232945;
    public static final int icn_awards_header=2131232946;
    public static final int icn_blue_feather=2131232947;
    public static final int icn_btn_shop_history=2131232948;
    public static final int icn_btn_shop_support=2131232949;
    public static final int icn_btn_shop_visit_website=2131232950;
    /**
     * Most icn_call_ names have a _disabled partner one above them, for example bluetooth at
     * 2131232951 and 2131232952. icn_call_reject (959) and icn_call_rotate_camera (960) have no
     * partner, so from speaker on (961) the plain names shift from odd to odd again only by chance
     * of count.
     */
    public static final int icn_call_bluetooth=2131232951;
    public static final int icn_call_bluetooth_disabled=2131232952;
    public static final int icn_call_camera=2131232953;
    public static final int icn_call_camera_disabled=2131232954;
    public static final int icn_call_dialpad=2131232955;
    public static final int icn_call_dialpad_disabled=2131232956;
    public static final int icn_call_mute=2131232957;
    public static final int icn_call_mute_disabled=2131232958;
    public static final int icn_call_reject=2131232959;
    public static final int icn_call_rotate_camera=2131232960;
    public static final int icn_call_speaker=2131232961;
    public static final int icn_call_speaker_disabled=2131232962;
    public static final int icn_camera_normal=2131232963;
    public static final int icn_camera_pressed=2131232964;
    public static final int icn_checkmark_normal=2131232965;
    public static final int icn_checkmark_pink=2131232966;
    public static final int icn_checkmark_pressed=2131232967;
    public static final int icn_circle_blue_feather=2131232968;
    public static final int icn_circle_green_feather=2131232969;
    public static final int icn_circle_grey_feather=2131232970;
    public static final int icn_circle_orange_feather=2131232971;
    public static final int icn_circle_pink_feather=2131232972;
    public static final int icn_circle_red_feather=2131232973;
    public static final int icn_circle_two_orange_feather=2131232974;
    public static final int icn_close_award=2131232975;
    public static final int icn_do_good_info=2131232976;
    public static final int icn_do_good_info_pressed=2131232977;
    public static final int icn_double_coins=2131232978;
    /**
     * The icn_earnigns_ entry (2131232979) is one below icn_earnings_arrow (2131232980) because
     * "earnig" and "earnin" differ at 'g' < 'n'. The spelling is part of the constant name, and
     * any reference must use it exactly as declared.
     */
    public static final int icn_earnigns_notification_missed_wow_coins=2131232979;
    /**
     * icn_earnings_ continues from 2131232980 to 2131233004, 25 entries (1004 - 980 + 1), each one
     * above the line before.
     */
    public static final int icn_earnings_arrow=2131232980;
    public static final int icn_earnings_calendar=2131232981;
    public static final int icn_earnings_cashout=2131232982;
    public static final int icn_earnings_coin_bigger=2131232983;
    public static final int icn_earnings_coin_black=2131232984;
    public static final int icn_earnings_computer=2131232985;
    public static final int icn_earnings_details=2131232986;
    public static final int icn_earnings_do_good=2131232987;
    public static final int icn_earnings_flipkart=2131232988;
    public static final int icn_earnings_games=2131232989;
    public static final int icn_earnings_income_inequality=2131232990;
    public static final int icn_earnings_invite=2131232991;
    public static final int icn_earnings_keypad=2131232992;
    public static final int icn_earnings_loyalty=2131232993;
    public static final int icn_earnings_missed_earnings=2131232994;
    public static final int icn_earnings_network=2131232995;
    public static final int icn_earnings_network_health=2131232996;
    public static final int icn_earnings_offers=2131232997;
    public static final int icn_earnings_remit_ng=2131232998;
    public static final int icn_earnings_shop=2131232999;
    public static final int icn_earnings_total=2131233000;
    public static final int icn_earnings_tutorial=2131233001;
    public static final int icn_earnings_ubi=2131233002;
    public static final int icn_earnings_unknown=2131233003;
    public static final int icn_earnings_web_earn=2131233004;
    public static final int icn_earth=2131233005;
    public static final int icn_email_valitation=2131233006;
    public static final int icn_emoticon_active=2131233007;
    /**
     * Twelve entries sharing one long prefix run from 2131233008 to 2131233019. Five
     * active/inactive pairs sit between two single entries. Each inactive value is its active
     * value plus one, because 'a' < 'i'.
     */
    public static final int icn_fyber_offerwall_green=2131233008;
    public static final int icn_fyber_offerwall_nav_drawer_help_active=2131233009;
    public static final int icn_fyber_offerwall_nav_drawer_help_inactive=2131233010;
    public static final int icn_fyber_offerwall_nav_drawer_offers_active=2131233011;
    public static final int icn_fyber_offerwall_nav_drawer_offers_inactive=2131233012;
    public static final int icn_fyber_offerwall_nav_drawer_prohibited_active=2131233013;
    public static final int icn_fyber_offerwall_nav_drawer_prohibited_inactive=2131233014;
    public static final int icn_fyber_offerwall_nav_drawer_status_active=2131233015;
    public static final int icn_fyber_offerwall_nav_drawer_status_inactive=2131233016;
    public static final int icn_fyber_offerwall_nav_drawer_tc_active=2131233017;
    public static final int icn_fyber_offerwall_nav_drawer_tc_inactive=2131233018;
    public static final int icn_fyber_offerwall_nav_drawer_white=2131233019;
    public static final int icn_gallery_file_preview_unavailable=2131233020;
    public static final int icn_gc_admin=2131233021;
    public static final int icn_gc_admin_pressed=2131233022;
    public static final int icn_gc_edit=2131233023;
    public static final int icn_gc_edit_pressed=2131233024;
    public static final int icn_gc_load_more=2131233025;
    public static final int icn_gc_load_more_pressed=2131233026;
    public static final int icn_gc_search=2131233027;
    public static final int icn_gc_search_pressed=2131233028;
    /**
     * icn_gray_arrow_down (2131233029), icn_green_feather (030) and icn_grey_feather (031) are
     * ordered as follows: "gra" < "gre" by 'a' < 'e', then "gree" < "grey" by 'e' < 'y'.
     */
    public static final int icn_gray_arrow_down=2131233029;
    public static final int icn_green_feather=2131233030;
    public static final int icn_grey_feather=2131233031;
    public static final int icn_hat_feather=2131233032;
    public static final int icn_keypad=2131233033;
    public static final int icn_keypad_pressed=2131233034;
    public static final int icn_male_female=2131233035;
    public static final int icn_my_wow_ad_me=2131233036;
    public static final int icn_my_wow_ad_me_text=2131233037;
    public static final int icn_my_wow_contact_added=2131233038;
    public static final int icn_my_wow_contacts_added_small=2131233039;
    public static final int icn_my_wow_resend_contact_request=2131233040;
    public static final int icn_new_group=2131233041;
    public static final int icn_new_group_pressed=2131233042;
    public static final int icn_no_credit_arrow=2131233043;
    public static final int icn_notification_daily_offer=2131233044;
    public static final int icn_notification_earnings=2131233045;
    public static final int icn_notification_network=2131233046;
    public static final int icn_notification_new_video=2131233047;
    public static final int icn_notifications_new_notification=2131233048;
    public static final int icn_offer_dialog_close=2131233049;
    public static final int icn_offer_expired_ball=2131233050;
    public static final int icn_offer_toro_instant_earn=2131233051;
    public static final int icn_offerwall_close=2131233052;
    public static final int icn_onboarding_info_normal=2131233053;
    public static final int icn_onboarding_info_pressed=2131233054;
    public static final int icn_orange_feather=2131233055;
    public static final int icn_paperclip=2131233056;
    public static final int icn_pen_cut=2131233057;
    /**
     * icn_personal_ holds 15 entries, from 2131233058 to 2131233072. icn_personal_send_invites
     * (068) comes before its _normal (069) and _pressed (070) forms, another case of the bare
     * prefix taking the lowest value.
     */
    public static final int icn_personal_about=2131233058;
    public static final int icn_personal_ad_me_normal=2131233059;
    public static final int icn_personal_ad_me_pressed=2131233060;
    public static final int icn_personal_add_credit=2131233061;
    public static final int icn_personal_awards_menu=2131233062;
    public static final int icn_personal_feedback=2131233063;
    public static final int icn_personal_keypad=2131233064;
    public static final int icn_personal_my_wow=2131233065;
    public static final int icn_personal_page=2131233066;
    public static final int icn_personal_scan=2131233067;
    public static final int icn_personal_send_invites=2131233068;
    public static final int icn_personal_send_invites_normal=2131233069;
    public static final int icn_personal_send_invites_pressed=2131233070;
    public static final int icn_personal_settings=2131233071;
    public static final int icn_personal_why=2131233072;
    public static final int icn_pink_feather=2131233073;
    public static final int icn_play_yellow=2131233074;
    public static final int icn_plus_active=2131233075;
    public static final int icn_pop_up_arrow_bottom=2131233076;
    public static final int icn_pop_up_arrow_left=2131233077;
    public static final int icn_pop_up_arrow_right=2131233078;
    public static final int icn_pop_up_arrow_top=2131233079;
    /**
     * icn_profile_ spans 31 entries, from 2131233080 to 2131233110, and plain/_pressed pairs
     * differ by one. The single icn_profile_invite at 2131233090 shifts the parity: before it the
     * plain names are even (audio_call 080), after it odd (location 091). No even/odd rule can
     * find a partner across the group.
     */
    public static final int icn_profile_audio_call=2131233080;
    public static final int icn_profile_audio_call_pressed=2131233081;
    public static final int icn_profile_birthday=2131233082;
    public static final int icn_profile_birthday_pressed=2131233083;
    public static final int icn_profile_calendar=2131233084;
    public static final int icn_profile_calendar_pressed=2131233085;
    public static final int icn_profile_email=2131233086;
    public static final int icn_profile_email_pressed=2131233087;
    public static final int icn_profile_gender=2131233088;
    public static final int icn_profile_gender_pressed=2131233089;
    public static final int icn_profile_invite=2131233090;
    public static final int icn_profile_location=2131233091;
    public static final int icn_profile_location_pressed=2131233092;
    public static final int icn_profile_message=2131233093;
    public static final int icn_profile_message_pressed=2131233094;
    public static final int icn_profile_more=2131233095;
    public static final int icn_profile_more_pressed=2131233096;
    public static final int icn_profile_network=2131233097;
    public static final int icn_profile_network_pressed=2131233098;
    public static final int icn_profile_phone=2131233099;
    public static final int icn_profile_phone_pressed=2131233100;
    /**
     * The icn_profile_popup_ and icn_profile_topbar_ entries (2131233101 to 2131233106) have no
     * _pressed partners, so the pairing pattern pauses across these six values.
     */
    public static final int icn_profile_popup_more=2131233101;
    public static final int icn_profile_popup_video=2131233102;
    public static final int icn_profile_topbar_back=2131233103;
    public static final int icn_profile_topbar_favorite_checked=2131233104;
    public static final int icn_profile_topbar_favorite_unchecked=2131233105;
    public static final int icn_profile_topbar_more=2131233106;
    public static final int icn_profile_user=2131233107;
    public static final int icn_profile_user_pressed=2131233108;
    public static final int icn_profile_video_call=2131233109;
    public static final int icn_profile_video_call_pressed=2131233110;
    /**
     * The seven icn_rec_voice_message_ entries run from 2131233111 to 2131233117. The bare name
     * comes first, then the suffixes in character order, with big_mic before cancel because 'b' <
     * 'c'.
     */
    public static final int icn_rec_voice_message=2131233111;
    public static final int icn_rec_voice_message_big_mic=2131233112;
    public static final int icn_rec_voice_message_cancel=2131233113;
    public static final int icn_rec_voice_message_cancel_slide_arrow_left=2131233114;
    public static final int icn_rec_voice_message_cancelled_left=2131233115;
    public static final int icn_rec_voice_message_cancelled_right=2131233116;
    public static final int icn_rec_voice_message_private=2131233117;
    public static final int icn_red_feather=2131233118;
    public static final int icn_remove_normal=2131233119;
    public static final int icn_remove_pressed=2131233120;
    public static final int icn_row_arrow_right_normal=2131233121;
    public static final int icn_row_arrow_right_pressed=2131233122;
    public static final int icn_search=2131233123;
    public static final int icn_search_contacts=2131233124;
    public static final int icn_search_in_wow_btn_forward=2131233125;
    public static final int icn_search_in_wow_btn_forward_pressed=2131233126;
    public static final int icn_search_pressed=2131233127;
    public static final int icn_send_normal=2131233128;
    public static final int icn_send_pressed=2131233129;
    public static final int icn_send_private=2131233130;
    public static final int icn_settings_account=2131233131;
    public static final int icn_settings_ads=2131233132;
    public static final int icn_settings_data_usage=2131233133;
    public static final int icn_settings_media=2131233134;
    public static final int icn_settings_notification=2131233135;
    public static final int icn_settings_policies=2131233136;
    public static final int icn_settings_profile=2131233137;
    public static final int icn_settings_security=2131233138;
    public static final int icn_settings_sound=2131233139;
    public static final int icn_share=2131233140;
    public static final int icn_share_black=2131233141;
    public static final int icn_share_external=2131233142;
    public static final int icn_shield_2fa_dialog=2131233143;
    public static final int icn_shop_details_normal=2131233144;
    public static final int icn_shop_menu_shop_history=2131233145;
    public static final int icn_shop_menu_support=2131233146;
    public static final int icn_snooze_normal=2131233147;
    public static final int icn_snooze_pressed=2131233148;
    /**
     * icn_stickers_category_ values rise with the text, not the number: category_0 (149, 150),
     * then category_10 (151, 152), then category_1 (153, 154). After "1", the next characters
     * compare '0' (0x30) against '_' (0x5f). Mapping a category number to an ID must go through
     * these constants, not arithmetic on the number in the name.
     */
    public static final int icn_stickers_category_0_normal=2131233149;
    public static final int icn_stickers_category_0_selected=2131233150;
    public static final int icn_stickers_category_10_normal=2131233151;
    public static final int icn_stickers_category_10_selected=2131233152;
    public static final int icn_stickers_category_1_normal=2131233153;
    public static final int icn_stickers_category_1_selected=2131233154;
    public static final int icn_stickers_category_2_normal=2131233155;
    public static final int icn_stickers_category_2_selected=2131233156;
    public static final int icn_stickers_category_3_normal=2131233157;
    public static final int icn_stickers_category_3_selected=2131233158;
    public static final int icn_stickers_category_4_normal=2131233159;
    public static final int icn_stickers_category_4_selected=2131233160;
    public static final int icn_stickers_category_5_normal=2131233161;
    public static final int icn_stickers_category_5_selected=2131233162;
    public static final int icn_stickers_category_6_normal=2131233163;
    public static final int icn_stickers_category_6_selected=2131233164;
    public static final int icn_stickers_category_7_normal=2131233165;
    public static final int icn_stickers_category_7_selected=2131233166;
    public static final int icn_stickers_category_8_normal=2131233167;
    public static final int icn_stickers_category_8_selected=2131233168;
    public static final int icn_stickers_category_9_normal=2131233169;
    public static final int icn_stickers_category_9_selected=2131233170;
    /**
     * icn_stickers_category_plus_normal (171) and _pressed (172) come after the digit categories
     * because 'p' is above every digit. icn_stickers_plus_button (173) comes next because
     * "stickers_c" < "stickers_p".
     */
    public static final int icn_stickers_category_plus_normal=2131233171;
    public static final int icn_stickers_category_plus_pressed=2131233172;
    public static final int icn_stickers_plus_button=2131233173;
    /**
     * icn_tab_emoji_ holds seven normal/pressed pairs over 2131233174 to 2131233187, fourteen
     * values in all. Each pressed value is normal plus one.
     */
    public static final int icn_tab_emoji_bell_normal=2131233174;
    public static final int icn_tab_emoji_bell_pressed=2131233175;
    public static final int icn_tab_emoji_car_normal=2131233176;
    public static final int icn_tab_emoji_car_pressed=2131233177;
    public static final int icn_tab_emoji_flower_normal=2131233178;
    public static final int icn_tab_emoji_flower_pressed=2131233179;
    public static final int icn_tab_emoji_recents_normal=2131233180;
    public static final int icn_tab_emoji_recents_pressed=2131233181;
    public static final int icn_tab_emoji_signs_normal=2131233182;
    public static final int icn_tab_emoji_signs_pressed=2131233183;
    public static final int icn_tab_emoji_smiley_normal=2131233184;
    public static final int icn_tab_emoji_smiley_pressed=2131233185;
    public static final int icn_tab_emoji_woow_normal=2131233186;
    public static final int icn_tab_emoji_woow_pressed=2131233187;
    /**
     * icn_top_bar_edit_ (2131233188, 189) comes before icn_topbar_call_on_hold (190) because
     * "top_" and "topb" differ as '_' < 'b'.
     */
    public static final int icn_top_bar_edit_normal=2131233188;
    public static final int icn_top_bar_edit_pressed=2131233189;
    public static final int icn_topbar_call_on_hold=2131233190;
    public static final int icn_two_orange_feather=2131233191;
    public static final int icn_upgrade_msg=2131233192;
    public static final int icn_video_trim_end_indicator=2131233193;
    public static final int icn_video_trim_pause=2131233194;
    public static final int icn_video_trim_play=2131233195;
    public static final int icn_video_trim_start_indicator=2131233196;
    public static final int icn_video_trim_video_progress_indicator=2131233197;
    public static final int icn_white_arrow_up=2131233198;
    public static final int icn_wow_coin_small_black=2131233199;
    public static final int icn_wow_coin_small_black_padded_top=2131233200;
    public static final int icn_wow_coin_small_white=2131233201;
    /**
     * This is the last value of the run, 2131233202 = 0x9b2. icon_menu_contacts_add_contact below
     * continues at 2131233203.
     */
    public static final int icn_wowapp_notif=2131233202;
    /**
     * This constant is declared after the run yet holds 2131232932 = 0x8a4. That is one below the
     * run's first value, 2131232933, and one above the decimal ic_ entry holding 2131232931. Its
     * place in the class body tells nothing about its number.
     */
    public static final int icn_youtube_24dp=2131232932;

    /**
     * The three instant_earn_tutorial_ entries are 2131233231 to 2131233233 (0x9cf to 0x9d1). They
     * are declared here but in value follow img_tournament_default (2131233230) and come before
     * landscape_keypad (2131233234).
     */
    public static final int instant_earn_tutorial_1=2131233231;
    public static final int instant_earn_tutorial_2=2131233232;
    public static final int instant_earn_tutorial_3=2131233233;
    /**
     * icon_menu_contacts_add_contact is 2131233203 = 0x9b3, directly after the icn_ run, because
     * "icn" and "ico" differ at 'n' < 'o'.
     */
    public static final int icon_menu_contacts_add_contact=2131233203;
    public static final int icon_share=2131233204;
    /**
     * illustration (2131233205) and img_arrow (206) follow icon_share (204). "ico" < "ill" < "img"
     * by 'c' < 'l' < 'm'.
     */
    public static final int illustration=2131233205;
    public static final int img_arrow=2131233206;
    /**
     * Five img_chat_topbar_btn_ entries run from 2131233207 to 2131233211, ordered copy, delete,
     * edit, fwd, reply by first letter.
     */
    public static final int img_chat_topbar_btn_copy=2131233207;
    public static final int img_chat_topbar_btn_delete=2131233208;
    public static final int img_chat_topbar_btn_edit=2131233209;
    public static final int img_chat_topbar_btn_fwd=2131233210;
    public static final int img_chat_topbar_btn_reply=2131233211;
    public static final int img_crop_resize_indicator=2131233212;
    public static final int img_dialog_ls_turn_on=2131233213;
    public static final int img_logo_wowapp_power=2131233214;
    public static final int img_notification=2131233215;
    public static final int img_offerwall_no_offers=2131233216;
    public static final int img_onboarding_heart_start=2131233217;
    /**
     * img_permission_cat_camera (218) and _contacts (219) are the lowest of the five
     * img_permission_cat_ values. The other three, 220 to 222, are declared above, ahead of the
     * icn_ run, and all five values are consecutive.
     */
    public static final int img_permission_cat_camera=2131233218;
    public static final int img_permission_cat_contacts=2131233219;
    /**
     * img_permission_notification_ (223 to 225) follows img_permission_cat_ because 'c' < 'n'. It
     * continues straight on from _notifications_denied at 222.
     */
    public static final int img_permission_notification_arrow=2131233223;
    public static final int img_permission_notification_avatar=2131233224;
    public static final int img_permission_notification_phone=2131233225;
    public static final int img_phone_no_results=2131233226;
    public static final int img_placeholder_list_logos=2131233227;
    public static final int img_placeholder_offerwall_offer_image=2131233228;
    public static final int img_placeholder_photo=2131233229;
    /**
     * img_tournament_default at 2131233230 = 0x9ce is the last img_ value. The next index, 0x9cf,
     * is instant_earn_tutorial_1, declared above.
     */
    public static final int img_tournament_default=2131233230;
    /**
     * landscape_ holds three plain/_pressed pairs, from 2131233234 to 2131233239 (0x9d2 to 0x9d7),
     * with each pressed value one above its plain value.
     */
    public static final int landscape_keypad=2131233234;
    public static final int landscape_keypad_pressed=2131233235;
    public static final int landscape_new_group=2131233236;
    public static final int landscape_new_group_pressed=2131233237;
    public static final int landscape_search=2131233238;
    public static final int landscape_search_pressed=2131233239;
    /**
     * Eight entries run from 2131233240 to 2131233247. leaderboards_myself_background comes last
     * because "leaderboard_" and "leaderboards" differ as '_' < 's'.
     */
    public static final int leaderboard_avatar_drop_shadow=2131233240;
    public static final int leaderboard_avatar_drop_shadow_gold=2131233241;
    public static final int leaderboard_avatar_drop_shadow_gold_gray=2131233242;
    public static final int leaderboard_avatar_drop_shadow_gray=2131233243;
    public static final int leaderboard_best_badge=2131233244;
    public static final int leaderboard_rank_bg=2131233245;
    public static final int leaderboard_rank_highlight_bg=2131233246;
    public static final int leaderboards_myself_background=2131233247;
    /**
     * load_ holds 27 constants, from 2131233248 to 2131233274 (0x9e0 to 0x9fa; 2554 - 2528 + 1 =
     * 27), one per line in rising order.
     */
    public static final int load_01=2131233248;
    public static final int load_02=2131233249;
    public static final int load_03=2131233250;
    public static final int load_04=2131233251;
    public static final int load_05=2131233252;
    public static final int load_06=2131233253;
    public static final int load_07=2131233254;
    public static final int load_08=2131233255;
    public static final int load_09=2131233256;
    public static final int load_10=2131233257;
    public static final int load_11=2131233258;
    public static final int load_12=2131233259;
    public static final int load_13=2131233260;
    public static final int load_14=2131233261;
    public static final int load_15=2131233262;
    public static final int load_16=2131233263;
    public static final int load_17=2131233264;
    public static final int load_18=2131233265;
    /**
     * load_23 is 2131233266, one above load_18 (2131233265). No load_ names for 19 to 22 appear,
     * so the number in a name cannot serve as an offset from load_01 to reach an ID.
     */
    public static final int load_23=2131233266;
    public static final int load_24=2131233267;
    public static final int load_25=2131233268;
    public static final int load_26=2131233269;
    public static final int load_27=2131233270;
    public static final int load_28=2131233271;
    public static final int load_29=2131233272;
    public static final int load_30=2131233273;
    public static final int load_31=2131233274;
    /**
     * location at 2131233275 = 0x9fb sits between load_31 and logo_loading_00000, because "loa" <
     * "loc" < "log".
     */
    public static final int location=2131233275;
    /**
     * logo_loading_00000 is 2131233276 = 0x9fc, and logo_loading_00009 is 2131233277. The names
     * skip 00001 to 00008 while the values stay consecutive, so the 21 names here cover 2131233276
     * to 2131233296.
     */
    public static final int logo_loading_00000=2131233276;
    public static final int logo_loading_00009=2131233277;
    public static final int logo_loading_00010=2131233278;
    public static final int logo_loading_00011=2131233279;
    public static final int logo_loading_00012=2131233280;
    public static final int logo_loading_00013=2131233281;
    public static final int logo_loading_00014=2131233282;
    public static final int logo_loading_00015=2131233283;
    public static final int logo_loading_00016=2131233284;
    public static final int logo_loading_00017=2131233285;
    public static final int logo_loading_00018=2131233286;
    public static final int logo_loading_00019=2131233287;
    public static final int logo_loading_00020=2131233288;
    public static final int logo_loading_00021=2131233289;
    public static final int logo_loading_00022=2131233290;
    public static final int logo_loading_00023=2131233291;
    public static final int logo_loading_00024=2131233292;
    public static final int logo_loading_00025=2131233293;
    public static final int logo_loading_00026=2131233294;
    public static final int logo_loading_00027=2131233295;
    /**
     * logo_loading_00028 is 2131233296 = 0xa10. The hex-written logo_loading_00029 declared later
     * is 0x7f080a11, the next index, so the sequence spans both notations.
     */
    public static final int logo_loading_00028=2131233296;
    /**
     * These ic_ values are declared out of order. Sorted, they run from 2131232915
     * (ic_tournament_coin_orange, 0x893) to 2131232931 (0x8a3): 17 consecutive indices, continuing
     * the hex ic_ entries that ended at 0x892.
     */
    public static final int ic_wowcoin = 2131232931;
    /**
     * ic_tournaments_ticket (2131232923) is one below ic_tournaments_tickets (924), because a name
     * that is a prefix of another comes first.
     */
    public static final int ic_tournaments_tickets = 2131232924;
    public static final int ic_tournaments_cup = 2131232920;
    public static final int ic_tournaments_vs_shield = 2131232926;
    public static final int ic_tournaments_ticket = 2131232923;
    public static final int ic_tournaments_medal = 2131232921;
    public static final int ic_tournaments_trophey = 2131232925;
    /**
     * Every ic_tournament_ value (0x891 to 0x897) is below every ic_tournaments_ value (0x898 to
     * 0x89f). After "tournament", the next characters compare '_' (0x5f) against 's' (0x73).
     * ic_tournament_participants is 2131232916 = 0x894.
     */
    public static final int ic_tournament_participants = 2131232916;
    public static final int ic_tournaments_share = 2131232922;
    public static final int ic_tournaments_won = 2131232927;
    public static final int ic_tournament_coin_orange = 2131232915;
    public static final int ic_tournament_rank = 2131232917;
    public static final int ic_tournament_super_shadow = 2131232919;
    /**
     * ic_tournament_super (2131232918) is one below ic_tournament_super_shadow (919) even though
     * it is declared after it. The prefix-first order fixes the values, not the order of these
     * lines.
     */
    public static final int ic_tournament_super = 2131232918;
    /**
     * ic_trounaments_cta is 2131232928 = 0x8a0, after every ic_tournament* value, because "tou"
     * and "tro" differ at 'o' < 'r'. Its spelling is part of the name and must be used exactly.
     */
    public static final int ic_trounaments_cta = 2131232928;

    /**
     * ic_volume_up_black_24dp (930) is declared before ic_volume_off_black_24dp (929) but is one
     * above it, because "off" and "up" differ at 'o' < 'u'.
     */
    public static final int ic_volume_up_black_24dp = 2131232930;
    public static final int ic_volume_off_black_24dp = 2131232929;

    // from R$drawable.5.java

    public static final int logo_loading_00029=0x7f080a11;
    /**
     * logo_loading_00029 to 00046 take 0xa11 to 0xa22, 18 entries. Together with the 21
     * decimal-written ones, the logo_loading_ names hold 39 consecutive indices, from 0x9fc to
     * 0xa22 (0x26 = 38, plus one).
     */
    public static final int logo_loading_00030=0x7f080a12;
    public static final int logo_loading_00031=0x7f080a13;
    public static final int logo_loading_00032=0x7f080a14;
    public static final int logo_loading_00033=0x7f080a15;
    public static final int logo_loading_00034=0x7f080a16;
    public static final int logo_loading_00035=0x7f080a17;
    public static final int logo_loading_00036=0x7f080a18;
    public static final int logo_loading_00037=0x7f080a19;
    public static final int logo_loading_00038=0x7f080a1a;
    public static final int logo_loading_00039=0x7f080a1b;
    public static final int logo_loading_00040=0x7f080a1c;
    public static final int logo_loading_00041=0x7f080a1d;
    public static final int logo_loading_00042=0x7f080a1e;
    public static final int logo_loading_00043=0x7f080a1f;
    public static final int logo_loading_00044=0x7f080a20;
    public static final int logo_loading_00045=0x7f080a21;
    public static final int logo_loading_00046=0x7f080a22;
    /**
     * loyalty_tutorial_1 to _3 are 0xa23 to 0xa25. They follow logo_loading_ because "log" and
     * "loy" differ at 'g' < 'y'.
     */
    public static final int loyalty_tutorial_1=0x7f080a23;
    public static final int loyalty_tutorial_2=0x7f080a24;
    public static final int loyalty_tutorial_3=0x7f080a25;
    /**
     * Eleven m3_ entries occupy 0xa26 to 0xa30. They come before material_ because "m3" and "ma"
     * differ at '3' (0x33) < 'a' (0x61).
     */
    public static final int m3_appbar_background=0x7f080a26;
    public static final int m3_avd_hide_password=0x7f080a27;
    public static final int m3_avd_show_password=0x7f080a28;
    public static final int m3_password_eye=0x7f080a29;
    public static final int m3_popupmenu_background_overlay=0x7f080a2a;
    public static final int m3_radiobutton_ripple=0x7f080a2b;
    public static final int m3_selection_control_ripple=0x7f080a2c;
    public static final int m3_tabs_background=0x7f080a2d;
    public static final int m3_tabs_line_indicator=0x7f080a2e;
    public static final int m3_tabs_rounded_line_indicator=0x7f080a2f;
    public static final int m3_tabs_transparent_background=0x7f080a30;
    /**
     * material_ holds ten entries, from 0xa31 to 0xa3a. The four keyboard-arrow names (0xa35 to
     * 0xa38) are ordered left, next, previous, right by first letter: l < n < p < r.
     */
    public static final int material_cursor_drawable=0x7f080a31;
    public static final int material_ic_calendar_black_24dp=0x7f080a32;
    public static final int material_ic_clear_black_24dp=0x7f080a33;
    public static final int material_ic_edit_black_24dp=0x7f080a34;
    public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f080a35;
    public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f080a36;
    public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f080a37;
    public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f080a38;
    public static final int material_ic_menu_arrow_down_black_24dp=0x7f080a39;
    public static final int material_ic_menu_arrow_up_black_24dp=0x7f080a3a;
    /**
     * medium_pass (0xa3b) and microphone (0xa3c) are lone entries. "mat" < "med" < "mic" by 'a' <
     * 'e' < 'i'.
     */
    public static final int medium_pass=0x7f080a3b;
    public static final int microphone=0x7f080a3c;
    /**
     * mtrl_ holds 37 constants, from 0xa3d to 0xa61 (0x24 = 36, plus one). The word after the
     * prefix splits them into bottomsheet, checkbox, dialog, dropdown, ic, navigation, popupmenu,
     * switch and tabs groups.
     */
    public static final int mtrl_bottomsheet_drag_handle=0x7f080a3d;
    /**
     * mtrl_checkbox_button through mtrl_checkbox_button_unchecked_checked fill ten values, from
     * 0xa3e to 0xa47. The _icon_ forms (0xa40 to 0xa46) sit between _checked_unchecked and
     * _unchecked_checked because 'c' < 'i' < 'u' at the first differing letter.
     */
    public static final int mtrl_checkbox_button=0x7f080a3e;
    public static final int mtrl_checkbox_button_checked_unchecked=0x7f080a3f;
    public static final int mtrl_checkbox_button_icon=0x7f080a40;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate=0x7f080a41;
    public static final int mtrl_checkbox_button_icon_checked_unchecked=0x7f080a42;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked=0x7f080a43;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked=0x7f080a44;
    public static final int mtrl_checkbox_button_icon_unchecked_checked=0x7f080a45;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate=0x7f080a46;
    public static final int mtrl_checkbox_button_unchecked_checked=0x7f080a47;
    public static final int mtrl_dialog_background=0x7f080a48;
    public static final int mtrl_dropdown_arrow=0x7f080a49;
    /**
     * mtrl_ic_ holds eight entries, from 0xa4a to 0xa51. mtrl_ic_checkbox_checked (0xa4e) comes
     * before _unchecked (0xa4f) because 'c' < 'u'.
     */
    public static final int mtrl_ic_arrow_drop_down=0x7f080a4a;
    public static final int mtrl_ic_arrow_drop_up=0x7f080a4b;
    public static final int mtrl_ic_cancel=0x7f080a4c;
    public static final int mtrl_ic_check_mark=0x7f080a4d;
    public static final int mtrl_ic_checkbox_checked=0x7f080a4e;
    public static final int mtrl_ic_checkbox_unchecked=0x7f080a4f;
    public static final int mtrl_ic_error=0x7f080a50;
    public static final int mtrl_ic_indeterminate=0x7f080a51;
    public static final int mtrl_navigation_bar_item_background=0x7f080a52;
    public static final int mtrl_popupmenu_background=0x7f080a53;
    public static final int mtrl_popupmenu_background_overlay=0x7f080a54;
    /**
     * mtrl_switch_thumb and its nine suffixed forms run from 0xa55 to 0xa5e. The bare name is
     * lowest, then the checked, pressed and unchecked branches, each followed by its longer forms.
     */
    public static final int mtrl_switch_thumb=0x7f080a55;
    public static final int mtrl_switch_thumb_checked=0x7f080a56;
    public static final int mtrl_switch_thumb_checked_pressed=0x7f080a57;
    public static final int mtrl_switch_thumb_checked_unchecked=0x7f080a58;
    public static final int mtrl_switch_thumb_pressed=0x7f080a59;
    public static final int mtrl_switch_thumb_pressed_checked=0x7f080a5a;
    public static final int mtrl_switch_thumb_pressed_unchecked=0x7f080a5b;
    public static final int mtrl_switch_thumb_unchecked=0x7f080a5c;
    public static final int mtrl_switch_thumb_unchecked_checked=0x7f080a5d;
    public static final int mtrl_switch_thumb_unchecked_pressed=0x7f080a5e;
    /**
     * mtrl_switch_track (0xa5f) and _decoration (0xa60) come after every thumb entry because "th"
     * and "tr" differ at 'h' < 'r'.
     */
    public static final int mtrl_switch_track=0x7f080a5f;
    public static final int mtrl_switch_track_decoration=0x7f080a60;
    public static final int mtrl_tabs_default_indicator=0x7f080a61;
    /**
     * navigation_empty_icon through no_color_pass hold 0xa62 to 0xa64, ordered "nav" < "new" <
     * "no_" by their first differing letters.
     */
    public static final int navigation_empty_icon=0x7f080a62;
    public static final int new_edit_checkmark=0x7f080a63;
    public static final int no_color_pass=0x7f080a64;
    /**
     * notification_ spans eleven entries, from 0xa65 to 0xa6f. notification_bg (0xa66) comes
     * before its _low and _normal forms, and notification_bg_low_normal (0xa68) comes before
     * _low_pressed (0xa69) because 'n' < 'p'.
     */
    public static final int notification_action_background=0x7f080a65;
    public static final int notification_bg=0x7f080a66;
    public static final int notification_bg_low=0x7f080a67;
    public static final int notification_bg_low_normal=0x7f080a68;
    public static final int notification_bg_low_pressed=0x7f080a69;
    public static final int notification_bg_normal=0x7f080a6a;
    public static final int notification_bg_normal_pressed=0x7f080a6b;
    public static final int notification_icon_background=0x7f080a6c;
    public static final int notification_template_icon_bg=0x7f080a6d;
    public static final int notification_template_icon_low_bg=0x7f080a6e;
    public static final int notification_tile_bg=0x7f080a6f;
    /**
     * notify_panel_notification_icon_bg is 0xa70, after every notification_ entry, because
     * "notifi" and "notify" differ at 'i' < 'y'.
     */
    public static final int notify_panel_notification_icon_bg=0x7f080a70;
    public static final int np_numberpicker_selection_divider=0x7f080a71;
    /**
     * onboarding_tutorial_image_0 to _4 are 0xa72 to 0xa76, so here image_n is 0xa72 + n (image_3
     * = 0xa75). The relation exists only because the five names are adjacent and end in single
     * digits.
     */
    public static final int onboarding_tutorial_image_0=0x7f080a72;
    public static final int onboarding_tutorial_image_1=0x7f080a73;
    public static final int onboarding_tutorial_image_2=0x7f080a74;
    public static final int onboarding_tutorial_image_3=0x7f080a75;
    public static final int onboarding_tutorial_image_4=0x7f080a76;
    /**
     * The three outline_ entries, 0xa77 to 0xa79, put skip before volume, and volume_off before
     * volume_up.
     */
    public static final int outline_skip_next_white_18dp=0x7f080a77;
    public static final int outline_volume_off_white_18dp=0x7f080a78;
    public static final int outline_volume_up_white_18dp=0x7f080a79;
    /**
     * phone (0xa7a) comes before phone_receptor (0xa7b) because of the prefix-first order.
     * placeholder_img (0xa7c) follows because 'h' < 'l'.
     */
    public static final int phone=0x7f080a7a;
    public static final int phone_receptor=0x7f080a7b;
    public static final int placeholder_img=0x7f080a7c;
    /**
     * plus_add (0xa7d) and plus_add_pressed (0xa7e) are a plain/_pressed pair, one apart.
     */
    public static final int plus_add=0x7f080a7d;
    public static final int plus_add_pressed=0x7f080a7e;
    public static final int pollfish_indicator=0x7f080a7f;
    public static final int preference_list_divider_material=0x7f080a80;
    /**
     * The three private_ entries, 0xa81 to 0xa83, come before progress_award (0xa84) because "pri"
     * and "pro" differ at 'i' < 'o'.
     */
    public static final int private_big_mic_send_audio=0x7f080a81;
    public static final int private_chat_btn_topbar_back=0x7f080a82;
    public static final int private_icon=0x7f080a83;
    public static final int progress_award=0x7f080a84;
    public static final int promo_image_default=0x7f080a85;
    /**
     * radio_button_ holds two states, each with a _pressed form, over 0xa86 to 0xa89: normal,
     * normal_pressed, selected, selected_pressed.
     */
    public static final int radio_button_normal=0x7f080a86;
    public static final int radio_button_normal_pressed=0x7f080a87;
    public static final int radio_button_selected=0x7f080a88;
    public static final int radio_button_selected_pressed=0x7f080a89;
    public static final int red_round_shape=0x7f080a8a;
    /**
     * ref_preload_animation (0xa8b) comes before the five ref_welcome_ entries (0xa8c to 0xa90)
     * because 'p' < 'w'.
     */
    public static final int ref_preload_animation=0x7f080a8b;
    public static final int ref_welcome_bubble=0x7f080a8c;
    public static final int ref_welcome_bubble_arrow=0x7f080a8d;
    public static final int ref_welcome_man_placeholder=0x7f080a8e;
    public static final int ref_welcome_woman_placeholder=0x7f080a8f;
    public static final int ref_welcome_wowapp_logo=0x7f080a90;
    /**
     * remit_tutorial_1 to _3 hold 0xa91 to 0xa93. They follow the ref_ entries because "ref" and
     * "rem" differ at 'f' < 'm'.
     */
    public static final int remit_tutorial_1=0x7f080a91;
    public static final int remit_tutorial_2=0x7f080a92;
    public static final int remit_tutorial_3=0x7f080a93;
    /**
     * roster_ holds accept and decline, each with a _pressed form, over 0xa94 to 0xa97. Each
     * pressed value is its plain value plus one.
     */
    public static final int roster_accept_friend_request=0x7f080a94;
    public static final int roster_accept_friend_request_pressed=0x7f080a95;
    public static final int roster_decline_friend_request=0x7f080a96;
    public static final int roster_decline_friend_request_pressed=0x7f080a97;
    /**
     * rotate_photo (0xa98) and rotate_photo_pressed (0xa99) follow roster_ because "ros" < "rot".
     * round_shape (0xa9a) comes next because 't' < 'u'.
     */
    public static final int rotate_photo=0x7f080a98;
    public static final int rotate_photo_pressed=0x7f080a99;
    public static final int round_shape=0x7f080a9a;
    public static final int sagetica=0x7f080a9b;
    /**
     * sel_ holds 157 constants, from 0xa9c to 0xb38 (0x9c = 156, plus one). It is the largest
     * unbroken prefix group in this stretch and is split into subgroups by the word after sel_.
     */
    public static final int sel_bg_btn_bottom_dialpad_phonebook=0x7f080a9c;
    public static final int sel_bg_btn_dialog_arrow=0x7f080a9d;
    public static final int sel_bg_btn_status_dialog=0x7f080a9e;
    public static final int sel_bg_call_top_button=0x7f080a9f;
    public static final int sel_bg_color_toggle_call=0x7f080aa0;
    public static final int sel_bg_dialog_spinner=0x7f080aa1;
    public static final int sel_bg_emoticon=0x7f080aa2;
    public static final int sel_bg_fyber_list_item=0x7f080aa3;
    public static final int sel_bg_gc_button=0x7f080aa4;
    public static final int sel_bg_icn_circle_gray_white=0x7f080aa5;
    public static final int sel_bg_instant_offers_list_item=0x7f080aa6;
    public static final int sel_bg_instant_offers_survey_available_item=0x7f080aa7;
    public static final int sel_bg_leaderboard_nav=0x7f080aa8;
    public static final int sel_bg_leaderboard_rank=0x7f080aa9;
    public static final int sel_bg_list_item=0x7f080aaa;
    /**
     * sel_bg_notification_large (0xaab) and _small (0xaac) share their last words with
     * sel_bg_topbar_notification_large and _small (0xab3, 0xab4). Those sit eight values higher
     * because the other sel_bg_ names fall between the two groups.
     */
    public static final int sel_bg_notification_large=0x7f080aab;
    public static final int sel_bg_notification_small=0x7f080aac;
    public static final int sel_bg_pink_white=0x7f080aad;
    public static final int sel_bg_rect_white_pink_left_right_border=0x7f080aae;
    public static final int sel_bg_rounded_bottom_white_pink_no_top_border=0x7f080aaf;
    public static final int sel_bg_rounded_top_bottom_white_pink=0x7f080ab0;
    public static final int sel_bg_rounded_top_white_pink_no_bottom_border=0x7f080ab1;
    public static final int sel_bg_status_dialog_selected=0x7f080ab2;
    public static final int sel_bg_topbar_notification_large=0x7f080ab3;
    public static final int sel_bg_topbar_notification_small=0x7f080ab4;
    public static final int sel_bg_white_pink=0x7f080ab5;
    public static final int sel_bottom_add_friend_btn_pink=0x7f080ab6;
    public static final int sel_btn_after_call_screen=0x7f080ab7;
    public static final int sel_btn_call_on_hold=0x7f080ab8;
    public static final int sel_btn_call_reject_call=0x7f080ab9;
    /**
     * sel_btn_chat_vm_ has pause and play, each in received and sent forms, over 0xaba to 0xabd.
     * "pause" < "play" by 'a' < 'l', and "received" < "sent".
     */
    public static final int sel_btn_chat_vm_pause_received=0x7f080aba;
    public static final int sel_btn_chat_vm_pause_sent=0x7f080abb;
    public static final int sel_btn_chat_vm_play_received=0x7f080abc;
    public static final int sel_btn_chat_vm_play_sent=0x7f080abd;
    public static final int sel_btn_crop_cancel=0x7f080abe;
    public static final int sel_btn_crop_rotate=0x7f080abf;
    public static final int sel_btn_do_good_info=0x7f080ac0;
    public static final int sel_btn_fyber_green=0x7f080ac1;
    public static final int sel_btn_gallery_view=0x7f080ac2;
    public static final int sel_btn_gc_add_participants=0x7f080ac3;
    public static final int sel_btn_gc_admin=0x7f080ac4;
    public static final int sel_btn_gc_delete_conversation=0x7f080ac5;
    public static final int sel_btn_gc_done=0x7f080ac6;
    public static final int sel_btn_gc_edit=0x7f080ac7;
    public static final int sel_btn_gc_leave_conversation=0x7f080ac8;
    public static final int sel_btn_gc_load_more=0x7f080ac9;
    public static final int sel_btn_gc_search=0x7f080aca;
    /**
     * The colour-named sel_btn_ entries follow character order: gold 0xacb, green 0xacc,
     * light_blue 0xacd, magenta 0xace. sel_btn_onboarding_info (0xacf) therefore falls among them,
     * ahead of sel_btn_pink (0xad0).
     */
    public static final int sel_btn_gold=0x7f080acb;
    public static final int sel_btn_green=0x7f080acc;
    public static final int sel_btn_light_blue=0x7f080acd;
    public static final int sel_btn_magenta=0x7f080ace;
    public static final int sel_btn_onboarding_info=0x7f080acf;
    /**
     * sel_btn_pink (0xad0) is followed by _circle, _square and _ubi_collect (0xad1 to 0xad3). As
     * with the other prefix pairs in this class, the bare name comes first.
     */
    public static final int sel_btn_pink=0x7f080ad0;
    public static final int sel_btn_pink_circle=0x7f080ad1;
    public static final int sel_btn_pink_square=0x7f080ad2;
    public static final int sel_btn_pink_ubi_collect=0x7f080ad3;
    public static final int sel_btn_profile_light_gray=0x7f080ad4;
    public static final int sel_btn_red=0x7f080ad5;
    public static final int sel_btn_send=0x7f080ad6;
    public static final int sel_btn_send_gif=0x7f080ad7;
    public static final int sel_btn_send_private=0x7f080ad8;
    public static final int sel_btn_share_tournament=0x7f080ad9;
    public static final int sel_btn_start_rec=0x7f080ada;
    public static final int sel_btn_start_rec_private=0x7f080adb;
    public static final int sel_btn_stroke=0x7f080adc;
    public static final int sel_btn_transparent=0x7f080add;
    public static final int sel_btn_transparent_w_pink_border=0x7f080ade;
    public static final int sel_btn_white=0x7f080adf;
    public static final int sel_btn_white_w_pink_border=0x7f080ae0;
    public static final int sel_button=0x7f080ae1;
    public static final int sel_chat_btn_send_bg=0x7f080ae2;
    public static final int sel_chat_dialog_arrow=0x7f080ae3;
    public static final int sel_chat_dialog_call=0x7f080ae4;
    public static final int sel_chat_dialog_close=0x7f080ae5;
    public static final int sel_chat_dialog_video=0x7f080ae6;
    public static final int sel_chat_vm_cancel_btn_received=0x7f080ae7;
    public static final int sel_chat_vm_cancel_btn_sent=0x7f080ae8;
    public static final int sel_chat_vm_download_btn_received=0x7f080ae9;
    public static final int sel_chat_vm_download_btn_sent=0x7f080aea;
    public static final int sel_chat_vm_retry_btn_sent=0x7f080aeb;
    public static final int sel_chat_vm_seek_bar_thumb_received=0x7f080aec;
    public static final int sel_chat_vm_seek_bar_thumb_sent=0x7f080aed;
    /**
     * The sel_check_ entries form three families of four, from 0xaee to 0xaf9:
     * big_btn_dialog_pink, btn_dialog_pink and btn_pink, each as bare name then _checked,
     * _enabled, _unchecked. The families are ordered by "bi" < "bt" and then "btn_d" < "btn_p".
     */
    public static final int sel_check_big_btn_dialog_pink=0x7f080aee;
    public static final int sel_check_big_btn_dialog_pink_checked=0x7f080aef;
    public static final int sel_check_big_btn_dialog_pink_enabled=0x7f080af0;
    public static final int sel_check_big_btn_dialog_pink_unchecked=0x7f080af1;
    public static final int sel_check_btn_dialog_pink=0x7f080af2;
    public static final int sel_check_btn_dialog_pink_checked=0x7f080af3;
    public static final int sel_check_btn_dialog_pink_enabled=0x7f080af4;
    public static final int sel_check_btn_dialog_pink_unchecked=0x7f080af5;
    public static final int sel_check_btn_pink=0x7f080af6;
    public static final int sel_check_btn_pink_checked=0x7f080af7;
    public static final int sel_check_btn_pink_enabled=0x7f080af8;
    public static final int sel_check_btn_pink_unchecked=0x7f080af9;
    public static final int sel_chk_gallery_file=0x7f080afa;
    public static final int sel_contacts_btn_top_left=0x7f080afb;
    public static final int sel_contacts_btn_top_right=0x7f080afc;
    public static final int sel_dialpad_btn_delete=0x7f080afd;
    public static final int sel_dialpad_btn_down_arrow=0x7f080afe;
    public static final int sel_gen_chk_button=0x7f080aff;
    public static final int sel_gen_topbar_btn_back=0x7f080b00;
    public static final int sel_gen_topbar_checkmark=0x7f080b01;
    public static final int sel_ic_leaderboard_personal=0x7f080b02;
    public static final int sel_ic_leaderboard_products=0x7f080b03;
    public static final int sel_ic_leaderboard_team=0x7f080b04;
    public static final int sel_icn_birthday=0x7f080b05;
    public static final int sel_icn_bottom_bar_keypad=0x7f080b06;
    public static final int sel_icn_bottom_bar_new_group=0x7f080b07;
    public static final int sel_icn_bottom_bar_search=0x7f080b08;
    /**
     * sel_icn_call_ has five entries, from 0xb09 to 0xb0d, in the order bluetooth, camera,
     * dialpad, mute, speaker.
     */
    public static final int sel_icn_call_bluetooth=0x7f080b09;
    public static final int sel_icn_call_camera=0x7f080b0a;
    public static final int sel_icn_call_dialpad=0x7f080b0b;
    public static final int sel_icn_call_mute=0x7f080b0c;
    public static final int sel_icn_call_speaker=0x7f080b0d;
    public static final int sel_icn_camera=0x7f080b0e;
    public static final int sel_icn_fyber_offerwall_nav_drawer_help=0x7f080b0f;
    public static final int sel_icn_fyber_offerwall_nav_drawer_offers=0x7f080b10;
    public static final int sel_icn_fyber_offerwall_nav_drawer_privacy=0x7f080b11;
    public static final int sel_icn_fyber_offerwall_nav_drawer_prohibed_behavior=0x7f080b12;
    public static final int sel_icn_fyber_offerwall_nav_drawer_status=0x7f080b13;
    public static final int sel_icn_personal_ad_me=0x7f080b14;
    public static final int sel_icn_personal_send_invites=0x7f080b15;
    public static final int sel_icn_plus_groupchat_participants=0x7f080b16;
    /**
     * sel_icn_profile_ holds twelve entries, from 0xb17 to 0xb22, each a single constant without a
     * _pressed form.
     */
    public static final int sel_icn_profile_audio_call=0x7f080b17;
    public static final int sel_icn_profile_birthday=0x7f080b18;
    public static final int sel_icn_profile_calendar=0x7f080b19;
    public static final int sel_icn_profile_email=0x7f080b1a;
    public static final int sel_icn_profile_gender=0x7f080b1b;
    public static final int sel_icn_profile_location=0x7f080b1c;
    public static final int sel_icn_profile_message=0x7f080b1d;
    public static final int sel_icn_profile_more=0x7f080b1e;
    public static final int sel_icn_profile_network=0x7f080b1f;
    public static final int sel_icn_profile_phone=0x7f080b20;
    public static final int sel_icn_profile_user=0x7f080b21;
    public static final int sel_icn_profile_video_call=0x7f080b22;
    public static final int sel_icn_remove=0x7f080b23;
    public static final int sel_icn_row_arrow_right=0x7f080b24;
    public static final int sel_icn_snooze=0x7f080b25;
    public static final int sel_icn_top_bar_edit=0x7f080b26;
    public static final int sel_icn_top_bar_favorite=0x7f080b27;
    public static final int sel_icon_chat_private_button=0x7f080b28;
    public static final int sel_icon_menu_chats_dial=0x7f080b29;
    public static final int sel_icon_menu_chats_new_group=0x7f080b2a;
    public static final int sel_icon_menu_chats_new_message=0x7f080b2b;
    public static final int sel_icon_menu_contacts_search=0x7f080b2c;
    public static final int sel_load_earlier_messages=0x7f080b2d;
    public static final int sel_ls_notif_icn_arrow_right=0x7f080b2e;
    public static final int sel_manage_doing_good=0x7f080b2f;
    public static final int sel_message_selected=0x7f080b30;
    public static final int sel_phone_validation_buttons=0x7f080b31;
    /**
     * sel_radio_btn_pink (0xb32) comes before _checked (0xb33) and _unchecked (0xb34). This is the
     * same bare-then-suffix order as the sel_check_ families.
     */
    public static final int sel_radio_btn_pink=0x7f080b32;
    public static final int sel_radio_btn_pink_checked=0x7f080b33;
    public static final int sel_radio_btn_pink_unchecked=0x7f080b34;
    public static final int sel_roster_expandable_list_group_indicator=0x7f080b35;
    public static final int sel_search_in_wow_btn_forward=0x7f080b36;
    public static final int sel_sendbug_sendfeedback_editfield=0x7f080b37;
    /**
     * sel_spinner_bg at 0xb38 is the last sel_ value. selection_band_overlay (0xb39) comes next
     * because "sel_" and "sele" differ as '_' (0x5f) against 'e' (0x65).
     */
    public static final int sel_spinner_bg=0x7f080b38;
    public static final int selection_band_overlay=0x7f080b39;
    public static final int separator_birthday=0x7f080b3a;
    /**
     * settings_switch_thumb (0xb3b) and _track (0xb3c) sit between separator_birthday (0xb3a) and
     * the shape_ group, because "sep" < "set" < "sha".
     */
    public static final int settings_switch_thumb=0x7f080b3b;
    public static final int settings_switch_track=0x7f080b3c;
    /**
     * shape_ holds 28 constants, from 0xb3d to 0xb58 (0x1b = 27, plus one), ending with
     * shape_white_border.
     */
    public static final int shape_border_black=0x7f080b3d;
    public static final int shape_border_white=0x7f080b3e;
    public static final int shape_btn_after_call_screen_normal=0x7f080b3f;
    public static final int shape_btn_after_call_screen_pressed=0x7f080b40;
    public static final int shape_btn_contacts_top_unselected_left=0x7f080b41;
    public static final int shape_btn_contacts_top_unselected_right=0x7f080b42;
    public static final int shape_chat_bg_sticker=0x7f080b43;
    public static final int shape_chat_btn_back=0x7f080b44;
    public static final int shape_chat_btn_call=0x7f080b45;
    public static final int shape_chat_btn_more=0x7f080b46;
    public static final int shape_chat_btn_video=0x7f080b47;
    /**
     * shape_dialog_button_first (0xb48) and _second (0xb49) are ordered by 'f' < 's', not by any
     * rank implied in the names.
     */
    public static final int shape_dialog_button_first=0x7f080b48;
    public static final int shape_dialog_button_second=0x7f080b49;
    public static final int shape_dialog_spinner=0x7f080b4a;
    public static final int shape_dialpad_btn_add_credit=0x7f080b4b;
    public static final int shape_dialpad_btn_no_credit=0x7f080b4c;
    public static final int shape_dialpad_img_flag=0x7f080b4d;
    public static final int shape_dialpad_numbers=0x7f080b4e;
    public static final int shape_edit_profile_avatar_overlay=0x7f080b4f;
    public static final int shape_gen_topbar_btn_back=0x7f080b50;
    public static final int shape_gen_topbar_button=0x7f080b51;
    public static final int shape_groupchat_btn_back=0x7f080b52;
    public static final int shape_icn_play_gallery_video_file=0x7f080b53;
    public static final int shape_list_divider_inner=0x7f080b54;
    public static final int shape_native_banner_ad_privacy_btn_bg=0x7f080b55;
    public static final int shape_rounded_corners=0x7f080b56;
    public static final int shape_view_invite_button=0x7f080b57;
    public static final int shape_white_border=0x7f080b58;
    /**
     * share_tournament_placeholder (0xb59) follows the shape_ group because "shap" and "shar"
     * differ at 'p' < 'r'.
     */
    public static final int share_tournament_placeholder=0x7f080b59;
    /**
     * shop_tutorial_1 to _3 take 0xb5a to 0xb5c, and smart_web_tutorial_1 to _3 take 0xb5e to
     * 0xb60. single_chevron_left_black sits between them at 0xb5d, since "sho" < "sin" < "sma".
     */
    public static final int shop_tutorial_1=0x7f080b5a;
    public static final int shop_tutorial_2=0x7f080b5b;
    public static final int shop_tutorial_3=0x7f080b5c;
    public static final int single_chevron_left_black=0x7f080b5d;
    public static final int smart_web_tutorial_1=0x7f080b5e;
    public static final int smart_web_tutorial_2=0x7f080b5f;
    public static final int smart_web_tutorial_3=0x7f080b60;
    /**
     * sms (0xb61) and the three spain_ entries (0xb62 to 0xb64) fill the indices just before the
     * sticker_ run.
     */
    public static final int sms=0x7f080b61;
    public static final int spain_avatar=0x7f080b62;
    public static final int spain_avatar_activity=0x7f080b63;
    public static final int spain_flag=0x7f080b64;
    /**
     * The 17 sticker_ constants, 0xb65 to 0xb75, follow the names as text: sticker_0_1 (0xb67) is
     * followed by sticker_0_10 (0xb68), not sticker_0_2. Each _mdpi form sits right after its
     * plain name, but sticker_0_1 has no _mdpi partner, so pairs cannot be found by stepping two
     * at a time from the start.
     */
    public static final int sticker_0_0=0x7f080b65;
    public static final int sticker_0_0_mdpi=0x7f080b66;
    public static final int sticker_0_1=0x7f080b67;
    public static final int sticker_0_10=0x7f080b68;
    public static final int sticker_0_10_mdpi=0x7f080b69;
    public static final int sticker_0_11=0x7f080b6a;
    public static final int sticker_0_11_mdpi=0x7f080b6b;
    public static final int sticker_0_12=0x7f080b6c;
    public static final int sticker_0_12_mdpi=0x7f080b6d;
    public static final int sticker_0_13=0x7f080b6e;
    public static final int sticker_0_13_mdpi=0x7f080b6f;
    public static final int sticker_0_14=0x7f080b70;
    public static final int sticker_0_14_mdpi=0x7f080b71;
    public static final int sticker_0_15=0x7f080b72;
    public static final int sticker_0_15_mdpi=0x7f080b73;
    public static final int sticker_0_16=0x7f080b74;
    /**
     * sticker_0_16_mdpi is 0xb75 = 11*256 + 7*16 + 5 = 2933, the highest value here; in decimal it
     * is 2131230720 + 2933 = 2131233653. That is below Integer.MAX_VALUE (2147483647), so every ID
     * in this class is a positive int.
     */
    public static final int sticker_0_16_mdpi=0x7f080b75;
}
