package com.velvevel.talk;

/**
 * Holds the integer IDs of the app's drawable resources, one constant per drawable name. Each
 * value must match the resource table packaged with the same build. A number edited by hand points
 * a lookup at another drawable or at none, and Resources.getDrawable then throws
 * Resources.NotFoundException. Each field is a static final int set to a constant, so Java copies
 * the value into every class that reads it at compile time. A changed number therefore reaches
 * callers only when they are recompiled as well.
 */
public final class R$drawable {

    /**
     * Each ID packs a package byte, a type byte and a 16-bit entry index. For example, 2131233220
     * is 0x7F0809C4: package 0x7F, type 0x08, entry 0x09C4 (2500). Every value in this class lies
     * between 0x7F080893 (2131232915) and 0x7F080A10 (2131233296), so all of them share the top
     * two bytes and differ only in the entry index. Declaration order carries no meaning. These
     * three are declared first, yet their numbers, 2131233220 to 2131233222, fall between
     * img_permission_cat_contacts (2131233219) and img_permission_notification_arrow (2131233223),
     * which are declared further down.
     */
    public static final int img_permission_cat_gallery=2131233220;
    public static final int img_permission_cat_notifications=2131233221;
    public static final int img_permission_cat_notifications_denied=2131233222;

    public static final int icn_action_bar_add_contact=2131232933;
    public static final int icn_action_bar_add_credit=2131232934;
    public static final int icn_action_bar_group_chat=2131232935;
    public static final int icn_action_bar_keypad=2131232936;
    public static final int icn_action_bar_search=2131232937;
    public static final int icn_activity_voice_message=2131232938;
    public static final int icn_add_contacts=2131232939;
    public static final int icn_add_profile_sent=2131232940;
    public static final int icn_adgate_instant_earn=2131232941;
    public static final int icn_arrow_right_normal=2131232942;
    public static final int icn_arrow_right_pressed=2131232943;
    public static final int icn_audio_call=2131232944;
    public static final int icn_award_blue_star=2131232945;
    public static final int icn_awards_header=2131232946;
    public static final int icn_blue_feather=2131232947;
    public static final int icn_btn_shop_history=2131232948;
    public static final int icn_btn_shop_support=2131232949;
    public static final int icn_btn_shop_visit_website=2131232950;
    public static final int icn_call_bluetooth=2131232951;
    public static final int icn_call_bluetooth_disabled=2131232952;
    public static final int icn_call_camera=2131232953;
    public static final int icn_call_camera_disabled=2131232954;
    public static final int icn_call_dialpad=2131232955;
    public static final int icn_call_dialpad_disabled=2131232956;
    public static final int icn_call_mute=2131232957;
    public static final int icn_call_mute_disabled=2131232958;
    public static final int icn_call_reject=2131232959;
    public static final int icn_call_rotate_camera=2131232960;
    public static final int icn_call_speaker=2131232961;
    public static final int icn_call_speaker_disabled=2131232962;
    public static final int icn_camera_normal=2131232963;
    public static final int icn_camera_pressed=2131232964;
    public static final int icn_checkmark_normal=2131232965;
    public static final int icn_checkmark_pink=2131232966;
    public static final int icn_checkmark_pressed=2131232967;
    public static final int icn_circle_blue_feather=2131232968;
    public static final int icn_circle_green_feather=2131232969;
    public static final int icn_circle_grey_feather=2131232970;
    public static final int icn_circle_orange_feather=2131232971;
    public static final int icn_circle_pink_feather=2131232972;
    public static final int icn_circle_red_feather=2131232973;
    public static final int icn_circle_two_orange_feather=2131232974;
    public static final int icn_close_award=2131232975;
    public static final int icn_do_good_info=2131232976;
    public static final int icn_do_good_info_pressed=2131232977;
    public static final int icn_double_coins=2131232978;
    /**
     * The field name must stay exactly as the drawable's resource name. Renaming only the field
     * leaves it out of step with the resource it stands for.
     */
    public static final int icn_earnigns_notification_missed_wow_coins=2131232979;
    public static final int icn_earnings_arrow=2131232980;
    public static final int icn_earnings_calendar=2131232981;
    public static final int icn_earnings_cashout=2131232982;
    public static final int icn_earnings_coin_bigger=2131232983;
    public static final int icn_earnings_coin_black=2131232984;
    public static final int icn_earnings_computer=2131232985;
    public static final int icn_earnings_details=2131232986;
    public static final int icn_earnings_do_good=2131232987;
    public static final int icn_earnings_flipkart=2131232988;
    public static final int icn_earnings_games=2131232989;
    public static final int icn_earnings_income_inequality=2131232990;
    public static final int icn_earnings_invite=2131232991;
    public static final int icn_earnings_keypad=2131232992;
    public static final int icn_earnings_loyalty=2131232993;
    public static final int icn_earnings_missed_earnings=2131232994;
    public static final int icn_earnings_network=2131232995;
    public static final int icn_earnings_network_health=2131232996;
    public static final int icn_earnings_offers=2131232997;
    public static final int icn_earnings_remit_ng=2131232998;
    public static final int icn_earnings_shop=2131232999;
    public static final int icn_earnings_total=2131233000;
    public static final int icn_earnings_tutorial=2131233001;
    public static final int icn_earnings_ubi=2131233002;
    public static final int icn_earnings_unknown=2131233003;
    public static final int icn_earnings_web_earn=2131233004;
    public static final int icn_earth=2131233005;
    public static final int icn_email_valitation=2131233006;
    public static final int icn_emoticon_active=2131233007;
    public static final int icn_fyber_offerwall_green=2131233008;
    public static final int icn_fyber_offerwall_nav_drawer_help_active=2131233009;
    public static final int icn_fyber_offerwall_nav_drawer_help_inactive=2131233010;
    public static final int icn_fyber_offerwall_nav_drawer_offers_active=2131233011;
    public static final int icn_fyber_offerwall_nav_drawer_offers_inactive=2131233012;
    public static final int icn_fyber_offerwall_nav_drawer_prohibited_active=2131233013;
    public static final int icn_fyber_offerwall_nav_drawer_prohibited_inactive=2131233014;
    public static final int icn_fyber_offerwall_nav_drawer_status_active=2131233015;
    public static final int icn_fyber_offerwall_nav_drawer_status_inactive=2131233016;
    public static final int icn_fyber_offerwall_nav_drawer_tc_active=2131233017;
    public static final int icn_fyber_offerwall_nav_drawer_tc_inactive=2131233018;
    public static final int icn_fyber_offerwall_nav_drawer_white=2131233019;
    public static final int icn_gallery_file_preview_unavailable=2131233020;
    public static final int icn_gc_admin=2131233021;
    public static final int icn_gc_admin_pressed=2131233022;
    public static final int icn_gc_edit=2131233023;
    public static final int icn_gc_edit_pressed=2131233024;
    public static final int icn_gc_load_more=2131233025;
    public static final int icn_gc_load_more_pressed=2131233026;
    public static final int icn_gc_search=2131233027;
    public static final int icn_gc_search_pressed=2131233028;
    public static final int icn_gray_arrow_down=2131233029;
    public static final int icn_green_feather=2131233030;
    public static final int icn_grey_feather=2131233031;
    public static final int icn_hat_feather=2131233032;
    public static final int icn_keypad=2131233033;
    public static final int icn_keypad_pressed=2131233034;
    public static final int icn_male_female=2131233035;
    public static final int icn_my_wow_ad_me=2131233036;
    public static final int icn_my_wow_ad_me_text=2131233037;
    public static final int icn_my_wow_contact_added=2131233038;
    public static final int icn_my_wow_contacts_added_small=2131233039;
    public static final int icn_my_wow_resend_contact_request=2131233040;
    public static final int icn_new_group=2131233041;
    public static final int icn_new_group_pressed=2131233042;
    public static final int icn_no_credit_arrow=2131233043;
    public static final int icn_notification_daily_offer=2131233044;
    public static final int icn_notification_earnings=2131233045;
    public static final int icn_notification_network=2131233046;
    public static final int icn_notification_new_video=2131233047;
    public static final int icn_notifications_new_notification=2131233048;
    public static final int icn_offer_dialog_close=2131233049;
    public static final int icn_offer_expired_ball=2131233050;
    public static final int icn_offer_toro_instant_earn=2131233051;
    public static final int icn_offerwall_close=2131233052;
    public static final int icn_onboarding_info_normal=2131233053;
    public static final int icn_onboarding_info_pressed=2131233054;
    public static final int icn_orange_feather=2131233055;
    public static final int icn_paperclip=2131233056;
    public static final int icn_pen_cut=2131233057;
    public static final int icn_personal_about=2131233058;
    public static final int icn_personal_ad_me_normal=2131233059;
    public static final int icn_personal_ad_me_pressed=2131233060;
    public static final int icn_personal_add_credit=2131233061;
    public static final int icn_personal_awards_menu=2131233062;
    public static final int icn_personal_feedback=2131233063;
    public static final int icn_personal_keypad=2131233064;
    public static final int icn_personal_my_wow=2131233065;
    public static final int icn_personal_page=2131233066;
    public static final int icn_personal_scan=2131233067;
    public static final int icn_personal_send_invites=2131233068;
    public static final int icn_personal_send_invites_normal=2131233069;
    public static final int icn_personal_send_invites_pressed=2131233070;
    public static final int icn_personal_settings=2131233071;
    public static final int icn_personal_why=2131233072;
    public static final int icn_pink_feather=2131233073;
    public static final int icn_play_yellow=2131233074;
    public static final int icn_plus_active=2131233075;
    public static final int icn_pop_up_arrow_bottom=2131233076;
    public static final int icn_pop_up_arrow_left=2131233077;
    public static final int icn_pop_up_arrow_right=2131233078;
    public static final int icn_pop_up_arrow_top=2131233079;
    public static final int icn_profile_audio_call=2131233080;
    public static final int icn_profile_audio_call_pressed=2131233081;
    public static final int icn_profile_birthday=2131233082;
    public static final int icn_profile_birthday_pressed=2131233083;
    public static final int icn_profile_calendar=2131233084;
    public static final int icn_profile_calendar_pressed=2131233085;
    public static final int icn_profile_email=2131233086;
    public static final int icn_profile_email_pressed=2131233087;
    public static final int icn_profile_gender=2131233088;
    public static final int icn_profile_gender_pressed=2131233089;
    public static final int icn_profile_invite=2131233090;
    public static final int icn_profile_location=2131233091;
    public static final int icn_profile_location_pressed=2131233092;
    public static final int icn_profile_message=2131233093;
    public static final int icn_profile_message_pressed=2131233094;
    public static final int icn_profile_more=2131233095;
    public static final int icn_profile_more_pressed=2131233096;
    public static final int icn_profile_network=2131233097;
    public static final int icn_profile_network_pressed=2131233098;
    public static final int icn_profile_phone=2131233099;
    public static final int icn_profile_phone_pressed=2131233100;
    public static final int icn_profile_popup_more=2131233101;
    public static final int icn_profile_popup_video=2131233102;
    public static final int icn_profile_topbar_back=2131233103;
    public static final int icn_profile_topbar_favorite_checked=2131233104;
    public static final int icn_profile_topbar_favorite_unchecked=2131233105;
    public static final int icn_profile_topbar_more=2131233106;
    public static final int icn_profile_user=2131233107;
    public static final int icn_profile_user_pressed=2131233108;
    public static final int icn_profile_video_call=2131233109;
    public static final int icn_profile_video_call_pressed=2131233110;
    public static final int icn_rec_voice_message=2131233111;
    public static final int icn_rec_voice_message_big_mic=2131233112;
    public static final int icn_rec_voice_message_cancel=2131233113;
    public static final int icn_rec_voice_message_cancel_slide_arrow_left=2131233114;
    public static final int icn_rec_voice_message_cancelled_left=2131233115;
    public static final int icn_rec_voice_message_cancelled_right=2131233116;
    public static final int icn_rec_voice_message_private=2131233117;
    public static final int icn_red_feather=2131233118;
    public static final int icn_remove_normal=2131233119;
    public static final int icn_remove_pressed=2131233120;
    public static final int icn_row_arrow_right_normal=2131233121;
    public static final int icn_row_arrow_right_pressed=2131233122;
    public static final int icn_search=2131233123;
    public static final int icn_search_contacts=2131233124;
    public static final int icn_search_in_wow_btn_forward=2131233125;
    public static final int icn_search_in_wow_btn_forward_pressed=2131233126;
    public static final int icn_search_pressed=2131233127;
    public static final int icn_send_normal=2131233128;
    public static final int icn_send_pressed=2131233129;
    public static final int icn_send_private=2131233130;
    public static final int icn_settings_account=2131233131;
    public static final int icn_settings_ads=2131233132;
    public static final int icn_settings_data_usage=2131233133;
    public static final int icn_settings_media=2131233134;
    public static final int icn_settings_notification=2131233135;
    public static final int icn_settings_policies=2131233136;
    public static final int icn_settings_profile=2131233137;
    public static final int icn_settings_security=2131233138;
    public static final int icn_settings_sound=2131233139;
    public static final int icn_share=2131233140;
    public static final int icn_share_black=2131233141;
    public static final int icn_share_external=2131233142;
    public static final int icn_shield_2fa_dialog=2131233143;
    public static final int icn_shop_details_normal=2131233144;
    public static final int icn_shop_menu_shop_history=2131233145;
    public static final int icn_shop_menu_support=2131233146;
    public static final int icn_snooze_normal=2131233147;
    public static final int icn_snooze_pressed=2131233148;
    /**
     * In this block the numbers follow the string order of the names, not the numeric category.
     * Category 10 (2131233151, 2131233152) sits between category 0 (2131233149, 2131233150) and
     * category 1 (2131233153, 2131233154). So category N's normal icon is not category_0_normal
     * plus 2*N. For N = 1 that sum gives 2131233151, which is category_10_normal. Map categories
     * to IDs by field name.
     */
    public static final int icn_stickers_category_0_normal=2131233149;
    public static final int icn_stickers_category_0_selected=2131233150;
    public static final int icn_stickers_category_10_normal=2131233151;
    public static final int icn_stickers_category_10_selected=2131233152;
    public static final int icn_stickers_category_1_normal=2131233153;
    public static final int icn_stickers_category_1_selected=2131233154;
    public static final int icn_stickers_category_2_normal=2131233155;
    public static final int icn_stickers_category_2_selected=2131233156;
    public static final int icn_stickers_category_3_normal=2131233157;
    public static final int icn_stickers_category_3_selected=2131233158;
    public static final int icn_stickers_category_4_normal=2131233159;
    public static final int icn_stickers_category_4_selected=2131233160;
    public static final int icn_stickers_category_5_normal=2131233161;
    public static final int icn_stickers_category_5_selected=2131233162;
    public static final int icn_stickers_category_6_normal=2131233163;
    public static final int icn_stickers_category_6_selected=2131233164;
    public static final int icn_stickers_category_7_normal=2131233165;
    public static final int icn_stickers_category_7_selected=2131233166;
    public static final int icn_stickers_category_8_normal=2131233167;
    public static final int icn_stickers_category_8_selected=2131233168;
    public static final int icn_stickers_category_9_normal=2131233169;
    public static final int icn_stickers_category_9_selected=2131233170;
    /**
     * These take 2131233171 and 2131233172, directly after category_9_selected (2131233170). A
     * walk over numeric IDs that runs past 2131233170 reaches the plus icons, not another
     * category.
     */
    public static final int icn_stickers_category_plus_normal=2131233171;
    public static final int icn_stickers_category_plus_pressed=2131233172;
    public static final int icn_stickers_plus_button=2131233173;
    public static final int icn_tab_emoji_bell_normal=2131233174;
    public static final int icn_tab_emoji_bell_pressed=2131233175;
    public static final int icn_tab_emoji_car_normal=2131233176;
    public static final int icn_tab_emoji_car_pressed=2131233177;
    public static final int icn_tab_emoji_flower_normal=2131233178;
    public static final int icn_tab_emoji_flower_pressed=2131233179;
    public static final int icn_tab_emoji_recents_normal=2131233180;
    public static final int icn_tab_emoji_recents_pressed=2131233181;
    public static final int icn_tab_emoji_signs_normal=2131233182;
    public static final int icn_tab_emoji_signs_pressed=2131233183;
    public static final int icn_tab_emoji_smiley_normal=2131233184;
    public static final int icn_tab_emoji_smiley_pressed=2131233185;
    public static final int icn_tab_emoji_woow_normal=2131233186;
    public static final int icn_tab_emoji_woow_pressed=2131233187;
    public static final int icn_top_bar_edit_normal=2131233188;
    public static final int icn_top_bar_edit_pressed=2131233189;
    public static final int icn_topbar_call_on_hold=2131233190;
    public static final int icn_two_orange_feather=2131233191;
    public static final int icn_upgrade_msg=2131233192;
    public static final int icn_video_trim_end_indicator=2131233193;
    public static final int icn_video_trim_pause=2131233194;
    public static final int icn_video_trim_play=2131233195;
    public static final int icn_video_trim_start_indicator=2131233196;
    public static final int icn_video_trim_video_progress_indicator=2131233197;
    public static final int icn_white_arrow_up=2131233198;
    public static final int icn_wow_coin_small_black=2131233199;
    public static final int icn_wow_coin_small_black_padded_top=2131233200;
    public static final int icn_wow_coin_small_white=2131233201;
    public static final int icn_wowapp_notif=2131233202;
    /**
     * This field is numbered 2131232932. That is one above ic_wowcoin (2131232931) and one below
     * icn_action_bar_add_contact (2131232933), not after icn_wowapp_notif (2131233202). The icn_
     * fields therefore do not form a range that starts at icn_action_bar_add_contact. A test such
     * as id >= icn_action_bar_add_contact would leave this one out.
     */
    public static final int icn_youtube_24dp=2131232932;

    public static final int instant_earn_tutorial_1=2131233231;
    public static final int instant_earn_tutorial_2=2131233232;
    public static final int instant_earn_tutorial_3=2131233233;
    public static final int icon_menu_contacts_add_contact=2131233203;
    public static final int icon_share=2131233204;
    public static final int illustration=2131233205;
    public static final int img_arrow=2131233206;
    public static final int img_chat_topbar_btn_copy=2131233207;
    public static final int img_chat_topbar_btn_delete=2131233208;
    public static final int img_chat_topbar_btn_edit=2131233209;
    public static final int img_chat_topbar_btn_fwd=2131233210;
    public static final int img_chat_topbar_btn_reply=2131233211;
    public static final int img_crop_resize_indicator=2131233212;
    public static final int img_dialog_ls_turn_on=2131233213;
    public static final int img_logo_wowapp_power=2131233214;
    public static final int img_notification=2131233215;
    public static final int img_offerwall_no_offers=2131233216;
    public static final int img_onboarding_heart_start=2131233217;
    public static final int img_permission_cat_camera=2131233218;
    public static final int img_permission_cat_contacts=2131233219;
    public static final int img_permission_notification_arrow=2131233223;
    public static final int img_permission_notification_avatar=2131233224;
    public static final int img_permission_notification_phone=2131233225;
    public static final int img_phone_no_results=2131233226;
    public static final int img_placeholder_list_logos=2131233227;
    public static final int img_placeholder_offerwall_offer_image=2131233228;
    public static final int img_placeholder_photo=2131233229;
    public static final int img_tournament_default=2131233230;
    public static final int landscape_keypad=2131233234;
    public static final int landscape_keypad_pressed=2131233235;
    public static final int landscape_new_group=2131233236;
    public static final int landscape_new_group_pressed=2131233237;
    public static final int landscape_search=2131233238;
    public static final int landscape_search_pressed=2131233239;
    public static final int leaderboard_avatar_drop_shadow=2131233240;
    public static final int leaderboard_avatar_drop_shadow_gold=2131233241;
    public static final int leaderboard_avatar_drop_shadow_gold_gray=2131233242;
    public static final int leaderboard_avatar_drop_shadow_gray=2131233243;
    public static final int leaderboard_best_badge=2131233244;
    public static final int leaderboard_rank_bg=2131233245;
    public static final int leaderboard_rank_highlight_bg=2131233246;
    public static final int leaderboards_myself_background=2131233247;
    /**
     * The load_ frames have consecutive numbers from 2131233248 to 2131233274, but the names jump
     * from 18 to 23. The number in a name is not an offset. load_01 plus 22 is 2131233270, which
     * is load_27, not load_23 (2131233266). Build frame lists from the named fields.
     */
    public static final int load_01=2131233248;
    public static final int load_02=2131233249;
    public static final int load_03=2131233250;
    public static final int load_04=2131233251;
    public static final int load_05=2131233252;
    public static final int load_06=2131233253;
    public static final int load_07=2131233254;
    public static final int load_08=2131233255;
    public static final int load_09=2131233256;
    public static final int load_10=2131233257;
    public static final int load_11=2131233258;
    public static final int load_12=2131233259;
    public static final int load_13=2131233260;
    public static final int load_14=2131233261;
    public static final int load_15=2131233262;
    public static final int load_16=2131233263;
    public static final int load_17=2131233264;
    public static final int load_18=2131233265;
    public static final int load_23=2131233266;
    public static final int load_24=2131233267;
    public static final int load_25=2131233268;
    public static final int load_26=2131233269;
    public static final int load_27=2131233270;
    public static final int load_28=2131233271;
    public static final int load_29=2131233272;
    public static final int load_30=2131233273;
    public static final int load_31=2131233274;
    public static final int location=2131233275;
    /**
     * The same holds for these frames. logo_loading_00000 is 2131233276 and logo_loading_00009 is
     * 2131233277, with nothing between them. The 21 frames end at logo_loading_00028 (2131233296),
     * so the suffixes 00001 to 00008 have no ID to compute.
     */
    public static final int logo_loading_00000=2131233276;
    public static final int logo_loading_00009=2131233277;
    public static final int logo_loading_00010=2131233278;
    public static final int logo_loading_00011=2131233279;
    public static final int logo_loading_00012=2131233280;
    public static final int logo_loading_00013=2131233281;
    public static final int logo_loading_00014=2131233282;
    public static final int logo_loading_00015=2131233283;
    public static final int logo_loading_00016=2131233284;
    public static final int logo_loading_00017=2131233285;
    public static final int logo_loading_00018=2131233286;
    public static final int logo_loading_00019=2131233287;
    public static final int logo_loading_00020=2131233288;
    public static final int logo_loading_00021=2131233289;
    public static final int logo_loading_00022=2131233290;
    public static final int logo_loading_00023=2131233291;
    public static final int logo_loading_00024=2131233292;
    public static final int logo_loading_00025=2131233293;
    public static final int logo_loading_00026=2131233294;
    public static final int logo_loading_00027=2131233295;
    public static final int logo_loading_00028=2131233296;
    /**
     * The ic_ fields below are declared out of order. Their numbers run from 2131232915
     * (ic_tournament_coin_orange) to 2131232931 (this one) and follow the string order of the
     * names. All ic_tournament_ entries (2131232915 to 2131232919) therefore come before the
     * ic_tournaments_ entries (2131232920 to 2131232927).
     */
    public static final int ic_wowcoin = 2131232931;
    public static final int ic_tournaments_tickets = 2131232924;
    public static final int ic_tournaments_cup = 2131232920;
    public static final int ic_tournaments_vs_shield = 2131232926;
    /**
     * ic_tournaments_ticket (2131232923) and ic_tournaments_tickets (2131232924) are separate
     * drawables one number apart. Using one in place of the other still compiles and shows the
     * other image.
     */
    public static final int ic_tournaments_ticket = 2131232923;
    public static final int ic_tournaments_medal = 2131232921;
    public static final int ic_tournaments_trophey = 2131232925;
    public static final int ic_tournament_participants = 2131232916;
    public static final int ic_tournaments_share = 2131232922;
    public static final int ic_tournaments_won = 2131232927;
    public static final int ic_tournament_coin_orange = 2131232915;
    public static final int ic_tournament_rank = 2131232917;
    public static final int ic_tournament_super_shadow = 2131232919;
    public static final int ic_tournament_super = 2131232918;
    /**
     * The name must stay exactly as the drawable's resource name. Its number, 2131232928, follows
     * ic_tournaments_won (2131232927) because of string order, so it is not grouped with the other
     * tournament icons by name.
     */
    public static final int ic_trounaments_cta = 2131232928;

    /**
     * "off" sorts before "up", so ic_volume_off_black_24dp is 2131232929 and
     * ic_volume_up_black_24dp is 2131232930. Code that switches between the two icons should name
     * each field rather than add or subtract one.
     */
    public static final int ic_volume_up_black_24dp = 2131232930;
    public static final int ic_volume_off_black_24dp = 2131232929;
}
