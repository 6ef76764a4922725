package com.velvevel.talk;

/**
 * Resource ids for the app's drawables. Each value packs three fields as 0xPPTTEEEE: package 0x7f,
 * type 0x08 (the type every entry here shares), and an entry index. For example, 0x7f080a11 is
 * package 0x7f, type 0x08, entry 0x0a11 = 2577. The numbers are handed out at build time from the
 * drawable resources, so adding, renaming or removing any drawable can shift every later value.
 * Anything that outlives one build, such as saved preferences, a database, or data sent to a
 * server, should hold the resource name and resolve it with Resources.getIdentifier, not the raw
 * int. Each field is a static final int with a constant initializer, so Java copies the value into
 * the code that uses it when that code is compiled. Callers built against an older copy of this
 * class keep the old number until they are recompiled.
 */
public final class R$drawable {
    /**
     * The logo_loading frames have consecutive ids, from 0x7f080a11 for frame 00029 to 0x7f080a22
     * for frame 00046 (17 steps, so 18 frames). Computing a frame as the first id plus an offset
     * only works while no other drawable name sorts between two frames. Naming each frame, or
     * looking it up by name, keeps working when the numbering moves.
     */
    public static final int logo_loading_00029=0x7f080a11;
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
     * Entries are numbered in name order, and each id is one more than the one before, with no
     * gaps in this run. Where an entry lands, and so its value, depends only on how its name sorts
     * against the other drawable names.
     */
    public static final int loyalty_tutorial_1=0x7f080a23;
    public static final int loyalty_tutorial_2=0x7f080a24;
    public static final int loyalty_tutorial_3=0x7f080a25;
    /**
     * The m3_, material_ and mtrl_ entries share the same type and numbering as the app's own
     * drawables. They fall into the single sorted sequence by name like everything else.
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
    public static final int medium_pass=0x7f080a3b;
    public static final int microphone=0x7f080a3c;
    /**
     * The many mtrl_checkbox_ and mtrl_switch_thumb_ state variants are separate entries. Each one
     * takes its own id, so none of them can be reached from another by arithmetic.
     */
    public static final int mtrl_bottomsheet_drag_handle=0x7f080a3d;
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
    public static final int mtrl_switch_track=0x7f080a5f;
    public static final int mtrl_switch_track_decoration=0x7f080a60;
    public static final int mtrl_tabs_default_indicator=0x7f080a61;
    public static final int navigation_empty_icon=0x7f080a62;
    public static final int new_edit_checkmark=0x7f080a63;
    public static final int no_color_pass=0x7f080a64;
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
    public static final int notify_panel_notification_icon_bg=0x7f080a70;
    public static final int np_numberpicker_selection_divider=0x7f080a71;
    public static final int onboarding_tutorial_image_0=0x7f080a72;
    public static final int onboarding_tutorial_image_1=0x7f080a73;
    public static final int onboarding_tutorial_image_2=0x7f080a74;
    public static final int onboarding_tutorial_image_3=0x7f080a75;
    public static final int onboarding_tutorial_image_4=0x7f080a76;
    public static final int outline_skip_next_white_18dp=0x7f080a77;
    public static final int outline_volume_off_white_18dp=0x7f080a78;
    public static final int outline_volume_up_white_18dp=0x7f080a79;
    public static final int phone=0x7f080a7a;
    public static final int phone_receptor=0x7f080a7b;
    public static final int placeholder_img=0x7f080a7c;
    public static final int plus_add=0x7f080a7d;
    public static final int plus_add_pressed=0x7f080a7e;
    public static final int pollfish_indicator=0x7f080a7f;
    public static final int preference_list_divider_material=0x7f080a80;
    public static final int private_big_mic_send_audio=0x7f080a81;
    public static final int private_chat_btn_topbar_back=0x7f080a82;
    public static final int private_icon=0x7f080a83;
    public static final int progress_award=0x7f080a84;
    public static final int promo_image_default=0x7f080a85;
    /**
     * The state variants (normal, pressed, selected) sort right after their base name. They are
     * still independent ids with no fixed distance between them.
     */
    public static final int radio_button_normal=0x7f080a86;
    public static final int radio_button_normal_pressed=0x7f080a87;
    public static final int radio_button_selected=0x7f080a88;
    public static final int radio_button_selected_pressed=0x7f080a89;
    public static final int red_round_shape=0x7f080a8a;
    public static final int ref_preload_animation=0x7f080a8b;
    public static final int ref_welcome_bubble=0x7f080a8c;
    public static final int ref_welcome_bubble_arrow=0x7f080a8d;
    public static final int ref_welcome_man_placeholder=0x7f080a8e;
    public static final int ref_welcome_woman_placeholder=0x7f080a8f;
    public static final int ref_welcome_wowapp_logo=0x7f080a90;
    public static final int remit_tutorial_1=0x7f080a91;
    public static final int remit_tutorial_2=0x7f080a92;
    public static final int remit_tutorial_3=0x7f080a93;
    public static final int roster_accept_friend_request=0x7f080a94;
    public static final int roster_accept_friend_request_pressed=0x7f080a95;
    public static final int roster_decline_friend_request=0x7f080a96;
    public static final int roster_decline_friend_request_pressed=0x7f080a97;
    public static final int rotate_photo=0x7f080a98;
    public static final int rotate_photo_pressed=0x7f080a99;
    public static final int round_shape=0x7f080a9a;
    public static final int sagetica=0x7f080a9b;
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
    public static final int sel_btn_gold=0x7f080acb;
    public static final int sel_btn_green=0x7f080acc;
    public static final int sel_btn_light_blue=0x7f080acd;
    public static final int sel_btn_magenta=0x7f080ace;
    public static final int sel_btn_onboarding_info=0x7f080acf;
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
     * The sel_check_ groups follow one pattern: a base name plus _checked, _enabled and
     * _unchecked. Because the suffixes sort alphabetically, the base entry comes first, then
     * checked, enabled and unchecked, each one higher by exactly one inside its group.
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
    public static final int sel_radio_btn_pink=0x7f080b32;
    public static final int sel_radio_btn_pink_checked=0x7f080b33;
    public static final int sel_radio_btn_pink_unchecked=0x7f080b34;
    public static final int sel_roster_expandable_list_group_indicator=0x7f080b35;
    public static final int sel_search_in_wow_btn_forward=0x7f080b36;
    public static final int sel_sendbug_sendfeedback_editfield=0x7f080b37;
    public static final int sel_spinner_bg=0x7f080b38;
    public static final int selection_band_overlay=0x7f080b39;
    public static final int separator_birthday=0x7f080b3a;
    public static final int settings_switch_thumb=0x7f080b3b;
    public static final int settings_switch_track=0x7f080b3c;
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
    public static final int share_tournament_placeholder=0x7f080b59;
    public static final int shop_tutorial_1=0x7f080b5a;
    public static final int shop_tutorial_2=0x7f080b5b;
    public static final int shop_tutorial_3=0x7f080b5c;
    public static final int single_chevron_left_black=0x7f080b5d;
    public static final int smart_web_tutorial_1=0x7f080b5e;
    public static final int smart_web_tutorial_2=0x7f080b5f;
    public static final int smart_web_tutorial_3=0x7f080b60;
    public static final int sms=0x7f080b61;
    public static final int spain_avatar=0x7f080b62;
    public static final int spain_avatar_activity=0x7f080b63;
    public static final int spain_flag=0x7f080b64;
    /**
     * Sticker names sort as text, not as numbers. sticker_0_10 through sticker_0_16 come before
     * sticker_0_2, so id order is not sticker number order. Building a sticker id as a base plus
     * the sticker number gives the wrong drawable. Resolving "sticker_0_" plus the number by name
     * avoids this.
     */
    public static final int sticker_0_0=0x7f080b65;
    /**
     * An _mdpi entry sorts directly after its matching sticker and takes the next id.
     */
    public static final int sticker_0_0_mdpi=0x7f080b66;
    /**
     * Not every sticker has an _mdpi entry. sticker_0_1 is followed straight by sticker_0_10, with
     * no sticker_0_1_mdpi between them. When a name is built by appending _mdpi, the lookup needs
     * a fallback to the plain name for stickers like this one.
     */
    public static final int sticker_0_1=0x7f080b67;
    /**
     * sticker_0_10 sorts after sticker_0_1 because the name is compared character by character,
     * not by its numeric value.
     */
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
    public static final int sticker_0_16_mdpi=0x7f080b75;
}
