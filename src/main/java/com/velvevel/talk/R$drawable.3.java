package com.velvevel.talk;

/**
 * Table of drawable resource identifiers, one static final int per drawable name. Each value
 * follows the 0xPPTTEEEE layout of Android resource IDs: package byte 0x7f, type byte 0x08 shared
 * by every entry here, and a 16-bit entry index. The values have to stay in step with the compiled
 * resource table built alongside this class. A number changed here by hand no longer names the
 * same drawable, and looking up an ID the table lacks throws Resources.NotFoundException. The
 * fields are static final int with constant initialisers, so javac copies the values into every
 * class that reads them. Callers compiled against old values keep the old numbers until they are
 * recompiled as well.
 */
public final class R$drawable {
    /**
     * This is the first line of the block but the highest em_ ID: 0x7f080727 splits into package
     * 0x7f, type 0x08 and entry 0x0727 = 1831. Within this group the names are listed from highest
     * to lowest, and the IDs drop by exactly one per line.
     */
    public static final int em_3030 = 0x7f080727;
    public static final int em_2b1c = 0x7f080726;
    public static final int em_2b1b = 0x7f080725;
    public static final int em_2935 = 0x7f080724;
    public static final int em_2934 = 0x7f080723;
    public static final int em_27b0 = 0x7f080722;
    public static final int em_2797 = 0x7f080721;
    public static final int em_2796 = 0x7f080720;
    public static final int em_2795 = 0x7f08071f;
    public static final int em_274e = 0x7f08071e;
    public static final int em_2747 = 0x7f08071d;
    public static final int em_2744 = 0x7f08071c;
    public static final int em_2716 = 0x7f08071b;
    public static final int em_2714 = 0x7f08071a;
    public static final int em_2712 = 0x7f080719;
    public static final int em_270f = 0x7f080718;
    public static final int em_2709 = 0x7f080717;
    public static final int em_2705 = 0x7f080716;
    public static final int em_26d4 = 0x7f080715;
    public static final int em_26c5 = 0x7f080714;
    public static final int em_26ab = 0x7f080713;
    public static final int em_26aa = 0x7f080712;
    public static final int em_2693 = 0x7f080711;
    public static final int em_267b = 0x7f080710;
    public static final int em_2611 = 0x7f08070f;
    public static final int em_25fe = 0x7f08070e;
    public static final int em_25fd = 0x7f08070d;
    public static final int em_25fc = 0x7f08070c;
    public static final int em_25fb = 0x7f08070b;
    public static final int em_25ab = 0x7f08070a;
    public static final int em_25aa = 0x7f080709;
    public static final int em_24c2 = 0x7f080708;
    public static final int em_23f3 = 0x7f080707;
    public static final int em_23f0 = 0x7f080706;
    public static final int em_23ec = 0x7f080705;
    public static final int em_23eb = 0x7f080704;
    public static final int em_231b = 0x7f080703;
    public static final int em_231a = 0x7f080702;
    public static final int em_21aa = 0x7f080701;
    /**
     * This is the lowest ID in the class, entry 0x0700 = 1792. From em_21a9 up to em_3030 there
     * are 0x727 - 0x700 + 1 = 40 consecutive IDs, matching the 40 em_ fields, so the group has no
     * gaps.
     */
    public static final int em_21a9 = 0x7f080700;
    /**
     * Sorted by name, this comes after every em_ entry because '_' (0x5F) orders before 'o'
     * (0x6F). Its ID 0x7f080728 continues directly from em_3030 at 0x7f080727. Across the whole
     * class the IDs rise by exactly one as the names rise in that order, so a value here is tied
     * to its name's position in the set. Store or pass the field, never a copied literal.
     */
    public static final int emoji_stickers_tabs_bg = 0x7f080728;
    public static final int emoti_about_to_barf = 0x7f080729;
    public static final int emoti_angel = 0x7f08072a;
    public static final int emoti_blushing = 0x7f08072b;
    public static final int emoti_cake = 0x7f08072c;
    public static final int emoti_call_me = 0x7f08072d;
    public static final int emoti_cheers_with_beer = 0x7f08072e;
    public static final int emoti_claping = 0x7f08072f;
    public static final int emoti_cocktail = 0x7f080730;
    public static final int emoti_confused = 0x7f080731;
    public static final int emoti_cool_face = 0x7f080732;
    public static final int emoti_crying = 0x7f080733;
    public static final int emoti_daydreaming = 0x7f080734;
    public static final int emoti_devilish = 0x7f080735;
    public static final int emoti_double_rainbow = 0x7f080736;
    public static final int emoti_drool = 0x7f080737;
    public static final int emoti_facepalm = 0x7f080738;
    public static final int emoti_flower = 0x7f080739;
    public static final int emoti_giggling = 0x7f08073a;
    public static final int emoti_grin = 0x7f08073b;
    public static final int emoti_head_nod = 0x7f08073c;
    /**
     * emoti_head_nod and emoti_head_nod_yes are separate drawables with separate IDs, 0x7f08073c
     * and 0x7f08073d. A name that is a prefix of a longer one sorts first and gets the lower
     * number.
     */
    public static final int emoti_head_nod_yes = 0x7f08073d;
    public static final int emoti_heart = 0x7f08073e;
    public static final int emoti_heartbreak = 0x7f08073f;
    public static final int emoti_hug = 0x7f080740;
    public static final int emoti_hurry_up = 0x7f080741;
    public static final int emoti_idea = 0x7f080742;
    public static final int emoti_in_love = 0x7f080743;
    public static final int emoti_kiss = 0x7f080744;
    public static final int emoti_laughing = 0x7f080745;
    public static final int emoti_listening_tomusic = 0x7f080746;
    public static final int emoti_my_lips_are_sealed = 0x7f080747;
    public static final int emoti_nerd = 0x7f080748;
    public static final int emoti_nod_no = 0x7f080749;
    public static final int emoti_nod_yes = 0x7f08074a;
    public static final int emoti_on_the_phone_old = 0x7f08074b;
    public static final int emoti_party = 0x7f08074c;
    public static final int emoti_pissed_at_office = 0x7f08074d;
    public static final int emoti_police = 0x7f08074e;
    public static final int emoti_praying = 0x7f08074f;
    public static final int emoti_puke = 0x7f080750;
    public static final int emoti_relieved = 0x7f080751;
    public static final int emoti_rofl = 0x7f080752;
    public static final int emoti_sad_face = 0x7f080753;
    public static final int emoti_screaming = 0x7f080754;
    public static final int emoti_shower = 0x7f080755;
    public static final int emoti_sighing = 0x7f080756;
    public static final int emoti_silly = 0x7f080757;
    public static final int emoti_sleepy = 0x7f080758;
    public static final int emoti_smile = 0x7f080759;
    public static final int emoti_speechless = 0x7f08075a;
    public static final int emoti_stressed = 0x7f08075b;
    public static final int emoti_surprised = 0x7f08075c;
    public static final int emoti_taking_a_shower = 0x7f08075d;
    public static final int emoti_talk_to_the_hand = 0x7f08075e;
    public static final int emoti_thinking = 0x7f08075f;
    public static final int emoti_this_much = 0x7f080760;
    /**
     * emoti_thinking (0x7f08075f) and emoti_thnking (0x7f080761) are distinct names with distinct
     * IDs. Code that refers to one does not reach the other.
     */
    public static final int emoti_thnking = 0x7f080761;
    public static final int emoti_thumbs_down = 0x7f080762;
    public static final int emoti_thumbs_up = 0x7f080763;
    public static final int emoti_time_is_ticking = 0x7f080764;
    public static final int emoti_tongue_out = 0x7f080765;
    public static final int emoti_wave_good_bye = 0x7f080766;
    public static final int emoti_wink = 0x7f080767;
    public static final int emoti_winter = 0x7f080768;
    public static final int engage_dialog_close = 0x7f080769;
    public static final int exclamation_icon = 0x7f08076a;
    public static final int expand_less = 0x7f08076b;
    public static final int expand_more = 0x7f08076c;
    public static final int favorite = 0x7f08076d;
    public static final int favorite_not_pressed = 0x7f08076e;
    public static final int favorite_not_profile = 0x7f08076f;
    public static final int favorite_pressed = 0x7f080770;
    public static final int fb_dt_fairbid = 0x7f080771;
    public static final int fb_dt_turbine = 0x7f080772;
    public static final int fb_ic_activities_failure = 0x7f080773;
    public static final int fb_ic_activities_success = 0x7f080774;
    public static final int fb_ic_arrow_back = 0x7f080775;
    public static final int fb_ic_arrow_back_white = 0x7f080776;
    public static final int fb_ic_banner = 0x7f080777;
    public static final int fb_ic_close_black = 0x7f080778;
    public static final int fb_ic_close_white = 0x7f080779;
    public static final int fb_ic_configured_failure = 0x7f08077a;
    public static final int fb_ic_configured_success = 0x7f08077b;
    public static final int fb_ic_credentials_failure = 0x7f08077c;
    public static final int fb_ic_credentials_success = 0x7f08077d;
    public static final int fb_ic_interstitial = 0x7f08077e;
    public static final int fb_ic_network_adcolony = 0x7f08077f;
    public static final int fb_ic_network_admob = 0x7f080780;
    public static final int fb_ic_network_amazon = 0x7f080781;
    public static final int fb_ic_network_applovin = 0x7f080782;
    public static final int fb_ic_network_chartboost = 0x7f080783;
    public static final int fb_ic_network_default = 0x7f080784;
    public static final int fb_ic_network_failed_to_start = 0x7f080785;
    public static final int fb_ic_network_gam = 0x7f080786;
    public static final int fb_ic_network_hyprmx = 0x7f080787;
    public static final int fb_ic_network_inmobi = 0x7f080788;
    public static final int fb_ic_network_ironsource = 0x7f080789;
    public static final int fb_ic_network_liftoff_monetize = 0x7f08078a;
    public static final int fb_ic_network_meta = 0x7f08078b;
    public static final int fb_ic_network_mintegral = 0x7f08078c;
    public static final int fb_ic_network_mytarget = 0x7f08078d;
    public static final int fb_ic_network_ogury = 0x7f08078e;
    public static final int fb_ic_network_pangle = 0x7f08078f;
    public static final int fb_ic_network_snap = 0x7f080790;
    public static final int fb_ic_network_started = 0x7f080791;
    public static final int fb_ic_network_tapjoy = 0x7f080792;
    public static final int fb_ic_network_unityads = 0x7f080793;
    public static final int fb_ic_network_verve = 0x7f080794;
    public static final int fb_ic_network_yahoo = 0x7f080795;
    public static final int fb_ic_permissions_failure = 0x7f080796;
    public static final int fb_ic_permissions_success = 0x7f080797;
    public static final int fb_ic_rewarded = 0x7f080798;
    public static final int fb_ic_sdk_integrated_failure = 0x7f080799;
    public static final int fb_ic_sdk_integrated_success = 0x7f08079a;
    public static final int fb_ic_smiley_happy = 0x7f08079b;
    public static final int fb_ic_smiley_sad = 0x7f08079c;
    public static final int fb_ic_ts_test_mode = 0x7f08079d;
    public static final int fb_ic_warning = 0x7f08079e;
    public static final int fb_instance_failure = 0x7f08079f;
    public static final int fb_instance_fill = 0x7f0807a0;
    public static final int fb_instance_no_fill = 0x7f0807a1;
    public static final int fb_instance_requesting = 0x7f0807a2;
    public static final int fb_instance_timeout = 0x7f0807a3;
    public static final int fb_ts_button_background_default = 0x7f0807a4;
    public static final int fb_ts_button_background_disabled = 0x7f0807a5;
    public static final int fb_ts_happy = 0x7f0807a6;
    public static final int fb_ts_placements = 0x7f0807a7;
    public static final int fb_ts_sad = 0x7f0807a8;
    public static final int flag_border = 0x7f0807a9;
    public static final int friend_contact_tutorial_background_call = 0x7f0807aa;
    public static final int friend_contact_tutorial_background_chat_news = 0x7f0807ab;
    public static final int friend_contact_tutorial_background_computer = 0x7f0807ac;
    public static final int friend_contact_tutorial_background_donate = 0x7f0807ad;
    public static final int friend_contact_tutorial_background_games = 0x7f0807ae;
    public static final int friend_contact_tutorial_background_instant_earn = 0x7f0807af;
    public static final int friend_contact_tutorial_background_shop = 0x7f0807b0;
    public static final int friend_contact_tutorial_background_smartweb = 0x7f0807b1;
    public static final int friend_contact_tutorial_background_ubi = 0x7f0807b2;
    public static final int friend_contact_tutorial_icon_call = 0x7f0807b3;
    public static final int friend_contact_tutorial_icon_computer = 0x7f0807b4;
    public static final int friend_contact_tutorial_icon_donate = 0x7f0807b5;
    public static final int friend_contact_tutorial_icon_games = 0x7f0807b6;
    public static final int friend_contact_tutorial_icon_instant_earn = 0x7f0807b7;
    public static final int friend_contact_tutorial_icon_shop = 0x7f0807b8;
    public static final int friend_contact_tutorial_icon_smartweb = 0x7f0807b9;
    public static final int friend_contact_tutorial_icon_ubi = 0x7f0807ba;
    public static final int fyber_clip_drawable = 0x7f0807bb;
    public static final int fyber_info_button = 0x7f0807bc;
    public static final int fyber_logo_green = 0x7f0807bd;
    public static final int fyber_logo_white = 0x7f0807be;
    public static final int gallery_arrow_left = 0x7f0807bf;
    public static final int gallery_arrow_left_pressed = 0x7f0807c0;
    public static final int gallery_arrow_right = 0x7f0807c1;
    public static final int gallery_arrow_right_pressed = 0x7f0807c2;
    public static final int games_tutorial_1 = 0x7f0807c3;
    public static final int games_tutorial_2 = 0x7f0807c4;
    public static final int games_tutorial_3 = 0x7f0807c5;
    public static final int gen_arrowacordion_folded = 0x7f0807c6;
    public static final int gen_arrowacordion_unfolded = 0x7f0807c7;
    public static final int gen_avatar_adressbook = 0x7f0807c8;
    public static final int gen_avatar_placeholder = 0x7f0807c9;
    public static final int gen_bg_dropdown_footer = 0x7f0807ca;
    public static final int gen_bg_dropdown_header = 0x7f0807cb;
    public static final int gen_bg_edit = 0x7f0807cc;
    public static final int gen_dialog_separator = 0x7f0807cd;
    public static final int gen_edit_focused = 0x7f0807ce;
    public static final int gen_icn_alert = 0x7f0807cf;
    public static final int gen_icn_chk_dark = 0x7f0807d0;
    public static final int gen_icn_chk_light = 0x7f0807d1;
    public static final int gen_mywow_notification1 = 0x7f0807d2;
    public static final int giphy = 0x7f0807d3;
    public static final int good_pass = 0x7f0807d4;
    public static final int googleg_disabled_color_18 = 0x7f0807d5;
    public static final int googleg_standard_color_18 = 0x7f0807d6;
    public static final int gradient_permission_notifications = 0x7f0807d7;
    public static final int hand_cropped = 0x7f0807d8;
    public static final int have_account_img = 0x7f0807d9;
    public static final int header_leaderboard_gray = 0x7f0807da;
    public static final int highscrore_cup = 0x7f0807db;
    public static final int horizontal_dashed_orange = 0x7f0807dc;
    public static final int horizontal_progress_bar = 0x7f0807dd;

    /**
     * The blank line above does not mark a gap in the numbering: ia_circle_overlay_bg at
     * 0x7f0807de directly follows horizontal_progress_bar at 0x7f0807dd.
     */
    public static final int ia_circle_overlay_bg = 0x7f0807de;
    public static final int ia_close = 0x7f0807df;
    public static final int ia_collapse = 0x7f0807e0;
    public static final int ia_expand = 0x7f0807e1;
    public static final int ia_ib_background = 0x7f0807e2;
    public static final int ia_ib_close = 0x7f0807e3;
    public static final int ia_ib_left_arrow = 0x7f0807e4;
    public static final int ia_ib_refresh = 0x7f0807e5;
    public static final int ia_ib_right_arrow = 0x7f0807e6;
    public static final int ia_ib_unleft_arrow = 0x7f0807e7;
    public static final int ia_ib_unright_arrow = 0x7f0807e8;
    public static final int ia_mute = 0x7f0807e9;
    public static final int ia_play = 0x7f0807ea;
    public static final int ia_progress_bar_drawable = 0x7f0807eb;
    public static final int ia_round_overlay_bg = 0x7f0807ec;
    public static final int ia_round_overlay_bg_fyber = 0x7f0807ed;
    public static final int ia_round_overlay_bg_with_close = 0x7f0807ee;
    public static final int ia_sel_expand_collapse = 0x7f0807ef;
    public static final int ia_sel_mute = 0x7f0807f0;
    public static final int ia_sel_mute_w = 0x7f0807f1;
    public static final int ia_unmute = 0x7f0807f2;

    /**
     * Likewise, ic_action_accept at 0x7f0807f3 directly follows ia_unmute at 0x7f0807f2. The
     * grouping is only visual.
     */
    public static final int ic_action_accept = 0x7f0807f3;
    public static final int ic_action_back = 0x7f0807f4;
    public static final int ic_action_back_arrow = 0x7f0807f5;
    public static final int ic_action_cancel = 0x7f0807f6;
    public static final int ic_action_close = 0x7f0807f7;
    public static final int ic_action_forward = 0x7f0807f8;
    public static final int ic_action_next_item = 0x7f0807f9;
    public static final int ic_action_previous_item = 0x7f0807fa;
    public static final int ic_action_refresh = 0x7f0807fb;
    public static final int ic_action_web_site = 0x7f0807fc;
    public static final int ic_active_call_topbar = 0x7f0807fd;
    public static final int ic_add_contact_chat_topbar = 0x7f0807fe;
    public static final int ic_add_contact_dialpad = 0x7f0807ff;
    public static final int ic_add_contact_main_bottom = 0x7f080800;
    public static final int ic_add_contact_my_wow = 0x7f080801;
    public static final int ic_privonor = 0x7f080802;
    public static final int ic_torvito = 0x7f080803;
    public static final int ic_arrow_back_black_24 = 0x7f080804;
    public static final int ic_arrow_down_24dp = 0x7f080805;
    public static final int ic_aye_t = 0x7f080806;
    public static final int ic_back = 0x7f080807;
    public static final int ic_birthday_cake = 0x7f080808;
    public static final int ic_birthday_cake_pressed = 0x7f080809;
    public static final int ic_btn_fwd_picker = 0x7f08080a;
    public static final int ic_call_ad_close = 0x7f08080b;
    public static final int ic_call_add_empty_star = 0x7f08080c;
    public static final int ic_call_add_full_star = 0x7f08080d;
    public static final int ic_call_answer = 0x7f08080e;
    public static final int ic_call_answer_low = 0x7f08080f;
    public static final int ic_call_answer_video = 0x7f080810;
    public static final int ic_call_answer_video_low = 0x7f080811;
    public static final int ic_call_chat_topbar = 0x7f080812;
    public static final int ic_call_decline = 0x7f080813;
    public static final int ic_call_decline_low = 0x7f080814;
    public static final int ic_call_dialpad = 0x7f080815;
    public static final int ic_captcha_retry = 0x7f080816;
    public static final int ic_chat_fwd = 0x7f080817;
    public static final int ic_chat_head_remove = 0x7f080818;
    public static final int ic_check_black_24dp = 0x7f080819;
    public static final int ic_clear_black_24 = 0x7f08081a;
    public static final int ic_clock_black_24dp = 0x7f08081b;
    public static final int ic_close = 0x7f08081c;
    public static final int ic_close_black_24dp = 0x7f08081d;
    public static final int ic_coins_illustration = 0x7f08081e;
    public static final int ic_competitions = 0x7f08081f;
    public static final int ic_competitions_earnings = 0x7f080820;
    public static final int ic_contacted = 0x7f080821;
    public static final int ic_cpx = 0x7f080822;
    public static final int ic_default_gc_avatar = 0x7f080823;
    public static final int ic_fullscreen_24dp = 0x7f080824;
    public static final int ic_fullscreen_exit_24dp = 0x7f080825;
    public static final int ic_fyber = 0x7f080826;
    public static final int ic_gc_add_participants = 0x7f080827;
    public static final int ic_gc_add_participants_pressed = 0x7f080828;
    public static final int ic_gc_checkmark = 0x7f080829;
    public static final int ic_gc_choose_avatar = 0x7f08082a;
    public static final int ic_gc_choose_emoticon = 0x7f08082b;
    public static final int ic_gc_delete = 0x7f08082c;
    public static final int ic_gc_delete_pressed = 0x7f08082d;
    public static final int ic_gc_edit_avatar = 0x7f08082e;
    public static final int ic_gc_leave = 0x7f08082f;
    public static final int ic_gc_leave_pressed = 0x7f080830;
    public static final int ic_gc_remove = 0x7f080831;
    public static final int ic_help = 0x7f080832;
    public static final int ic_history = 0x7f080833;
    public static final int ic_in_brain = 0x7f080834;
    public static final int ic_instant_offers_wow_coin = 0x7f080835;
    public static final int ic_ironsource = 0x7f080836;
    public static final int ic_keyboard_black_24dp = 0x7f080837;
    public static final int ic_kiwiwall = 0x7f080838;
    public static final int ic_launcher = 0x7f080839;
    public static final int ic_launcher_background = 0x7f08083a;
    public static final int ic_launcher_foreground = 0x7f08083b;
    public static final int ic_leaderboard_computer = 0x7f08083c;
    public static final int ic_leaderboard_coomputer_and_web = 0x7f08083d;
    public static final int ic_leaderboard_did_you_know = 0x7f08083e;
    public static final int ic_leaderboard_doing_good = 0x7f08083f;
    public static final int ic_leaderboard_games = 0x7f080840;
    public static final int ic_leaderboard_instant_earn = 0x7f080841;
    public static final int ic_leaderboard_loyalty = 0x7f080842;
    public static final int ic_leaderboard_shop = 0x7f080843;
    public static final int ic_leaderboard_smart_web = 0x7f080844;
    public static final int ic_leaderboard_talk = 0x7f080845;
    public static final int ic_leaderboard_ubi = 0x7f080846;
    public static final int ic_m3_chip_check = 0x7f080847;
    public static final int ic_m3_chip_checked_circle = 0x7f080848;
    public static final int ic_m3_chip_close = 0x7f080849;
    public static final int ic_menu_24dp = 0x7f08084a;
    public static final int ic_mtrl_checked_circle = 0x7f08084b;
    public static final int ic_mtrl_chip_checked_black = 0x7f08084c;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08084d;
    public static final int ic_mtrl_chip_close_circle = 0x7f08084e;
    public static final int ic_nativex = 0x7f08084f;
    public static final int ic_nav_personal_active = 0x7f080850;
    public static final int ic_nav_personal_inactive = 0x7f080851;
    public static final int ic_nav_products_active = 0x7f080852;
    public static final int ic_nav_products_inactive = 0x7f080853;
    public static final int ic_nav_team_active = 0x7f080854;
    public static final int ic_nav_team_inactive = 0x7f080855;
    public static final int ic_next = 0x7f080856;
    public static final int ic_notif_accept = 0x7f080857;
    public static final int ic_notif_call_ = 0x7f080858;
    public static final int ic_notif_decline = 0x7f080859;
    public static final int ic_notif_hang_up = 0x7f08085a;
    public static final int ic_notif_message = 0x7f08085b;
    public static final int ic_notif_reply = 0x7f08085c;
    public static final int ic_notif_small_add_contact = 0x7f08085d;
    public static final int ic_notif_small_call = 0x7f08085e;
    public static final int ic_notif_small_missed_audio = 0x7f08085f;
    public static final int ic_notifications = 0x7f080860;
    public static final int ic_notify = 0x7f080861;
    public static final int ic_offerwall_offer1 = 0x7f080862;
    public static final int ic_offerwall_offer2 = 0x7f080863;
    public static final int ic_offerwall_offer3 = 0x7f080864;
    public static final int ic_offerwall_offer4 = 0x7f080865;
    public static final int ic_offerwall_video_watched_checkmark = 0x7f080866;
    public static final int ic_offerwall_videos_play = 0x7f080867;
    public static final int ic_orange_star = 0x7f080868;
    public static final int ic_overflow_more = 0x7f080869;
    public static final int ic_pause_36dp = 0x7f08086a;
    public static final int ic_peanutlabs = 0x7f08086b;
    public static final int ic_peanutlabs_offers = 0x7f08086c;
    public static final int ic_picture_in_picture = 0x7f08086d;
    public static final int ic_pink_android = 0x7f08086e;
    public static final int ic_play_36dp = 0x7f08086f;
    public static final int ic_plusone_medium_off_client = 0x7f080870;
    public static final int ic_plusone_small_off_client = 0x7f080871;
    public static final int ic_plusone_standard_off_client = 0x7f080872;
    public static final int ic_plusone_tall_off_client = 0x7f080873;
    public static final int ic_pollfish = 0x7f080874;
    public static final int ic_reload_black_24dp = 0x7f080875;
    public static final int ic_remit_menu = 0x7f080876;
    public static final int ic_search_black_24 = 0x7f080877;
    public static final int ic_settings_back_arrow = 0x7f080878;
    public static final int ic_sponsored = 0x7f080879;
    public static final int ic_star = 0x7f08087a;
    public static final int ic_starburst_2x = 0x7f08087b;
    public static final int ic_survey_available = 0x7f08087c;
    public static final int ic_survey_unavailable = 0x7f08087d;
    public static final int ic_survey_yellow = 0x7f08087e;
    public static final int ic_tabs_chats = 0x7f08087f;
    public static final int ic_tabs_contacts = 0x7f080880;
    public static final int ic_tabs_do_good = 0x7f080881;
    public static final int ic_tabs_earnings = 0x7f080882;
    public static final int ic_tabs_leaderboards = 0x7f080883;
    public static final int ic_tabs_more = 0x7f080884;
    public static final int ic_tabs_play_games = 0x7f080885;
    public static final int ic_tabs_shop = 0x7f080886;
    public static final int ic_tap_research = 0x7f080887;
    public static final int ic_tapjoy = 0x7f080888;
    public static final int ic_topbar_chat_copy = 0x7f080889;
    public static final int ic_topbar_chat_copy_pressed = 0x7f08088a;
    public static final int ic_topbar_chat_delete = 0x7f08088b;
    public static final int ic_topbar_chat_delete_pressed = 0x7f08088c;
    public static final int ic_topbar_chat_edit = 0x7f08088d;
    public static final int ic_topbar_chat_edit_pressed = 0x7f08088e;
    public static final int ic_topbar_chat_fwd = 0x7f08088f;
    public static final int ic_topbar_chat_fwd_pressed = 0x7f080890;
    public static final int ic_tournament_clock = 0x7f080891;
    /**
     * This is the highest ID in the class, entry 0x0892 = 2194. From 0x0700 to 0x0892 there are
     * 0x193 = 403 entries, matching the 403 fields, so the entry indices shown form one unbroken
     * run with no value used twice.
     */
    public static final int ic_tournament_close = 0x7f080892;

}
