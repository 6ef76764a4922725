/*
 * Declares string resource IDs as public static final int constants and nothing else: there are no
 * methods, no instance state and no lookups. Each value is a compile-time constant, so Java copies
 * it into every class that reads the field, and those classes see a changed value only after they
 * are recompiled. The values rise strictly from top to bottom, so declaration order matches
 * numeric order and no two fields share a value. Fields with a common name prefix sit together in
 * runs, and within a run a field's position follows the characters of its name rather than any
 * number in it.
 */
package com.velvevel.uicomponents;

/**
 * Being final, the class cannot be extended, and every member is static, so an instance would hold
 * nothing; callers read fields as R$string.name. Because no two values are equal, any mix of these
 * fields can serve as case labels in one switch without a duplicate-label compile error. For the
 * same reason, a value read back from storage matches at most one field name here.
 */
public final class R$string {
    /**
     * An Android resource ID packs three fields into 0xPPTTEEEE: package byte PP, type byte TT and
     * a 16-bit entry index EEEE. Every value in this class has package 0x7f and type 0x14. Worked
     * example: 0x7f14002e is package 0x7f, type 0x14, entry 0x002e (46). Zero never appears, so 0
     * is free to mean "no string" in code that stores these.
     */
    public static final int Promotions_List_LoadMore=0x7f14002e;
    /**
     * Names starting with an upper-case letter come ahead of those starting with a lower-case one,
     * because 'P' and 'U' have smaller character codes than 'a'. That is why the five UB_ fields
     * fill 0x7f14002f to 0x7f140033 and a_general_invite_email only starts at 0x7f140034.
     */
    public static final int UB_description_phone_validation_change_number=0x7f14002f;
    public static final int UB_description_phone_validation_number_used=0x7f140030;
    /**
     * Logs and debuggers often print these IDs in decimal. Worked example: 0x7f140000 is 127 *
     * 16777216 + 20 * 65536 = 2132017152, so UB_gen at entry 0x31 (49) prints as 2132017201. Every
     * value in this class is below 0x80000000, so each is a positive int, and signed comparisons
     * order the IDs the same way unsigned ones would.
     */
    public static final int UB_gen=0x7f140031;
    public static final int UB_steps_to_repro_default=0x7f140032;
    public static final int UB_title_phone_validation=0x7f140033;
    /**
     * The a_ prefix sorts before abbreviations because '_' (0x5f) has a smaller code than 'b'
     * (0x62). The three a_general_invite_ fields are consecutive, 0x7f140034 to 0x7f140036, in
     * email, firstname, message order, which is simply alphabetical.
     */
    public static final int a_general_invite_email=0x7f140034;
    public static final int a_general_invite_firstname=0x7f140035;
    public static final int a_general_invite_message=0x7f140036;
    /**
     * a_send_bug_send_report and a_send_invite_show_in_roster are adjacent because 'b' sorts
     * before 'i' after the shared a_send_ prefix. Related strings end up next to each other only
     * when their names share a leading prefix.
     */
    public static final int a_send_bug_send_report=0x7f140037;
    public static final int a_send_invite_show_in_roster=0x7f140038;
    public static final int a_splash_copyright_text=0x7f140039;
    /**
     * The values jump from 0x7f140039 to 0x7f14003d here, so the IDs in this class are not a
     * gap-free range. Other jumps follow the lines for a_splash_copyright_text,
     * abc_toolbar_collapse_description, account_view_title, ad_icon_description,
     * appbar_scrolling_view_behavior and at_the_office_id_9. A loop from the lowest to the highest
     * value would hit entries with no field here.
     */
    public static final int abbreviations=0x7f14003d;
    /**
     * In each set here that has a bare name field (abbreviations, at_the_office, babyanimals,
     * cats, christmas and the set starting at 0x7f140af4), the bare name sits one below its _id_0
     * entry, because a name sorts ahead of any longer name that begins with it. Worked example:
     * abbreviations is 0x7f14003d and abbreviations_id_0 is 0x7f14003e.
     */
    public static final int abbreviations_id_0=0x7f14003e;
    public static final int abbreviations_id_1=0x7f14003f;
    /**
     * Entries are numbered in string order of their names, not numeric order. So
     * abbreviations_id_1 (0x7f14003f) is followed by _10 through _14, and _2 only arrives at
     * 0x7f140045. Adding the suffix to the ID of abbreviations_id_0 does not find the entry with
     * that suffix.
     */
    public static final int abbreviations_id_10=0x7f140040;
    public static final int abbreviations_id_11=0x7f140041;
    public static final int abbreviations_id_12=0x7f140042;
    public static final int abbreviations_id_13=0x7f140043;
    public static final int abbreviations_id_14=0x7f140044;
    /**
     * For single-digit suffixes from 2 to 9 the set steps by 1 again: abbreviations_id_N =
     * 0x7f140045 + (N - 2). Worked check: N = 9 gives 0x7f140045 + 7 = 0x7f14004c, the value on
     * abbreviations_id_9. The two-digit suffixes 10 to 14 sit at 0x7f140040 + (N - 10) instead, so
     * id_14 is 0x7f140044.
     */
    public static final int abbreviations_id_2=0x7f140045;
    public static final int abbreviations_id_3=0x7f140046;
    public static final int abbreviations_id_4=0x7f140047;
    public static final int abbreviations_id_5=0x7f140048;
    public static final int abbreviations_id_6=0x7f140049;
    public static final int abbreviations_id_7=0x7f14004a;
    public static final int abbreviations_id_8=0x7f14004b;
    /**
     * abbreviations_id_9 holds the largest value in its set even though id_14 has the largest
     * suffix. The fifteen id fields span 0x7f14003e to 0x7f14004c, so taking the maximum ID of the
     * set lands on id_9, not id_14.
     */
    public static final int abbreviations_id_9=0x7f14004c;
    /**
     * The abc_ run spans 0x7f14004d to 0x7f140067 with no unnamed values inside it: 0x67 - 0x4d +
     * 1 = 27, matching its 27 fields. abc_ follows abbreviations because its third character, 'c',
     * is greater than 'b'.
     */
    public static final int abc_action_bar_home_description=0x7f14004d;
    public static final int abc_action_bar_up_description=0x7f14004e;
    public static final int abc_action_menu_overflow_description=0x7f14004f;
    public static final int abc_action_mode_done=0x7f140050;
    public static final int abc_activity_chooser_view_see_all=0x7f140051;
    public static final int abc_activitychooserview_choose_application=0x7f140052;
    /**
     * abc_capital_off (0x7f140053) is one below abc_capital_on (0x7f140054) only because "off"
     * sorts before "on". The same off-then-on order shows up in the call_*_off and _on fields and
     * the settings_togglebutton pair further down.
     */
    public static final int abc_capital_off=0x7f140053;
    public static final int abc_capital_on=0x7f140054;
    /**
     * The nine abc_menu_*_shortcut_label fields run from 0x7f140055 (alt) to 0x7f14005d (sym) in
     * alphabetical key-name order: alt, ctrl, delete, enter, function, meta, shift, space, sym.
     * Adding k to 0x7f140055 yields the k-th name in that list, counting from 0; the offset has no
     * link to any key code or modifier bit.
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
    /**
     * abc_prepend_shortcut_label lands after all the menu labels because "prepend" sorts after
     * "menu". abc_search_hint (0x7f14005f) follows it, then the five searchview descriptions at
     * 0x7f140060 to 0x7f140064, since "search_" sorts before "searchv".
     */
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
    public static final int accessibility_service_description=0x7f14006a;
    public static final int accessibility_service_enable=0x7f14006b;
    /**
     * The unsuffixed accessibility_service_enable (0x7f14006b) comes before enable2 (0x7f14006c)
     * and enable3 (0x7f14006d) because a shorter name sorts first. For these, enableK is
     * 0x7f14006a + K for K = 2 and 3, and the plain name takes the slot that K = 1 would fill.
     */
    public static final int accessibility_service_enable2=0x7f14006c;
    public static final int accessibility_service_enable3=0x7f14006d;
    public static final int account_textview_blocked_contacts=0x7f14006e;
    public static final int account_textview_privacy=0x7f14006f;
    public static final int account_topbar_title=0x7f140070;
    public static final int account_view_title=0x7f140071;
    /**
     * The activity_ run is gap-free from 0x7f140074 to 0x7f140088: 0x88 - 0x74 + 1 = 21 values for
     * 21 fields. Before it, 0x7f140072 and 0x7f140073 have no field in this class.
     */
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
    /**
     * The gif and sticker fields form a small grid. Within one direction the sticker ID is the gif
     * ID plus 1, and the sent pair is the received pair plus 2. Worked example:
     * activity_you_received_a_gif is 0x7f140085, so received_a_sticker is 0x7f140086, sent_a_gif
     * is 0x7f140087 and sent_a_sticker is 0x7f140088. This follows only from received sorting
     * before sent and gif before sticker.
     */
    public static final int activity_you_received_a_gif=0x7f140085;
    public static final int activity_you_received_a_sticker=0x7f140086;
    public static final int activity_you_sent_a_gif=0x7f140087;
    public static final int activity_you_sent_a_sticker=0x7f140088;
    public static final int ad_icon_description=0x7f140089;
    /**
     * The ad_me_ run spans 0x7f14008b to 0x7f1400b0, 38 values for 38 fields. Its fields are
     * ordered by the words after ad_me_: daily (0x7f14008b to 0x7f14008e), then desktop
     * (0x7f14008f to 0x7f140093), disabled (0x7f140094 to 0x7f140098), enable (0x7f140099 to
     * 0x7f1400a3) and mobile (0x7f1400a4 to 0x7f1400a8).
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
     * The first, second and third reminder subtitles are not consecutive: first is 0x7f14009a,
     * second 0x7f1400a1 and third 0x7f1400a2. After ad_me_enable_ the words first, notification,
     * reminder, second and third sort in that order, so six fields sit between first and second.
     * Adding 1 to step from one reminder to the next works only from second to third.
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
    /**
     * The monthly (0x7f1400a9), weekly (0x7f1400b0) and daily (0x7f14008e) notification titles are
     * far apart for the same reason: each is placed by the word that follows ad_me_, so the titles
     * are not grouped together.
     */
    public static final int ad_me_monthly_notification_title=0x7f1400a9;
    public static final int ad_me_notification_earn_even_more_action=0x7f1400aa;
    public static final int ad_me_notification_earn_more_action=0x7f1400ab;
    public static final int ad_me_turn_on_action=0x7f1400ac;
    public static final int ad_me_turn_on_for_desktop_action=0x7f1400ad;
    public static final int ad_me_turn_on_for_mobile_action=0x7f1400ae;
    public static final int ad_me_turn_on_improve_earnings_action=0x7f1400af;
    public static final int ad_me_weekly_notification_title=0x7f1400b0;
    /**
     * Every ad_ name precedes every adb_ name because '_' (0x5f) sorts before 'b' (0x62). The four
     * adb_profile_invite_ fields are consecutive, 0x7f1400b1 to 0x7f1400b4, in the order
     * email_subject, email_text, select_method_dlg_title, sms_text.
     */
    public static final int adb_profile_invite_email_subject=0x7f1400b1;
    public static final int adb_profile_invite_email_text=0x7f1400b2;
    public static final int adb_profile_invite_select_method_dlg_title=0x7f1400b3;
    public static final int adb_profile_invite_sms_text=0x7f1400b4;
    /**
     * addressbookcategory_emails (0x7f1400b5) and addressbookcategory_phones (0x7f1400b6) follow
     * the adb_ entries because "add" sorts after "adb"; the two values differ by exactly 1.
     */
    public static final int addressbookcategory_emails=0x7f1400b5;
    public static final int addressbookcategory_phones=0x7f1400b6;
    public static final int adgeneration_native_cta_default_text=0x7f1400b7;
    public static final int adgeneration_native_sponsored_default_text=0x7f1400b8;
    /**
     * The value 0x7f1400b9 directly follows the "adg" entries, yet this name starts with 'p' and
     * the next field is androidx_startup. The field does not fit the name order its neighbours
     * show, so its ID cannot be inferred from where its name falls alphabetically.
     */
    public static final int privonor_offerwall_title=0x7f1400b9;
    /**
     * The largest jump in this class is here, from 0x7f1400b9 to 0x7f1400fe. Any range check
     * written as "between the first and last field" would accept about seventy values that no
     * field here names.
     */
    public static final int androidx_startup=0x7f1400fe;
    /**
     * answer (0x7f1400ff) and app_name (0x7f140100) straddle a byte boundary: the entry index goes
     * from 0xff to 0x100, that is 255 to 256. The entry index is 16 bits, so masking with 0xffff
     * gives 256 for app_name; masking with only 0xff would give 0, the same as for any ID whose
     * low byte is 00.
     */
    public static final int answer=0x7f1400ff;
    /**
     * app_name reads as 2132017408 in decimal: 2132017152 for 0x7f140000 plus 256 for entry 0x100.
     */
    public static final int app_name=0x7f140100;
    public static final int appbar_scrolling_view_behavior=0x7f140101;
    /**
     * Same string ordering as the abbreviations set: id_0 is 0x7f140106, id_1 is 0x7f140107, id_10
     * to id_19 take 0x7f140108 to 0x7f140111, and id_2 is 0x7f140112. Code that walks these by
     * index needs a table of the constants, not an offset from id_0.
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
    /**
     * For the single-digit suffixes 2 to 9 the set steps by 1 again: at_the_office_id_N =
     * 0x7f140112 + (N - 2). Worked check: N = 9 gives 0x7f140112 + 7 = 0x7f140119. The next field
     * sits at 0x7f14011b, so 0x7f14011a has no field here.
     */
    public static final int at_the_office_id_9=0x7f140119;
    /**
     * Within an award group, call-to-action fields come before the descriptions because "cta"
     * sorts before "description". The app group has four of them, 0x7f14011b to 0x7f14011e, so its
     * first description is 0x7f14011f. Groups with one cta start their descriptions one past it,
     * and groups with none start right after the preceding field.
     */
    public static final int award_app_cta_earn_wowcoins=0x7f14011b;
    public static final int award_app_cta_install_wowapp=0x7f14011c;
    public static final int award_app_cta_send_invite=0x7f14011d;
    public static final int award_app_cta_setup_avatar=0x7f14011e;
    /**
     * Each award group keeps its description and title lists as separate runs, all descriptions
     * first and then all titles. So the title for description _N sits a fixed distance away only
     * within one group. In this group that distance is 10 entries, for example 0x7f14011f to
     * 0x7f140129.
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
     * The title run follows the last description directly: award_app_description_10 is 0x7f140128
     * and award_app_title_01 is 0x7f140129.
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
     * The chat-and-news group spans 0x7f140133 to 0x7f14016f: one cta, thirty descriptions and
     * thirty titles, 61 values with no gaps (0x16f - 0x133 + 1 = 61). Its first field directly
     * follows award_app_title_10 at 0x7f140132, because "app" sorts before "chat".
     */
    public static final int award_chat_and_news_cta_open_news=0x7f140133;
    /**
     * Counting from the cta, description _N here is 0x7f140133 + N: N = 1 gives 0x7f140134 and N =
     * 30 gives 0x7f140151.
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
    /**
     * The chat-and-news titles start immediately after description _30 (0x7f140151). Title _N is
     * therefore description _N plus 30 entries (0x1e) for these values.
     */
    public static final int award_chat_and_news_title_01=0x7f140152;
    public static final int award_chat_and_news_title_02=0x7f140153;
    public static final int award_chat_and_news_title_03=0x7f140154;
    public static final int award_chat_and_news_title_04=0x7f140155;
    public static final int award_chat_and_news_title_05=0x7f140156;
    public static final int award_chat_and_news_title_06=0x7f140157;
    public static final int award_chat_and_news_title_07=0x7f140158;
    public static final int award_chat_and_news_title_08=0x7f140159;
    public static final int award_chat_and_news_title_09=0x7f14015a;
    public static final int award_chat_and_news_title_10=0x7f14015b;
    public static final int award_chat_and_news_title_11=0x7f14015c;
    public static final int award_chat_and_news_title_12=0x7f14015d;
    public static final int award_chat_and_news_title_13=0x7f14015e;
    public static final int award_chat_and_news_title_14=0x7f14015f;
    public static final int award_chat_and_news_title_15=0x7f140160;
    public static final int award_chat_and_news_title_16=0x7f140161;
    public static final int award_chat_and_news_title_17=0x7f140162;
    public static final int award_chat_and_news_title_18=0x7f140163;
    public static final int award_chat_and_news_title_19=0x7f140164;
    public static final int award_chat_and_news_title_20=0x7f140165;
    public static final int award_chat_and_news_title_21=0x7f140166;
    public static final int award_chat_and_news_title_22=0x7f140167;
    public static final int award_chat_and_news_title_23=0x7f140168;
    public static final int award_chat_and_news_title_24=0x7f140169;
    public static final int award_chat_and_news_title_25=0x7f14016a;
    public static final int award_chat_and_news_title_26=0x7f14016b;
    public static final int award_chat_and_news_title_27=0x7f14016c;
    public static final int award_chat_and_news_title_28=0x7f14016d;
    public static final int award_chat_and_news_title_29=0x7f14016e;
    public static final int award_chat_and_news_title_30=0x7f14016f;
    /**
     * Two-digit suffixes sort in numeric order, so each award run is contiguous here. Worked
     * example: award_do_good_description_01 is 0x7f140170 and _30 is 0x7f14018d, which is 0x1d or
     * 29 apart. That gives _N = 0x7f140170 + (N - 1) for these values only. The numbers come from
     * sort order and shift whenever an entry is added or removed, so look IDs up by name instead
     * of doing arithmetic on them.
     */
    public static final int award_do_good_description_01=0x7f140170;
    public static final int award_do_good_description_02=0x7f140171;
    public static final int award_do_good_description_03=0x7f140172;
    public static final int award_do_good_description_04=0x7f140173;
    public static final int award_do_good_description_05=0x7f140174;
    public static final int award_do_good_description_06=0x7f140175;
    public static final int award_do_good_description_07=0x7f140176;
    public static final int award_do_good_description_08=0x7f140177;
    public static final int award_do_good_description_09=0x7f140178;
    public static final int award_do_good_description_10=0x7f140179;
    public static final int award_do_good_description_11=0x7f14017a;
    public static final int award_do_good_description_12=0x7f14017b;
    public static final int award_do_good_description_13=0x7f14017c;
    public static final int award_do_good_description_14=0x7f14017d;
    public static final int award_do_good_description_15=0x7f14017e;
    public static final int award_do_good_description_16=0x7f14017f;
    public static final int award_do_good_description_17=0x7f140180;
    public static final int award_do_good_description_18=0x7f140181;
    public static final int award_do_good_description_19=0x7f140182;
    public static final int award_do_good_description_20=0x7f140183;
    public static final int award_do_good_description_21=0x7f140184;
    public static final int award_do_good_description_22=0x7f140185;
    public static final int award_do_good_description_23=0x7f140186;
    public static final int award_do_good_description_24=0x7f140187;
    public static final int award_do_good_description_25=0x7f140188;
    public static final int award_do_good_description_26=0x7f140189;
    public static final int award_do_good_description_27=0x7f14018a;
    public static final int award_do_good_description_28=0x7f14018b;
    public static final int award_do_good_description_29=0x7f14018c;
    /**
     * The do_good group has no cta field, so its thirty descriptions begin at the value right
     * after award_chat_and_news_title_30 (0x7f14016f). The whole group covers 60 values,
     * 0x7f140170 to 0x7f1401ab.
     */
    public static final int award_do_good_description_30=0x7f14018d;
    /**
     * As in the chat-and-news group, title _N is description _N plus 30 entries. Worked example:
     * 0x7f140170 + 0x1e = 0x7f14018e for _01.
     */
    public static final int award_do_good_title_01=0x7f14018e;
    public static final int award_do_good_title_02=0x7f14018f;
    public static final int award_do_good_title_03=0x7f140190;
    public static final int award_do_good_title_04=0x7f140191;
    public static final int award_do_good_title_05=0x7f140192;
    public static final int award_do_good_title_06=0x7f140193;
    public static final int award_do_good_title_07=0x7f140194;
    public static final int award_do_good_title_08=0x7f140195;
    public static final int award_do_good_title_09=0x7f140196;
    public static final int award_do_good_title_10=0x7f140197;
    public static final int award_do_good_title_11=0x7f140198;
    public static final int award_do_good_title_12=0x7f140199;
    public static final int award_do_good_title_13=0x7f14019a;
    public static final int award_do_good_title_14=0x7f14019b;
    public static final int award_do_good_title_15=0x7f14019c;
    public static final int award_do_good_title_16=0x7f14019d;
    public static final int award_do_good_title_17=0x7f14019e;
    public static final int award_do_good_title_18=0x7f14019f;
    public static final int award_do_good_title_19=0x7f1401a0;
    public static final int award_do_good_title_20=0x7f1401a1;
    public static final int award_do_good_title_21=0x7f1401a2;
    public static final int award_do_good_title_22=0x7f1401a3;
    public static final int award_do_good_title_23=0x7f1401a4;
    public static final int award_do_good_title_24=0x7f1401a5;
    public static final int award_do_good_title_25=0x7f1401a6;
    public static final int award_do_good_title_26=0x7f1401a7;
    public static final int award_do_good_title_27=0x7f1401a8;
    public static final int award_do_good_title_28=0x7f1401a9;
    public static final int award_do_good_title_29=0x7f1401aa;
    public static final int award_do_good_title_30=0x7f1401ab;
    /**
     * The award_earned_push_* entries sort between the do_good and feather groups. That places
     * them at 0x7f1401ac to 0x7f1401ae, right after award_do_good_title_30, so nothing spans two
     * groups as one run.
     */
    public static final int award_earned_push_message=0x7f1401ac;
    /**
     * The three award_earned_push_ fields are ordered message, ticker, title: 'm' sorts before
     * 't', and "ticker" before "title" because 'c' comes before 't'. Worked: message is
     * 0x7f1401ac, ticker 0x7f1401ad, title 0x7f1401ae.
     */
    public static final int award_earned_push_ticker=0x7f1401ad;
    public static final int award_earned_push_title=0x7f1401ae;
    /**
     * award_feather_description runs _01 to _30 (0x7f1401af to 0x7f1401cc), but the title fields
     * shown stop at _24 (0x7f1401e4). Code that pairs titles with descriptions by number cannot
     * assume both lists have the same length here.
     */
    public static final int award_feather_description_01=0x7f1401af;
    public static final int award_feather_description_02=0x7f1401b0;
    public static final int award_feather_description_03=0x7f1401b1;
    public static final int award_feather_description_04=0x7f1401b2;
    public static final int award_feather_description_05=0x7f1401b3;
    public static final int award_feather_description_06=0x7f1401b4;
    public static final int award_feather_description_07=0x7f1401b5;
    public static final int award_feather_description_08=0x7f1401b6;
    public static final int award_feather_description_09=0x7f1401b7;
    public static final int award_feather_description_10=0x7f1401b8;
    public static final int award_feather_description_11=0x7f1401b9;
    public static final int award_feather_description_12=0x7f1401ba;
    public static final int award_feather_description_13=0x7f1401bb;
    public static final int award_feather_description_14=0x7f1401bc;
    public static final int award_feather_description_15=0x7f1401bd;
    public static final int award_feather_description_16=0x7f1401be;
    public static final int award_feather_description_17=0x7f1401bf;
    public static final int award_feather_description_18=0x7f1401c0;
    public static final int award_feather_description_19=0x7f1401c1;
    public static final int award_feather_description_20=0x7f1401c2;
    public static final int award_feather_description_21=0x7f1401c3;
    public static final int award_feather_description_22=0x7f1401c4;
    public static final int award_feather_description_23=0x7f1401c5;
    public static final int award_feather_description_24=0x7f1401c6;
    public static final int award_feather_description_25=0x7f1401c7;
    public static final int award_feather_description_26=0x7f1401c8;
    public static final int award_feather_description_27=0x7f1401c9;
    public static final int award_feather_description_28=0x7f1401ca;
    public static final int award_feather_description_29=0x7f1401cb;
    /**
     * Feather description _N is 0x7f1401ae + N. Worked check: N = 30 gives 0x7f1401ae + 0x1e =
     * 0x7f1401cc, the value here.
     */
    public static final int award_feather_description_30=0x7f1401cc;
    /**
     * Feather title _01 (0x7f1401cd) is description _01 (0x7f1401af) plus 0x1e, the same offset of
     * 30 as the other groups with 30 descriptions.
     */
    public static final int award_feather_title_01=0x7f1401cd;
    public static final int award_feather_title_02=0x7f1401ce;
    public static final int award_feather_title_03=0x7f1401cf;
    public static final int award_feather_title_04=0x7f1401d0;
    public static final int award_feather_title_05=0x7f1401d1;
    public static final int award_feather_title_06=0x7f1401d2;
    public static final int award_feather_title_07=0x7f1401d3;
    public static final int award_feather_title_08=0x7f1401d4;
    public static final int award_feather_title_09=0x7f1401d5;
    public static final int award_feather_title_10=0x7f1401d6;
    public static final int award_feather_title_11=0x7f1401d7;
    public static final int award_feather_title_12=0x7f1401d8;
    public static final int award_feather_title_13=0x7f1401d9;
    public static final int award_feather_title_14=0x7f1401da;
    public static final int award_feather_title_15=0x7f1401db;
    public static final int award_feather_title_16=0x7f1401dc;
    public static final int award_feather_title_17=0x7f1401dd;
    public static final int award_feather_title_18=0x7f1401de;
    public static final int award_feather_title_19=0x7f1401df;
    public static final int award_feather_title_20=0x7f1401e0;
    public static final int award_feather_title_21=0x7f1401e1;
    public static final int award_feather_title_22=0x7f1401e2;
    public static final int award_feather_title_23=0x7f1401e3;
    /**
     * Feather title _N is 0x7f1401cc + N; N = 24 gives 0x7f1401cc + 0x18 = 0x7f1401e4, the value
     * here.
     */
    public static final int award_feather_title_24=0x7f1401e4;

    // from R$string.2.java

  public static final int award_feather_title_25=0x7f1401e5;
  public static final int award_feather_title_26=0x7f1401e6;
  public static final int award_feather_title_27=0x7f1401e7;
  public static final int award_feather_title_28=0x7f1401e8;
  public static final int award_feather_title_29=0x7f1401e9;
  /**
   * The feather title run ends at _30 with 0x7f1401ea, which is 0x7f1401cd + 29. The group
   * therefore has thirty titles to match its thirty descriptions and spans 60 values from
   * 0x7f1401af.
   */
  public static final int award_feather_title_30=0x7f1401ea;
  /**
   * The games group spans 0x7f1401eb to 0x7f140227: one cta, thirty descriptions and thirty
   * titles. With the cta as the base, description _N is 0x7f1401eb + N and title _N is 0x7f140209
   * + N. Worked check: title _30 is 0x7f140209 + 0x1e = 0x7f140227.
   */
  public static final int award_games_cta_play_games=0x7f1401eb;
  public static final int award_games_description_01=0x7f1401ec;
  public static final int award_games_description_02=0x7f1401ed;
  public static final int award_games_description_03=0x7f1401ee;
  public static final int award_games_description_04=0x7f1401ef;
  public static final int award_games_description_05=0x7f1401f0;
  public static final int award_games_description_06=0x7f1401f1;
  public static final int award_games_description_07=0x7f1401f2;
  public static final int award_games_description_08=0x7f1401f3;
  public static final int award_games_description_09=0x7f1401f4;
  public static final int award_games_description_10=0x7f1401f5;
  public static final int award_games_description_11=0x7f1401f6;
  public static final int award_games_description_12=0x7f1401f7;
  public static final int award_games_description_13=0x7f1401f8;
  public static final int award_games_description_14=0x7f1401f9;
  public static final int award_games_description_15=0x7f1401fa;
  public static final int award_games_description_16=0x7f1401fb;
  public static final int award_games_description_17=0x7f1401fc;
  public static final int award_games_description_18=0x7f1401fd;
  public static final int award_games_description_19=0x7f1401fe;
  public static final int award_games_description_20=0x7f1401ff;
  public static final int award_games_description_21=0x7f140200;
  public static final int award_games_description_22=0x7f140201;
  public static final int award_games_description_23=0x7f140202;
  public static final int award_games_description_24=0x7f140203;
  public static final int award_games_description_25=0x7f140204;
  public static final int award_games_description_26=0x7f140205;
  public static final int award_games_description_27=0x7f140206;
  public static final int award_games_description_28=0x7f140207;
  public static final int award_games_description_29=0x7f140208;
  public static final int award_games_description_30=0x7f140209;
  /**
   * award_games_title_01 (0x7f14020a) directly follows description _30 (0x7f140209), so the
   * title-is-description-plus-30 pattern holds here too: 0x7f1401ec + 0x1e = 0x7f14020a.
   */
  public static final int award_games_title_01=0x7f14020a;
  public static final int award_games_title_02=0x7f14020b;
  public static final int award_games_title_03=0x7f14020c;
  public static final int award_games_title_04=0x7f14020d;
  public static final int award_games_title_05=0x7f14020e;
  public static final int award_games_title_06=0x7f14020f;
  public static final int award_games_title_07=0x7f140210;
  public static final int award_games_title_08=0x7f140211;
  public static final int award_games_title_09=0x7f140212;
  public static final int award_games_title_10=0x7f140213;
  public static final int award_games_title_11=0x7f140214;
  public static final int award_games_title_12=0x7f140215;
  public static final int award_games_title_13=0x7f140216;
  public static final int award_games_title_14=0x7f140217;
  public static final int award_games_title_15=0x7f140218;
  public static final int award_games_title_16=0x7f140219;
  public static final int award_games_title_17=0x7f14021a;
  public static final int award_games_title_18=0x7f14021b;
  public static final int award_games_title_19=0x7f14021c;
  public static final int award_games_title_20=0x7f14021d;
  public static final int award_games_title_21=0x7f14021e;
  public static final int award_games_title_22=0x7f14021f;
  public static final int award_games_title_23=0x7f140220;
  public static final int award_games_title_24=0x7f140221;
  public static final int award_games_title_25=0x7f140222;
  public static final int award_games_title_26=0x7f140223;
  public static final int award_games_title_27=0x7f140224;
  public static final int award_games_title_28=0x7f140225;
  public static final int award_games_title_29=0x7f140226;
  public static final int award_games_title_30=0x7f140227;
  /**
   * The leaderboard group has no cta, so description _01 sits right after games title _30.
   * Description _N is 0x7f140227 + N and title _N is 0x7f140245 + N. Worked check: title _01 is
   * 0x7f140246 and title _30 is 0x7f140263.
   */
  public static final int award_leaderboard_description_01=0x7f140228;
  public static final int award_leaderboard_description_02=0x7f140229;
  public static final int award_leaderboard_description_03=0x7f14022a;
  public static final int award_leaderboard_description_04=0x7f14022b;
  public static final int award_leaderboard_description_05=0x7f14022c;
  public static final int award_leaderboard_description_06=0x7f14022d;
  public static final int award_leaderboard_description_07=0x7f14022e;
  public static final int award_leaderboard_description_08=0x7f14022f;
  public static final int award_leaderboard_description_09=0x7f140230;
  public static final int award_leaderboard_description_10=0x7f140231;
  public static final int award_leaderboard_description_11=0x7f140232;
  public static final int award_leaderboard_description_12=0x7f140233;
  public static final int award_leaderboard_description_13=0x7f140234;
  public static final int award_leaderboard_description_14=0x7f140235;
  public static final int award_leaderboard_description_15=0x7f140236;
  public static final int award_leaderboard_description_16=0x7f140237;
  public static final int award_leaderboard_description_17=0x7f140238;
  public static final int award_leaderboard_description_18=0x7f140239;
  public static final int award_leaderboard_description_19=0x7f14023a;
  public static final int award_leaderboard_description_20=0x7f14023b;
  public static final int award_leaderboard_description_21=0x7f14023c;
  public static final int award_leaderboard_description_22=0x7f14023d;
  public static final int award_leaderboard_description_23=0x7f14023e;
  public static final int award_leaderboard_description_24=0x7f14023f;
  public static final int award_leaderboard_description_25=0x7f140240;
  public static final int award_leaderboard_description_26=0x7f140241;
  public static final int award_leaderboard_description_27=0x7f140242;
  public static final int award_leaderboard_description_28=0x7f140243;
  public static final int award_leaderboard_description_29=0x7f140244;
  public static final int award_leaderboard_description_30=0x7f140245;
  public static final int award_leaderboard_title_01=0x7f140246;
  public static final int award_leaderboard_title_02=0x7f140247;
  public static final int award_leaderboard_title_03=0x7f140248;
  public static final int award_leaderboard_title_04=0x7f140249;
  public static final int award_leaderboard_title_05=0x7f14024a;
  public static final int award_leaderboard_title_06=0x7f14024b;
  public static final int award_leaderboard_title_07=0x7f14024c;
  public static final int award_leaderboard_title_08=0x7f14024d;
  public static final int award_leaderboard_title_09=0x7f14024e;
  public static final int award_leaderboard_title_10=0x7f14024f;
  public static final int award_leaderboard_title_11=0x7f140250;
  public static final int award_leaderboard_title_12=0x7f140251;
  public static final int award_leaderboard_title_13=0x7f140252;
  public static final int award_leaderboard_title_14=0x7f140253;
  public static final int award_leaderboard_title_15=0x7f140254;
  public static final int award_leaderboard_title_16=0x7f140255;
  public static final int award_leaderboard_title_17=0x7f140256;
  public static final int award_leaderboard_title_18=0x7f140257;
  public static final int award_leaderboard_title_19=0x7f140258;
  public static final int award_leaderboard_title_20=0x7f140259;
  public static final int award_leaderboard_title_21=0x7f14025a;
  public static final int award_leaderboard_title_22=0x7f14025b;
  public static final int award_leaderboard_title_23=0x7f14025c;
  public static final int award_leaderboard_title_24=0x7f14025d;
  public static final int award_leaderboard_title_25=0x7f14025e;
  public static final int award_leaderboard_title_26=0x7f14025f;
  public static final int award_leaderboard_title_27=0x7f140260;
  public static final int award_leaderboard_title_28=0x7f140261;
  public static final int award_leaderboard_title_29=0x7f140262;
  public static final int award_leaderboard_title_30=0x7f140263;
  /**
   * award_multi_earned_push_message sits between the leaderboard and offer groups because "multi"
   * sorts between "leaderboard" and "offer". It is far from award_earned_push_message (0x7f1401ac)
   * because "earned" and "multi" begin with different letters.
   */
  public static final int award_multi_earned_push_message=0x7f140264;
  /**
   * In the offer group the cta is at 0x7f140265, description _N at 0x7f140265 + N and title _N at
   * 0x7f140283 + N. Worked check: description _30 is 0x7f140265 + 0x1e = 0x7f140283, and title _30
   * is 0x7f140283 + 0x1e = 0x7f1402a1.
   */
  public static final int award_offer_cta_open_instant_earn=0x7f140265;
  public static final int award_offer_description_01=0x7f140266;
  public static final int award_offer_description_02=0x7f140267;
  public static final int award_offer_description_03=0x7f140268;
  public static final int award_offer_description_04=0x7f140269;
  public static final int award_offer_description_05=0x7f14026a;
  public static final int award_offer_description_06=0x7f14026b;
  public static final int award_offer_description_07=0x7f14026c;
  public static final int award_offer_description_08=0x7f14026d;
  public static final int award_offer_description_09=0x7f14026e;
  public static final int award_offer_description_10=0x7f14026f;
  public static final int award_offer_description_11=0x7f140270;
  public static final int award_offer_description_12=0x7f140271;
  public static final int award_offer_description_13=0x7f140272;
  public static final int award_offer_description_14=0x7f140273;
  public static final int award_offer_description_15=0x7f140274;
  public static final int award_offer_description_16=0x7f140275;
  public static final int award_offer_description_17=0x7f140276;
  public static final int award_offer_description_18=0x7f140277;
  public static final int award_offer_description_19=0x7f140278;
  public static final int award_offer_description_20=0x7f140279;
  public static final int award_offer_description_21=0x7f14027a;
  public static final int award_offer_description_22=0x7f14027b;
  public static final int award_offer_description_23=0x7f14027c;
  public static final int award_offer_description_24=0x7f14027d;
  public static final int award_offer_description_25=0x7f14027e;
  public static final int award_offer_description_26=0x7f14027f;
  public static final int award_offer_description_27=0x7f140280;
  public static final int award_offer_description_28=0x7f140281;
  public static final int award_offer_description_29=0x7f140282;
  public static final int award_offer_description_30=0x7f140283;
  public static final int award_offer_title_01=0x7f140284;
  public static final int award_offer_title_02=0x7f140285;
  public static final int award_offer_title_03=0x7f140286;
  public static final int award_offer_title_04=0x7f140287;
  public static final int award_offer_title_05=0x7f140288;
  public static final int award_offer_title_06=0x7f140289;
  public static final int award_offer_title_07=0x7f14028a;
  public static final int award_offer_title_08=0x7f14028b;
  public static final int award_offer_title_09=0x7f14028c;
  public static final int award_offer_title_10=0x7f14028d;
  public static final int award_offer_title_11=0x7f14028e;
  public static final int award_offer_title_12=0x7f14028f;
  public static final int award_offer_title_13=0x7f140290;
  public static final int award_offer_title_14=0x7f140291;
  public static final int award_offer_title_15=0x7f140292;
  public static final int award_offer_title_16=0x7f140293;
  public static final int award_offer_title_17=0x7f140294;
  public static final int award_offer_title_18=0x7f140295;
  public static final int award_offer_title_19=0x7f140296;
  public static final int award_offer_title_20=0x7f140297;
  public static final int award_offer_title_21=0x7f140298;
  public static final int award_offer_title_22=0x7f140299;
  public static final int award_offer_title_23=0x7f14029a;
  public static final int award_offer_title_24=0x7f14029b;
  public static final int award_offer_title_25=0x7f14029c;
  public static final int award_offer_title_26=0x7f14029d;
  public static final int award_offer_title_27=0x7f14029e;
  public static final int award_offer_title_28=0x7f14029f;
  public static final int award_offer_title_29=0x7f1402a0;
  public static final int award_offer_title_30=0x7f1402a1;
  /**
   * award_progress_list (0x7f1402a2) and award_share (0x7f1402a3) fall between the offer and shop
   * groups: "progress" sorts after "offer", and "share" sorts before "shop" because 'a' comes
   * before 'o'.
   */
  public static final int award_progress_list=0x7f1402a2;
  public static final int award_share=0x7f1402a3;
  /**
   * In the shop group the cta is at 0x7f1402a4, description _N at 0x7f1402a4 + N and title _N at
   * 0x7f1402c2 + N. Worked check: title _30 is 0x7f1402c2 + 0x1e = 0x7f1402e0.
   */
  public static final int award_shop_cta_go_shop=0x7f1402a4;
  public static final int award_shop_description_01=0x7f1402a5;
  public static final int award_shop_description_02=0x7f1402a6;
  public static final int award_shop_description_03=0x7f1402a7;
  public static final int award_shop_description_04=0x7f1402a8;
  public static final int award_shop_description_05=0x7f1402a9;
  public static final int award_shop_description_06=0x7f1402aa;
  public static final int award_shop_description_07=0x7f1402ab;
  public static final int award_shop_description_08=0x7f1402ac;
  public static final int award_shop_description_09=0x7f1402ad;
  public static final int award_shop_description_10=0x7f1402ae;
  public static final int award_shop_description_11=0x7f1402af;
  public static final int award_shop_description_12=0x7f1402b0;
  public static final int award_shop_description_13=0x7f1402b1;
  public static final int award_shop_description_14=0x7f1402b2;
  public static final int award_shop_description_15=0x7f1402b3;
  public static final int award_shop_description_16=0x7f1402b4;
  public static final int award_shop_description_17=0x7f1402b5;
  public static final int award_shop_description_18=0x7f1402b6;
  public static final int award_shop_description_19=0x7f1402b7;
  public static final int award_shop_description_20=0x7f1402b8;
  public static final int award_shop_description_21=0x7f1402b9;
  public static final int award_shop_description_22=0x7f1402ba;
  public static final int award_shop_description_23=0x7f1402bb;
  public static final int award_shop_description_24=0x7f1402bc;
  public static final int award_shop_description_25=0x7f1402bd;
  public static final int award_shop_description_26=0x7f1402be;
  public static final int award_shop_description_27=0x7f1402bf;
  public static final int award_shop_description_28=0x7f1402c0;
  public static final int award_shop_description_29=0x7f1402c1;
  public static final int award_shop_description_30=0x7f1402c2;
  public static final int award_shop_title_01=0x7f1402c3;
  public static final int award_shop_title_02=0x7f1402c4;
  public static final int award_shop_title_03=0x7f1402c5;
  public static final int award_shop_title_04=0x7f1402c6;
  public static final int award_shop_title_05=0x7f1402c7;
  public static final int award_shop_title_06=0x7f1402c8;
  public static final int award_shop_title_07=0x7f1402c9;
  public static final int award_shop_title_08=0x7f1402ca;
  public static final int award_shop_title_09=0x7f1402cb;
  public static final int award_shop_title_10=0x7f1402cc;
  public static final int award_shop_title_11=0x7f1402cd;
  public static final int award_shop_title_12=0x7f1402ce;
  public static final int award_shop_title_13=0x7f1402cf;
  public static final int award_shop_title_14=0x7f1402d0;
  public static final int award_shop_title_15=0x7f1402d1;
  public static final int award_shop_title_16=0x7f1402d2;
  public static final int award_shop_title_17=0x7f1402d3;
  public static final int award_shop_title_18=0x7f1402d4;
  public static final int award_shop_title_19=0x7f1402d5;
  public static final int award_shop_title_20=0x7f1402d6;
  public static final int award_shop_title_21=0x7f1402d7;
  public static final int award_shop_title_22=0x7f1402d8;
  public static final int award_shop_title_23=0x7f1402d9;
  public static final int award_shop_title_24=0x7f1402da;
  public static final int award_shop_title_25=0x7f1402db;
  public static final int award_shop_title_26=0x7f1402dc;
  public static final int award_shop_title_27=0x7f1402dd;
  public static final int award_shop_title_28=0x7f1402de;
  public static final int award_shop_title_29=0x7f1402df;
  public static final int award_shop_title_30=0x7f1402e0;
  /**
   * The ubi group has no cta, so description _01 directly follows shop title _30. Description _N
   * is 0x7f1402e0 + N and title _N is 0x7f1402fe + N. Worked check: title _30 is 0x7f1402fe + 0x1e
   * = 0x7f14031c.
   */
  public static final int award_ubi_description_01=0x7f1402e1;
  public static final int award_ubi_description_02=0x7f1402e2;
  public static final int award_ubi_description_03=0x7f1402e3;
  public static final int award_ubi_description_04=0x7f1402e4;
  public static final int award_ubi_description_05=0x7f1402e5;
  public static final int award_ubi_description_06=0x7f1402e6;
  public static final int award_ubi_description_07=0x7f1402e7;
  public static final int award_ubi_description_08=0x7f1402e8;
  public static final int award_ubi_description_09=0x7f1402e9;
  public static final int award_ubi_description_10=0x7f1402ea;
  public static final int award_ubi_description_11=0x7f1402eb;
  public static final int award_ubi_description_12=0x7f1402ec;
  public static final int award_ubi_description_13=0x7f1402ed;
  public static final int award_ubi_description_14=0x7f1402ee;
  public static final int award_ubi_description_15=0x7f1402ef;
  public static final int award_ubi_description_16=0x7f1402f0;
  public static final int award_ubi_description_17=0x7f1402f1;
  public static final int award_ubi_description_18=0x7f1402f2;
  public static final int award_ubi_description_19=0x7f1402f3;
  public static final int award_ubi_description_20=0x7f1402f4;
  public static final int award_ubi_description_21=0x7f1402f5;
  public static final int award_ubi_description_22=0x7f1402f6;
  public static final int award_ubi_description_23=0x7f1402f7;
  public static final int award_ubi_description_24=0x7f1402f8;
  public static final int award_ubi_description_25=0x7f1402f9;
  public static final int award_ubi_description_26=0x7f1402fa;
  public static final int award_ubi_description_27=0x7f1402fb;
  public static final int award_ubi_description_28=0x7f1402fc;
  public static final int award_ubi_description_29=0x7f1402fd;
  public static final int award_ubi_description_30=0x7f1402fe;
  public static final int award_ubi_title_01=0x7f1402ff;
  public static final int award_ubi_title_02=0x7f140300;
  public static final int award_ubi_title_03=0x7f140301;
  public static final int award_ubi_title_04=0x7f140302;
  public static final int award_ubi_title_05=0x7f140303;
  public static final int award_ubi_title_06=0x7f140304;
  public static final int award_ubi_title_07=0x7f140305;
  public static final int award_ubi_title_08=0x7f140306;
  public static final int award_ubi_title_09=0x7f140307;
  public static final int award_ubi_title_10=0x7f140308;
  public static final int award_ubi_title_11=0x7f140309;
  public static final int award_ubi_title_12=0x7f14030a;
  public static final int award_ubi_title_13=0x7f14030b;
  public static final int award_ubi_title_14=0x7f14030c;
  public static final int award_ubi_title_15=0x7f14030d;
  public static final int award_ubi_title_16=0x7f14030e;
  public static final int award_ubi_title_17=0x7f14030f;
  public static final int award_ubi_title_18=0x7f140310;
  public static final int award_ubi_title_19=0x7f140311;
  public static final int award_ubi_title_20=0x7f140312;
  public static final int award_ubi_title_21=0x7f140313;
  public static final int award_ubi_title_22=0x7f140314;
  public static final int award_ubi_title_23=0x7f140315;
  public static final int award_ubi_title_24=0x7f140316;
  public static final int award_ubi_title_25=0x7f140317;
  public static final int award_ubi_title_26=0x7f140318;
  public static final int award_ubi_title_27=0x7f140319;
  public static final int award_ubi_title_28=0x7f14031a;
  public static final int award_ubi_title_29=0x7f14031b;
  public static final int award_ubi_title_30=0x7f14031c;
  /**
   * award_unkown (0x7f14031d) and award_unlock_date (0x7f14031e) sit between the ubi and video
   * groups because "un" sorts after "ub" and before "vi", and 'k' sorts before 'l'.
   */
  public static final int award_unkown=0x7f14031d;
  public static final int award_unlock_date=0x7f14031e;
  /**
   * In the video group the cta is at 0x7f14031f, description _N at 0x7f14031f + N and title _N at
   * 0x7f14033d + N. Worked check: title _01 is 0x7f14033e and title _30 is 0x7f14035b.
   */
  public static final int award_video_cta_watch_video=0x7f14031f;
  public static final int award_video_description_01=0x7f140320;
  public static final int award_video_description_02=0x7f140321;
  public static final int award_video_description_03=0x7f140322;
  public static final int award_video_description_04=0x7f140323;
  public static final int award_video_description_05=0x7f140324;
  public static final int award_video_description_06=0x7f140325;
  public static final int award_video_description_07=0x7f140326;
  public static final int award_video_description_08=0x7f140327;
  public static final int award_video_description_09=0x7f140328;
  public static final int award_video_description_10=0x7f140329;
  public static final int award_video_description_11=0x7f14032a;
  public static final int award_video_description_12=0x7f14032b;
  public static final int award_video_description_13=0x7f14032c;
  public static final int award_video_description_14=0x7f14032d;
  public static final int award_video_description_15=0x7f14032e;
  public static final int award_video_description_16=0x7f14032f;
  public static final int award_video_description_17=0x7f140330;
  public static final int award_video_description_18=0x7f140331;
  public static final int award_video_description_19=0x7f140332;
  public static final int award_video_description_20=0x7f140333;
  public static final int award_video_description_21=0x7f140334;
  public static final int award_video_description_22=0x7f140335;
  public static final int award_video_description_23=0x7f140336;
  public static final int award_video_description_24=0x7f140337;
  public static final int award_video_description_25=0x7f140338;
  public static final int award_video_description_26=0x7f140339;
  public static final int award_video_description_27=0x7f14033a;
  public static final int award_video_description_28=0x7f14033b;
  public static final int award_video_description_29=0x7f14033c;
  public static final int award_video_description_30=0x7f14033d;
  public static final int award_video_title_01=0x7f14033e;
  public static final int award_video_title_02=0x7f14033f;
  public static final int award_video_title_03=0x7f140340;
  public static final int award_video_title_04=0x7f140341;
  public static final int award_video_title_05=0x7f140342;
  public static final int award_video_title_06=0x7f140343;
  public static final int award_video_title_07=0x7f140344;
  public static final int award_video_title_08=0x7f140345;
  public static final int award_video_title_09=0x7f140346;
  public static final int award_video_title_10=0x7f140347;
  public static final int award_video_title_11=0x7f140348;
  public static final int award_video_title_12=0x7f140349;
  public static final int award_video_title_13=0x7f14034a;
  public static final int award_video_title_14=0x7f14034b;
  public static final int award_video_title_15=0x7f14034c;
  public static final int award_video_title_16=0x7f14034d;
  public static final int award_video_title_17=0x7f14034e;
  public static final int award_video_title_18=0x7f14034f;
  public static final int award_video_title_19=0x7f140350;
  public static final int award_video_title_20=0x7f140351;
  public static final int award_video_title_21=0x7f140352;
  public static final int award_video_title_22=0x7f140353;
  public static final int award_video_title_23=0x7f140354;
  public static final int award_video_title_24=0x7f140355;
  public static final int award_video_title_25=0x7f140356;
  public static final int award_video_title_26=0x7f140357;
  public static final int award_video_title_27=0x7f140358;
  public static final int award_video_title_28=0x7f140359;
  public static final int award_video_title_29=0x7f14035a;
  public static final int award_video_title_30=0x7f14035b;
  /**
   * In the web group the cta is at 0x7f14035c, description _N at 0x7f14035c + N and title _N at
   * 0x7f14037a + N. Worked check: description _17 is 0x7f14035c + 0x11 = 0x7f14036d.
   */
  public static final int award_web_cta_open=0x7f14035c;
  public static final int award_web_description_01=0x7f14035d;
  public static final int award_web_description_02=0x7f14035e;
  public static final int award_web_description_03=0x7f14035f;
  public static final int award_web_description_04=0x7f140360;
  public static final int award_web_description_05=0x7f140361;
  public static final int award_web_description_06=0x7f140362;
  public static final int award_web_description_07=0x7f140363;
  public static final int award_web_description_08=0x7f140364;
  public static final int award_web_description_09=0x7f140365;
  public static final int award_web_description_10=0x7f140366;
  public static final int award_web_description_11=0x7f140367;
  public static final int award_web_description_12=0x7f140368;
  public static final int award_web_description_13=0x7f140369;
  public static final int award_web_description_14=0x7f14036a;
  public static final int award_web_description_15=0x7f14036b;
  public static final int award_web_description_16=0x7f14036c;
  public static final int award_web_description_17=0x7f14036d;

    // from R$string.3.java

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
  /**
   * Web description _30 is 0x7f14035c + 0x1e = 0x7f14037a, and title _01 follows at 0x7f14037b.
   */
  public static final int award_web_description_30=0x7f14037a;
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
  /**
   * Web title _30 at 0x7f140398 closes the last award_ group. Every group from chat_and_news to
   * web has thirty descriptions and thirty titles, while the app group has ten of each.
   */
  public static final int award_web_title_30=0x7f140398;
  /**
   * Every award_ name sorts before every awards_ name because '_' (0x5f) comes before 's' (0x73),
   * so this block starts right after the web titles. Categories appear in alphabetical order, each
   * as a description followed by its title: app description is 0x7f140399 and app title
   * 0x7f14039a.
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
  /**
   * The ubi category has only a title field here, which shifts the pattern by one. For the eight
   * categories app through shop (k = 0 to 7), the description is 0x7f140399 + 2k and the title is
   * 0x7f14039a + 2k; worked check: shop, k = 7, gives 0x7f1403a7 and 0x7f1403a8. After ubi_title
   * at 0x7f1403a9, video and web start at odd offsets, so that formula is off by one for them.
   */
  public static final int awards_category_ubi_title=0x7f1403a9;
  public static final int awards_category_video_description=0x7f1403aa;
  public static final int awards_category_video_title=0x7f1403ab;
  public static final int awards_category_web_description=0x7f1403ac;
  public static final int awards_category_web_title=0x7f1403ad;
  /**
   * The awards_ status and message fields run from 0x7f1403ae to 0x7f1403b9 in name order.
   * awards_unkown_category (0x7f1403b6) lands between awards_total and awards_unlocked because 't'
   * sorts before 'u' and 'k' sorts before 'l'.
   */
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
   * For a set whose largest suffix M is between 10 and 19, the order is id_0, id_1, id_10 to id_M,
   * then id_2 to id_9. That puts two-digit id_K at id_0 + 2 + (K - 10) and id_N at id_0 + (M - 9)
   * + N for N from 2 to 9. Worked check here with M = 17: id_2 is 0x7f1403bc + 10 = 0x7f1403c6 and
   * id_9 is 0x7f1403bc + 17 = 0x7f1403cd. The same formula fits abbreviations (M = 14) and
   * at_the_office (M = 19).
   */
  public static final int babyanimals=0x7f1403bb;
  public static final int babyanimals_id_0=0x7f1403bc;
  public static final int babyanimals_id_1=0x7f1403bd;
  public static final int babyanimals_id_10=0x7f1403be;
  public static final int babyanimals_id_11=0x7f1403bf;
  public static final int babyanimals_id_12=0x7f1403c0;
  public static final int babyanimals_id_13=0x7f1403c1;
  public static final int babyanimals_id_14=0x7f1403c2;
  public static final int babyanimals_id_15=0x7f1403c3;
  public static final int babyanimals_id_16=0x7f1403c4;
  public static final int babyanimals_id_17=0x7f1403c5;
  public static final int babyanimals_id_2=0x7f1403c6;
  public static final int babyanimals_id_3=0x7f1403c7;
  public static final int babyanimals_id_4=0x7f1403c8;
  public static final int babyanimals_id_5=0x7f1403c9;
  public static final int babyanimals_id_6=0x7f1403ca;
  public static final int babyanimals_id_7=0x7f1403cb;
  public static final int babyanimals_id_8=0x7f1403cc;
  public static final int babyanimals_id_9=0x7f1403cd;
  /**
   * The three badge arrows run down, hold, up (0x7f1403ce to 0x7f1403d0) in alphabetical order, so
   * the middle value is hold.
   */
  public static final int badge_down_arrow=0x7f1403ce;
  public static final int badge_hold_arrow=0x7f1403cf;
  public static final int badge_up_arrow=0x7f1403d0;
  public static final int birthday_chats_subtitle=0x7f1403d1;
  public static final int birthday_chats_title_group=0x7f1403d2;
  public static final int birthday_notification_text=0x7f1403d3;
  public static final int blocked_call_dialog_cancel=0x7f1403d4;
  public static final int blocked_call_dialog_update=0x7f1403d5;
  public static final int blocked_contacts_alert_text=0x7f1403d6;
  /**
   * Here the _settings variant of a permission string takes the next value:
   * bluetooth_connect_permission is 0x7f1403d7 and its _settings form is 0x7f1403d8. The camera
   * permission pairs further down keep the same +1 step.
   */
  public static final int bluetooth_connect_permission=0x7f1403d7;
  public static final int bluetooth_connect_permission_settings=0x7f1403d8;
  /**
   * bottom_sheet_behavior precedes the bottomsheet_ fields because '_' (0x5f) sorts before 's'
   * (0x73), so the two spellings do not form one run by prefix.
   */
  public static final int bottom_sheet_behavior=0x7f1403d9;
  public static final int bottomsheet_action_collapse=0x7f1403da;
  public static final int bottomsheet_action_expand=0x7f1403db;
  public static final int bottomsheet_action_expand_halfway=0x7f1403dc;
  public static final int bottomsheet_drag_handle_clicked=0x7f1403dd;
  public static final int bottomsheet_drag_handle_content_description=0x7f1403de;
  public static final int build_type=0x7f1403df;
  /**
   * The call_ run spans 0x7f1403e0 to 0x7f14042a without gaps, 75 values for 75 fields. Every
   * call_ name precedes the callee_ and caller_ names because '_' sorts before 'e'.
   */
  public static final int call_action=0x7f1403e0;
  public static final int call_active_call=0x7f1403e1;
  public static final int call_back=0x7f1403e2;
  public static final int call_binding_failed_not_found=0x7f1403e3;
  public static final int call_binding_failed_remote=0x7f1403e4;
  public static final int call_binding_failed_timeout=0x7f1403e5;
  public static final int call_binding_incompatible_client_callee=0x7f1403e6;
  public static final int call_binding_incompatible_client_caller=0x7f1403e7;
  public static final int call_binding_incompatible_peer=0x7f1403e8;
  /**
   * Where a base name has _off and _on variants, the order is base, off, on: call_bluetooth is
   * 0x7f1403e9, _off 0x7f1403ea and _on 0x7f1403eb, and call_speaker likewise fills 0x7f14041f to
   * 0x7f140421. For call_camera_ and call_microphone_ only off and on exist, so off is one below
   * on.
   */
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
   * call_feedback_audio_N is 0x7f1403f1 + N for N from 1 to 6, and call_feedback_audio_issues
   * follows at 0x7f1403f8 because digits sort before letters. Worked check: N = 6 gives
   * 0x7f1403f7.
   */
  public static final int call_feedback_audio_1=0x7f1403f2;
  public static final int call_feedback_audio_2=0x7f1403f3;
  public static final int call_feedback_audio_3=0x7f1403f4;
  public static final int call_feedback_audio_4=0x7f1403f5;
  public static final int call_feedback_audio_5=0x7f1403f6;
  public static final int call_feedback_audio_6=0x7f1403f7;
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
  /**
   * call_feedback_video (0x7f140403) is a base field, so call_feedback_video_N is 0x7f140403 + N
   * for N from 1 to 6, and video_issuea follows at 0x7f14040a. The audio set has no base field of
   * its own, which is why its formula is anchored on the value just before audio_1.
   */
  public static final int call_feedback_video=0x7f140403;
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
  /**
   * The eight call_notification_ fields run from 0x7f140410 to 0x7f140417. The action strings are
   * not contiguous: channel_name (0x7f140412) sits between answer_video_action and decline_action.
   */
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
  /**
   * call_status_connecting, _incoming and _ringing are 0x7f140422 to 0x7f140424, so stepping by 1
   * walks them in alphabetical order.
   */
  public static final int call_status_connecting=0x7f140422;
  public static final int call_status_incoming=0x7f140423;
  public static final int call_status_ringing=0x7f140424;
  public static final int call_toast_user_busy=0x7f140425;
  public static final int call_turn_off_camera=0x7f140426;
  public static final int call_turn_on_camera=0x7f140427;
  public static final int call_unavailable_to_take_call=0x7f140428;
  public static final int call_unknown_number=0x7f140429;
  public static final int call_video=0x7f14042a;
  /**
   * The callee_ fields (0x7f14042b, 0x7f14042c) come after all the call_ fields and before
   * caller_old_api_version (0x7f14042d), because "callee" sorts before "caller".
   */
  public static final int callee_might_not_be_compatible=0x7f14042b;
  public static final int callee_old_api_version=0x7f14042c;
  public static final int caller_old_api_version=0x7f14042d;
  public static final int camera_microphone_permission=0x7f14042e;
  public static final int camera_microphone_permission_settings=0x7f14042f;
  /**
   * The camera_microphone_read_phone_state_ pair (0x7f140430, 0x7f140431) follows the plain
   * camera_microphone_ pair because "read" sorts after "permission". Each pair again steps by 1
   * from the permission string to its _settings variant.
   */
  public static final int camera_microphone_read_phone_state_permission=0x7f140430;
  public static final int camera_microphone_read_phone_state_permission_settings=0x7f140431;
  public static final int camera_permission=0x7f140432;
  public static final int camera_permission_settings=0x7f140433;
  public static final int camera_qr_permission=0x7f140434;
  public static final int camera_qr_permission_settings=0x7f140435;
  /**
   * cats has only single-digit suffixes, so its ids are contiguous in numeric order: cats_id_N =
   * 0x7f140438 + N for N from 0 to 9, and the worked check N = 9 gives 0x7f140441. Adding N to
   * id_0 works here only because no suffix has two digits. The value 0x7f140436, just before cats,
   * has no field.
   */
  public static final int cats=0x7f140437;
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
  /**
   * character_counter_content_description, _overflowed_content_description and _pattern run from
   * 0x7f140443 to 0x7f140445, since "content" sorts before "overflowed" and "pattern".
   */
  public static final int change_status_dialog_hint=0x7f140442;
  public static final int character_counter_content_description=0x7f140443;
  public static final int character_counter_overflowed_content_description=0x7f140444;
  public static final int character_counter_pattern=0x7f140445;
  /**
   * The chat_ run spans 0x7f140446 to 0x7f1404db with no gaps, 150 values for 150 fields. The
   * chatdialog_ and chats_ fields follow it because '_' sorts before both 'd' and 's'.
   */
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
  /**
   * Within chat_menu_, the plus_ entries form one run of twelve values, from plus_add_users
   * (0x7f140457) to plus_video_call (0x7f140462). The plain menu entries are split around it: call
   * to media before, send_location to view_profile after.
   */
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
  /**
   * chat_menu_share_contact (0x7f140467) is followed by _already_friends at +1 and _not_friends at
   * +2, so the base string and its two variants are consecutive.
   */
  public static final int chat_menu_share_contact=0x7f140467;
  public static final int chat_menu_share_contact_already_friends=0x7f140468;
  public static final int chat_menu_share_contact_not_friends=0x7f140469;
  public static final int chat_menu_video=0x7f14046a;
  public static final int chat_menu_view_profile=0x7f14046b;
  public static final int chat_message_added_in_x_added_y=0x7f14046c;
  public static final int chat_message_has_left_group_chat_in_x_left=0x7f14046d;
  public static final int chat_message_left_group_chat_in_x_left=0x7f14046e;
  public static final int chat_message_to_the_group=0x7f14046f;
  public static final int chat_message_was_removed_in_x_and_y_have_been_removed_from_groupchat=0x7f140470;
  public static final int chat_message_was_removed_in_x_has_been_removed_from_groupchat=0x7f140471;
  public static final int chat_message_was_removed_in_you_have_removed_x_from_groupchat=0x7f140472;
  public static final int chat_message_was_removed_info_should_reconnect_to_continue=0x7f140473;
  /**
   * chat_message_you_lower (0x7f140474) and chat_message_you_upper (0x7f140475) differ by 1
   * because 'l' sorts before 'u'.
   */
  public static final int chat_message_you_lower=0x7f140474;
  public static final int chat_message_you_upper=0x7f140475;
  public static final int chat_more_options_details_tooltip=0x7f140476;
  public static final int chat_more_options_timestamp=0x7f140477;
  public static final int chat_more_options_tooltip=0x7f140478;
  public static final int chat_need_to_unblock=0x7f140479;
  public static final int chat_new_messages=0x7f14047a;
  /**
   * The chat_private_ run spans 0x7f14047b to 0x7f1404a9, 47 values for 47 fields. It sits inside
   * the larger chat_ run because "private" sorts between "new" (0x7f14047a) and "rec"
   * (0x7f1404aa).
   */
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
  /**
   * chat_private_mdl_details1 and details2 are 0x7f140486 and 0x7f140487. ambiguous_title precedes
   * them because 'a' sorts before 'd', and end_button and title follow them.
   */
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
  /**
   * Each pending_file_transfer string is followed by its _back variant at the next value: cancel
   * 0x7f140492 and cancel_back 0x7f140493, continue 0x7f140494 and continue_back 0x7f140495,
   * message 0x7f140496 and message_back 0x7f140497.
   */
  public static final int chat_private_pending_file_transfer_cancel=0x7f140492;
  public static final int chat_private_pending_file_transfer_cancel_back=0x7f140493;
  public static final int chat_private_pending_file_transfer_continue=0x7f140494;
  public static final int chat_private_pending_file_transfer_continue_back=0x7f140495;
  public static final int chat_private_pending_file_transfer_message=0x7f140496;
  public static final int chat_private_pending_file_transfer_message_back=0x7f140497;
  public static final int chat_private_pending_title=0x7f140498;
  public static final int chat_private_private_mode_while_in_call_error=0x7f140499;
  public static final int chat_private_reconnecting_message=0x7f14049a;
  /**
   * screenshot_self_text (0x7f14049b) precedes screenshot_text (0x7f14049c) because 's' sorts
   * before 't', and screenshot_text_short follows its base at +1.
   */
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
  /**
   * The seven chat_reply_ fields run from 0x7f1404ab to 0x7f1404b1 as file, gif, location, photo,
   * sticker, video, you; chat_reply_you is last because 'y' sorts after 'v'.
   */
  public static final int chat_reply_file=0x7f1404ab;
  public static final int chat_reply_gif=0x7f1404ac;
  public static final int chat_reply_location=0x7f1404ad;
  public static final int chat_reply_photo=0x7f1404ae;
  public static final int chat_reply_sticker=0x7f1404af;
  public static final int chat_reply_video=0x7f1404b0;
  public static final int chat_reply_you=0x7f1404b1;
  /**
   * chat_seen_by (0x7f1404b2) comes before _all, _no and _one at +1, +2 and +3. The suffixes are
   * ordered alphabetically, not by how many viewers each one covers.
   */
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
  /**
   * chat_send_file_sent_not_availableN is 0x7f1404be + N for N from 1 to 3; 0x7f1404be itself is
   * chat_send_file_sent_large.
   */
  public static final int chat_send_file_sent_not_available1=0x7f1404bf;
  public static final int chat_send_file_sent_not_available2=0x7f1404c0;
  public static final int chat_send_file_sent_not_available3=0x7f1404c1;
  public static final int chat_send_file_while_video_call=0x7f1404c2;
  /**
   * These names contain upper-case GPS, but all three share the same prefix up to GPS_, so their
   * order is set by and, loading and not: 0x7f1404c3, 0x7f1404c4 and 0x7f1404c5.
   */
  public static final int chat_send_location_GPS_and_network_stopped_message=0x7f1404c3;
  public static final int chat_send_location_GPS_loading=0x7f1404c4;
  public static final int chat_send_location_GPS_not_fixed_message=0x7f1404c5;
  public static final int chat_send_photo_from_camera=0x7f1404c6;
  public static final int chat_send_photo_from_gallery=0x7f1404c7;
  public static final int chat_send_video_from_camera=0x7f1404c8;
  public static final int chat_send_video_from_camera_not_permitted=0x7f1404c9;
  public static final int chat_send_video_from_gallery=0x7f1404ca;
  /**
   * one_of_many (0x7f1404cb) precedes one_of_one (0x7f1404cc) because 'm' sorts before 'o'.
   * chat_sent_files_ follows both because "file_" sorts before "files".
   */
  public static final int chat_sent_file_one_of_many_invalid_msg=0x7f1404cb;
  public static final int chat_sent_file_one_of_one_invalid_msg=0x7f1404cc;
  public static final int chat_sent_files_invalid_msg=0x7f1404cd;
  public static final int chat_share_file_out_of_space=0x7f1404ce;
  public static final int chat_slide_to_cancel_vm_rec=0x7f1404cf;
  public static final int chat_take_video_while_call=0x7f1404d0;
  public static final int chat_text_too_long=0x7f1404d1;
  public static final int chat_toast_a_video_was_not_selected=0x7f1404d2;
  /**
   * The chat_tournament_share_ fields (0x7f1404d3 to 0x7f1404d5) precede the
   * chat_tournaments_share_ fields (0x7f1404d6, 0x7f1404d7) because '_' sorts before 's'. The
   * singular and plural prefixes therefore form two separate runs.
   */
  public static final int chat_tournament_share_description=0x7f1404d3;
  public static final int chat_tournament_share_description_with_score=0x7f1404d4;
  public static final int chat_tournament_share_last_activity=0x7f1404d5;
  public static final int chat_tournaments_share_ended_btn=0x7f1404d6;
  public static final int chat_tournaments_share_in_progress_btn=0x7f1404d7;
  public static final int chat_unblock=0x7f1404d8;
  public static final int chat_unknown_event_message=0x7f1404d9;
  public static final int chat_works_only=0x7f1404da;
  public static final int chat_you_and_x_are_now_friends=0x7f1404db;
  /**
   * The four chatdialog_ fields, 0x7f1404dc to 0x7f1404df, are in the order add, call, send,
   * video.
   */
  public static final int chatdialog_add=0x7f1404dc;
  public static final int chatdialog_call=0x7f1404dd;
  public static final int chatdialog_send=0x7f1404de;
  public static final int chatdialog_video=0x7f1404df;
  /**
   * The chats_ fields follow chatdialog_ because 's' sorts after 'd', and christmas comes after
   * them because "chr" sorts after "cha".
   */
  public static final int chats_empty_group=0x7f1404e0;
  public static final int chats_loading_activity=0x7f1404e1;
  public static final int chats_private_pending_subtitle_text=0x7f1404e2;
  public static final int christmas=0x7f1404e3;
  public static final int christmas_id_0=0x7f1404e4;
  /**
   * The next field after christmas_id_1 is 0x7f140a1b, 1334 (0x536) higher. A check that accepts
   * any value between these two neighbours would therefore accept 1333 values that no field in
   * this class names.
   */
  public static final int christmas_id_1=0x7f1404e5;

    // from R$string.4.java

    public static final int pandaparrot_id_3=0x7f140a1b;
    public static final int pandaparrot_id_4=0x7f140a1c;
    public static final int pandaparrot_id_5=0x7f140a1d;
    public static final int pandaparrot_id_6=0x7f140a1e;
    public static final int pandaparrot_id_7=0x7f140a1f;
    public static final int pandaparrot_id_8=0x7f140a20;
    public static final int pandaparrot_id_9=0x7f140a21;
    /**
     * password_toggle_content_description (0x7f140a22) precedes the path_password_ fields because
     * "pas" sorts before "pat".
     */
    public static final int password_toggle_content_description=0x7f140a22;
    /**
     * The four path_password_ fields are in the order eye, eye_mask_strike_through,
     * eye_mask_visible, strike_through. The plain eye name comes first, then its longer forms,
     * then the name that differs right after path_password_.
     */
    public static final int path_password_eye=0x7f140a23;
    public static final int path_password_eye_mask_strike_through=0x7f140a24;
    public static final int path_password_eye_mask_visible=0x7f140a25;
    public static final int path_password_strike_through=0x7f140a26;
    public static final int peanut_labs_surveys_title=0x7f140a27;
    public static final int pending_contacts_block_contact_alert_text=0x7f140a28;
    /**
     * Within permission_, each of camera_avatar_not_set, camera, contacts and gallery has a
     * description followed by a title one value higher: for example, camera_description is
     * 0x7f140a2b and camera_title is 0x7f140a2c.
     */
    public static final int permission_camera_avatar_not_set_description=0x7f140a29;
    public static final int permission_camera_avatar_not_set_title=0x7f140a2a;
    public static final int permission_camera_description=0x7f140a2b;
    public static final int permission_camera_title=0x7f140a2c;
    public static final int permission_contacts_description=0x7f140a2d;
    public static final int permission_contacts_title=0x7f140a2e;
    public static final int permission_gallery_description=0x7f140a2f;
    public static final int permission_gallery_title=0x7f140a30;
    /**
     * The notifications entries do not follow that pairing: date, denied_description,
     * denied_title, description, notification, notification_name, notification_text,
     * notification_time, time and title fill 0x7f140a31 to 0x7f140a3a.
     * permission_notifications_title is the last of the ten, six above
     * permission_notifications_description.
     */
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
    /**
     * permissions_btn_allow (0x7f140a3b) and _deny (0x7f140a3c) come after every permission_ field
     * because '_' sorts before 's'.
     */
    public static final int permissions_btn_allow=0x7f140a3b;
    public static final int permissions_btn_deny=0x7f140a3c;
    public static final int personal_img_avatar_description=0x7f140a3d;
    public static final int personal_item_remit_ng=0x7f140a3e;
    public static final int personal_menu_change_status=0x7f140a3f;
    public static final int personal_menu_edit_privacy=0x7f140a40;
    public static final int personal_menu_select_share_method_dlg_title=0x7f140a41;
    public static final int personal_menu_view_profile=0x7f140a42;
    /**
     * phone_contact_row_header_holder (0x7f140a43) precedes phone_contact_row_holder (0x7f140a44)
     * because 'e' sorts before 'o'.
     */
    public static final int phone_contact_row_header_holder=0x7f140a43;
    public static final int phone_contact_row_holder=0x7f140a44;
    public static final int phone_contact_row_type=0x7f140a45;
    /**
     * The phone_number_validation_ run spans 0x7f140a46 to 0x7f140a69, 36 values for 36 fields.
     * back is followed by back_in at +1, and resend_sms (0x7f140a5d) and resend_sms_in
     * (0x7f140a5e) show the same base-then-_in step.
     */
    public static final int phone_number_validation_back=0x7f140a46;
    public static final int phone_number_validation_back_in=0x7f140a47;
    /**
     * call_ivr (0x7f140a48) is followed by _400, _404, _409 and _in. The numeric suffixes all have
     * three digits, so text order matches numeric order here: _400 is 0x7f140a49, _404 0x7f140a4a
     * and _409 0x7f140a4b. _in comes last because letters sort after digits.
     */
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
    /**
     * send_sms (0x7f140a5f) is followed by _400 (0x7f140a60) and _409 (0x7f140a61), then the
     * lettered suffixes, the same digits-before-letters order as call_ivr.
     */
    public static final int phone_number_validation_send_sms=0x7f140a5f;
    public static final int phone_number_validation_send_sms_400=0x7f140a60;
    public static final int phone_number_validation_send_sms_409=0x7f140a61;
    public static final int phone_number_validation_send_sms_being_validated=0x7f140a62;
    public static final int phone_number_validation_send_sms_label=0x7f140a63;
    public static final int phone_number_validation_sms_start_content=0x7f140a64;
    public static final int phone_number_validation_sms_validate_label=0x7f140a65;
    public static final int phone_number_validation_topbar_label=0x7f140a66;
    /**
     * validate_code_204 (0x7f140a67) and validate_code_409 (0x7f140a68) are adjacent; their
     * suffixes have the same length, so 204 sorts before 409.
     */
    public static final int phone_number_validation_validate_code_204=0x7f140a67;
    public static final int phone_number_validation_validate_code_409=0x7f140a68;
    public static final int phone_number_validation_virtual_number_error=0x7f140a69;
    /**
     * The phone_validation_ fields follow all the phone_number_validation_ fields because 'v'
     * sorts after 'n'; they run from 0x7f140a6a to 0x7f140a6e.
     */
    public static final int phone_validation_cannot_contact_support=0x7f140a6a;
    public static final int phone_validation_notify_support_change_number=0x7f140a6b;
    public static final int phone_validation_notify_support_number_used=0x7f140a6c;
    public static final int phone_validation_select_country=0x7f140a6d;
    public static final int phone_validation_topbar_title=0x7f140a6e;
    /**
     * please_place_the_qr is 0x7f140a71, so 0x7f140a6f and 0x7f140a70 have no field. policies at
     * 0x7f140a73 leaves 0x7f140a72 unnamed, and 0x7f140a78, just before private_request_accept, is
     * also unnamed.
     */
    public static final int please_place_the_qr=0x7f140a71;
    public static final int policies=0x7f140a73;
    public static final int pollfish_surveys_subtitle=0x7f140a74;
    public static final int pollfish_surveys_title_available=0x7f140a75;
    public static final int pollfish_surveys_title_not_available=0x7f140a76;
    public static final int pollfish_surveys_title_not_eligible=0x7f140a77;
    /**
     * private_request_failed (0x7f140a7c) is followed by failed_1 at +1, failed_2 at +2 and
     * failed_user_not_available at +3, because digits sort before letters.
     */
    public static final int private_request_accept=0x7f140a79;
    public static final int private_request_cancel=0x7f140a7a;
    public static final int private_request_details=0x7f140a7b;
    public static final int private_request_failed=0x7f140a7c;
    public static final int private_request_failed_1=0x7f140a7d;
    public static final int private_request_failed_2=0x7f140a7e;
    public static final int private_request_failed_user_not_available=0x7f140a7f;
    public static final int private_request_title=0x7f140a80;
    /**
     * The profile_ run spans 0x7f140a81 to 0x7f140a96, 22 values for 22 fields. profileedit_
     * follows it at 0x7f140a97 because '_' sorts before 'e'.
     */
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
    /**
     * The four profile_phone_email_ titles run home, office, other, work at 0x7f140a8e to
     * 0x7f140a91. They come ahead of profile_phone_mobile_title and profile_phone_virtual_title
     * because "email" sorts before "mobile".
     */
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
    /**
     * The six progress_ fields run from 0x7f140a9e to 0x7f140aa3. prosperity at 0x7f140aa5 leaves
     * 0x7f140aa4 unnamed, and push_notification_earnings_daily at 0x7f140aa9 leaves three more,
     * 0x7f140aa6 to 0x7f140aa8.
     */
    public static final int progress_loading=0x7f140a9e;
    public static final int progress_please_wait=0x7f140a9f;
    public static final int progress_saving=0x7f140aa0;
    public static final int progress_sending_bug_report=0x7f140aa1;
    public static final int progress_sending_feedback=0x7f140aa2;
    public static final int progress_sending_invite=0x7f140aa3;
    public static final int prosperity=0x7f140aa5;
    /**
     * Each push_notification_ body is followed by its _title at the next value: earnings_daily is
     * 0x7f140aa9 with its title at 0x7f140aaa, hourly is 0x7f140aab and 0x7f140aac, tournaments
     * 0x7f140aad and 0x7f140aae, shop_purchase_approved 0x7f140aaf and 0x7f140ab0.
     * tournament_ended adds _ticker at +1 and _title at +2.
     */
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
    /**
     * qa (0x7f140ab4) precedes qr_ because 'a' sorts before 'r'. Among the qr_scanned_ fields, the
     * already, forbidden, invalid and success cases each have a message followed by a title at +1,
     * while error has only a message, at 0x7f140ab9.
     */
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
     * rating_label_N is 0x7f140ac0 + N for N from 1 to 5. 0x7f140ac0 itself has no field, so an
     * index of 0 does not land on a label here. Worked check: N = 5 gives 0x7f140ac5.
     */
    public static final int rating_label_1=0x7f140ac1;
    public static final int rating_label_2=0x7f140ac2;
    public static final int rating_label_3=0x7f140ac3;
    public static final int rating_label_4=0x7f140ac4;
    public static final int rating_label_5=0x7f140ac5;
    public static final int read_sms_permission=0x7f140ac6;
    public static final int recents=0x7f140ac7;
    /**
     * ref_welcome_msg_N is 0x7f140aca + N for N from 1 to 3, where 0x7f140aca is
     * ref_preload_try_again.
     */
    public static final int ref_preload_loading_text=0x7f140ac8;
    public static final int ref_preload_no_internet=0x7f140ac9;
    public static final int ref_preload_try_again=0x7f140aca;
    public static final int ref_welcome_msg_1=0x7f140acb;
    public static final int ref_welcome_msg_2=0x7f140acc;
    public static final int ref_welcome_msg_3=0x7f140acd;
    /**
     * registrarion_create_account precedes the registration_ fields because "registrar" sorts
     * before "registrat"; 0x7f140ace, just before it, has no field.
     */
    public static final int registrarion_create_account=0x7f140acf;
    public static final int registration_confirm_password=0x7f140ad0;
    public static final int registration_creating_account=0x7f140ad1;
    public static final int registration_email_address=0x7f140ad2;
    public static final int registration_email_tooltip=0x7f140ad3;
    /**
     * The twelve registration_err_ fields run from 0x7f140ad4 to 0x7f140adf. username_invalid
     * (0x7f140ada) is followed by username_invalid2 (0x7f140adb), and email_invalid precedes
     * email_taken.
     */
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
    /**
     * The password-strength fields are in the order good, hint, medium, strong, weak (0x7f140ae0
     * to 0x7f140ae4), which is alphabetical. Comparing their IDs therefore does not rank strength:
     * weak has the highest value.
     */
    public static final int registration_pwd_good=0x7f140ae0;
    public static final int registration_pwd_hint=0x7f140ae1;
    public static final int registration_pwd_medium=0x7f140ae2;
    public static final int registration_pwd_strong=0x7f140ae3;
    public static final int registration_pwd_weak=0x7f140ae4;
    public static final int reject=0x7f140ae5;
    /**
     * remit_description_N is 0x7f140ae9 + N and remit_title_N is 0x7f140aec + N for N from 1 to 3,
     * so each title is its description plus 3. Worked: description_2 is 0x7f140aeb and title_2 is
     * 0x7f140aee. The four values 0x7f140ae6 to 0x7f140ae9 between reject and this run have no
     * field.
     */
    public static final int remit_description_1=0x7f140aea;
    public static final int remit_description_2=0x7f140aeb;
    public static final int remit_description_3=0x7f140aec;
    public static final int remit_title_1=0x7f140aed;
    public static final int remit_title_2=0x7f140aee;
    public static final int remit_title_3=0x7f140aef;
    /**
     * reply, report_a_problem_title and report_problem_builder_title are 0x7f140af0 to 0x7f140af2,
     * because "report_a" sorts before "report_p".
     */
    public static final int reply=0x7f140af0;
    public static final int report_a_problem_title=0x7f140af1;
    public static final int report_problem_builder_title=0x7f140af2;
    /**
     * This set has a bare name field at 0x7f140af4 and ids 0 to 28. With suffixes above 19 the
     * babyanimals formula no longer fits: the order is id_0, id_1, id_10 to id_19, id_2, id_20 to
     * id_28, then id_3 to id_9. Worked: id_2 is 0x7f140af5 + 12 = 0x7f140b01, id_20 follows at
     * 0x7f140b02, and id_3 is 0x7f140af5 + 22 = 0x7f140b0b.
     */
    public static final int robinandmarian=0x7f140af4;
    public static final int robinandmarian_id_0=0x7f140af5;
    public static final int robinandmarian_id_1=0x7f140af6;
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
    public static final int robinandmarian_id_3=0x7f140b0b;
    public static final int robinandmarian_id_4=0x7f140b0c;
    public static final int robinandmarian_id_5=0x7f140b0d;
    public static final int robinandmarian_id_6=0x7f140b0e;
    public static final int robinandmarian_id_7=0x7f140b0f;
    public static final int robinandmarian_id_8=0x7f140b10;
    /**
     * id_9 at 0x7f140b11 is id_0 plus 28 and holds the last value of this set, even though id_28
     * has the highest suffix.
     */
    public static final int robinandmarian_id_9=0x7f140b11;
    /**
     * The fourteen roster_ fields run from 0x7f140b12 to 0x7f140b1f. The ten roster_row_ fields
     * among them, addressbook to telephone_numbers, sit at 0x7f140b13 to 0x7f140b1c in
     * alphabetical order.
     */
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
    /**
     * rss_latest_news_description is 0x7f140b20 and the next field is 0x7f140b2a, so the nine
     * values 0x7f140b21 to 0x7f140b29 have no field here.
     */
    public static final int rss_latest_news_description=0x7f140b20;
    /**
     * The field at 0x7f140b2a sorts ahead of search_conversations_ because its upper-case 'I'
     * right after "search" (0x49) has a smaller code than '_' (0x5f). The fields whose names
     * continue with a lower-case 'i' land 14 values later, at 0x7f140b38, because 'i' (0x69) sorts
     * after '_' and after the 'b' of searchbar_.
     */
    public static final int searchInWoow_activity_title=0x7f140b2a;
    public static final int search_conversations_contact_not_found_message=0x7f140b2b;
    public static final int search_conversations_default_group_name=0x7f140b2c;
    public static final int search_conversations_group_info_not_available=0x7f140b2d;
    public static final int search_conversations_hint=0x7f140b2e;
    public static final int search_conversations_participants_found_label=0x7f140b2f;
    /**
     * The five fields from 0x7f140b31 to 0x7f140b35 follow search_conversations_ because
     * "search_c" sorts before "search_i"; 0x7f140b30 just before them has no field.
     * search_menu_title (0x7f140b36) comes next because 'm' sorts after 'i'.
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
    /**
     * The seven send_bug_ fields run from 0x7f140b3f to 0x7f140b45. result_insuccess_text and
     * _title precede result_success_text and _title because 'i' sorts before 's', and in each pair
     * the text is one below the title.
     */
    public static final int send_bug_activity_title=0x7f140b3f;
    public static final int send_bug_report_description=0x7f140b40;
    public static final int send_bug_report_summary=0x7f140b41;
    public static final int send_bug_result_insuccess_text=0x7f140b42;
    public static final int send_bug_result_insuccess_title=0x7f140b43;
    public static final int send_bug_result_success_text=0x7f140b44;
    public static final int send_bug_result_success_title=0x7f140b45;
    /**
     * send_feedback_builder_title (0x7f140b46) and send_general_feedback_builder_title
     * (0x7f140b48) are two apart, with send_file_file_not_supported_message between them, because
     * "file" sorts between "feedback" and "general".
     */
    public static final int send_feedback_builder_title=0x7f140b46;
    public static final int send_file_file_not_supported_message=0x7f140b47;
    public static final int send_general_feedback_builder_title=0x7f140b48;
    public static final int send_gif=0x7f140b49;
    /**
     * The send_invite_ fields run from 0x7f140b4a to 0x7f140b58, fifteen in all. The send_invites_
     * fields follow at 0x7f140b59 to 0x7f140b5c because '_' sorts before 's'.
     */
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
    /**
     * send_invites_1 (0x7f140b59) precedes send_invites_count (0x7f140b5a) because digits sort
     * before letters.
     */
    public static final int send_invites_1=0x7f140b59;
    public static final int send_invites_count=0x7f140b5a;
    public static final int send_invites_max_sms=0x7f140b5b;
    public static final int send_invites_or=0x7f140b5c;
    /**
     * send_location_current_user_on_map_tag is 0x7f140b5d and the next field is 0x7f140b61, so
     * 0x7f140b5e to 0x7f140b60 have no field.
     */
    public static final int send_location_current_user_on_map_tag=0x7f140b5d;
    /**
     * The settings_ run spans 0x7f140b61 to 0x7f140ba4 with no gaps, 68 values for 68 fields.
     * blocked_contacts_topbar_title to no_notifications come first (0x7f140b61 to 0x7f140b6a),
     * then notification_ (0x7f140b6b to 0x7f140b82), sound, textview_ (0x7f140b84 to 0x7f140ba1),
     * togglebutton_ and vibrate.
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
    /**
     * In most settings_notification_ pairs the description sits one below its title:
     * club_competitions is 0x7f140b6e and 0x7f140b6f, country_competitions 0x7f140b72 and
     * 0x7f140b73, new_awards 0x7f140b7b and 0x7f140b7c.
     */
    public static final int settings_notification_club_competitions_description=0x7f140b6e;
    public static final int settings_notification_club_competitions_title=0x7f140b6f;
    public static final int settings_notification_competitions_header=0x7f140b70;
    public static final int settings_notification_competitions_title=0x7f140b71;
    public static final int settings_notification_country_competitions_description=0x7f140b72;
    public static final int settings_notification_country_competitions_title=0x7f140b73;
    /**
     * The daily and hourly pairs run the other way, title first: daily_earinings_title is
     * 0x7f140b74 and daily_earnings_description 0x7f140b75, hourly_earnigns_title 0x7f140b78 and
     * hourly_earnings_description 0x7f140b79. At the first letter where the names differ, the
     * title's letter ('i' or 'g') sorts before the description's 'n', so description plus one does
     * not give the title for these two pairs.
     */
    public static final int settings_notification_daily_earinings_title=0x7f140b74;
    public static final int settings_notification_daily_earnings_description=0x7f140b75;
    /**
     * settings_notification_earnigs_title (0x7f140b76) precedes earnings_header (0x7f140b77) for
     * the same reason: after "earni", 'g' sorts before 'n'.
     */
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
    /**
     * settings_sound (0x7f140b83) falls between the notification_ and textview_ runs because 's'
     * sorts between 'n' and 't'.
     */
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
    /**
     * data_usage, data_usage_text and data_usage_title are consecutive at 0x7f140b8d to
     * 0x7f140b8f, in the order base, text, title. personal_ads and its _text and _title forms
     * repeat that pattern at 0x7f140b9a to 0x7f140b9c.
     */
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
    /**
     * settings_togglebutton_off (0x7f140ba2) is one below settings_togglebutton_on (0x7f140ba3),
     * so for these two fields the on ID equals the off ID plus 1.
     */
    public static final int settings_togglebutton_off=0x7f140ba2;
    public static final int settings_togglebutton_on=0x7f140ba3;
    public static final int settings_vibrate=0x7f140ba4;
    /**
     * share_contact_search_conversations_hint holds the largest value in the class, 0x7f140ba5.
     * Its entry index is 0x7f140ba5 & 0xffff = 0x0ba5 = 2981, and in decimal the full ID is
     * 2132017152 + 2981 = 2132020133.
     */
    public static final int share_contact_search_conversations_hint=0x7f140ba5;
}
