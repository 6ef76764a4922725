package com.velvevel.talk;

// Generated string resource IDs.
public final class R$string {

    /**
     * Each value has the Android resource layout 0xPPTTEEEE. PP is the package byte, 0x7f for the
     * app's own package. TT is the type byte, 0x14 for strings in this build. EEEE is a 16-bit
     * entry index. For example, 0x7f140479 is entry 0x0479, which is 1145, in type 0x14.
     */
    public static final int chat_need_to_unblock = 0x7f140479;
    public static final int chat_new_messages = 0x7f14047a;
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
    public static final int chat_private_mdl_ambiguous_title = 0x7f140485;
    /**
     * Pairs and triples with digit suffixes, such as details1 and details2 here, are adjacent only
     * because a single-digit suffix sorts the same way as text and as a number.
     */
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
    public static final int chat_seen_by = 0x7f1404b2;
    public static final int chat_seen_by_all = 0x7f1404b3;
    public static final int chat_seen_by_no = 0x7f1404b4;
    public static final int chat_seen_by_one = 0x7f1404b5;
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
     * Resource names keep the mixed case shown here, and the field name must match the resource
     * name character for character. GPS and gps would be two different entries.
     */
    public static final int chat_send_location_GPS_and_network_stopped_message = 0x7f1404c3;
    public static final int chat_send_location_GPS_loading = 0x7f1404c4;
    public static final int chat_send_location_GPS_not_fixed_message = 0x7f1404c5;
    public static final int chat_send_photo_from_camera = 0x7f1404c6;
    public static final int chat_send_photo_from_gallery = 0x7f1404c7;
    public static final int chat_send_video_from_camera = 0x7f1404c8;
    public static final int chat_send_video_from_camera_not_permitted = 0x7f1404c9;
    public static final int chat_send_video_from_gallery = 0x7f1404ca;
    public static final int chat_sent_file_one_of_many_invalid_msg = 0x7f1404cb;
    public static final int chat_sent_file_one_of_one_invalid_msg = 0x7f1404cc;
    public static final int chat_sent_files_invalid_msg = 0x7f1404cd;
    public static final int chat_share_file_out_of_space = 0x7f1404ce;
    public static final int chat_slide_to_cancel_vm_rec = 0x7f1404cf;
    public static final int chat_take_video_while_call = 0x7f1404d0;
    public static final int chat_text_too_long = 0x7f1404d1;
    public static final int chat_toast_a_video_was_not_selected = 0x7f1404d2;
    public static final int chat_tournament_share_description = 0x7f1404d3;
    public static final int chat_tournament_share_description_with_score = 0x7f1404d4;
    public static final int chat_tournament_share_last_activity = 0x7f1404d5;
    public static final int chat_tournaments_share_ended_btn = 0x7f1404d6;
    public static final int chat_tournaments_share_in_progress_btn = 0x7f1404d7;
    public static final int chat_unblock = 0x7f1404d8;
    public static final int chat_unknown_event_message = 0x7f1404d9;
    public static final int chat_works_only = 0x7f1404da;
    public static final int chat_you_and_x_are_now_friends = 0x7f1404db;
    public static final int chatdialog_add = 0x7f1404dc;
    public static final int chatdialog_call = 0x7f1404dd;
    public static final int chatdialog_send = 0x7f1404de;
    public static final int chatdialog_video = 0x7f1404df;
    public static final int chats_empty_group = 0x7f1404e0;
    public static final int chats_loading_activity = 0x7f1404e1;
    public static final int chats_private_pending_subtitle_text = 0x7f1404e2;
    public static final int christmas = 0x7f1404e3;
    /**
     * The christmas_id_ entries sort as text, not as numbers: 0, 1, 10 to 15, then 2 to 9. So
     * christmas_id_2 is 0x7f1404ec, eight entries past christmas_id_0 at 0x7f1404e4, not two. Map
     * an index to an ID through an explicit table, never as christmas_id_0 + n.
     */
    public static final int christmas_id_0 = 0x7f1404e4;
    public static final int christmas_id_1 = 0x7f1404e5;
    public static final int christmas_id_10 = 0x7f1404e6;
    public static final int christmas_id_11 = 0x7f1404e7;
    public static final int christmas_id_12 = 0x7f1404e8;
    public static final int christmas_id_13 = 0x7f1404e9;
    public static final int christmas_id_14 = 0x7f1404ea;
    public static final int christmas_id_15 = 0x7f1404eb;
    /**
     * christmas_id_2 to christmas_id_9 follow christmas_id_15 because "1" sorts before "2". The
     * sixteen entries together fill 0x04e4 to 0x04f3 without gaps.
     */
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
    public static final int close = 0x7f1404f6;
    public static final int close_window = 0x7f1404f7;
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
     * Names with library prefixes sit in the same alphabetical run as the app's own strings. They
     * take numbers from the same sequence, and adding or removing them shifts the app entries
     * after them.
     */
    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f140504;
    /**
     * The common_google_play_services_ block is one contiguous run, 0x0505 to 0x0513, ordered by
     * name like everything else. Its position in the table depends only on the prefix.
     */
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
    public static final int competition_ended_notification_body = 0x7f140517;
    public static final int competition_ended_notification_title = 0x7f140518;
    public static final int competitions_daily_match_notification_body = 0x7f140519;
    public static final int competitions_daily_match_notification_title = 0x7f14051a;
    public static final int competitions_match_ended_notification_looser_body = 0x7f14051b;
    public static final int competitions_match_ended_notification_title = 0x7f14051c;
    public static final int competitions_match_ended_notification_winner_body = 0x7f14051d;
    public static final int competitions_next_opponent_notification_body = 0x7f14051e;
    public static final int competitions_next_opponent_notification_title = 0x7f14051f;
    public static final int competitions_notification_channel_name = 0x7f140520;
    public static final int competitions_profile_section_title = 0x7f140521;
    /**
     * Descriptions and titles are grouped by word, not interleaved by step.
     * computer_tutorial_description_1 is 0x0522 and computer_tutorial_title_1 is 0x0526, four
     * entries apart. Inserting a fifth description would change that distance and move every
     * title.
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
    /**
     * A string named just continue could not become a field here, because continue is a Java
     * keyword. Every resource name must be a legal Java identifier.
     */
    public static final int continue_text = 0x7f140540;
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
    public static final int date_format_month_day = 0x7f14056c;
    public static final int date_format_year_month_day = 0x7f14056d;
    /**
     * Short common words such as days, copy and close are whole resource names, not prefixes. They
     * sort among the prefixed groups by their full text.
     */
    public static final int days = 0x7f14056e;
    public static final int decline_invitation_block_dialog_title = 0x7f14056f;
    public static final int decline_invitation_decline_dialog_text = 0x7f140570;
    public static final int decline_invitation_decline_dialog_title = 0x7f140571;
    public static final int default_mesaage_offer_entry = 0x7f140572;
    /**
     * This entry is numbered by its place in the sort like any other. Code that needs it must use
     * the field, not a literal, because the number changes whenever earlier names change.
     */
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
    public static final int disable = 0x7f14059e;
    public static final int disable_smart_slide = 0x7f14059f;
    public static final int disable_smart_slide_confirm = 0x7f1405a0;
    public static final int dl2_captcha_edit_hint = 0x7f1405a1;
    public static final int dl2_captcha_empty = 0x7f1405a2;
    public static final int dl2_captcha_error = 0x7f1405a3;
    public static final int dl2_captcha_mismatch = 0x7f1405a4;
    public static final int dl2_captcha_refresh = 0x7f1405a5;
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
     * Here the suffix still equals the offset: dogs_id_5 is 0x7f1405c5, which is dogs_id_0 at
     * 0x7f1405c0 plus 5. This holds only while the highest suffix is below 10. A dogs_id_10 would
     * sort between dogs_id_1 and dogs_id_2 and shift dogs_id_2 onward by one.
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
     * As with the tutorial strings above, descriptions come before titles.
     * doing_good_description_1 is 0x05c9 and doing_good_title_1 is 0x05cc, three apart because
     * there are three steps.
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
    /**
     * The earnings_ strings and the earnings_item_ strings form one alphabetical run. An earnings_
     * name that sorts before "item" lands ahead of the earnings_item_ block and pushes all of them
     * down by one.
     */
    public static final int earnings_earnings_amount_title = 0x7f1405d2;
    public static final int earnings_error_url_load_message = 0x7f1405d3;
    public static final int earnings_error_url_load_title = 0x7f1405d4;
    public static final int earnings_invite_a_member = 0x7f1405d5;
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
    public static final int edit_action = 0x7f1405ee;
    public static final int edit_group_chat_already_added_label = 0x7f1405ef;
    /**
     * This class holds 376 consecutive entries, 0x0479 through 0x05f0, one field per number with
     * no gaps. 0x05f0 − 0x0479 = 0x0177 = 375, plus one for the first entry.
     */
    public static final int edit_group_chat_created_by_label = 0x7f1405f0;
}
