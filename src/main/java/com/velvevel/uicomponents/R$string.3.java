package com.velvevel.uicomponents;

// String resource id class. It declares constants that map string resource names (awards, animals, calls, chats and so on) to their numeric ids.
public final class R$string {
  /**
   * Each value packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x14 and a 16-bit
   * entry number. For award_web_description_18 the entry is 0x036e, which is 878. Every constant
   * in this class shares the 0x7f14 prefix, so only the low 16 bits tell them apart. These are
   * static final int fields with constant values, so Java copies each number into every class that
   * reads it, and the fields can serve as switch case labels. A class compiled against older
   * values keeps those old numbers until it is rebuilt.
   */
  public static final int award_web_description_18=0x7f14036e;
  public static final int award_web_description_19=0x7f14036f;
  public static final int award_web_description_20=0x7f140370;
  public static final int award_web_description_21=0x7f140371;
  public static final int award_web_description_22=0x7f140372;
  public static final int award_web_description_23=0x7f140373;
  public static final int award_web_description_24=0x7f140374;
  public static final int award_web_description_25=0x7f140375;
  public static final int award_web_description_26=0x7f140376;
  public static final int award_web_description_27=0x7f140377;
  public static final int award_web_description_28=0x7f140378;
  public static final int award_web_description_29=0x7f140379;
  public static final int award_web_description_30=0x7f14037a;
  /**
   * The thirty titles 01 to 30 run without a gap from 0x7f14037b to 0x7f140398 (0x398 - 0x37b =
   * 29). Their two-digit, zero-padded suffixes keep text order equal to numeric order, unlike the
   * babyanimals suffixes. The descriptions 18 to 30 just above follow the same pattern: thirteen
   * entries from 0x7f14036e to 0x7f14037a.
   */
  public static final int award_web_title_01=0x7f14037b;
  public static final int award_web_title_02=0x7f14037c;
  public static final int award_web_title_03=0x7f14037d;
  public static final int award_web_title_04=0x7f14037e;
  public static final int award_web_title_05=0x7f14037f;
  public static final int award_web_title_06=0x7f140380;
  public static final int award_web_title_07=0x7f140381;
  public static final int award_web_title_08=0x7f140382;
  public static final int award_web_title_09=0x7f140383;
  public static final int award_web_title_10=0x7f140384;
  public static final int award_web_title_11=0x7f140385;
  public static final int award_web_title_12=0x7f140386;
  public static final int award_web_title_13=0x7f140387;
  public static final int award_web_title_14=0x7f140388;
  public static final int award_web_title_15=0x7f140389;
  public static final int award_web_title_16=0x7f14038a;
  public static final int award_web_title_17=0x7f14038b;
  public static final int award_web_title_18=0x7f14038c;
  public static final int award_web_title_19=0x7f14038d;
  public static final int award_web_title_20=0x7f14038e;
  public static final int award_web_title_21=0x7f14038f;
  public static final int award_web_title_22=0x7f140390;
  public static final int award_web_title_23=0x7f140391;
  public static final int award_web_title_24=0x7f140392;
  public static final int award_web_title_25=0x7f140393;
  public static final int award_web_title_26=0x7f140394;
  public static final int award_web_title_27=0x7f140395;
  public static final int award_web_title_28=0x7f140396;
  public static final int award_web_title_29=0x7f140397;
  public static final int award_web_title_30=0x7f140398;
  /**
   * Within each awards_category pair the description sits one entry below its title, for example
   * app description 0x7f140399 and title 0x7f14039a. This pairing comes only from "description"
   * sorting before "title". Renaming either word would change the numbering.
   */
  public static final int awards_category_app_description=0x7f140399;
  public static final int awards_category_app_title=0x7f14039a;
  public static final int awards_category_chat_and_news_description=0x7f14039b;
  public static final int awards_category_chat_and_news_title=0x7f14039c;
  public static final int awards_category_do_good_description=0x7f14039d;
  public static final int awards_category_do_good_title=0x7f14039e;
  public static final int awards_category_feather_description=0x7f14039f;
  public static final int awards_category_feather_title=0x7f1403a0;
  public static final int awards_category_games_description=0x7f1403a1;
  public static final int awards_category_games_title=0x7f1403a2;
  public static final int awards_category_leaderboard_description=0x7f1403a3;
  public static final int awards_category_leaderboard_title=0x7f1403a4;
  public static final int awards_category_offer_description=0x7f1403a5;
  public static final int awards_category_offer_title=0x7f1403a6;
  public static final int awards_category_shop_description=0x7f1403a7;
  public static final int awards_category_shop_title=0x7f1403a8;
  public static final int awards_category_ubi_title=0x7f1403a9;
  public static final int awards_category_video_description=0x7f1403aa;
  public static final int awards_category_video_title=0x7f1403ab;
  public static final int awards_category_web_description=0x7f1403ac;
  public static final int awards_category_web_title=0x7f1403ad;
  public static final int awards_completed=0x7f1403ae;
  public static final int awards_last_unlocked=0x7f1403af;
  public static final int awards_level=0x7f1403b0;
  public static final int awards_locked=0x7f1403b1;
  public static final int awards_mark_as_read=0x7f1403b2;
  public static final int awards_notification_channel_name=0x7f1403b3;
  public static final int awards_profile_section_title=0x7f1403b4;
  public static final int awards_total=0x7f1403b5;
  public static final int awards_unkown_category=0x7f1403b6;
  public static final int awards_unlocked=0x7f1403b7;
  public static final int awards_welcome_message=0x7f1403b8;
  public static final int awards_welcome_title=0x7f1403b9;
  public static final int aye_t_offerwall_subtitle=0x7f1403ba;
  /**
   * babyanimals (0x7f1403bb) sorts before every babyanimals_id_ name because a name that is a
   * prefix of another sorts first. The same holds for cats before cats_id_0 and for christmas
   * before christmas_id_0.
   */
  public static final int babyanimals=0x7f1403bb;
  public static final int babyanimals_id_0=0x7f1403bc;
  public static final int babyanimals_id_1=0x7f1403bd;
  /**
   * Entries are numbered in text order of their names, not numeric order, so babyanimals_id_10
   * comes right after babyanimals_id_1. An index n cannot be turned into an id by adding n to
   * babyanimals_id_0. For example, babyanimals_id_2 is 0x7f1403c6, which is 0x7f1403bc + 10,
   * because ten names (0, 1 and 10 through 17) sort before it.
   */
  public static final int babyanimals_id_10=0x7f1403be;
  public static final int babyanimals_id_11=0x7f1403bf;
  public static final int babyanimals_id_12=0x7f1403c0;
  public static final int babyanimals_id_13=0x7f1403c1;
  public static final int babyanimals_id_14=0x7f1403c2;
  public static final int babyanimals_id_15=0x7f1403c3;
  public static final int babyanimals_id_16=0x7f1403c4;
  public static final int babyanimals_id_17=0x7f1403c5;
  /**
   * From here babyanimals_id_2 through babyanimals_id_9 run in order from 0x7f1403c6 to
   * 0x7f1403cd. So the eighteen ids 0 to 17 fill 0x7f1403bc to 0x7f1403cd with no gap (0x3cd -
   * 0x3bc = 17).
   */
  public static final int babyanimals_id_2=0x7f1403c6;
  public static final int babyanimals_id_3=0x7f1403c7;
  public static final int babyanimals_id_4=0x7f1403c8;
  public static final int babyanimals_id_5=0x7f1403c9;
  public static final int babyanimals_id_6=0x7f1403ca;
  public static final int babyanimals_id_7=0x7f1403cb;
  public static final int babyanimals_id_8=0x7f1403cc;
  public static final int babyanimals_id_9=0x7f1403cd;
  public static final int badge_down_arrow=0x7f1403ce;
  public static final int badge_hold_arrow=0x7f1403cf;
  public static final int badge_up_arrow=0x7f1403d0;
  public static final int birthday_chats_subtitle=0x7f1403d1;
  public static final int birthday_chats_title_group=0x7f1403d2;
  public static final int birthday_notification_text=0x7f1403d3;
  public static final int blocked_call_dialog_cancel=0x7f1403d4;
  public static final int blocked_call_dialog_update=0x7f1403d5;
  public static final int blocked_contacts_alert_text=0x7f1403d6;
  public static final int bluetooth_connect_permission=0x7f1403d7;
  public static final int bluetooth_connect_permission_settings=0x7f1403d8;
  public static final int bottom_sheet_behavior=0x7f1403d9;
  public static final int bottomsheet_action_collapse=0x7f1403da;
  public static final int bottomsheet_action_expand=0x7f1403db;
  public static final int bottomsheet_action_expand_halfway=0x7f1403dc;
  public static final int bottomsheet_drag_handle_clicked=0x7f1403dd;
  public static final int bottomsheet_drag_handle_content_description=0x7f1403de;
  public static final int build_type=0x7f1403df;
  public static final int call_action=0x7f1403e0;
  public static final int call_active_call=0x7f1403e1;
  public static final int call_back=0x7f1403e2;
  public static final int call_binding_failed_not_found=0x7f1403e3;
  public static final int call_binding_failed_remote=0x7f1403e4;
  public static final int call_binding_failed_timeout=0x7f1403e5;
  public static final int call_binding_incompatible_client_callee=0x7f1403e6;
  public static final int call_binding_incompatible_client_caller=0x7f1403e7;
  public static final int call_binding_incompatible_peer=0x7f1403e8;
  public static final int call_bluetooth=0x7f1403e9;
  public static final int call_bluetooth_off=0x7f1403ea;
  public static final int call_bluetooth_on=0x7f1403eb;
  public static final int call_call_woow=0x7f1403ec;
  public static final int call_camera_off=0x7f1403ed;
  public static final int call_camera_on=0x7f1403ee;
  public static final int call_choose_number=0x7f1403ef;
  public static final int call_dialpad=0x7f1403f0;
  public static final int call_ended=0x7f1403f1;
  /**
   * call_feedback_audio_1 to call_feedback_audio_6 hold 0x7f1403f2 to 0x7f1403f7 in suffix order.
   * Single-digit suffixes keep that order numeric.
   */
  public static final int call_feedback_audio_1=0x7f1403f2;
  public static final int call_feedback_audio_2=0x7f1403f3;
  public static final int call_feedback_audio_3=0x7f1403f4;
  public static final int call_feedback_audio_4=0x7f1403f5;
  public static final int call_feedback_audio_5=0x7f1403f6;
  public static final int call_feedback_audio_6=0x7f1403f7;
  /**
   * call_feedback_audio_issues lands after call_feedback_audio_6, at 0x7f1403f8, because the
   * digits in the numbered names sort before the letters in "issues".
   */
  public static final int call_feedback_audio_issues=0x7f1403f8;
  public static final int call_feedback_excelent_quality=0x7f1403f9;
  public static final int call_feedback_good_enough=0x7f1403fa;
  public static final int call_feedback_leave_feedback=0x7f1403fb;
  public static final int call_feedback_option_other=0x7f1403fc;
  public static final int call_feedback_please_specify=0x7f1403fd;
  public static final int call_feedback_problems=0x7f1403fe;
  public static final int call_feedback_rate_call=0x7f1403ff;
  public static final int call_feedback_submit=0x7f140400;
  public static final int call_feedback_subtitle=0x7f140401;
  public static final int call_feedback_title=0x7f140402;
  public static final int call_feedback_video=0x7f140403;
  /**
   * call_feedback_video_1 to call_feedback_video_6 hold 0x7f140404 to 0x7f140409. They are
   * bracketed by call_feedback_video at 0x7f140403 and call_feedback_video_issuea at 0x7f14040a,
   * following the same prefix and digit-before-letter ordering as the audio run.
   */
  public static final int call_feedback_video_1=0x7f140404;
  public static final int call_feedback_video_2=0x7f140405;
  public static final int call_feedback_video_3=0x7f140406;
  public static final int call_feedback_video_4=0x7f140407;
  public static final int call_feedback_video_5=0x7f140408;
  public static final int call_feedback_video_6=0x7f140409;
  public static final int call_feedback_video_issuea=0x7f14040a;
  public static final int call_flip_camera=0x7f14040b;
  public static final int call_invalid_number=0x7f14040c;
  public static final int call_microphone_off=0x7f14040d;
  public static final int call_microphone_on=0x7f14040e;
  public static final int call_mute=0x7f14040f;
  public static final int call_notification_answer_action=0x7f140410;
  public static final int call_notification_answer_video_action=0x7f140411;
  public static final int call_notification_channel_name=0x7f140412;
  public static final int call_notification_decline_action=0x7f140413;
  public static final int call_notification_hang_up_action=0x7f140414;
  public static final int call_notification_incoming_text=0x7f140415;
  public static final int call_notification_ongoing_text=0x7f140416;
  public static final int call_notification_screening_text=0x7f140417;
  public static final int call_on_hold_call_on_hold=0x7f140418;
  public static final int call_on_hold_hold=0x7f140419;
  public static final int call_on_hold_is_in_another_call=0x7f14041a;
  public static final int call_on_hold_participants_on_hold=0x7f14041b;
  public static final int call_on_hold_put_on_hold=0x7f14041c;
  public static final int call_on_hold_toast_message=0x7f14041d;
  public static final int call_on_hold_topbar_text=0x7f14041e;
  public static final int call_speaker=0x7f14041f;
  public static final int call_speaker_off=0x7f140420;
  public static final int call_speaker_on=0x7f140421;
  public static final int call_status_connecting=0x7f140422;
  public static final int call_status_incoming=0x7f140423;
  public static final int call_status_ringing=0x7f140424;
  public static final int call_toast_user_busy=0x7f140425;
  public static final int call_turn_off_camera=0x7f140426;
  public static final int call_turn_on_camera=0x7f140427;
  public static final int call_unavailable_to_take_call=0x7f140428;
  public static final int call_unknown_number=0x7f140429;
  public static final int call_video=0x7f14042a;
  public static final int callee_might_not_be_compatible=0x7f14042b;
  public static final int callee_old_api_version=0x7f14042c;
  public static final int caller_old_api_version=0x7f14042d;
  public static final int camera_microphone_permission=0x7f14042e;
  public static final int camera_microphone_permission_settings=0x7f14042f;
  public static final int camera_microphone_read_phone_state_permission=0x7f140430;
  public static final int camera_microphone_read_phone_state_permission_settings=0x7f140431;
  public static final int camera_permission=0x7f140432;
  public static final int camera_permission_settings=0x7f140433;
  public static final int camera_qr_permission=0x7f140434;
  public static final int camera_qr_permission_settings=0x7f140435;
  /**
   * Entry numbers are not contiguous across the class: camera_qr_permission_settings is 0x7f140435
   * and cats is 0x7f140437. Stepping from one constant to the next by adding 1 is therefore not
   * reliable. Because the numbers follow name order, adding or renaming a string can shift every
   * entry that sorts after it. That makes these values unfit to store or send as lasting keys.
   */
  public static final int cats=0x7f140437;
  /**
   * With only single-digit suffixes, text order and numeric order agree here, so cats_id_n equals
   * 0x7f140438 + n for n from 0 to 9. A name such as cats_id_10 would sort between cats_id_1 and
   * cats_id_2, as the babyanimals ids show, and that formula would stop holding.
   */
  public static final int cats_id_0=0x7f140438;
  public static final int cats_id_1=0x7f140439;
  public static final int cats_id_2=0x7f14043a;
  public static final int cats_id_3=0x7f14043b;
  public static final int cats_id_4=0x7f14043c;
  public static final int cats_id_5=0x7f14043d;
  public static final int cats_id_6=0x7f14043e;
  public static final int cats_id_7=0x7f14043f;
  public static final int cats_id_8=0x7f140440;
  public static final int cats_id_9=0x7f140441;
  public static final int change_status_dialog_hint=0x7f140442;
  public static final int character_counter_content_description=0x7f140443;
  public static final int character_counter_overflowed_content_description=0x7f140444;
  public static final int character_counter_pattern=0x7f140445;
  public static final int chat_add_to_friends=0x7f140446;
  public static final int chat_chatting_with=0x7f140447;
  public static final int chat_file_not_supported=0x7f140448;
  public static final int chat_file_size_to_big=0x7f140449;
  public static final int chat_file_to_send_invalid=0x7f14044a;
  public static final int chat_friend_requests_title_group=0x7f14044b;
  public static final int chat_header_load_earlier_messages=0x7f14044c;
  public static final int chat_help_chats_title_group=0x7f14044d;
  public static final int chat_in_order_to_chat=0x7f14044e;
  public static final int chat_input_hint=0x7f14044f;
  public static final int chat_is_recording=0x7f140450;
  public static final int chat_is_typing=0x7f140451;
  public static final int chat_menu_call=0x7f140452;
  public static final int chat_menu_camera=0x7f140453;
  public static final int chat_menu_chat_group=0x7f140454;
  public static final int chat_menu_gallery=0x7f140455;
  public static final int chat_menu_media=0x7f140456;
  public static final int chat_menu_plus_add_users=0x7f140457;
  public static final int chat_menu_plus_call=0x7f140458;
  public static final int chat_menu_plus_gallery=0x7f140459;
  public static final int chat_menu_plus_gallery_photo=0x7f14045a;
  public static final int chat_menu_plus_gallery_picker_title=0x7f14045b;
  public static final int chat_menu_plus_gallery_video=0x7f14045c;
  public static final int chat_menu_plus_location=0x7f14045d;
  public static final int chat_menu_plus_private_message=0x7f14045e;
  public static final int chat_menu_plus_send_photo=0x7f14045f;
  public static final int chat_menu_plus_send_video=0x7f140460;
  public static final int chat_menu_plus_share_contact=0x7f140461;
  public static final int chat_menu_plus_video_call=0x7f140462;
  public static final int chat_menu_send_location=0x7f140463;
  public static final int chat_menu_send_photo=0x7f140464;
  public static final int chat_menu_send_select_source=0x7f140465;
  public static final int chat_menu_send_video=0x7f140466;
  public static final int chat_menu_share_contact=0x7f140467;
  public static final int chat_menu_share_contact_already_friends=0x7f140468;
  public static final int chat_menu_share_contact_not_friends=0x7f140469;
  public static final int chat_menu_video=0x7f14046a;
  public static final int chat_menu_view_profile=0x7f14046b;
  /**
   * The x and y in names such as this one are part of the resource name as written. Nothing in
   * this class shows how many values the string itself takes.
   */
  public static final int chat_message_added_in_x_added_y=0x7f14046c;
  public static final int chat_message_has_left_group_chat_in_x_left=0x7f14046d;
  public static final int chat_message_left_group_chat_in_x_left=0x7f14046e;
  public static final int chat_message_to_the_group=0x7f14046f;
  public static final int chat_message_was_removed_in_x_and_y_have_been_removed_from_groupchat=0x7f140470;
  public static final int chat_message_was_removed_in_x_has_been_removed_from_groupchat=0x7f140471;
  public static final int chat_message_was_removed_in_you_have_removed_x_from_groupchat=0x7f140472;
  public static final int chat_message_was_removed_info_should_reconnect_to_continue=0x7f140473;
  public static final int chat_message_you_lower=0x7f140474;
  public static final int chat_message_you_upper=0x7f140475;
  public static final int chat_more_options_details_tooltip=0x7f140476;
  public static final int chat_more_options_timestamp=0x7f140477;
  public static final int chat_more_options_tooltip=0x7f140478;
  public static final int chat_need_to_unblock=0x7f140479;
  public static final int chat_new_messages=0x7f14047a;
  public static final int chat_private_canceled_details=0x7f14047b;
  public static final int chat_private_canceled_title=0x7f14047c;
  public static final int chat_private_chat_negotiation_in_progress=0x7f14047d;
  public static final int chat_private_chat_paid_call_error=0x7f14047e;
  public static final int chat_private_chat_try_block_error=0x7f14047f;
  public static final int chat_private_chats_tile_pending_subtitle=0x7f140480;
  public static final int chat_private_chats_title_group_chats=0x7f140481;
  public static final int chat_private_chats_title_group_private=0x7f140482;
  public static final int chat_private_connecting_message=0x7f140483;
  public static final int chat_private_feature_not_available_title=0x7f140484;
  public static final int chat_private_mdl_ambiguous_title=0x7f140485;
  public static final int chat_private_mdl_details1=0x7f140486;
  public static final int chat_private_mdl_details2=0x7f140487;
  public static final int chat_private_mdl_end_button=0x7f140488;
  public static final int chat_private_mdl_title=0x7f140489;
  public static final int chat_private_no_internet_message=0x7f14048a;
  public static final int chat_private_no_internet_title=0x7f14048b;
  public static final int chat_private_notification_ambiguous_message=0x7f14048c;
  public static final int chat_private_notification_request_notification_preview=0x7f14048d;
  public static final int chat_private_notification_request_notification_title=0x7f14048e;
  public static final int chat_private_ongoing_call_message=0x7f14048f;
  public static final int chat_private_pending_details1=0x7f140490;
  public static final int chat_private_pending_details2=0x7f140491;
  public static final int chat_private_pending_file_transfer_cancel=0x7f140492;
  public static final int chat_private_pending_file_transfer_cancel_back=0x7f140493;
  public static final int chat_private_pending_file_transfer_continue=0x7f140494;
  public static final int chat_private_pending_file_transfer_continue_back=0x7f140495;
  public static final int chat_private_pending_file_transfer_message=0x7f140496;
  public static final int chat_private_pending_file_transfer_message_back=0x7f140497;
  public static final int chat_private_pending_title=0x7f140498;
  public static final int chat_private_private_mode_while_in_call_error=0x7f140499;
  public static final int chat_private_reconnecting_message=0x7f14049a;
  public static final int chat_private_screenshot_self_text=0x7f14049b;
  public static final int chat_private_screenshot_text=0x7f14049c;
  public static final int chat_private_screenshot_text_short=0x7f14049d;
  public static final int chat_private_started_title=0x7f14049e;
  public static final int chat_private_stop_details=0x7f14049f;
  public static final int chat_private_stop_details_while_in_call=0x7f1404a0;
  public static final int chat_private_stop_title=0x7f1404a1;
  public static final int chat_private_toast_trying_to_end_pm=0x7f1404a2;
  public static final int chat_private_toast_trying_to_end_succesfull_pm=0x7f1404a3;
  public static final int chat_private_toast_trying_to_start_pm=0x7f1404a4;
  public static final int chat_private_topbar_cancel_title=0x7f1404a5;
  public static final int chat_private_topbar_exit_title=0x7f1404a6;
  public static final int chat_private_topbar_pending_title=0x7f1404a7;
  public static final int chat_private_topbar_title=0x7f1404a8;
  public static final int chat_private_waiting_for_resume=0x7f1404a9;
  public static final int chat_rec_voice_message_while_call=0x7f1404aa;
  public static final int chat_reply_file=0x7f1404ab;
  public static final int chat_reply_gif=0x7f1404ac;
  public static final int chat_reply_location=0x7f1404ad;
  public static final int chat_reply_photo=0x7f1404ae;
  public static final int chat_reply_sticker=0x7f1404af;
  public static final int chat_reply_video=0x7f1404b0;
  public static final int chat_reply_you=0x7f1404b1;
  public static final int chat_seen_by=0x7f1404b2;
  public static final int chat_seen_by_all=0x7f1404b3;
  public static final int chat_seen_by_no=0x7f1404b4;
  public static final int chat_seen_by_one=0x7f1404b5;
  public static final int chat_send_file_from_camera_not_permited=0x7f1404b6;
  public static final int chat_send_file_not_permited=0x7f1404b7;
  public static final int chat_send_file_not_saved_message=0x7f1404b8;
  public static final int chat_send_file_received=0x7f1404b9;
  public static final int chat_send_file_received_large=0x7f1404ba;
  public static final int chat_send_file_retry=0x7f1404bb;
  public static final int chat_send_file_saved_message=0x7f1404bc;
  public static final int chat_send_file_sent=0x7f1404bd;
  public static final int chat_send_file_sent_large=0x7f1404be;
  public static final int chat_send_file_sent_not_available1=0x7f1404bf;
  public static final int chat_send_file_sent_not_available2=0x7f1404c0;
  public static final int chat_send_file_sent_not_available3=0x7f1404c1;
  public static final int chat_send_file_while_video_call=0x7f1404c2;
  public static final int chat_send_location_GPS_and_network_stopped_message=0x7f1404c3;
  public static final int chat_send_location_GPS_loading=0x7f1404c4;
  public static final int chat_send_location_GPS_not_fixed_message=0x7f1404c5;
  public static final int chat_send_photo_from_camera=0x7f1404c6;
  public static final int chat_send_photo_from_gallery=0x7f1404c7;
  public static final int chat_send_video_from_camera=0x7f1404c8;
  public static final int chat_send_video_from_camera_not_permitted=0x7f1404c9;
  public static final int chat_send_video_from_gallery=0x7f1404ca;
  public static final int chat_sent_file_one_of_many_invalid_msg=0x7f1404cb;
  public static final int chat_sent_file_one_of_one_invalid_msg=0x7f1404cc;
  public static final int chat_sent_files_invalid_msg=0x7f1404cd;
  public static final int chat_share_file_out_of_space=0x7f1404ce;
  public static final int chat_slide_to_cancel_vm_rec=0x7f1404cf;
  public static final int chat_take_video_while_call=0x7f1404d0;
  public static final int chat_text_too_long=0x7f1404d1;
  public static final int chat_toast_a_video_was_not_selected=0x7f1404d2;
  public static final int chat_tournament_share_description=0x7f1404d3;
  public static final int chat_tournament_share_description_with_score=0x7f1404d4;
  public static final int chat_tournament_share_last_activity=0x7f1404d5;
  public static final int chat_tournaments_share_ended_btn=0x7f1404d6;
  public static final int chat_tournaments_share_in_progress_btn=0x7f1404d7;
  public static final int chat_unblock=0x7f1404d8;
  public static final int chat_unknown_event_message=0x7f1404d9;
  public static final int chat_works_only=0x7f1404da;
  public static final int chat_you_and_x_are_now_friends=0x7f1404db;
  public static final int chatdialog_add=0x7f1404dc;
  public static final int chatdialog_call=0x7f1404dd;
  public static final int chatdialog_send=0x7f1404de;
  public static final int chatdialog_video=0x7f1404df;
  public static final int chats_empty_group=0x7f1404e0;
  public static final int chats_loading_activity=0x7f1404e1;
  public static final int chats_private_pending_subtitle_text=0x7f1404e2;
  /**
   * christmas_id_0 and christmas_id_1 are the last entries in this class, at 0x7f1404e4 and
   * 0x7f1404e5, directly after christmas at 0x7f1404e3.
   */
  public static final int christmas=0x7f1404e3;
  public static final int christmas_id_0=0x7f1404e4;
  public static final int christmas_id_1=0x7f1404e5;
}
