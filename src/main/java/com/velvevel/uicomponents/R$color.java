/*
 * Maps color resource names to fixed int ids so that other code can pass a named constant instead
 * of a raw number; the class has no behaviour of its own, only static fields and a private
 * constructor. Every value shares the high half 0x7f06, and the fields appear in name order with
 * ids rising in that same order, so a new name falls between its alphabetical neighbours. Most
 * fields are compile-time constants that callers copy into their own compiled code. Four are blank
 * finals that the static block fills in when the class is initialised, which is the only code that
 * runs here.
 */
package com.velvevel.uicomponents;

/**
 * Declared final, and its one constructor is private, so the class can neither be subclassed nor
 * instantiated; every use goes through the static fields. The ids are positive ints, since each
 * one starts with 0x7f, so code that treats a negative or zero value as no resource never collides
 * with a value listed here.
 */
public final class R$color
{
    /**
     * Holds the smallest id in the class, 0x7f060000. It sorts ahead of every abc_ name because
     * the underscore (0x5F) is below 'b' (0x62). It is a separate field from gen_bg_screen further
     * down (0x7f060127), so the two names must not be swapped for one another.
     */
    public static final int a_gen_bg_screen = 0x7f060000;
    /**
     * In each dark/light pair the dark name comes first, because 'd' sorts before 'l', so its id
     * is one below its partner's. For example, 0x7f060002 for dark and 0x7f060003 for light; the
     * same holds for every such pair below.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060002;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060003;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060004;
    public static final int abc_btn_colored_text_material = 0x7f060005;
    public static final int abc_color_highlight_material = 0x7f060006;
    public static final int abc_decor_view_status_guard = 0x7f060007;
    public static final int abc_decor_view_status_guard_light = 0x7f060008;
    public static final int abc_hint_foreground_material_dark = 0x7f060009;
    public static final int abc_hint_foreground_material_light = 0x7f06000a;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000b;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000c;
    public static final int abc_primary_text_material_dark = 0x7f06000d;
    public static final int abc_primary_text_material_light = 0x7f06000e;
    /**
     * A name that is a prefix of another sorts first, so abc_search_url_text (0x7f06000f) comes
     * before the _normal, _pressed and _selected forms (0x7f060010 to 0x7f060012).
     */
    public static final int abc_search_url_text = 0x7f06000f;
    public static final int abc_search_url_text_normal = 0x7f060010;
    public static final int abc_search_url_text_pressed = 0x7f060011;
    public static final int abc_search_url_text_selected = 0x7f060012;
    public static final int abc_secondary_text_material_dark = 0x7f060013;
    public static final int abc_secondary_text_material_light = 0x7f060014;
    /**
     * These six tint ids run without a break from 0x7f060015 to 0x7f06001a, in the order of their
     * suffixes: btn_checkable, default, edittext, seek_thumb, spinner, switch_track.
     */
    public static final int abc_tint_btn_checkable = 0x7f060015;
    public static final int abc_tint_default = 0x7f060016;
    public static final int abc_tint_edittext = 0x7f060017;
    public static final int abc_tint_seek_thumb = 0x7f060018;
    public static final int abc_tint_spinner = 0x7f060019;
    public static final int abc_tint_switch_track = 0x7f06001a;
    /**
     * Sits between the abc_ block and accent_: "about" sorts after "abc" because 'o' is above 'c',
     * and before "accent" because 'b' is below 'c'. That gives it 0x7f06001b.
     */
    public static final int about = 0x7f06001b;
    public static final int accent_material_dark = 0x7f06001d;
    public static final int accent_material_light = 0x7f06001e;
    /**
     * Both ids here, 0x7f060030 and 0x7f060031, share the same prefix and differ only in their
     * final suffix, which sets their order.
     */
    public static final int androidx_core_ripple_material_light = 0x7f060030;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060031;
    /**
     * The two award_ fields follow name order, so category_subtitle_gray (0x7f060043) comes before
     * description_gray (0x7f060044).
     */
    public static final int award_category_subtitle_gray = 0x7f060043;
    public static final int award_description_gray = 0x7f060044;
    /**
     * The background_ names are ordered by the word after the prefix: floating, instant_offers,
     * then plain material. The floating and plain pairs each keep the dark-before-light step of
     * one.
     */
    public static final int background_floating_material_dark = 0x7f060046;
    public static final int background_floating_material_light = 0x7f060047;
    public static final int background_instant_offers_survey_available = 0x7f060049;
    public static final int background_material_dark = 0x7f06004a;
    public static final int background_material_light = 0x7f06004b;
    /**
     * The table background and stroke ids sit next to each other, 0x7f06004c and 0x7f06004d, with
     * bg before stroke by name.
     */
    public static final int backup_codes_table_bg = 0x7f06004c;
    public static final int backup_codes_table_stroke = 0x7f06004d;
    /**
     * The bg_ prefix starts a run from 0x7f06004e to 0x7f060065. Within it, bg_btn comes before
     * bg_call because 'b' is below 'c', and the order goes on by letter down to bg_video.
     */
    public static final int bg_btn_add_credit_popup_pink = 0x7f06004e;
    public static final int bg_call_local_video = 0x7f06004f;
    public static final int bg_call_outgoing_layout = 0x7f060050;
    public static final int bg_call_top_button_pressed = 0x7f060051;
    public static final int bg_color_ad_after_call = 0x7f060052;
    public static final int bg_dialpad_bottombar = 0x7f060053;
    public static final int bg_dialpad_layout = 0x7f060054;
    public static final int bg_dialpad_numbers_layout = 0x7f060055;
    public static final int bg_earnings_notification_total = 0x7f060056;
    /**
     * In each normal/pressed pair, normal sorts first ('n' before 'p'), so the pressed id is the
     * normal id plus one: 0x7f060057 and 0x7f060058 here. The same holds for the earlier-messages
     * and profile-button pairs below.
     */
    public static final int bg_end_call_button_normal = 0x7f060057;
    public static final int bg_end_call_button_pressed = 0x7f060058;
    public static final int bg_icn_circle_gray = 0x7f060059;
    public static final int bg_instant_offers_notify_video_available = 0x7f06005a;
    public static final int bg_load_earlier_messages_normal = 0x7f06005b;
    public static final int bg_load_earlier_messages_pressed = 0x7f06005c;
    public static final int bg_personal_profile = 0x7f06005d;
    public static final int bg_profile_action_btn_light_gray_normal = 0x7f06005e;
    public static final int bg_profile_action_btn_light_gray_pressed = 0x7f06005f;
    public static final int bg_rss_reader_choose_categories_to_follow_layout = 0x7f060060;
    /**
     * bg_tab_indicator (0x7f060061) is a prefix of its _selected_border and _unselected_border
     * forms, so it gets the lowest of the three ids. "selected" then precedes "unselected" by its
     * first letter.
     */
    public static final int bg_tab_indicator = 0x7f060061;
    public static final int bg_tab_indicator_selected_border = 0x7f060062;
    public static final int bg_tab_indicator_unselected_border = 0x7f060063;
    public static final int bg_video_hints_color = 0x7f060064;
    public static final int bg_video_trim_progress_bar = 0x7f060065;
    public static final int bottombar_icon_text_color_pressed = 0x7f06006b;
    /**
     * Six bright_foreground ids go disabled, inverse, then plain material. The plain pair
     * (0x7f060070, 0x7f060071) follows inverse because "material" sorts after "inverse" ('m' is
     * above 'i').
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f06006c;
    public static final int bright_foreground_disabled_material_light = 0x7f06006d;
    public static final int bright_foreground_inverse_material_dark = 0x7f06006e;
    public static final int bright_foreground_inverse_material_light = 0x7f06006f;
    public static final int bright_foreground_material_dark = 0x7f060070;
    public static final int bright_foreground_material_light = 0x7f060071;
    public static final int btn_white_pressed = 0x7f060076;
    public static final int button_material_dark = 0x7f060077;
    public static final int button_material_light = 0x7f060078;
    /**
     * answer_color (0x7f060079) precedes decline_color (0x7f06007a) because 'a' is below 'd'.
     */
    public static final int call_notification_answer_color = 0x7f060079;
    public static final int call_notification_decline_color = 0x7f06007a;
    public static final int captcha_retry_text_color = 0x7f06007b;
    /**
     * The four cardview ids run 0x7f06007c to 0x7f06007f: the dark and light backgrounds first,
     * then the shadow end and start colors, with "end" before "start".
     */
    public static final int cardview_dark_background = 0x7f06007c;
    public static final int cardview_light_background = 0x7f06007d;
    public static final int cardview_shadow_end_color = 0x7f06007e;
    public static final int cardview_shadow_start_color = 0x7f06007f;
    /**
     * The nine chat_ fields take the unbroken range 0x7f060080 to 0x7f060088, in name order from
     * author_text_color to unknown_file_downloaded_title.
     */
    public static final int chat_author_text_color = 0x7f060080;
    public static final int chat_bottom_reply_close_button_bg = 0x7f060081;
    public static final int chat_multiselect_bg_topbar = 0x7f060082;
    public static final int chat_rec_slide_to_cancel_reflection = 0x7f060083;
    public static final int chat_reply_dark_bg = 0x7f060084;
    public static final int chat_screen_background_color = 0x7f060085;
    public static final int chat_selected_overlay = 0x7f060086;
    public static final int chat_txt_rec_slide_to_cancel = 0x7f060087;
    public static final int chat_unknown_file_downloaded_title = 0x7f060088;
    /**
     * The thumb and track fields differ only in that one word, so thumb (0x7f06009a) precedes
     * track (0x7f06009b).
     */
    public static final int custom_switch_thumb_color_rss_reader_following_only = 0x7f06009a;
    public static final int custom_switch_track_color_rss_reader_following_only = 0x7f06009b;
    /**
     * The design_ block begins here. The dark-default fields (0x7f0600aa to 0x7f0600b6) come
     * before the plain-default ones (0x7f0600b7 to 0x7f0600c3) because "dark" sorts before
     * "default" ('a' is below 'e').
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f0600a8;
    public static final int design_box_stroke_color = 0x7f0600a9;
    /**
     * The thirteen dark-default names match the thirteen plain-default names one for one, so each
     * dark id is its plain counterpart minus 13. For example, design_dark_default_color_primary is
     * 0x7f0600b1 and design_default_color_primary is 0x7f0600be, which is 0xb1 + 0xd.
     */
    public static final int design_dark_default_color_background = 0x7f0600aa;
    public static final int design_dark_default_color_error = 0x7f0600ab;
    public static final int design_dark_default_color_on_background = 0x7f0600ac;
    public static final int design_dark_default_color_on_error = 0x7f0600ad;
    public static final int design_dark_default_color_on_primary = 0x7f0600ae;
    public static final int design_dark_default_color_on_secondary = 0x7f0600af;
    public static final int design_dark_default_color_on_surface = 0x7f0600b0;
    public static final int design_dark_default_color_primary = 0x7f0600b1;
    public static final int design_dark_default_color_primary_dark = 0x7f0600b2;
    public static final int design_dark_default_color_primary_variant = 0x7f0600b3;
    public static final int design_dark_default_color_secondary = 0x7f0600b4;
    public static final int design_dark_default_color_secondary_variant = 0x7f0600b5;
    public static final int design_dark_default_color_surface = 0x7f0600b6;
    public static final int design_default_color_background = 0x7f0600b7;
    public static final int design_default_color_error = 0x7f0600b8;
    public static final int design_default_color_on_background = 0x7f0600b9;
    public static final int design_default_color_on_error = 0x7f0600ba;
    public static final int design_default_color_on_primary = 0x7f0600bb;
    public static final int design_default_color_on_secondary = 0x7f0600bc;
    public static final int design_default_color_on_surface = 0x7f0600bd;
    public static final int design_default_color_primary = 0x7f0600be;
    public static final int design_default_color_primary_dark = 0x7f0600bf;
    public static final int design_default_color_primary_variant = 0x7f0600c0;
    public static final int design_default_color_secondary = 0x7f0600c1;
    public static final int design_default_color_secondary_variant = 0x7f0600c2;
    public static final int design_default_color_surface = 0x7f0600c3;
    /**
     * design_error (0x7f0600c4) follows all the design_default entries because 'e' sorts after
     * 'd'.
     */
    public static final int design_error = 0x7f0600c4;
    /**
     * The seven fab ids run from 0x7f0600c5 to 0x7f0600cb: shadow end, mid and start first, then
     * stroke end and top, each with inner before outer.
     */
    public static final int design_fab_shadow_end_color = 0x7f0600c5;
    public static final int design_fab_shadow_mid_color = 0x7f0600c6;
    public static final int design_fab_shadow_start_color = 0x7f0600c7;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600c8;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600c9;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600ca;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600cb;
    public static final int design_icon_tint = 0x7f0600cc;
    public static final int design_snackbar_background_color = 0x7f0600cd;
    /**
     * The three dialog_ ids (0x7f0600ce to 0x7f0600d0) order background, negative_button_border,
     * then text.
     */
    public static final int dialog_background_color = 0x7f0600ce;
    public static final int dialog_negative_button_border_color = 0x7f0600cf;
    public static final int dialog_text_color = 0x7f0600d0;
    public static final int dialpad_bottom_btn_pressed = 0x7f0600d1;
    /**
     * These four ids pair disabled and plain dim_foreground values, each as dark then light.
     * Because "disabled" sorts before "material", the disabled pair takes 0x7f0600d2 and
     * 0x7f0600d3.
     */
    public static final int dim_foreground_disabled_material_dark = 0x7f0600d2;
    public static final int dim_foreground_disabled_material_light = 0x7f0600d3;
    public static final int dim_foreground_material_dark = 0x7f0600d4;
    public static final int dim_foreground_material_light = 0x7f0600d5;
    /**
     * The seven do_good fields fill 0x7f0600d6 to 0x7f0600dc without a break, from
     * amount_date_separator to text_color.
     */
    public static final int do_good_amount_date_separator = 0x7f0600d6;
    public static final int do_good_default_charity_bg = 0x7f0600d7;
    public static final int do_good_header_bg_color = 0x7f0600d8;
    public static final int do_good_mid_separator_color = 0x7f0600d9;
    public static final int do_good_screen_bg_color = 0x7f0600da;
    public static final int do_good_stats_bg = 0x7f0600db;
    public static final int do_good_text_color = 0x7f0600dc;
    /**
     * The three earnings_ ids go cal_blue, missed_bg, total_bg (0x7f0600de to 0x7f0600e0).
     */
    public static final int earnings_cal_blue = 0x7f0600de;
    public static final int earnings_missed_bg = 0x7f0600df;
    public static final int earnings_total_bg = 0x7f0600e0;
    public static final int edit_gc_actions_color = 0x7f0600e1;
    public static final int edit_profile_title_color = 0x7f0600e2;
    /**
     * error_color is another dark/light pair, with dark at 0x7f0600e3 and light at 0x7f0600e4.
     */
    public static final int error_color_material_dark = 0x7f0600e3;
    public static final int error_color_material_light = 0x7f0600e4;
    /**
     * The foreground pair sits at 0x7f06010c and 0x7f06010d, in the same dark-before-light order.
     */
    public static final int foreground_material_dark = 0x7f06010c;
    public static final int foreground_material_light = 0x7f06010d;
    /**
     * The next eight fields share one prefix and run from 0x7f06010f to 0x7f060117. Inside that
     * run the green and green_pressed ids differ by one, because the shorter name sorts first.
     */
    public static final int fyber_daily_offer_label = 0x7f06010f;
    public static final int fyber_earnings_daily_offer_bg = 0x7f060110;
    public static final int fyber_earnings_daily_offer_bg_semi_transparent = 0x7f060111;
    public static final int fyber_earnings_dialog_no_thanks_grey = 0x7f060112;
    public static final int fyber_earnings_dialog_title_black = 0x7f060113;
    public static final int fyber_green = 0x7f060114;
    public static final int fyber_green_pressed = 0x7f060115;
    public static final int fyber_offer_detail_text_color = 0x7f060117;
    /**
     * The three gallery_ ids follow name order: media_history_empty first, then the
     * thumb_unavailable background and text colors.
     */
    public static final int gallery_media_history_empty_text_color = 0x7f060119;
    public static final int gallery_thumb_unavailable_bg = 0x7f06011a;
    public static final int gallery_thumb_unavailable_text_color = 0x7f06011b;
    /**
     * The four gc_ fields take 0x7f06011c to 0x7f06011f, in name order.
     */
    public static final int gc_add_subject_icon_label = 0x7f06011c;
    public static final int gc_buttons_color_pressed = 0x7f06011d;
    public static final int gc_participants_label = 0x7f06011e;
    public static final int gc_remove_participant_grey = 0x7f06011f;
    public static final int gdpr_grey = 0x7f060120;
    /**
     * The gen_ block runs from 0x7f060121 to 0x7f060155, including the blank finals below. Its ids
     * rise with the name just like every other group.
     */
    public static final int gen_app_color_darker = 0x7f060121;
    /**
     * Declared with no initializer, so the static block must assign it exactly once; the Java
     * compiler rejects a class that leaves it unassigned or assigns it twice. Because the field is
     * not a constant expression, it cannot serve as a switch case label or an annotation value.
     * Another class that reads it loads the value at run time, which first triggers initialisation
     * of R$color. The value it receives, 0x7f060123, lies between darker (0x7f060121) and pressed
     * (0x7f060124).
     */
    public static final int gen_app_color_normal;
    public static final int gen_app_color_pressed = 0x7f060124;
    public static final int gen_bg_fragments_main = 0x7f060125;
    /**
     * Another blank final with the same rules as gen_app_color_normal. The static block gives it
     * 0x7f060126, between gen_bg_fragments_main (0x7f060125) and gen_bg_screen (0x7f060127).
     */
    public static final int gen_bg_offerwall_activity;
    /**
     * This field is distinct from a_gen_bg_screen at the top of the class, which has id
     * 0x7f060000.
     */
    public static final int gen_bg_screen = 0x7f060127;
    public static final int gen_bg_sticker = 0x7f060128;
    public static final int gen_bg_topbar = 0x7f060129;
    public static final int gen_bg_upgrade = 0x7f06012a;
    public static final int gen_bg_upgrade_pressed = 0x7f06012b;
    public static final int gen_black = 0x7f06012c;
    public static final int gen_border_gray = 0x7f06012d;
    public static final int gen_chat_topbar_status_grey = 0x7f06012e;
    public static final int gen_darker_semi_transparent_black = 0x7f06012f;
    public static final int gen_edit_field_error_bg = 0x7f060130;
    /**
     * The gold trio follows disabled, normal, pressed order, because 'd' < 'n' < 'p', giving
     * 0x7f060131, 0x7f060132 and 0x7f060133.
     */
    public static final int gen_gold_disabled = 0x7f060131;
    public static final int gen_gold_normal = 0x7f060132;
    public static final int gen_gold_pressed = 0x7f060133;
    /**
     * gen_green (0x7f060134) is a prefix of gen_green_normal (0x7f060135) and gen_green_pressed
     * (0x7f060136), so it takes the lowest id of the three. These are three separate ids, not
     * aliases of one another.
     */
    public static final int gen_green = 0x7f060134;
    public static final int gen_green_normal = 0x7f060135;
    public static final int gen_green_pressed = 0x7f060136;
    public static final int gen_hyperlink_light_blue = 0x7f060137;
    public static final int gen_icon_grey = 0x7f060138;
    public static final int gen_instant_offers_pressed = 0x7f060139;
    /**
     * light_blue comes before light_bronze because "blue" and "bronze" first differ at their
     * second letter, and 'l' is below 'r'. That puts the blue pair at 0x7f06013a and 0x7f06013b,
     * and bronze at 0x7f06013c.
     */
    public static final int gen_light_blue_normal = 0x7f06013a;
    public static final int gen_light_blue_pressed = 0x7f06013b;
    public static final int gen_light_bronze_normal = 0x7f06013c;
    public static final int gen_light_gold_normal = 0x7f06013d;
    public static final int gen_light_gray = 0x7f06013e;
    public static final int gen_light_silver_normal = 0x7f06013f;
    /**
     * gen_lighter_gray (0x7f060140) follows every gen_light_ field, silver included (0x7f06013f).
     * After "light" the underscore (0x5F) sorts below 'e' (0x65).
     */
    public static final int gen_lighter_gray = 0x7f060140;
    public static final int gen_new_edit_hint_text_color = 0x7f060141;
    public static final int gen_notification_orange = 0x7f060142;
    /**
     * The four private_mode ids run 0x7f060143 to 0x7f060146, with decline_button just before
     * decline_button_pressed.
     */
    public static final int gen_private_mode_background = 0x7f060143;
    public static final int gen_private_mode_decline_button = 0x7f060144;
    public static final int gen_private_mode_decline_button_pressed = 0x7f060145;
    public static final int gen_private_mode_subtitle_pending = 0x7f060146;
    /**
     * The four progress_default ids go background, indicator, title, track_background (0x7f060147
     * to 0x7f06014a).
     */
    public static final int gen_progress_default_background = 0x7f060147;
    public static final int gen_progress_default_indicator = 0x7f060148;
    public static final int gen_progress_default_title = 0x7f060149;
    public static final int gen_progress_default_track_background = 0x7f06014a;
    public static final int gen_red = 0x7f06014b;
    /**
     * The semi_transparent ids are black (0x7f06014c), white (0x7f06014d), then white_2
     * (0x7f06014e), since the plain white name is a prefix of white_2.
     */
    public static final int gen_semi_transparent_black = 0x7f06014c;
    public static final int gen_semi_transparent_white = 0x7f06014d;
    public static final int gen_semi_transparent_white_2 = 0x7f06014e;
    public static final int gen_separator_topbar = 0x7f06014f;
    public static final int gen_title_stickylists_bground = 0x7f060150;
    public static final int gen_title_stickylists_text = 0x7f060151;
    /**
     * The transparent ids take 0x7f060152 to 0x7f060154. The plain name comes first, then
     * transparent_black, then tutorial_transparent_black, which sorts by "tutorial" against
     * "transparent".
     */
    public static final int gen_transparent = 0x7f060152;
    public static final int gen_transparent_black = 0x7f060153;
    public static final int gen_tutorial_transparent_black = 0x7f060154;
    /**
     * Another blank final, set to 0x7f060155 in the static block. That value falls between
     * gen_tutorial_transparent_black (0x7f060154) and gray_login_welcome_color (0x7f060156).
     */
    public static final int gen_white;
    /**
     * This name sorts after the whole gen_ block because "gr" follows "ge" ('r' is above 'e').
     */
    public static final int gray_login_welcome_color = 0x7f060156;
    public static final int highlighted_text_material_dark = 0x7f060158;
    public static final int highlighted_text_material_light = 0x7f060159;
    public static final int icn_color_my_wow = 0x7f06016a;
    /**
     * leaderboard_header_bg (0x7f06016c) precedes the leaderboards_ fields because the underscore
     * sorts below 's'. The ten leaderboards_ ids then run 0x7f06016d to 0x7f060175.
     */
    public static final int leaderboard_header_bg = 0x7f06016c;
    public static final int leaderboards_bg = 0x7f06016d;
    public static final int leaderboards_card_bg = 0x7f06016e;
    public static final int leaderboards_dark_card_bg = 0x7f06016f;
    public static final int leaderboards_earnings = 0x7f060170;
    public static final int leaderboards_myself_bg = 0x7f060171;
    public static final int leaderboards_nav_bg = 0x7f060172;
    public static final int leaderboards_placeholder_bg = 0x7f060173;
    public static final int leaderboards_rank = 0x7f060174;
    public static final int leaderboards_separator = 0x7f060175;
    /**
     * light_black (0x7f060176) comes after leaderboards_ because "li" sorts after "le".
     */
    public static final int light_black = 0x7f060176;
    public static final int link_bg = 0x7f060178;
    public static final int list_ads_sponsored_text_color = 0x7f060179;
    public static final int lockscreen_overlay_circle_color = 0x7f06017a;
    /**
     * The m3_ block starts here at 0x7f06017b and runs to 0x7f0602c9, ahead of main_ and material_
     * because the digit '3' sorts below every letter.
     */
    public static final int m3_appbar_overlay_color = 0x7f06017b;
    public static final int m3_assist_chip_icon_tint_color = 0x7f06017c;
    public static final int m3_assist_chip_stroke_color = 0x7f06017d;
    public static final int m3_button_background_color_selector = 0x7f06017e;
    public static final int m3_button_foreground_color_selector = 0x7f06017f;
    public static final int m3_button_outline_color_selector = 0x7f060180;
    public static final int m3_button_ripple_color = 0x7f060181;
    /**
     * button_ripple_color (0x7f060181) and button_ripple_color_selector (0x7f060182) are separate
     * ids; the shorter name comes first.
     */
    public static final int m3_button_ripple_color_selector = 0x7f060182;
    public static final int m3_calendar_item_disabled_text = 0x7f060183;
    public static final int m3_calendar_item_stroke_color = 0x7f060184;
    public static final int m3_card_foreground_color = 0x7f060185;
    public static final int m3_card_ripple_color = 0x7f060186;
    public static final int m3_card_stroke_color = 0x7f060187;
    public static final int m3_checkbox_button_icon_tint = 0x7f060188;
    public static final int m3_checkbox_button_tint = 0x7f060189;
    public static final int m3_chip_assist_text_color = 0x7f06018a;
    public static final int m3_chip_background_color = 0x7f06018b;
    public static final int m3_chip_ripple_color = 0x7f06018c;
    public static final int m3_chip_stroke_color = 0x7f06018d;
    public static final int m3_chip_text_color = 0x7f06018e;
    /**
     * The dark-default text entries come before the plain-default ones, and both come before the
     * dynamic_ entries, by the same letter order used in the design_ block.
     */
    public static final int m3_dark_default_color_primary_text = 0x7f06018f;
    public static final int m3_dark_default_color_secondary_text = 0x7f060190;
    public static final int m3_dark_highlighted_text = 0x7f060191;
    public static final int m3_dark_hint_foreground = 0x7f060192;
    public static final int m3_dark_primary_text_disable_only = 0x7f060193;
    public static final int m3_default_color_primary_text = 0x7f060194;
    public static final int m3_default_color_secondary_text = 0x7f060195;
    /**
     * The dynamic_ counterparts of the text colors above run from 0x7f060196 to 0x7f0601a0, with
     * dark forms before plain ones.
     */
    public static final int m3_dynamic_dark_default_color_primary_text = 0x7f060196;
    public static final int m3_dynamic_dark_default_color_secondary_text = 0x7f060197;
    public static final int m3_dynamic_dark_highlighted_text = 0x7f060198;
    public static final int m3_dynamic_dark_hint_foreground = 0x7f060199;
    public static final int m3_dynamic_dark_primary_text_disable_only = 0x7f06019a;
    public static final int m3_dynamic_default_color_primary_text = 0x7f06019b;
    public static final int m3_dynamic_default_color_secondary_text = 0x7f06019c;
    public static final int m3_dynamic_highlighted_text = 0x7f06019d;
    public static final int m3_dynamic_hint_foreground = 0x7f06019e;
    public static final int m3_dynamic_primary_text_disable_only = 0x7f06019f;
    public static final int m3_efab_ripple_color_selector = 0x7f0601a0;
    public static final int m3_elevated_chip_background_color = 0x7f0601a1;
    public static final int m3_fab_efab_background_color_selector = 0x7f0601a2;
    public static final int m3_fab_efab_foreground_color_selector = 0x7f0601a3;
    public static final int m3_fab_ripple_color_selector = 0x7f0601a4;
    public static final int m3_filled_icon_button_container_color_selector = 0x7f0601a5;
    public static final int m3_highlighted_text = 0x7f0601a6;
    public static final int m3_hint_foreground = 0x7f0601a7;
    public static final int m3_icon_button_icon_color_selector = 0x7f0601a8;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f0601a9;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7f0601aa;
    public static final int m3_navigation_bar_ripple_color_selector = 0x7f0601ab;
    public static final int m3_navigation_item_background_color = 0x7f0601ac;
    public static final int m3_navigation_item_icon_tint = 0x7f0601ad;
    public static final int m3_navigation_item_ripple_color = 0x7f0601ae;
    public static final int m3_navigation_item_text_color = 0x7f0601af;
    public static final int m3_popupmenu_overlay_color = 0x7f0601b0;
    public static final int m3_primary_text_disable_only = 0x7f0601b1;
    public static final int m3_radiobutton_button_tint = 0x7f0601b2;
    public static final int m3_radiobutton_ripple_tint = 0x7f0601b3;
    /**
     * m3_ref_palette_black (0x7f0601b4) opens the palette run, which ends with
     * m3_ref_palette_white (0x7f060244).
     */
    public static final int m3_ref_palette_black = 0x7f0601b4;
    /**
     * Tone suffixes sort as text, not as numbers: 0, 10, 100, 20, 30, and so on up to 99. So
     * neutral100 gets 0x7f0601b7, before neutral20 at 0x7f0601b8. A tone's id therefore cannot be
     * found by adding its number, or its rank by value, to a base id.
     */
    public static final int m3_ref_palette_dynamic_neutral0 = 0x7f0601b5;
    public static final int m3_ref_palette_dynamic_neutral10 = 0x7f0601b6;
    public static final int m3_ref_palette_dynamic_neutral100 = 0x7f0601b7;
    public static final int m3_ref_palette_dynamic_neutral20 = 0x7f0601b8;
    public static final int m3_ref_palette_dynamic_neutral30 = 0x7f0601b9;
    public static final int m3_ref_palette_dynamic_neutral40 = 0x7f0601ba;
    public static final int m3_ref_palette_dynamic_neutral50 = 0x7f0601bb;
    public static final int m3_ref_palette_dynamic_neutral60 = 0x7f0601bc;
    public static final int m3_ref_palette_dynamic_neutral70 = 0x7f0601bd;
    public static final int m3_ref_palette_dynamic_neutral80 = 0x7f0601be;
    public static final int m3_ref_palette_dynamic_neutral90 = 0x7f0601bf;
    public static final int m3_ref_palette_dynamic_neutral95 = 0x7f0601c0;
    public static final int m3_ref_palette_dynamic_neutral99 = 0x7f0601c1;
    /**
     * Each tone series holds thirteen ids. neutral_variant follows neutral99 because the digit '9'
     * sorts below the underscore, which gives neutral_variant0 the id 0x7f0601c2, one past
     * neutral99 at 0x7f0601c1.
     */
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7f0601c2;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7f0601c3;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7f0601c4;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7f0601c5;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7f0601c6;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7f0601c7;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7f0601c8;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7f0601c9;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7f0601ca;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7f0601cb;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7f0601cc;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7f0601cd;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7f0601ce;
    /**
     * Because each series is thirteen long, series starts step by 13. For example,
     * dynamic_primary0 is 0x7f0601cf, which is neutral_variant0 (0x7f0601c2) plus 0xd.
     */
    public static final int m3_ref_palette_dynamic_primary0 = 0x7f0601cf;
    public static final int m3_ref_palette_dynamic_primary10 = 0x7f0601d0;
    public static final int m3_ref_palette_dynamic_primary100 = 0x7f0601d1;
    public static final int m3_ref_palette_dynamic_primary20 = 0x7f0601d2;
    public static final int m3_ref_palette_dynamic_primary30 = 0x7f0601d3;
    public static final int m3_ref_palette_dynamic_primary40 = 0x7f0601d4;
    public static final int m3_ref_palette_dynamic_primary50 = 0x7f0601d5;
    public static final int m3_ref_palette_dynamic_primary60 = 0x7f0601d6;
    public static final int m3_ref_palette_dynamic_primary70 = 0x7f0601d7;
    public static final int m3_ref_palette_dynamic_primary80 = 0x7f0601d8;
    public static final int m3_ref_palette_dynamic_primary90 = 0x7f0601d9;
    public static final int m3_ref_palette_dynamic_primary95 = 0x7f0601da;
    public static final int m3_ref_palette_dynamic_primary99 = 0x7f0601db;
    /**
     * The dynamic secondary series starts at 0x7f0601dc, thirteen past dynamic_primary0, and keeps
     * the same text order of tones.
     */
    public static final int m3_ref_palette_dynamic_secondary0 = 0x7f0601dc;
    public static final int m3_ref_palette_dynamic_secondary10 = 0x7f0601dd;
    public static final int m3_ref_palette_dynamic_secondary100 = 0x7f0601de;
    public static final int m3_ref_palette_dynamic_secondary20 = 0x7f0601df;
    public static final int m3_ref_palette_dynamic_secondary30 = 0x7f0601e0;
    public static final int m3_ref_palette_dynamic_secondary40 = 0x7f0601e1;
    public static final int m3_ref_palette_dynamic_secondary50 = 0x7f0601e2;
    public static final int m3_ref_palette_dynamic_secondary60 = 0x7f0601e3;
    public static final int m3_ref_palette_dynamic_secondary70 = 0x7f0601e4;
    public static final int m3_ref_palette_dynamic_secondary80 = 0x7f0601e5;
    public static final int m3_ref_palette_dynamic_secondary90 = 0x7f0601e6;
    public static final int m3_ref_palette_dynamic_secondary95 = 0x7f0601e7;
    public static final int m3_ref_palette_dynamic_secondary99 = 0x7f0601e8;
    /**
     * The dynamic tertiary series, 0x7f0601e9 to 0x7f0601f5, closes the dynamic palette.
     */
    public static final int m3_ref_palette_dynamic_tertiary0 = 0x7f0601e9;
    public static final int m3_ref_palette_dynamic_tertiary10 = 0x7f0601ea;
    public static final int m3_ref_palette_dynamic_tertiary100 = 0x7f0601eb;
    public static final int m3_ref_palette_dynamic_tertiary20 = 0x7f0601ec;
    public static final int m3_ref_palette_dynamic_tertiary30 = 0x7f0601ed;
    public static final int m3_ref_palette_dynamic_tertiary40 = 0x7f0601ee;
    public static final int m3_ref_palette_dynamic_tertiary50 = 0x7f0601ef;
    public static final int m3_ref_palette_dynamic_tertiary60 = 0x7f0601f0;
    public static final int m3_ref_palette_dynamic_tertiary70 = 0x7f0601f1;
    public static final int m3_ref_palette_dynamic_tertiary80 = 0x7f0601f2;
    public static final int m3_ref_palette_dynamic_tertiary90 = 0x7f0601f3;
    public static final int m3_ref_palette_dynamic_tertiary95 = 0x7f0601f4;
    public static final int m3_ref_palette_dynamic_tertiary99 = 0x7f0601f5;
    /**
     * The non-dynamic palette begins with error0 at 0x7f0601f6, since "dynamic" sorts before
     * "error". Its series then run error, neutral, neutral_variant, primary, secondary and
     * tertiary, each thirteen long.
     */
    public static final int m3_ref_palette_error0 = 0x7f0601f6;
    public static final int m3_ref_palette_error10 = 0x7f0601f7;
    public static final int m3_ref_palette_error100 = 0x7f0601f8;
    public static final int m3_ref_palette_error20 = 0x7f0601f9;
    public static final int m3_ref_palette_error30 = 0x7f0601fa;
    public static final int m3_ref_palette_error40 = 0x7f0601fb;
    public static final int m3_ref_palette_error50 = 0x7f0601fc;
    public static final int m3_ref_palette_error60 = 0x7f0601fd;
    public static final int m3_ref_palette_error70 = 0x7f0601fe;
    public static final int m3_ref_palette_error80 = 0x7f0601ff;
    public static final int m3_ref_palette_error90 = 0x7f060200;
    public static final int m3_ref_palette_error95 = 0x7f060201;
    public static final int m3_ref_palette_error99 = 0x7f060202;
    /**
     * neutral0 is 0x7f060203, which is error0 (0x7f0601f6) plus 13, following the same step as the
     * dynamic series.
     */
    public static final int m3_ref_palette_neutral0 = 0x7f060203;
    public static final int m3_ref_palette_neutral10 = 0x7f060204;
    public static final int m3_ref_palette_neutral100 = 0x7f060205;
    public static final int m3_ref_palette_neutral20 = 0x7f060206;
    public static final int m3_ref_palette_neutral30 = 0x7f060207;
    public static final int m3_ref_palette_neutral40 = 0x7f060208;
    public static final int m3_ref_palette_neutral50 = 0x7f060209;
    public static final int m3_ref_palette_neutral60 = 0x7f06020a;
    public static final int m3_ref_palette_neutral70 = 0x7f06020b;
    public static final int m3_ref_palette_neutral80 = 0x7f06020c;
    public static final int m3_ref_palette_neutral90 = 0x7f06020d;
    public static final int m3_ref_palette_neutral95 = 0x7f06020e;
    public static final int m3_ref_palette_neutral99 = 0x7f06020f;
    /**
     * neutral_variant0 is 0x7f060210, again thirteen past the start of the series above it.
     */
    public static final int m3_ref_palette_neutral_variant0 = 0x7f060210;
    public static final int m3_ref_palette_neutral_variant10 = 0x7f060211;
    public static final int m3_ref_palette_neutral_variant100 = 0x7f060212;
    public static final int m3_ref_palette_neutral_variant20 = 0x7f060213;
    public static final int m3_ref_palette_neutral_variant30 = 0x7f060214;
    public static final int m3_ref_palette_neutral_variant40 = 0x7f060215;
    public static final int m3_ref_palette_neutral_variant50 = 0x7f060216;
    public static final int m3_ref_palette_neutral_variant60 = 0x7f060217;
    public static final int m3_ref_palette_neutral_variant70 = 0x7f060218;
    public static final int m3_ref_palette_neutral_variant80 = 0x7f060219;
    public static final int m3_ref_palette_neutral_variant90 = 0x7f06021a;
    public static final int m3_ref_palette_neutral_variant95 = 0x7f06021b;
    public static final int m3_ref_palette_neutral_variant99 = 0x7f06021c;
    /**
     * primary0 is 0x7f06021d, thirteen past neutral_variant0.
     */
    public static final int m3_ref_palette_primary0 = 0x7f06021d;
    public static final int m3_ref_palette_primary10 = 0x7f06021e;
    public static final int m3_ref_palette_primary100 = 0x7f06021f;
    public static final int m3_ref_palette_primary20 = 0x7f060220;
    public static final int m3_ref_palette_primary30 = 0x7f060221;
    public static final int m3_ref_palette_primary40 = 0x7f060222;
    public static final int m3_ref_palette_primary50 = 0x7f060223;
    public static final int m3_ref_palette_primary60 = 0x7f060224;
    public static final int m3_ref_palette_primary70 = 0x7f060225;
    public static final int m3_ref_palette_primary80 = 0x7f060226;
    public static final int m3_ref_palette_primary90 = 0x7f060227;
    public static final int m3_ref_palette_primary95 = 0x7f060228;
    public static final int m3_ref_palette_primary99 = 0x7f060229;
    /**
     * secondary0 is 0x7f06022a, thirteen past primary0.
     */
    public static final int m3_ref_palette_secondary0 = 0x7f06022a;
    public static final int m3_ref_palette_secondary10 = 0x7f06022b;
    public static final int m3_ref_palette_secondary100 = 0x7f06022c;
    public static final int m3_ref_palette_secondary20 = 0x7f06022d;
    public static final int m3_ref_palette_secondary30 = 0x7f06022e;
    public static final int m3_ref_palette_secondary40 = 0x7f06022f;
    public static final int m3_ref_palette_secondary50 = 0x7f060230;
    public static final int m3_ref_palette_secondary60 = 0x7f060231;
    public static final int m3_ref_palette_secondary70 = 0x7f060232;
    public static final int m3_ref_palette_secondary80 = 0x7f060233;
    public static final int m3_ref_palette_secondary90 = 0x7f060234;
    public static final int m3_ref_palette_secondary95 = 0x7f060235;
    public static final int m3_ref_palette_secondary99 = 0x7f060236;
    /**
     * tertiary0 is 0x7f060237, and the tertiary series ends at 0x7f060243, just before white.
     */
    public static final int m3_ref_palette_tertiary0 = 0x7f060237;
    public static final int m3_ref_palette_tertiary10 = 0x7f060238;
    public static final int m3_ref_palette_tertiary100 = 0x7f060239;
    public static final int m3_ref_palette_tertiary20 = 0x7f06023a;
    public static final int m3_ref_palette_tertiary30 = 0x7f06023b;
    public static final int m3_ref_palette_tertiary40 = 0x7f06023c;
    public static final int m3_ref_palette_tertiary50 = 0x7f06023d;
    public static final int m3_ref_palette_tertiary60 = 0x7f06023e;
    public static final int m3_ref_palette_tertiary70 = 0x7f06023f;
    public static final int m3_ref_palette_tertiary80 = 0x7f060240;
    public static final int m3_ref_palette_tertiary90 = 0x7f060241;
    public static final int m3_ref_palette_tertiary95 = 0x7f060242;
    public static final int m3_ref_palette_tertiary99 = 0x7f060243;
    /**
     * white (0x7f060244) follows every tone series because 'w' sorts after 't'.
     */
    public static final int m3_ref_palette_white = 0x7f060244;
    public static final int m3_selection_control_ripple_color_selector = 0x7f060245;
    public static final int m3_simple_item_ripple_color = 0x7f060246;
    /**
     * The four slider ids go active_track, halo, inactive_track, thumb (0x7f060247 to 0x7f06024a).
     */
    public static final int m3_slider_active_track_color = 0x7f060247;
    public static final int m3_slider_halo_color = 0x7f060248;
    public static final int m3_slider_inactive_track_color = 0x7f060249;
    public static final int m3_slider_thumb_color = 0x7f06024a;
    public static final int m3_switch_thumb_tint = 0x7f06024b;
    public static final int m3_switch_track_tint = 0x7f06024c;
    /**
     * The sys_color groups come in this order: dark (27 ids, 0x7f06024d to 0x7f060267),
     * dynamic_dark (23), dynamic_light (23), then light (27). "dark" sorts before "dynamic" ('a'
     * is below 'y'), and "dynamic" sorts before "light".
     */
    public static final int m3_sys_color_dark_background = 0x7f06024d;
    public static final int m3_sys_color_dark_error = 0x7f06024e;
    public static final int m3_sys_color_dark_error_container = 0x7f06024f;
    public static final int m3_sys_color_dark_inverse_on_surface = 0x7f060250;
    public static final int m3_sys_color_dark_inverse_primary = 0x7f060251;
    public static final int m3_sys_color_dark_inverse_surface = 0x7f060252;
    public static final int m3_sys_color_dark_on_background = 0x7f060253;
    public static final int m3_sys_color_dark_on_error = 0x7f060254;
    public static final int m3_sys_color_dark_on_error_container = 0x7f060255;
    public static final int m3_sys_color_dark_on_primary = 0x7f060256;
    public static final int m3_sys_color_dark_on_primary_container = 0x7f060257;
    public static final int m3_sys_color_dark_on_secondary = 0x7f060258;
    public static final int m3_sys_color_dark_on_secondary_container = 0x7f060259;
    public static final int m3_sys_color_dark_on_surface = 0x7f06025a;
    public static final int m3_sys_color_dark_on_surface_variant = 0x7f06025b;
    public static final int m3_sys_color_dark_on_tertiary = 0x7f06025c;
    public static final int m3_sys_color_dark_on_tertiary_container = 0x7f06025d;
    public static final int m3_sys_color_dark_outline = 0x7f06025e;
    public static final int m3_sys_color_dark_outline_variant = 0x7f06025f;
    public static final int m3_sys_color_dark_primary = 0x7f060260;
    public static final int m3_sys_color_dark_primary_container = 0x7f060261;
    public static final int m3_sys_color_dark_secondary = 0x7f060262;
    public static final int m3_sys_color_dark_secondary_container = 0x7f060263;
    public static final int m3_sys_color_dark_surface = 0x7f060264;
    public static final int m3_sys_color_dark_surface_variant = 0x7f060265;
    public static final int m3_sys_color_dark_tertiary = 0x7f060266;
    public static final int m3_sys_color_dark_tertiary_container = 0x7f060267;
    /**
     * The dynamic_dark group has the same names as the dark group except the four error entries,
     * which gives 23 ids, from 0x7f060268 to 0x7f06027e.
     */
    public static final int m3_sys_color_dynamic_dark_background = 0x7f060268;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f060269;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7f06026a;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7f06026b;
    public static final int m3_sys_color_dynamic_dark_on_background = 0x7f06026c;
    public static final int m3_sys_color_dynamic_dark_on_primary = 0x7f06026d;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7f06026e;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7f06026f;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f060270;
    public static final int m3_sys_color_dynamic_dark_on_surface = 0x7f060271;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f060272;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7f060273;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f060274;
    public static final int m3_sys_color_dynamic_dark_outline = 0x7f060275;
    public static final int m3_sys_color_dynamic_dark_outline_variant = 0x7f060276;
    public static final int m3_sys_color_dynamic_dark_primary = 0x7f060277;
    public static final int m3_sys_color_dynamic_dark_primary_container = 0x7f060278;
    public static final int m3_sys_color_dynamic_dark_secondary = 0x7f060279;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7f06027a;
    public static final int m3_sys_color_dynamic_dark_surface = 0x7f06027b;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7f06027c;
    public static final int m3_sys_color_dynamic_dark_tertiary = 0x7f06027d;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7f06027e;
    /**
     * Each dynamic_light id is its dynamic_dark counterpart plus 23. For example,
     * dynamic_dark_primary is 0x7f060277 and dynamic_light_primary is 0x7f06028e, which is 0x277 +
     * 0x17.
     */
    public static final int m3_sys_color_dynamic_light_background = 0x7f06027f;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f060280;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7f060281;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7f060282;
    public static final int m3_sys_color_dynamic_light_on_background = 0x7f060283;
    public static final int m3_sys_color_dynamic_light_on_primary = 0x7f060284;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7f060285;
    public static final int m3_sys_color_dynamic_light_on_secondary = 0x7f060286;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7f060287;
    public static final int m3_sys_color_dynamic_light_on_surface = 0x7f060288;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7f060289;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7f06028a;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f06028b;
    public static final int m3_sys_color_dynamic_light_outline = 0x7f06028c;
    public static final int m3_sys_color_dynamic_light_outline_variant = 0x7f06028d;
    public static final int m3_sys_color_dynamic_light_primary = 0x7f06028e;
    public static final int m3_sys_color_dynamic_light_primary_container = 0x7f06028f;
    public static final int m3_sys_color_dynamic_light_secondary = 0x7f060290;
    public static final int m3_sys_color_dynamic_light_secondary_container = 0x7f060291;
    public static final int m3_sys_color_dynamic_light_surface = 0x7f060292;
    public static final int m3_sys_color_dynamic_light_surface_variant = 0x7f060293;
    public static final int m3_sys_color_dynamic_light_tertiary = 0x7f060294;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7f060295;
    /**
     * Each light id is its dark counterpart plus 73 (27 + 23 + 23). For example, dark_primary is
     * 0x7f060260 and light_primary is 0x7f0602a9, which is 0x260 + 0x49.
     */
    public static final int m3_sys_color_light_background = 0x7f060296;
    public static final int m3_sys_color_light_error = 0x7f060297;
    public static final int m3_sys_color_light_error_container = 0x7f060298;
    public static final int m3_sys_color_light_inverse_on_surface = 0x7f060299;
    public static final int m3_sys_color_light_inverse_primary = 0x7f06029a;
    public static final int m3_sys_color_light_inverse_surface = 0x7f06029b;
    public static final int m3_sys_color_light_on_background = 0x7f06029c;
    public static final int m3_sys_color_light_on_error = 0x7f06029d;
    public static final int m3_sys_color_light_on_error_container = 0x7f06029e;
    public static final int m3_sys_color_light_on_primary = 0x7f06029f;
    public static final int m3_sys_color_light_on_primary_container = 0x7f0602a0;
    public static final int m3_sys_color_light_on_secondary = 0x7f0602a1;
    public static final int m3_sys_color_light_on_secondary_container = 0x7f0602a2;
    public static final int m3_sys_color_light_on_surface = 0x7f0602a3;
    public static final int m3_sys_color_light_on_surface_variant = 0x7f0602a4;
    public static final int m3_sys_color_light_on_tertiary = 0x7f0602a5;
    public static final int m3_sys_color_light_on_tertiary_container = 0x7f0602a6;
    public static final int m3_sys_color_light_outline = 0x7f0602a7;
    public static final int m3_sys_color_light_outline_variant = 0x7f0602a8;
    public static final int m3_sys_color_light_primary = 0x7f0602a9;
    public static final int m3_sys_color_light_primary_container = 0x7f0602aa;
    public static final int m3_sys_color_light_secondary = 0x7f0602ab;
    public static final int m3_sys_color_light_secondary_container = 0x7f0602ac;
    public static final int m3_sys_color_light_surface = 0x7f0602ad;
    public static final int m3_sys_color_light_surface_variant = 0x7f0602ae;
    public static final int m3_sys_color_light_tertiary = 0x7f0602af;
    public static final int m3_sys_color_light_tertiary_container = 0x7f0602b0;
    /**
     * The six tabs ids pair each of icon, ripple and text with a _secondary form, which takes the
     * next id because the plain name is its prefix.
     */
    public static final int m3_tabs_icon_color = 0x7f0602b1;
    public static final int m3_tabs_icon_color_secondary = 0x7f0602b2;
    public static final int m3_tabs_ripple_color = 0x7f0602b3;
    public static final int m3_tabs_ripple_color_secondary = 0x7f0602b4;
    public static final int m3_tabs_text_color = 0x7f0602b5;
    public static final int m3_tabs_text_color_secondary = 0x7f0602b6;
    /**
     * The three text_button ids go background, foreground, ripple (0x7f0602b7 to 0x7f0602b9).
     */
    public static final int m3_text_button_background_color_selector = 0x7f0602b7;
    public static final int m3_text_button_foreground_color_selector = 0x7f0602b8;
    public static final int m3_text_button_ripple_color_selector = 0x7f0602b9;
    /**
     * The five textfield ids run 0x7f0602ba to 0x7f0602be in name order.
     */
    public static final int m3_textfield_filled_background_color = 0x7f0602ba;
    public static final int m3_textfield_indicator_text_color = 0x7f0602bb;
    public static final int m3_textfield_input_text_color = 0x7f0602bc;
    public static final int m3_textfield_label_color = 0x7f0602bd;
    public static final int m3_textfield_stroke_color = 0x7f0602be;
    /**
     * The ten timepicker ids run 0x7f0602bf to 0x7f0602c8, with the button, clock and display
     * names before the secondary_text_button names.
     */
    public static final int m3_timepicker_button_background_color = 0x7f0602bf;
    public static final int m3_timepicker_button_ripple_color = 0x7f0602c0;
    public static final int m3_timepicker_button_text_color = 0x7f0602c1;
    public static final int m3_timepicker_clock_text_color = 0x7f0602c2;
    public static final int m3_timepicker_display_background_color = 0x7f0602c3;
    public static final int m3_timepicker_display_ripple_color = 0x7f0602c4;
    public static final int m3_timepicker_display_stroke_color = 0x7f0602c5;
    public static final int m3_timepicker_display_text_color = 0x7f0602c6;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7f0602c7;
    public static final int m3_timepicker_secondary_text_button_text_color = 0x7f0602c8;
    public static final int m3_tonal_button_ripple_color_selector = 0x7f0602c9;
    /**
     * main_bottom_btn_pressed (0x7f0602ca) comes after the last m3_ id (0x7f0602c9), since the
     * digit '3' sorts below 'a'.
     */
    public static final int main_bottom_btn_pressed = 0x7f0602ca;
    /**
     * Here the numeric suffixes have the same length, so text order matches numeric order: 800,
     * 900, 950 map to 0x7f0602cc, 0x7f0602cd and 0x7f0602ce.
     */
    public static final int material_blue_grey_800 = 0x7f0602cc;
    public static final int material_blue_grey_900 = 0x7f0602cd;
    public static final int material_blue_grey_950 = 0x7f0602ce;
    public static final int material_cursor_color = 0x7f0602cf;
    public static final int material_deep_teal_200 = 0x7f0602d0;
    public static final int material_deep_teal_500 = 0x7f0602d1;
    public static final int material_divider_color = 0x7f0602d2;
    /**
     * The material_dynamic tone series repeat the thirteen-per-series layout of the m3 palette,
     * starting at neutral0 (0x7f0602d3) and stepping by 13 from one series start to the next.
     */
    public static final int material_dynamic_neutral0 = 0x7f0602d3;
    public static final int material_dynamic_neutral10 = 0x7f0602d4;
    public static final int material_dynamic_neutral100 = 0x7f0602d5;
    public static final int material_dynamic_neutral20 = 0x7f0602d6;
    public static final int material_dynamic_neutral30 = 0x7f0602d7;
    public static final int material_dynamic_neutral40 = 0x7f0602d8;
    public static final int material_dynamic_neutral50 = 0x7f0602d9;
    public static final int material_dynamic_neutral60 = 0x7f0602da;
    public static final int material_dynamic_neutral70 = 0x7f0602db;
    public static final int material_dynamic_neutral80 = 0x7f0602dc;
    public static final int material_dynamic_neutral90 = 0x7f0602dd;
    public static final int material_dynamic_neutral95 = 0x7f0602de;
    public static final int material_dynamic_neutral99 = 0x7f0602df;
    public static final int material_dynamic_neutral_variant0 = 0x7f0602e0;
    public static final int material_dynamic_neutral_variant10 = 0x7f0602e1;
    public static final int material_dynamic_neutral_variant100 = 0x7f0602e2;
    public static final int material_dynamic_neutral_variant20 = 0x7f0602e3;
    public static final int material_dynamic_neutral_variant30 = 0x7f0602e4;
    public static final int material_dynamic_neutral_variant40 = 0x7f0602e5;
    public static final int material_dynamic_neutral_variant50 = 0x7f0602e6;
    public static final int material_dynamic_neutral_variant60 = 0x7f0602e7;
    public static final int material_dynamic_neutral_variant70 = 0x7f0602e8;
    public static final int material_dynamic_neutral_variant80 = 0x7f0602e9;
    public static final int material_dynamic_neutral_variant90 = 0x7f0602ea;
    public static final int material_dynamic_neutral_variant95 = 0x7f0602eb;
    public static final int material_dynamic_neutral_variant99 = 0x7f0602ec;
    public static final int material_dynamic_primary0 = 0x7f0602ed;
    public static final int material_dynamic_primary10 = 0x7f0602ee;
    public static final int material_dynamic_primary100 = 0x7f0602ef;
    public static final int material_dynamic_primary20 = 0x7f0602f0;
    public static final int material_dynamic_primary30 = 0x7f0602f1;
    public static final int material_dynamic_primary40 = 0x7f0602f2;
    public static final int material_dynamic_primary50 = 0x7f0602f3;
    public static final int material_dynamic_primary60 = 0x7f0602f4;
    public static final int material_dynamic_primary70 = 0x7f0602f5;
    public static final int material_dynamic_primary80 = 0x7f0602f6;
    public static final int material_dynamic_primary90 = 0x7f0602f7;
    public static final int material_dynamic_primary95 = 0x7f0602f8;
    public static final int material_dynamic_primary99 = 0x7f0602f9;
    public static final int material_dynamic_secondary0 = 0x7f0602fa;
    public static final int material_dynamic_secondary10 = 0x7f0602fb;
    public static final int material_dynamic_secondary100 = 0x7f0602fc;
    public static final int material_dynamic_secondary20 = 0x7f0602fd;
    public static final int material_dynamic_secondary30 = 0x7f0602fe;
    public static final int material_dynamic_secondary40 = 0x7f0602ff;
    public static final int material_dynamic_secondary50 = 0x7f060300;
    public static final int material_dynamic_secondary60 = 0x7f060301;
    public static final int material_dynamic_secondary70 = 0x7f060302;
    public static final int material_dynamic_secondary80 = 0x7f060303;
    public static final int material_dynamic_secondary90 = 0x7f060304;
    public static final int material_dynamic_secondary95 = 0x7f060305;
    public static final int material_dynamic_secondary99 = 0x7f060306;
    public static final int material_dynamic_tertiary0 = 0x7f060307;
    public static final int material_dynamic_tertiary10 = 0x7f060308;
    public static final int material_dynamic_tertiary100 = 0x7f060309;
    public static final int material_dynamic_tertiary20 = 0x7f06030a;
    public static final int material_dynamic_tertiary30 = 0x7f06030b;
    public static final int material_dynamic_tertiary40 = 0x7f06030c;
    public static final int material_dynamic_tertiary50 = 0x7f06030d;
    public static final int material_dynamic_tertiary60 = 0x7f06030e;
    public static final int material_dynamic_tertiary70 = 0x7f06030f;
    public static final int material_dynamic_tertiary80 = 0x7f060310;
    public static final int material_dynamic_tertiary90 = 0x7f060311;
    public static final int material_dynamic_tertiary95 = 0x7f060312;
    public static final int material_dynamic_tertiary99 = 0x7f060313;
    /**
     * Grey suffixes of different lengths sort as text, so 100, 300, 50, 600 take 0x7f060314 to
     * 0x7f060317. Grey 50 lands after 300 because '5' is above '3', so these ids do not follow the
     * shade order.
     */
    public static final int material_grey_100 = 0x7f060314;
    public static final int material_grey_300 = 0x7f060315;
    public static final int material_grey_50 = 0x7f060316;
    public static final int material_grey_600 = 0x7f060317;
    public static final int material_grey_800 = 0x7f060318;
    public static final int material_grey_850 = 0x7f060319;
    public static final int material_grey_900 = 0x7f06031a;
    /**
     * The four harmonized ids go error, error_container, on_error, on_error_container. Each
     * shorter name comes before the form that extends it.
     */
    public static final int material_harmonized_color_error = 0x7f06031b;
    public static final int material_harmonized_color_error_container = 0x7f06031c;
    public static final int material_harmonized_color_on_error = 0x7f06031d;
    public static final int material_harmonized_color_on_error_container = 0x7f06031e;
    /**
     * The ten on_* ids group by background, primary and surface. Within each group disabled comes
     * before the emphasis entries, and on_surface_stroke comes last at 0x7f060328.
     */
    public static final int material_on_background_disabled = 0x7f06031f;
    public static final int material_on_background_emphasis_high_type = 0x7f060320;
    public static final int material_on_background_emphasis_medium = 0x7f060321;
    public static final int material_on_primary_disabled = 0x7f060322;
    public static final int material_on_primary_emphasis_high_type = 0x7f060323;
    public static final int material_on_primary_emphasis_medium = 0x7f060324;
    public static final int material_on_surface_disabled = 0x7f060325;
    public static final int material_on_surface_emphasis_high_type = 0x7f060326;
    public static final int material_on_surface_emphasis_medium = 0x7f060327;
    public static final int material_on_surface_stroke = 0x7f060328;
    /**
     * The 26 personalized ids run from 0x7f060329 to 0x7f060342 in name order, with each plain
     * name before its _container or _inverse form.
     */
    public static final int material_personalized_color_background = 0x7f060329;
    public static final int material_personalized_color_error = 0x7f06032a;
    public static final int material_personalized_color_error_container = 0x7f06032b;
    public static final int material_personalized_color_on_background = 0x7f06032c;
    public static final int material_personalized_color_on_error = 0x7f06032d;
    public static final int material_personalized_color_on_error_container = 0x7f06032e;
    public static final int material_personalized_color_on_primary = 0x7f06032f;
    public static final int material_personalized_color_on_primary_container = 0x7f060330;
    public static final int material_personalized_color_on_secondary = 0x7f060331;
    public static final int material_personalized_color_on_secondary_container = 0x7f060332;
    public static final int material_personalized_color_on_surface = 0x7f060333;
    public static final int material_personalized_color_on_surface_inverse = 0x7f060334;
    public static final int material_personalized_color_on_surface_variant = 0x7f060335;
    public static final int material_personalized_color_on_tertiary = 0x7f060336;
    public static final int material_personalized_color_on_tertiary_container = 0x7f060337;
    public static final int material_personalized_color_primary = 0x7f060338;
    public static final int material_personalized_color_primary_container = 0x7f060339;
    public static final int material_personalized_color_primary_inverse = 0x7f06033a;
    public static final int material_personalized_color_secondary = 0x7f06033b;
    public static final int material_personalized_color_secondary_container = 0x7f06033c;
    public static final int material_personalized_color_surface = 0x7f06033d;
    public static final int material_personalized_color_surface_inverse = 0x7f06033e;
    public static final int material_personalized_color_surface_outline = 0x7f06033f;
    public static final int material_personalized_color_surface_variant = 0x7f060340;
    public static final int material_personalized_color_tertiary = 0x7f060341;
    public static final int material_personalized_color_tertiary_container = 0x7f060342;
    /**
     * The six slider ids mix tick_marks and track names in letter order: active_tick_marks,
     * active_track, halo, inactive_tick_marks, inactive_track, thumb.
     */
    public static final int material_slider_active_tick_marks_color = 0x7f060343;
    public static final int material_slider_active_track_color = 0x7f060344;
    public static final int material_slider_halo_color = 0x7f060345;
    public static final int material_slider_inactive_tick_marks_color = 0x7f060346;
    public static final int material_slider_inactive_track_color = 0x7f060347;
    public static final int material_slider_thumb_color = 0x7f060348;
    /**
     * The five timepicker ids run 0x7f060349 to 0x7f06034d, with button_background before
     * button_stroke.
     */
    public static final int material_timepicker_button_background = 0x7f060349;
    public static final int material_timepicker_button_stroke = 0x7f06034a;
    public static final int material_timepicker_clock_text_color = 0x7f06034b;
    public static final int material_timepicker_clockface = 0x7f06034c;
    public static final int material_timepicker_modebutton_tint = 0x7f06034d;
    /**
     * The mtrl_ block (0x7f060350 to 0x7f060386) follows all material_ names because 'a' sorts
     * below 't' at the second letter.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f060350;
    public static final int mtrl_btn_ripple_color = 0x7f060351;
    public static final int mtrl_btn_stroke_color_selector = 0x7f060352;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060353;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060354;
    public static final int mtrl_btn_text_color_disabled = 0x7f060355;
    public static final int mtrl_btn_text_color_selector = 0x7f060356;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060357;
    public static final int mtrl_calendar_item_stroke_color = 0x7f060358;
    public static final int mtrl_calendar_selected_range = 0x7f060359;
    public static final int mtrl_card_view_foreground = 0x7f06035a;
    public static final int mtrl_card_view_ripple = 0x7f06035b;
    public static final int mtrl_chip_background_color = 0x7f06035c;
    public static final int mtrl_chip_close_icon_tint = 0x7f06035d;
    public static final int mtrl_chip_surface_color = 0x7f06035e;
    public static final int mtrl_chip_text_color = 0x7f06035f;
    public static final int mtrl_choice_chip_background_color = 0x7f060360;
    public static final int mtrl_choice_chip_ripple_color = 0x7f060361;
    public static final int mtrl_choice_chip_text_color = 0x7f060362;
    public static final int mtrl_error = 0x7f060363;
    public static final int mtrl_fab_bg_color_selector = 0x7f060364;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f060365;
    public static final int mtrl_fab_ripple_color = 0x7f060366;
    public static final int mtrl_filled_background_color = 0x7f060367;
    public static final int mtrl_filled_icon_tint = 0x7f060368;
    public static final int mtrl_filled_stroke_color = 0x7f060369;
    public static final int mtrl_indicator_text_color = 0x7f06036a;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f06036b;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f06036c;
    public static final int mtrl_navigation_bar_item_tint = 0x7f06036d;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f06036e;
    public static final int mtrl_navigation_item_background_color = 0x7f06036f;
    public static final int mtrl_navigation_item_icon_tint = 0x7f060370;
    public static final int mtrl_navigation_item_text_color = 0x7f060371;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060372;
    public static final int mtrl_on_surface_ripple_color = 0x7f060373;
    public static final int mtrl_outlined_icon_tint = 0x7f060374;
    public static final int mtrl_outlined_stroke_color = 0x7f060375;
    public static final int mtrl_popupmenu_overlay_color = 0x7f060376;
    public static final int mtrl_scrim_color = 0x7f060377;
    /**
     * The switch ids order thumb_icon_tint, thumb_tint, track_decoration_tint, track_tint. The
     * underscore in "thumb_icon" sorts below the 't' in "thumb_tint".
     */
    public static final int mtrl_switch_thumb_icon_tint = 0x7f060378;
    public static final int mtrl_switch_thumb_tint = 0x7f060379;
    public static final int mtrl_switch_track_decoration_tint = 0x7f06037a;
    public static final int mtrl_switch_track_tint = 0x7f06037b;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f06037c;
    public static final int mtrl_tabs_icon_color_selector = 0x7f06037d;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06037e;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06037f;
    public static final int mtrl_tabs_ripple_color = 0x7f060380;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060381;
    /**
     * The five textinput ids go default_box_stroke, disabled, filled_box_default_background,
     * focused_box_stroke, hovered_box_stroke (0x7f060382 to 0x7f060386).
     */
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060382;
    public static final int mtrl_textinput_disabled_color = 0x7f060383;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060384;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060385;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060386;
    /**
     * This id (0x7f060387) follows the mtrl_ block because 'n' sorts after 'm'.
     */
    public static final int native_ad_banners_bg_action_btn = 0x7f060387;
    public static final int nice_not_gray = 0x7f060388;
    public static final int notification_action_color_filter = 0x7f060389;
    public static final int notification_icon_bg_color = 0x7f06038a;
    public static final int orange_text = 0x7f06038c;
    public static final int permission_notification_bg = 0x7f06038d;
    public static final int permission_notification_text = 0x7f06038e;
    /**
     * The eight primary_ ids form dark/light pairs in the order dark_material, material,
     * text_default and text_disabled. "dark" sorts before "material", and "default" before
     * "disabled".
     */
    public static final int primary_dark_material_dark = 0x7f060394;
    public static final int primary_dark_material_light = 0x7f060395;
    public static final int primary_material_dark = 0x7f060396;
    public static final int primary_material_light = 0x7f060397;
    public static final int primary_text_default_material_dark = 0x7f060398;
    public static final int primary_text_default_material_light = 0x7f060399;
    public static final int primary_text_disabled_material_dark = 0x7f06039a;
    public static final int primary_text_disabled_material_light = 0x7f06039b;
    public static final int profile_title_subtitle_shadow_color = 0x7f06039c;
    public static final int ref_welcome_bg_color = 0x7f06039e;
    /**
     * The ripple pair keeps the dark-then-light step of one: 0x7f06039f and 0x7f0603a0.
     */
    public static final int ripple_material_dark = 0x7f06039f;
    public static final int ripple_material_light = 0x7f0603a0;
    /**
     * The two roster ids sort by friend_request against list_item_grey.
     */
    public static final int roster_friend_request = 0x7f0603a1;
    public static final int roster_list_item_grey = 0x7f0603a2;
    public static final int row_text_detail_color = 0x7f0603a6;
    public static final int row_text_detail_phone_email_color = 0x7f0603a7;
    /**
     * The eleven rss_ ids run 0x7f0603a8 to 0x7f0603b2. The rss_news and rss_newsfeed names come
     * before rss_reader because "news" sorts below "reader".
     */
    public static final int rss_list_header = 0x7f0603a8;
    public static final int rss_news_description = 0x7f0603a9;
    public static final int rss_news_publisher = 0x7f0603aa;
    public static final int rss_news_title = 0x7f0603ab;
    public static final int rss_newsfeed_toggle_button_follow_color = 0x7f0603ac;
    public static final int rss_newsfeed_toggle_button_unfollow_color = 0x7f0603ad;
    public static final int rss_reader_categories_list_separator_color = 0x7f0603ae;
    public static final int rss_reader_newsfeed_header_title_color = 0x7f0603af;
    public static final int rss_reader_newsfeed_latest_article_color = 0x7f0603b0;
    public static final int rss_reader_select_category_footer_title_color = 0x7f0603b1;
    public static final int rss_separator = 0x7f0603b2;
    public static final int scan_qr_black = 0x7f0603b3;
    public static final int scan_qr_label_bg = 0x7f0603b4;
    public static final int search_conversations_text_highlight_color = 0x7f0603b5;
    /**
     * The four secondary_text ids pair default and disabled, each as dark then light, from
     * 0x7f0603b6 to 0x7f0603b9.
     */
    public static final int secondary_text_default_material_dark = 0x7f0603b6;
    public static final int secondary_text_default_material_light = 0x7f0603b7;
    public static final int secondary_text_disabled_material_dark = 0x7f0603b8;
    public static final int secondary_text_disabled_material_light = 0x7f0603b9;
    /**
     * These three ids step by more than one (0x7f0603c2, 0x7f0603c6, 0x7f0603c9), so no field's id
     * can be found by adding one to the id of the field above it.
     */
    public static final int sel_main_tabs_color = 0x7f0603c2;
    public static final int sel_text_color_black_white = 0x7f0603c6;
    public static final int sel_text_color_btn_status_dialog = 0x7f0603c9;
    /**
     * separator_dialpad_topbar (0x7f0603df) follows the sel_ fields because 'p' sorts after 'l'.
     */
    public static final int separator_dialpad_topbar = 0x7f0603df;
    public static final int settings_item_divider = 0x7f0603e0;
    public static final int share_blue = 0x7f0603e1;
    public static final int share_button_color_normal = 0x7f0603e2;
    public static final int share_button_color_pressed = 0x7f0603e3;
    /**
     * The seven shop_ ids run 0x7f0603e4 to 0x7f0603ea. The footer gradient pair puts end before
     * start by name.
     */
    public static final int shop_all_cashbacks_bg_light_blue = 0x7f0603e4;
    public static final int shop_blue = 0x7f0603e5;
    public static final int shop_btn_bg_blue = 0x7f0603e6;
    public static final int shop_footer_bg_gradient_end = 0x7f0603e7;
    public static final int shop_footer_bg_gradient_start = 0x7f0603e8;
    public static final int shop_footer_btn_text = 0x7f0603e9;
    public static final int shop_premium_label_bg = 0x7f0603ea;
    public static final int sticker_unknown_text_color = 0x7f0603eb;
    public static final int sticker_unknown_update_text_color = 0x7f0603ec;
    /**
     * The switch_thumb ids start with color_off and color_on (0x7f0603ed, 0x7f0603ee), then the
     * disabled, material and normal dark/light pairs, in letter order.
     */
    public static final int switch_thumb_color_off = 0x7f0603ed;
    public static final int switch_thumb_color_on = 0x7f0603ee;
    public static final int switch_thumb_disabled_material_dark = 0x7f0603ef;
    public static final int switch_thumb_disabled_material_light = 0x7f0603f0;
    public static final int switch_thumb_material_dark = 0x7f0603f1;
    public static final int switch_thumb_material_light = 0x7f0603f2;
    public static final int switch_thumb_normal_material_dark = 0x7f0603f3;
    public static final int switch_thumb_normal_material_light = 0x7f0603f4;
    /**
     * switch_track comes after every switch_thumb name, so its off/on pair takes 0x7f0603f5 and
     * 0x7f0603f6.
     */
    public static final int switch_track_color_off = 0x7f0603f5;
    public static final int switch_track_color_on = 0x7f0603f6;
    public static final int tabbar_icon_text_color_inactive = 0x7f0603f7;
    public static final int tabs_icon_color = 0x7f0603f8;
    public static final int text_instant_offers_subtitle = 0x7f0603fc;
    public static final int text_instant_offers_survey_unavailable = 0x7f0603fd;
    /**
     * Another blank final, set to 0x7f0603fe in the static block. That value sits between
     * survey_unavailable (0x7f0603fd) and text_profile_action_btn_light_gray (0x7f0603ff).
     */
    public static final int text_instant_offers_title;
    public static final int text_profile_action_btn_light_gray = 0x7f0603ff;
    public static final int text_profile_status_title = 0x7f060400;
    public static final int text_row_personal_status = 0x7f060401;
    public static final int text_row_search_username = 0x7f060402;
    public static final int text_video_trim_edited_video_text = 0x7f060403;
    public static final int text_video_trim_original_video_text = 0x7f060404;
    /**
     * toolbar_color (0x7f060405) precedes the tooltip pair because "toolb" sorts below "toolt".
     */
    public static final int toolbar_color = 0x7f060405;
    public static final int tooltip_background_dark = 0x7f060406;
    public static final int tooltip_background_light = 0x7f060407;
    /**
     * The five topbar ids order the three connection states first (connected, connecting,
     * no_internet_connection), then the two notifications entries.
     */
    public static final int topbar_connected_color = 0x7f060408;
    public static final int topbar_connecting_color = 0x7f060409;
    public static final int topbar_no_internet_connection_color = 0x7f06040a;
    public static final int topbar_notifications_shadow_color = 0x7f06040b;
    public static final int topbar_notifications_text_color = 0x7f06040c;
    /**
     * The eight txt_ ids run 0x7f06040f to 0x7f060416. The ad_me entries come before the earnings
     * entries because 'a' is below 'e'.
     */
    public static final int txt_ad_me_notification_earned_wows = 0x7f06040f;
    public static final int txt_ad_me_notification_lost_wows = 0x7f060410;
    public static final int txt_ad_me_notification_title = 0x7f060411;
    public static final int txt_color_rss_reader_following_only = 0x7f060412;
    public static final int txt_earnings_notification_earned_wows = 0x7f060413;
    public static final int txt_earnings_notification_lost_wows = 0x7f060414;
    public static final int txt_rating_label_color = 0x7f060415;
    public static final int txt_search_country_picker = 0x7f060416;
    /**
     * The two progress text ids put received before sent, and the sent timestamp follows them at
     * 0x7f060419.
     */
    public static final int vm_chat_bubble_progress_txt_color_received = 0x7f060417;
    public static final int vm_chat_bubble_progress_txt_color_sent = 0x7f060418;
    public static final int vm_chat_bubble_timestamp_sent = 0x7f060419;
    /**
     * The twelve woow_ ids run 0x7f060425 to 0x7f060430 in name order, from black to white.
     */
    public static final int woow_black = 0x7f060425;
    public static final int woow_chat_grey = 0x7f060426;
    public static final int woow_chat_message_text = 0x7f060427;
    public static final int woow_chat_timestamp_text = 0x7f060428;
    public static final int woow_dashboard_button_press_state_color = 0x7f060429;
    public static final int woow_dialog_spinner_background_color = 0x7f06042a;
    public static final int woow_grey = 0x7f06042b;
    public static final int woow_main_color = 0x7f06042c;
    public static final int woow_mid_grey = 0x7f06042d;
    public static final int woow_semitransparent_black = 0x7f06042e;
    public static final int woow_transparent = 0x7f06042f;
    public static final int woow_white = 0x7f060430;
    /**
     * Holds the largest id in the class, 0x7f060431. "woow" sorts before "wow" because at the
     * third letter 'o' is below 'w', so this field follows woow_white.
     */
    public static final int wow_dark_grey = 0x7f060431;

    // Assigned at class initialisation so these ids are not inlined as compile-time constants.
    static
    {
        // Runs once, when the class is initialised. Each of the four blank finals is assigned here
        // exactly once, so any code that reads them through R$color sees these values. The order
        // of the four statements does not matter, since none reads another.
        gen_app_color_normal = 0x7f060123;
        gen_bg_offerwall_activity = 0x7f060126;
        gen_white = 0x7f060155;
        text_instant_offers_title = 0x7f0603fe;
    }

    /**
     * Keeping the only constructor private and empty means no code outside the class can create an
     * instance, so the fields are reached only statically.
     */
    private R$color()
    {
    }
}
