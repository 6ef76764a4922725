package com.velvevel.talk;

/**
 * Integer handles for the app's string resources. Pass one of these to Resources.getString or
 * Context.getString to get the text for the current locale. The names run in strict character
 * order and the values rise by exactly one per name. Adding or removing a single string therefore
 * shifts the value of every name after it. Never store these numbers in preferences, databases or
 * messages, and never write the literal values anywhere else. Refer to them only by name.
 */
public final class R$string {
    /**
     * A value packs three fields. The top byte is the package, the next byte is the resource type,
     * and the low half is the entry index. For 0x7f1308d3 these are package 0x7f, type 0x13 and
     * entry 0x08d3. Every name in this class shares the 0x7f13 prefix, so only the entry part
     * differs between strings.
     */
    public static final int messages_notification_channel_name=0x7f1308d3;
    public static final int microphone_permission=0x7f1308d4;
    public static final int microphone_permission_settings=0x7f1308d5;
    public static final int microphone_read_phone_state_permission=0x7f1308d6;
    public static final int microphone_read_phone_state_permission_settings=0x7f1308d7;
    public static final int minutes=0x7f1308d8;
    public static final int mission_statement_content=0x7f1308d9;
    public static final int mission_statement_title=0x7f1308da;
    public static final int more_info=0x7f1308db;
    /**
     * The family base name sorts before its numbered members, so mouse_and_cats is one below
     * mouse_and_cats_id_0. Code that takes the base and adds an index would be off by one.
     */
    public static final int mouse_and_cats=0x7f1308dc;
    public static final int mouse_and_cats_id_0=0x7f1308dd;
    public static final int mouse_and_cats_id_1=0x7f1308de;
    /**
     * Names are ordered as text, not as numbers, so id_10 falls between id_1 and id_2. As a
     * result, mouse_and_cats_id_0 + 2 is 0x7f1308df, which is id_10, not id_2. Pick a member by
     * name, or through an explicit array of these constants, rather than by adding to id_0.
     */
    public static final int mouse_and_cats_id_10=0x7f1308df;
    /**
     * id_2 through id_9 are consecutive only because id_10 is already placed earlier. Adding id_11
     * would take a slot right after id_10 and push every later value up by one.
     */
    public static final int mouse_and_cats_id_2=0x7f1308e0;
    public static final int mouse_and_cats_id_3=0x7f1308e1;
    public static final int mouse_and_cats_id_4=0x7f1308e2;
    public static final int mouse_and_cats_id_5=0x7f1308e3;
    public static final int mouse_and_cats_id_6=0x7f1308e4;
    public static final int mouse_and_cats_id_7=0x7f1308e5;
    public static final int mouse_and_cats_id_8=0x7f1308e6;
    public static final int mouse_and_cats_id_9=0x7f1308e7;
    public static final int msg_blocked_contact=0x7f1308e8;
    public static final int msg_contact_no_shared_datails=0x7f1308e9;
    public static final int msg_pending_contact=0x7f1308ea;
    /**
     * Entries with the mtrl_ prefix share one sequence with the app's own strings. Adding or
     * removing any of them moves the values of all app strings that sort after them.
     */
    public static final int mtrl_badge_numberless_content_description=0x7f1308eb;
    public static final int mtrl_checkbox_button_icon_path_checked=0x7f1308ec;
    public static final int mtrl_checkbox_button_icon_path_group_name=0x7f1308ed;
    public static final int mtrl_checkbox_button_icon_path_indeterminate=0x7f1308ee;
    public static final int mtrl_checkbox_button_icon_path_name=0x7f1308ef;
    public static final int mtrl_checkbox_button_path_checked=0x7f1308f0;
    public static final int mtrl_checkbox_button_path_group_name=0x7f1308f1;
    public static final int mtrl_checkbox_button_path_name=0x7f1308f2;
    public static final int mtrl_checkbox_button_path_unchecked=0x7f1308f3;
    public static final int mtrl_checkbox_state_description_checked=0x7f1308f4;
    public static final int mtrl_checkbox_state_description_indeterminate=0x7f1308f5;
    public static final int mtrl_checkbox_state_description_unchecked=0x7f1308f6;
    public static final int mtrl_chip_close_icon_content_description=0x7f1308f7;
    public static final int mtrl_exceed_max_badge_number_content_description=0x7f1308f8;
    public static final int mtrl_exceed_max_badge_number_suffix=0x7f1308f9;
    public static final int mtrl_picker_a11y_next_month=0x7f1308fa;
    public static final int mtrl_picker_a11y_prev_month=0x7f1308fb;
    public static final int mtrl_picker_announce_current_range_selection=0x7f1308fc;
    public static final int mtrl_picker_announce_current_selection=0x7f1308fd;
    public static final int mtrl_picker_announce_current_selection_none=0x7f1308fe;
    public static final int mtrl_picker_cancel=0x7f1308ff;
    public static final int mtrl_picker_confirm=0x7f130900;
    public static final int mtrl_picker_date_header_selected=0x7f130901;
    public static final int mtrl_picker_date_header_title=0x7f130902;
    public static final int mtrl_picker_date_header_unselected=0x7f130903;
    public static final int mtrl_picker_day_of_week_column_header=0x7f130904;
    public static final int mtrl_picker_end_date_description=0x7f130905;
    public static final int mtrl_picker_invalid_format=0x7f130906;
    public static final int mtrl_picker_invalid_format_example=0x7f130907;
    public static final int mtrl_picker_invalid_format_use=0x7f130908;
    public static final int mtrl_picker_invalid_range=0x7f130909;
    public static final int mtrl_picker_navigate_to_current_year_description=0x7f13090a;
    public static final int mtrl_picker_navigate_to_year_description=0x7f13090b;
    public static final int mtrl_picker_out_of_range=0x7f13090c;
    public static final int mtrl_picker_range_header_only_end_selected=0x7f13090d;
    public static final int mtrl_picker_range_header_only_start_selected=0x7f13090e;
    public static final int mtrl_picker_range_header_selected=0x7f13090f;
    public static final int mtrl_picker_range_header_title=0x7f130910;
    public static final int mtrl_picker_range_header_unselected=0x7f130911;
    public static final int mtrl_picker_save=0x7f130912;
    public static final int mtrl_picker_start_date_description=0x7f130913;
    public static final int mtrl_picker_text_input_date_hint=0x7f130914;
    public static final int mtrl_picker_text_input_date_range_end_hint=0x7f130915;
    public static final int mtrl_picker_text_input_date_range_start_hint=0x7f130916;
    public static final int mtrl_picker_text_input_day_abbr=0x7f130917;
    public static final int mtrl_picker_text_input_month_abbr=0x7f130918;
    public static final int mtrl_picker_text_input_year_abbr=0x7f130919;
    public static final int mtrl_picker_today_description=0x7f13091a;
    public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f13091b;
    public static final int mtrl_picker_toggle_to_day_selection=0x7f13091c;
    public static final int mtrl_picker_toggle_to_text_input_mode=0x7f13091d;
    public static final int mtrl_picker_toggle_to_year_selection=0x7f13091e;
    public static final int mtrl_switch_thumb_group_name=0x7f13091f;
    public static final int mtrl_switch_thumb_path_checked=0x7f130920;
    public static final int mtrl_switch_thumb_path_morphing=0x7f130921;
    public static final int mtrl_switch_thumb_path_name=0x7f130922;
    public static final int mtrl_switch_thumb_path_pressed=0x7f130923;
    public static final int mtrl_switch_thumb_path_unchecked=0x7f130924;
    public static final int mtrl_switch_track_decoration_path=0x7f130925;
    public static final int mtrl_switch_track_path=0x7f130926;
    public static final int mtrl_timepicker_cancel=0x7f130927;
    public static final int mtrl_timepicker_confirm=0x7f130928;
    public static final int multiple_delete_message=0x7f130929;
    public static final int my_wow_notifications_back_label=0x7f13092a;
    public static final int myprofile_could_not_load_avatar=0x7f13092b;
    public static final int myprofile_delete_phone_number_dialog_text=0x7f13092c;
    public static final int myprofile_delete_phone_number_new_dialog_text=0x7f13092d;
    public static final int mywoow_added_to_your_contacts=0x7f13092e;
    public static final int mywoow_not_available_message=0x7f13092f;
    public static final int mywoow_resend_contact_request=0x7f130930;
    public static final int mywoow_send_contact_request=0x7f130931;
    public static final int mywoow_toast_friend_request_sent=0x7f130932;
    public static final int native_ad_large_image_placeholder_text=0x7f130933;
    public static final int nav_app_bar_navigate_up_description=0x7f130934;
    public static final int nav_app_bar_open_drawer_description=0x7f130935;
    public static final int net_payout=0x7f130936;
    public static final int network_health_activity_full_health=0x7f130937;
    public static final int network_health_activity_invite=0x7f130938;
    public static final int network_health_activity_text=0x7f130939;
    public static final int network_health_activity_text_short=0x7f13093a;
    public static final int network_health_activity_title=0x7f13093b;
    public static final int network_health_contact=0x7f13093c;
    public static final int network_health_recommended=0x7f13093d;
    public static final int network_health_show_less=0x7f13093e;
    public static final int network_health_show_more=0x7f13093f;
    public static final int network_last_contacted=0x7f130940;
    public static final int network_list_header_extra=0x7f130941;
    public static final int network_list_header_title=0x7f130942;
    public static final int network_list_last_active=0x7f130943;
    public static final int network_notification_channel_name=0x7f130944;
    public static final int new_api_update_to_latest_version=0x7f130945;
    public static final int new_message_back_button_title=0x7f130946;
    public static final int new_message_search_left_to=0x7f130947;
    public static final int new_message_send_button_error_message_too_many_selected=0x7f130948;
    public static final int no=0x7f130949;
    public static final int no_contacts_found_label=0x7f13094a;
    public static final int no_offer_not_allowed_vpn=0x7f13094b;
    public static final int no_page_retry=0x7f13094c;
    public static final int no_thanks=0x7f13094d;
    public static final int no_video_retry=0x7f13094e;
    public static final int not_set=0x7f13094f;
    public static final int notification__contact=0x7f130950;
    public static final int notification__contacts=0x7f130951;
    public static final int notification__message_from=0x7f130952;
    public static final int notification__messages_from=0x7f130953;
    public static final int notification_accepted_invitation_description=0x7f130954;
    public static final int notification_add_contact=0x7f130955;
    public static final int notification_earnings_daily_title=0x7f130956;
    public static final int notification_earnings_how_to_earn_more=0x7f130957;
    public static final int notification_earnings_increase_earnings=0x7f130958;
    public static final int notification_earnings_message=0x7f130959;
    public static final int notification_earnings_missed_wow_coins=0x7f13095a;
    public static final int notification_earnings_monthly_title=0x7f13095b;
    public static final int notification_earnings_preview=0x7f13095c;
    public static final int notification_earnings_title=0x7f13095d;
    public static final int notification_earnings_title_total=0x7f13095e;
    public static final int notification_earnings_weekly_title=0x7f13095f;
    /**
     * Feather levels use two-digit suffixes, so level01 through level08 sort in numeric order.
     * Each level's message comes directly before its title, for example 0x7f130960 and 0x7f130961
     * for level01. A level09 would still sort correctly, but level1 or level10 written differently
     * would not.
     */
    public static final int notification_friend_feather_level01_message=0x7f130960;
    public static final int notification_friend_feather_level01_title=0x7f130961;
    public static final int notification_friend_feather_level02_message=0x7f130962;
    public static final int notification_friend_feather_level02_title=0x7f130963;
    public static final int notification_friend_feather_level03_message=0x7f130964;
    public static final int notification_friend_feather_level03_title=0x7f130965;
    public static final int notification_friend_feather_level04_message=0x7f130966;
    public static final int notification_friend_feather_level04_title=0x7f130967;
    public static final int notification_friend_feather_level05_message=0x7f130968;
    public static final int notification_friend_feather_level05_title=0x7f130969;
    public static final int notification_friend_feather_level06_message=0x7f13096a;
    public static final int notification_friend_feather_level06_title=0x7f13096b;
    public static final int notification_friend_feather_level07_message=0x7f13096c;
    public static final int notification_friend_feather_level07_title=0x7f13096d;
    public static final int notification_friend_feather_level08_message=0x7f13096e;
    public static final int notification_friend_feather_level08_title=0x7f13096f;
    public static final int notification_getting_notifications=0x7f130970;
    public static final int notification_info_system_message=0x7f130971;
    public static final int notification_network_message=0x7f130972;
    public static final int notification_network_preview=0x7f130973;
    public static final int notification_network_single_message=0x7f130974;
    public static final int notification_network_title=0x7f130975;
    public static final int notification_new_friend_event_message=0x7f130976;
    public static final int notification_new_friend_message=0x7f130977;
    public static final int notification_new_friends_event_message=0x7f130978;
    public static final int notification_new_friends_message=0x7f130979;
    public static final int notification_new_friends_view_new_contacts=0x7f13097a;
    public static final int notification_offerwall_earnings_title=0x7f13097b;
    public static final int notification_own_feather_congratulations_message=0x7f13097c;
    /**
     * own_feather_level01_message through level08_message hold eight consecutive values,
     * 0x7f13097d to 0x7f130984. The congratulations entry sits directly before them because "c"
     * sorts before "l". Arithmetic across this range holds only while no new name sorts inside it.
     */
    public static final int notification_own_feather_level01_message=0x7f13097d;
    public static final int notification_own_feather_level02_message=0x7f13097e;
    public static final int notification_own_feather_level03_message=0x7f13097f;
    public static final int notification_own_feather_level04_message=0x7f130980;
    public static final int notification_own_feather_level05_message=0x7f130981;
    public static final int notification_own_feather_level06_message=0x7f130982;
    public static final int notification_own_feather_level07_message=0x7f130983;
    public static final int notification_own_feather_level08_message=0x7f130984;
    public static final int notification_remove_notification=0x7f130985;
    public static final int notification_tap_to_load_more=0x7f130986;
    public static final int notifications_error_url_load_message=0x7f130987;
    public static final int notifications_error_url_load_title=0x7f130988;
    public static final int notifications_permission=0x7f130989;
    public static final int notifications_permission_settings=0x7f13098a;
    public static final int notifications_settings=0x7f13098b;
    public static final int notifications_settings_title=0x7f13098c;
    public static final int notifications_you_have_no_notifications=0x7f13098d;
    public static final int null_time=0x7f13098e;
    public static final int offer_wall_help_answer_1=0x7f13098f;
    public static final int offer_wall_help_answer_2=0x7f130990;
    public static final int offer_wall_help_answer_3=0x7f130991;
    /**
     * answer_3_1 sits between answer_3 and answer_4. That makes answer_4 equal to answer_1 + 4,
     * which is 0x7f130993, not answer_1 + 3. The answers therefore do not line up by offset with
     * questions 1 to 7, which are consecutive from 0x7f130997.
     */
    public static final int offer_wall_help_answer_3_1=0x7f130992;
    public static final int offer_wall_help_answer_4=0x7f130993;
    public static final int offer_wall_help_answer_5=0x7f130994;
    public static final int offer_wall_help_answer_6=0x7f130995;
    public static final int offer_wall_help_answer_7=0x7f130996;
    /**
     * The help questions come after all the answers, so question n and answer n are never a fixed
     * distance apart. Pair them by name.
     */
    public static final int offer_wall_help_question_1=0x7f130997;
    public static final int offer_wall_help_question_2=0x7f130998;
    public static final int offer_wall_help_question_3=0x7f130999;
    public static final int offer_wall_help_question_4=0x7f13099a;
    public static final int offer_wall_help_question_5=0x7f13099b;
    public static final int offer_wall_help_question_6=0x7f13099c;
    public static final int offer_wall_help_question_7=0x7f13099d;
    public static final int offer_wall_help_title=0x7f13099e;
    public static final int offerwall_ad_gate_title=0x7f13099f;
    public static final int offerwall_torvito_title=0x7f1309a0;
    public static final int offerwall_aye_t_offers_title=0x7f1309a1;
    public static final int offerwall_daily_offer=0x7f1309a2;
    public static final int offerwall_earnings_title=0x7f1309a3;
    public static final int offerwall_fyber_help_menu_item_title=0x7f1309a4;
    public static final int offerwall_fyber_offer_daily_offer_description=0x7f1309a5;
    public static final int offerwall_fyber_offer_lets_go=0x7f1309a6;
    public static final int offerwall_fyber_offer_no_thank_you=0x7f1309a7;
    public static final int offerwall_fyber_offer_start=0x7f1309a8;
    public static final int offerwall_fyber_offer_start_instant_earn=0x7f1309a9;
    public static final int offerwall_fyber_offer_title=0x7f1309aa;
    public static final int offerwall_fyber_offers_menu_item_title=0x7f1309ab;
    public static final int offerwall_fyber_offerwall_menu_header=0x7f1309ac;
    public static final int offerwall_fyber_offerwall_title=0x7f1309ad;
    public static final int offerwall_fyber_open_offer_failed=0x7f1309ae;
    public static final int offerwall_fyber_privacy_menu_item_title=0x7f1309af;
    public static final int offerwall_fyber_requirements=0x7f1309b0;
    public static final int offerwall_fyber_status_menu_item_title=0x7f1309b1;
    public static final int offerwall_fyber_task=0x7f1309b2;
    public static final int offerwall_fyber_title=0x7f1309b3;
    public static final int offerwall_iron_source_title=0x7f1309b4;
    public static final int offerwall_new=0x7f1309b5;
    public static final int offerwall_no_daily_offer_detailed_description=0x7f1309b6;
    public static final int offerwall_no_daily_offer_detailed_title=0x7f1309b7;
    public static final int offerwall_no_offers_detailed=0x7f1309b8;
    public static final int offerwall_not_available=0x7f1309b9;
    public static final int offerwall_offer_toro_title=0x7f1309ba;
    public static final int offerwall_offers_item_subtitle=0x7f1309bb;
    public static final int offerwall_offers_item_subtitle_completed=0x7f1309bc;
    public static final int offerwall_peanut_labs_title=0x7f1309bd;
    public static final int offerwall_personal_frag_title=0x7f1309be;
    public static final int offerwall_powered_by_title=0x7f1309bf;
    public static final int offerwall_reached_limit_day=0x7f1309c0;
    public static final int offerwall_section_offers=0x7f1309c1;
    public static final int offerwall_section_surveys=0x7f1309c2;
    public static final int offerwall_section_videos=0x7f1309c3;
    public static final int offerwall_see_all_offers_title=0x7f1309c4;
    public static final int offerwall_subtitle=0x7f1309c5;
    public static final int offerwall_subtitle_no_survey_available=0x7f1309c6;
    public static final int offerwall_subtitle_no_survey_available_country=0x7f1309c7;
    public static final int offerwall_tapjoy_title=0x7f1309c8;
    public static final int offerwall_vpn_dialog_close=0x7f1309c9;
    public static final int offerwall_vpn_dialog_msg=0x7f1309ca;
    public static final int offerwall_vpn_dialog_msg_ban=0x7f1309cb;
    public static final int offerwall_vpn_dialog_notify_support=0x7f1309cc;
    public static final int offerwall_vpn_dialog_notify_support_error=0x7f1309cd;
    public static final int offerwall_vpn_dialog_notify_support_success=0x7f1309ce;
    public static final int offerwall_vpn_dialog_title=0x7f1309cf;
    public static final int offerwall_vpn_dialog_url_action=0x7f1309d0;
    public static final int ok=0x7f1309d1;
    public static final int ok_caps=0x7f1309d2;
    public static final int onboarding_birthday_info=0x7f1309d3;
    public static final int onboarding_first_message_dialog_text=0x7f1309d4;
    public static final int onboarding_first_message_dialog_title=0x7f1309d5;
    public static final int onboarding_first_message_to_send=0x7f1309d6;
    public static final int onboarding_gender_error_message=0x7f1309d7;
    public static final int onboarding_gender_info=0x7f1309d8;
    public static final int onboarding_new_first_message_dialog_later=0x7f1309d9;
    public static final int onboarding_new_first_message_dialog_text=0x7f1309da;
    public static final int onboarding_new_first_message_dialog_title=0x7f1309db;
    public static final int onboarding_no_avatar_btn_set_photo=0x7f1309dc;
    public static final int onboarding_no_avatar_btn_skip=0x7f1309dd;
    public static final int onboarding_no_avatar_dlg_text=0x7f1309de;
    public static final int onboarding_no_avatar_dlg_title=0x7f1309df;
    public static final int onboarding_page_choose_avatar=0x7f1309e0;
    public static final int onboarding_page_error_message=0x7f1309e1;
    public static final int onboarding_page_first_name=0x7f1309e2;
    public static final int onboarding_page_from_camera=0x7f1309e3;
    public static final int onboarding_page_from_galley=0x7f1309e4;
    public static final int onboarding_page_invite=0x7f1309e5;
    public static final int onboarding_page_last_name=0x7f1309e6;
    public static final int onboarding_page_name_empty=0x7f1309e7;
    public static final int onboarding_page_next=0x7f1309e8;
    public static final int onboarding_page_no_activity=0x7f1309e9;
    public static final int onboarding_page_no_friends=0x7f1309ea;
    public static final int onboarding_page_select_birthday=0x7f1309eb;
    public static final int onboarding_page_select_gender=0x7f1309ec;
    public static final int onboarding_page_set_up_account=0x7f1309ed;
    public static final int onboarding_page_start_title=0x7f1309ee;
    public static final int onboarding_profile_setup_done_error_message=0x7f1309ef;
    public static final int onboarding_tutorial_personal_menu_entry_title=0x7f1309f0;
    /**
     * Tutorial texts 0 to 4 are consecutive because all the suffixes are single digits. A sixth
     * page numbered 10 or higher would sort right after text_1 and break any loop that counts from
     * text_0.
     */
    public static final int onboarding_tutorial_text_0=0x7f1309f1;
    public static final int onboarding_tutorial_text_1=0x7f1309f2;
    public static final int onboarding_tutorial_text_2=0x7f1309f3;
    public static final int onboarding_tutorial_text_3=0x7f1309f4;
    public static final int onboarding_tutorial_text_4=0x7f1309f5;
    /**
     * Top bar titles 0 to 4 follow the texts directly and stay in step with them. For example,
     * text_0 is 0x7f1309f1 and top_bar_title_0 is 0x7f1309f6, five apart. That gap holds only
     * while both lists keep five entries and no other name sorts between them.
     */
    public static final int onboarding_tutorial_top_bar_title_0=0x7f1309f6;
    public static final int onboarding_tutorial_top_bar_title_1=0x7f1309f7;
    public static final int onboarding_tutorial_top_bar_title_2=0x7f1309f8;
    public static final int onboarding_tutorial_top_bar_title_3=0x7f1309f9;
    public static final int onboarding_tutorial_top_bar_title_4=0x7f1309fa;
    public static final int open_video=0x7f1309fb;
    public static final int open_video_in_youtube=0x7f1309fc;
    public static final int openwrap_skip_dialog_close_btn=0x7f1309fd;
    public static final int openwrap_skip_dialog_message=0x7f1309fe;
    public static final int openwrap_skip_dialog_resume_btn=0x7f1309ff;
    public static final int openwrap_skip_dialog_title=0x7f130a00;
    public static final int orientation_landscape=0x7f130a01;
    public static final int orientation_portrait=0x7f130a02;
    public static final int our_values=0x7f130a03;
    /**
     * Like mouse_and_cats, the base pandaparrot name comes directly before id_0, which is
     * 0x7f130a05.
     */
    public static final int pandaparrot=0x7f130a04;
    public static final int pandaparrot_id_0=0x7f130a05;
    public static final int pandaparrot_id_1=0x7f130a06;
    /**
     * id_10 through id_19 follow id_1, and id_2 comes only after them, at 0x7f130a11.
     * pandaparrot_id_0 + 2 gives 0x7f130a07, which is id_10, not id_2.
     */
    public static final int pandaparrot_id_10=0x7f130a07;
    public static final int pandaparrot_id_11=0x7f130a08;
    public static final int pandaparrot_id_12=0x7f130a09;
    public static final int pandaparrot_id_13=0x7f130a0a;
    public static final int pandaparrot_id_14=0x7f130a0b;
    public static final int pandaparrot_id_15=0x7f130a0c;
    public static final int pandaparrot_id_16=0x7f130a0d;
    public static final int pandaparrot_id_17=0x7f130a0e;
    public static final int pandaparrot_id_18=0x7f130a0f;
    public static final int pandaparrot_id_19=0x7f130a10;
    /**
     * id_20 through id_28 follow id_2, and id_3 through id_9 come last. Adding id_29 would shift
     * id_3 through id_9 and every name after pandaparrot.
     */
    public static final int pandaparrot_id_2=0x7f130a11;
    public static final int pandaparrot_id_20=0x7f130a12;
    public static final int pandaparrot_id_21=0x7f130a13;
    public static final int pandaparrot_id_22=0x7f130a14;
    public static final int pandaparrot_id_23=0x7f130a15;
    public static final int pandaparrot_id_24=0x7f130a16;
    public static final int pandaparrot_id_25=0x7f130a17;
    public static final int pandaparrot_id_26=0x7f130a18;
    public static final int pandaparrot_id_27=0x7f130a19;
    public static final int pandaparrot_id_28=0x7f130a1a;
    public static final int pandaparrot_id_3=0x7f130a1b;
    public static final int pandaparrot_id_4=0x7f130a1c;
    public static final int pandaparrot_id_5=0x7f130a1d;
    public static final int pandaparrot_id_6=0x7f130a1e;
    public static final int pandaparrot_id_7=0x7f130a1f;
    public static final int pandaparrot_id_8=0x7f130a20;
    public static final int pandaparrot_id_9=0x7f130a21;
    /**
     * Because these are static final int fields set to constant values, Java copies them into
     * every class that reads them at build time. A class compiled against an older copy of this
     * file keeps the old numbers and would show the wrong text until it is built again.
     */
    public static final int password_toggle_content_description=0x7f130a22;
    public static final int path_password_eye=0x7f130a23;
    public static final int path_password_eye_mask_strike_through=0x7f130a24;
    public static final int path_password_eye_mask_visible=0x7f130a25;
    public static final int path_password_strike_through=0x7f130a26;
    public static final int peanut_labs_surveys_title=0x7f130a27;
    public static final int pending_contacts_block_contact_alert_text=0x7f130a28;
    public static final int permission_camera_avatar_not_set_description=0x7f130a29;
    public static final int permission_camera_avatar_not_set_title=0x7f130a2a;
    public static final int permission_camera_description=0x7f130a2b;
    public static final int permission_camera_title=0x7f130a2c;
    public static final int permission_contacts_description=0x7f130a2d;
    public static final int permission_contacts_title=0x7f130a2e;
    public static final int permission_gallery_description=0x7f130a2f;
    public static final int permission_gallery_title=0x7f130a30;
    public static final int permission_notifications_date=0x7f130a31;
    public static final int permission_notifications_denied_description=0x7f130a32;
    public static final int permission_notifications_denied_title=0x7f130a33;
    public static final int permission_notifications_description=0x7f130a34;
    /**
     * Entries from permission_notifications_date to permission_notifications_notification stay
     * consecutive only until a new permission_notifications_ string is added between them. Code
     * that depends on their relative order will then shift silently.
     */
    public static final int permission_notifications_notification=0x7f130a35;
}
