/*
 * Holds the integer identifiers of string resources, one public static final int per name, in the
 * package, type and entry layout Android uses for resource identifiers. The class has no methods,
 * no mutable state and no required call order. Each value is a compile-time constant, so any class
 * that reads one gets the number copied into its own compiled code and must be rebuilt to see a
 * changed value. Reading a constant also does not trigger initialization of this class. The values
 * mostly rise with the names' character-code order, where uppercase letters come before underscore
 * and underscore comes before lowercase letters. The declarations further down are not always
 * written in value order.
 */
package com.velvevel.talk;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside. It works purely as a namespace for the constants below. Code in this
 * document names it R$string, with the dollar sign as part of the identifier.
 */
public final class R$string {
    /**
     * This is entry 0x0000 of the type, or 2132017152 in decimal. Adding an entry index to that
     * base gives any value here. For example, 2132017152 + 0x2d (45) = 2132017197, which is
     * FaceTec_retry_your_image_label. Names that begin with uppercase letters come first because
     * ordering follows character codes: 'F' (0x46), 'P' (0x50) and 'U' (0x55) are all below 'a'
     * (0x61).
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
    /**
     * Within this group, order is decided character by character after the shared prefix.
     * move_phone_closer (0x14) comes before move_phone_even_closer (0x15) because 'c' sorts before
     * 'e', not because of any meaning in the text.
     */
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
    /**
     * Suffixes 1 to 3 are single digits, so message_N equals message_1 + (N - 1); for example,
     * message_3 is 0x29 + 2 = 0x2b. That offset stops holding once a two-digit suffix such as _10
     * sorts in after _1.
     */
    public static final int FaceTec_retry_instruction_message_1=0x7f140029;
    public static final int FaceTec_retry_instruction_message_2=0x7f14002a;
    public static final int FaceTec_retry_instruction_message_3=0x7f14002b;
    public static final int FaceTec_retry_subheader_message=0x7f14002c;
    public static final int FaceTec_retry_your_image_label=0x7f14002d;
    /**
     * Promotions_List_LoadMore, at 0x2e, follows the last FaceTec_ entry, 0x2d, because 'P'
     * follows 'F'. The UB_ names come next because 'U' is still below any lowercase letter.
     */
    public static final int Promotions_List_LoadMore=0x7f14002e;
    public static final int UB_description_phone_validation_change_number=0x7f14002f;
    public static final int UB_description_phone_validation_number_used=0x7f140030;
    /**
     * UB_gen (0x31) sits between UB_description_phone_validation_number_used (0x30) and
     * UB_steps_to_repro_default (0x32) because 'd' < 'g' < 's'.
     */
    public static final int UB_gen=0x7f140031;
    public static final int UB_steps_to_repro_default=0x7f140032;
    public static final int UB_title_phone_validation=0x7f140033;
    /**
     * The lowercase names start here at 0x34. All a_ names, up to a_splash_copyright_text at 0x39,
     * come before abandon_alert_title at 0x3a because '_' (0x5F) sorts below 'b' (0x62).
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
     * The base name abbreviations (0x3d) comes directly before id_0 (0x3e). Ids 10 to 14 occupy
     * 0x40 to 0x44, so id_2 is 0x45, which is id_0 + 7, and id_9 is 0x4c, which is id_0 + 14.
     */
    public static final int abbreviations=0x7f14003d;
    public static final int abbreviations_id_0=0x7f14003e;
    public static final int abbreviations_id_1=0x7f14003f;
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
    /**
     * abc_ follows abbreviations_ because the third character 'c' sorts above 'b'. The abc_ run
     * spans 0x4d to 0x67 with no other prefix inside it.
     */
    public static final int abc_action_bar_home_description=0x7f14004d;
    public static final int abc_action_bar_up_description=0x7f14004e;
    public static final int abc_action_menu_overflow_description=0x7f14004f;
    public static final int abc_action_mode_done=0x7f140050;
    public static final int abc_activity_chooser_view_see_all=0x7f140051;
    public static final int abc_activitychooserview_choose_application=0x7f140052;
    public static final int abc_capital_off=0x7f140053;
    public static final int abc_capital_on=0x7f140054;
    /**
     * The nine abc_menu_*_shortcut_label names take consecutive values 0x55 to 0x5d in the order
     * alt, ctrl, delete, enter, function, meta, shift, space, sym. abc_prepend_shortcut_label is
     * 0x5e because 'm' < 'p'.
     */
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
     * abdandon is used as it stands. It gets 0x68, right after abc_toolbar_collapse_description
     * (0x67), because "abd" sorts after "abc".
     */
    public static final int abdandon=0x7f140068;
    public static final int abort_survey=0x7f140069;
    /**
     * The shorter name accessibility_service_enable (0x6b) precedes enable2 (0x6c) and enable3
     * (0x6d), since a name that is a prefix of another sorts first and '2' < '3'.
     */
    public static final int accessibility_service_description=0x7f14006a;
    public static final int accessibility_service_enable=0x7f14006b;
    public static final int accessibility_service_enable2=0x7f14006c;
    public static final int accessibility_service_enable3=0x7f14006d;
    public static final int account_textview_blocked_contacts=0x7f14006e;
    public static final int account_textview_privacy=0x7f14006f;
    public static final int account_topbar_title=0x7f140070;
    public static final int account_view_title=0x7f140071;
    /**
     * action_settings (0x72) precedes actionbar_title (0x73) because '_' sorts below 'b'.
     */
    public static final int action_settings=0x7f140072;
    public static final int actionbar_title=0x7f140073;
    public static final int activity_accepted_invite=0x7f140074;
    public static final int activity_avatar_content_description=0x7f140075;
    /**
     * activity_call_incoming (0x76) directly precedes activity_call_incoming_conference (0x77) by
     * the prefix rule. call_missed (0x78) and call_outgoing (0x79) follow in letter order.
     */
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
    /**
     * ad_icon_description (0x89) and ad_identifier (0x8a) differ first at their fifth character,
     * 'c' versus 'd'.
     */
    public static final int ad_icon_description=0x7f140089;
    public static final int ad_identifier=0x7f14008a;
    /**
     * The ad_me_ run covers 0x8b to 0xb0. Its sub-groups sort as daily, desktop, disabled, enable,
     * mobile, monthly, notification, turn_on and weekly, so the value says nothing about how often
     * a notification is shown.
     */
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
    /**
     * first (0x9a), second (0xa1) and third (0xa2) reminder subtitles are not adjacent. "first"
     * sorts before "notification" and "reminder", while "second" and "third" sort after them, so
     * pick these by name rather than by an offset from the first one.
     */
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
    /**
     * earn_even_more_action (0xaa) sorts before earn_more_action (0xab) because 'e' < 'm' at the
     * point where the names differ.
     */
    public static final int ad_me_notification_earn_even_more_action=0x7f1400aa;
    public static final int ad_me_notification_earn_more_action=0x7f1400ab;
    public static final int ad_me_turn_on_action=0x7f1400ac;
    public static final int ad_me_turn_on_for_desktop_action=0x7f1400ad;
    public static final int ad_me_turn_on_for_mobile_action=0x7f1400ae;
    public static final int ad_me_turn_on_improve_earnings_action=0x7f1400af;
    public static final int ad_me_weekly_notification_title=0x7f1400b0;
    /**
     * Every ad_ name above comes before adb_profile_invite_email_subject (0xb1) because '_' sorts
     * below 'b'. addressbookcategory_ then follows at 0xb5 because 'b' < 'd'.
     */
    public static final int adb_profile_invite_email_subject=0x7f1400b1;
    public static final int adb_profile_invite_email_text=0x7f1400b2;
    public static final int adb_profile_invite_select_method_dlg_title=0x7f1400b3;
    public static final int adb_profile_invite_sms_text=0x7f1400b4;
    public static final int addressbookcategory_emails=0x7f1400b5;
    public static final int addressbookcategory_phones=0x7f1400b6;
    public static final int adgeneration_native_cta_default_text=0x7f1400b7;
    public static final int adgeneration_native_sponsored_default_text=0x7f1400b8;
    /**
     * The privonor_ values, 0xb9 to 0xc7, sit between adgeneration_ (0xb8) and al_exo_ (0xc8), not
     * where a name starting with 'p' would fall. The name-order rule therefore cannot be used to
     * derive every value in this class, so read the literal.
     */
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
    /**
     * The al_exo_ run occupies 0xc8 to 0xfd and subdivides into controls_, download_, item_list
     * and track_ in that order.
     */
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
    /**
     * playback_speed (0xd4) directly precedes playback_speed_normal (0xd5) by the prefix rule.
     * custom_playback_speed sits far earlier at 0xca because "cu" sorts before "fa".
     */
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
    /**
     * The track_ entries run from bitrate (0xed) to unknown (0xfd). surround (0xfa) is followed by
     * surround_5_point_1 (0xfb) and surround_7_point_1 (0xfc), since a bare prefix sorts first and
     * '5' < '7'.
     */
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
    public static final int androidx_startup=0x7f1400fe;
    public static final int answer=0x7f1400ff;
    /**
     * app_name is entry 0x100, the first value after 0x7f1400ff. The entry field has four hex
     * digits, so the carry stays inside it and the type byte is unchanged; the field can hold up
     * to 0xffff before it would reach the type byte.
     */
    public static final int app_name=0x7f140100;
    public static final int appbar_scrolling_view_behavior=0x7f140101;
    /**
     * app_name (0x100), appbar_scrolling_view_behavior (0x101) and
     * applovin_creative_debugger_disabled_text (0x102) differ at their fourth character, where '_'
     * < 'b' < 'l'.
     */
    public static final int applovin_creative_debugger_disabled_text=0x7f140102;
    public static final int applovin_creative_debugger_no_ads_text=0x7f140103;
    public static final int applovin_list_item_image_description=0x7f140104;
    /**
     * at_the_office (0x105) precedes its ids. id_0 is 0x106 and id_19 is 0x111, which puts id_2 at
     * 0x112 and id_9 at 0x119, nineteen past id_0. auto_ecpm follows at 0x11a.
     */
    public static final int at_the_office=0x7f140105;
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
     * Two-digit suffixes keep 01 to 10 in numeric order, so description_NN is 0x11f + (NN - 1);
     * for example, _10 is 0x128. The matching title_NN is 10 higher, starting at title_01, 0x129.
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
    public static final int award_chat_and_news_cta_open_news=0x7f140133;
    /**
     * description_01 to _30 fill 0x134 to 0x151, which is 0x134 + 29. title_01 starts at 0x152, so
     * title_NN equals description_NN + 30 for NN from 01 to 09.
     */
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
    public static final int award_chat_and_news_title_01=0x7f140152;
    public static final int award_chat_and_news_title_02=0x7f140153;
    public static final int award_chat_and_news_title_03=0x7f140154;
    public static final int award_chat_and_news_title_04=0x7f140155;
    public static final int award_chat_and_news_title_05=0x7f140156;
    public static final int award_chat_and_news_title_06=0x7f140157;
    public static final int award_chat_and_news_title_07=0x7f140158;
    public static final int award_chat_and_news_title_08=0x7f140159;
    public static final int award_chat_and_news_title_09=0x7f14015a;

    // from R$string.2.java


    public static final int chat_need_to_unblock = 0x7f140479;
    /**
     * chat_new_messages is 0x7f14047a, or 2132017152 + 1146 = 2132018298 in decimal. It directly
     * follows chat_need_to_unblock, since "ned" sorts before "new".
     */
    public static final int chat_new_messages = 0x7f14047a;
    /**
     * The chat_private_ run spans 0x47b to 0x4a9. Within it, canceled_details precedes
     * canceled_title, which shows that suffixes such as details, title and message are ordered by
     * letters and not by role.
     */
    public static final int chat_private_canceled_details = 0x7f14047b;
    public static final int chat_private_canceled_title = 0x7f14047c;
    public static final int chat_private_chat_negotiation_in_progress = 0x7f14047d;
    public static final int chat_private_chat_paid_call_error = 0x7f14047e;
    public static final int chat_private_chat_try_block_error = 0x7f14047f;
    public static final int chat_private_chats_tile_pending_subtitle = 0x7f140480;
    public static final int chat_private_chats_title_group_chats = 0x7f140481;
    public static final int chat_private_chats_title_group_private = 0x7f140482;
    public static final int chat_private_connecting_message = 0x7f140483;
    public static final int chat_private_feature_not_available_title = 0x7f140484;
    /**
     * mdl_ambiguous_title (0x485) and mdl_title (0x489) sit four apart because details1, details2
     * and end_button all sort between "a" and "t".
     */
    public static final int chat_private_mdl_ambiguous_title = 0x7f140485;
    public static final int chat_private_mdl_details1 = 0x7f140486;
    public static final int chat_private_mdl_details2 = 0x7f140487;
    public static final int chat_private_mdl_end_button = 0x7f140488;
    public static final int chat_private_mdl_title = 0x7f140489;
    public static final int chat_private_no_internet_message = 0x7f14048a;
    public static final int chat_private_no_internet_title = 0x7f14048b;
    public static final int chat_private_notification_ambiguous_message = 0x7f14048c;
    public static final int chat_private_notification_request_notification_preview = 0x7f14048d;
    public static final int chat_private_notification_request_notification_title = 0x7f14048e;
    public static final int chat_private_ongoing_call_message = 0x7f14048f;
    public static final int chat_private_pending_details1 = 0x7f140490;
    public static final int chat_private_pending_details2 = 0x7f140491;
    /**
     * Each base name comes directly before its _back variant: cancel 0x492 and cancel_back 0x493,
     * continue 0x494 and continue_back 0x495, message 0x496 and message_back 0x497. The pairing
     * therefore shows up as consecutive values.
     */
    public static final int chat_private_pending_file_transfer_cancel = 0x7f140492;
    public static final int chat_private_pending_file_transfer_cancel_back = 0x7f140493;
    public static final int chat_private_pending_file_transfer_continue = 0x7f140494;
    public static final int chat_private_pending_file_transfer_continue_back = 0x7f140495;
    public static final int chat_private_pending_file_transfer_message = 0x7f140496;
    public static final int chat_private_pending_file_transfer_message_back = 0x7f140497;
    public static final int chat_private_pending_title = 0x7f140498;
    public static final int chat_private_private_mode_while_in_call_error = 0x7f140499;
    public static final int chat_private_reconnecting_message = 0x7f14049a;
    public static final int chat_private_screenshot_self_text = 0x7f14049b;
    public static final int chat_private_screenshot_text = 0x7f14049c;
    public static final int chat_private_screenshot_text_short = 0x7f14049d;
    public static final int chat_private_started_title = 0x7f14049e;
    public static final int chat_private_stop_details = 0x7f14049f;
    public static final int chat_private_stop_details_while_in_call = 0x7f1404a0;
    public static final int chat_private_stop_title = 0x7f1404a1;
    /**
     * toast_trying_to_end_pm (0x4a2), end_succesfull_pm (0x4a3) and start_pm (0x4a4) follow
     * prefix-then-letter order. The name succesfull is used as it stands.
     */
    public static final int chat_private_toast_trying_to_end_pm = 0x7f1404a2;
    public static final int chat_private_toast_trying_to_end_succesfull_pm = 0x7f1404a3;
    public static final int chat_private_toast_trying_to_start_pm = 0x7f1404a4;
    public static final int chat_private_topbar_cancel_title = 0x7f1404a5;
    public static final int chat_private_topbar_exit_title = 0x7f1404a6;
    public static final int chat_private_topbar_pending_title = 0x7f1404a7;
    public static final int chat_private_topbar_title = 0x7f1404a8;
    public static final int chat_private_waiting_for_resume = 0x7f1404a9;
    public static final int chat_rec_voice_message_while_call = 0x7f1404aa;
    public static final int chat_reply_file = 0x7f1404ab;
    public static final int chat_reply_gif = 0x7f1404ac;
    public static final int chat_reply_location = 0x7f1404ad;
    public static final int chat_reply_photo = 0x7f1404ae;
    public static final int chat_reply_sticker = 0x7f1404af;
    public static final int chat_reply_video = 0x7f1404b0;
    public static final int chat_reply_you = 0x7f1404b1;
    /**
     * chat_seen_by (0x4b2) comes before its all (0x4b3), no (0x4b4) and one (0x4b5) variants,
     * which are ordered 'a' < 'n' < 'o'.
     */
    public static final int chat_seen_by = 0x7f1404b2;
    public static final int chat_seen_by_all = 0x7f1404b3;
    public static final int chat_seen_by_no = 0x7f1404b4;
    public static final int chat_seen_by_one = 0x7f1404b5;
    /**
     * chat_send_file_from_camera_not_permited (0x4b6) precedes chat_send_file_not_permited (0x4b7)
     * because 'f' < 'n'. sent (0x4bd), sent_large (0x4be) and sent_not_available1 to 3 (0x4bf to
     * 0x4c1) follow the prefix rule.
     */
    public static final int chat_send_file_from_camera_not_permited = 0x7f1404b6;
    public static final int chat_send_file_not_permited = 0x7f1404b7;
    public static final int chat_send_file_not_saved_message = 0x7f1404b8;
    public static final int chat_send_file_received = 0x7f1404b9;
    public static final int chat_send_file_received_large = 0x7f1404ba;
    public static final int chat_send_file_retry = 0x7f1404bb;
    public static final int chat_send_file_saved_message = 0x7f1404bc;
    public static final int chat_send_file_sent = 0x7f1404bd;
    public static final int chat_send_file_sent_large = 0x7f1404be;
    public static final int chat_send_file_sent_not_available1 = 0x7f1404bf;
    public static final int chat_send_file_sent_not_available2 = 0x7f1404c0;
    public static final int chat_send_file_sent_not_available3 = 0x7f1404c1;
    public static final int chat_send_file_while_video_call = 0x7f1404c2;
    /**
     * Uppercase letters inside a name follow the same character-code rule. The three GPS_ names
     * share that segment, so they are ordered by what follows it: and (0x4c3), loading (0x4c4),
     * not_fixed (0x4c5).
     */
    public static final int chat_send_location_GPS_and_network_stopped_message = 0x7f1404c3;
    public static final int chat_send_location_GPS_loading = 0x7f1404c4;
    public static final int chat_send_location_GPS_not_fixed_message = 0x7f1404c5;
    public static final int chat_send_photo_from_camera = 0x7f1404c6;
    public static final int chat_send_photo_from_gallery = 0x7f1404c7;
    public static final int chat_send_video_from_camera = 0x7f1404c8;
    public static final int chat_send_video_from_camera_not_permitted = 0x7f1404c9;
    public static final int chat_send_video_from_gallery = 0x7f1404ca;
    /**
     * chat_sent_ names (0x4cb onward) sort after every chat_send_ name because 'd' (0x64) < 't'
     * (0x74) at the first point where "send" and "sent" differ.
     */
    public static final int chat_sent_file_one_of_many_invalid_msg = 0x7f1404cb;
    public static final int chat_sent_file_one_of_one_invalid_msg = 0x7f1404cc;
    public static final int chat_sent_files_invalid_msg = 0x7f1404cd;
    public static final int chat_share_file_out_of_space = 0x7f1404ce;
    public static final int chat_slide_to_cancel_vm_rec = 0x7f1404cf;
    public static final int chat_take_video_while_call = 0x7f1404d0;
    public static final int chat_text_too_long = 0x7f1404d1;
    public static final int chat_toast_a_video_was_not_selected = 0x7f1404d2;
    /**
     * chat_tournament_share_ entries (0x4d3 to 0x4d5) come before chat_tournaments_share_ entries
     * (0x4d6, 0x4d7) because '_' sorts below 's'.
     */
    public static final int chat_tournament_share_description = 0x7f1404d3;
    public static final int chat_tournament_share_description_with_score = 0x7f1404d4;
    public static final int chat_tournament_share_last_activity = 0x7f1404d5;
    public static final int chat_tournaments_share_ended_btn = 0x7f1404d6;
    public static final int chat_tournaments_share_in_progress_btn = 0x7f1404d7;
    public static final int chat_unblock = 0x7f1404d8;
    public static final int chat_unknown_event_message = 0x7f1404d9;
    public static final int chat_works_only = 0x7f1404da;
    public static final int chat_you_and_x_are_now_friends = 0x7f1404db;
    /**
     * chat_ names sort before chatdialog_ (0x4dc), and chatdialog_ before chats_ (0x4e0), because
     * '_' < 'd' < 's' at the fifth character.
     */
    public static final int chatdialog_add = 0x7f1404dc;
    public static final int chatdialog_call = 0x7f1404dd;
    public static final int chatdialog_send = 0x7f1404de;
    public static final int chatdialog_video = 0x7f1404df;
    public static final int chats_empty_group = 0x7f1404e0;
    public static final int chats_loading_activity = 0x7f1404e1;
    public static final int chats_private_pending_subtitle_text = 0x7f1404e2;
    /**
     * christmas (0x4e3) precedes its ids. id_10 to id_15 take 0x4e6 to 0x4eb, so id_2 is 0x4ec and
     * id_9 is 0x4f3, fifteen past id_0 at 0x4e4.
     */
    public static final int christmas = 0x7f1404e3;
    public static final int christmas_id_0 = 0x7f1404e4;
    public static final int christmas_id_1 = 0x7f1404e5;
    public static final int christmas_id_10 = 0x7f1404e6;
    public static final int christmas_id_11 = 0x7f1404e7;
    public static final int christmas_id_12 = 0x7f1404e8;
    public static final int christmas_id_13 = 0x7f1404e9;
    public static final int christmas_id_14 = 0x7f1404ea;
    public static final int christmas_id_15 = 0x7f1404eb;
    public static final int christmas_id_2 = 0x7f1404ec;
    public static final int christmas_id_3 = 0x7f1404ed;
    public static final int christmas_id_4 = 0x7f1404ee;
    public static final int christmas_id_5 = 0x7f1404ef;
    public static final int christmas_id_6 = 0x7f1404f0;
    public static final int christmas_id_7 = 0x7f1404f1;
    public static final int christmas_id_8 = 0x7f1404f2;
    public static final int christmas_id_9 = 0x7f1404f3;
    public static final int citizens = 0x7f1404f4;
    public static final int clear_text_end_icon_content_description = 0x7f1404f5;
    /**
     * close (0x4f6) directly precedes close_window (0x4f7) by the prefix rule.
     */
    public static final int close = 0x7f1404f6;
    public static final int close_window = 0x7f1404f7;
    /**
     * Each club competition event has a body directly before its title, for example captain body
     * 0x4f8 and title 0x4f9. The final_results_ outcomes are ordered draw, lost, won.
     */
    public static final int club_competitions_captain_notification_body = 0x7f1404f8;
    public static final int club_competitions_captain_notification_title = 0x7f1404f9;
    public static final int club_competitions_final_results_draw_notification_body = 0x7f1404fa;
    public static final int club_competitions_final_results_draw_notification_title = 0x7f1404fb;
    public static final int club_competitions_final_results_lost_notification_body = 0x7f1404fc;
    public static final int club_competitions_final_results_lost_notification_title = 0x7f1404fd;
    public static final int club_competitions_final_results_won_notification_body = 0x7f1404fe;
    public static final int club_competitions_final_results_won_notification_title = 0x7f1404ff;
    public static final int club_competitions_free_agent_notification_body = 0x7f140500;
    public static final int club_competitions_free_agent_notification_title = 0x7f140501;
    public static final int club_competitions_ongoing_notification_body = 0x7f140502;
    public static final int club_competitions_ongoing_notification_title = 0x7f140503;
    /**
     * com_google_firebase_crashlytics_mapping_file_id (0x504) precedes the common_ names because
     * '_' sorts below 'm'. The common_google_play_services_ entries then fill 0x505 to 0x513.
     */
    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f140504;
    public static final int common_google_play_services_enable_button = 0x7f140505;
    public static final int common_google_play_services_enable_text = 0x7f140506;
    public static final int common_google_play_services_enable_title = 0x7f140507;
    public static final int common_google_play_services_install_button = 0x7f140508;
    public static final int common_google_play_services_install_text = 0x7f140509;
    public static final int common_google_play_services_install_title = 0x7f14050a;
    public static final int common_google_play_services_notification_channel_name = 0x7f14050b;
    public static final int common_google_play_services_notification_ticker = 0x7f14050c;
    public static final int common_google_play_services_unknown_issue = 0x7f14050d;
    public static final int common_google_play_services_unsupported_text = 0x7f14050e;
    public static final int common_google_play_services_update_button = 0x7f14050f;
    public static final int common_google_play_services_update_text = 0x7f140510;
    public static final int common_google_play_services_update_title = 0x7f140511;
    public static final int common_google_play_services_updating_text = 0x7f140512;
    public static final int common_google_play_services_wear_update_text = 0x7f140513;
    public static final int common_open_on_phone = 0x7f140514;
    public static final int common_signin_button_text = 0x7f140515;
    public static final int common_signin_button_text_long = 0x7f140516;
    /**
     * competition_ended_notification_body (0x517) precedes every competitions_ name because '_'
     * sorts below 's'.
     */
    public static final int competition_ended_notification_body = 0x7f140517;
    public static final int competition_ended_notification_title = 0x7f140518;
    public static final int competitions_daily_match_notification_body = 0x7f140519;
    public static final int competitions_daily_match_notification_title = 0x7f14051a;
    /**
     * The match-ended title (0x51c) sits between the looser body (0x51b) and the winner body
     * (0x51d) because 'l' < 't' < 'w'. The name looser is used as it stands.
     */
    public static final int competitions_match_ended_notification_looser_body = 0x7f14051b;
    public static final int competitions_match_ended_notification_title = 0x7f14051c;
    public static final int competitions_match_ended_notification_winner_body = 0x7f14051d;
    public static final int competitions_next_opponent_notification_body = 0x7f14051e;
    public static final int competitions_next_opponent_notification_title = 0x7f14051f;
    public static final int competitions_notification_channel_name = 0x7f140520;
    public static final int competitions_profile_section_title = 0x7f140521;
    /**
     * With four single-digit entries per list, computer_tutorial_title_N equals description_N + 4;
     * for example, title_1 is 0x522 + 4 = 0x526.
     */
    public static final int computer_tutorial_description_1 = 0x7f140522;
    public static final int computer_tutorial_description_2 = 0x7f140523;
    public static final int computer_tutorial_description_3 = 0x7f140524;
    public static final int computer_tutorial_description_4 = 0x7f140525;
    public static final int computer_tutorial_title_1 = 0x7f140526;
    public static final int computer_tutorial_title_2 = 0x7f140527;
    public static final int computer_tutorial_title_3 = 0x7f140528;
    public static final int computer_tutorial_title_4 = 0x7f140529;
    public static final int congratulations = 0x7f14052a;
    /**
     * contact_ names come before contactdetails_ (0x52e), which come before contacts_ (0x53b),
     * because '_' < 'd' < 's'.
     */
    public static final int contact_picker_activity_title = 0x7f14052b;
    public static final int contact_picker_no_contacts = 0x7f14052c;
    public static final int contact_request_view_full_profile = 0x7f14052d;
    public static final int contactdetails_add_new = 0x7f14052e;
    public static final int contactdetails_birthday_title = 0x7f14052f;
    public static final int contactdetails_country_title = 0x7f140530;
    public static final int contactdetails_email_title = 0x7f140531;
    public static final int contactdetails_gender_title = 0x7f140532;
    public static final int contactdetails_location_not_available = 0x7f140533;
    public static final int contactdetails_location_title = 0x7f140534;
    public static final int contactdetails_name_title = 0x7f140535;
    /**
     * phone_number_invalid (0x536) precedes invalid_too_long (0x537) and invalid_too_short (0x538)
     * by the prefix rule and then 'l' < 's'.
     */
    public static final int contactdetails_phone_number_invalid = 0x7f140536;
    public static final int contactdetails_phone_number_invalid_too_long = 0x7f140537;
    public static final int contactdetails_phone_number_invalid_too_short = 0x7f140538;
    public static final int contactdetails_phones_title = 0x7f140539;
    public static final int contactdetails_website_title = 0x7f14053a;
    public static final int contacts_permission = 0x7f14053b;
    public static final int contacts_permission_settings = 0x7f14053c;
    public static final int contacts_storage_permission = 0x7f14053d;
    public static final int contacts_top_btn_phone = 0x7f14053e;
    public static final int contacts_top_btn_woow = 0x7f14053f;
    public static final int continue_text = 0x7f140540;
    /**
     * copy (0x541) and five copy_ names fill 0x541 to 0x546, with the shortest name first.
     */
    public static final int copy = 0x7f140541;
    public static final int copy_action = 0x7f140542;
    public static final int copy_action_message_clipboard_label = 0x7f140543;
    public static final int copy_action_profile_info_clipboard_label = 0x7f140544;
    public static final int copy_action_success_msg = 0x7f140545;
    public static final int copy_toast_msg = 0x7f140546;
    public static final int country_edit_text_search_country = 0x7f140547;
    public static final int country_picker_back_label = 0x7f140548;
    public static final int cpx_surveys_title = 0x7f140549;
    public static final int crash_toast_text = 0x7f14054a;
    public static final int create_account_account_info_title = 0x7f14054b;
    public static final int create_account_email_taken = 0x7f14054c;
    public static final int create_account_email_too_short = 0x7f14054d;
    public static final int create_account_failed = 0x7f14054e;
    public static final int create_account_invalid_data = 0x7f14054f;
    public static final int create_account_invalid_username = 0x7f140550;
    public static final int create_account_password_too_short = 0x7f140551;
    public static final int create_account_presonal_info_title = 0x7f140552;
    public static final int create_account_privacy_policy = 0x7f140553;
    public static final int create_account_progress = 0x7f140554;
    public static final int create_account_too_young_eaa = 0x7f140555;
    public static final int create_account_username_start_error_message = 0x7f140556;
    public static final int create_account_username_taken = 0x7f140557;
    public static final int create_account_username_too_shor = 0x7f140558;
    public static final int crop_cancel = 0x7f140559;
    public static final int crop_multiple_faces_detected = 0x7f14055a;
    public static final int crop_no_storage_card = 0x7f14055b;
    public static final int crop_not_enough_space = 0x7f14055c;
    public static final int crop_preparing_card = 0x7f14055d;
    public static final int crop_saving_image = 0x7f14055e;
    /**
     * currency_symbol (0x55f) precedes current_language (0x560) because the names first differ at
     * 'c' versus 't', after the shared "curren".
     */
    public static final int currency_symbol = 0x7f14055f;
    public static final int current_language = 0x7f140560;
    public static final int current_network_health = 0x7f140561;
    public static final int daily_reward_collect_button = 0x7f140562;
    public static final int daily_reward_first_screen_tutorial_description = 0x7f140563;
    public static final int daily_reward_first_screen_tutorial_title = 0x7f140564;
    public static final int daily_reward_last_screen_tutorial_button = 0x7f140565;
    public static final int daily_reward_last_screen_tutorial_description = 0x7f140566;
    public static final int daily_reward_last_screen_tutorial_title = 0x7f140567;
    public static final int daily_reward_notification_body = 0x7f140568;
    public static final int daily_reward_record_network_header = 0x7f140569;
    public static final int daily_reward_record_ubi_header = 0x7f14056a;
    public static final int daily_reward_timer_label = 0x7f14056b;
    /**
     * date_format_month_day (0x56c) precedes date_format_year_month_day (0x56d) because 'm' < 'y'.
     */
    public static final int date_format_month_day = 0x7f14056c;
    public static final int date_format_year_month_day = 0x7f14056d;
    public static final int days = 0x7f14056e;
    public static final int decline_invitation_block_dialog_title = 0x7f14056f;
    public static final int decline_invitation_decline_dialog_text = 0x7f140570;
    public static final int decline_invitation_decline_dialog_title = 0x7f140571;
    public static final int default_mesaage_offer_entry = 0x7f140572;
    public static final int default_web_client_id = 0x7f140573;
    public static final int delete_action = 0x7f140574;
    public static final int delete_conversation_action = 0x7f140575;
    public static final int delete_dialog_conversation = 0x7f140576;
    public static final int delete_dialog_conversation_phone_number = 0x7f140577;
    public static final int delete_dialog_file = 0x7f140578;
    public static final int delete_dialog_message = 0x7f140579;
    public static final int delete_dialog_message_title = 0x7f14057a;
    public static final int delete_message_for_both_users_message = 0x7f14057b;
    public static final int delete_unconfirmed_call_error = 0x7f14057c;
    public static final int delete_unconfirmed_file_transfer_error = 0x7f14057d;
    public static final int delete_unconfirmed_message_error = 0x7f14057e;
    public static final int dialog_checkbox = 0x7f14057f;
    public static final int dialog_seen_title = 0x7f140580;
    /**
     * The keypad letter groups are spread out: abc 0x581, def 0x586, ghi 0x587, jkl 0x589, mno
     * 0x58f, pqrs 0x593, tuv 0x595, wxyz 0x59d. Other dialpad_ names sort between them, so walking
     * the keys in order needs an explicit array of these constants, not an offset from
     * dialpad_abc.
     */
    public static final int dialpad_abc = 0x7f140581;
    public static final int dialpad_add_to_existing_contact = 0x7f140582;
    public static final int dialpad_btn_add_credit_label = 0x7f140583;
    public static final int dialpad_contact_picker = 0x7f140584;
    public static final int dialpad_create_new_contact = 0x7f140585;
    public static final int dialpad_def = 0x7f140586;
    public static final int dialpad_ghi = 0x7f140587;
    public static final int dialpad_invalid_country_code = 0x7f140588;
    public static final int dialpad_jkl = 0x7f140589;
    public static final int dialpad_menu_call_forwarding = 0x7f14058a;
    public static final int dialpad_menu_call_history = 0x7f14058b;
    public static final int dialpad_menu_caller_id = 0x7f14058c;
    public static final int dialpad_menu_view_rates = 0x7f14058d;
    public static final int dialpad_menu_woowapp_number = 0x7f14058e;
    public static final int dialpad_mno = 0x7f14058f;
    public static final int dialpad_no_credit_alert_text = 0x7f140590;
    public static final int dialpad_no_valid_number = 0x7f140591;
    public static final int dialpad_plus = 0x7f140592;
    public static final int dialpad_pqrs = 0x7f140593;
    public static final int dialpad_selected_contact_has_no_number = 0x7f140594;
    public static final int dialpad_tuv = 0x7f140595;
    public static final int dialpad_txt_add_credit = 0x7f140596;
    public static final int dialpad_txt_add_credit_portrait = 0x7f140597;
    public static final int dialpad_txt_keypad = 0x7f140598;
    public static final int dialpad_txt_no_credit_label = 0x7f140599;
    public static final int dialpad_txt_pick_country = 0x7f14059a;
    public static final int dialpad_txt_rates = 0x7f14059b;
    public static final int dialpad_txt_unknown_country = 0x7f14059c;
    public static final int dialpad_wxyz = 0x7f14059d;
    /**
     * disable (0x59e), disable_smart_slide (0x59f) and disable_smart_slide_confirm (0x5a0) show
     * the prefix rule applied twice in a row.
     */
    public static final int disable = 0x7f14059e;
    public static final int disable_smart_slide = 0x7f14059f;
    public static final int disable_smart_slide_confirm = 0x7f1405a0;
    public static final int dl2_captcha_edit_hint = 0x7f1405a1;
    public static final int dl2_captcha_empty = 0x7f1405a2;
    public static final int dl2_captcha_error = 0x7f1405a3;
    public static final int dl2_captcha_mismatch = 0x7f1405a4;
    public static final int dl2_captcha_refresh = 0x7f1405a5;
    /**
     * Each dl2_confirm_email_ subtitle and title is directly followed by its _login_flow variant,
     * for example subtitle 0x5a8 and subtitle_login_flow 0x5a9.
     */
    public static final int dl2_confirm_email_btn = 0x7f1405a6;
    public static final int dl2_confirm_email_email_invalid = 0x7f1405a7;
    public static final int dl2_confirm_email_subtitle = 0x7f1405a8;
    public static final int dl2_confirm_email_subtitle_login_flow = 0x7f1405a9;
    public static final int dl2_confirm_email_title = 0x7f1405aa;
    public static final int dl2_confirm_email_title_login_flow = 0x7f1405ab;
    public static final int dl2_email_mismatch = 0x7f1405ac;
    public static final int dl2_enter_email_existing = 0x7f1405ad;
    public static final int dl2_have_account = 0x7f1405ae;
    public static final int dl2_tell_us_more = 0x7f1405af;
    /**
     * do_good_ (0x5b0 to 0x5be), dogs (0x5bf) and doing_good_ (0x5c9 onward) differ at the third
     * character, where '_' (0x5F) < 'g' (0x67) < 'i' (0x69).
     */
    public static final int do_good_charities_text = 0x7f1405b0;
    public static final int do_good_charities_title = 0x7f1405b1;
    public static final int do_good_default_charity_text = 0x7f1405b2;
    public static final int do_good_default_charity_title = 0x7f1405b3;
    public static final int do_good_donate = 0x7f1405b4;
    public static final int do_good_donate_text = 0x7f1405b5;
    public static final int do_good_donate_title = 0x7f1405b6;
    public static final int do_good_highscore = 0x7f1405b7;
    public static final int do_good_highscore_info = 0x7f1405b8;
    public static final int do_good_learn_more = 0x7f1405b9;
    public static final int do_good_manage_charities = 0x7f1405ba;
    public static final int do_good_stats_info_title = 0x7f1405bb;
    public static final int do_good_stats_title = 0x7f1405bc;
    public static final int do_good_streak = 0x7f1405bd;
    public static final int do_good_streak_info = 0x7f1405be;
    public static final int dogs = 0x7f1405bf;
    /**
     * dogs ids stop at 8, so no two-digit id sorts in early, and here id_N does equal id_0 + N.
     * For example, id_8 is 0x5c0 + 8 = 0x5c8. Adding an id_10 later would break that.
     */
    public static final int dogs_id_0 = 0x7f1405c0;
    public static final int dogs_id_1 = 0x7f1405c1;
    public static final int dogs_id_2 = 0x7f1405c2;
    public static final int dogs_id_3 = 0x7f1405c3;
    public static final int dogs_id_4 = 0x7f1405c4;
    public static final int dogs_id_5 = 0x7f1405c5;
    public static final int dogs_id_6 = 0x7f1405c6;
    public static final int dogs_id_7 = 0x7f1405c7;
    public static final int dogs_id_8 = 0x7f1405c8;
    /**
     * With three entries each, doing_good_title_N equals description_N + 3; for example, title_1
     * is 0x5c9 + 3 = 0x5cc.
     */
    public static final int doing_good_description_1 = 0x7f1405c9;
    public static final int doing_good_description_2 = 0x7f1405ca;
    public static final int doing_good_description_3 = 0x7f1405cb;
    public static final int doing_good_title_1 = 0x7f1405cc;
    public static final int doing_good_title_2 = 0x7f1405cd;
    public static final int doing_good_title_3 = 0x7f1405ce;
    public static final int dont_abandon_the_survey_message = 0x7f1405cf;
    public static final int dont_abandon_the_survey_title = 0x7f1405d0;
    public static final int duplicate_email = 0x7f1405d1;
    public static final int earnings_earnings_amount_title = 0x7f1405d2;
    public static final int earnings_error_url_load_message = 0x7f1405d3;
    public static final int earnings_error_url_load_title = 0x7f1405d4;
    public static final int earnings_invite_a_member = 0x7f1405d5;
    /**
     * earnings_item_ occupies 0x5d6 to 0x5eb. activate_lockscreen_ads comes first only because
     * "activate" sorts before every other item name.
     */
    public static final int earnings_item_activate_lockscreen_ads = 0x7f1405d6;
    public static final int earnings_item_activate_web_earn = 0x7f1405d7;
    public static final int earnings_item_cashout = 0x7f1405d8;
    public static final int earnings_item_competitions = 0x7f1405d9;
    public static final int earnings_item_computer = 0x7f1405da;
    public static final int earnings_item_do_good = 0x7f1405db;
    public static final int earnings_item_flipkart = 0x7f1405dc;
    public static final int earnings_item_go_shop = 0x7f1405dd;
    public static final int earnings_item_income_inequality = 0x7f1405de;
    public static final int earnings_item_instant_earn = 0x7f1405df;
    public static final int earnings_item_lockscreen_ads = 0x7f1405e0;
    public static final int earnings_item_make_calls = 0x7f1405e1;
    public static final int earnings_item_missed_earnings = 0x7f1405e2;
    public static final int earnings_item_my_earning_history = 0x7f1405e3;
    public static final int earnings_item_network_details = 0x7f1405e4;
    public static final int earnings_item_network_health = 0x7f1405e5;
    public static final int earnings_item_play_games = 0x7f1405e6;
    public static final int earnings_item_remit_ng = 0x7f1405e7;
    public static final int earnings_item_total = 0x7f1405e8;
    public static final int earnings_item_tutorial = 0x7f1405e9;
    public static final int earnings_item_ubi = 0x7f1405ea;
    public static final int earnings_item_web_earn = 0x7f1405eb;
    public static final int earnings_network_amount_title = 0x7f1405ec;
    public static final int earnings_notification_channel_name = 0x7f1405ed;
    /**
     * edit_action (0x5ee) precedes edit_group_chat_already_added_label (0x5ef) because 'a' < 'g'.
     * edit_group_chat_created_by_label follows at 0x5f0.
     */
    public static final int edit_action = 0x7f1405ee;
    public static final int edit_group_chat_already_added_label = 0x7f1405ef;
    public static final int edit_group_chat_created_by_label = 0x7f1405f0;

    // from R$string.3.java

	  public static final int edit_group_chat_created_by_you_label=0x7f1405f1;
      /**
       * This is 0x7f1405f2, or 2132017152 + 1522 = 2132018674 in decimal. It continues the run of
       * edit_group_chat_ names after created_by_you_label at 0x5f1.
       */
      public static final int edit_group_chat_participants_label=0x7f1405f2;
      /**
       * edit_group_enter_new_subject (0x5f3) sorts after all edit_group_chat_ names because 'c' <
       * 'e'. Its length_error variant follows at 0x5f4 by the prefix rule.
       */
      public static final int edit_group_enter_new_subject=0x7f1405f3;
      public static final int edit_group_enter_new_subject_length_error=0x7f1405f4;
      public static final int edit_message_hint=0x7f1405f5;
      public static final int edit_privacy_checkbox_birthday=0x7f1405f6;
      /**
       * The three privacy types take 0x5f7, 0x5f8 and 0x5f9 in the order friends, private, public,
       * by letters alone.
       */
      public static final int edit_privacy_privacy_type_friends=0x7f1405f7;
      public static final int edit_privacy_privacy_type_private=0x7f1405f8;
      public static final int edit_privacy_privacy_type_public=0x7f1405f9;
      public static final int edit_privacy_textview_birthday=0x7f1405fa;
      public static final int edit_privacy_textview_email=0x7f1405fb;
      public static final int edit_privacy_textview_gender=0x7f1405fc;
      public static final int edit_privacy_textview_languages=0x7f1405fd;
      public static final int edit_privacy_textview_network=0x7f1405fe;
      public static final int edit_privacy_textview_phone_numbers=0x7f1405ff;
      public static final int edit_privacy_topbar_title=0x7f140600;
      public static final int edit_privacy_view_title=0x7f140601;
      public static final int edit_profile_birthday_empty=0x7f140602;
      public static final int edit_profile_change_avatar_dialog_delete_avatar=0x7f140603;
      public static final int edit_profile_change_avatar_dialog_from_camera=0x7f140604;
      public static final int edit_profile_change_avatar_dialog_from_gallery=0x7f140605;
      public static final int edit_profile_change_avatar_dialog_title=0x7f140606;
      /**
       * done_error_message (0x607) directly precedes done_error_message_singular (0x608) by the
       * prefix rule.
       */
      public static final int edit_profile_done_error_message=0x7f140607;
      public static final int edit_profile_done_error_message_singular=0x7f140608;
      public static final int edit_profile_email_error_message=0x7f140609;
      public static final int edit_profile_name_error_message=0x7f14060a;
      public static final int edit_profile_name_start_error_message=0x7f14060b;
      public static final int edit_profile_no_phone_number=0x7f14060c;
      public static final int edit_profile_phone_number_error_message=0x7f14060d;
      public static final int edit_profile_website_error_message=0x7f14060e;
      public static final int edit_unconfirmed_message_error=0x7f14060f;
      public static final int email_is_already_used=0x7f140610;
      public static final int email_validation_change=0x7f140611;
      public static final int email_validation_resend=0x7f140612;
      public static final int email_validation_resend_toast=0x7f140613;
      public static final int email_validation_title=0x7f140614;
      /**
       * empty (0x615) precedes emulator_detected_message (0x616) because 'p' < 'u' at the third
       * character.
       */
      public static final int empty=0x7f140615;
      public static final int emulator_detected_message=0x7f140616;
      public static final int emulator_dialog_message=0x7f140617;
      public static final int enable=0x7f140618;
      public static final int engage_notif_channel_name=0x7f140619;
      public static final int error_a11y_label=0x7f14061a;
      public static final int error_icon_content_description=0x7f14061b;
      public static final int error_inbrain_unavailable_message=0x7f14061c;
      public static final int error_inbrain_unavailable_title=0x7f14061d;
      public static final int error_no_offer=0x7f14061e;
      public static final int expand_button_title=0x7f14061f;
      public static final int exposed_dropdown_menu_content_description=0x7f140620;
      /**
       * f_a_q (0x621) precedes fab_transformation_scrim_behavior (0x622) because '_' sorts below
       * 'a'.
       */
      public static final int f_a_q=0x7f140621;
      public static final int fab_transformation_scrim_behavior=0x7f140622;
      public static final int fab_transformation_sheet_behavior=0x7f140623;
      /**
       * These lowercase facetec_sdk_icon_ names, 0x624 to 0x645, lie far from the FaceTec_ names
       * at 0x000 to 0x02d. Ordering is case-sensitive, so 'F' and 'f' start separate runs.
       */
      public static final int facetec_sdk_icon_attention_fill=0x7f140624;
      public static final int facetec_sdk_icon_camera_fill=0x7f140625;
      public static final int facetec_sdk_icon_caution=0x7f140626;
      public static final int facetec_sdk_icon_check=0x7f140627;
      /**
       * close (0x628), close_circle (0x629) and close_circle_fill (0x62a) nest by the prefix rule.
       */
      public static final int facetec_sdk_icon_close=0x7f140628;
      public static final int facetec_sdk_icon_close_circle=0x7f140629;
      public static final int facetec_sdk_icon_close_circle_fill=0x7f14062a;
      public static final int facetec_sdk_icon_fingerprint=0x7f14062b;
      public static final int facetec_sdk_icon_icon_unlock=0x7f14062c;
      public static final int facetec_sdk_icon_info=0x7f14062d;
      public static final int facetec_sdk_icon_keypad=0x7f14062e;
      public static final int facetec_sdk_icon_left=0x7f14062f;
      public static final int facetec_sdk_icon_light=0x7f140630;
      public static final int facetec_sdk_icon_light_fill=0x7f140631;
      public static final int facetec_sdk_icon_lock=0x7f140632;
      public static final int facetec_sdk_icon_mid_enroll_glasses=0x7f140633;
      public static final int facetec_sdk_icon_moon=0x7f140634;
      public static final int facetec_sdk_icon_moon_fill=0x7f140635;
      public static final int facetec_sdk_icon_one_circle=0x7f140636;
      public static final int facetec_sdk_icon_phone_check_fill=0x7f140637;
      public static final int facetec_sdk_icon_phone_zoom=0x7f140638;
      public static final int facetec_sdk_icon_redo=0x7f140639;
      public static final int facetec_sdk_icon_selfie=0x7f14063a;
      public static final int facetec_sdk_icon_settings=0x7f14063b;
      public static final int facetec_sdk_icon_three_circle=0x7f14063c;
      public static final int facetec_sdk_icon_thumbs_up_fill=0x7f14063d;
      public static final int facetec_sdk_icon_two_circle=0x7f14063e;
      public static final int facetec_sdk_icon_undetermined=0x7f14063f;
      public static final int facetec_sdk_icon_user_alert=0x7f140640;
      public static final int facetec_sdk_icon_user_fail_fill=0x7f140641;
      public static final int facetec_sdk_icon_user_retry=0x7f140642;
      public static final int facetec_sdk_icon_wifi_icon=0x7f140643;
      public static final int facetec_sdk_icon_zoom_logo_dev=0x7f140644;
      public static final int facetec_sdk_icon_zoom_logo_prod=0x7f140645;
      public static final int failed_to_get_more=0x7f140646;
      public static final int failed_to_load=0x7f140647;
      public static final int failed_to_refresh=0x7f140648;
      public static final int fairness=0x7f140649;
      public static final int fallback_menu_item_copy_link=0x7f14064a;
      public static final int fallback_menu_item_open_in_browser=0x7f14064b;
      public static final int fallback_menu_item_share_link=0x7f14064c;
      /**
       * fb_title_activity_test_suite (0x64d) precedes every fb_ts_ name because 'i' < 's' at the
       * fifth character.
       */
      public static final int fb_title_activity_test_suite=0x7f14064d;
      public static final int fb_ts_action_back_description=0x7f14064e;
      public static final int fb_ts_action_close_description=0x7f14064f;
      public static final int fb_ts_configuration_fetching=0x7f140650;
      public static final int fb_ts_configuration_fetching_extended=0x7f140651;
      public static final int fb_ts_footer_auditing_traditional_waterfall=0x7f140652;
      public static final int fb_ts_footer_finish_indicator=0x7f140653;
      public static final int fb_ts_footer_loading_ad=0x7f140654;
      public static final int fb_ts_footer_running_programmatic_auction=0x7f140655;
      public static final int fb_ts_main_screen_app_id_text=0x7f140656;
      public static final int fb_ts_main_screen_close_button=0x7f140657;
      public static final int fb_ts_main_screen_version_text=0x7f140658;
      public static final int fb_ts_mediation=0x7f140659;
      public static final int fb_ts_mediation_network_list_footer=0x7f14065a;
      public static final int fb_ts_mediation_network_status_below_minimum_version=0x7f14065b;
      public static final int fb_ts_mediation_network_status_clear_text_traffic_permitted_false=0x7f14065c;
      public static final int fb_ts_mediation_network_status_minimum_os_requirements_not_met=0x7f14065d;
      public static final int fb_ts_mediation_network_status_missing_activities=0x7f14065e;
      public static final int fb_ts_mediation_network_status_missing_credentials=0x7f14065f;
      public static final int fb_ts_mediation_network_status_missing_permissions=0x7f140660;
      public static final int fb_ts_mediation_network_status_missing_sdk=0x7f140661;
      public static final int fb_ts_mediation_network_status_no_dashboard_config=0x7f140662;
      public static final int fb_ts_mediation_network_status_only_admob_missing_configuration=0x7f140663;
      public static final int fb_ts_mediation_network_status_only_gam_missing_configuration=0x7f140664;
      public static final int fb_ts_mediation_network_status_reason_not_specified=0x7f140665;
      public static final int fb_ts_mediation_network_status_success=0x7f140666;
      public static final int fb_ts_mediation_status_happy=0x7f140667;
      public static final int fb_ts_mediation_status_sad=0x7f140668;
      public static final int fb_ts_mediation_summary_happy=0x7f140669;
      public static final int fb_ts_mediation_summary_sad=0x7f14066a;
      public static final int fb_ts_mediation_summary_sad_main_screen_hint=0x7f14066b;
      /**
       * fb_ts_mediation_ names end at 0x66b, then fb_ts_name is 0x66c and fb_ts_network_ starts at
       * 0x66d. This follows from 'm' < 'n' and then "na" < "ne".
       */
      public static final int fb_ts_name=0x7f14066c;
      public static final int fb_ts_network_adapter_failed_to_start=0x7f14066d;
      public static final int fb_ts_network_adapter_not_started_yet=0x7f14066e;
      public static final int fb_ts_network_adapter_started=0x7f14066f;
      public static final int fb_ts_network_all_activities_present=0x7f140670;
      public static final int fb_ts_network_all_permissions_present=0x7f140671;
      public static final int fb_ts_network_bidding_placements_header=0x7f140672;
      public static final int fb_ts_network_biding_not_supported=0x7f140673;
      public static final int fb_ts_network_configuration_failed=0x7f140674;
      public static final int fb_ts_network_configuration_ok=0x7f140675;
      public static final int fb_ts_network_credentials_found=0x7f140676;
      public static final int fb_ts_network_credentials_not_found=0x7f140677;
      public static final int fb_ts_network_instance_ad_unit_id=0x7f140678;
      public static final int fb_ts_network_instance_default=0x7f140679;
      public static final int fb_ts_network_instance_instance_id=0x7f14067a;
      public static final int fb_ts_network_instance_named_location=0x7f14067b;
      public static final int fb_ts_network_instance_placement_id=0x7f14067c;
      public static final int fb_ts_network_instance_placement_name=0x7f14067d;
      public static final int fb_ts_network_instance_placement_reference_id=0x7f14067e;
      public static final int fb_ts_network_instance_slot_id=0x7f14067f;
      public static final int fb_ts_network_instance_slot_uuid=0x7f140680;
      public static final int fb_ts_network_instance_zone_id=0x7f140681;
      public static final int fb_ts_network_integration_status_header=0x7f140682;
      public static final int fb_ts_network_mediation_placements_footer=0x7f140683;
      public static final int fb_ts_network_mediation_placements_header=0x7f140684;
      public static final int fb_ts_network_missing_activities=0x7f140685;
      public static final int fb_ts_network_missing_permissions=0x7f140686;
      public static final int fb_ts_network_non_traditional_placements_header=0x7f140687;
      public static final int fb_ts_network_placement_destroy=0x7f140688;
      public static final int fb_ts_network_placement_details_header_placement_id=0x7f140689;
      public static final int fb_ts_network_placement_details_header_placement_name=0x7f14068a;
      public static final int fb_ts_network_placement_details_header_placement_type=0x7f14068b;
      public static final int fb_ts_network_placement_request=0x7f14068c;
      public static final int fb_ts_network_placement_show=0x7f14068d;
      /**
       * The four placement types are consecutive, 0x68e to 0x691, in the order banner,
       * interstitial, offerwall, rewarded.
       */
      public static final int fb_ts_network_placement_type_banner=0x7f14068e;
      public static final int fb_ts_network_placement_type_interstitial=0x7f14068f;
      public static final int fb_ts_network_placement_type_offerwall=0x7f140690;
      public static final int fb_ts_network_placement_type_rewarded=0x7f140691;
      public static final int fb_ts_network_sdk_integrated=0x7f140692;
      public static final int fb_ts_network_sdk_not_integrated=0x7f140693;
      public static final int fb_ts_network_test_mode_add_test_device=0x7f140694;
      public static final int fb_ts_network_test_mode_header=0x7f140695;
      public static final int fb_ts_non_traditional_instances_header=0x7f140696;
      public static final int fb_ts_placement_list_footer=0x7f140697;
      public static final int fb_ts_placements=0x7f140698;
      public static final int fb_ts_placements_header_2=0x7f140699;
      public static final int fb_ts_placements_header_3=0x7f14069a;
      public static final int fb_ts_placements_header_3_main=0x7f14069b;
      public static final int fb_ts_plugin_issues_found=0x7f14069c;
      public static final int fb_ts_popup_button_dismiss=0x7f14069d;
      public static final int fb_ts_popup_button_dismiss_forever=0x7f14069e;
      public static final int fb_ts_popup_button_test_suite=0x7f14069f;
      public static final int fb_ts_popup_summary_mediation_issues_found=0x7f1406a0;
      public static final int fb_ts_popup_title=0x7f1406a1;
      public static final int fb_ts_sdk_version=0x7f1406a2;
      public static final int fb_ts_variants=0x7f1406a3;
      public static final int fb_ts_variants_header_2=0x7f1406a4;
      public static final int fb_ts_variants_header_3=0x7f1406a5;
      public static final int fb_ts_waterfall_bidding_instances_header=0x7f1406a6;
      public static final int fb_ts_waterfall_instances_empty_header=0x7f1406a7;
      public static final int fb_ts_waterfall_instances_header=0x7f1406a8;
      public static final int fcm_fallback_notification_channel_label=0x7f1406a9;
      /**
       * description_level_1 to 8 are 0x6aa to 0x6b1, id_1 to 8 are 0x6b2 to 0x6b9, and
       * title_level_1 to 8 are 0x6ba to 0x6c1. For one level N, id is description + 8 and title is
       * description + 16; for level 3 that gives 0x6ac, 0x6b4 and 0x6bc.
       */
      public static final int feather_description_level_1=0x7f1406aa;
      public static final int feather_description_level_2=0x7f1406ab;
      public static final int feather_description_level_3=0x7f1406ac;
      public static final int feather_description_level_4=0x7f1406ad;
      public static final int feather_description_level_5=0x7f1406ae;
      public static final int feather_description_level_6=0x7f1406af;
      public static final int feather_description_level_7=0x7f1406b0;
      public static final int feather_description_level_8=0x7f1406b1;
      public static final int feather_id_1=0x7f1406b2;
      public static final int feather_id_2=0x7f1406b3;
      public static final int feather_id_3=0x7f1406b4;
      public static final int feather_id_4=0x7f1406b5;
      public static final int feather_id_5=0x7f1406b6;
      public static final int feather_id_6=0x7f1406b7;
      public static final int feather_id_7=0x7f1406b8;
      public static final int feather_id_8=0x7f1406b9;
      public static final int feather_title_level_1=0x7f1406ba;
      public static final int feather_title_level_2=0x7f1406bb;
      public static final int feather_title_level_3=0x7f1406bc;
      public static final int feather_title_level_4=0x7f1406bd;
      public static final int feather_title_level_5=0x7f1406be;
      public static final int feather_title_level_6=0x7f1406bf;
      public static final int feather_title_level_7=0x7f1406c0;
      public static final int feather_title_level_8=0x7f1406c1;
      public static final int feedback_activity_title=0x7f1406c2;
      public static final int feedback_description=0x7f1406c3;
      public static final int feedback_description_error=0x7f1406c4;
      public static final int feedback_result_insuccess_text=0x7f1406c5;
      public static final int feedback_result_success_text=0x7f1406c6;
      public static final int feedback_result_success_title=0x7f1406c7;
      public static final int feedback_summary=0x7f1406c8;
      public static final int feedback_summary_error=0x7f1406c9;
      /**
       * After fg_notification_1, the next characters '0' (0x30) and '1' (0x31) sort below '_'
       * (0x5F). As a result, 10 (0x6ca, 0x6cb) and 11 (0x6cc, 0x6cd) come before 1 (0x6ce, 0x6cf),
       * and 2 starts at 0x6d0.
       */
      public static final int fg_notification_10_text=0x7f1406ca;
      public static final int fg_notification_10_title=0x7f1406cb;
      public static final int fg_notification_11_text=0x7f1406cc;
      public static final int fg_notification_11_title=0x7f1406cd;
      public static final int fg_notification_1_text=0x7f1406ce;
      public static final int fg_notification_1_title=0x7f1406cf;
      public static final int fg_notification_2_text=0x7f1406d0;
      /**
       * 2_text (0x6d0) precedes 2_text_more_general (0x6d1), and 2_title (0x6d2) precedes
       * 2_title_value_currency (0x6d3), each by the prefix rule.
       */
      public static final int fg_notification_2_text_more_general=0x7f1406d1;
      public static final int fg_notification_2_title=0x7f1406d2;
      public static final int fg_notification_2_title_value_currency=0x7f1406d3;
      public static final int fg_notification_3_text=0x7f1406d4;
      public static final int fg_notification_3_title=0x7f1406d5;
      /**
       * 4_reward_center (0x6d6) precedes 4_text (0x6d7) because 'r' < 't'. 4_try_new_app (0x6d9)
       * follows 4_title (0x6d8) because 'i' < 'r'.
       */
      public static final int fg_notification_4_reward_center=0x7f1406d6;
      public static final int fg_notification_4_text=0x7f1406d7;
      public static final int fg_notification_4_title=0x7f1406d8;
      public static final int fg_notification_4_try_new_app=0x7f1406d9;
      public static final int fg_notification_5_text=0x7f1406da;
      public static final int fg_notification_5_title=0x7f1406db;
      public static final int fg_notification_6_text=0x7f1406dc;
      public static final int fg_notification_6_title=0x7f1406dd;
      public static final int fg_notification_7_text=0x7f1406de;
      public static final int fg_notification_7_title=0x7f1406df;
      public static final int fg_notification_8_bonus_factor_text=0x7f1406e0;
      public static final int fg_notification_8_text=0x7f1406e1;
      public static final int fg_notification_8_title=0x7f1406e2;
      public static final int fg_notification_9_text=0x7f1406e3;
      public static final int fg_notification_9_title=0x7f1406e4;
      public static final int firebase_database_url=0x7f1406e5;
      public static final int fiverocks_app_id=0x7f1406e6;
      public static final int fiverocks_app_key=0x7f1406e7;
      /**
       * forward (0x6e8) directly precedes forward_to (0x6e9) by the prefix rule.
       */
      public static final int forward=0x7f1406e8;
      public static final int forward_to=0x7f1406e9;
      public static final int friend_contact_confirm_email_message=0x7f1406ea;
      public static final int friend_contact_confirm_phone_call=0x7f1406eb;
      public static final int friend_contact_confirm_sms_message=0x7f1406ec;
      public static final int friend_contact_tutorial_text_call=0x7f1406ed;
      public static final int friend_contact_tutorial_text_chat_news=0x7f1406ee;
      public static final int friend_contact_tutorial_text_computer=0x7f1406ef;
      public static final int friend_contact_tutorial_text_donate=0x7f1406f0;
      public static final int friend_contact_tutorial_text_games=0x7f1406f1;
      public static final int friend_contact_tutorial_text_instant_earn=0x7f1406f2;
      public static final int friend_contact_tutorial_text_lockscreen=0x7f1406f3;
      public static final int friend_contact_tutorial_text_shop=0x7f1406f4;
      public static final int friend_contact_tutorial_text_smartweb=0x7f1406f5;
      public static final int friend_contact_tutorial_text_ubi=0x7f1406f6;
      public static final int friend_profile_delete_contact_alert_text=0x7f1406f7;
      public static final int friend_request_notification_channel_name=0x7f1406f8;
      public static final int full_screen_button=0x7f1406f9;
      /**
       * guidelines (0x6fe) sorts between the answers and the questions because 'a' < 'g' < 'q'.
       * That puts question_N at answer_N + 5; for example, answer_2 is 0x6fb and question_2 is
       * 0x700.
       */
      public static final int fyber_offers_help_answer_1=0x7f1406fa;
      public static final int fyber_offers_help_answer_2=0x7f1406fb;
      public static final int fyber_offers_help_answer_3=0x7f1406fc;
      public static final int fyber_offers_help_answer_4=0x7f1406fd;
      public static final int fyber_offers_help_guidelines=0x7f1406fe;
      public static final int fyber_offers_help_question_1=0x7f1406ff;
      public static final int fyber_offers_help_question_2=0x7f140700;
      public static final int fyber_offers_help_question_3=0x7f140701;
      public static final int fyber_offers_help_question_4=0x7f140702;
      public static final int fyber_videos_first_placement_title=0x7f140703;
      public static final int fyber_videos_second_placement_title=0x7f140704;
      public static final int gallery_error_file_too_large=0x7f140705;
      public static final int gallery_error_max_no_of_files_already_selected=0x7f140706;
      public static final int gallery_media_empty=0x7f140707;
      public static final int gallery_media_history_empty_group_chat=0x7f140708;
      public static final int gallery_media_history_empty_single_chat=0x7f140709;
      public static final int gallery_send_topbar_button=0x7f14070a;
      public static final int gallery_thumb_unavailable=0x7f14070b;
      /**
       * With three entries per list, games_title_N equals games_description_N + 3; for example,
       * title_1 is 0x70c + 3 = 0x70f.
       */
      public static final int games_description_1=0x7f14070c;
      public static final int games_description_2=0x7f14070d;
      public static final int games_description_3=0x7f14070e;
      public static final int games_title_1=0x7f14070f;
      public static final int games_title_2=0x7f140710;
      public static final int games_title_3=0x7f140711;
      public static final int gc_are_you_sure_leave=0x7f140712;
      public static final int gc_are_you_sure_leave_gc_saved_to_contacts=0x7f140713;
      public static final int gc_avatar_reset_button_title=0x7f140714;
      public static final int gc_avatar_reset_dialog_title=0x7f140715;
      public static final int gc_dialog_mute_title=0x7f140716;
      public static final int gc_dialog_save_name_hint=0x7f140717;
      public static final int gc_dialog_save_topic_hint=0x7f140718;
      public static final int gc_dialog_selected_search_hint=0x7f140719;
      public static final int gc_dialog_selected_toptitle=0x7f14071a;
      public static final int gc_participant_admin_label=0x7f14071b;
      public static final int gc_participants_add_group_participants_label=0x7f14071c;
      public static final int gc_participants_autocomplete_hint=0x7f14071d;
      public static final int gc_participants_default_title=0x7f14071e;
      public static final int gc_participants_no_of_participants_label=0x7f14071f;
      public static final int gc_participants_notifications_label=0x7f140720;
      /**
       * text_mute (0x721) precedes the four muted_until_ names (0x722 to 0x725) by the prefix
       * rule. Those four are ordered date, day_of_week, time, tomorrow_at_time.
       */
      public static final int gc_participants_notifications_text_mute=0x7f140721;
      public static final int gc_participants_notifications_text_muted_until_date=0x7f140722;
      public static final int gc_participants_notifications_text_muted_until_day_of_week=0x7f140723;
      public static final int gc_participants_notifications_text_muted_until_time=0x7f140724;
      public static final int gc_participants_notifications_text_muted_until_tomorrow_at_time=0x7f140725;
      public static final int gc_participants_subject_hint=0x7f140726;
      public static final int gc_participants_toast_max_participants_reached=0x7f140727;
      public static final int gc_participants_toast_min_participants_reached=0x7f140728;
      public static final int gc_participants_toast_no_contacts_loaded=0x7f140729;
      public static final int gc_remove_participant=0x7f14072a;
      public static final int gc_topic_empty=0x7f14072b;
      /**
       * gcm_defaultSenderId (0x72c) follows every gc_ name because '_' sorts below 'm'. The
       * capital S inside it does not affect its position, since the names differ earlier.
       */
      public static final int gcm_defaultSenderId=0x7f14072c;
      public static final int gcm_fallback_notification_channel_label=0x7f14072d;
      public static final int gdpr_accept=0x7f14072e;
      public static final int gdpr_choice_body=0x7f14072f;
      public static final int gdpr_deny=0x7f140730;
      public static final int gdpr_title=0x7f140731;
      public static final int gdpr_understand=0x7f140732;
      public static final int gen_about_app=0x7f140733;
      public static final int gen_accept=0x7f140734;
      public static final int gen_add_wow_credit=0x7f140735;
      public static final int gen_advertise_me=0x7f140736;
      public static final int gen_alert=0x7f140737;
      public static final int gen_award=0x7f140738;
      public static final int gen_birthday=0x7f140739;
      public static final int gen_block=0x7f14073a;
      public static final int gen_city=0x7f14073b;
      public static final int gen_close=0x7f14073c;
      public static final int gen_contact_info=0x7f14073d;
      public static final int gen_country=0x7f14073e;
      public static final int gen_decline=0x7f14073f;
      public static final int gen_delete=0x7f140740;
      public static final int gen_donate_or_cash_out=0x7f140741;
      public static final int gen_done=0x7f140742;
      public static final int gen_earnings=0x7f140743;
      public static final int gen_earnings_si_units=0x7f140744;
      public static final int gen_email=0x7f140745;
      public static final int gen_emoticons=0x7f140746;
      /**
       * gen_err_earnings_url_load_message (0x747) and title (0x748) precede gen_error (0x749)
       * because '_' sorts below 'o' after the shared "gen_err".
       */
      public static final int gen_err_earnings_url_load_message=0x7f140747;
      public static final int gen_err_earnings_url_load_title=0x7f140748;
      public static final int gen_error=0x7f140749;
      public static final int gen_games_page=0x7f14074a;
      public static final int gen_gender=0x7f14074b;
      public static final int gen_gifs=0x7f14074c;
      public static final int gen_invite=0x7f14074d;
      public static final int gen_joined_on_date=0x7f14074e;
      public static final int gen_keypad=0x7f14074f;
      public static final int gen_language=0x7f140750;
      public static final int gen_loading=0x7f140751;
      public static final int gen_more=0x7f140752;
      public static final int gen_more_options=0x7f140753;
      public static final int gen_my_wow=0x7f140754;

    // from R$string.4.java

    /**
     * A value packs three fields. The top byte is the package, the next byte is the resource type,
     * and the low half is the entry index. For 0x7f1408d3 these are package 0x7f, type 0x14 and
     * entry 0x08d3. Every name in this class shares the 0x7f14 prefix, so only the entry part
     * differs between strings.
     */
    public static final int messages_notification_channel_name=0x7f1408d3;
    /**
     * Each permission name is directly followed by its _settings form: 0x8d4 and 0x8d5, then
     * read_phone_state at 0x8d6 and 0x8d7.
     */
    public static final int microphone_permission=0x7f1408d4;
    public static final int microphone_permission_settings=0x7f1408d5;
    public static final int microphone_read_phone_state_permission=0x7f1408d6;
    public static final int microphone_read_phone_state_permission_settings=0x7f1408d7;
    public static final int minutes=0x7f1408d8;
    public static final int mission_statement_content=0x7f1408d9;
    public static final int mission_statement_title=0x7f1408da;
    public static final int more_info=0x7f1408db;
    public static final int mouse_and_cats=0x7f1408dc;
    public static final int mouse_and_cats_id_0=0x7f1408dd;
    public static final int mouse_and_cats_id_1=0x7f1408de;
    /**
     * Names are ordered as text, not as numbers, so id_10 falls between id_1 and id_2. As a
     * result, mouse_and_cats_id_0 + 2 is 0x7f1408df, which is id_10, not id_2. Pick a member by
     * name, or through an explicit array of these constants, rather than by adding to id_0.
     */
    public static final int mouse_and_cats_id_10=0x7f1408df;
    public static final int mouse_and_cats_id_2=0x7f1408e0;
    public static final int mouse_and_cats_id_3=0x7f1408e1;
    public static final int mouse_and_cats_id_4=0x7f1408e2;
    public static final int mouse_and_cats_id_5=0x7f1408e3;
    public static final int mouse_and_cats_id_6=0x7f1408e4;
    public static final int mouse_and_cats_id_7=0x7f1408e5;
    public static final int mouse_and_cats_id_8=0x7f1408e6;
    /**
     * This is the highest mouse_and_cats id at 0x8e7, ten past id_0 (0x8dd), because id_10 sits
     * inside the run. msg_blocked_contact follows at 0x8e8.
     */
    public static final int mouse_and_cats_id_9=0x7f1408e7;
    public static final int msg_blocked_contact=0x7f1408e8;
    public static final int msg_contact_no_shared_datails=0x7f1408e9;
    public static final int msg_pending_contact=0x7f1408ea;
    public static final int mtrl_badge_numberless_content_description=0x7f1408eb;
    /**
     * icon_path_ names (0x8ec to 0x8ef) precede button_path_ names (0x8f0 to 0x8f3) because "icon"
     * sorts before "path". The three state descriptions follow at 0x8f4 to 0x8f6.
     */
    public static final int mtrl_checkbox_button_icon_path_checked=0x7f1408ec;
    public static final int mtrl_checkbox_button_icon_path_group_name=0x7f1408ed;
    public static final int mtrl_checkbox_button_icon_path_indeterminate=0x7f1408ee;
    public static final int mtrl_checkbox_button_icon_path_name=0x7f1408ef;
    public static final int mtrl_checkbox_button_path_checked=0x7f1408f0;
    public static final int mtrl_checkbox_button_path_group_name=0x7f1408f1;
    public static final int mtrl_checkbox_button_path_name=0x7f1408f2;
    public static final int mtrl_checkbox_button_path_unchecked=0x7f1408f3;
    public static final int mtrl_checkbox_state_description_checked=0x7f1408f4;
    public static final int mtrl_checkbox_state_description_indeterminate=0x7f1408f5;
    public static final int mtrl_checkbox_state_description_unchecked=0x7f1408f6;
    public static final int mtrl_chip_close_icon_content_description=0x7f1408f7;
    public static final int mtrl_exceed_max_badge_number_content_description=0x7f1408f8;
    public static final int mtrl_exceed_max_badge_number_suffix=0x7f1408f9;
    public static final int mtrl_picker_a11y_next_month=0x7f1408fa;
    public static final int mtrl_picker_a11y_prev_month=0x7f1408fb;
    /**
     * announce_current_range_selection (0x8fc) precedes current_selection (0x8fd) because 'r' <
     * 's', and current_selection_none (0x8fe) follows by the prefix rule.
     */
    public static final int mtrl_picker_announce_current_range_selection=0x7f1408fc;
    public static final int mtrl_picker_announce_current_selection=0x7f1408fd;
    public static final int mtrl_picker_announce_current_selection_none=0x7f1408fe;
    public static final int mtrl_picker_cancel=0x7f1408ff;
    public static final int mtrl_picker_confirm=0x7f140900;
    public static final int mtrl_picker_date_header_selected=0x7f140901;
    public static final int mtrl_picker_date_header_title=0x7f140902;
    public static final int mtrl_picker_date_header_unselected=0x7f140903;
    public static final int mtrl_picker_day_of_week_column_header=0x7f140904;
    public static final int mtrl_picker_end_date_description=0x7f140905;
    public static final int mtrl_picker_invalid_format=0x7f140906;
    public static final int mtrl_picker_invalid_format_example=0x7f140907;
    public static final int mtrl_picker_invalid_format_use=0x7f140908;
    public static final int mtrl_picker_invalid_range=0x7f140909;
    public static final int mtrl_picker_navigate_to_current_year_description=0x7f14090a;
    public static final int mtrl_picker_navigate_to_year_description=0x7f14090b;
    public static final int mtrl_picker_out_of_range=0x7f14090c;
    public static final int mtrl_picker_range_header_only_end_selected=0x7f14090d;
    public static final int mtrl_picker_range_header_only_start_selected=0x7f14090e;
    public static final int mtrl_picker_range_header_selected=0x7f14090f;
    public static final int mtrl_picker_range_header_title=0x7f140910;
    public static final int mtrl_picker_range_header_unselected=0x7f140911;
    public static final int mtrl_picker_save=0x7f140912;
    public static final int mtrl_picker_start_date_description=0x7f140913;
    public static final int mtrl_picker_text_input_date_hint=0x7f140914;
    public static final int mtrl_picker_text_input_date_range_end_hint=0x7f140915;
    public static final int mtrl_picker_text_input_date_range_start_hint=0x7f140916;
    public static final int mtrl_picker_text_input_day_abbr=0x7f140917;
    public static final int mtrl_picker_text_input_month_abbr=0x7f140918;
    public static final int mtrl_picker_text_input_year_abbr=0x7f140919;
    public static final int mtrl_picker_today_description=0x7f14091a;
    public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f14091b;
    public static final int mtrl_picker_toggle_to_day_selection=0x7f14091c;
    public static final int mtrl_picker_toggle_to_text_input_mode=0x7f14091d;
    public static final int mtrl_picker_toggle_to_year_selection=0x7f14091e;
    public static final int mtrl_switch_thumb_group_name=0x7f14091f;
    public static final int mtrl_switch_thumb_path_checked=0x7f140920;
    public static final int mtrl_switch_thumb_path_morphing=0x7f140921;
    public static final int mtrl_switch_thumb_path_name=0x7f140922;
    public static final int mtrl_switch_thumb_path_pressed=0x7f140923;
    public static final int mtrl_switch_thumb_path_unchecked=0x7f140924;
    public static final int mtrl_switch_track_decoration_path=0x7f140925;
    public static final int mtrl_switch_track_path=0x7f140926;
    public static final int mtrl_timepicker_cancel=0x7f140927;
    public static final int mtrl_timepicker_confirm=0x7f140928;
    public static final int multiple_delete_message=0x7f140929;
    /**
     * my_wow_ (0x92a), myprofile_ (0x92b onward) and mywoow_ (0x92e onward) differ at the third
     * character, where '_' < 'p' < 'w'.
     */
    public static final int my_wow_notifications_back_label=0x7f14092a;
    public static final int myprofile_could_not_load_avatar=0x7f14092b;
    public static final int myprofile_delete_phone_number_dialog_text=0x7f14092c;
    public static final int myprofile_delete_phone_number_new_dialog_text=0x7f14092d;
    public static final int mywoow_added_to_your_contacts=0x7f14092e;
    public static final int mywoow_not_available_message=0x7f14092f;
    public static final int mywoow_resend_contact_request=0x7f140930;
    public static final int mywoow_send_contact_request=0x7f140931;
    public static final int mywoow_toast_friend_request_sent=0x7f140932;
    public static final int native_ad_large_image_placeholder_text=0x7f140933;
    public static final int nav_app_bar_navigate_up_description=0x7f140934;
    public static final int nav_app_bar_open_drawer_description=0x7f140935;
    /**
     * net_payout (0x936) precedes every network_ name because '_' sorts below 'w'.
     */
    public static final int net_payout=0x7f140936;
    public static final int network_health_activity_full_health=0x7f140937;
    public static final int network_health_activity_invite=0x7f140938;
    public static final int network_health_activity_text=0x7f140939;
    public static final int network_health_activity_text_short=0x7f14093a;
    public static final int network_health_activity_title=0x7f14093b;
    public static final int network_health_contact=0x7f14093c;
    public static final int network_health_recommended=0x7f14093d;
    public static final int network_health_show_less=0x7f14093e;
    public static final int network_health_show_more=0x7f14093f;
    public static final int network_last_contacted=0x7f140940;
    public static final int network_list_header_extra=0x7f140941;
    public static final int network_list_header_title=0x7f140942;
    public static final int network_list_last_active=0x7f140943;
    public static final int network_notification_channel_name=0x7f140944;
    public static final int new_api_update_to_latest_version=0x7f140945;
    public static final int new_message_back_button_title=0x7f140946;
    public static final int new_message_search_left_to=0x7f140947;
    public static final int new_message_send_button_error_message_too_many_selected=0x7f140948;
    public static final int no=0x7f140949;
    public static final int no_contacts_found_label=0x7f14094a;
    public static final int no_offer_not_allowed_vpn=0x7f14094b;
    public static final int no_page_retry=0x7f14094c;
    public static final int no_thanks=0x7f14094d;
    public static final int no_video_retry=0x7f14094e;
    public static final int not_set=0x7f14094f;
    /**
     * The double underscore matters: notification__ names (0x950 to 0x953) precede
     * notification_accepted_invitation_description (0x954) because the second '_' (0x5F) sorts
     * below 'a' (0x61).
     */
    public static final int notification__contact=0x7f140950;
    public static final int notification__contacts=0x7f140951;
    public static final int notification__message_from=0x7f140952;
    public static final int notification__messages_from=0x7f140953;
    public static final int notification_accepted_invitation_description=0x7f140954;
    public static final int notification_add_contact=0x7f140955;
    public static final int notification_earnings_daily_title=0x7f140956;
    public static final int notification_earnings_how_to_earn_more=0x7f140957;
    public static final int notification_earnings_increase_earnings=0x7f140958;
    public static final int notification_earnings_message=0x7f140959;
    public static final int notification_earnings_missed_wow_coins=0x7f14095a;
    public static final int notification_earnings_monthly_title=0x7f14095b;
    public static final int notification_earnings_preview=0x7f14095c;
    public static final int notification_earnings_title=0x7f14095d;
    public static final int notification_earnings_title_total=0x7f14095e;
    public static final int notification_earnings_weekly_title=0x7f14095f;
    /**
     * Feather levels use two-digit suffixes, so level01 through level08 sort in numeric order.
     * Each level's message comes directly before its title, for example 0x7f140960 and 0x7f140961
     * for level01. A level09 would still sort correctly, but level1 or level10 written differently
     * would not.
     */
    public static final int notification_friend_feather_level01_message=0x7f140960;
    public static final int notification_friend_feather_level01_title=0x7f140961;
    public static final int notification_friend_feather_level02_message=0x7f140962;
    public static final int notification_friend_feather_level02_title=0x7f140963;
    public static final int notification_friend_feather_level03_message=0x7f140964;
    public static final int notification_friend_feather_level03_title=0x7f140965;
    public static final int notification_friend_feather_level04_message=0x7f140966;
    public static final int notification_friend_feather_level04_title=0x7f140967;
    public static final int notification_friend_feather_level05_message=0x7f140968;
    public static final int notification_friend_feather_level05_title=0x7f140969;
    public static final int notification_friend_feather_level06_message=0x7f14096a;
    public static final int notification_friend_feather_level06_title=0x7f14096b;
    public static final int notification_friend_feather_level07_message=0x7f14096c;
    public static final int notification_friend_feather_level07_title=0x7f14096d;
    public static final int notification_friend_feather_level08_message=0x7f14096e;
    public static final int notification_friend_feather_level08_title=0x7f14096f;
    public static final int notification_getting_notifications=0x7f140970;
    public static final int notification_info_system_message=0x7f140971;
    public static final int notification_network_message=0x7f140972;
    public static final int notification_network_preview=0x7f140973;
    public static final int notification_network_single_message=0x7f140974;
    public static final int notification_network_title=0x7f140975;
    /**
     * Singular friend names (0x976, 0x977) precede plural friends names (0x978 to 0x97a) because
     * '_' sorts below 's'.
     */
    public static final int notification_new_friend_event_message=0x7f140976;
    public static final int notification_new_friend_message=0x7f140977;
    public static final int notification_new_friends_event_message=0x7f140978;
    public static final int notification_new_friends_message=0x7f140979;
    public static final int notification_new_friends_view_new_contacts=0x7f14097a;
    public static final int notification_offerwall_earnings_title=0x7f14097b;
    public static final int notification_own_feather_congratulations_message=0x7f14097c;
    /**
     * own_feather_level01_message through level08_message hold eight consecutive values,
     * 0x7f14097d to 0x7f140984. The congratulations entry sits directly before them because "c"
     * sorts before "l". Arithmetic across this range holds only while no new name sorts inside it.
     */
    public static final int notification_own_feather_level01_message=0x7f14097d;
    public static final int notification_own_feather_level02_message=0x7f14097e;
    public static final int notification_own_feather_level03_message=0x7f14097f;
    public static final int notification_own_feather_level04_message=0x7f140980;
    public static final int notification_own_feather_level05_message=0x7f140981;
    public static final int notification_own_feather_level06_message=0x7f140982;
    public static final int notification_own_feather_level07_message=0x7f140983;
    public static final int notification_own_feather_level08_message=0x7f140984;
    public static final int notification_remove_notification=0x7f140985;
    public static final int notification_tap_to_load_more=0x7f140986;
    /**
     * The plural notifications_ names start at 0x987, after every notification_ name, for the same
     * '_' versus 's' reason.
     */
    public static final int notifications_error_url_load_message=0x7f140987;
    public static final int notifications_error_url_load_title=0x7f140988;
    public static final int notifications_permission=0x7f140989;
    public static final int notifications_permission_settings=0x7f14098a;
    public static final int notifications_settings=0x7f14098b;
    public static final int notifications_settings_title=0x7f14098c;
    public static final int notifications_you_have_no_notifications=0x7f14098d;
    public static final int null_time=0x7f14098e;
    public static final int offer_wall_help_answer_1=0x7f14098f;
    public static final int offer_wall_help_answer_2=0x7f140990;
    public static final int offer_wall_help_answer_3=0x7f140991;
    /**
     * answer_3_1 sits between answer_3 and answer_4. That makes answer_4 equal to answer_1 + 4,
     * which is 0x7f140993, not answer_1 + 3. The answers therefore do not line up by offset with
     * questions 1 to 7, which are consecutive from 0x7f140997.
     */
    public static final int offer_wall_help_answer_3_1=0x7f140992;
    public static final int offer_wall_help_answer_4=0x7f140993;
    public static final int offer_wall_help_answer_5=0x7f140994;
    public static final int offer_wall_help_answer_6=0x7f140995;
    public static final int offer_wall_help_answer_7=0x7f140996;
    /**
     * The questions run without gaps, so question_N is 0x997 + (N - 1); for example, question_7 is
     * 0x99d. offer_wall_help_title follows at 0x99e.
     */
    public static final int offer_wall_help_question_1=0x7f140997;
    public static final int offer_wall_help_question_2=0x7f140998;
    public static final int offer_wall_help_question_3=0x7f140999;
    public static final int offer_wall_help_question_4=0x7f14099a;
    public static final int offer_wall_help_question_5=0x7f14099b;
    public static final int offer_wall_help_question_6=0x7f14099c;
    public static final int offer_wall_help_question_7=0x7f14099d;
    public static final int offer_wall_help_title=0x7f14099e;
    /**
     * offerwall_ names start at 0x99f, after every offer_wall_ name, because '_' sorts below 'w'
     * after "offer".
     */
    public static final int offerwall_ad_gate_title=0x7f14099f;
    /**
     * offerwall_torvito_title, at 0x9a0, lies between ad_gate (0x99f) and aye_t_offers (0x9a1),
     * not where a name starting with 't' would fall. Read its value from the literal rather than
     * deriving it from name order.
     */
    public static final int offerwall_torvito_title=0x7f1409a0;
    public static final int offerwall_aye_t_offers_title=0x7f1409a1;
    public static final int offerwall_daily_offer=0x7f1409a2;
    public static final int offerwall_earnings_title=0x7f1409a3;
    public static final int offerwall_fyber_help_menu_item_title=0x7f1409a4;
    public static final int offerwall_fyber_offer_daily_offer_description=0x7f1409a5;
    public static final int offerwall_fyber_offer_lets_go=0x7f1409a6;
    public static final int offerwall_fyber_offer_no_thank_you=0x7f1409a7;
    public static final int offerwall_fyber_offer_start=0x7f1409a8;
    public static final int offerwall_fyber_offer_start_instant_earn=0x7f1409a9;
    public static final int offerwall_fyber_offer_title=0x7f1409aa;
    public static final int offerwall_fyber_offers_menu_item_title=0x7f1409ab;
    public static final int offerwall_fyber_offerwall_menu_header=0x7f1409ac;
    public static final int offerwall_fyber_offerwall_title=0x7f1409ad;
    public static final int offerwall_fyber_open_offer_failed=0x7f1409ae;
    public static final int offerwall_fyber_privacy_menu_item_title=0x7f1409af;
    public static final int offerwall_fyber_requirements=0x7f1409b0;
    public static final int offerwall_fyber_status_menu_item_title=0x7f1409b1;
    public static final int offerwall_fyber_task=0x7f1409b2;
    public static final int offerwall_fyber_title=0x7f1409b3;
    public static final int offerwall_iron_source_title=0x7f1409b4;
    public static final int offerwall_new=0x7f1409b5;
    public static final int offerwall_no_daily_offer_detailed_description=0x7f1409b6;
    public static final int offerwall_no_daily_offer_detailed_title=0x7f1409b7;
    public static final int offerwall_no_offers_detailed=0x7f1409b8;
    public static final int offerwall_not_available=0x7f1409b9;
    /**
     * offerwall_offer_toro_title (0x9ba) precedes offers_item_subtitle (0x9bb) because '_' sorts
     * below 's'. The _completed variant follows at 0x9bc.
     */
    public static final int offerwall_offer_toro_title=0x7f1409ba;
    public static final int offerwall_offers_item_subtitle=0x7f1409bb;
    public static final int offerwall_offers_item_subtitle_completed=0x7f1409bc;
    public static final int offerwall_peanut_labs_title=0x7f1409bd;
    public static final int offerwall_personal_frag_title=0x7f1409be;
    public static final int offerwall_powered_by_title=0x7f1409bf;
    public static final int offerwall_reached_limit_day=0x7f1409c0;
    public static final int offerwall_section_offers=0x7f1409c1;
    public static final int offerwall_section_surveys=0x7f1409c2;
    public static final int offerwall_section_videos=0x7f1409c3;
    public static final int offerwall_see_all_offers_title=0x7f1409c4;
    public static final int offerwall_subtitle=0x7f1409c5;
    public static final int offerwall_subtitle_no_survey_available=0x7f1409c6;
    public static final int offerwall_subtitle_no_survey_available_country=0x7f1409c7;
    public static final int offerwall_tapjoy_title=0x7f1409c8;
    public static final int offerwall_vpn_dialog_close=0x7f1409c9;
    public static final int offerwall_vpn_dialog_msg=0x7f1409ca;
    public static final int offerwall_vpn_dialog_msg_ban=0x7f1409cb;
    public static final int offerwall_vpn_dialog_notify_support=0x7f1409cc;
    public static final int offerwall_vpn_dialog_notify_support_error=0x7f1409cd;
    public static final int offerwall_vpn_dialog_notify_support_success=0x7f1409ce;
    public static final int offerwall_vpn_dialog_title=0x7f1409cf;
    public static final int offerwall_vpn_dialog_url_action=0x7f1409d0;
    public static final int ok=0x7f1409d1;
    public static final int ok_caps=0x7f1409d2;
    public static final int onboarding_birthday_info=0x7f1409d3;
    public static final int onboarding_first_message_dialog_text=0x7f1409d4;
    public static final int onboarding_first_message_dialog_title=0x7f1409d5;
    public static final int onboarding_first_message_to_send=0x7f1409d6;
    public static final int onboarding_gender_error_message=0x7f1409d7;
    public static final int onboarding_gender_info=0x7f1409d8;
    /**
     * The first_message_ names (0x9d4 to 0x9d6) and the new_first_message_ names (0x9d9 onward)
     * are separated by the gender_ entries because 'f' < 'g' < 'n'.
     */
    public static final int onboarding_new_first_message_dialog_later=0x7f1409d9;
    public static final int onboarding_new_first_message_dialog_text=0x7f1409da;
    public static final int onboarding_new_first_message_dialog_title=0x7f1409db;
    public static final int onboarding_no_avatar_btn_set_photo=0x7f1409dc;
    public static final int onboarding_no_avatar_btn_skip=0x7f1409dd;
    public static final int onboarding_no_avatar_dlg_text=0x7f1409de;
    public static final int onboarding_no_avatar_dlg_title=0x7f1409df;
    public static final int onboarding_page_choose_avatar=0x7f1409e0;
    public static final int onboarding_page_error_message=0x7f1409e1;
    public static final int onboarding_page_first_name=0x7f1409e2;
    public static final int onboarding_page_from_camera=0x7f1409e3;
    public static final int onboarding_page_from_galley=0x7f1409e4;
    public static final int onboarding_page_invite=0x7f1409e5;
    public static final int onboarding_page_last_name=0x7f1409e6;
    public static final int onboarding_page_name_empty=0x7f1409e7;
    public static final int onboarding_page_next=0x7f1409e8;
    public static final int onboarding_page_no_activity=0x7f1409e9;
    public static final int onboarding_page_no_friends=0x7f1409ea;
    public static final int onboarding_page_select_birthday=0x7f1409eb;
    public static final int onboarding_page_select_gender=0x7f1409ec;
    public static final int onboarding_page_set_up_account=0x7f1409ed;
    public static final int onboarding_page_start_title=0x7f1409ee;
    public static final int onboarding_profile_setup_done_error_message=0x7f1409ef;
    /**
     * personal_menu_entry_title (0x9f0) comes before text_0 (0x9f1) because 'p' < 't'. The texts
     * and top-bar titles follow from there.
     */
    public static final int onboarding_tutorial_personal_menu_entry_title=0x7f1409f0;
    public static final int onboarding_tutorial_text_0=0x7f1409f1;
    public static final int onboarding_tutorial_text_1=0x7f1409f2;
    public static final int onboarding_tutorial_text_2=0x7f1409f3;
    public static final int onboarding_tutorial_text_3=0x7f1409f4;
    public static final int onboarding_tutorial_text_4=0x7f1409f5;
    /**
     * Top bar titles 0 to 4 follow the texts directly and stay in step with them. For example,
     * text_0 is 0x7f1409f1 and top_bar_title_0 is 0x7f1409f6, five apart. That gap holds only
     * while both lists keep five entries and no other name sorts between them.
     */
    public static final int onboarding_tutorial_top_bar_title_0=0x7f1409f6;
    public static final int onboarding_tutorial_top_bar_title_1=0x7f1409f7;
    public static final int onboarding_tutorial_top_bar_title_2=0x7f1409f8;
    public static final int onboarding_tutorial_top_bar_title_3=0x7f1409f9;
    public static final int onboarding_tutorial_top_bar_title_4=0x7f1409fa;
    public static final int open_video=0x7f1409fb;
    public static final int open_video_in_youtube=0x7f1409fc;
    /**
     * The openwrap_skip_dialog_ entries go from 0x9fd to 0xa00, crossing from 0x9ff to 0xa00
     * inside the entry field. They are ordered close_btn, message, resume_btn, title.
     */
    public static final int openwrap_skip_dialog_close_btn=0x7f1409fd;
    public static final int openwrap_skip_dialog_message=0x7f1409fe;
    public static final int openwrap_skip_dialog_resume_btn=0x7f1409ff;
    public static final int openwrap_skip_dialog_title=0x7f140a00;
    public static final int orientation_landscape=0x7f140a01;
    public static final int orientation_portrait=0x7f140a02;
    public static final int our_values=0x7f140a03;
    /**
     * Like mouse_and_cats, the base pandaparrot name comes directly before id_0, which is
     * 0x7f140a05.
     */
    public static final int pandaparrot=0x7f140a04;
    public static final int pandaparrot_id_0=0x7f140a05;
    public static final int pandaparrot_id_1=0x7f140a06;
    /**
     * id_10 through id_19 follow id_1, and id_2 comes only after them, at 0x7f140a11.
     * pandaparrot_id_0 + 2 gives 0x7f140a07, which is id_10, not id_2.
     */
    public static final int pandaparrot_id_10=0x7f140a07;
    public static final int pandaparrot_id_11=0x7f140a08;
    public static final int pandaparrot_id_12=0x7f140a09;
    public static final int pandaparrot_id_13=0x7f140a0a;
    public static final int pandaparrot_id_14=0x7f140a0b;
    public static final int pandaparrot_id_15=0x7f140a0c;
    public static final int pandaparrot_id_16=0x7f140a0d;
    public static final int pandaparrot_id_17=0x7f140a0e;
    public static final int pandaparrot_id_18=0x7f140a0f;
    public static final int pandaparrot_id_19=0x7f140a10;
    public static final int pandaparrot_id_2=0x7f140a11;
    /**
     * Ids 20 to 28 take 0xa12 to 0xa1a, right after id_2. That pushes id_3 to 0xa1b and id_9 to
     * 0xa21, twenty-eight past id_0.
     */
    public static final int pandaparrot_id_20=0x7f140a12;
    public static final int pandaparrot_id_21=0x7f140a13;
    public static final int pandaparrot_id_22=0x7f140a14;
    public static final int pandaparrot_id_23=0x7f140a15;
    public static final int pandaparrot_id_24=0x7f140a16;
    public static final int pandaparrot_id_25=0x7f140a17;
    public static final int pandaparrot_id_26=0x7f140a18;
    public static final int pandaparrot_id_27=0x7f140a19;
    public static final int pandaparrot_id_28=0x7f140a1a;
    public static final int pandaparrot_id_3=0x7f140a1b;
    public static final int pandaparrot_id_4=0x7f140a1c;
    public static final int pandaparrot_id_5=0x7f140a1d;
    public static final int pandaparrot_id_6=0x7f140a1e;
    public static final int pandaparrot_id_7=0x7f140a1f;
    public static final int pandaparrot_id_8=0x7f140a20;
    public static final int pandaparrot_id_9=0x7f140a21;
    public static final int password_toggle_content_description=0x7f140a22;
    public static final int path_password_eye=0x7f140a23;
    public static final int path_password_eye_mask_strike_through=0x7f140a24;
    public static final int path_password_eye_mask_visible=0x7f140a25;
    public static final int path_password_strike_through=0x7f140a26;
    public static final int peanut_labs_surveys_title=0x7f140a27;
    public static final int pending_contacts_block_contact_alert_text=0x7f140a28;
    public static final int permission_camera_avatar_not_set_description=0x7f140a29;
    public static final int permission_camera_avatar_not_set_title=0x7f140a2a;
    public static final int permission_camera_description=0x7f140a2b;
    public static final int permission_camera_title=0x7f140a2c;
    public static final int permission_contacts_description=0x7f140a2d;
    public static final int permission_contacts_title=0x7f140a2e;
    public static final int permission_gallery_description=0x7f140a2f;
    public static final int permission_gallery_title=0x7f140a30;
    /**
     * permission_notifications_ entries occupy 0xa31 to 0xa35 in the order date,
     * denied_description, denied_title, description, notification. The bare description comes
     * after the denied_ pair because 'd','e','n' sorts before 'd','e','s'.
     */
    public static final int permission_notifications_date=0x7f140a31;
    public static final int permission_notifications_denied_description=0x7f140a32;
    public static final int permission_notifications_denied_title=0x7f140a33;
    public static final int permission_notifications_description=0x7f140a34;
    public static final int permission_notifications_notification=0x7f140a35;

    // from R$string.5.java


    public static final int shop_footer_btn_visit_shop_website = 2132020154;
    /**
     * Decimal literals give the same int as the hex form above. 2132020146 - 2132017152 = 2994,
     * which is 0xbb2, so this is 0x7f140bb2. Declaration order has no effect on values here,
     * because each constant's value comes only from its literal.
     */
    public static final int sharing = 2132020146;
    public static final int shop_description_1 = 2132020147;
    public static final int shop_description_2 = 2132020148;
    public static final int shop_description_3 = 2132020149;
    public static final int shop_details_btn_shop_now = 2132020150;
    /**
     * shop_title_1 to 3 are written here but hold 2132020165 to 2132020167. They follow
     * shop_search_no_results (2132020164) in value because 's','e' sorts before 't','i'.
     */
    public static final int shop_title_1 = 2132020165;
    public static final int shop_title_2 = 2132020166;
    public static final int shop_title_3 = 2132020167;
    /**
     * shop_details_dlg_title (2132020151) sits after shop_details_btn_shop_now (2132020150)
     * because 'b' < 'd'. shop_footer_btn_visit_shop_website (2132020154) belongs after
     * shop_footer_btn_support (2132020153).
     */
    public static final int shop_details_dlg_title = 2132020151;
    public static final int shop_footer_btn_shop_history = 2132020152;
    public static final int shop_footer_btn_shop_support = 2132020153;
    public static final int shop_footer_title = 2132020155;
    public static final int shop_item_btn_shop = 2132020156;
    public static final int shop_item_label_premium = 2132020157;
    public static final int shop_item_txt_max_cashback = 2132020158;
    public static final int shop_logo_label = 2132020159;
    public static final int shop_menu_item_shop_in_country = 2132020160;
    public static final int shop_menu_item_shopping_history = 2132020161;
    public static final int shop_menu_item_support = 2132020162;
    public static final int shop_search_hint = 2132020163;
    public static final int shop_search_no_results = 2132020164;
    public static final int side_sheet_accessibility_pane_title = 2132020168;
    public static final int side_sheet_behavior = 2132020169;
    /**
     * skip is written here but holds 2132020174, that is 0x7f140bce, after sign_in (170) through
     * silent_messages_notification_channel_name (173). The order is "si" < "sk".
     */
    public static final int skip = 2132020174;
    public static final int sign_in = 2132020170;
    public static final int sign_out = 2132020171;
    public static final int sign_up = 2132020172;
    public static final int silent_messages_notification_channel_name = 2132020173;
    public static final int skip_video_no_reward_desc = 2132020179;
    /**
     * The skip_rewarded_dialog_ names are written in descending value, 178 down to 175. Their
     * values still follow letter order: close_button, keep_watching, sub_title, title.
     */
    public static final int skip_rewarded_dialog_title = 2132020178;
    public static final int skip_rewarded_dialog_sub_title = 2132020177;
    public static final int skip_rewarded_dialog_keep_watching = 2132020176;
    public static final int skip_rewarded_dialog_close_button = 2132020175;
    public static final int skip_video_now = 2132020180;
    /**
     * smart_slide titles are written before the descriptions but hold 2132020184 to 186, so
     * title_N equals description_N + 3; for example, description_1 is 181 and title_1 is 184.
     */
    public static final int smart_slide_title_1 = 2132020184;
    public static final int smart_slide_title_2 = 2132020185;
    public static final int smart_slide_title_3 = 2132020186;
    public static final int smart_slide_description_1 = 2132020181;
    public static final int smart_slide_description_2 = 2132020182;
    public static final int smart_slide_description_3 = 2132020183;
    /**
     * With six entries per list, smart_web_tutorial_title_N equals description_N + 6. For example,
     * description_1 is 2132020187 and title_1 is 2132020193.
     */
    public static final int smart_web_tutorial_description_1 = 2132020187;
    public static final int smart_web_tutorial_description_2 = 2132020188;
    public static final int smart_web_tutorial_description_3 = 2132020189;
    public static final int smart_web_tutorial_description_4 = 2132020190;
    public static final int smart_web_tutorial_description_5 = 2132020191;
    public static final int smart_web_tutorial_description_6 = 2132020192;
    public static final int smart_web_tutorial_title_1 = 2132020193;
    public static final int smart_web_tutorial_title_2 = 2132020194;
    public static final int smart_web_tutorial_title_3 = 2132020195;
    public static final int smart_web_tutorial_title_4 = 2132020196;
    public static final int smart_web_tutorial_title_5 = 2132020197;
    public static final int smart_web_tutorial_title_6 = 2132020198;
    public static final int sponsored = 2132020199;
    public static final int status_bar_notification_info_overflow = 2132020200;
    public static final int stickers_unknown_1 = 2132020201;
    public static final int stickers_unknown_2 = 2132020202;
    public static final int stop = 2132020203;
    public static final int storage_camera_microphone_permission = 2132020204;
    public static final int storage_camera_microphone_permission_settings = 2132020205;
    public static final int storage_camera_permission = 2132020206;
    public static final int storage_camera_permission_settings = 2132020207;
    public static final int storage_microphone_permission = 2132020208;
    public static final int storage_microphone_permission_settings = 2132020209;
    /**
     * storage_permission (210) precedes storage_permission_for_upload_download_files (211), its
     * _settings (212) and storage_permission_settings (213).
     * storage_permissions_for_fyber_rewarded_videos (214) comes after them because '_' sorts below
     * 's'.
     */
    public static final int storage_permission = 2132020210;
    public static final int storage_permission_for_upload_download_files = 2132020211;
    public static final int storage_permission_for_upload_download_files_settings = 2132020212;
    public static final int storage_permission_settings = 2132020213;
    public static final int storage_permissions_for_fyber_rewarded_videos = 2132020214;
    public static final int storage_write_backup_codes_permission = 2132020215;
    public static final int summary_collapsed_preference_list = 2132020216;
    /**
     * After "super_tournaments_1", '0' (0x30) sorts below '_' (0x5F). So the 10_hours pair (217,
     * 218) precedes the 1_hour pair (219, 220), and 5_hours (221, 222) follows. Each pair is
     * description then title.
     */
    public static final int super_tournaments_10_hours_push_description = 2132020217;
    public static final int super_tournaments_10_hours_push_title = 2132020218;
    public static final int super_tournaments_1_hour_push_description = 2132020219;
    public static final int super_tournaments_1_hour_push_title = 2132020220;
    public static final int super_tournaments_5_hours_push_description = 2132020221;
    public static final int super_tournaments_5_hours_push_title = 2132020222;
    public static final int super_tournaments_detailed_description = 2132020223;
    public static final int super_tournaments_list_description = 2132020224;
    public static final int super_tournaments_push_description = 2132020225;
    public static final int super_tournaments_push_title = 2132020226;
    public static final int super_tournaments_status_joined = 2132020227;
    public static final int super_tournaments_status_not_joined = 2132020228;
    public static final int super_tournaments_title = 2132020229;
    /**
     * tab_icon_do_good (230), earnings (231) and play_games (232) come before the six text_ names
     * (233 to 238) because 'd' < 'e' < 'p' < 't'.
     */
    public static final int tab_icon_do_good = 2132020230;
    public static final int tab_icon_earnings = 2132020231;
    public static final int tab_icon_play_games = 2132020232;
    public static final int tab_icon_text_chats = 2132020233;
    public static final int tab_icon_text_contacts = 2132020234;
    public static final int tab_icon_text_leaderboards = 2132020235;
    public static final int tab_icon_text_menu = 2132020236;
    public static final int tab_icon_text_news = 2132020237;
    public static final int tab_icon_text_shop = 2132020238;
    /**
     * talk_title_1 to 3 are written first but hold 2132020242 to 244, three above
     * talk_description_1 to 3 at 239 to 241.
     */
    public static final int talk_title_1 = 2132020242;
    public static final int talk_title_2 = 2132020243;
    public static final int talk_title_3 = 2132020244;
    public static final int talk_description_1 = 2132020239;
    public static final int talk_description_2 = 2132020240;
    public static final int talk_description_3 = 2132020241;
    public static final int tap_research_surveys_subtitle = 2132020245;
    public static final int tap_research_surveys_title = 2132020246;
    public static final int tell_a_friend_contact_selection_err_none_selected = 2132020247;
    public static final int tell_a_friend_contact_selection_screen_title = 2132020248;
    public static final int tell_a_friend_contact_selection_select_all = 2132020249;
    public static final int tell_a_friend_contact_selection_unselect_all = 2132020250;
    public static final int tell_a_friend_no_contacts = 2132020251;
    public static final int tell_a_friend_no_email_contacts = 2132020252;
    public static final int tell_a_friend_no_phone_number_contacts = 2132020253;
    /**
     * terms_and_conditions (254) leads its group by the prefix rule. terms_and_conditions_title
     * (260) is written before _text (259), but 'e' < 'i' puts text first in value.
     */
    public static final int terms_and_conditions = 2132020254;
    public static final int terms_and_conditions_accept_btn = 2132020255;
    public static final int terms_and_conditions_agree = 2132020256;
    public static final int terms_and_conditions_dialog_text = 2132020257;
    public static final int terms_and_conditions_dialog_title = 2132020258;
    public static final int terms_and_conditions_title = 2132020260;
    public static final int terms_and_conditions_text = 2132020259;
    public static final int terms_and_conditions_view_btn = 2132020261;
    public static final int test = 2132020262;
    public static final int test_tool_kit_id = 2132020263;
    /**
     * text_copied_to_clipboard (264) precedes textview_no_blocked_contacts (265) because '_' sorts
     * below 'v'.
     */
    public static final int text_copied_to_clipboard = 2132020264;
    public static final int textview_no_blocked_contacts = 2132020265;
    public static final int thank_you_ad_call = 2132020266;
    public static final int thank_you_send_call_feedback = 2132020267;
    public static final int time_value_am = 2132020268;
    public static final int time_value_pm = 2132020269;
    /**
     * today is written between time values and titles but holds 2132020284, that is 0x7f140c3c. It
     * follows toast_marked_as_spam (283) and precedes tomorrow (285), because the names are
     * ordered "ti" < "toa" < "tod" < "tom".
     */
    public static final int today = 2132020284;
    public static final int title_activity_call = 2132020270;
    public static final int tomorrow = 2132020285;
    public static final int title_activity_dialpad = 2132020271;
    public static final int title_activity_gallery_buckets = 2132020272;
    public static final int title_activity_gallery_files_no_selection = 2132020273;
    public static final int title_activity_gallery_files_no_selection_in_single_mode = 2132020274;
    public static final int title_activity_gallery_photos_no_selection = 2132020275;
    public static final int title_activity_gallery_videos_no_selection = 2132020276;
    public static final int title_activity_main = 2132020277;
    public static final int title_activity_new_message = 2132020278;
    public static final int title_activity_rewards_center = 2132020279;
    public static final int title_activity_roster = 2132020280;
    public static final int title_activity_settings = 2132020281;
    public static final int toast_chat_send_location_in_progress = 2132020282;
    public static final int toast_marked_as_spam = 2132020283;
    /**
     * The top_bar_ names (286 to 289) precede the topbar_ names (290 to 292) because '_' (0x5F)
     * sorts below 'b' (0x62).
     */
    public static final int top_bar_active_call_bar_text = 2132020286;
    public static final int top_bar_connected_bar_text = 2132020287;
    public static final int top_bar_connecting_bar_text = 2132020288;
    public static final int top_bar_reconnecting_bar_text = 2132020289;
    public static final int topbar_edit_message_title = 2132020290;
    public static final int topbar_title_settings_auto_download = 2132020291;
    public static final int topbar_update_button_title = 2132020292;
    /**
     * Declarations from here on interleave tutorial, tournament and twofa names, but the values
     * group them. tournament_ takes 293 to 311, tournaments_ 312 to 381, tutorial1 to 4 take 382
     * to 400, and twofa_ takes 401 to 470. Sort a name into its group before reading neighbours as
     * related.
     */
    public static final int tutorial2_central_text2 = 2132020389;
    public static final int tournament_history_item_tap = 2132020300;
    /**
     * The add_ticket names are written in descending value: title 295, positive_button 294,
     * description 293. The last of these, 2132020293, is 0x7f140c45.
     */
    public static final int tournament_add_ticket_title = 2132020295;
    public static final int tournament_add_ticket_positive_button = 2132020294;
    public static final int tournament_add_ticket_description = 2132020293;
    /**
     * The ended_ names are written out of order. Their values are days 296, hours 297, minutes 298
     * and months 299, with "mi" sorting before "mo".
     */
    public static final int tournament_ended_minutes = 2132020298;
    public static final int tournament_ended_months = 2132020299;
    public static final int tournament_ended_hours = 2132020297;
    public static final int tournament_ended_days = 2132020296;
    public static final int tournament_participant_others_placeholder = 2132020303;
    public static final int tournament_left_minutes = 2132020302;
    public static final int tournament_left_hours = 2132020301;
    public static final int tutorial2_central_text3 = 2132020390;
    public static final int tournament_tickets_positive_button = 2132020305;
    public static final int tournament_tickets_negative_button = 2132020304;
    public static final int tutorial2_swipe_text = 2132020391;
    public static final int tournament_unavailable_title = 2132020308;
    public static final int tutorial2_central_text1 = 2132020388;
    public static final int tournament_unavailable_ok = 2132020307;
    public static final int tutorial2_title = 2132020392;
    public static final int tournament_unavailable_description = 2132020306;
    /**
     * The watch_video_limit_ names are written in descending value, 311 down to 309. In value,
     * button comes before description and then title.
     */
    public static final int tournament_watch_video_limit_title = 2132020311;
    public static final int tournament_watch_video_limit_description = 2132020310;
    public static final int tournament_watch_video_limit_button = 2132020309;
    public static final int tutorial3_central_text1 = 2132020393;
    /**
     * tournaments_wowcoins_earned (380) and tournaments_your (381) close the plural tournaments_
     * group. That group starts at tournaments_active (312), just after the singular tournament_
     * names end at 311.
     */
    public static final int tournaments_wowcoins_earned = 2132020380;
    public static final int tutorial3_central_text2 = 2132020394;
    public static final int tournaments_your = 2132020381;
    public static final int tutorial3_swipe_text = 2132020395;
    public static final int tournaments_active = 2132020312;
    /**
     * tutorial4_btn1_text2 (397) is written before text1 (396). In value, btn1 texts come before
     * btn2 texts (398, 399), then tutorial4_title at 400.
     */
    public static final int tutorial4_btn1_text2 = 2132020397;
    public static final int tournaments_activity_title = 2132020313;
    public static final int tutorial4_btn1_text1 = 2132020396;
    public static final int tournaments_banned_title = 2132020315;
    public static final int tutorial4_btn2_text1 = 2132020398;
    public static final int tournaments_banned_description = 2132020314;
    public static final int tutorial4_btn2_text2 = 2132020399;
    public static final int tournaments_earn_info = 2132020316;
    public static final int tutorial4_title = 2132020400;
    public static final int tournaments_earn_info_calculating = 2132020317;
    public static final int twofa_action_authorize = 2132020401;
    public static final int tournaments_earn_info_ended = 2132020318;
    public static final int twofa_action_change_pwd = 2132020402;
    public static final int tournaments_earnings_only = 2132020319;
    public static final int twofa_action_generate_backup_codes = 2132020403;
    /**
     * tournaments_ended (320) is written between ended_rank (321) and ended_simple (322). By the
     * prefix rule it still has the lowest value of the three.
     */
    public static final int tournaments_ended_rank = 2132020321;
    public static final int twofa_action_unauthorize = 2132020404;
    public static final int tournaments_ended = 2132020320;
    public static final int twofa_action_use_backup_code = 2132020405;
    public static final int tournaments_ended_simple = 2132020322;
    public static final int twofa_action_view_backup_codes = 2132020406;
    public static final int tournaments_go_back = 2132020323;
    public static final int twofa_available_codes = 2132020407;
    /**
     * tournaments_help answers 1 to 8 hold 324 to 331 and questions 1 to 8 hold 332 to 339, so
     * question_N equals answer_N + 8. For example, answer_3 is 326 and question_3 is 334.
     */
    public static final int tournaments_help_answer_1 = 2132020324;
    public static final int twofa_backup_codes = 2132020408;
    public static final int tournaments_help_answer_2 = 2132020325;
    public static final int twofa_backup_codes_desc = 2132020409;
    public static final int tournaments_help_answer_3 = 2132020326;
    public static final int twofa_confirm_save_backups_dialog_desc = 2132020410;
    public static final int tournaments_help_answer_4 = 2132020327;
    public static final int twofa_confirm_save_backups_dialog_title = 2132020411;
    public static final int tournaments_help_answer_5 = 2132020328;
    public static final int twofa_confirm_save_backups_save_now_action = 2132020412;
    public static final int tournaments_help_answer_6 = 2132020329;
    public static final int twofa_confirm_save_backups_saved_action = 2132020413;
    public static final int tournaments_help_answer_7 = 2132020330;
    public static final int twofa_dialog_auth_req_location_data = 2132020414;
    public static final int tournaments_help_answer_8 = 2132020331;
    public static final int twofa_dialog_cashout_declined_desc = 2132020415;
    public static final int tournaments_help_question_1 = 2132020332;
    public static final int twofa_dialog_cashout_declined_title = 2132020416;
    public static final int tournaments_help_question_2 = 2132020333;
    public static final int twofa_dialog_declined_desc_p2 = 2132020417;
    public static final int tournaments_help_question_3 = 2132020334;
    public static final int twofa_dialog_inform_desc = 2132020418;
    public static final int tournaments_help_question_4 = 2132020335;
    public static final int twofa_dialog_inform_title = 2132020419;
    public static final int tournaments_help_question_5 = 2132020336;
    public static final int twofa_dialog_login_declined_desc = 2132020420;
    public static final int tournaments_help_question_6 = 2132020337;
    public static final int twofa_dialog_login_declined_title = 2132020421;
    public static final int tournaments_help_question_7 = 2132020338;
    /**
     * twofa_dialog_sech_expired_desc2 (422) precedes sesh_expired_desc (423) because 'c' < 's' at
     * the third letter. Both names are used as they stand.
     */
    public static final int twofa_dialog_sech_expired_desc2 = 2132020422;
    /**
     * tournaments_help_title (340) is written before question_8 (339). In value it comes after all
     * questions because 'q' < 't'.
     */
    public static final int tournaments_help_title = 2132020340;
    public static final int twofa_dialog_sesh_expired_desc = 2132020423;
    public static final int tournaments_help_question_8 = 2132020339;
    public static final int twofa_dialog_sesh_expired_title = 2132020424;
    /**
     * info_body (341), content_1 to 3 (342 to 344), info_title (345), title_1 to 3 (346 to 348)
     * and window_title (349) follow letter order. The bare info_title precedes its numbered forms
     * by the prefix rule.
     */
    public static final int tournaments_info_body = 2132020341;
    public static final int twofa_login_w_bypass_desc = 2132020425;
    public static final int tournaments_info_content_1 = 2132020342;
    public static final int twofa_login_w_bypass_title = 2132020426;
    public static final int tournaments_info_content_2 = 2132020343;
    public static final int twofa_login_w_code_need_help = 2132020427;
    public static final int tournaments_info_content_3 = 2132020344;
    public static final int twofa_login_w_code_or = 2132020428;
    public static final int tournaments_info_title = 2132020345;
    public static final int twofa_login_w_code_request_an_sms = 2132020429;
    public static final int tournaments_info_title_1 = 2132020346;
    public static final int twofa_login_w_code_submit = 2132020430;
    public static final int tournaments_info_title_2 = 2132020347;
    public static final int twofa_login_w_code_use_bypass = 2132020431;
    public static final int tournaments_info_title_3 = 2132020348;
    public static final int twofa_login_w_code_use_sms = 2132020432;
    public static final int tournaments_info_window_title = 2132020349;
    public static final int twofa_login_w_sms_description = 2132020433;
    public static final int tournaments_join = 2132020350;
    public static final int twofa_login_w_sms_title = 2132020434;
    public static final int tournaments_join_tournament = 2132020351;
    public static final int twofa_new_backup_codes_dialog_desc = 2132020435;
    public static final int tournaments_loading_text = 2132020352;
    public static final int twofa_new_backup_codes_dialog_title = 2132020436;
    public static final int tournaments_more_games = 2132020353;
    public static final int twofa_new_backup_codes_dialog_yes = 2132020437;
    public static final int tournaments_notification_channel_name = 2132020354;
    public static final int twofa_notification_approve = 2132020438;
    public static final int tournaments_play_again = 2132020355;
    /**
     * for_cashoud_title (439) precedes for_cashout_desc (440) because 'd' < 't', even though the
     * two names differ by only one letter. Both are used as they stand.
     */
    public static final int twofa_notification_auth_req_for_cashoud_title = 2132020439;
    public static final int tournaments_play_another = 2132020356;
    public static final int twofa_notification_auth_req_for_cashout_desc = 2132020440;
    public static final int tournaments_play_more = 2132020357;
    public static final int twofa_notification_auth_req_for_login_desc = 2132020441;
    public static final int tournaments_play_more_info = 2132020358;
    public static final int twofa_notification_auth_req_for_login_title = 2132020442;
    public static final int tournaments_players_num = 2132020359;
    public static final int twofa_notification_deny = 2132020443;
    public static final int tournaments_share = 2132020360;
    public static final int twofa_option_bypass = 2132020444;
    public static final int tournaments_share_body = 2132020361;
    public static final int twofa_option_otp = 2132020445;
    public static final int tournaments_share_dialog_description = 2132020362;
    public static final int twofa_otp_of_bypass_note = 2132020446;
    public static final int tournaments_share_dialog_title = 2132020363;
    public static final int twofa_otp_or_bypass_description = 2132020447;
    public static final int tournaments_share_invite_btn = 2132020364;
    public static final int twofa_otp_or_bypass_need_help = 2132020448;
    public static final int tournaments_share_title = 2132020365;
    public static final int twofa_otp_or_bypass_title = 2132020449;
    public static final int tournaments_share_wowapp_btn = 2132020366;
    /**
     * The 400_ names (450, 451) precede error_body (452) because the digit '4' (0x34) sorts below
     * any lowercase letter.
     */
    public static final int twofa_otp_status_400_error_body = 2132020450;
    public static final int tournaments_stat_coins = 2132020367;
    public static final int twofa_otp_status_400_error_body_alternate = 2132020451;
    public static final int tournaments_stat_tickets = 2132020368;
    public static final int twofa_otp_status_error_body = 2132020452;
    public static final int tournaments_stat_tournaments = 2132020369;
    public static final int twofa_otp_status_error_body_alternate = 2132020453;
    public static final int tournaments_tab_history = 2132020370;
    public static final int twofa_otp_status_error_title = 2132020454;
    public static final int tournaments_tab_playable = 2132020371;
    public static final int twofa_otp_status_temp_unavailable_body = 2132020455;
    public static final int tournaments_tickets_description = 2132020372;
    public static final int twofa_otp_status_temp_unavailable_body_alternate = 2132020456;
    /**
     * tournaments_tickets_title (374) is written before tickets_finished (373). In value the order
     * is description 372, finished 373, title 374.
     */
    public static final int tournaments_tickets_title = 2132020374;
    public static final int twofa_otp_status_temp_unavailable_title = 2132020457;
    public static final int tournaments_tickets_finished = 2132020373;
    public static final int twofa_save_backup_code_action = 2132020458;
    public static final int tournaments_tournament_ended = 2132020375;
    public static final int twofa_save_backups_desc = 2132020459;
    public static final int tournaments_tournament_full = 2132020376;
    public static final int twofa_save_backups_notes = 2132020460;
    public static final int tournaments_tutorial_subtitle = 2132020377;
    public static final int twofa_save_backups_save_completed = 2132020461;
    public static final int tournaments_tutorial_subtitle_no_timer = 2132020378;
    public static final int twofa_save_backups_title = 2132020462;
    public static final int tournaments_tutorial_title = 2132020379;
    public static final int twofa_settings_text = 2132020463;
    public static final int tutorial1_central_text1 = 2132020382;
    public static final int twofa_settings_trused_devices_desc = 2132020464;
    public static final int tutorial1_central_text2 = 2132020383;
    public static final int twofa_settings_trusted_devices_title = 2132020465;
    public static final int tutorial1_central_text3 = 2132020384;
    public static final int twofa_used_codes = 2132020466;
    public static final int tutorial1_skip_text = 2132020385;
    public static final int twofa_verif_code_invalid = 2132020467;
    public static final int tutorial1_swipe_text = 2132020386;
    public static final int twofa_waiting_for_auth_change_pwd = 2132020468;
    public static final int tutorial1_title = 2132020387;
    public static final int twofa_waiting_for_auth_description = 2132020469;
    /**
     * twofa_waiting_for_auth_title, 2132020470, that is 0x7f140cf6, is the highest twofa_ value.
     * txt_Exit follows at 471.
     */
    public static final int twofa_waiting_for_auth_title = 2132020470;
    public static final int ubi_description_3 = 2132020475;
    /**
     * txt_Exit (471) and txt_Home (472) sit between the twofa_ and ubi_ groups because "tx" sorts
     * after "tw" and 't' < 'u'. The uppercase letters inside them decide only their order relative
     * to each other.
     */
    public static final int txt_Exit = 2132020471;
    public static final int ubi_description_2 = 2132020474;
    public static final int txt_Home = 2132020472;
    /**
     * The ubi_description_ names are written descending, 3 to 1, but hold 473 to 475. The titles
     * follow at 476 to 478, so title_N equals description_N + 3.
     */
    public static final int ubi_description_1 = 2132020473;
    public static final int ubi_title_1 = 2132020476;
    public static final int ubi_title_2 = 2132020477;
    public static final int ubi_title_3 = 2132020478;
    public static final int unknown = 2132020479;
    public static final int updating = 2132020480;
    /**
     * upgrade_msg_call_text (481) precedes upgrade_msg_text (482) and upgrade_msg_title (483)
     * because 'c' < 't', then "te" < "ti".
     */
    public static final int upgrade_msg_call_text = 2132020481;
    public static final int upgrade_msg_text = 2132020482;
    public static final int upgrade_msg_title = 2132020483;
    public static final int usage_access_headsup_notification_content = 2132020484;
    public static final int usage_access_headsup_notification_title = 2132020485;
    public static final int user_data_consent_text = 2132020486;
    /**
     * v7_preference_off (487) precedes v7_preference_on (488) because 'f' < 'n' at the position
     * where "off" and "on" differ.
     */
    public static final int v7_preference_off = 2132020487;
    public static final int v7_preference_on = 2132020488;
    public static final int video_call_action = 2132020489;
    public static final int video_trim_duration = 2132020490;
    public static final int video_trim_edited_video_title = 2132020491;
    public static final int video_trim_file_error = 2132020492;
    public static final int video_trim_loading_video = 2132020493;
    public static final int video_trim_original_video_title = 2132020494;
    public static final int video_trim_screen_title = 2132020495;
    public static final int video_trim_screen_title_default = 2132020496;
    public static final int video_trim_trimming_dialog_title = 2132020497;
    public static final int video_trim_trimming_error = 2132020498;
    /**
     * videos_hint_ names are written descending, 3 to 1, while their values ascend from hint_1
     * (499) to hint_3 (501).
     */
    public static final int videos_hint_3 = 2132020501;
    public static final int videos_hint_2 = 2132020500;
    public static final int videos_hint_1 = 2132020499;
    public static final int view_feathers_activity_note = 2132020502;
    public static final int view_feathers_activity_title = 2132020503;
    public static final int view_profile_action = 2132020504;
    public static final int voice_message_notification = 2132020505;
    public static final int voice_message_sounds_muted_warning = 2132020506;
    /**
     * yt_skip_video_count_down is written among the voice_message names but holds 2132020518, that
     * is 0x7f140d26, the highest value here. It comes after yt_skip_video (517) by the prefix
     * rule.
     */
    public static final int yt_skip_video_count_down = 2132020518;
    public static final int voice_message_start_rec_tooltip_text = 2132020507;
    public static final int weekly_progress = 2132020508;
    public static final int winner_ad = 2132020509;
    public static final int yt_skip_video = 2132020517;
    /**
     * wow_app_message (510) precedes wowapp_account_android_settings_call (511) because '_' sorts
     * below 'a'. wowcoin_conversion_text (512) follows because 'a' < 'c'.
     */
    public static final int wow_app_message = 2132020510;
    public static final int wowapp_account_android_settings_call = 2132020511;
    public static final int wowcoin_conversion_text = 2132020512;
    /**
     * yes (513), yes_agree (514) and yesterday (515) show the prefix rule and then '_' sorting
     * below 't'. yt_auto_skip (516) follows because 'e' < 't' at the second letter.
     */
    public static final int yes = 2132020513;
    public static final int yt_auto_skip = 2132020516;
    public static final int yesterday = 2132020515;
    public static final int yes_agree = 2132020514;

    /**
     * The only constructor is private and takes no arguments, so code outside this class cannot
     * create an instance. Together with the final modifier on the class, this leaves the static
     * constants as its only members to use.
     */
    private R$string() {
    }
}
