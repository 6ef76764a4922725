package com.velvevel.uicomponents;

/**
 * Each constant is a compile-time constant, so javac copies its value into every class that reads
 * it instead of looking it up here at run time. If an ID changes, code compiled against the old
 * value still uses that old value. Rebuild the callers together with this class.
 */
public final class R$string {
    /**
     * An Android resource ID packs three fields into 0xPPTTEEEE: package byte PP, type byte TT and
     * a 16-bit entry index EEEE. Every value in this class has package 0x7f and type 0x13. Worked
     * example: 0x7f13002e is package 0x7f, type 0x13, entry 0x002e (46). Zero never appears, so 0
     * is free to mean "no string" in code that stores these.
     */
    public static final int Promotions_List_LoadMore=0x7f13002e;
    public static final int UB_description_phone_validation_change_number=0x7f13002f;
    public static final int UB_description_phone_validation_number_used=0x7f130030;
    /**
     * Upper-case and lower-case names sort apart, which is why the UB_ entries come before every
     * lower-case name in the numbering.
     */
    public static final int UB_gen=0x7f130031;
    public static final int UB_steps_to_repro_default=0x7f130032;
    public static final int UB_title_phone_validation=0x7f130033;
    /**
     * Names starting with "a_" sort before "abbreviations" and "abc_" because '_' (0x5f) is lower
     * than 'b' (0x62) in the ordering.
     */
    public static final int a_general_invite_email=0x7f130034;
    public static final int a_general_invite_firstname=0x7f130035;
    public static final int a_general_invite_message=0x7f130036;
    public static final int a_send_bug_send_report=0x7f130037;
    public static final int a_send_invite_show_in_roster=0x7f130038;
    public static final int a_splash_copyright_text=0x7f130039;
    /**
     * The values jump from 0x7f130039 to 0x7f13003d here, so the IDs in this class are not a
     * gap-free range. Other jumps follow the lines for a_splash_copyright_text,
     * abc_toolbar_collapse_description, account_view_title, ad_icon_description,
     * appbar_scrolling_view_behavior and at_the_office_id_9. A loop from the lowest to the highest
     * value would hit entries with no field here.
     */
    public static final int abbreviations=0x7f13003d;
    public static final int abbreviations_id_0=0x7f13003e;
    public static final int abbreviations_id_1=0x7f13003f;
    /**
     * Entries are numbered in string order of their names, not numeric order. So
     * abbreviations_id_1 (0x7f13003f) is followed by _10 through _14, and _2 only arrives at
     * 0x7f130045. Adding the suffix to the ID of abbreviations_id_0 does not find the entry with
     * that suffix.
     */
    public static final int abbreviations_id_10=0x7f130040;
    public static final int abbreviations_id_11=0x7f130041;
    public static final int abbreviations_id_12=0x7f130042;
    public static final int abbreviations_id_13=0x7f130043;
    public static final int abbreviations_id_14=0x7f130044;
    public static final int abbreviations_id_2=0x7f130045;
    public static final int abbreviations_id_3=0x7f130046;
    public static final int abbreviations_id_4=0x7f130047;
    public static final int abbreviations_id_5=0x7f130048;
    public static final int abbreviations_id_6=0x7f130049;
    public static final int abbreviations_id_7=0x7f13004a;
    public static final int abbreviations_id_8=0x7f13004b;
    public static final int abbreviations_id_9=0x7f13004c;
    public static final int abc_action_bar_home_description=0x7f13004d;
    public static final int abc_action_bar_up_description=0x7f13004e;
    public static final int abc_action_menu_overflow_description=0x7f13004f;
    public static final int abc_action_mode_done=0x7f130050;
    public static final int abc_activity_chooser_view_see_all=0x7f130051;
    public static final int abc_activitychooserview_choose_application=0x7f130052;
    public static final int abc_capital_off=0x7f130053;
    public static final int abc_capital_on=0x7f130054;
    public static final int abc_menu_alt_shortcut_label=0x7f130055;
    public static final int abc_menu_ctrl_shortcut_label=0x7f130056;
    public static final int abc_menu_delete_shortcut_label=0x7f130057;
    public static final int abc_menu_enter_shortcut_label=0x7f130058;
    public static final int abc_menu_function_shortcut_label=0x7f130059;
    public static final int abc_menu_meta_shortcut_label=0x7f13005a;
    public static final int abc_menu_shift_shortcut_label=0x7f13005b;
    public static final int abc_menu_space_shortcut_label=0x7f13005c;
    public static final int abc_menu_sym_shortcut_label=0x7f13005d;
    public static final int abc_prepend_shortcut_label=0x7f13005e;
    public static final int abc_search_hint=0x7f13005f;
    public static final int abc_searchview_description_clear=0x7f130060;
    public static final int abc_searchview_description_query=0x7f130061;
    public static final int abc_searchview_description_search=0x7f130062;
    public static final int abc_searchview_description_submit=0x7f130063;
    public static final int abc_searchview_description_voice=0x7f130064;
    public static final int abc_shareactionprovider_share_with=0x7f130065;
    public static final int abc_shareactionprovider_share_with_application=0x7f130066;
    public static final int abc_toolbar_collapse_description=0x7f130067;
    public static final int accessibility_service_description=0x7f13006a;
    /**
     * The field name is the key that ties the constant to its string in the resource XML and to
     * lookups by name through Resources.getIdentifier. Resource names are case-sensitive, so
     * renaming a field here alone breaks that link.
     */
    public static final int accessibility_service_enable=0x7f13006b;
    public static final int accessibility_service_enable2=0x7f13006c;
    public static final int accessibility_service_enable3=0x7f13006d;
    public static final int account_textview_blocked_contacts=0x7f13006e;
    public static final int account_textview_privacy=0x7f13006f;
    public static final int account_topbar_title=0x7f130070;
    public static final int account_view_title=0x7f130071;
    public static final int activity_accepted_invite=0x7f130074;
    public static final int activity_avatar_content_description=0x7f130075;
    public static final int activity_call_incoming=0x7f130076;
    public static final int activity_call_incoming_conference=0x7f130077;
    public static final int activity_call_missed=0x7f130078;
    public static final int activity_call_outgoing=0x7f130079;
    public static final int activity_file_received=0x7f13007a;
    public static final int activity_file_sent=0x7f13007b;
    public static final int activity_pending_invite=0x7f13007c;
    public static final int activity_rejected_invite=0x7f13007d;
    public static final int activity_remotely_answered=0x7f13007e;
    public static final int activity_shared_contact=0x7f13007f;
    public static final int activity_shared_location=0x7f130080;
    public static final int activity_shared_tournament=0x7f130081;
    public static final int activity_title_contacts=0x7f130082;
    public static final int activity_unknown_history_event=0x7f130083;
    public static final int activity_you_have_no_activities=0x7f130084;
    public static final int activity_you_received_a_gif=0x7f130085;
    public static final int activity_you_received_a_sticker=0x7f130086;
    public static final int activity_you_sent_a_gif=0x7f130087;
    public static final int activity_you_sent_a_sticker=0x7f130088;
    public static final int ad_icon_description=0x7f130089;
    public static final int ad_me_daily_notification_action_title=0x7f13008b;
    public static final int ad_me_daily_notification_earned_wows_title=0x7f13008c;
    public static final int ad_me_daily_notification_missed_wows_title=0x7f13008d;
    public static final int ad_me_daily_notification_title=0x7f13008e;
    public static final int ad_me_desktop_disabled_notification_subtitle=0x7f13008f;
    public static final int ad_me_desktop_disabled_notification_title=0x7f130090;
    public static final int ad_me_desktop_disabled_reminder_missed_wows_notification_subtitle=0x7f130091;
    public static final int ad_me_desktop_disabled_reminder_notification_subtitle=0x7f130092;
    public static final int ad_me_desktop_disabled_reminder_notification_title=0x7f130093;
    public static final int ad_me_disabled_reminder_missed_wows_notification_subtitle=0x7f130094;
    public static final int ad_me_disabled_reminder_missed_wows_notification_title=0x7f130095;
    public static final int ad_me_disabled_reminder_notification_subtitle=0x7f130096;
    public static final int ad_me_disabled_reminder_notification_title=0x7f130097;
    public static final int ad_me_disabled_reminder_once_a_week_notification_subtitle=0x7f130098;
    public static final int ad_me_enable_disable_reminder_notification_title=0x7f130099;
    public static final int ad_me_enable_first_reminder_notification_subtitle=0x7f13009a;
    public static final int ad_me_enable_notification_action=0x7f13009b;
    public static final int ad_me_enable_notification_subtitle=0x7f13009c;
    public static final int ad_me_enable_notification_title=0x7f13009d;
    public static final int ad_me_enable_reminder_missed_wows_notification_subtitle=0x7f13009e;
    public static final int ad_me_enable_reminder_notification_subtitle=0x7f13009f;
    public static final int ad_me_enable_reminder_notification_title=0x7f1300a0;
    public static final int ad_me_enable_second_reminder_notification_subtitle=0x7f1300a1;
    public static final int ad_me_enable_third_reminder_notification_subtitle=0x7f1300a2;
    public static final int ad_me_enable_third_reminder_notification_title=0x7f1300a3;
    public static final int ad_me_mobile_disabled_notification_subtitle=0x7f1300a4;
    public static final int ad_me_mobile_disabled_notification_title=0x7f1300a5;
    public static final int ad_me_mobile_disabled_reminder_missed_wows_notification_subtitle=0x7f1300a6;
    public static final int ad_me_mobile_disabled_reminder_notification_subtitle=0x7f1300a7;
    public static final int ad_me_mobile_disabled_reminder_notification_title=0x7f1300a8;
    public static final int ad_me_monthly_notification_title=0x7f1300a9;
    public static final int ad_me_notification_earn_even_more_action=0x7f1300aa;
    public static final int ad_me_notification_earn_more_action=0x7f1300ab;
    public static final int ad_me_turn_on_action=0x7f1300ac;
    public static final int ad_me_turn_on_for_desktop_action=0x7f1300ad;
    public static final int ad_me_turn_on_for_mobile_action=0x7f1300ae;
    public static final int ad_me_turn_on_improve_earnings_action=0x7f1300af;
    public static final int ad_me_weekly_notification_title=0x7f1300b0;
    public static final int adb_profile_invite_email_subject=0x7f1300b1;
    public static final int adb_profile_invite_email_text=0x7f1300b2;
    public static final int adb_profile_invite_select_method_dlg_title=0x7f1300b3;
    public static final int adb_profile_invite_sms_text=0x7f1300b4;
    public static final int addressbookcategory_emails=0x7f1300b5;
    public static final int addressbookcategory_phones=0x7f1300b6;
    public static final int adgeneration_native_cta_default_text=0x7f1300b7;
    public static final int adgeneration_native_sponsored_default_text=0x7f1300b8;
    public static final int privonor_offerwall_title=0x7f1300b9;
    /**
     * The largest jump in this class is here, from 0x7f1300b9 to 0x7f1300fe. Any range check
     * written as "between the first and last field" would accept about seventy values that no
     * field here names.
     */
    public static final int androidx_startup=0x7f1300fe;
    public static final int answer=0x7f1300ff;
    public static final int app_name=0x7f130100;
    public static final int appbar_scrolling_view_behavior=0x7f130101;
    /**
     * Same string ordering as the abbreviations set: id_0 is 0x7f130106, id_1 is 0x7f130107, id_10
     * to id_19 take 0x7f130108 to 0x7f130111, and id_2 is 0x7f130112. Code that walks these by
     * index needs a table of the constants, not an offset from id_0.
     */
    public static final int at_the_office=0x7f130105;
    public static final int at_the_office_id_0=0x7f130106;
    public static final int at_the_office_id_1=0x7f130107;
    public static final int at_the_office_id_10=0x7f130108;
    public static final int at_the_office_id_11=0x7f130109;
    public static final int at_the_office_id_12=0x7f13010a;
    public static final int at_the_office_id_13=0x7f13010b;
    public static final int at_the_office_id_14=0x7f13010c;
    public static final int at_the_office_id_15=0x7f13010d;
    public static final int at_the_office_id_16=0x7f13010e;
    public static final int at_the_office_id_17=0x7f13010f;
    public static final int at_the_office_id_18=0x7f130110;
    public static final int at_the_office_id_19=0x7f130111;
    public static final int at_the_office_id_2=0x7f130112;
    public static final int at_the_office_id_3=0x7f130113;
    public static final int at_the_office_id_4=0x7f130114;
    public static final int at_the_office_id_5=0x7f130115;
    public static final int at_the_office_id_6=0x7f130116;
    public static final int at_the_office_id_7=0x7f130117;
    public static final int at_the_office_id_8=0x7f130118;
    public static final int at_the_office_id_9=0x7f130119;
    public static final int award_app_cta_earn_wowcoins=0x7f13011b;
    public static final int award_app_cta_install_wowapp=0x7f13011c;
    public static final int award_app_cta_send_invite=0x7f13011d;
    public static final int award_app_cta_setup_avatar=0x7f13011e;
    /**
     * Each award group keeps its description and title lists as separate runs, all descriptions
     * first and then all titles. So the title for description _N sits a fixed distance away only
     * within one group. In this group that distance is 10 entries, for example 0x7f13011f to
     * 0x7f130129.
     */
    public static final int award_app_description_01=0x7f13011f;
    public static final int award_app_description_02=0x7f130120;
    public static final int award_app_description_03=0x7f130121;
    public static final int award_app_description_04=0x7f130122;
    public static final int award_app_description_05=0x7f130123;
    public static final int award_app_description_06=0x7f130124;
    public static final int award_app_description_07=0x7f130125;
    public static final int award_app_description_08=0x7f130126;
    public static final int award_app_description_09=0x7f130127;
    public static final int award_app_description_10=0x7f130128;
    /**
     * The title run follows the last description directly: award_app_description_10 is 0x7f130128
     * and award_app_title_01 is 0x7f130129.
     */
    public static final int award_app_title_01=0x7f130129;
    public static final int award_app_title_02=0x7f13012a;
    public static final int award_app_title_03=0x7f13012b;
    public static final int award_app_title_04=0x7f13012c;
    public static final int award_app_title_05=0x7f13012d;
    public static final int award_app_title_06=0x7f13012e;
    public static final int award_app_title_07=0x7f13012f;
    public static final int award_app_title_08=0x7f130130;
    public static final int award_app_title_09=0x7f130131;
    public static final int award_app_title_10=0x7f130132;
    public static final int award_chat_and_news_cta_open_news=0x7f130133;
    public static final int award_chat_and_news_description_01=0x7f130134;
    public static final int award_chat_and_news_description_02=0x7f130135;
    public static final int award_chat_and_news_description_03=0x7f130136;
    public static final int award_chat_and_news_description_04=0x7f130137;
    public static final int award_chat_and_news_description_05=0x7f130138;
    public static final int award_chat_and_news_description_06=0x7f130139;
    public static final int award_chat_and_news_description_07=0x7f13013a;
    public static final int award_chat_and_news_description_08=0x7f13013b;
    public static final int award_chat_and_news_description_09=0x7f13013c;
    public static final int award_chat_and_news_description_10=0x7f13013d;
    public static final int award_chat_and_news_description_11=0x7f13013e;
    public static final int award_chat_and_news_description_12=0x7f13013f;
    public static final int award_chat_and_news_description_13=0x7f130140;
    public static final int award_chat_and_news_description_14=0x7f130141;
    public static final int award_chat_and_news_description_15=0x7f130142;
    public static final int award_chat_and_news_description_16=0x7f130143;
    public static final int award_chat_and_news_description_17=0x7f130144;
    public static final int award_chat_and_news_description_18=0x7f130145;
    public static final int award_chat_and_news_description_19=0x7f130146;
    public static final int award_chat_and_news_description_20=0x7f130147;
    public static final int award_chat_and_news_description_21=0x7f130148;
    public static final int award_chat_and_news_description_22=0x7f130149;
    public static final int award_chat_and_news_description_23=0x7f13014a;
    public static final int award_chat_and_news_description_24=0x7f13014b;
    public static final int award_chat_and_news_description_25=0x7f13014c;
    public static final int award_chat_and_news_description_26=0x7f13014d;
    public static final int award_chat_and_news_description_27=0x7f13014e;
    public static final int award_chat_and_news_description_28=0x7f13014f;
    public static final int award_chat_and_news_description_29=0x7f130150;
    public static final int award_chat_and_news_description_30=0x7f130151;
    /**
     * The chat-and-news titles start immediately after description _30 (0x7f130151). Title _N is
     * therefore description _N plus 30 entries (0x1e) for these values.
     */
    public static final int award_chat_and_news_title_01=0x7f130152;
    public static final int award_chat_and_news_title_02=0x7f130153;
    public static final int award_chat_and_news_title_03=0x7f130154;
    public static final int award_chat_and_news_title_04=0x7f130155;
    public static final int award_chat_and_news_title_05=0x7f130156;
    public static final int award_chat_and_news_title_06=0x7f130157;
    public static final int award_chat_and_news_title_07=0x7f130158;
    public static final int award_chat_and_news_title_08=0x7f130159;
    public static final int award_chat_and_news_title_09=0x7f13015a;
    public static final int award_chat_and_news_title_10=0x7f13015b;
    public static final int award_chat_and_news_title_11=0x7f13015c;
    public static final int award_chat_and_news_title_12=0x7f13015d;
    public static final int award_chat_and_news_title_13=0x7f13015e;
    public static final int award_chat_and_news_title_14=0x7f13015f;
    public static final int award_chat_and_news_title_15=0x7f130160;
    public static final int award_chat_and_news_title_16=0x7f130161;
    public static final int award_chat_and_news_title_17=0x7f130162;
    public static final int award_chat_and_news_title_18=0x7f130163;
    public static final int award_chat_and_news_title_19=0x7f130164;
    public static final int award_chat_and_news_title_20=0x7f130165;
    public static final int award_chat_and_news_title_21=0x7f130166;
    public static final int award_chat_and_news_title_22=0x7f130167;
    public static final int award_chat_and_news_title_23=0x7f130168;
    public static final int award_chat_and_news_title_24=0x7f130169;
    public static final int award_chat_and_news_title_25=0x7f13016a;
    public static final int award_chat_and_news_title_26=0x7f13016b;
    public static final int award_chat_and_news_title_27=0x7f13016c;
    public static final int award_chat_and_news_title_28=0x7f13016d;
    public static final int award_chat_and_news_title_29=0x7f13016e;
    public static final int award_chat_and_news_title_30=0x7f13016f;
    /**
     * Two-digit suffixes sort in numeric order, so each award run is contiguous here. Worked
     * example: award_do_good_description_01 is 0x7f130170 and _30 is 0x7f13018d, which is 0x1d or
     * 29 apart. That gives _N = 0x7f130170 + (N - 1) for these values only. The numbers come from
     * sort order and shift whenever an entry is added or removed, so look IDs up by name instead
     * of doing arithmetic on them.
     */
    public static final int award_do_good_description_01=0x7f130170;
    public static final int award_do_good_description_02=0x7f130171;
    public static final int award_do_good_description_03=0x7f130172;
    public static final int award_do_good_description_04=0x7f130173;
    public static final int award_do_good_description_05=0x7f130174;
    public static final int award_do_good_description_06=0x7f130175;
    public static final int award_do_good_description_07=0x7f130176;
    public static final int award_do_good_description_08=0x7f130177;
    public static final int award_do_good_description_09=0x7f130178;
    public static final int award_do_good_description_10=0x7f130179;
    public static final int award_do_good_description_11=0x7f13017a;
    public static final int award_do_good_description_12=0x7f13017b;
    public static final int award_do_good_description_13=0x7f13017c;
    public static final int award_do_good_description_14=0x7f13017d;
    public static final int award_do_good_description_15=0x7f13017e;
    public static final int award_do_good_description_16=0x7f13017f;
    public static final int award_do_good_description_17=0x7f130180;
    public static final int award_do_good_description_18=0x7f130181;
    public static final int award_do_good_description_19=0x7f130182;
    public static final int award_do_good_description_20=0x7f130183;
    public static final int award_do_good_description_21=0x7f130184;
    public static final int award_do_good_description_22=0x7f130185;
    public static final int award_do_good_description_23=0x7f130186;
    public static final int award_do_good_description_24=0x7f130187;
    public static final int award_do_good_description_25=0x7f130188;
    public static final int award_do_good_description_26=0x7f130189;
    public static final int award_do_good_description_27=0x7f13018a;
    public static final int award_do_good_description_28=0x7f13018b;
    public static final int award_do_good_description_29=0x7f13018c;
    public static final int award_do_good_description_30=0x7f13018d;
    /**
     * As in the chat-and-news group, title _N is description _N plus 30 entries. Worked example:
     * 0x7f130170 + 0x1e = 0x7f13018e for _01.
     */
    public static final int award_do_good_title_01=0x7f13018e;
    public static final int award_do_good_title_02=0x7f13018f;
    public static final int award_do_good_title_03=0x7f130190;
    public static final int award_do_good_title_04=0x7f130191;
    public static final int award_do_good_title_05=0x7f130192;
    public static final int award_do_good_title_06=0x7f130193;
    public static final int award_do_good_title_07=0x7f130194;
    public static final int award_do_good_title_08=0x7f130195;
    public static final int award_do_good_title_09=0x7f130196;
    public static final int award_do_good_title_10=0x7f130197;
    public static final int award_do_good_title_11=0x7f130198;
    public static final int award_do_good_title_12=0x7f130199;
    public static final int award_do_good_title_13=0x7f13019a;
    public static final int award_do_good_title_14=0x7f13019b;
    public static final int award_do_good_title_15=0x7f13019c;
    public static final int award_do_good_title_16=0x7f13019d;
    public static final int award_do_good_title_17=0x7f13019e;
    public static final int award_do_good_title_18=0x7f13019f;
    public static final int award_do_good_title_19=0x7f1301a0;
    public static final int award_do_good_title_20=0x7f1301a1;
    public static final int award_do_good_title_21=0x7f1301a2;
    public static final int award_do_good_title_22=0x7f1301a3;
    public static final int award_do_good_title_23=0x7f1301a4;
    public static final int award_do_good_title_24=0x7f1301a5;
    public static final int award_do_good_title_25=0x7f1301a6;
    public static final int award_do_good_title_26=0x7f1301a7;
    public static final int award_do_good_title_27=0x7f1301a8;
    public static final int award_do_good_title_28=0x7f1301a9;
    public static final int award_do_good_title_29=0x7f1301aa;
    public static final int award_do_good_title_30=0x7f1301ab;
    /**
     * The award_earned_push_* entries sort between the do_good and feather groups. That places
     * them at 0x7f1301ac to 0x7f1301ae, right after award_do_good_title_30, so nothing spans two
     * groups as one run.
     */
    public static final int award_earned_push_message=0x7f1301ac;
    public static final int award_earned_push_ticker=0x7f1301ad;
    public static final int award_earned_push_title=0x7f1301ae;
    /**
     * award_feather_description runs _01 to _30 (0x7f1301af to 0x7f1301cc), but the title fields
     * shown stop at _24 (0x7f1301e4). Code that pairs titles with descriptions by number cannot
     * assume both lists have the same length here.
     */
    public static final int award_feather_description_01=0x7f1301af;
    public static final int award_feather_description_02=0x7f1301b0;
    public static final int award_feather_description_03=0x7f1301b1;
    public static final int award_feather_description_04=0x7f1301b2;
    public static final int award_feather_description_05=0x7f1301b3;
    public static final int award_feather_description_06=0x7f1301b4;
    public static final int award_feather_description_07=0x7f1301b5;
    public static final int award_feather_description_08=0x7f1301b6;
    public static final int award_feather_description_09=0x7f1301b7;
    public static final int award_feather_description_10=0x7f1301b8;
    public static final int award_feather_description_11=0x7f1301b9;
    public static final int award_feather_description_12=0x7f1301ba;
    public static final int award_feather_description_13=0x7f1301bb;
    public static final int award_feather_description_14=0x7f1301bc;
    public static final int award_feather_description_15=0x7f1301bd;
    public static final int award_feather_description_16=0x7f1301be;
    public static final int award_feather_description_17=0x7f1301bf;
    public static final int award_feather_description_18=0x7f1301c0;
    public static final int award_feather_description_19=0x7f1301c1;
    public static final int award_feather_description_20=0x7f1301c2;
    public static final int award_feather_description_21=0x7f1301c3;
    public static final int award_feather_description_22=0x7f1301c4;
    public static final int award_feather_description_23=0x7f1301c5;
    public static final int award_feather_description_24=0x7f1301c6;
    public static final int award_feather_description_25=0x7f1301c7;
    public static final int award_feather_description_26=0x7f1301c8;
    public static final int award_feather_description_27=0x7f1301c9;
    public static final int award_feather_description_28=0x7f1301ca;
    public static final int award_feather_description_29=0x7f1301cb;
    public static final int award_feather_description_30=0x7f1301cc;
    /**
     * Feather title _01 (0x7f1301cd) is description _01 (0x7f1301af) plus 0x1e, the same offset of
     * 30 as the other groups with 30 descriptions.
     */
    public static final int award_feather_title_01=0x7f1301cd;
    public static final int award_feather_title_02=0x7f1301ce;
    public static final int award_feather_title_03=0x7f1301cf;
    public static final int award_feather_title_04=0x7f1301d0;
    public static final int award_feather_title_05=0x7f1301d1;
    public static final int award_feather_title_06=0x7f1301d2;
    public static final int award_feather_title_07=0x7f1301d3;
    public static final int award_feather_title_08=0x7f1301d4;
    public static final int award_feather_title_09=0x7f1301d5;
    public static final int award_feather_title_10=0x7f1301d6;
    public static final int award_feather_title_11=0x7f1301d7;
    public static final int award_feather_title_12=0x7f1301d8;
    public static final int award_feather_title_13=0x7f1301d9;
    public static final int award_feather_title_14=0x7f1301da;
    public static final int award_feather_title_15=0x7f1301db;
    public static final int award_feather_title_16=0x7f1301dc;
    public static final int award_feather_title_17=0x7f1301dd;
    public static final int award_feather_title_18=0x7f1301de;
    public static final int award_feather_title_19=0x7f1301df;
    public static final int award_feather_title_20=0x7f1301e0;
    public static final int award_feather_title_21=0x7f1301e1;
    public static final int award_feather_title_22=0x7f1301e2;
    public static final int award_feather_title_23=0x7f1301e3;
    public static final int award_feather_title_24=0x7f1301e4;
}
