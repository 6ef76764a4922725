package com.velvevel.talk;

/**
 * Holds the string resource ids, one int per name, in the range 2132020146 to 2132020518. That is
 * 2132020518 - 2132020146 + 1 = 373 values for 373 fields, so the block has no gaps and no
 * duplicates. The class is final and its constructor private, so it is only read through its
 * static fields.
 */
public final class R$string {

    /**
     * Declaration order does not match numeric order. The ids rise with the ASCII order of the
     * names. So sharing is 146 and shop_description_1 is 147. This entry is 154, between
     * shop_footer_btn_shop_support at 153 and shop_footer_title at 155.
     */
    public static final int shop_footer_btn_visit_shop_website = 2132020154;
    public static final int sharing = 2132020146;
    public static final int shop_description_1 = 2132020147;
    public static final int shop_description_2 = 2132020148;
    public static final int shop_description_3 = 2132020149;
    public static final int shop_details_btn_shop_now = 2132020150;
    /**
     * shop_title_1 to shop_title_3 take 165 to 167. They come after shop_search_no_results at 164
     * because "shop_t" sorts after "shop_s".
     */
    public static final int shop_title_1 = 2132020165;
    public static final int shop_title_2 = 2132020166;
    public static final int shop_title_3 = 2132020167;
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
    /**
     * side_sheet_* takes 168 and 169, then the sign_* names take 170 to 172 and silent_messages
     * takes 173. skip is declared above all of these, but it is numbered 174 because "sk" sorts
     * after "si".
     */
    public static final int side_sheet_accessibility_pane_title = 2132020168;
    public static final int side_sheet_behavior = 2132020169;
    public static final int skip = 2132020174;
    public static final int sign_in = 2132020170;
    public static final int sign_out = 2132020171;
    public static final int sign_up = 2132020172;
    public static final int silent_messages_notification_channel_name = 2132020173;
    /**
     * These five skip_* ids are declared in reverse. skip_rewarded_dialog_close_button is 175 and
     * skip_video_no_reward_desc is 179. "skip_r" sorts before "skip_v", and skip_video_now ends
     * the run at 180.
     */
    public static final int skip_video_no_reward_desc = 2132020179;
    public static final int skip_rewarded_dialog_title = 2132020178;
    public static final int skip_rewarded_dialog_sub_title = 2132020177;
    public static final int skip_rewarded_dialog_keep_watching = 2132020176;
    public static final int skip_rewarded_dialog_close_button = 2132020175;
    public static final int skip_video_now = 2132020180;
    public static final int smart_slide_title_1 = 2132020184;
    public static final int smart_slide_title_2 = 2132020185;
    public static final int smart_slide_title_3 = 2132020186;
    public static final int smart_slide_description_1 = 2132020181;
    public static final int smart_slide_description_2 = 2132020182;
    public static final int smart_slide_description_3 = 2132020183;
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
    /**
     * Each field is a static final int set to a literal, so it is a compile-time constant. Java
     * copies the number into every class that reads it at compile time. Changing a value here
     * without recompiling those readers leaves them looking up the old id.
     */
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
    public static final int storage_permission = 2132020210;
    public static final int storage_permission_for_upload_download_files = 2132020211;
    public static final int storage_permission_for_upload_download_files_settings = 2132020212;
    public static final int storage_permission_settings = 2132020213;
    public static final int storage_permissions_for_fyber_rewarded_videos = 2132020214;
    public static final int storage_write_backup_codes_permission = 2132020215;
    public static final int summary_collapsed_preference_list = 2132020216;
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
     * The talk_description_* ids, 239 to 241, come before the talk_title_* ids, 242 to 244, even
     * though the titles are declared first.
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
    public static final int terms_and_conditions = 2132020254;
    public static final int terms_and_conditions_accept_btn = 2132020255;
    public static final int terms_and_conditions_agree = 2132020256;
    public static final int terms_and_conditions_dialog_text = 2132020257;
    public static final int terms_and_conditions_dialog_title = 2132020258;
    /**
     * terms_and_conditions_text is 259 and this title is 260, because "te" sorts before "ti".
     */
    public static final int terms_and_conditions_title = 2132020260;
    public static final int terms_and_conditions_text = 2132020259;
    public static final int terms_and_conditions_view_btn = 2132020261;
    public static final int test = 2132020262;
    public static final int test_tool_kit_id = 2132020263;
    public static final int text_copied_to_clipboard = 2132020264;
    public static final int textview_no_blocked_contacts = 2132020265;
    public static final int thank_you_ad_call = 2132020266;
    public static final int thank_you_send_call_feedback = 2132020267;
    public static final int time_value_am = 2132020268;
    public static final int time_value_pm = 2132020269;
    /**
     * today is 284 and tomorrow is 285. They sit after toast_marked_as_spam at 283 and before
     * top_bar_active_call_bar_text at 286, not next to the title_activity_* run of 270 to 281.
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
    public static final int top_bar_active_call_bar_text = 2132020286;
    public static final int top_bar_connected_bar_text = 2132020287;
    public static final int top_bar_connecting_bar_text = 2132020288;
    public static final int top_bar_reconnecting_bar_text = 2132020289;
    public static final int topbar_edit_message_title = 2132020290;
    public static final int topbar_title_settings_auto_download = 2132020291;
    public static final int topbar_update_button_title = 2132020292;
    /**
     * The tournament* and tutorial* lines are interleaved, but their ids do not mix. tournament_*
     * and tournaments_* hold 293 to 381, and tutorial1_* to tutorial4_* hold 382 to 400. Here
     * tutorial2_central_text2 is 389.
     */
    public static final int tutorial2_central_text2 = 2132020389;
    public static final int tournament_history_item_tap = 2132020300;
    public static final int tournament_add_ticket_title = 2132020295;
    public static final int tournament_add_ticket_positive_button = 2132020294;
    public static final int tournament_add_ticket_description = 2132020293;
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
    public static final int tournament_watch_video_limit_title = 2132020311;
    public static final int tournament_watch_video_limit_description = 2132020310;
    public static final int tournament_watch_video_limit_button = 2132020309;
    public static final int tutorial3_central_text1 = 2132020393;
    /**
     * tournaments_wowcoins_earned at 380 and tournaments_your at 381 close the tournaments block.
     * tutorial1_central_text1 at 382 follows them.
     */
    public static final int tournaments_wowcoins_earned = 2132020380;
    public static final int tutorial3_central_text2 = 2132020394;
    public static final int tournaments_your = 2132020381;
    public static final int tutorial3_swipe_text = 2132020395;
    public static final int tournaments_active = 2132020312;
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
    public static final int tournaments_ended_rank = 2132020321;
    public static final int twofa_action_unauthorize = 2132020404;
    /**
     * A name sorts before any longer name it is a prefix of. So tournaments_ended is 320, ahead of
     * tournaments_ended_rank at 321 and tournaments_ended_simple at 322.
     */
    public static final int tournaments_ended = 2132020320;
    public static final int twofa_action_use_backup_code = 2132020405;
    public static final int tournaments_ended_simple = 2132020322;
    public static final int twofa_action_view_backup_codes = 2132020406;
    public static final int tournaments_go_back = 2132020323;
    public static final int twofa_available_codes = 2132020407;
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
    public static final int twofa_dialog_sech_expired_desc2 = 2132020422;
    /**
     * tournaments_help_title is 340, one past tournaments_help_question_8 at 339, because "q"
     * sorts before "t".
     */
    public static final int tournaments_help_title = 2132020340;
    public static final int twofa_dialog_sesh_expired_desc = 2132020423;
    public static final int tournaments_help_question_8 = 2132020339;
    public static final int twofa_dialog_sesh_expired_title = 2132020424;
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
     * tournaments_tickets_finished is 373 and tournaments_tickets_title is 374, which is the
     * reverse of how they are declared.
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
    public static final int twofa_waiting_for_auth_title = 2132020470;
    /**
     * The txt_* names keep their capital letters and take 471 and 472, before the ubi_* block.
     * ubi_description_1 to ubi_description_3 are 473 to 475, and ubi_title_1 to ubi_title_3 are
     * 476 to 478.
     */
    public static final int ubi_description_3 = 2132020475;
    public static final int txt_Exit = 2132020471;
    public static final int ubi_description_2 = 2132020474;
    public static final int txt_Home = 2132020472;
    public static final int ubi_description_1 = 2132020473;
    public static final int ubi_title_1 = 2132020476;
    public static final int ubi_title_2 = 2132020477;
    public static final int ubi_title_3 = 2132020478;
    public static final int unknown = 2132020479;
    public static final int updating = 2132020480;
    public static final int upgrade_msg_call_text = 2132020481;
    public static final int upgrade_msg_text = 2132020482;
    public static final int upgrade_msg_title = 2132020483;
    public static final int usage_access_headsup_notification_content = 2132020484;
    public static final int usage_access_headsup_notification_title = 2132020485;
    public static final int user_data_consent_text = 2132020486;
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
    public static final int videos_hint_3 = 2132020501;
    public static final int videos_hint_2 = 2132020500;
    public static final int videos_hint_1 = 2132020499;
    public static final int view_feathers_activity_note = 2132020502;
    public static final int view_feathers_activity_title = 2132020503;
    public static final int view_profile_action = 2132020504;
    public static final int voice_message_notification = 2132020505;
    public static final int voice_message_sounds_muted_warning = 2132020506;
    /**
     * This is the highest id in the class, 2132020518, because "yt_skip_video_count_down" is the
     * last name in sort order.
     */
    public static final int yt_skip_video_count_down = 2132020518;
    public static final int voice_message_start_rec_tooltip_text = 2132020507;
    public static final int weekly_progress = 2132020508;
    public static final int winner_ad = 2132020509;
    public static final int yt_skip_video = 2132020517;
    public static final int wow_app_message = 2132020510;
    public static final int wowapp_account_android_settings_call = 2132020511;
    public static final int wowcoin_conversion_text = 2132020512;
    public static final int yes = 2132020513;
    /**
     * yes is 513, yes_agree is 514, yesterday is 515 and yt_auto_skip is 516. "_" sorts before
     * lower-case letters, so yes_agree comes ahead of yesterday.
     */
    public static final int yt_auto_skip = 2132020516;
    public static final int yesterday = 2132020515;
    public static final int yes_agree = 2132020514;

    /**
     * The only constructor is private, so no instance of this class can be created from outside
     * it.
     */
    private R$string() {
    }

}
