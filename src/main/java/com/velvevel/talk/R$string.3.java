package com.velvevel.talk;

// Generated string resource ID constants, from edit_group_chat_created_by_you_label through gen_my_wow.
public final class R$string  {
	  /**
	   * Each value is an Android resource ID in 0xPPTTEEEE form: package 0x7f, type 0x14, then a
	   * 16-bit entry index. Here the entries run from 0x05f1 to 0x0754, so 0x0754 - 0x05f1 + 1 =
	   * 356 constants, one per line, in name order. The build tool writes this class again on
	   * every resource change, so hand edits are lost. The tool also assigns these values, so a
	   * field is never renumbered by hand.
	   */
	  public static final int edit_group_chat_created_by_you_label=0x7f1405f1;
      public static final int edit_group_chat_participants_label=0x7f1405f2;
      public static final int edit_group_enter_new_subject=0x7f1405f3;
      public static final int edit_group_enter_new_subject_length_error=0x7f1405f4;
      public static final int edit_message_hint=0x7f1405f5;
      public static final int edit_privacy_checkbox_birthday=0x7f1405f6;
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
       * A resource named empty gets an ID like any other. The constant says nothing about the text
       * it points to.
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
       * Names sort by character code, and underscore (0x5F) comes before every lowercase letter.
       * So f_a_q (0x7f140621) lands before fab_transformation_scrim_behavior (0x7f140622) but
       * after exposed_dropdown_menu_content_description.
       */
      public static final int f_a_q=0x7f140621;
      public static final int fab_transformation_scrim_behavior=0x7f140622;
      public static final int fab_transformation_sheet_behavior=0x7f140623;
      /**
       * This block of 34 names shares one prefix, so its IDs run without a gap from 0x7f140624 to
       * 0x7f140645. That holds only while no new name sorts between them. A string added here
       * would shift every later ID in the file by one.
       */
      public static final int facetec_sdk_icon_attention_fill=0x7f140624;
      public static final int facetec_sdk_icon_camera_fill=0x7f140625;
      public static final int facetec_sdk_icon_caution=0x7f140626;
      public static final int facetec_sdk_icon_check=0x7f140627;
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
       * fb_title_activity_test_suite sorts ahead of the whole fb_ts_ block because 'i' comes
       * before 's'. The fb_ts_ entries then fill 0x7f14064e through 0x7f1406a8 in plain character
       * order, not grouped by screen.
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
      public static final int fb_ts_name=0x7f14066c;
      public static final int fb_ts_network_adapter_failed_to_start=0x7f14066d;
      public static final int fb_ts_network_adapter_not_started_yet=0x7f14066e;
      public static final int fb_ts_network_adapter_started=0x7f14066f;
      public static final int fb_ts_network_all_activities_present=0x7f140670;
      public static final int fb_ts_network_all_permissions_present=0x7f140671;
      public static final int fb_ts_network_bidding_placements_header=0x7f140672;
      /**
       * The name is used exactly as spelled. Callers must match it letter for letter, and it sorts
       * before fb_ts_network_configuration_failed on its own spelling.
       */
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
       * The eight level strings in each feather family sit on consecutive IDs: description
       * 0x7f1406aa to 0x7f1406b1, id 0x7f1406b2 to 0x7f1406b9, title 0x7f1406ba to 0x7f1406c1.
       * Name order alone puts them there, so level n is not found by adding n to the level 1 ID.
       * Adding a level 9 or a new feather_ name would break such arithmetic. Look each one up by
       * its own field.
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
       * Character order puts _10_ and _11_ ahead of _1_, because '0' (0x30) and '1' (0x31) sort
       * before '_' (0x5F). So fg_notification_10_text is 0x7f1406ca while fg_notification_1_text
       * is 0x7f1406ce. ID order therefore does not follow notification number.
       */
      public static final int fg_notification_10_text=0x7f1406ca;
      public static final int fg_notification_10_title=0x7f1406cb;
      public static final int fg_notification_11_text=0x7f1406cc;
      public static final int fg_notification_11_title=0x7f1406cd;
      public static final int fg_notification_1_text=0x7f1406ce;
      public static final int fg_notification_1_title=0x7f1406cf;
      public static final int fg_notification_2_text=0x7f1406d0;
      /**
       * For notifications 2, 4 and 8 the extra variants fall between the text and title entries,
       * because "text_" sorts before "title". For example, fg_notification_2_text_more_general
       * sits between fg_notification_2_text and fg_notification_2_title. The text and title for
       * one number are not always next to each other.
       */
      public static final int fg_notification_2_text_more_general=0x7f1406d1;
      public static final int fg_notification_2_title=0x7f1406d2;
      public static final int fg_notification_2_title_value_currency=0x7f1406d3;
      public static final int fg_notification_3_text=0x7f1406d4;
      public static final int fg_notification_3_title=0x7f1406d5;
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
      /**
       * This field holds only the ID of a string resource, never the URL itself. The value is read
       * at run time with Context.getString, which throws Resources.NotFoundException if the ID
       * does not resolve in the running package.
       */
      public static final int firebase_database_url=0x7f1406e5;
      /**
       * The app id and key here, like the database URL above, are IDs of string resources. Their
       * text lives in the resource table and is read with getString, not from this class.
       */
      public static final int fiverocks_app_id=0x7f1406e6;
      public static final int fiverocks_app_key=0x7f1406e7;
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
       * gcm_defaultSenderId follows gc_topic_empty because "gc_" sorts before "gcm" ('_' is 0x5F,
       * 'm' is 0x6D). Its uppercase letters do not affect where it lands against the gc_ names.
       * The field name keeps its mixed case and must be referenced exactly.
       */
      public static final int gcm_defaultSenderId=0x7f14072c;
      public static final int gcm_fallback_notification_channel_label=0x7f14072d;
      public static final int gdpr_accept=0x7f14072e;
      public static final int gdpr_choice_body=0x7f14072f;
      public static final int gdpr_deny=0x7f140730;
      public static final int gdpr_title=0x7f140731;
      public static final int gdpr_understand=0x7f140732;
      /**
       * The gen_ names sort after gdpr_ because 'e' comes before 'd' is false here: "gd" < "ge"
       * since 'd' (0x64) precedes 'e' (0x65). So gdpr_understand (0x7f140732) is directly followed
       * by gen_about_app (0x7f140733).
       */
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
      /**
       * gen_earnings_si_units follows gen_earnings because a name sorts after any shorter name it
       * starts with. That gives 0x7f140743 and then 0x7f140744.
       */
      public static final int gen_earnings_si_units=0x7f140744;
      public static final int gen_email=0x7f140745;
      public static final int gen_emoticons=0x7f140746;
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
      /**
       * This is the highest entry index in this class (0x0754). The next string name in sort order
       * takes 0x7f140755, so inserting any string name that sorts before this one moves this ID up
       * by one.
       */
      public static final int gen_my_wow=0x7f140754;

}
