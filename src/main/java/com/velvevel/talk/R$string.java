package com.velvevel.talk;

/**
 * Holds the integer IDs the app uses to look up its string resources. Source code refers to it as
 * R.string; the $ in the name is Java's binary naming for a nested class. Each value must match
 * the resource table packaged with the app. A mismatched ID resolves to a different string or
 * fails with Resources.NotFoundException.
 */
public final class R$string {
    /**
     * IDs follow the Android layout 0xPPTTEEEE. For 0x7f140000 that is package byte 0x7f, type
     * byte 0x14 shared by every field here, and entry index 0x0000. Entries are numbered from zero
     * in name order with no gaps, so adding or removing a name shifts the index of every name
     * after it.
     */
    public static final int FaceTec_accessibility_cancel_button=0x7f140000;
    public static final int FaceTec_accessibility_torch_button=0x7f140001;
    public static final int FaceTec_action_accept_photo=0x7f140002;
    public static final int FaceTec_action_im_ready=0x7f140003;
    public static final int FaceTec_action_ok=0x7f140004;
    public static final int FaceTec_action_retake_photo=0x7f140005;
    public static final int FaceTec_action_select_id_card=0x7f140006;
    public static final int FaceTec_action_select_passport=0x7f140007;
    public static final int FaceTec_action_take_photo=0x7f140008;
    public static final int FaceTec_camera_permission_enable_camera=0x7f140009;
    public static final int FaceTec_camera_permission_header=0x7f14000a;
    public static final int FaceTec_camera_permission_launch_settings=0x7f14000b;
    public static final int FaceTec_camera_permission_message_auth=0x7f14000c;
    public static final int FaceTec_camera_permission_message_enroll=0x7f14000d;
    public static final int FaceTec_feedback_center_face=0x7f14000e;
    public static final int FaceTec_feedback_face_not_found=0x7f14000f;
    public static final int FaceTec_feedback_face_not_looking_straight_ahead=0x7f140010;
    public static final int FaceTec_feedback_face_not_upright=0x7f140011;
    public static final int FaceTec_feedback_hold_steady=0x7f140012;
    public static final int FaceTec_feedback_move_phone_away=0x7f140013;
    public static final int FaceTec_feedback_move_phone_closer=0x7f140014;
    public static final int FaceTec_feedback_move_phone_even_closer=0x7f140015;
    public static final int FaceTec_feedback_move_phone_to_eye_level=0x7f140016;
    public static final int FaceTec_feedback_use_even_lighting=0x7f140017;
    public static final int FaceTec_idscan_capture_hold_steady_message=0x7f140018;
    public static final int FaceTec_idscan_capture_id_card_back_instruction_message=0x7f140019;
    public static final int FaceTec_idscan_capture_id_card_front_instruction_message=0x7f14001a;
    public static final int FaceTec_idscan_capture_passport_instruction_message=0x7f14001b;
    public static final int FaceTec_idscan_capture_tap_to_focus_message=0x7f14001c;
    public static final int FaceTec_idscan_review_id_card_back_instruction_message=0x7f14001d;
    public static final int FaceTec_idscan_review_id_card_front_instruction_message=0x7f14001e;
    public static final int FaceTec_idscan_review_passport_instruction_message=0x7f14001f;
    public static final int FaceTec_idscan_type_selection_header=0x7f140020;
    public static final int FaceTec_instructions_header_ready=0x7f140021;
    public static final int FaceTec_instructions_message_ready=0x7f140022;
    public static final int FaceTec_result_facemap_upload_message=0x7f140023;
    public static final int FaceTec_result_idscan_unsuccess_message=0x7f140024;
    public static final int FaceTec_result_idscan_upload_message=0x7f140025;
    public static final int FaceTec_result_success_message=0x7f140026;
    public static final int FaceTec_retry_header=0x7f140027;
    public static final int FaceTec_retry_ideal_image_label=0x7f140028;
    public static final int FaceTec_retry_instruction_message_1=0x7f140029;
    public static final int FaceTec_retry_instruction_message_2=0x7f14002a;
    public static final int FaceTec_retry_instruction_message_3=0x7f14002b;
    public static final int FaceTec_retry_subheader_message=0x7f14002c;
    public static final int FaceTec_retry_your_image_label=0x7f14002d;
    /**
     * The FaceTec_ names take entries 0x0000 to 0x002d, which is 46 entries, so the next name in
     * order gets 0x002e. Order is by character code: 'F' (0x46) sorts before 'P' (0x50), and 'P'
     * sorts before 'U'.
     */
    public static final int Promotions_List_LoadMore=0x7f14002e;
    public static final int UB_description_phone_validation_change_number=0x7f14002f;
    public static final int UB_description_phone_validation_number_used=0x7f140030;
    /**
     * UB_gen falls between UB_description_ and UB_steps_ because 'd' < 'g' < 's'. The underscore
     * after UB only matters once the prefixes differ.
     */
    public static final int UB_gen=0x7f140031;
    public static final int UB_steps_to_repro_default=0x7f140032;
    public static final int UB_title_phone_validation=0x7f140033;
    /**
     * Lowercase names start here because uppercase letters sort before lowercase ones: 'U' is 0x55
     * and 'a' is 0x61. An ID therefore depends on the exact case of the name, not only its
     * spelling.
     */
    public static final int a_general_invite_email=0x7f140034;
    public static final int a_general_invite_firstname=0x7f140035;
    public static final int a_general_invite_message=0x7f140036;
    public static final int a_send_bug_send_report=0x7f140037;
    public static final int a_send_invite_show_in_roster=0x7f140038;
    public static final int a_splash_copyright_text=0x7f140039;
    public static final int abandon_alert_title=0x7f14003a;
    public static final int abandon_message=0x7f14003b;
    public static final int abandon_url_not_found=0x7f14003c;
    /**
     * A name that is a strict prefix of others sorts before them. abbreviations gets 0x3d, and
     * abbreviations_id_0 follows it at 0x3e.
     */
    public static final int abbreviations=0x7f14003d;
    public static final int abbreviations_id_0=0x7f14003e;
    public static final int abbreviations_id_1=0x7f14003f;
    /**
     * Suffixes compare as text, not as numbers. abbreviations_id_1 is 0x3f and abbreviations_id_10
     * through _14 take 0x40 to 0x44, so abbreviations_id_2 lands at 0x45 after _14. Code that
     * builds these names from a number must not assume the IDs rise with that number.
     */
    public static final int abbreviations_id_10=0x7f140040;
    public static final int abbreviations_id_11=0x7f140041;
    public static final int abbreviations_id_12=0x7f140042;
    public static final int abbreviations_id_13=0x7f140043;
    public static final int abbreviations_id_14=0x7f140044;
    public static final int abbreviations_id_2=0x7f140045;
    public static final int abbreviations_id_3=0x7f140046;
    public static final int abbreviations_id_4=0x7f140047;
    public static final int abbreviations_id_5=0x7f140048;
    public static final int abbreviations_id_6=0x7f140049;
    public static final int abbreviations_id_7=0x7f14004a;
    public static final int abbreviations_id_8=0x7f14004b;
    public static final int abbreviations_id_9=0x7f14004c;
    public static final int abc_action_bar_home_description=0x7f14004d;
    public static final int abc_action_bar_up_description=0x7f14004e;
    public static final int abc_action_menu_overflow_description=0x7f14004f;
    public static final int abc_action_mode_done=0x7f140050;
    public static final int abc_activity_chooser_view_see_all=0x7f140051;
    public static final int abc_activitychooserview_choose_application=0x7f140052;
    public static final int abc_capital_off=0x7f140053;
    public static final int abc_capital_on=0x7f140054;
    public static final int abc_menu_alt_shortcut_label=0x7f140055;
    public static final int abc_menu_ctrl_shortcut_label=0x7f140056;
    public static final int abc_menu_delete_shortcut_label=0x7f140057;
    public static final int abc_menu_enter_shortcut_label=0x7f140058;
    public static final int abc_menu_function_shortcut_label=0x7f140059;
    public static final int abc_menu_meta_shortcut_label=0x7f14005a;
    public static final int abc_menu_shift_shortcut_label=0x7f14005b;
    public static final int abc_menu_space_shortcut_label=0x7f14005c;
    public static final int abc_menu_sym_shortcut_label=0x7f14005d;
    public static final int abc_prepend_shortcut_label=0x7f14005e;
    public static final int abc_search_hint=0x7f14005f;
    public static final int abc_searchview_description_clear=0x7f140060;
    public static final int abc_searchview_description_query=0x7f140061;
    public static final int abc_searchview_description_search=0x7f140062;
    public static final int abc_searchview_description_submit=0x7f140063;
    public static final int abc_searchview_description_voice=0x7f140064;
    public static final int abc_shareactionprovider_share_with=0x7f140065;
    public static final int abc_shareactionprovider_share_with_application=0x7f140066;
    public static final int abc_toolbar_collapse_description=0x7f140067;
    /**
     * abdandon sorts after every abc_ name because its third character 'd' follows 'c'. Renaming
     * it to a different spelling would move it, and every later entry would shift with it.
     */
    public static final int abdandon=0x7f140068;
    public static final int abort_survey=0x7f140069;
    public static final int accessibility_service_description=0x7f14006a;
    public static final int accessibility_service_enable=0x7f14006b;
    public static final int accessibility_service_enable2=0x7f14006c;
    public static final int accessibility_service_enable3=0x7f14006d;
    public static final int account_textview_blocked_contacts=0x7f14006e;
    public static final int account_textview_privacy=0x7f14006f;
    public static final int account_topbar_title=0x7f140070;
    public static final int account_view_title=0x7f140071;
    public static final int action_settings=0x7f140072;
    public static final int actionbar_title=0x7f140073;
    public static final int activity_accepted_invite=0x7f140074;
    public static final int activity_avatar_content_description=0x7f140075;
    public static final int activity_call_incoming=0x7f140076;
    public static final int activity_call_incoming_conference=0x7f140077;
    public static final int activity_call_missed=0x7f140078;
    public static final int activity_call_outgoing=0x7f140079;
    public static final int activity_file_received=0x7f14007a;
    public static final int activity_file_sent=0x7f14007b;
    public static final int activity_pending_invite=0x7f14007c;
    public static final int activity_rejected_invite=0x7f14007d;
    public static final int activity_remotely_answered=0x7f14007e;
    public static final int activity_shared_contact=0x7f14007f;
    public static final int activity_shared_location=0x7f140080;
    public static final int activity_shared_tournament=0x7f140081;
    public static final int activity_title_contacts=0x7f140082;
    public static final int activity_unknown_history_event=0x7f140083;
    public static final int activity_you_have_no_activities=0x7f140084;
    public static final int activity_you_received_a_gif=0x7f140085;
    public static final int activity_you_received_a_sticker=0x7f140086;
    public static final int activity_you_sent_a_gif=0x7f140087;
    public static final int activity_you_sent_a_sticker=0x7f140088;
    public static final int ad_icon_description=0x7f140089;
    public static final int ad_identifier=0x7f14008a;
    public static final int ad_me_daily_notification_action_title=0x7f14008b;
    public static final int ad_me_daily_notification_earned_wows_title=0x7f14008c;
    public static final int ad_me_daily_notification_missed_wows_title=0x7f14008d;
    public static final int ad_me_daily_notification_title=0x7f14008e;
    public static final int ad_me_desktop_disabled_notification_subtitle=0x7f14008f;
    public static final int ad_me_desktop_disabled_notification_title=0x7f140090;
    public static final int ad_me_desktop_disabled_reminder_missed_wows_notification_subtitle=0x7f140091;
    public static final int ad_me_desktop_disabled_reminder_notification_subtitle=0x7f140092;
    public static final int ad_me_desktop_disabled_reminder_notification_title=0x7f140093;
    public static final int ad_me_disabled_reminder_missed_wows_notification_subtitle=0x7f140094;
    public static final int ad_me_disabled_reminder_missed_wows_notification_title=0x7f140095;
    public static final int ad_me_disabled_reminder_notification_subtitle=0x7f140096;
    public static final int ad_me_disabled_reminder_notification_title=0x7f140097;
    public static final int ad_me_disabled_reminder_once_a_week_notification_subtitle=0x7f140098;
    public static final int ad_me_enable_disable_reminder_notification_title=0x7f140099;
    public static final int ad_me_enable_first_reminder_notification_subtitle=0x7f14009a;
    public static final int ad_me_enable_notification_action=0x7f14009b;
    public static final int ad_me_enable_notification_subtitle=0x7f14009c;
    public static final int ad_me_enable_notification_title=0x7f14009d;
    public static final int ad_me_enable_reminder_missed_wows_notification_subtitle=0x7f14009e;
    public static final int ad_me_enable_reminder_notification_subtitle=0x7f14009f;
    public static final int ad_me_enable_reminder_notification_title=0x7f1400a0;
    public static final int ad_me_enable_second_reminder_notification_subtitle=0x7f1400a1;
    public static final int ad_me_enable_third_reminder_notification_subtitle=0x7f1400a2;
    public static final int ad_me_enable_third_reminder_notification_title=0x7f1400a3;
    public static final int ad_me_mobile_disabled_notification_subtitle=0x7f1400a4;
    public static final int ad_me_mobile_disabled_notification_title=0x7f1400a5;
    public static final int ad_me_mobile_disabled_reminder_missed_wows_notification_subtitle=0x7f1400a6;
    public static final int ad_me_mobile_disabled_reminder_notification_subtitle=0x7f1400a7;
    public static final int ad_me_mobile_disabled_reminder_notification_title=0x7f1400a8;
    public static final int ad_me_monthly_notification_title=0x7f1400a9;
    public static final int ad_me_notification_earn_even_more_action=0x7f1400aa;
    public static final int ad_me_notification_earn_more_action=0x7f1400ab;
    public static final int ad_me_turn_on_action=0x7f1400ac;
    public static final int ad_me_turn_on_for_desktop_action=0x7f1400ad;
    public static final int ad_me_turn_on_for_mobile_action=0x7f1400ae;
    public static final int ad_me_turn_on_improve_earnings_action=0x7f1400af;
    public static final int ad_me_weekly_notification_title=0x7f1400b0;
    public static final int adb_profile_invite_email_subject=0x7f1400b1;
    public static final int adb_profile_invite_email_text=0x7f1400b2;
    public static final int adb_profile_invite_select_method_dlg_title=0x7f1400b3;
    public static final int adb_profile_invite_sms_text=0x7f1400b4;
    public static final int addressbookcategory_emails=0x7f1400b5;
    public static final int addressbookcategory_phones=0x7f1400b6;
    public static final int adgeneration_native_cta_default_text=0x7f1400b7;
    public static final int adgeneration_native_sponsored_default_text=0x7f1400b8;
    public static final int privonor_offerwall_title=0x7f1400b9;
    public static final int privonor_please_wait=0x7f1400ba;
    public static final int privonor_sdk_channel_default_description=0x7f1400bb;
    public static final int privonor_sdk_channel_default_name=0x7f1400bc;
    public static final int privonor_sdk_engagement_notification_text=0x7f1400bd;
    public static final int privonor_sdk_engagement_notification_title=0x7f1400be;
    public static final int privonor_sdk_return_to_app_text=0x7f1400bf;
    public static final int privonor_sdk_return_to_app_title=0x7f1400c0;
    public static final int privonor_sdk_startup_permission_notification_text=0x7f1400c1;
    public static final int privonor_sdk_startup_permission_notification_title=0x7f1400c2;
    public static final int privonor_sdk_test_user_setup_failed=0x7f1400c3;
    public static final int privonor_sdk_test_user_setup_invalid_sdk_hash=0x7f1400c4;
    public static final int privonor_sdk_test_user_setup_invalid_token=0x7f1400c5;
    public static final int privonor_sdk_test_user_setup_success=0x7f1400c6;
    public static final int privonor_sdk_test_user_setup_too_many_requests=0x7f1400c7;
    public static final int al_exo_controls_cc_disabled_description=0x7f1400c8;
    public static final int al_exo_controls_cc_enabled_description=0x7f1400c9;
    public static final int al_exo_controls_custom_playback_speed=0x7f1400ca;
    public static final int al_exo_controls_fastforward_description=0x7f1400cb;
    public static final int al_exo_controls_fullscreen_enter_description=0x7f1400cc;
    public static final int al_exo_controls_fullscreen_exit_description=0x7f1400cd;
    public static final int al_exo_controls_hide=0x7f1400ce;
    public static final int al_exo_controls_next_description=0x7f1400cf;
    public static final int al_exo_controls_overflow_hide_description=0x7f1400d0;
    public static final int al_exo_controls_overflow_show_description=0x7f1400d1;
    public static final int al_exo_controls_pause_description=0x7f1400d2;
    public static final int al_exo_controls_play_description=0x7f1400d3;
    public static final int al_exo_controls_playback_speed=0x7f1400d4;
    public static final int al_exo_controls_playback_speed_normal=0x7f1400d5;
    public static final int al_exo_controls_previous_description=0x7f1400d6;
    public static final int al_exo_controls_repeat_all_description=0x7f1400d7;
    public static final int al_exo_controls_repeat_off_description=0x7f1400d8;
    public static final int al_exo_controls_repeat_one_description=0x7f1400d9;
    public static final int al_exo_controls_rewind_description=0x7f1400da;
    public static final int al_exo_controls_seek_bar_description=0x7f1400db;
    public static final int al_exo_controls_settings_description=0x7f1400dc;
    public static final int al_exo_controls_show=0x7f1400dd;
    public static final int al_exo_controls_shuffle_off_description=0x7f1400de;
    public static final int al_exo_controls_shuffle_on_description=0x7f1400df;
    public static final int al_exo_controls_stop_description=0x7f1400e0;
    public static final int al_exo_controls_time_placeholder=0x7f1400e1;
    public static final int al_exo_controls_vr_description=0x7f1400e2;
    public static final int al_exo_download_completed=0x7f1400e3;
    public static final int al_exo_download_description=0x7f1400e4;
    public static final int al_exo_download_downloading=0x7f1400e5;
    public static final int al_exo_download_failed=0x7f1400e6;
    public static final int al_exo_download_notification_channel_name=0x7f1400e7;
    public static final int al_exo_download_paused=0x7f1400e8;
    public static final int al_exo_download_paused_for_network=0x7f1400e9;
    public static final int al_exo_download_paused_for_wifi=0x7f1400ea;
    public static final int al_exo_download_removing=0x7f1400eb;
    public static final int al_exo_item_list=0x7f1400ec;
    public static final int al_exo_track_bitrate=0x7f1400ed;
    public static final int al_exo_track_mono=0x7f1400ee;
    public static final int al_exo_track_resolution=0x7f1400ef;
    public static final int al_exo_track_role_alternate=0x7f1400f0;
    public static final int al_exo_track_role_closed_captions=0x7f1400f1;
    public static final int al_exo_track_role_commentary=0x7f1400f2;
    public static final int al_exo_track_role_supplementary=0x7f1400f3;
    public static final int al_exo_track_selection_auto=0x7f1400f4;
    public static final int al_exo_track_selection_none=0x7f1400f5;
    public static final int al_exo_track_selection_title_audio=0x7f1400f6;
    public static final int al_exo_track_selection_title_text=0x7f1400f7;
    public static final int al_exo_track_selection_title_video=0x7f1400f8;
    public static final int al_exo_track_stereo=0x7f1400f9;
    public static final int al_exo_track_surround=0x7f1400fa;
    public static final int al_exo_track_surround_5_point_1=0x7f1400fb;
    public static final int al_exo_track_surround_7_point_1=0x7f1400fc;
    public static final int al_exo_track_unknown=0x7f1400fd;
    /**
     * Every name after the al_exo_ block follows the same order, so androidx_startup sits right
     * after them at 0x00fe.
     */
    public static final int androidx_startup=0x7f1400fe;
    public static final int answer=0x7f1400ff;
    public static final int app_name=0x7f140100;
    public static final int appbar_scrolling_view_behavior=0x7f140101;
    public static final int applovin_creative_debugger_disabled_text=0x7f140102;
    public static final int applovin_creative_debugger_no_ads_text=0x7f140103;
    public static final int applovin_list_item_image_description=0x7f140104;
    public static final int at_the_office=0x7f140105;
    /**
     * at_the_office_id_ uses unpadded suffixes like abbreviations_id_. The order here runs _0, _1,
     * _10 to _19, then _2 to _9, which puts _2 at 0x0112, after _19 at 0x0111.
     */
    public static final int at_the_office_id_0=0x7f140106;
    public static final int at_the_office_id_1=0x7f140107;
    public static final int at_the_office_id_10=0x7f140108;
    public static final int at_the_office_id_11=0x7f140109;
    public static final int at_the_office_id_12=0x7f14010a;
    public static final int at_the_office_id_13=0x7f14010b;
    public static final int at_the_office_id_14=0x7f14010c;
    public static final int at_the_office_id_15=0x7f14010d;
    public static final int at_the_office_id_16=0x7f14010e;
    public static final int at_the_office_id_17=0x7f14010f;
    public static final int at_the_office_id_18=0x7f140110;
    public static final int at_the_office_id_19=0x7f140111;
    public static final int at_the_office_id_2=0x7f140112;
    public static final int at_the_office_id_3=0x7f140113;
    public static final int at_the_office_id_4=0x7f140114;
    public static final int at_the_office_id_5=0x7f140115;
    public static final int at_the_office_id_6=0x7f140116;
    public static final int at_the_office_id_7=0x7f140117;
    public static final int at_the_office_id_8=0x7f140118;
    public static final int at_the_office_id_9=0x7f140119;
    public static final int auto_ecpm=0x7f14011a;
    public static final int award_app_cta_earn_wowcoins=0x7f14011b;
    public static final int award_app_cta_install_wowapp=0x7f14011c;
    public static final int award_app_cta_send_invite=0x7f14011d;
    public static final int award_app_cta_setup_avatar=0x7f14011e;
    /**
     * The two-digit suffixes 01 to 10 are zero-padded, so text order and number order agree here.
     * award_app_description_01 is 0x011f and _10 is 0x0128, nine steps later, which matches 10 −
     * 1.
     */
    public static final int award_app_description_01=0x7f14011f;
    public static final int award_app_description_02=0x7f140120;
    public static final int award_app_description_03=0x7f140121;
    public static final int award_app_description_04=0x7f140122;
    public static final int award_app_description_05=0x7f140123;
    public static final int award_app_description_06=0x7f140124;
    public static final int award_app_description_07=0x7f140125;
    public static final int award_app_description_08=0x7f140126;
    public static final int award_app_description_09=0x7f140127;
    public static final int award_app_description_10=0x7f140128;
    /**
     * award_app_title_ follows award_app_description_ because 't' > 'd'. This keeps all
     * descriptions in one block ahead of all titles, even though each title pairs with a
     * description by suffix.
     */
    public static final int award_app_title_01=0x7f140129;
    public static final int award_app_title_02=0x7f14012a;
    public static final int award_app_title_03=0x7f14012b;
    public static final int award_app_title_04=0x7f14012c;
    public static final int award_app_title_05=0x7f14012d;
    public static final int award_app_title_06=0x7f14012e;
    public static final int award_app_title_07=0x7f14012f;
    public static final int award_app_title_08=0x7f140130;
    public static final int award_app_title_09=0x7f140131;
    public static final int award_app_title_10=0x7f140132;
    /**
     * award_chat_and_news_ sorts after award_app_ because 'c' > 'a' at the seventh character. Its
     * cta_ name comes before its description_ names for the same reason.
     */
    public static final int award_chat_and_news_cta_open_news=0x7f140133;
    public static final int award_chat_and_news_description_01=0x7f140134;
    public static final int award_chat_and_news_description_02=0x7f140135;
    public static final int award_chat_and_news_description_03=0x7f140136;
    public static final int award_chat_and_news_description_04=0x7f140137;
    public static final int award_chat_and_news_description_05=0x7f140138;
    public static final int award_chat_and_news_description_06=0x7f140139;
    public static final int award_chat_and_news_description_07=0x7f14013a;
    public static final int award_chat_and_news_description_08=0x7f14013b;
    public static final int award_chat_and_news_description_09=0x7f14013c;
    public static final int award_chat_and_news_description_10=0x7f14013d;
    public static final int award_chat_and_news_description_11=0x7f14013e;
    public static final int award_chat_and_news_description_12=0x7f14013f;
    public static final int award_chat_and_news_description_13=0x7f140140;
    public static final int award_chat_and_news_description_14=0x7f140141;
    public static final int award_chat_and_news_description_15=0x7f140142;
    public static final int award_chat_and_news_description_16=0x7f140143;
    public static final int award_chat_and_news_description_17=0x7f140144;
    public static final int award_chat_and_news_description_18=0x7f140145;
    public static final int award_chat_and_news_description_19=0x7f140146;
    public static final int award_chat_and_news_description_20=0x7f140147;
    public static final int award_chat_and_news_description_21=0x7f140148;
    public static final int award_chat_and_news_description_22=0x7f140149;
    public static final int award_chat_and_news_description_23=0x7f14014a;
    public static final int award_chat_and_news_description_24=0x7f14014b;
    public static final int award_chat_and_news_description_25=0x7f14014c;
    public static final int award_chat_and_news_description_26=0x7f14014d;
    public static final int award_chat_and_news_description_27=0x7f14014e;
    public static final int award_chat_and_news_description_28=0x7f14014f;
    public static final int award_chat_and_news_description_29=0x7f140150;
    public static final int award_chat_and_news_description_30=0x7f140151;
    /**
     * The 30 description names take 0x0134 to 0x0151, so the first title lands at 0x0152 (0x0134 +
     * 30 = 0x0152).
     */
    public static final int award_chat_and_news_title_01=0x7f140152;
    public static final int award_chat_and_news_title_02=0x7f140153;
    public static final int award_chat_and_news_title_03=0x7f140154;
    public static final int award_chat_and_news_title_04=0x7f140155;
    public static final int award_chat_and_news_title_05=0x7f140156;
    public static final int award_chat_and_news_title_06=0x7f140157;
    public static final int award_chat_and_news_title_07=0x7f140158;
    public static final int award_chat_and_news_title_08=0x7f140159;
    /**
     * The last field shown has entry 0x015a, which is 346. Since the first field is entry 0 and no
     * index is skipped, the fields from FaceTec_accessibility_cancel_button through this one form
     * 347 consecutive entries.
     */
    public static final int award_chat_and_news_title_09=0x7f14015a;
}
