package com.velvevel.uicomponents;

/**
 * Each constant is a generated Android resource ID for one string. Code passes it to the Resources
 * or Context lookup methods, such as getString(int); the int is not the text. Values are assigned
 * per build, so persist or send the name, not the number. A stored number may point at a different
 * string after a rebuild.
 */
public final class R$string {
    /**
     * The ID packs three parts: package 0x7f, type 0x14 and entry index in the low 16 bits. For
     * this field, 0x7f140a1b gives package 0x7f, type 0x14 and entry 0x0a1b, which is 2587. As a
     * decimal int it is 2132019739, still below Integer.MAX_VALUE, so all IDs here are positive.
     */
    public static final int pandaparrot_id_3=0x7f140a1b;
    public static final int pandaparrot_id_4=0x7f140a1c;
    public static final int pandaparrot_id_5=0x7f140a1d;
    public static final int pandaparrot_id_6=0x7f140a1e;
    public static final int pandaparrot_id_7=0x7f140a1f;
    public static final int pandaparrot_id_8=0x7f140a20;
    public static final int pandaparrot_id_9=0x7f140a21;
    /**
     * Fields are listed in name order, and entry indices rise in that same order. A new name
     * therefore shifts the numbers of every name sorted after it.
     */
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
    public static final int permission_notifications_date=0x7f140a31;
    public static final int permission_notifications_denied_description=0x7f140a32;
    public static final int permission_notifications_denied_title=0x7f140a33;
    public static final int permission_notifications_description=0x7f140a34;
    public static final int permission_notifications_notification=0x7f140a35;
    public static final int permission_notifications_notification_name=0x7f140a36;
    public static final int permission_notifications_notification_text=0x7f140a37;
    public static final int permission_notifications_notification_time=0x7f140a38;
    public static final int permission_notifications_time=0x7f140a39;
    public static final int permission_notifications_title=0x7f140a3a;
    public static final int permissions_btn_allow=0x7f140a3b;
    public static final int permissions_btn_deny=0x7f140a3c;
    public static final int personal_img_avatar_description=0x7f140a3d;
    public static final int personal_item_remit_ng=0x7f140a3e;
    public static final int personal_menu_change_status=0x7f140a3f;
    public static final int personal_menu_edit_privacy=0x7f140a40;
    public static final int personal_menu_select_share_method_dlg_title=0x7f140a41;
    public static final int personal_menu_view_profile=0x7f140a42;
    public static final int phone_contact_row_header_holder=0x7f140a43;
    public static final int phone_contact_row_holder=0x7f140a44;
    public static final int phone_contact_row_type=0x7f140a45;
    public static final int phone_number_validation_back=0x7f140a46;
    public static final int phone_number_validation_back_in=0x7f140a47;
    public static final int phone_number_validation_call_ivr=0x7f140a48;
    public static final int phone_number_validation_call_ivr_400=0x7f140a49;
    public static final int phone_number_validation_call_ivr_404=0x7f140a4a;
    public static final int phone_number_validation_call_ivr_409=0x7f140a4b;
    public static final int phone_number_validation_call_ivr_in=0x7f140a4c;
    public static final int phone_number_validation_check_ivr_part=0x7f140a4d;
    public static final int phone_number_validation_check_send_sms_part=0x7f140a4e;
    public static final int phone_number_validation_country_error=0x7f140a4f;
    public static final int phone_number_validation_get_status_404=0x7f140a50;
    public static final int phone_number_validation_input_hint=0x7f140a51;
    public static final int phone_number_validation_is_already_cli=0x7f140a52;
    public static final int phone_number_validation_ivr_validate_label=0x7f140a53;
    public static final int phone_number_validation_not_mobile_number_error=0x7f140a54;
    public static final int phone_number_validation_notify_support=0x7f140a55;
    public static final int phone_number_validation_notify_support_message=0x7f140a56;
    public static final int phone_number_validation_notify_support_message_error=0x7f140a57;
    public static final int phone_number_validation_notify_support_progress_dialog=0x7f140a58;
    public static final int phone_number_validation_number_used=0x7f140a59;
    public static final int phone_number_validation_phone_number_error=0x7f140a5a;
    public static final int phone_number_validation_phone_verification_label=0x7f140a5b;
    public static final int phone_number_validation_progress_dialog=0x7f140a5c;
    public static final int phone_number_validation_resend_sms=0x7f140a5d;
    public static final int phone_number_validation_resend_sms_in=0x7f140a5e;
    public static final int phone_number_validation_send_sms=0x7f140a5f;
    public static final int phone_number_validation_send_sms_400=0x7f140a60;
    public static final int phone_number_validation_send_sms_409=0x7f140a61;
    public static final int phone_number_validation_send_sms_being_validated=0x7f140a62;
    public static final int phone_number_validation_send_sms_label=0x7f140a63;
    public static final int phone_number_validation_sms_start_content=0x7f140a64;
    public static final int phone_number_validation_sms_validate_label=0x7f140a65;
    public static final int phone_number_validation_topbar_label=0x7f140a66;
    public static final int phone_number_validation_validate_code_204=0x7f140a67;
    public static final int phone_number_validation_validate_code_409=0x7f140a68;
    public static final int phone_number_validation_virtual_number_error=0x7f140a69;
    public static final int phone_validation_cannot_contact_support=0x7f140a6a;
    public static final int phone_validation_notify_support_change_number=0x7f140a6b;
    public static final int phone_validation_notify_support_number_used=0x7f140a6c;
    public static final int phone_validation_select_country=0x7f140a6d;
    public static final int phone_validation_topbar_title=0x7f140a6e;
    /**
     * The index jumps from 0x0a6e on the line above to 0x0a71 here, skipping two values. Adjacent
     * fields need not hold adjacent numbers, so never compute one ID from its neighbour.
     */
    public static final int please_place_the_qr=0x7f140a71;
    /**
     * This skips 0x0a72 between please_place_the_qr and policies. It is another case where the
     * next ID cannot be derived by adding one.
     */
    public static final int policies=0x7f140a73;
    public static final int pollfish_surveys_subtitle=0x7f140a74;
    public static final int pollfish_surveys_title_available=0x7f140a75;
    public static final int pollfish_surveys_title_not_available=0x7f140a76;
    public static final int pollfish_surveys_title_not_eligible=0x7f140a77;
    /**
     * This skips 0x0a78 after pollfish_surveys_title_not_eligible.
     */
    public static final int private_request_accept=0x7f140a79;
    public static final int private_request_cancel=0x7f140a7a;
    public static final int private_request_details=0x7f140a7b;
    public static final int private_request_failed=0x7f140a7c;
    public static final int private_request_failed_1=0x7f140a7d;
    public static final int private_request_failed_2=0x7f140a7e;
    public static final int private_request_failed_user_not_available=0x7f140a7f;
    public static final int private_request_title=0x7f140a80;
    public static final int profile_accept_msg=0x7f140a81;
    public static final int profile_accept_msg_error_text=0x7f140a82;
    public static final int profile_add_msg_default_text=0x7f140a83;
    public static final int profile_add_notification_text=0x7f140a84;
    public static final int profile_contact_request_sent=0x7f140a85;
    public static final int profile_edit=0x7f140a86;
    public static final int profile_friend_add_to_favorites=0x7f140a87;
    public static final int profile_friend_audio_call=0x7f140a88;
    public static final int profile_friend_delete_msg_text=0x7f140a89;
    public static final int profile_friend_message=0x7f140a8a;
    public static final int profile_friend_more_menu_add_info=0x7f140a8b;
    public static final int profile_friend_removed_from_favorites=0x7f140a8c;
    public static final int profile_friend_video_call=0x7f140a8d;
    public static final int profile_phone_email_home_title=0x7f140a8e;
    public static final int profile_phone_email_office_title=0x7f140a8f;
    public static final int profile_phone_email_other_title=0x7f140a90;
    public static final int profile_phone_email_work_title=0x7f140a91;
    public static final int profile_phone_mobile_title=0x7f140a92;
    public static final int profile_phone_virtual_title=0x7f140a93;
    public static final int profile_send_contact_request=0x7f140a94;
    public static final int profile_status_text=0x7f140a95;
    public static final int profile_title_settings=0x7f140a96;
    public static final int profileedit_change_email_type_tag_key=0x7f140a97;
    public static final int profileedit_change_phone_number_type_tag_key=0x7f140a98;
    public static final int profileedit_email_type_dialog_title=0x7f140a99;
    public static final int profileedit_phone_type_dialog_title=0x7f140a9a;
    public static final int profileedit_pick_country_key=0x7f140a9b;
    public static final int profileedit_sex_female=0x7f140a9c;
    public static final int profileedit_sex_male=0x7f140a9d;
    public static final int progress_loading=0x7f140a9e;
    public static final int progress_please_wait=0x7f140a9f;
    public static final int progress_saving=0x7f140aa0;
    public static final int progress_sending_bug_report=0x7f140aa1;
    public static final int progress_sending_feedback=0x7f140aa2;
    public static final int progress_sending_invite=0x7f140aa3;
    /**
     * This skips 0x0aa4 before this field, and 0x0aa6 to 0x0aa8 follow it before
     * push_notification_earnings_daily. The gap is four unused indices in a short stretch.
     */
    public static final int prosperity=0x7f140aa5;
    public static final int push_notification_earnings_daily=0x7f140aa9;
    public static final int push_notification_earnings_daily_title=0x7f140aaa;
    public static final int push_notification_earnings_hourly=0x7f140aab;
    public static final int push_notification_earnings_hourly_title=0x7f140aac;
    public static final int push_notification_earnings_tournaments=0x7f140aad;
    public static final int push_notification_earnings_tournaments_title=0x7f140aae;
    public static final int push_notification_shop_purchase_approved=0x7f140aaf;
    public static final int push_notification_shop_purchase_approved_title=0x7f140ab0;
    public static final int push_notification_tournament_ended=0x7f140ab1;
    public static final int push_notification_tournament_ended_ticker=0x7f140ab2;
    public static final int push_notification_tournament_ended_title=0x7f140ab3;
    public static final int qa=0x7f140ab4;
    public static final int qr_camera_error=0x7f140ab5;
    public static final int qr_camera_permission=0x7f140ab6;
    public static final int qr_scanned_already_message=0x7f140ab7;
    public static final int qr_scanned_already_title=0x7f140ab8;
    public static final int qr_scanned_error_message=0x7f140ab9;
    public static final int qr_scanned_forbidden_message=0x7f140aba;
    public static final int qr_scanned_forbidden_title=0x7f140abb;
    public static final int qr_scanned_invalid_message=0x7f140abc;
    public static final int qr_scanned_invalid_title=0x7f140abd;
    public static final int qr_scanned_success_message=0x7f140abe;
    public static final int qr_scanned_success_title=0x7f140abf;
    /**
     * The five rating labels happen to be contiguous, 0x0ac1 to 0x0ac5. A lookup by base plus
     * rating minus one would work only while no other name sorts between them. Pick the field by
     * name, for example with a switch or an array of these constants.
     */
    public static final int rating_label_1=0x7f140ac1;
    public static final int rating_label_2=0x7f140ac2;
    public static final int rating_label_3=0x7f140ac3;
    public static final int rating_label_4=0x7f140ac4;
    public static final int rating_label_5=0x7f140ac5;
    public static final int read_sms_permission=0x7f140ac6;
    public static final int recents=0x7f140ac7;
    public static final int ref_preload_loading_text=0x7f140ac8;
    public static final int ref_preload_no_internet=0x7f140ac9;
    public static final int ref_preload_try_again=0x7f140aca;
    public static final int ref_welcome_msg_1=0x7f140acb;
    public static final int ref_welcome_msg_2=0x7f140acc;
    public static final int ref_welcome_msg_3=0x7f140acd;
    /**
     * This skips 0x0ace after ref_welcome_msg_3.
     */
    public static final int registrarion_create_account=0x7f140acf;
    public static final int registration_confirm_password=0x7f140ad0;
    public static final int registration_creating_account=0x7f140ad1;
    public static final int registration_email_address=0x7f140ad2;
    public static final int registration_email_tooltip=0x7f140ad3;
    public static final int registration_err_email_invalid=0x7f140ad4;
    public static final int registration_err_email_taken=0x7f140ad5;
    public static final int registration_err_pwd_no_match=0x7f140ad6;
    public static final int registration_err_pwd_too_short=0x7f140ad7;
    public static final int registration_err_username_empty=0x7f140ad8;
    public static final int registration_err_username_end_incorrect=0x7f140ad9;
    public static final int registration_err_username_invalid=0x7f140ada;
    public static final int registration_err_username_invalid2=0x7f140adb;
    public static final int registration_err_username_long=0x7f140adc;
    public static final int registration_err_username_short=0x7f140add;
    public static final int registration_err_username_start_with_letter=0x7f140ade;
    public static final int registration_err_username_taken=0x7f140adf;
    public static final int registration_pwd_good=0x7f140ae0;
    public static final int registration_pwd_hint=0x7f140ae1;
    public static final int registration_pwd_medium=0x7f140ae2;
    public static final int registration_pwd_strong=0x7f140ae3;
    public static final int registration_pwd_weak=0x7f140ae4;
    public static final int reject=0x7f140ae5;
    /**
     * This skips four indices, 0x0ae6 to 0x0ae9, after reject.
     */
    public static final int remit_description_1=0x7f140aea;
    public static final int remit_description_2=0x7f140aeb;
    public static final int remit_description_3=0x7f140aec;
    public static final int remit_title_1=0x7f140aed;
    public static final int remit_title_2=0x7f140aee;
    public static final int remit_title_3=0x7f140aef;
    public static final int reply=0x7f140af0;
    public static final int report_a_problem_title=0x7f140af1;
    public static final int report_problem_builder_title=0x7f140af2;
    /**
     * This skips 0x0af3 before this field. The suffix-less name sorts before robinandmarian_id_0,
     * so it takes 0x0af4 and _id_0 takes 0x0af5.
     */
    public static final int robinandmarian=0x7f140af4;
    public static final int robinandmarian_id_0=0x7f140af5;
    public static final int robinandmarian_id_1=0x7f140af6;
    /**
     * Names sort as text, not as numbers, so _id_10 through _id_19 come before _id_2. Here _id_10
     * is 0x7f140af7 while _id_2 is 0x7f140b01. The numeric suffix therefore does not follow ID
     * order.
     */
    public static final int robinandmarian_id_10=0x7f140af7;
    public static final int robinandmarian_id_11=0x7f140af8;
    public static final int robinandmarian_id_12=0x7f140af9;
    public static final int robinandmarian_id_13=0x7f140afa;
    public static final int robinandmarian_id_14=0x7f140afb;
    public static final int robinandmarian_id_15=0x7f140afc;
    public static final int robinandmarian_id_16=0x7f140afd;
    public static final int robinandmarian_id_17=0x7f140afe;
    public static final int robinandmarian_id_18=0x7f140aff;
    public static final int robinandmarian_id_19=0x7f140b00;
    /**
     * _id_2 follows _id_19 for the same text-ordering reason. The single-digit suffixes 2 to 9
     * fill the tail, 0x0b01 to 0x0b11, with _id_20 to _id_28 between _id_2 and _id_3.
     */
    public static final int robinandmarian_id_2=0x7f140b01;
    public static final int robinandmarian_id_20=0x7f140b02;
    public static final int robinandmarian_id_21=0x7f140b03;
    public static final int robinandmarian_id_22=0x7f140b04;
    public static final int robinandmarian_id_23=0x7f140b05;
    public static final int robinandmarian_id_24=0x7f140b06;
    public static final int robinandmarian_id_25=0x7f140b07;
    public static final int robinandmarian_id_26=0x7f140b08;
    public static final int robinandmarian_id_27=0x7f140b09;
    public static final int robinandmarian_id_28=0x7f140b0a;
    /**
     * _id_3 lands at 0x0b0b, nine past _id_2, because _id_20 to _id_28 sort between them.
     */
    public static final int robinandmarian_id_3=0x7f140b0b;
    public static final int robinandmarian_id_4=0x7f140b0c;
    public static final int robinandmarian_id_5=0x7f140b0d;
    public static final int robinandmarian_id_6=0x7f140b0e;
    public static final int robinandmarian_id_7=0x7f140b0f;
    public static final int robinandmarian_id_8=0x7f140b10;
    public static final int robinandmarian_id_9=0x7f140b11;
    public static final int roster_button_search_in_woow=0x7f140b12;
    public static final int roster_row_addressbook=0x7f140b13;
    public static final int roster_row_favorites=0x7f140b14;
    public static final int roster_row_friends=0x7f140b15;
    public static final int roster_row_groups=0x7f140b16;
    public static final int roster_row_invited_friends=0x7f140b17;
    public static final int roster_row_mobile_phone_contacts=0x7f140b18;
    public static final int roster_row_pending_friend_requests=0x7f140b19;
    public static final int roster_row_people_you_may_know=0x7f140b1a;
    public static final int roster_row_referral_friend=0x7f140b1b;
    public static final int roster_row_telephone_numbers=0x7f140b1c;
    public static final int roster_sent_friend_request_status=0x7f140b1d;
    public static final int roster_status_friend_request=0x7f140b1e;
    public static final int roster_text_contact_not_found_message=0x7f140b1f;
    public static final int rss_latest_news_description=0x7f140b20;
    /**
     * An uppercase letter sorts before '_', so searchInWoow_activity_title comes ahead of
     * search_conversations_contact_not_found_message. Index 0x0b2a is also eight past
     * rss_latest_news_description at 0x0b20, leaving 0x0b21 to 0x0b29 unused.
     */
    public static final int searchInWoow_activity_title=0x7f140b2a;
    public static final int search_conversations_contact_not_found_message=0x7f140b2b;
    public static final int search_conversations_default_group_name=0x7f140b2c;
    public static final int search_conversations_group_info_not_available=0x7f140b2d;
    public static final int search_conversations_hint=0x7f140b2e;
    public static final int search_conversations_participants_found_label=0x7f140b2f;
    /**
     * This skips 0x0b30 after search_conversations_participants_found_label.
     */
    public static final int search_in_wow_back_label=0x7f140b31;
    public static final int search_in_wow_option_invite=0x7f140b32;
    public static final int search_in_wow_option_save_number=0x7f140b33;
    public static final int search_in_wow_option_search=0x7f140b34;
    public static final int search_in_wow_option_title=0x7f140b35;
    public static final int search_menu_title=0x7f140b36;
    public static final int searchbar_scrolling_view_behavior=0x7f140b37;
    public static final int searchinwoow_dialog_message=0x7f140b38;
    public static final int searchinwoow_dialog_message_invalid_email=0x7f140b39;
    public static final int searchinwoow_dialog_message_invalid_woow_id=0x7f140b3a;
    public static final int searchinwoow_dialog_title=0x7f140b3b;
    public static final int searchinwoow_no_results_toast=0x7f140b3c;
    public static final int searchview_clear_text_content_description=0x7f140b3d;
    public static final int searchview_navigation_content_description=0x7f140b3e;
    public static final int send_bug_activity_title=0x7f140b3f;
    public static final int send_bug_report_description=0x7f140b40;
    public static final int send_bug_report_summary=0x7f140b41;
    public static final int send_bug_result_insuccess_text=0x7f140b42;
    public static final int send_bug_result_insuccess_title=0x7f140b43;
    public static final int send_bug_result_success_text=0x7f140b44;
    public static final int send_bug_result_success_title=0x7f140b45;
    public static final int send_feedback_builder_title=0x7f140b46;
    public static final int send_file_file_not_supported_message=0x7f140b47;
    public static final int send_general_feedback_builder_title=0x7f140b48;
    public static final int send_gif=0x7f140b49;
    public static final int send_invite_activity_title=0x7f140b4a;
    public static final int send_invite_add_to_group=0x7f140b4b;
    public static final int send_invite_email_error=0x7f140b4c;
    public static final int send_invite_email_valid_error=0x7f140b4d;
    public static final int send_invite_error_url_load_message=0x7f140b4e;
    public static final int send_invite_error_url_load_title=0x7f140b4f;
    public static final int send_invite_firstname_error=0x7f140b50;
    public static final int send_invite_new_email=0x7f140b51;
    public static final int send_invite_new_phone_number=0x7f140b52;
    public static final int send_invite_no_invites_available=0x7f140b53;
    public static final int send_invite_personal_message=0x7f140b54;
    public static final int send_invite_result_success_text=0x7f140b55;
    public static final int send_invite_result_success_title=0x7f140b56;
    public static final int send_invite_send_contact_request=0x7f140b57;
    public static final int send_invite_title_settings=0x7f140b58;
    public static final int send_invites_1=0x7f140b59;
    public static final int send_invites_count=0x7f140b5a;
    public static final int send_invites_max_sms=0x7f140b5b;
    public static final int send_invites_or=0x7f140b5c;
    public static final int send_location_current_user_on_map_tag=0x7f140b5d;
    /**
     * This skips three indices, 0x0b5e to 0x0b60, after send_location_current_user_on_map_tag.
     */
    public static final int settings_blocked_contacts_topbar_title=0x7f140b61;
    public static final int settings_calls=0x7f140b62;
    public static final int settings_club_competition_title=0x7f140b63;
    public static final int settings_connections=0x7f140b64;
    public static final int settings_country_competition_title=0x7f140b65;
    public static final int settings_earnings=0x7f140b66;
    public static final int settings_event=0x7f140b67;
    public static final int settings_light=0x7f140b68;
    public static final int settings_messages=0x7f140b69;
    public static final int settings_no_notifications=0x7f140b6a;
    public static final int settings_notification_back_button_title=0x7f140b6b;
    public static final int settings_notification_category_description_off=0x7f140b6c;
    public static final int settings_notification_category_description_on=0x7f140b6d;
    public static final int settings_notification_club_competitions_description=0x7f140b6e;
    public static final int settings_notification_club_competitions_title=0x7f140b6f;
    public static final int settings_notification_competitions_header=0x7f140b70;
    public static final int settings_notification_competitions_title=0x7f140b71;
    public static final int settings_notification_country_competitions_description=0x7f140b72;
    public static final int settings_notification_country_competitions_title=0x7f140b73;
    public static final int settings_notification_daily_earinings_title=0x7f140b74;
    public static final int settings_notification_daily_earnings_description=0x7f140b75;
    public static final int settings_notification_earnigs_title=0x7f140b76;
    public static final int settings_notification_earnings_header=0x7f140b77;
    public static final int settings_notification_hourly_earnigns_title=0x7f140b78;
    public static final int settings_notification_hourly_earnings_description=0x7f140b79;
    public static final int settings_notification_main_header=0x7f140b7a;
    public static final int settings_notification_new_awards_description=0x7f140b7b;
    public static final int settings_notification_new_awards_title=0x7f140b7c;
    public static final int settings_notification_super_tournament_description=0x7f140b7d;
    public static final int settings_notification_super_tournament_title=0x7f140b7e;
    public static final int settings_notification_tournament_ended_description=0x7f140b7f;
    public static final int settings_notification_tournament_ended_title=0x7f140b80;
    public static final int settings_notification_tournaments_header=0x7f140b81;
    public static final int settings_notification_tournaments_title=0x7f140b82;
    public static final int settings_sound=0x7f140b83;
    public static final int settings_textview_accept=0x7f140b84;
    public static final int settings_textview_auto_download=0x7f140b85;
    public static final int settings_textview_auto_download_on_mobile_data=0x7f140b86;
    public static final int settings_textview_auto_download_on_wifi=0x7f140b87;
    public static final int settings_textview_auto_download_pink_title=0x7f140b88;
    public static final int settings_textview_auto_download_when_roaming=0x7f140b89;
    public static final int settings_textview_awards_new_notification_title=0x7f140b8a;
    public static final int settings_textview_block=0x7f140b8b;
    public static final int settings_textview_blocked_contacts=0x7f140b8c;
    public static final int settings_textview_data_usage=0x7f140b8d;
    public static final int settings_textview_data_usage_text=0x7f140b8e;
    public static final int settings_textview_data_usage_title=0x7f140b8f;
    public static final int settings_textview_earnings_daily_notification_title=0x7f140b90;
    public static final int settings_textview_earnings_hourly_notification_title=0x7f140b91;
    public static final int settings_textview_file_type_images=0x7f140b92;
    public static final int settings_textview_file_type_no_media=0x7f140b93;
    public static final int settings_textview_file_type_video=0x7f140b94;
    public static final int settings_textview_last_seen=0x7f140b95;
    public static final int settings_textview_leaderboards_privacy_description=0x7f140b96;
    public static final int settings_textview_leaderboards_privacy_title=0x7f140b97;
    public static final int settings_textview_message_seen=0x7f140b98;
    public static final int settings_textview_pending_contact_requests=0x7f140b99;
    public static final int settings_textview_personal_ads=0x7f140b9a;
    public static final int settings_textview_personal_ads_text=0x7f140b9b;
    public static final int settings_textview_personal_ads_title=0x7f140b9c;
    public static final int settings_textview_security=0x7f140b9d;
    public static final int settings_textview_settings=0x7f140b9e;
    public static final int settings_textview_sharing_notification=0x7f140b9f;
    public static final int settings_textview_unblock=0x7f140ba0;
    public static final int settings_textview_vibration_and_sounds=0x7f140ba1;
    public static final int settings_togglebutton_off=0x7f140ba2;
    public static final int settings_togglebutton_on=0x7f140ba3;
    public static final int settings_vibrate=0x7f140ba4;
    /**
     * The last entry index in this class is 0x0ba5. The full 0x7f14 range allows up to 0xffff
     * entries, so this is far from the 16-bit limit.
     */
    public static final int share_contact_search_conversations_hint=0x7f140ba5;
}
