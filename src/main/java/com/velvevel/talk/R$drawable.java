package com.velvevel.talk;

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

}
