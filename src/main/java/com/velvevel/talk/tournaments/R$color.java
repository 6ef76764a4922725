/*
 * Gives each color name an int identifier, laid out the way an Android R class does, so that code
 * can name a color instead of writing its number. Every field is a public static final int with a
 * literal initializer, which makes it a constant variable: javac copies the number into each class
 * that reads it, and nothing here runs or changes at run time. Values rise strictly in declaration
 * order, from 2131099648 to 2131100721, so no two fields share one. There is no shared state and
 * no call order; the class only pairs names with numbers.
 */
package com.velvevel.talk.tournaments;

/**
 * Declared final, so no subclass can add or hide fields. Because this is a top-level type whose
 * simple name itself contains a dollar sign, source code refers to it as R$color.gen_white.
 * Writing R.color.gen_white would instead ask the compiler for a nested type named color inside a
 * type named R, which this declaration does not provide. Classes outside
 * com.velvevel.talk.tournaments must import the type or fully qualify it.
 */
public final class R$color {
    /**
     * Compare gen_bg_screen further down, which holds 2131099943. The two names differ only by the
     * leading a_, yet the values are 295 apart. Using one for the other compiles without any
     * warning, because both are plain ints, so the mix-up surfaces only as a different identifier
     * at run time. Since the value is inlined into callers, regenerating this number leaves
     * already compiled classes holding 2131099648 until they are rebuilt.
     */
    public static final int a_gen_bg_screen = 2131099648;
    /**
     * The first two values differ by 2 (2131099648 to 2131099650), so the identifiers increase but
     * are not dense. Code must fetch each color through its own field. Deriving one identifier by
     * adding an offset to another, or iterating over a numeric range, would land on numbers that
     * no field here declares.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099650;
    /**
     * These fields are constant variables with distinct values, so any of them can serve as case
     * labels in one switch without a duplicate-label error. Such a switch compares against the
     * inlined numbers, not against this class at run time.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099651;
    /**
     * The largest value in the class, 2131100721, lies 16382926 below Integer.MAX_VALUE, so every
     * value fits in int and is positive. Storing one in a short or char would need a narrowing
     * cast and would drop its high bits, giving a different number.
     */
    public static final int abc_btn_colored_borderless_text_material = 2131099652;
    public static final int abc_btn_colored_text_material = 2131099653;
    public static final int abc_color_highlight_material = 2131099654;
    public static final int abc_decor_view_status_guard = 2131099655;
    public static final int abc_decor_view_status_guard_light = 2131099656;
    public static final int abc_hint_foreground_material_dark = 2131099657;
    public static final int abc_hint_foreground_material_light = 2131099658;
    public static final int abc_primary_text_disable_only_material_dark = 2131099659;
    public static final int abc_primary_text_disable_only_material_light = 2131099660;
    public static final int abc_primary_text_material_dark = 2131099661;
    public static final int abc_primary_text_material_light = 2131099662;
    /**
     * The unsuffixed name sorts directly before its suffixed forms, since a string that is a
     * prefix of another comes first. That gives 2131099663 for abc_search_url_text, and
     * 2131099664, 2131099665 and 2131099666 for the _normal, _pressed and _selected forms. The
     * order is by characters, not by meaning, so _normal landing one above the base name comes
     * from spelling alone.
     */
    public static final int abc_search_url_text = 2131099663;
    public static final int abc_search_url_text_normal = 2131099664;
    public static final int abc_search_url_text_pressed = 2131099665;
    public static final int abc_search_url_text_selected = 2131099666;
    public static final int abc_secondary_text_material_dark = 2131099667;
    public static final int abc_secondary_text_material_light = 2131099668;
    /**
     * These six abc_tint_ constants run without a break from 2131099669 to 2131099674. The
     * suffixes btn_checkable, default, edittext, seek_thumb, spinner and switch_track appear in
     * character order, which is also the order of their values.
     */
    public static final int abc_tint_btn_checkable = 2131099669;
    public static final int abc_tint_default = 2131099670;
    public static final int abc_tint_edittext = 2131099671;
    public static final int abc_tint_seek_thumb = 2131099672;
    public static final int abc_tint_spinner = 2131099673;
    public static final int abc_tint_switch_track = 2131099674;;

    /**
     * about is 2131099675 and accent_material_dark is 2131099677, another gap of 2. Two constants
     * that sit side by side in the listing are therefore not guaranteed to be neighbours in value.
     */
    public static final int about = 2131099675;

    public static final int accent_material_dark = 2131099677;
    public static final int accent_material_light = 2131099678;;

    /**
     * The al_ constants occupy 2131099687 through 2131099695 without a gap. Within the avatar
     * pairs the _female name precedes the _male name because f sorts before m. That gives
     * 2131099688 and 2131099689 for the background pair and 2131099691 and 2131099692 for the text
     * pair.
     */
    public static final int al_green = 2131099687;
    public static final int al_img_bg_avatar_female = 2131099688;

    public static final int al_img_bg_avatar_male = 2131099689;
    public static final int al_img_bg_profile_telephone_avatar_default = 2131099690;
    public static final int al_img_txt_avatar_female = 2131099691;
    public static final int al_img_txt_avatar_male = 2131099692;
    public static final int al_img_txt_profile_avatar_telephone_default = 2131099693;
    public static final int al_orange = 2131099694;
    public static final int al_white = 2131099695;
    /**
     * The two androidx_core_ constants, 2131099696 and 2131099697, directly follow al_white. The
     * next value, award_category_subtitle_gray, jumps 18 higher to 2131099715, and
     * award_description_gray follows at 2131099716 because c sorts before d.
     */
    public static final int androidx_core_ripple_material_light = 2131099696;
    public static final int androidx_core_secondary_text_default_material_light = 2131099697;;

    public static final int award_category_subtitle_gray = 2131099715;
    public static final int award_description_gray = 2131099716;;

    /**
     * background_floating_material_dark and _light hold 2131099718 and 2131099719. In side-by-side
     * _dark and _light pairs, the _dark name comes first because d sorts before l, so the _light
     * value is the larger one. Another example is background_material_dark at 2131099722 and
     * background_material_light at 2131099723.
     */
    public static final int background_floating_material_dark = 2131099718;
    public static final int background_floating_material_light = 2131099719;;

    public static final int background_instant_offers_survey_available = 2131099721;
    public static final int background_material_dark = 2131099722;
    public static final int background_material_light = 2131099723;
    /**
     * backup_codes_table_bg precedes backup_codes_table_stroke (2131099724, 2131099725). The
     * single bg_btn_ constant that follows at 2131099726 starts the long run of bg_ names.
     */
    public static final int backup_codes_table_bg = 2131099724;
    public static final int backup_codes_table_stroke = 2131099725;
    public static final int bg_btn_add_credit_popup_pink = 2131099726;;

    /**
     * The four bg_call_ and bg_color_ names run from 2131099727 to 2131099730. bg_call_ sorts
     * before bg_color_ because a comes before o, so the call names get the lower values.
     */
    public static final int bg_call_local_video = 2131099727;
    public static final int bg_call_outgoing_layout = 2131099728;
    public static final int bg_call_top_button_pressed = 2131099729;
    public static final int bg_color_ad_after_call = 2131099730;;

    /**
     * The three bg_dialpad_ constants take 2131099731 to 2131099733. They run bottombar, then
     * layout, then numbers_layout, ordered by their first differing characters b, l and n.
     */
    public static final int bg_dialpad_bottombar = 2131099731;
    public static final int bg_dialpad_layout = 2131099732;
    public static final int bg_dialpad_numbers_layout = 2131099733;;

    public static final int bg_earnings_notification_total = 2131099734;
    /**
     * bg_end_call_button_normal at 2131099735 and bg_end_call_button_pressed at 2131099736 form a
     * pair. The _pressed value is one above the _normal value only because no other name sorts
     * between the two. A name such as bg_end_call_button_normal_x would push the pressed value up,
     * so callers must not compute one from the other.
     */
    public static final int bg_end_call_button_normal = 2131099735;

    public static final int bg_end_call_button_pressed = 2131099736;;

    public static final int bg_icn_circle_gray = 2131099737;;

    public static final int bg_instant_offers_notify_video_available = 2131099738;
    /**
     * bg_load_earlier_messages_ and bg_profile_action_btn_light_gray_ each come as a _normal and
     * _pressed pair, with the pressed value one higher. The values are 2131099739 and 2131099740,
     * then 2131099742 and 2131099743.
     */
    public static final int bg_load_earlier_messages_normal = 2131099739;
    public static final int bg_load_earlier_messages_pressed = 2131099740;
    public static final int bg_personal_profile = 2131099741;
    public static final int bg_profile_action_btn_light_gray_normal = 2131099742;
    public static final int bg_profile_action_btn_light_gray_pressed = 2131099743;
    public static final int bg_rss_reader_choose_categories_to_follow_layout = 2131099744;
    /**
     * bg_tab_indicator (2131099745) sorts before its _selected_border (2131099746) and
     * _unselected_border (2131099747) forms. selected comes before unselected because s sorts
     * before u.
     */
    public static final int bg_tab_indicator = 2131099745;
    public static final int bg_tab_indicator_selected_border = 2131099746;
    public static final int bg_tab_indicator_unselected_border = 2131099747;
    public static final int bg_video_hints_color = 2131099748;
    public static final int bg_video_trim_progress_bar = 2131099749;;

    /**
     * The value jumps by 6 here, from 2131099749 for bg_video_trim_progress_bar to 2131099755.
     */
    public static final int bottombar_icon_text_color_pressed = 2131099755;;

    /**
     * The six bright_foreground_ constants run from 2131099756 to 2131099761. The disabled and
     * inverse variants sort before the plain material variant because d and i precede m. As a
     * result, bright_foreground_material_dark is 2131099760 even though its name is the shortest
     * of the six.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099756;
    public static final int bright_foreground_disabled_material_light = 2131099757;
    public static final int bright_foreground_inverse_material_dark = 2131099758;
    public static final int bright_foreground_inverse_material_light = 2131099759;
    public static final int bright_foreground_material_dark = 2131099760;
    public static final int bright_foreground_material_light = 2131099761;
    /**
     * btn_white_pressed at 2131099766 sits 5 above bright_foreground_material_light (2131099761)
     * and directly below button_material_dark (2131099767). btn_ sorts before button_ because,
     * after the shared b, t precedes u.
     */
    public static final int btn_white_pressed = 2131099766;;

    public static final int button_material_dark = 2131099767;
    public static final int button_material_light = 2131099768;
    /**
     * call_notification_answer_color precedes call_notification_decline_color because a sorts
     * before d, giving 2131099769 and 2131099770.
     */
    public static final int call_notification_answer_color = 2131099769;
    public static final int call_notification_decline_color = 2131099770;
    public static final int captcha_retry_text_color = 2131099771;
    /**
     * The four cardview_ constants take 2131099772 to 2131099775. The shadow pair shows that order
     * follows letters, not meaning: shadow_end_color (2131099774) precedes shadow_start_color
     * (2131099775) because e sorts before s.
     */
    public static final int cardview_dark_background = 2131099772;
    public static final int cardview_light_background = 2131099773;
    public static final int cardview_shadow_end_color = 2131099774;
    public static final int cardview_shadow_start_color = 2131099775;
    /**
     * The chat_ constants run without a gap from 2131099776 to 2131099784, with
     * chat_author_text_color first and chat_unknown_file_downloaded_title last. chat_reply_dark_bg
     * precedes chat_screen_background_color because r sorts before s.
     */
    public static final int chat_author_text_color = 2131099776;
    public static final int chat_bottom_reply_close_button_bg = 2131099777;
    public static final int chat_multiselect_bg_topbar = 2131099778;
    public static final int chat_rec_slide_to_cancel_reflection = 2131099779;

    public static final int chat_reply_dark_bg = 2131099780;
    public static final int chat_screen_background_color = 2131099781;
    public static final int chat_selected_overlay = 2131099782;
    public static final int chat_txt_rec_slide_to_cancel = 2131099783;

    public static final int chat_unknown_file_downloaded_title = 2131099784;;

    /**
     * The eleven common_ constants occupy 2131099790 through 2131099800. The five text_dark names
     * come first (2131099790 to 2131099794), then the five text_light names (2131099795 to
     * 2131099799). btn_tint comes last at 2131099800 because text sorts before tint. Within each
     * group of five, the bare name sorts first, followed by the _default, _disabled, _focused and
     * _pressed forms in letter order.
     */
    public static final int common_google_signin_btn_text_dark = 2131099790;
    public static final int common_google_signin_btn_text_dark_default = 2131099791;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099792;
    public static final int common_google_signin_btn_text_dark_focused = 2131099793;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099794;
    public static final int common_google_signin_btn_text_light = 2131099795;
    public static final int common_google_signin_btn_text_light_default = 2131099796;
    public static final int common_google_signin_btn_text_light_disabled = 2131099797;
    public static final int common_google_signin_btn_text_light_focused = 2131099798;
    public static final int common_google_signin_btn_text_light_pressed = 2131099799;
    public static final int common_google_signin_btn_tint = 2131099800;;

    /**
     * The custom_switch_ thumb constant (2131099802) precedes the track constant (2131099803)
     * because h sorts before r.
     */
    public static final int custom_switch_thumb_color_rss_reader_following_only = 2131099802;

    public static final int custom_switch_track_color_rss_reader_following_only = 2131099803;;

    /**
     * The value jumps by 13 here, from 2131099803 to 2131099816, before the design_ names begin.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099816;
    public static final int design_box_stroke_color = 2131099817;;

    /**
     * The design_dark_default_color_ names (2131099818 to 2131099830) and the
     * design_default_color_ names (2131099831 to 2131099843) carry the same thirteen suffixes in
     * the same order. Each design_default_color_ value is therefore exactly 13 above its
     * counterpart; for example, primary goes from 2131099825 to 2131099838. That offset holds only
     * while both name sets match one for one and nothing sorts between them, so a lookup must
     * still use the named field.
     */
    public static final int design_dark_default_color_background = 2131099818;
    public static final int design_dark_default_color_error = 2131099819;
    public static final int design_dark_default_color_on_background = 2131099820;
    public static final int design_dark_default_color_on_error = 2131099821;
    public static final int design_dark_default_color_on_primary = 2131099822;
    public static final int design_dark_default_color_on_secondary = 2131099823;
    public static final int design_dark_default_color_on_surface = 2131099824;

    /**
     * primary (2131099825) precedes primary_dark (2131099826) and primary_variant (2131099827). A
     * name that is a prefix of another always sorts first, and dark precedes variant because d
     * sorts before v.
     */
    public static final int design_dark_default_color_primary = 2131099825;
    public static final int design_dark_default_color_primary_dark = 2131099826;
    public static final int design_dark_default_color_primary_variant = 2131099827;
    public static final int design_dark_default_color_secondary = 2131099828;
    public static final int design_dark_default_color_secondary_variant = 2131099829;
    public static final int design_dark_default_color_surface = 2131099830;
    public static final int design_default_color_background = 2131099831;
    public static final int design_default_color_error = 2131099832;
    public static final int design_default_color_on_background = 2131099833;
    public static final int design_default_color_on_error = 2131099834;
    public static final int design_default_color_on_primary = 2131099835;
    public static final int design_default_color_on_secondary = 2131099836;
    public static final int design_default_color_on_surface = 2131099837;
    public static final int design_default_color_primary = 2131099838;
    public static final int design_default_color_primary_dark = 2131099839;
    public static final int design_default_color_primary_variant = 2131099840;
    public static final int design_default_color_secondary = 2131099841;
    public static final int design_default_color_secondary_variant = 2131099842;
    public static final int design_default_color_surface = 2131099843;
    /**
     * design_error at 2131099844 directly follows the last design_default_color_ value. The
     * design_fab_ constants then run from 2131099845 to 2131099851, with shadow_end, shadow_mid
     * and shadow_start in letter order e, m, s rather than start, mid, end.
     */
    public static final int design_error = 2131099844;
    public static final int design_fab_shadow_end_color = 2131099845;
    public static final int design_fab_shadow_mid_color = 2131099846;
    public static final int design_fab_shadow_start_color = 2131099847;
    /**
     * The four design_fab_stroke_ names put end before top, and inner before outer within each.
     * That gives 2131099848 for end_inner and 2131099851 for top_outer.
     */
    public static final int design_fab_stroke_end_inner_color = 2131099848;
    public static final int design_fab_stroke_end_outer_color = 2131099849;
    public static final int design_fab_stroke_top_inner_color = 2131099850;
    public static final int design_fab_stroke_top_outer_color = 2131099851;
    public static final int design_icon_tint = 2131099852;;

    /**
     * design_snackbar_background_color (2131099853) follows design_icon_tint (2131099852) because
     * i sorts before s. The dialog_ names continue at 2131099854.
     */
    public static final int design_snackbar_background_color = 2131099853;

    /**
     * The four dialog_ and dialpad_ names run from 2131099854 to 2131099857. dialog_ precedes
     * dialpad_ because o sorts before p at their fifth letter.
     */
    public static final int dialog_background_color = 2131099854;
    public static final int dialog_negative_button_border_color = 2131099855;
    public static final int dialog_text_color = 2131099856;
    public static final int dialpad_bottom_btn_pressed = 2131099857;;

    /**
     * dim_foreground_ takes 2131099858 to 2131099861, with disabled before plain in each pair. The
     * do_good_ names then run from 2131099862 to 2131099868, because dim sorts before do.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099858;
    public static final int dim_foreground_disabled_material_light = 2131099859;
    public static final int dim_foreground_material_dark = 2131099860;
    public static final int dim_foreground_material_light = 2131099861;
    public static final int do_good_amount_date_separator = 2131099862;
    public static final int do_good_default_charity_bg = 2131099863;
    public static final int do_good_header_bg_color = 2131099864;
    public static final int do_good_mid_separator_color = 2131099865;
    public static final int do_good_screen_bg_color = 2131099866;
    public static final int do_good_stats_bg = 2131099867;
    public static final int do_good_text_color = 2131099868;;

    /**
     * The step from 2131099868 to 2131099870 leaves a gap of 2. earnings_ (2131099870 to
     * 2131099872), edit_ (2131099873, 2131099874) and error_color_ (2131099875, 2131099876) follow
     * in letter order ea, ed, er.
     */
    public static final int earnings_cal_blue = 2131099870;
    public static final int earnings_missed_bg = 2131099871;
    public static final int earnings_total_bg = 2131099872;
    public static final int edit_gc_actions_color = 2131099873;
    public static final int edit_profile_title_color = 2131099874;
    public static final int error_color_material_dark = 2131099875;
    public static final int error_color_material_light = 2131099876;;

    /**
     * foreground_material_dark is 2131099916, which is 40 above error_color_material_light at
     * 2131099876. This is the largest gap between neighbouring values anywhere in this class.
     */
    public static final int foreground_material_dark = 2131099916;
    public static final int foreground_material_light = 2131099917;;

    /**
     * The eight constants with this prefix run from 2131099919 to 2131099927 but skip 2131099926,
     * between the green_pressed name and the offer_detail name. Even within one name prefix, the
     * values need not be consecutive.
     */
    public static final int fyber_daily_offer_label = 2131099919;;

    public static final int fyber_earnings_daily_offer_bg = 2131099920;
    public static final int fyber_earnings_daily_offer_bg_semi_transparent = 2131099921;
    public static final int fyber_earnings_dialog_no_thanks_grey = 2131099922;
    public static final int fyber_earnings_dialog_title_black = 2131099923;
    public static final int fyber_green = 2131099924;
    public static final int fyber_green_pressed = 2131099925;;

    public static final int fyber_offer_detail_text_color = 2131099927;;

    /**
     * gallery_ (2131099929 to 2131099931), gc_ (2131099932 to 2131099935) and gdpr_grey
     * (2131099936) follow one another in letter order a, c, d after the shared g.
     */
    public static final int gallery_media_history_empty_text_color = 2131099929;
    public static final int gallery_thumb_unavailable_bg = 2131099930;
    public static final int gallery_thumb_unavailable_text_color = 2131099931;
    public static final int gc_add_subject_icon_label = 2131099932;
    public static final int gc_buttons_color_pressed = 2131099933;
    public static final int gc_participants_label = 2131099934;
    public static final int gc_remove_participant_grey = 2131099935;;

    public static final int gdpr_grey = 2131099936;;

    /**
     * gen_app_color_darker is 2131099937 and gen_app_color_normal is 2131099939, a gap of 2 inside
     * one name prefix. From gen_app_color_normal onward, the gen_ values run without a break to
     * gen_white at 2131099989.
     */
    public static final int gen_app_color_darker = 2131099937;
    public static final int gen_app_color_normal = 2131099939;
    public static final int gen_app_color_pressed = 2131099940;
    public static final int gen_bg_fragments_main = 2131099941;
    public static final int gen_bg_offerwall_activity = 2131099942;
    public static final int gen_bg_screen = 2131099943;
    public static final int gen_bg_sticker = 2131099944;
    public static final int gen_bg_topbar = 2131099945;
    public static final int gen_bg_upgrade = 2131099946;
    public static final int gen_bg_upgrade_pressed = 2131099947;
    /**
     * gen_black (2131099948) and gen_border_gray (2131099949) show the letter-by-letter order:
     * after gen_b, l sorts before o.
     */
    public static final int gen_black = 2131099948;
    public static final int gen_border_gray = 2131099949;
    public static final int gen_chat_topbar_status_grey = 2131099950;
    public static final int gen_darker_semi_transparent_black = 2131099951;
    public static final int gen_edit_field_error_bg = 2131099952;
    /**
     * The gold names run disabled, normal, pressed at 2131099953, 2131099954 and 2131099955. The
     * green names give gen_green 2131099956, then gen_green_normal 2131099957 and
     * gen_green_pressed 2131099958. The bare name comes first because it is a prefix of the other
     * two.
     */
    public static final int gen_gold_disabled = 2131099953;
    public static final int gen_gold_normal = 2131099954;
    public static final int gen_gold_pressed = 2131099955;
    public static final int gen_green = 2131099956;
    public static final int gen_green_normal = 2131099957;
    public static final int gen_green_pressed = 2131099958;
    public static final int gen_hyperlink_light_blue = 2131099959;
    public static final int gen_icon_grey = 2131099960;
    public static final int gen_instant_offers_pressed = 2131099961;
    /**
     * The gen_light_ names order blue, bronze, gold, gray and silver by letter, from blue_normal
     * at 2131099962 to silver_normal at 2131099967. gen_lighter_gray at 2131099968 comes after
     * them because, after gen_light, the underscore sorts before e.
     */
    public static final int gen_light_blue_normal = 2131099962;
    public static final int gen_light_blue_pressed = 2131099963;
    public static final int gen_light_bronze_normal = 2131099964;
    public static final int gen_light_gold_normal = 2131099965;
    public static final int gen_light_gray = 2131099966;
    public static final int gen_light_silver_normal = 2131099967;
    public static final int gen_lighter_gray = 2131099968;
    public static final int gen_new_edit_hint_text_color = 2131099969;

    public static final int gen_notification_orange = 2131099970;
    public static final int gen_private_mode_background = 2131099971;
    public static final int gen_private_mode_decline_button = 2131099972;
    public static final int gen_private_mode_decline_button_pressed = 2131099973;
    public static final int gen_private_mode_subtitle_pending = 2131099974;
    /**
     * The four gen_progress_default_ names take 2131099975 to 2131099978. They run background,
     * indicator, title, then track_background, ordered by b, i, ti and tr.
     */
    public static final int gen_progress_default_background = 2131099975;
    public static final int gen_progress_default_indicator = 2131099976;
    public static final int gen_progress_default_title = 2131099977;
    public static final int gen_progress_default_track_background = 2131099978;
    public static final int gen_red = 2131099979;
    /**
     * gen_semi_transparent_white is 2131099981 and gen_semi_transparent_white_2 is 2131099982. The
     * suffixed name follows because the shorter name is its prefix.
     */
    public static final int gen_semi_transparent_black = 2131099980;
    public static final int gen_semi_transparent_white = 2131099981;
    public static final int gen_semi_transparent_white_2 = 2131099982;
    public static final int gen_separator_topbar = 2131099983;
    public static final int gen_title_stickylists_bground = 2131099984;
    public static final int gen_title_stickylists_text = 2131099985;
    /**
     * gen_transparent (2131099986), gen_transparent_black (2131099987) and
     * gen_tutorial_transparent_black (2131099988) show prefix order first and then letter order,
     * with tr before tu.
     */
    public static final int gen_transparent = 2131099986;
    public static final int gen_transparent_black = 2131099987;
    public static final int gen_tutorial_transparent_black = 2131099988;;
    /**
     * gen_white at 2131099989 ends the gen_ run. gray_login_welcome_color follows at 2131099990
     * because, after the shared g, e sorts before r.
     */
    public static final int gen_white = 2131099989;

    public static final int gray_login_welcome_color = 2131099990;;

    /**
     * highlighted_text_material_dark and _light hold 2131099992 and 2131099993. icn_color_my_wow
     * then jumps 17 higher to 2131100010.
     */
    public static final int highlighted_text_material_dark = 2131099992;
    public static final int highlighted_text_material_light = 2131099993;;

    public static final int icn_color_my_wow = 2131100010;;

    /**
     * leaderboard_header_bg (2131100012) sorts before all the leaderboards_ names (2131100013 to
     * 2131100021) because, at the twelfth character, the underscore sorts before s. The singular
     * and plural spellings are separate names with separate values.
     */
    public static final int leaderboard_header_bg = 2131100012;
    public static final int leaderboards_bg = 2131100013;
    public static final int leaderboards_card_bg = 2131100014;
    public static final int leaderboards_dark_card_bg = 2131100015;
    public static final int leaderboards_earnings = 2131100016;
    public static final int leaderboards_myself_bg = 2131100017;
    /**
     * This declaration spans two lines. Java ignores the line break, so the field is
     * leaderboards_nav_bg with 2131100018, like any single-line declaration.
     */
    public static final int
        leaderboards_nav_bg = 2131100018;
    public static final int leaderboards_placeholder_bg = 2131100019;
    public static final int leaderboards_rank = 2131100020;
    public static final int leaderboards_separator = 2131100021;;

    /**
     * light_black (2131100022), link_bg (2131100024), list_ads_sponsored_text_color (2131100025)
     * and lockscreen_overlay_circle_color (2131100026) follow in letter order ig, in, is, o after
     * l. The step from light_black to link_bg is 2.
     */
    public static final int light_black = 2131100022;;

    public static final int link_bg = 2131100024;
    public static final int list_ads_sponsored_text_color = 2131100025;;

    public static final int lockscreen_overlay_circle_color = 2131100026;

    /**
     * Every m3_ constant lies in one unbroken run of 335 values, from m3_appbar_overlay_color at
     * 2131100027 to m3_tonal_button_ripple_color_selector at 2131100361. Within this prefix, each
     * value equals its position in name order plus 2131100027, counting from zero.
     */
    public static final int m3_appbar_overlay_color = 2131100027;
    public static final int m3_assist_chip_icon_tint_color = 2131100028;
    public static final int m3_assist_chip_stroke_color = 2131100029;
    public static final int m3_button_background_color_selector = 2131100030;
    public static final int m3_button_foreground_color_selector = 2131100031;
    public static final int m3_button_outline_color_selector = 2131100032;
    public static final int m3_button_ripple_color = 2131100033;
    public static final int m3_button_ripple_color_selector = 2131100034;
    public static final int m3_calendar_item_disabled_text = 2131100035;
    public static final int m3_calendar_item_stroke_color = 2131100036;
    public static final int m3_card_foreground_color = 2131100037;
    public static final int m3_card_ripple_color = 2131100038;
    public static final int m3_card_stroke_color = 2131100039;
    public static final int m3_checkbox_button_icon_tint = 2131100040;
    public static final int m3_checkbox_button_tint = 2131100041;
    public static final int m3_chip_assist_text_color = 2131100042;
    public static final int m3_chip_background_color = 2131100043;
    public static final int m3_chip_ripple_color = 2131100044;
    public static final int m3_chip_stroke_color = 2131100045;
    public static final int m3_chip_text_color = 2131100046;
    /**
     * m3_dark_default_color_ names precede m3_default_color_ names (2131100047 against 2131100052)
     * because a sorts before e at the fifth character.
     */
    public static final int m3_dark_default_color_primary_text = 2131100047;
    public static final int m3_dark_default_color_secondary_text = 2131100048;

    public static final int m3_dark_highlighted_text = 2131100049;
    public static final int m3_dark_hint_foreground = 2131100050;
    public static final int m3_dark_primary_text_disable_only = 2131100051;
    public static final int m3_default_color_primary_text = 2131100052;
    public static final int m3_default_color_secondary_text = 2131100053;
    /**
     * The m3_dynamic_ text names (2131100054 to 2131100063) sit after the m3_default_ names and
     * before the m3_efab_ name, because dy sorts after de and d sorts before e.
     */
    public static final int m3_dynamic_dark_default_color_primary_text = 2131100054;
    public static final int m3_dynamic_dark_default_color_secondary_text = 2131100055;

    public static final int m3_dynamic_dark_highlighted_text = 2131100056;
    public static final int m3_dynamic_dark_hint_foreground = 2131100057;
    public static final int m3_dynamic_dark_primary_text_disable_only = 2131100058;
    public static final int m3_dynamic_default_color_primary_text = 2131100059;
    public static final int m3_dynamic_default_color_secondary_text = 2131100060;
    public static final int m3_dynamic_highlighted_text = 2131100061;
    public static final int m3_dynamic_hint_foreground = 2131100062;
    public static final int m3_dynamic_primary_text_disable_only = 2131100063;
    public static final int m3_efab_ripple_color_selector = 2131100064;
    public static final int m3_elevated_chip_background_color = 2131100065;
    public static final int m3_fab_efab_background_color_selector = 2131100066;
    public static final int m3_fab_efab_foreground_color_selector = 2131100067;
    public static final int m3_fab_ripple_color_selector = 2131100068;
    public static final int m3_filled_icon_button_container_color_selector = 2131100069;
    public static final int m3_highlighted_text = 2131100070;
    public static final int m3_hint_foreground = 2131100071;
    public static final int m3_icon_button_icon_color_selector = 2131100072;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131100073;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131100074;
    public static final int m3_navigation_bar_ripple_color_selector = 2131100075;
    public static final int m3_navigation_item_background_color = 2131100076;
    public static final int m3_navigation_item_icon_tint = 2131100077;
    public static final int m3_navigation_item_ripple_color = 2131100078;
    public static final int m3_navigation_item_text_color = 2131100079;
    public static final int m3_popupmenu_overlay_color = 2131100080;
    public static final int m3_primary_text_disable_only = 2131100081;
    public static final int m3_radiobutton_button_tint = 2131100082;
    public static final int m3_radiobutton_ripple_tint = 2131100083;
    /**
     * m3_ref_palette_black (2131100084) precedes the m3_ref_palette_dynamic_ names because b sorts
     * before d. m3_ref_palette_white (2131100228) ends the palette names because w sorts after t.
     */
    public static final int m3_ref_palette_black = 2131100084;
    /**
     * Each 13-tone family is numbered in string order, not numeric order. The suffixes 0, 10, 100,
     * 20, 30, 40, 50, 60, 70, 80, 90, 95 and 99 take offsets 0 to 12 from the family's first
     * value. So neutral100 is 2131100087, between tone 10 at 2131100086 and tone 20 at 2131100088.
     * Stepping through consecutive identifiers yields the tones as 0, 10, 100, 20, not in numeric
     * order.
     */
    public static final int m3_ref_palette_dynamic_neutral0 = 2131100085;
    public static final int m3_ref_palette_dynamic_neutral10 = 2131100086;
    public static final int m3_ref_palette_dynamic_neutral100 = 2131100087;
    public static final int m3_ref_palette_dynamic_neutral20 = 2131100088;
    public static final int m3_ref_palette_dynamic_neutral30 = 2131100089;
    public static final int m3_ref_palette_dynamic_neutral40 = 2131100090;
    public static final int m3_ref_palette_dynamic_neutral50 = 2131100091;
    public static final int m3_ref_palette_dynamic_neutral60 = 2131100092;
    public static final int m3_ref_palette_dynamic_neutral70 = 2131100093;
    public static final int m3_ref_palette_dynamic_neutral80 = 2131100094;
    public static final int m3_ref_palette_dynamic_neutral90 = 2131100095;
    public static final int m3_ref_palette_dynamic_neutral95 = 2131100096;
    public static final int m3_ref_palette_dynamic_neutral99 = 2131100097;
    /**
     * The neutral_variant family follows the neutral family because, after neutral, any digit
     * sorts before the underscore. neutral99 is 2131100097 and neutral_variant0 is 2131100098.
     */
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131100098;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131100099;

    public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131100100;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131100101;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131100102;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131100103;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131100104;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131100105;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131100106;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131100107;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131100108;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131100109;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131100110;
    /**
     * With thirteen tones per family, the dynamic primary family starts 13 above the
     * neutral_variant family: neutral_variant0 is 2131100098 and primary0 is 2131100111.
     */
    public static final int m3_ref_palette_dynamic_primary0 = 2131100111;

    public static final int m3_ref_palette_dynamic_primary10 = 2131100112;
    public static final int m3_ref_palette_dynamic_primary100 = 2131100113;
    public static final int m3_ref_palette_dynamic_primary20 = 2131100114;
    public static final int m3_ref_palette_dynamic_primary30 = 2131100115;

    /**
     * The offsets can be checked on tone 40. It is the sixth suffix in string order (0, 10, 100,
     * 20, 30, 40), so its offset is 5, and 2131100111 plus 5 gives 2131100116.
     */
    public static final int m3_ref_palette_dynamic_primary40 = 2131100116;
    public static final int m3_ref_palette_dynamic_primary50 = 2131100117;
    public static final int m3_ref_palette_dynamic_primary60 = 2131100118;
    public static final int m3_ref_palette_dynamic_primary70 = 2131100119;
    public static final int m3_ref_palette_dynamic_primary80 = 2131100120;
    public static final int m3_ref_palette_dynamic_primary90 = 2131100121;
    public static final int m3_ref_palette_dynamic_primary95 = 2131100122;
    public static final int m3_ref_palette_dynamic_primary99 = 2131100123;
    /**
     * secondary0 at 2131100124 is 13 above primary0, and tertiary0 at 2131100137 is 13 above that,
     * following the same per-family stride.
     */
    public static final int m3_ref_palette_dynamic_secondary0 = 2131100124;
    public static final int m3_ref_palette_dynamic_secondary10 = 2131100125;
    public static final int m3_ref_palette_dynamic_secondary100 = 2131100126;
    public static final int m3_ref_palette_dynamic_secondary20 = 2131100127;


    public static final int m3_ref_palette_dynamic_secondary30 = 2131100128;
    public static final int m3_ref_palette_dynamic_secondary40 = 2131100129;
    public static final int m3_ref_palette_dynamic_secondary50 = 2131100130;
    public static final int m3_ref_palette_dynamic_secondary60 = 2131100131;
    public static final int m3_ref_palette_dynamic_secondary70 = 2131100132;
    public static final int m3_ref_palette_dynamic_secondary80 = 2131100133;
    public static final int m3_ref_palette_dynamic_secondary90 = 2131100134;
    public static final int m3_ref_palette_dynamic_secondary95 = 2131100135;
    public static final int m3_ref_palette_dynamic_secondary99 = 2131100136;
    public static final int m3_ref_palette_dynamic_tertiary0 = 2131100137;
    public static final int m3_ref_palette_dynamic_tertiary10 = 2131100138;
    public static final int m3_ref_palette_dynamic_tertiary100 = 2131100139;
    public static final int m3_ref_palette_dynamic_tertiary20 = 2131100140;
    public static final int m3_ref_palette_dynamic_tertiary30 = 2131100141;
    public static final int m3_ref_palette_dynamic_tertiary40 = 2131100142;
    public static final int m3_ref_palette_dynamic_tertiary50 = 2131100143;
    public static final int m3_ref_palette_dynamic_tertiary60 = 2131100144;
    public static final int m3_ref_palette_dynamic_tertiary70 = 2131100145;
    public static final int m3_ref_palette_dynamic_tertiary80 = 2131100146;
    public static final int m3_ref_palette_dynamic_tertiary90 = 2131100147;
    public static final int m3_ref_palette_dynamic_tertiary95 = 2131100148;
    public static final int m3_ref_palette_dynamic_tertiary99 = 2131100149;
    /**
     * The m3_ref_palette_error family starts at 2131100150. Tone 50 has offset 6 in string order,
     * giving 2131100156, which matches the error50 field.
     */
    public static final int m3_ref_palette_error0 = 2131100150;
    public static final int m3_ref_palette_error10 = 2131100151;
    public static final int m3_ref_palette_error100 = 2131100152;
    public static final int m3_ref_palette_error20 = 2131100153;
    public static final int m3_ref_palette_error30 = 2131100154;
    public static final int m3_ref_palette_error40 = 2131100155;
    public static final int m3_ref_palette_error50 = 2131100156;
    public static final int m3_ref_palette_error60 = 2131100157;
    public static final int m3_ref_palette_error70 = 2131100158;
    public static final int m3_ref_palette_error80 = 2131100159;
    public static final int m3_ref_palette_error90 = 2131100160;


    public static final int m3_ref_palette_error95 = 2131100161;
    public static final int m3_ref_palette_error99 = 2131100162;
    /**
     * The m3_ref_palette_ families without dynamic in their names repeat the same layout. neutral
     * starts at 2131100163, neutral_variant at 2131100176, primary at 2131100189, secondary at
     * 2131100202 and tertiary at 2131100215, each 13 apart. They come after the dynamic and error
     * families because d sorts before e and e before n.
     */
    public static final int m3_ref_palette_neutral0 = 2131100163;
    public static final int m3_ref_palette_neutral10 = 2131100164;
    public static final int m3_ref_palette_neutral100 = 2131100165;
    public static final int m3_ref_palette_neutral20 = 2131100166;
    public static final int m3_ref_palette_neutral30 = 2131100167;
    public static final int m3_ref_palette_neutral40 = 2131100168;
    public static final int m3_ref_palette_neutral50 = 2131100169;
    public static final int m3_ref_palette_neutral60 = 2131100170;
    public static final int m3_ref_palette_neutral70 = 2131100171;
    public static final int m3_ref_palette_neutral80 = 2131100172;
    public static final int m3_ref_palette_neutral90 = 2131100173;
    public static final int m3_ref_palette_neutral95 = 2131100174;
    public static final int m3_ref_palette_neutral99 = 2131100175;
    public static final int m3_ref_palette_neutral_variant0 = 2131100176;
    public static final int m3_ref_palette_neutral_variant10 = 2131100177;
    public static final int m3_ref_palette_neutral_variant100 = 2131100178;
    public static final int m3_ref_palette_neutral_variant20 = 2131100179;
    public static final int m3_ref_palette_neutral_variant30 = 2131100180;

    public static final int m3_ref_palette_neutral_variant40 = 2131100181;
    public static final int m3_ref_palette_neutral_variant50 = 2131100182;
    public static final int m3_ref_palette_neutral_variant60 = 2131100183;
    public static final int m3_ref_palette_neutral_variant70 = 2131100184;
    public static final int m3_ref_palette_neutral_variant80 = 2131100185;
    public static final int m3_ref_palette_neutral_variant90 = 2131100186;
    public static final int m3_ref_palette_neutral_variant95 = 2131100187;
    public static final int m3_ref_palette_neutral_variant99 = 2131100188;
    public static final int m3_ref_palette_primary0 = 2131100189;
    public static final int m3_ref_palette_primary10 = 2131100190;
    public static final int m3_ref_palette_primary100 = 2131100191;


    public static final int m3_ref_palette_primary20 = 2131100192;
    public static final int m3_ref_palette_primary30 = 2131100193;

    public static final int m3_ref_palette_primary40 = 2131100194;
    public static final int m3_ref_palette_primary50 = 2131100195;
    public static final int m3_ref_palette_primary60 = 2131100196;
    public static final int m3_ref_palette_primary70 = 2131100197;
    public static final int m3_ref_palette_primary80 = 2131100198;
    public static final int m3_ref_palette_primary90 = 2131100199;
    public static final int m3_ref_palette_primary95 = 2131100200;
    public static final int m3_ref_palette_primary99 = 2131100201;

    public static final int m3_ref_palette_secondary0 = 2131100202;
    public static final int m3_ref_palette_secondary10 = 2131100203;

    public static final int m3_ref_palette_secondary100 = 2131100204;
    public static final int m3_ref_palette_secondary20 = 2131100205;

    public static final int m3_ref_palette_secondary30 = 2131100206;
    public static final int m3_ref_palette_secondary40 = 2131100207;

    public static final int m3_ref_palette_secondary50 = 2131100208;
    public static final int m3_ref_palette_secondary60 = 2131100209;
    public static final int m3_ref_palette_secondary70 = 2131100210;
    public static final int m3_ref_palette_secondary80 = 2131100211;
    public static final int m3_ref_palette_secondary90 = 2131100212;
    public static final int m3_ref_palette_secondary95 = 2131100213;
    public static final int m3_ref_palette_secondary99 = 2131100214;
    public static final int m3_ref_palette_tertiary0 = 2131100215;
    public static final int m3_ref_palette_tertiary10 = 2131100216;
    public static final int m3_ref_palette_tertiary100 = 2131100217;
    public static final int m3_ref_palette_tertiary20 = 2131100218;
    public static final int m3_ref_palette_tertiary30 = 2131100219;
    public static final int m3_ref_palette_tertiary40 = 2131100220;
    public static final int m3_ref_palette_tertiary50 = 2131100221;
    public static final int m3_ref_palette_tertiary60 = 2131100222;
    public static final int m3_ref_palette_tertiary70 = 2131100223;
    public static final int m3_ref_palette_tertiary80 = 2131100224;
    public static final int m3_ref_palette_tertiary90 = 2131100225;


    public static final int m3_ref_palette_tertiary95 = 2131100226;
    public static final int m3_ref_palette_tertiary99 = 2131100227;
    public static final int m3_ref_palette_white = 2131100228;
    /**
     * m3_selection_control_ripple_color_selector (2131100229) and m3_simple_item_ripple_color
     * (2131100230) are ordered by e before i after m3_s. The four m3_slider_ names then take
     * 2131100231 to 2131100234.
     */
    public static final int m3_selection_control_ripple_color_selector = 2131100229;
    public static final int m3_simple_item_ripple_color = 2131100230;
    public static final int m3_slider_active_track_color = 2131100231;
    public static final int m3_slider_halo_color = 2131100232;
    public static final int m3_slider_inactive_track_color = 2131100233;
    public static final int m3_slider_thumb_color = 2131100234;
    public static final int m3_switch_thumb_tint = 2131100235;
    public static final int m3_switch_track_tint = 2131100236;
    /**
     * The m3_sys_color_dark_ and m3_sys_color_light_ sets carry the same 27 suffixes in the same
     * order, so each light value is 73 above its dark counterpart; dark_background 2131100237
     * pairs with light_background 2131100310. The 73 is the 27 dark names plus the 46 dynamic
     * names that sort between them, so adding or removing a dynamic name would change it.
     */
    public static final int m3_sys_color_dark_background = 2131100237;

    public static final int m3_sys_color_dark_error = 2131100238;
    public static final int m3_sys_color_dark_error_container = 2131100239;
    public static final int m3_sys_color_dark_inverse_on_surface = 2131100240;
    public static final int m3_sys_color_dark_inverse_primary = 2131100241;
    public static final int m3_sys_color_dark_inverse_surface = 2131100242;
    public static final int m3_sys_color_dark_on_background = 2131100243;
    public static final int m3_sys_color_dark_on_error = 2131100244;
    public static final int m3_sys_color_dark_on_error_container = 2131100245;
    public static final int m3_sys_color_dark_on_primary = 2131100246;
    public static final int m3_sys_color_dark_on_primary_container = 2131100247;
    public static final int m3_sys_color_dark_on_secondary = 2131100248;
    public static final int m3_sys_color_dark_on_secondary_container = 2131100249;
    public static final int m3_sys_color_dark_on_surface = 2131100250;
    public static final int m3_sys_color_dark_on_surface_variant = 2131100251;
    public static final int m3_sys_color_dark_on_tertiary = 2131100252;
    public static final int m3_sys_color_dark_on_tertiary_container = 2131100253;
    public static final int m3_sys_color_dark_outline = 2131100254;
    public static final int m3_sys_color_dark_outline_variant = 2131100255;
    public static final int m3_sys_color_dark_primary = 2131100256;
    public static final int m3_sys_color_dark_primary_container = 2131100257;
    public static final int m3_sys_color_dark_secondary = 2131100258;
    public static final int m3_sys_color_dark_secondary_container = 2131100259;
    public static final int m3_sys_color_dark_surface = 2131100260;
    public static final int m3_sys_color_dark_surface_variant = 2131100261;
    public static final int m3_sys_color_dark_tertiary = 2131100262;
    public static final int m3_sys_color_dark_tertiary_container = 2131100263;
    /**
     * The m3_sys_color_dynamic_dark_ and m3_sys_color_dynamic_light_ sets each hold 23 names in
     * matching order. Each dynamic light value is therefore 23 above its dynamic dark counterpart,
     * as with primary at 2131100279 and 2131100302. They fall between the dark and light sets
     * because dy sorts after da and d sorts before l.
     */
    public static final int m3_sys_color_dynamic_dark_background = 2131100264;


    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131100265;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131100266;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131100267;
    public static final int m3_sys_color_dynamic_dark_on_background = 2131100268;
    public static final int m3_sys_color_dynamic_dark_on_primary = 2131100269;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131100270;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 2131100271;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131100272;
    public static final int m3_sys_color_dynamic_dark_on_surface = 2131100273;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131100274;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131100275;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131100276;
    public static final int m3_sys_color_dynamic_dark_outline = 2131100277;

    public static final int m3_sys_color_dynamic_dark_outline_variant = 2131100278;
    public static final int m3_sys_color_dynamic_dark_primary = 2131100279;
    public static final int m3_sys_color_dynamic_dark_primary_container = 2131100280;
    public static final int m3_sys_color_dynamic_dark_secondary = 2131100281;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 2131100282;
    public static final int m3_sys_color_dynamic_dark_surface = 2131100283;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 2131100284;
    public static final int m3_sys_color_dynamic_dark_tertiary = 2131100285;

    public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131100286;
    public static final int m3_sys_color_dynamic_light_background = 2131100287;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131100288;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 2131100289;

    public static final int m3_sys_color_dynamic_light_inverse_surface = 2131100290;
    public static final int m3_sys_color_dynamic_light_on_background = 2131100291;
    public static final int m3_sys_color_dynamic_light_on_primary = 2131100292;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 2131100293;
    public static final int m3_sys_color_dynamic_light_on_secondary = 2131100294;

    public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131100295;
    public static final int m3_sys_color_dynamic_light_on_surface = 2131100296;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131100297;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 2131100298;

    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131100299;
    public static final int m3_sys_color_dynamic_light_outline = 2131100300;
    public static final int m3_sys_color_dynamic_light_outline_variant = 2131100301;
    public static final int m3_sys_color_dynamic_light_primary = 2131100302;
    public static final int m3_sys_color_dynamic_light_primary_container = 2131100303;
    public static final int m3_sys_color_dynamic_light_secondary = 2131100304;
    public static final int m3_sys_color_dynamic_light_secondary_container = 2131100305;
    public static final int m3_sys_color_dynamic_light_surface = 2131100306;
    public static final int m3_sys_color_dynamic_light_surface_variant = 2131100307;
    public static final int m3_sys_color_dynamic_light_tertiary = 2131100308;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 2131100309;
    public static final int m3_sys_color_light_background = 2131100310;
    public static final int m3_sys_color_light_error = 2131100311;

    public static final int m3_sys_color_light_error_container = 2131100312;
    public static final int m3_sys_color_light_inverse_on_surface = 2131100313;
    public static final int m3_sys_color_light_inverse_primary = 2131100314;
    public static final int m3_sys_color_light_inverse_surface = 2131100315;

    public static final int m3_sys_color_light_on_background = 2131100316;
    public static final int m3_sys_color_light_on_error = 2131100317;
    public static final int m3_sys_color_light_on_error_container = 2131100318;
    public static final int m3_sys_color_light_on_primary = 2131100319;
    public static final int m3_sys_color_light_on_primary_container = 2131100320;

    public static final int m3_sys_color_light_on_secondary = 2131100321;
    public static final int m3_sys_color_light_on_secondary_container = 2131100322;
    public static final int m3_sys_color_light_on_surface = 2131100323;
    public static final int m3_sys_color_light_on_surface_variant = 2131100324;
    public static final int m3_sys_color_light_on_tertiary = 2131100325;
    public static final int m3_sys_color_light_on_tertiary_container = 2131100326;
    public static final int m3_sys_color_light_outline = 2131100327;
    public static final int m3_sys_color_light_outline_variant = 2131100328;
    public static final int m3_sys_color_light_primary = 2131100329;
    public static final int m3_sys_color_light_primary_container = 2131100330;

    public static final int m3_sys_color_light_secondary = 2131100331;
    public static final int m3_sys_color_light_secondary_container = 2131100332;
    public static final int m3_sys_color_light_surface = 2131100333;
    public static final int m3_sys_color_light_surface_variant = 2131100334;
    public static final int m3_sys_color_light_tertiary = 2131100335;
    public static final int m3_sys_color_light_tertiary_container = 2131100336;
    /**
     * The six m3_tabs_ names take 2131100337 to 2131100342. Each base name is followed by its
     * _secondary form one value higher, for example icon_color at 2131100337 and
     * icon_color_secondary at 2131100338.
     */
    public static final int m3_tabs_icon_color = 2131100337;

    public static final int m3_tabs_icon_color_secondary = 2131100338;
    public static final int m3_tabs_ripple_color = 2131100339;
    public static final int m3_tabs_ripple_color_secondary = 2131100340;
    public static final int m3_tabs_text_color = 2131100341;

    public static final int m3_tabs_text_color_secondary = 2131100342;
    public static final int m3_text_button_background_color_selector = 2131100343;
    public static final int m3_text_button_foreground_color_selector = 2131100344;
    public static final int m3_text_button_ripple_color_selector = 2131100345;

    public static final int m3_textfield_filled_background_color = 2131100346;
    public static final int m3_textfield_indicator_text_color = 2131100347;
    public static final int m3_textfield_input_text_color = 2131100348;
    public static final int m3_textfield_label_color = 2131100349;
    public static final int m3_textfield_stroke_color = 2131100350;
    /**
     * The ten m3_timepicker_ names run from 2131100351 to 2131100360, with button_ before clock_,
     * clock_ before display_, and display_ before secondary_.
     */
    public static final int m3_timepicker_button_background_color = 2131100351;
    public static final int m3_timepicker_button_ripple_color = 2131100352;
    public static final int m3_timepicker_button_text_color = 2131100353;
    public static final int m3_timepicker_clock_text_color = 2131100354;
    public static final int m3_timepicker_display_background_color = 2131100355;
    public static final int m3_timepicker_display_ripple_color = 2131100356;
    public static final int m3_timepicker_display_stroke_color = 2131100357;

    public static final int m3_timepicker_display_text_color = 2131100358;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 2131100359;
    public static final int m3_timepicker_secondary_text_button_text_color = 2131100360;
    public static final int m3_tonal_button_ripple_color_selector = 2131100361;
    /**
     * main_bottom_btn_pressed (2131100362) follows the last m3_ value. The first material_ name
     * follows at 2131100364, a gap of 2.
     */
    public static final int main_bottom_btn_pressed = 2131100362;

    /**
     * material_blue_grey_800, 900 and 950 take 2131100364 to 2131100366, and
     * material_deep_teal_200 and 500 take 2131100368 and 2131100369. These suffixes all have three
     * digits, so here string order matches numeric order.
     */
    public static final int material_blue_grey_800 = 2131100364;
    public static final int material_blue_grey_900 = 2131100365;
    public static final int material_blue_grey_950 = 2131100366;
    public static final int material_cursor_color = 2131100367;
    public static final int material_deep_teal_200 = 2131100368;
    public static final int material_deep_teal_500 = 2131100369;
    public static final int material_divider_color = 2131100370;
    /**
     * The material_dynamic_ tone families use the same 13-value layout, starting at 2131100371 for
     * neutral0. Each material_dynamic_ value is exactly 286 above the m3_ref_palette_dynamic_
     * value with the same suffix, as with neutral0 at 2131100085 and 2131100371.
     */
    public static final int material_dynamic_neutral0 = 2131100371;
    public static final int material_dynamic_neutral10 = 2131100372;
    public static final int material_dynamic_neutral100 = 2131100373;
    public static final int material_dynamic_neutral20 = 2131100374;
    public static final int material_dynamic_neutral30 = 2131100375;
    public static final int material_dynamic_neutral40 = 2131100376;
    public static final int material_dynamic_neutral50 = 2131100377;
    public static final int material_dynamic_neutral60 = 2131100378;
    public static final int material_dynamic_neutral70 = 2131100379;
    public static final int material_dynamic_neutral80 = 2131100380;
    public static final int material_dynamic_neutral90 = 2131100381;
    public static final int material_dynamic_neutral95 = 2131100382;
    public static final int material_dynamic_neutral99 = 2131100383;
    public static final int material_dynamic_neutral_variant0 = 2131100384;
    public static final int material_dynamic_neutral_variant10 = 2131100385;
    public static final int material_dynamic_neutral_variant100 = 2131100386;
    public static final int material_dynamic_neutral_variant20 = 2131100387;
    public static final int material_dynamic_neutral_variant30 = 2131100388;
    public static final int material_dynamic_neutral_variant40 = 2131100389;
    public static final int material_dynamic_neutral_variant50 = 2131100390;
    public static final int material_dynamic_neutral_variant60 = 2131100391;
    public static final int material_dynamic_neutral_variant70 = 2131100392;
    public static final int material_dynamic_neutral_variant80 = 2131100393;
    public static final int material_dynamic_neutral_variant90 = 2131100394;
    public static final int material_dynamic_neutral_variant95 = 2131100395;
    public static final int material_dynamic_neutral_variant99 = 2131100396;
    public static final int material_dynamic_primary0 = 2131100397;
    public static final int material_dynamic_primary10 = 2131100398;

    public static final int material_dynamic_primary100 = 2131100399;
    public static final int material_dynamic_primary20 = 2131100400;
    public static final int material_dynamic_primary30 = 2131100401;
    public static final int material_dynamic_primary40 = 2131100402;

    /**
     * material_dynamic_primary50 is 2131100403: the family starts at 2131100397 and tone 50 has
     * offset 6 in string order.
     */
    public static final int material_dynamic_primary50 = 2131100403;
    public static final int material_dynamic_primary60 = 2131100404;
    public static final int material_dynamic_primary70 = 2131100405;
    public static final int material_dynamic_primary80 = 2131100406;
    public static final int material_dynamic_primary90 = 2131100407;
    public static final int material_dynamic_primary95 = 2131100408;
    public static final int material_dynamic_primary99 = 2131100409;
    public static final int material_dynamic_secondary0 = 2131100410;
    public static final int material_dynamic_secondary10 = 2131100411;
    public static final int material_dynamic_secondary100 = 2131100412;
    public static final int material_dynamic_secondary20 = 2131100413;
    public static final int material_dynamic_secondary30 = 2131100414;
    public static final int material_dynamic_secondary40 = 2131100415;
    public static final int material_dynamic_secondary50 = 2131100416;
    public static final int material_dynamic_secondary60 = 2131100417;


    public static final int material_dynamic_secondary70 = 2131100418;
    public static final int material_dynamic_secondary80 = 2131100419;

    public static final int material_dynamic_secondary90 = 2131100420;
    public static final int material_dynamic_secondary95 = 2131100421;
    public static final int material_dynamic_secondary99 = 2131100422;
    public static final int material_dynamic_tertiary0 = 2131100423;
    public static final int material_dynamic_tertiary10 = 2131100424;
    public static final int material_dynamic_tertiary100 = 2131100425;
    public static final int material_dynamic_tertiary20 = 2131100426;

    public static final int material_dynamic_tertiary30 = 2131100427;
    public static final int material_dynamic_tertiary40 = 2131100428;
    public static final int material_dynamic_tertiary50 = 2131100429;

    public static final int material_dynamic_tertiary60 = 2131100430;
    public static final int material_dynamic_tertiary70 = 2131100431;

    public static final int material_dynamic_tertiary80 = 2131100432;
    public static final int material_dynamic_tertiary90 = 2131100433;

    public static final int material_dynamic_tertiary95 = 2131100434;
    public static final int material_dynamic_tertiary99 = 2131100435;
    /**
     * The material_grey_ suffixes mix two and three digits, so string order breaks numeric order.
     * grey_50 at 2131100438 comes after grey_300 at 2131100437, because 5 sorts after 3, and
     * before grey_600 at 2131100439.
     */
    public static final int material_grey_100 = 2131100436;
    public static final int material_grey_300 = 2131100437;
    public static final int material_grey_50 = 2131100438;
    public static final int material_grey_600 = 2131100439;
    public static final int material_grey_800 = 2131100440;
    public static final int material_grey_850 = 2131100441;
    public static final int material_grey_900 = 2131100442;
    /**
     * The four material_harmonized_color_ names take 2131100443 to 2131100446. The bare error
     * comes before error_container, and on_error before on_error_container.
     */
    public static final int material_harmonized_color_error = 2131100443;

    public static final int material_harmonized_color_error_container = 2131100444;
    public static final int material_harmonized_color_on_error = 2131100445;
    public static final int material_harmonized_color_on_error_container = 2131100446;
    /**
     * The material_on_ names (2131100447 to 2131100456) group by background, primary and surface.
     * Within each group, disabled comes before emphasis_high_type and emphasis_high_type before
     * emphasis_medium, because d sorts before e and h before m. material_on_surface_stroke comes
     * last at 2131100456.
     */
    public static final int material_on_background_disabled = 2131100447;
    public static final int material_on_background_emphasis_high_type = 2131100448;
    public static final int material_on_background_emphasis_medium = 2131100449;
    public static final int material_on_primary_disabled = 2131100450;

    public static final int material_on_primary_emphasis_high_type = 2131100451;
    public static final int material_on_primary_emphasis_medium = 2131100452;
    public static final int material_on_surface_disabled = 2131100453;
    public static final int material_on_surface_emphasis_high_type = 2131100454;
    public static final int material_on_surface_emphasis_medium = 2131100455;
    public static final int material_on_surface_stroke = 2131100456;
    /**
     * The material_personalized_color_ names run from 2131100457 to 2131100482 without a break.
     * on_surface (2131100467) precedes on_surface_inverse (2131100468) and on_surface_variant
     * (2131100469), first by prefix and then by i before v.
     */
    public static final int material_personalized_color_background = 2131100457;


    public static final int material_personalized_color_error = 2131100458;
    public static final int material_personalized_color_error_container = 2131100459;
    public static final int material_personalized_color_on_background = 2131100460;
    public static final int material_personalized_color_on_error = 2131100461;
    public static final int material_personalized_color_on_error_container = 2131100462;
    public static final int material_personalized_color_on_primary = 2131100463;
    public static final int material_personalized_color_on_primary_container = 2131100464;
    public static final int material_personalized_color_on_secondary = 2131100465;
    public static final int material_personalized_color_on_secondary_container = 2131100466;
    public static final int material_personalized_color_on_surface = 2131100467;
    public static final int material_personalized_color_on_surface_inverse = 2131100468;

    public static final int material_personalized_color_on_surface_variant = 2131100469;
    public static final int material_personalized_color_on_tertiary = 2131100470;

    public static final int material_personalized_color_on_tertiary_container = 2131100471;
    public static final int material_personalized_color_primary = 2131100472;
    public static final int material_personalized_color_primary_container = 2131100473;
    public static final int material_personalized_color_primary_inverse = 2131100474;
    public static final int material_personalized_color_secondary = 2131100475;
    public static final int material_personalized_color_secondary_container = 2131100476;

    public static final int material_personalized_color_surface = 2131100477;
    public static final int material_personalized_color_surface_inverse = 2131100478;
    public static final int material_personalized_color_surface_outline = 2131100479;
    public static final int material_personalized_color_surface_variant = 2131100480;
    public static final int material_personalized_color_tertiary = 2131100481;
    public static final int material_personalized_color_tertiary_container = 2131100482;
    /**
     * The material_slider_ names take 2131100483 to 2131100488. The active_ names come first, then
     * halo_, then inactive_, then thumb_, following the letter order a, h, i, t.
     */
    public static final int material_slider_active_tick_marks_color = 2131100483;
    public static final int material_slider_active_track_color = 2131100484;
    public static final int material_slider_halo_color = 2131100485;



    public static final int material_slider_inactive_tick_marks_color = 2131100486;
    public static final int material_slider_inactive_track_color = 2131100487;
    public static final int material_slider_thumb_color = 2131100488;
    public static final int material_timepicker_button_background = 2131100489;
    public static final int material_timepicker_button_stroke = 2131100490;

    /**
     * material_timepicker_clock_text_color (2131100491) precedes material_timepicker_clockface
     * (2131100492) because the underscore sorts before f, even though the second name is shorter.
     */
    public static final int material_timepicker_clock_text_color = 2131100491;
    public static final int material_timepicker_clockface = 2131100492;
    public static final int material_timepicker_modebutton_tint = 2131100493;;

    /**
     * After a gap of 3 from material_timepicker_modebutton_tint at 2131100493, every mtrl_
     * constant lies in one unbroken run of 55 values. The run goes from 2131100496 to
     * mtrl_textinput_hovered_box_stroke_color at 2131100550.
     */
    public static final int mtrl_btn_bg_color_selector = 2131100496;
    public static final int mtrl_btn_ripple_color = 2131100497;
    public static final int mtrl_btn_stroke_color_selector = 2131100498;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100499;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100500;
    /**
     * mtrl_btn_text_color_disabled (2131100501) precedes mtrl_btn_text_color_selector (2131100502)
     * because d sorts before s. Both follow the mtrl_btn_text_btn_ names because b sorts before c.
     */
    public static final int mtrl_btn_text_color_disabled = 2131100501;

    public static final int mtrl_btn_text_color_selector = 2131100502;
    public static final int mtrl_btn_transparent_bg_color = 2131100503;
    public static final int mtrl_calendar_item_stroke_color = 2131100504;
    public static final int mtrl_calendar_selected_range = 2131100505;
    public static final int mtrl_card_view_foreground = 2131100506;
    public static final int mtrl_card_view_ripple = 2131100507;
    /**
     * The mtrl_chip_ names (2131100508 to 2131100511) precede the mtrl_choice_chip_ names
     * (2131100512 to 2131100514) because, after mtrl_ch, i sorts before o.
     */
    public static final int mtrl_chip_background_color = 2131100508;


    public static final int mtrl_chip_close_icon_tint = 2131100509;
    public static final int mtrl_chip_surface_color = 2131100510;
    public static final int mtrl_chip_text_color = 2131100511;
    public static final int mtrl_choice_chip_background_color = 2131100512;

    public static final int mtrl_choice_chip_ripple_color = 2131100513;
    public static final int mtrl_choice_chip_text_color = 2131100514;
    public static final int mtrl_error = 2131100515;
    public static final int mtrl_fab_bg_color_selector = 2131100516;
    public static final int mtrl_fab_icon_text_color_selector = 2131100517;
    public static final int mtrl_fab_ripple_color = 2131100518;
    public static final int mtrl_filled_background_color = 2131100519;
    public static final int mtrl_filled_icon_tint = 2131100520;
    public static final int mtrl_filled_stroke_color = 2131100521;
    public static final int mtrl_indicator_text_color = 2131100522;
    /**
     * The mtrl_navigation_bar_colored_ names (2131100523, 2131100524) come before
     * mtrl_navigation_bar_item_tint (2131100525) because c sorts before i. All the _bar_ names
     * come before the _item_ names.
     */
    public static final int mtrl_navigation_bar_colored_item_tint = 2131100523;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131100524;


    public static final int mtrl_navigation_bar_item_tint = 2131100525;
    public static final int mtrl_navigation_bar_ripple_color = 2131100526;
    public static final int mtrl_navigation_item_background_color = 2131100527;
    public static final int mtrl_navigation_item_icon_tint = 2131100528;
    public static final int mtrl_navigation_item_text_color = 2131100529;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100530;
    public static final int mtrl_on_surface_ripple_color = 2131100531;

    public static final int mtrl_outlined_icon_tint = 2131100532;
    public static final int mtrl_outlined_stroke_color = 2131100533;
    public static final int mtrl_popupmenu_overlay_color = 2131100534;
    public static final int mtrl_scrim_color = 2131100535;
    /**
     * The four mtrl_switch_ names take 2131100536 to 2131100539. thumb_icon_tint comes before
     * thumb_tint because i sorts before t, and both thumb_ names come before the track_ names.
     */
    public static final int mtrl_switch_thumb_icon_tint = 2131100536;
    public static final int mtrl_switch_thumb_tint = 2131100537;
    public static final int mtrl_switch_track_decoration_tint = 2131100538;
    public static final int mtrl_switch_track_tint = 2131100539;
    public static final int mtrl_tabs_colored_ripple_color = 2131100540;
    public static final int mtrl_tabs_icon_color_selector = 2131100541;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131100542;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100543;
    public static final int mtrl_tabs_ripple_color = 2131100544;
    public static final int mtrl_text_btn_text_color_selector = 2131100545;

    /**
     * The five mtrl_textinput_ names occupy 2131100546 to 2131100550 and close the mtrl_ run.
     */
    public static final int mtrl_textinput_default_box_stroke_color = 2131100546;


    public static final int mtrl_textinput_disabled_color = 2131100547;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131100548;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100549;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100550;


    /**
     * native_ad_banners_bg_action_btn (2131100551) directly follows the mtrl_ run, and
     * nice_not_gray (2131100552) comes next, because a sorts before i after the shared n.
     */
    public static final int native_ad_banners_bg_action_btn = 2131100551;;

    public static final int nice_not_gray = 2131100552;;

    /**
     * The three notification_ names take 2131100553 to 2131100555. orange_text at 2131100556 and
     * the two permission_notification_ names at 2131100557 and 2131100558 follow in letter order
     * n, o, p.
     */
    public static final int notification_action_color_filter = 2131100553;
    public static final int notification_icon_bg_color = 2131100554;
    public static final int notification_material_background_media_default_color = 2131100555;
    public static final int orange_text = 2131100556;;

    public static final int permission_notification_bg = 2131100557;
    public static final int permission_notification_text = 2131100558;;

    /**
     * After a jump of 6 from 2131100558, the primary_ names take 2131100564 to 2131100571.
     * primary_dark_material_ comes before primary_material_ because d sorts before m.
     * primary_text_default_ comes before primary_text_disabled_ because e sorts before i.
     */
    public static final int primary_dark_material_dark = 2131100564;
    public static final int primary_dark_material_light = 2131100565;
    public static final int primary_material_dark = 2131100566;
    public static final int primary_material_light = 2131100567;
    public static final int primary_text_default_material_dark = 2131100568;
    public static final int primary_text_default_material_light = 2131100569;
    public static final int primary_text_disabled_material_dark = 2131100570;
    public static final int primary_text_disabled_material_light = 2131100571;

    /**
     * profile_title_subtitle_shadow_color is 2131100572 and ref_welcome_bg_color is 2131100574, a
     * gap of 2.
     */
    public static final int profile_title_subtitle_shadow_color = 2131100572;

    public static final int ref_welcome_bg_color = 2131100574;

    /**
     * ripple_material_dark and _light take 2131100575 and 2131100576, and the roster_ names take
     * 2131100577 and 2131100578, because ri precedes ro.
     */
    public static final int ripple_material_dark = 2131100575;
    public static final int ripple_material_light = 2131100576;
    public static final int roster_friend_request = 2131100577;
    public static final int roster_list_item_grey = 2131100578;

    /**
     * row_text_detail_color (2131100582) precedes row_text_detail_phone_email_color (2131100583)
     * because, after row_text_detail_, c sorts before p.
     */
    public static final int row_text_detail_color = 2131100582;;

    public static final int row_text_detail_phone_email_color = 2131100583;;



    /**
     * The rss_ names occupy 2131100584 to 2131100594 without a break. The rss_news_ names come
     * before the rss_newsfeed_ names because, after news, the underscore sorts before f. The
     * rss_reader_ names and rss_separator follow.
     */
    public static final int rss_list_header = 2131100584;
    public static final int rss_news_description = 2131100585;
    public static final int rss_news_publisher = 2131100586;

    public static final int rss_news_title = 2131100587;
    public static final int rss_newsfeed_toggle_button_follow_color = 2131100588;
    public static final int rss_newsfeed_toggle_button_unfollow_color = 2131100589;
    public static final int rss_reader_categories_list_separator_color = 2131100590;

    public static final int rss_reader_newsfeed_header_title_color = 2131100591;

    public static final int rss_reader_newsfeed_latest_article_color = 2131100592;
    public static final int rss_reader_select_category_footer_title_color = 2131100593;

    public static final int rss_separator = 2131100594;

    /**
     * scan_qr_black and scan_qr_label_bg take 2131100595 and 2131100596, and
     * search_conversations_text_highlight_color takes 2131100597, because sc precedes se.
     */
    public static final int scan_qr_black = 2131100595;
    public static final int scan_qr_label_bg = 2131100596;
    public static final int search_conversations_text_highlight_color = 2131100597;;

    /**
     * The four secondary_text_ names take 2131100598 to 2131100601, with default before disabled
     * and dark before light in each pair.
     */
    public static final int secondary_text_default_material_dark = 2131100598;
    public static final int secondary_text_default_material_light = 2131100599;
    public static final int secondary_text_disabled_material_dark = 2131100600;

    public static final int secondary_text_disabled_material_light = 2131100601;;

    /**
     * The three sel_ names are not consecutive: 2131100610, 2131100614 and 2131100617 are steps of
     * 4 and 3. separator_dialpad_topbar then jumps 22 to 2131100639. Only the named fields give
     * identifiers that this class declares.
     */
    public static final int sel_main_tabs_color = 2131100610;
    public static final int sel_text_color_black_white = 2131100614;
    public static final int sel_text_color_btn_status_dialog = 2131100617;;

    public static final int separator_dialpad_topbar = 2131100639;;

    /**
     * settings_item_divider (2131100640), the three share_ names (2131100641 to 2131100643) and
     * the seven shop_ names (2131100644 to 2131100650) follow in letter order: se, then sha, then
     * sho.
     */
    public static final int settings_item_divider = 2131100640;
    public static final int share_blue = 2131100641;
    public static final int share_button_color_normal = 2131100642;
    public static final int share_button_color_pressed = 2131100643;
    public static final int shop_all_cashbacks_bg_light_blue = 2131100644;
    public static final int shop_blue = 2131100645;
    public static final int shop_btn_bg_blue = 2131100646;
    /**
     * shop_footer_bg_gradient_end (2131100647) precedes shop_footer_bg_gradient_start (2131100648)
     * because e sorts before s, regardless of what the words mean.
     */
    public static final int shop_footer_bg_gradient_end = 2131100647;
    public static final int shop_footer_bg_gradient_start = 2131100648;
    public static final int shop_footer_btn_text = 2131100649;

    public static final int shop_premium_label_bg = 2131100650;;

    /**
     * sticker_unknown_text_color (2131100651) precedes sticker_unknown_update_text_color
     * (2131100652) because t sorts before u.
     */
    public static final int sticker_unknown_text_color = 2131100651;
    public static final int sticker_unknown_update_text_color = 2131100652;
    /**
     * switch_thumb_color_off is 2131100653 and switch_thumb_color_on is 2131100654, because f
     * sorts before n. The matching switch_track_color_off and _on pair sits at 2131100661 and
     * 2131100662, after all the switch_thumb_ names.
     */
    public static final int switch_thumb_color_off = 2131100653;
    public static final int switch_thumb_color_on = 2131100654;

    public static final int switch_thumb_disabled_material_dark = 2131100655;
    public static final int switch_thumb_disabled_material_light = 2131100656;
    public static final int switch_thumb_material_dark = 2131100657;
    public static final int switch_thumb_material_light = 2131100658;;

    /**
     * The switch_thumb_normal_material_ names (2131100659, 2131100660) come after the
     * switch_thumb_material_ names (2131100657, 2131100658) because n sorts after m.
     */
    public static final int switch_thumb_normal_material_dark = 2131100659;
    public static final int switch_thumb_normal_material_light = 2131100660;

    public static final int switch_track_color_off = 2131100661;
    public static final int switch_track_color_on = 2131100662;
    /**
     * tabbar_icon_text_color_inactive (2131100663) precedes tabs_icon_color (2131100664) because,
     * after the shared tab, b sorts before s.
     */
    public static final int tabbar_icon_text_color_inactive = 2131100663;

    public static final int tabs_icon_color = 2131100664;;

    /**
     * After a jump of 4, the text_ names run from 2131100668 to 2131100676.
     * text_instant_offers_subtitle precedes text_instant_offers_survey_unavailable because b sorts
     * before r. text_video_trim_edited_video_text (2131100675) precedes the next video-trim name
     * because e sorts before o.
     */
    public static final int text_instant_offers_subtitle = 2131100668;
    public static final int text_instant_offers_survey_unavailable = 2131100669;
    public static final int text_instant_offers_title = 2131100670;
    public static final int text_profile_action_btn_light_gray = 2131100671;
    public static final int text_profile_status_title = 2131100672;
    public static final int text_row_personal_status = 2131100673;
    public static final int text_row_search_username = 2131100674;
    public static final int text_video_trim_edited_video_text = 2131100675;
    public static final int text_video_trim_original_video_text = 2131100676;

    /**
     * toolbar_color (2131100677) precedes the two tooltip_background_ names (2131100678,
     * 2131100679) because b sorts before t after tool. Both come before the topbar_ names because
     * o sorts before p after to.
     */
    public static final int toolbar_color = 2131100677;

    public static final int tooltip_background_dark = 2131100678;
    public static final int tooltip_background_light = 2131100679;

    /**
     * topbar_connected_color (2131100680) precedes topbar_connecting_color (2131100681) because e
     * sorts before i. The no_internet and notifications_ names follow at 2131100682 to 2131100684,
     * with the underscore after no sorting before t.
     */
    public static final int topbar_connected_color = 2131100680;

    public static final int topbar_connecting_color = 2131100681;
    public static final int topbar_no_internet_connection_color = 2131100682;
    public static final int topbar_notifications_shadow_color = 2131100683;
    public static final int topbar_notifications_text_color = 2131100684;

    /**
     * After a jump of 3, the txt_ names take 2131100687 to 2131100694. txt_ad_me_notification_
     * precedes txt_color_ and txt_earnings_ by a, c, e. Within each notification group,
     * earned_wows precedes lost_wows.
     */
    public static final int txt_ad_me_notification_earned_wows = 2131100687;
    public static final int txt_ad_me_notification_lost_wows = 2131100688;
    public static final int txt_ad_me_notification_title = 2131100689;
    public static final int txt_color_rss_reader_following_only = 2131100690;
    public static final int txt_earnings_notification_earned_wows = 2131100691;
    public static final int txt_earnings_notification_lost_wows = 2131100692;
    public static final int txt_rating_label_color = 2131100693;;

    public static final int txt_search_country_picker = 2131100694;

    /**
     * The three vm_chat_bubble_ names take 2131100695 to 2131100697. progress_txt_color_received
     * precedes _sent because r sorts before s, and timestamp_sent comes last because t sorts after
     * p.
     */
    public static final int vm_chat_bubble_progress_txt_color_received = 2131100695;;

    public static final int vm_chat_bubble_progress_txt_color_sent = 2131100696;;


    public static final int vm_chat_bubble_timestamp_sent = 2131100697;;

    /**
     * The woow_ names jump 12 from 2131100697 and then run unbroken from 2131100709 to 2131100720,
     * twelve values in all.
     */
    public static final int woow_black = 2131100709;
    public static final int woow_chat_grey = 2131100710;
    public static final int woow_chat_message_text = 2131100711;
    public static final int woow_chat_timestamp_text = 2131100712;
    public static final int woow_dashboard_button_press_state_color = 2131100713;
    public static final int woow_dialog_spinner_background_color = 2131100714;
    public static final int woow_grey = 2131100715;
    public static final int woow_main_color = 2131100716;
    public static final int woow_mid_grey = 2131100717;
    public static final int woow_semitransparent_black = 2131100718;
    public static final int woow_transparent = 2131100719;

    public static final int woow_white = 2131100720;
    /**
     * wow_dark_grey at 2131100721 is the largest value in the class. It follows all the woow_
     * names because, at the second letter, o sorts before w.
     */
    public static final int wow_dark_grey = 2131100721;;

    /**
     * The private constructor replaces the implicit public one, so no code outside this class can
     * create an instance. The class has no instance fields, so an instance would carry nothing
     * that the static fields do not already supply.
     */
    private R$color() {}
}
