package com.velvevel.talk.tournaments;

/**
 * String resource ids, as constant integer fields.
 */
public final class R$string {
  /**
   * Declaration order is not id order. This first field is 0x7f130500, while the final_results
   * fields declared below hold the lower ids 0x7f1304fb to 0x7f1304ff. Ids rise with the
   * alphabetical order of the names, so code that needs an ordering must compare ids, not
   * positions in this file.
   */
  public static final int club_competitions_free_agent_notification_body=0x7f130500;

  public static final int club_competitions_free_agent_notification_title=0x7f130501;

  public static final int club_competitions_ongoing_notification_body=0x7f130502;

  public static final int club_competitions_ongoing_notification_title=0x7f130503;

  /**
   * This is declared after the ongoing fields yet is lower than all of them. At 0x7f1304fe it sits
   * between final_results_lost_notification_title (0x7f1304fd) and
   * final_results_won_notification_title (0x7f1304ff).
   */
  public static final int club_competitions_final_results_won_notification_body=0x7f1304fe;

  public static final int club_competitions_final_results_won_notification_title=0x7f1304ff;

  public static final int club_competitions_final_results_lost_notification_body=0x7f1304fc;

  public static final int club_competitions_final_results_lost_notification_title=0x7f1304fd;

  /**
   * This is the lowest id in the table, 0x7f1304fb, because "draw" sorts before "lost" and "won".
   */
  public static final int club_competitions_final_results_draw_notification_title=0x7f1304fb;

  public static final int common_google_play_services_enable_button=0x7f130505;

  public static final int common_google_play_services_enable_text=0x7f130506;

  public static final int common_google_play_services_enable_title=0x7f130507;

  public static final int common_google_play_services_install_button=0x7f130508;

  public static final int common_google_play_services_install_text=0x7f130509;

  public static final int common_google_play_services_install_title=0x7f13050a;

  public static final int common_google_play_services_notification_channel_name=0x7f13050b;

  public static final int common_google_play_services_notification_ticker=0x7f13050c;

  public static final int common_google_play_services_unknown_issue=0x7f13050d;

  public static final int common_google_play_services_unsupported_text=0x7f13050e;

  public static final int common_google_play_services_update_button=0x7f13050f;

  public static final int common_google_play_services_update_text=0x7f130510;

  public static final int common_google_play_services_update_title=0x7f130511;

  public static final int common_google_play_services_updating_text=0x7f130512;

  public static final int common_google_play_services_wear_update_text=0x7f130513;

  public static final int common_open_on_phone=0x7f130514;

  public static final int common_signin_button_text=0x7f130515;

  public static final int common_signin_button_text_long=0x7f130516;

  public static final int competition_ended_notification_body=0x7f130517;

  public static final int competition_ended_notification_title=0x7f130518;

  public static final int competitions_daily_match_notification_body=0x7f130519;

  public static final int competitions_daily_match_notification_title=0x7f13051a;

  public static final int competitions_match_ended_notification_title=0x7f13051c;

  public static final int competitions_match_ended_notification_winner_body=0x7f13051d;

  /**
   * looser_body is 0x7f13051b, below both notification_title (0x7f13051c) and winner_body
   * (0x7f13051d) declared above it, because "looser" sorts before "title" and "winner".
   */
  public static final int competitions_match_ended_notification_looser_body=0x7f13051b;

  public static final int competitions_next_opponent_notification_body=0x7f13051e;

  public static final int competitions_next_opponent_notification_title=0x7f13051f;

  public static final int competitions_notification_channel_name=0x7f130520;

  public static final int competitions_profile_section_title=0x7f130521;

  /**
   * computer_tutorial_description_1 to _4 take 0x7f130522 to 0x7f130525, and the titles follow
   * straight on at 0x7f130526 to 0x7f130529. So title_n equals description_n + 4 for n from 1 to
   * 4, but only while the values stay exactly as written.
   */
  public static final int computer_tutorial_description_1=0x7f130522;

  public static final int computer_tutorial_description_2=0x7f130523;

  public static final int computer_tutorial_description_3=0x7f130524;

  public static final int computer_tutorial_description_4=0x7f130525;

  public static final int computer_tutorial_title_1=0x7f130526;

  public static final int computer_tutorial_title_2=0x7f130527;

  public static final int computer_tutorial_title_3=0x7f130528;

  public static final int computer_tutorial_title_4=0x7f130529;

  public static final int congratulations=0x7f13052a;

  public static final int contact_picker_activity_title=0x7f13052b;

  public static final int contact_picker_no_contacts=0x7f13052c;

  public static final int contact_request_view_full_profile=0x7f13052d;

  public static final int contactdetails_add_new=0x7f13052e;

  public static final int contactdetails_birthday_title=0x7f13052f;

  public static final int contactdetails_country_title=0x7f130530;

  public static final int contactdetails_email_title=0x7f130531;

  public static final int contactdetails_gender_title=0x7f130532;

  public static final int contactdetails_location_not_available=0x7f130533;

  public static final int contactdetails_location_title=0x7f130534;

  public static final int contactdetails_name_title=0x7f130535;

  public static final int contactdetails_phone_number_invalid=0x7f130536;

  public static final int contactdetails_phone_number_invalid_too_long=0x7f130537;

  public static final int contactdetails_phone_number_invalid_too_short=0x7f130538;

  public static final int contactdetails_phones_title=0x7f130539;

  public static final int contactdetails_website_title=0x7f13053a;

  public static final int contacts_permission=0x7f13053b;

  public static final int contacts_permission_settings=0x7f13053c;

  public static final int contacts_storage_permission=0x7f13053d;

  public static final int contacts_top_btn_phone=0x7f13053e;

  public static final int contacts_top_btn_woow=0x7f13053f;

  /**
   * Ids are not dense. contacts_top_btn_woow is 0x7f13053f and this is 0x7f130542, so 0x7f130540
   * and 0x7f130541 match no field in this class. Adding 1 to an id can land on an id that is not
   * declared here.
   */
  public static final int copy_action=0x7f130542;

  public static final int copy_action_message_clipboard_label=0x7f130543;

  public static final int copy_action_profile_info_clipboard_label=0x7f130544;

  public static final int copy_action_success_msg=0x7f130545;

  public static final int country_edit_text_search_country=0x7f130547;

  public static final int country_picker_back_label=0x7f130548;

  public static final int cpx_surveys_title=0x7f130549;

  public static final int crash_toast_text=0x7f13054a;

  public static final int create_account_account_info_title=0x7f13054b;

  public static final int create_account_email_taken=0x7f13054c;

  public static final int create_account_email_too_short=0x7f13054d;

  public static final int create_account_failed=0x7f13054e;

  public static final int create_account_invalid_data=0x7f13054f;

  public static final int create_account_invalid_username=0x7f130550;

  public static final int create_account_password_too_short=0x7f130551;

  public static final int create_account_presonal_info_title=0x7f130552;

  public static final int create_account_privacy_policy=0x7f130553;

  public static final int create_account_progress=0x7f130554;

  public static final int create_account_too_young_eaa=0x7f130555;

  public static final int create_account_username_start_error_message=0x7f130556;

  public static final int create_account_username_taken=0x7f130557;

  public static final int create_account_username_too_shor=0x7f130558;

  public static final int crop_cancel=0x7f130559;

  public static final int crop_multiple_faces_detected=0x7f13055a;

  public static final int crop_no_storage_card=0x7f13055b;

  public static final int crop_not_enough_space=0x7f13055c;

  public static final int crop_preparing_card=0x7f13055d;

  public static final int crop_saving_image=0x7f13055e;

  public static final int current_language;

  public static final int current_network_health=0x7f130561;

  public static final int daily_reward_collect_button=0x7f130562;

  public static final int daily_reward_first_screen_tutorial_description=0x7f130563;

  public static final int daily_reward_first_screen_tutorial_title=0x7f130564;

  public static final int daily_reward_last_screen_tutorial_button=0x7f130565;

  public static final int daily_reward_last_screen_tutorial_description=0x7f130566;

  public static final int daily_reward_last_screen_tutorial_title=0x7f130567;

  public static final int daily_reward_notification_body=0x7f130568;

  public static final int daily_reward_record_network_header=0x7f130569;

  public static final int daily_reward_record_ubi_header=0x7f13056a;

  public static final int daily_reward_timer_label=0x7f13056b;

  public static final int days=0x7f13056e;

  public static final int decline_invitation_block_dialog_title=0x7f13056f;

  public static final int decline_invitation_decline_dialog_text=0x7f130570;

  public static final int decline_invitation_decline_dialog_title=0x7f130571;

  public static final int delete_action=0x7f130574;

  public static final int delete_conversation_action=0x7f130575;

  public static final int delete_dialog_conversation=0x7f130576;

  public static final int delete_dialog_conversation_phone_number=0x7f130577;

  public static final int delete_dialog_file=0x7f130578;

  public static final int delete_dialog_message=0x7f130579;

  public static final int delete_dialog_message_title=0x7f13057a;

  public static final int delete_message_for_both_users_message=0x7f13057b;

  public static final int delete_unconfirmed_call_error=0x7f13057c;

  public static final int delete_unconfirmed_file_transfer_error=0x7f13057d;

  public static final int delete_unconfirmed_message_error=0x7f13057e;

  public static final int dialog_seen_title=0x7f130580;

  /**
   * The keypad letter groups do not have consecutive ids. dialpad_abc is 0x7f130581 but
   * dialpad_def is 0x7f130586, because four other dialpad_ names sort between them. Reach each
   * letter group through its own field.
   */
  public static final int dialpad_abc=0x7f130581;

  public static final int dialpad_add_to_existing_contact=0x7f130582;

  public static final int dialpad_btn_add_credit_label=0x7f130583;

  public static final int dialpad_contact_picker=0x7f130584;

  public static final int dialpad_create_new_contact=0x7f130585;

  public static final int dialpad_def=0x7f130586;

  public static final int dialpad_ghi=0x7f130587;

  public static final int dialpad_invalid_country_code=0x7f130588;

  public static final int dialpad_jkl=0x7f130589;

  public static final int dialpad_menu_call_forwarding=0x7f13058a;

  public static final int dialpad_menu_call_history=0x7f13058b;

  public static final int dialpad_menu_caller_id=0x7f13058c;

  public static final int dialpad_menu_view_rates=0x7f13058d;

  public static final int dialpad_menu_woowapp_number=0x7f13058e;

  public static final int dialpad_mno=0x7f13058f;

  public static final int dialpad_no_credit_alert_text=0x7f130590;

  public static final int dialpad_no_valid_number=0x7f130591;

  public static final int dialpad_plus=0x7f130592;

  public static final int dialpad_pqrs=0x7f130593;

  public static final int dialpad_selected_contact_has_no_number=0x7f130594;

  public static final int dialpad_tuv=0x7f130595;

  public static final int dialpad_txt_add_credit=0x7f130596;

  public static final int dialpad_txt_add_credit_portrait=0x7f130597;

  public static final int dialpad_txt_keypad=0x7f130598;

  public static final int dialpad_txt_no_credit_label=0x7f130599;

  public static final int dialpad_txt_pick_country=0x7f13059a;

  public static final int dialpad_txt_rates=0x7f13059b;

  public static final int dialpad_txt_unknown_country=0x7f13059c;

  public static final int dialpad_wxyz=0x7f13059d;

  public static final int disable=0x7f13059e;

  public static final int disable_smart_slide=0x7f13059f;

  public static final int disable_smart_slide_confirm=0x7f1305a0;

  public static final int dl2_captcha_edit_hint=0x7f1305a1;

  public static final int dl2_captcha_empty=0x7f1305a2;

  public static final int dl2_captcha_error=0x7f1305a3;

  public static final int dl2_captcha_mismatch=0x7f1305a4;

  public static final int dl2_captcha_refresh=0x7f1305a5;

  public static final int dl2_confirm_email_btn=0x7f1305a6;

  public static final int dl2_confirm_email_email_invalid=0x7f1305a7;

  public static final int dl2_confirm_email_subtitle=0x7f1305a8;

  public static final int dl2_confirm_email_subtitle_login_flow=0x7f1305a9;

  public static final int dl2_confirm_email_title=0x7f1305aa;

  public static final int dl2_confirm_email_title_login_flow=0x7f1305ab;

  public static final int dl2_email_mismatch=0x7f1305ac;

  public static final int dl2_enter_email_existing=0x7f1305ad;

  public static final int dl2_have_account=0x7f1305ae;

  public static final int dl2_tell_us_more=0x7f1305af;

  public static final int do_good_charities_text=0x7f1305b0;

  public static final int do_good_charities_title=0x7f1305b1;

  public static final int do_good_default_charity_text=0x7f1305b2;

  public static final int do_good_default_charity_title=0x7f1305b3;

  public static final int do_good_donate=0x7f1305b4;

  public static final int do_good_donate_text=0x7f1305b5;

  public static final int do_good_donate_title=0x7f1305b6;

  public static final int do_good_highscore=0x7f1305b7;

  public static final int do_good_highscore_info=0x7f1305b8;

  public static final int do_good_learn_more=0x7f1305b9;

  public static final int do_good_manage_charities=0x7f1305ba;

  public static final int do_good_stats_info_title=0x7f1305bb;

  public static final int do_good_stats_title=0x7f1305bc;

  public static final int do_good_streak=0x7f1305bd;

  public static final int do_good_streak_info=0x7f1305be;

  public static final int dogs=0x7f1305bf;

  /**
   * dogs_id_0 to dogs_id_8 happen to run consecutively from 0x7f1305c0 to 0x7f1305c8, so dogs_id_0
   * + n equals dogs_id_n for n from 0 to 8. Any n outside that range reaches dogs_id_0 - 1
   * (0x7f1305bf, which is dogs) or doing_good_description_1 (0x7f1305c9).
   */
  public static final int dogs_id_0=0x7f1305c0;

  public static final int dogs_id_1=0x7f1305c1;

  public static final int dogs_id_2=0x7f1305c2;

  public static final int dogs_id_3=0x7f1305c3;

  public static final int dogs_id_4=0x7f1305c4;

  public static final int dogs_id_5=0x7f1305c5;

  public static final int dogs_id_6=0x7f1305c6;

  public static final int dogs_id_7=0x7f1305c7;

  public static final int dogs_id_8=0x7f1305c8;

  /**
   * The doing_good descriptions are 0x7f1305c9 to 0x7f1305cb and the titles are 0x7f1305cc to
   * 0x7f1305ce, so title_n equals description_n + 3 for n from 1 to 3.
   */
  public static final int doing_good_description_1=0x7f1305c9;

  public static final int doing_good_description_2=0x7f1305ca;

  public static final int doing_good_description_3=0x7f1305cb;

  public static final int doing_good_title_1=0x7f1305cc;

  public static final int doing_good_title_2=0x7f1305cd;

  public static final int doing_good_title_3=0x7f1305ce;

  /**
   * The jump from doing_good_title_3 (0x7f1305ce) to 0x7f1305d1 leaves two ids undeclared in this
   * class.
   */
  public static final int duplicate_email=0x7f1305d1;

  public static final int earnings_earnings_amount_title=0x7f1305d2;

  public static final int earnings_error_url_load_message=0x7f1305d3;

  public static final int earnings_error_url_load_title=0x7f1305d4;

  public static final int earnings_invite_a_member=0x7f1305d5;

  public static final int earnings_item_activate_lockscreen_ads=0x7f1305d6;

  public static final int earnings_item_activate_web_earn=0x7f1305d7;

  public static final int earnings_item_cashout=0x7f1305d8;

  public static final int earnings_item_competitions=0x7f1305d9;

  public static final int earnings_item_computer=0x7f1305da;

  public static final int earnings_item_do_good=0x7f1305db;

  public static final int earnings_item_flipkart=0x7f1305dc;

  public static final int earnings_item_go_shop=0x7f1305dd;

  public static final int earnings_item_income_inequality=0x7f1305de;

  public static final int earnings_item_instant_earn=0x7f1305df;

  public static final int earnings_item_lockscreen_ads=0x7f1305e0;

  public static final int earnings_item_make_calls=0x7f1305e1;

  public static final int earnings_item_missed_earnings=0x7f1305e2;

  public static final int earnings_item_my_earning_history=0x7f1305e3;

  public static final int earnings_item_network_details=0x7f1305e4;

  public static final int earnings_item_network_health=0x7f1305e5;

  public static final int earnings_item_play_games=0x7f1305e6;

  public static final int earnings_item_remit_ng=0x7f1305e7;

  public static final int earnings_item_total=0x7f1305e8;

  public static final int earnings_item_tutorial=0x7f1305e9;

  public static final int earnings_item_ubi=0x7f1305ea;

  public static final int earnings_item_web_earn=0x7f1305eb;

  public static final int earnings_network_amount_title=0x7f1305ec;

  public static final int earnings_notification_channel_name=0x7f1305ed;

  public static final int edit_action=0x7f1305ee;

  public static final int edit_group_chat_already_added_label=0x7f1305ef;

  public static final int edit_group_chat_created_by_label=0x7f1305f0;

  public static final int edit_group_chat_created_by_you_label=0x7f1305f1;

  public static final int edit_group_chat_participants_label=0x7f1305f2;

  public static final int edit_group_enter_new_subject=0x7f1305f3;

  public static final int edit_group_enter_new_subject_length_error=0x7f1305f4;

  public static final int edit_message_hint=0x7f1305f5;

  public static final int edit_privacy_checkbox_birthday=0x7f1305f6;

  public static final int edit_privacy_privacy_type_friends=0x7f1305f7;

  public static final int edit_privacy_privacy_type_private=0x7f1305f8;

  public static final int edit_privacy_privacy_type_public=0x7f1305f9;

  public static final int edit_privacy_textview_birthday=0x7f1305fa;

  public static final int edit_privacy_textview_email=0x7f1305fb;

  public static final int edit_privacy_textview_gender=0x7f1305fc;

  public static final int edit_privacy_textview_languages=0x7f1305fd;

  public static final int edit_privacy_textview_network=0x7f1305fe;

  public static final int edit_privacy_textview_phone_numbers=0x7f1305ff;

  public static final int edit_privacy_topbar_title=0x7f130600;

  public static final int edit_privacy_view_title=0x7f130601;

  public static final int edit_profile_birthday_empty=0x7f130602;

  public static final int edit_profile_change_avatar_dialog_delete_avatar=0x7f130603;

  public static final int edit_profile_change_avatar_dialog_from_camera=0x7f130604;

  public static final int edit_profile_change_avatar_dialog_from_gallery=0x7f130605;

  public static final int edit_profile_change_avatar_dialog_title=0x7f130606;

  public static final int edit_profile_done_error_message=0x7f130607;

  public static final int edit_profile_done_error_message_singular=0x7f130608;

  public static final int edit_profile_email_error_message=0x7f130609;

  public static final int edit_profile_name_error_message=0x7f13060a;

  public static final int edit_profile_name_start_error_message=0x7f13060b;

  public static final int edit_profile_no_phone_number=0x7f13060c;

  public static final int edit_profile_phone_number_error_message=0x7f13060d;

  public static final int edit_profile_website_error_message=0x7f13060e;

  public static final int edit_unconfirmed_message_error=0x7f13060f;

  public static final int email_is_already_used=0x7f130610;

  public static final int email_validation_change=0x7f130611;

  public static final int email_validation_resend=0x7f130612;

  public static final int email_validation_resend_toast=0x7f130613;

  public static final int email_validation_title=0x7f130614;

  public static final int emulator_detected_message=0x7f130616;

  public static final int error_a11y_label=0x7f13061a;

  public static final int error_icon_content_description=0x7f13061b;

  public static final int exposed_dropdown_menu_content_description=0x7f130620;

  public static final int f_a_q=0x7f130621;

  public static final int fab_transformation_scrim_behavior=0x7f130622;

  public static final int fab_transformation_sheet_behavior=0x7f130623;

  /**
   * The next field is 0x7f1306aa, so every id from 0x7f13064a to 0x7f1306a9 matches no field here.
   */
  public static final int fairness=0x7f130649;

  /**
   * The level numbering starts at 1, not 0. feather_description_level_1 to _8 are 0x7f1306aa to
   * 0x7f1306b1, so level n is 0x7f1306a9 + n, and level 0 would give 0x7f1306a9, an id not
   * declared here.
   */
  public static final int feather_description_level_1=0x7f1306aa;

  public static final int feather_description_level_2=0x7f1306ab;

  public static final int feather_description_level_3=0x7f1306ac;

  public static final int feather_description_level_4=0x7f1306ad;

  public static final int feather_description_level_5=0x7f1306ae;

  public static final int feather_description_level_6=0x7f1306af;

  public static final int feather_description_level_7=0x7f1306b0;

  public static final int feather_description_level_8=0x7f1306b1;

  /**
   * feather_id_1 to _8 continue directly at 0x7f1306b2 to 0x7f1306b9, so feather_id_n equals
   * feather_description_level_n + 8. For example, level 3 gives 0x7f1306ac + 8 = 0x7f1306b4.
   */
  public static final int feather_id_1=0x7f1306b2;

  public static final int feather_id_2=0x7f1306b3;

  public static final int feather_id_3=0x7f1306b4;

  public static final int feather_id_4=0x7f1306b5;

  public static final int feather_id_5=0x7f1306b6;

  public static final int feather_id_6=0x7f1306b7;

  public static final int feather_id_7=0x7f1306b8;

  public static final int feather_id_8=0x7f1306b9;

  /**
   * feather_title_level_n is 0x7f1306b9 + n, running from 0x7f1306ba for level 1 to 0x7f1306c1 for
   * level 8. The three feather groups of eight tile 0x7f1306aa to 0x7f1306c1 with no gap.
   */
  public static final int feather_title_level_1=0x7f1306ba;

  public static final int feather_title_level_2=0x7f1306bb;

  public static final int feather_title_level_3=0x7f1306bc;

  public static final int feather_title_level_4=0x7f1306bd;

  public static final int feather_title_level_5=0x7f1306be;

  public static final int feather_title_level_6=0x7f1306bf;

  public static final int feather_title_level_7=0x7f1306c0;

  public static final int feather_title_level_8=0x7f1306c1;

  public static final int feedback_activity_title=0x7f1306c2;

  public static final int feedback_description=0x7f1306c3;

  public static final int feedback_description_error=0x7f1306c4;

  public static final int feedback_result_insuccess_text=0x7f1306c5;

  public static final int feedback_result_success_text=0x7f1306c6;

  public static final int feedback_result_success_title=0x7f1306c7;

  public static final int feedback_summary=0x7f1306c8;

  public static final int feedback_summary_error=0x7f1306c9;

  /**
   * feedback_summary_error is 0x7f1306c9 and this is 0x7f1306e8, so ids 0x7f1306ca to 0x7f1306e7
   * are undeclared in this class.
   */
  public static final int forward=0x7f1306e8;

  public static final int forward_to=0x7f1306e9;

  public static final int friend_contact_confirm_email_message=0x7f1306ea;

  public static final int friend_contact_confirm_phone_call=0x7f1306eb;

  public static final int friend_contact_confirm_sms_message=0x7f1306ec;

  public static final int friend_contact_tutorial_text_call=0x7f1306ed;

  public static final int friend_contact_tutorial_text_chat_news=0x7f1306ee;

  public static final int friend_contact_tutorial_text_computer=0x7f1306ef;

  public static final int friend_contact_tutorial_text_donate=0x7f1306f0;

  public static final int friend_contact_tutorial_text_games=0x7f1306f1;

  public static final int friend_contact_tutorial_text_instant_earn=0x7f1306f2;

  public static final int friend_contact_tutorial_text_lockscreen=0x7f1306f3;

  public static final int friend_contact_tutorial_text_shop=0x7f1306f4;

  public static final int friend_contact_tutorial_text_smartweb=0x7f1306f5;

  public static final int friend_contact_tutorial_text_ubi=0x7f1306f6;

  public static final int friend_profile_delete_contact_alert_text=0x7f1306f7;

  public static final int friend_request_notification_channel_name=0x7f1306f8;

  /**
   * The answers are 0x7f1306fa to 0x7f1306fd and the questions are 0x7f1306ff to 0x7f130702.
   * fyber_offers_help_guidelines at 0x7f1306fe sorts between them, so question_n equals answer_n +
   * 5, not + 4.
   */
  public static final int fyber_offers_help_answer_1=0x7f1306fa;

  public static final int fyber_offers_help_answer_2=0x7f1306fb;

  public static final int fyber_offers_help_answer_3=0x7f1306fc;

  public static final int fyber_offers_help_answer_4=0x7f1306fd;

  public static final int fyber_offers_help_guidelines=0x7f1306fe;

  public static final int fyber_offers_help_question_1=0x7f1306ff;

  public static final int fyber_offers_help_question_2=0x7f130700;

  public static final int fyber_offers_help_question_3=0x7f130701;

  public static final int fyber_offers_help_question_4=0x7f130702;

  public static final int fyber_videos_first_placement_title=0x7f130703;

  public static final int fyber_videos_second_placement_title=0x7f130704;

  public static final int gallery_error_file_too_large=0x7f130705;

  public static final int gallery_error_max_no_of_files_already_selected=0x7f130706;

  public static final int gallery_media_empty=0x7f130707;

  public static final int gallery_media_history_empty_group_chat=0x7f130708;

  public static final int gallery_media_history_empty_single_chat=0x7f130709;

  public static final int gallery_send_topbar_button=0x7f13070a;

  public static final int gallery_thumb_unavailable=0x7f13070b;

  /**
   * games_description_1 to _3 are 0x7f13070c to 0x7f13070e and the titles are 0x7f13070f to
   * 0x7f130711, so title_n equals description_n + 3.
   */
  public static final int games_description_1=0x7f13070c;

  public static final int games_description_2=0x7f13070d;

  public static final int games_description_3=0x7f13070e;

  public static final int games_title_1=0x7f13070f;

  public static final int games_title_2=0x7f130710;

  public static final int games_title_3=0x7f130711;

  public static final int gc_are_you_sure_leave=0x7f130712;

  public static final int gc_are_you_sure_leave_gc_saved_to_contacts=0x7f130713;

  public static final int gc_avatar_reset_button_title=0x7f130714;

  public static final int gc_avatar_reset_dialog_title=0x7f130715;

  public static final int gc_dialog_mute_title=0x7f130716;

  public static final int gc_dialog_save_name_hint=0x7f130717;

  public static final int gc_dialog_save_topic_hint=0x7f130718;

  public static final int gc_dialog_selected_search_hint=0x7f130719;

  public static final int gc_dialog_selected_toptitle=0x7f13071a;

  public static final int gc_participant_admin_label=0x7f13071b;

  public static final int gc_participants_add_group_participants_label=0x7f13071c;

  public static final int gc_participants_autocomplete_hint=0x7f13071d;

  public static final int gc_participants_default_title=0x7f13071e;

  public static final int gc_participants_no_of_participants_label=0x7f13071f;

  public static final int gc_participants_notifications_label=0x7f130720;

  public static final int gc_participants_notifications_text_mute=0x7f130721;

  /**
   * The three muted_until variants are ordered by name rather than by meaning. date is 0x7f130722,
   * day_of_week is 0x7f130723 and time is 0x7f130724.
   */
  public static final int gc_participants_notifications_text_muted_until_date=0x7f130722;

  public static final int gc_participants_notifications_text_muted_until_day_of_week=0x7f130723;

  public static final int gc_participants_notifications_text_muted_until_time=0x7f130724;

}
