/*
 * Defines a fixed table of named int identifiers as public static final constants, with no methods
 * and no state that changes at run time. Each field is a compile-time constant, so Java copies its
 * value into every class that references it when that class is compiled, instead of reading this
 * class at run time. The values rise strictly from the first declaration to the last and follow
 * the names in character-code order, with uppercase names before lowercase ones. Because they
 * strictly rise, no two constants share a value, and every value is positive, lying between
 * 2131361793 and 2131364587.
 */
package com.velvevel.talk.tournaments;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated; callers only
 * read its static fields, as in R$id.title. Because each field is a constant variable, it may
 * serve as a case label in a switch over an int. A change to any value reaches callers only after
 * they are recompiled, since their compiled code holds the copied number rather than a reference
 * to this field.
 */
public final class R$id {

    /**
     * The uppercase names form the first run because 'A' to 'Z' (codes 65 to 90) sort before 'a'
     * to 'z' (97 to 122). Values are not contiguous: BOTTOM_START is BOTTOM_END plus 1, but
     * NO_DEBUG is BOTTOM_START plus 4, and SHOW_ALL is NO_DEBUG plus 3. So no constant may be
     * derived from another by adding a fixed offset; compare these ids only for equality.
     */
    public static final int BOTTOM_END = 2131361793;

    public static final int BOTTOM_START = 2131361794;

    public static final int NO_DEBUG = 2131361798;

    public static final int SHOW_ALL = 2131361801;

    public static final int SHOW_PATH = 2131361802;

    public static final int SHOW_PROGRESS = 2131361803;

    public static final int TOP_END = 2131361805;

    public static final int TOP_START = 2131361806;

    /**
     * This is the first lowercase name. Its value 2131361830 is 24 above TOP_START (2131361806),
     * while steps inside the uppercase run are 1 to 4, so the distance between neighbours varies
     * from place to place and is not something code can count on.
     */
    public static final int accelerate = 2131361830;

    public static final int accessibility_action_clickable_span = 2131361833;

    /**
     * The names accessibility_custom_action_0 to _31 take 32 contiguous values, 2131361834 to
     * 2131361865 (a span of 31). They follow the string order of their suffixes, not numeric
     * order: _0, _1, _10 to _19, then _2, _20 to _29, then _3, _30, _31, then _4 to _9. So the
     * constant for index n is not action_0 plus n. Code that needs one by index should map each
     * index to its named field explicitly, for example through an int array filled from these
     * fields in numeric order.
     */
    public static final int accessibility_custom_action_0 = 2131361834;

    public static final int accessibility_custom_action_1 = 2131361835;

    public static final int accessibility_custom_action_10 = 2131361836;

    public static final int accessibility_custom_action_11 = 2131361837;

    public static final int accessibility_custom_action_12 = 2131361838;

    public static final int accessibility_custom_action_13 = 2131361839;

    public static final int accessibility_custom_action_14 = 2131361840;

    public static final int accessibility_custom_action_15 = 2131361841;

    public static final int accessibility_custom_action_16 = 2131361842;

    public static final int accessibility_custom_action_17 = 2131361843;

    public static final int accessibility_custom_action_18 = 2131361844;

    public static final int accessibility_custom_action_19 = 2131361845;

    /**
     * This is a worked case of the string ordering. _2 comes after _19 and holds 2131361846, which
     * is _0 plus 12, not _0 plus 2. In the same way, _3 holds 2131361857, which is _0 plus 23, and
     * _9 holds 2131361865, the last value of the run.
     */
    public static final int accessibility_custom_action_2 = 2131361846;

    public static final int accessibility_custom_action_20 = 2131361847;

    public static final int accessibility_custom_action_21 = 2131361848;

    public static final int accessibility_custom_action_22 = 2131361849;

    public static final int accessibility_custom_action_23 = 2131361850;

    public static final int accessibility_custom_action_24 = 2131361851;

    public static final int accessibility_custom_action_25 = 2131361852;

    public static final int accessibility_custom_action_26 = 2131361853;

    public static final int accessibility_custom_action_27 = 2131361854;

    public static final int accessibility_custom_action_28 = 2131361855;

    public static final int accessibility_custom_action_29 = 2131361856;

    public static final int accessibility_custom_action_3 = 2131361857;

    public static final int accessibility_custom_action_30 = 2131361858;

    public static final int accessibility_custom_action_31 = 2131361859;

    public static final int accessibility_custom_action_4 = 2131361860;

    public static final int accessibility_custom_action_5 = 2131361861;

    public static final int accessibility_custom_action_6 = 2131361862;

    public static final int accessibility_custom_action_7 = 2131361863;

    public static final int accessibility_custom_action_8 = 2131361864;

    public static final int accessibility_custom_action_9 = 2131361865;

    /**
     * The names action0, actionButtons and action_bar sort in that order because '0' (48) and 'B'
     * (66) both have lower codes than '_' (95). The same rule puts descriptionTv (2131362632) just
     * before description_tv (2131362633), statusText before status_bar_latest_event_content, and
     * viewPager before view_offset_helper. Names that differ only in case or underscores are
     * therefore separate constants with separate values.
     */
    public static final int action0 = 2131361868;

    public static final int actionButtons = 2131361870;

    public static final int action_bar = 2131361875;

    public static final int action_bar_activity_content = 2131361876;

    public static final int action_bar_container = 2131361877;

    public static final int action_bar_root = 2131361878;

    public static final int action_bar_spinner = 2131361879;

    public static final int action_bar_subtitle = 2131361880;

    public static final int action_bar_title = 2131361881;

    public static final int action_container = 2131361883;

    public static final int action_context_bar = 2131361884;

    public static final int action_divider = 2131361888;

    public static final int action_f_a_q = 2131361889;

    /**
     * Each action_global_ constant stands apart from the similarly named faqFragment,
     * tournamentFragment and tournamentsFragment constants, with no arithmetic link. For example,
     * faqFragment (2131362887) is 997 above action_global_toFaqFragment (2131361890), and
     * tournamentFragment (2131364350) is 2456 above action_global_toTournamentFragment
     * (2131361894). Using one where the other is meant compiles without error, because both are
     * plain ints.
     */
    public static final int action_global_toFaqFragment = 2131361890;

    public static final int action_global_toTournamentFragment = 2131361894;

    public static final int action_global_toTournamentsFragment = 2131361895;

    public static final int action_image = 2131361896;

    public static final int action_menu_divider = 2131361900;

    public static final int action_menu_presenter = 2131361901;

    public static final int action_mode_bar = 2131361902;

    public static final int action_mode_bar_stub = 2131361903;

    public static final int action_mode_close_button = 2131361904;

    public static final int action_more_info = 2131361906;

    public static final int action_play_games = 2131361909;

    public static final int action_text = 2131361915;

    public static final int actions = 2131361916;

    public static final int activity_chooser_view_content = 2131361919;

    public static final int add = 2131361938;

    public static final int adjust_height = 2131361957;

    public static final int adjust_width = 2131361958;

    public static final int alertTitle = 2131362007;

    public static final int aligned = 2131362008;

    public static final int animateToEnd = 2131362014;

    public static final int animateToStart = 2131362015;

    public static final int arc = 2131362039;

    public static final int asConfigured = 2131362040;

    public static final int async = 2131362041;

    /**
     * A name that is a prefix of another sorts first. So auto (2131362056) comes before
     * autoComplete, autoCompleteToEnd and autoCompleteToStart, which take the next three values,
     * 2131362057 to 2131362059. easeIn and easeInOut follow the same pattern, at 2131362771 and
     * 2131362772.
     */
    public static final int auto = 2131362056;

    public static final int autoComplete = 2131362057;

    public static final int autoCompleteToEnd = 2131362058;

    public static final int autoCompleteToStart = 2131362059;

    public static final int badge = 2131362096;

    public static final int ban_icon_iv = 2131362097;

    public static final int banned_description_tv = 2131362098;

    public static final int banned_title_tv = 2131362099;

    public static final int barrier = 2131362108;

    public static final int baseline = 2131362109;

    public static final int blocking = 2131362121;

    public static final int bottom = 2131362124;

    public static final int bounce = 2131362129;

    public static final int btnClose = 2131362138;

    public static final int btnCloseTournament = 2131362140;

    public static final int btnNegative = 2131362141;

    public static final int btnPositive = 2131362142;

    public static final int buttonPanel = 2131362175;

    public static final int cancel_action = 2131362223;

    public static final int cancel_btn = 2131362224;

    public static final int cancel_button = 2131362225;

    public static final int card_container = 2131362232;

    public static final int card_view_info = 2131362234;

    public static final int center = 2131362239;

    public static final int centerCrop = 2131362240;

    public static final int centerInside = 2131362242;

    public static final int centerVerticalGuide = 2131362243;

    public static final int chain = 2131362246;

    public static final int checkbox = 2131362444;

    public static final int checked = 2131362445;

    public static final int chronometer = 2131362451;

    public static final int circle_center = 2131362452;

    public static final int clear_text = 2131362454;

    public static final int clockwise = 2131362458;

    public static final int close_btn = 2131362460;

    /**
     * coin_1 to coin_5 take five consecutive values, 2131362472 to 2131362476. So here coin_n
     * equals coin_1 plus n minus 1; for example, coin_4 is 2131362472 + 3 = 2131362475. This holds
     * only because every suffix in this run is a single digit, so string and numeric order agree.
     * coin_animation_scene takes the next value, 2131362477, because 'a' sorts after '5'.
     */
    public static final int coin_1 = 2131362472;

    public static final int coin_2 = 2131362473;

    public static final int coin_3 = 2131362474;

    public static final int coin_4 = 2131362475;

    public static final int coin_5 = 2131362476;

    public static final int coin_animation_scene = 2131362477;

    public static final int compress = 2131362488;

    public static final int confirm_button = 2131362491;

    public static final int constrained = 2131362510;

    public static final int container = 2131362545;

    public static final int content = 2131362549;

    /**
     * content, content1, content2, content3 and contentPanel take the five consecutive values
     * 2131362549 to 2131362553. Here the digits sit in numeric order for the same reason as the
     * coin run: single digits sort the same as strings and as numbers.
     */
    public static final int content1 = 2131362550;

    public static final int content2 = 2131362551;

    public static final int content3 = 2131362552;

    public static final int contentPanel = 2131362553;

    public static final int contiguous = 2131362555;

    public static final int coordinator = 2131362559;

    public static final int cos = 2131362561;

    public static final int counterclockwise = 2131362569;

    public static final int cradle = 2131362584;

    public static final int custom = 2131362602;

    public static final int customPanel = 2131362603;

    public static final int cut = 2131362607;

    public static final int dark = 2131362614;

    public static final int dataBinding = 2131362615;

    public static final int date_picker_actions = 2131362619;

    public static final int decelerate = 2131362620;

    public static final int decelerateAndComplete = 2131362621;

    public static final int decor_content_parent = 2131362623;

    public static final int default_activity_button = 2131362624;

    public static final int deltaRelative = 2131362625;

    public static final int descriptionTv = 2131362632;

    public static final int description_tv = 2131362633;

    public static final int design_bottom_sheet = 2131362634;

    public static final int design_menu_item_action_area = 2131362635;

    public static final int design_menu_item_action_area_stub = 2131362636;

    public static final int design_menu_item_text = 2131362637;

    public static final int design_navigation_view = 2131362638;

    public static final int dialog_button = 2131362642;

    public static final int dialogarrow_LinearButtonLayout = 2131362665;

    public static final int disjoint = 2131362690;

    public static final int dragDown = 2131362741;

    public static final int dragEnd = 2131362742;

    public static final int dragLeft = 2131362743;

    public static final int dragRight = 2131362744;

    public static final int dragStart = 2131362745;

    public static final int dragUp = 2131362746;

    public static final int dropdown_menu = 2131362751;

    public static final int earnInfo = 2131362754;

    public static final int earnings = 2131362756;

    public static final int earningsLabel = 2131362758;

    public static final int easeIn = 2131362771;

    public static final int easeInOut = 2131362772;

    public static final int easeOut = 2131362773;

    public static final int edit_query = 2131362816;

    public static final int elastic = 2131362821;

    public static final int embed = 2131362825;

    /**
     * end, endToStart and end_padder take 2131362843 to 2131362845 in that order, following the
     * prefix rule and 'T' (84) before '_' (95).
     */
    public static final int end = 2131362843;

    public static final int endToStart = 2131362844;

    public static final int end_padder = 2131362845;

    public static final int expand_activities_button = 2131362875;

    public static final int expanded_menu = 2131362879;

    public static final int fade = 2131362886;

    public static final int faqFragment = 2131362887;

    public static final int fill = 2131362907;

    public static final int filled = 2131362910;

    public static final int fitCenter = 2131362913;

    public static final int fitEnd = 2131362914;

    public static final int fitStart = 2131362915;

    public static final int fitXY = 2131362917;

    public static final int fixed = 2131362918;

    public static final int flip = 2131362928;

    public static final int floating = 2131362929;

    public static final int forever = 2131362930;

    public static final int fragment_container_view_tag = 2131362934;

    public static final int fullscreen_header = 2131362944;

    public static final int gameImage = 2131362975;

    public static final int gameImageCardView = 2131362976;

    public static final int gameName = 2131362977;

    public static final int ghost_view = 2131363026;

    public static final int ghost_view_holder = 2131363027;

    public static final int glide_custom_view_target_tag = 2131363032;

    public static final int gone = 2131363033;

    public static final int group_divider = 2131363038;

    public static final int header = 2131363058;

    public static final int header_title = 2131363062;

    public static final int helpItemAnswer = 2131363064;

    public static final int home = 2131363072;

    public static final int honorRequest = 2131363074;

    /**
     * icon (2131363112), iconIv (2131363113), icon_group (2131363115) and icon_only (2131363117)
     * show gaps of 1, 2 and 2 between names that share a prefix. So even names that sort next to
     * each other are not always one apart.
     */
    public static final int icon = 2131363112;

    public static final int iconIv = 2131363113;

    public static final int icon_group = 2131363115;

    public static final int icon_only = 2131363117;

    public static final int ignore = 2131363120;

    public static final int ignoreRequest = 2131363121;

    public static final int image = 2131363122;

    /**
     * image is 2131363122, and image1 to image3 follow at 2131363123 to 2131363125. After them,
     * imageCompetitors is 2131363126, imageVersus 2131363128 and imageYou 2131363132, with uneven
     * gaps of 2 and 4.
     */
    public static final int image1 = 2131363123;

    public static final int image2 = 2131363124;

    public static final int image3 = 2131363125;

    public static final int imageCompetitors = 2131363126;

    public static final int imageVersus = 2131363128;

    public static final int imageYou = 2131363132;

    public static final int indeterminate = 2131363161;

    public static final int info = 2131363164;

    public static final int invisible = 2131363186;

    public static final int inward = 2131363188;

    public static final int italic = 2131363190;

    public static final int item_touch_helper_previous_elevation = 2131363193;

    public static final int jumpToEnd = 2131363206;

    public static final int jumpToStart = 2131363207;

    public static final int labelCompetitors = 2131363211;

    public static final int labelYou = 2131363212;

    public static final int labeled = 2131363214;

    public static final int layout = 2131363216;

    public static final int left = 2131363237;

    public static final int leftToRight = 2131363238;

    public static final int light = 2131363242;

    /**
     * line1 (2131363243) and line3 (2131363244) are adjacent: line3 is line1 plus 1, not plus 2. A
     * digit in a name says nothing about the distance between values.
     */
    public static final int line1 = 2131363243;

    public static final int line3 = 2131363244;

    public static final int linear = 2131363245;

    public static final int listMode = 2131363247;

    public static final int list_item = 2131363249;

    public static final int lvExp = 2131363328;

    /**
     * m3_side_sheet falls after lvExp and before marquee because '3' (51) has a lower code than
     * 'a' (97).
     */
    public static final int m3_side_sheet = 2131363329;

    public static final int marquee = 2131363339;

    public static final int masked = 2131363340;

    public static final int match_parent = 2131363342;

    public static final int material_clock_display = 2131363343;

    public static final int material_clock_display_and_toggle = 2131363344;

    public static final int material_clock_face = 2131363345;

    public static final int material_clock_hand = 2131363346;

    public static final int material_clock_level = 2131363347;

    public static final int material_clock_period_am_button = 2131363348;

    public static final int material_clock_period_pm_button = 2131363349;

    public static final int material_clock_period_toggle = 2131363350;

    public static final int material_hour_text_input = 2131363351;

    public static final int material_hour_tv = 2131363352;

    public static final int material_label = 2131363353;

    public static final int material_minute_text_input = 2131363354;

    public static final int material_minute_tv = 2131363355;

    public static final int material_textinput_timepicker = 2131363356;

    public static final int material_timepicker_cancel_button = 2131363357;

    public static final int material_timepicker_container = 2131363358;

    public static final int material_timepicker_mode_button = 2131363359;

    public static final int material_timepicker_ok_button = 2131363360;

    public static final int material_timepicker_view = 2131363361;

    public static final int material_value_index = 2131363362;

    public static final int matrix = 2131363363;

    public static final int media_actions = 2131363364;

    public static final int message = 2131363375;

    public static final int middle = 2131363378;

    public static final int mini = 2131363379;

    public static final int month_grid = 2131363380;

    public static final int month_navigation_bar = 2131363381;

    public static final int month_navigation_fragment_toggle = 2131363382;

    public static final int month_navigation_next = 2131363383;

    public static final int month_navigation_previous = 2131363384;

    public static final int month_title = 2131363385;

    public static final int motion_base = 2131363386;

    public static final int mtrl_anchor_parent = 2131363391;

    /**
     * The 23 mtrl_ names take the consecutive values 2131363391 to 2131363413, and multiply
     * follows at 2131363414. Inside this run, mtrl_picker_text_input_range_end comes before
     * range_start because 'e' sorts before 's'.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131363392;

    public static final int mtrl_calendar_days_of_week = 2131363393;

    public static final int mtrl_calendar_frame = 2131363394;

    public static final int mtrl_calendar_main_pane = 2131363395;

    public static final int mtrl_calendar_months = 2131363396;

    public static final int mtrl_calendar_selection_frame = 2131363397;

    public static final int mtrl_calendar_text_input_frame = 2131363398;

    public static final int mtrl_calendar_year_selector_frame = 2131363399;

    public static final int mtrl_card_checked_layer_id = 2131363400;

    public static final int mtrl_child_content_container = 2131363401;

    public static final int mtrl_internal_children_alpha_tag = 2131363402;

    public static final int mtrl_motion_snapshot_view = 2131363403;

    public static final int mtrl_picker_fullscreen = 2131363404;

    public static final int mtrl_picker_header = 2131363405;

    public static final int mtrl_picker_header_selection_text = 2131363406;

    public static final int mtrl_picker_header_title_and_selection = 2131363407;

    public static final int mtrl_picker_header_toggle = 2131363408;

    public static final int mtrl_picker_text_input_date = 2131363409;

    public static final int mtrl_picker_text_input_range_end = 2131363410;

    public static final int mtrl_picker_text_input_range_start = 2131363411;

    public static final int mtrl_picker_title_text = 2131363412;

    public static final int mtrl_view_tag_bottom_padding = 2131363413;

    public static final int multiply = 2131363414;

    public static final int nav_controller_view_tag = 2131363442;

    public static final int nav_graph = 2131363446;

    public static final int nav_host_fragment = 2131363447;

    public static final int nav_host_fragment_container = 2131363448;

    public static final int navigation_bar_item_active_indicator_view = 2131363450;

    public static final int navigation_bar_item_icon_container = 2131363451;

    public static final int navigation_bar_item_icon_view = 2131363452;

    public static final int navigation_bar_item_labels_group = 2131363453;

    public static final int navigation_bar_item_large_label_view = 2131363454;

    public static final int navigation_bar_item_small_label_view = 2131363455;

    public static final int navigation_header_container = 2131363456;

    /**
     * Despite its name, none holds an ordinary nonzero value, 2131363489. Since no constant in
     * this class is 0 or negative, an id of 0 or -1 never equals any of them, and a check against
     * those values cannot stand in for a check against none.
     */
    public static final int none = 2131363489;

    public static final int normal = 2131363490;

    public static final int notification_background = 2131363493;

    public static final int notification_main_column = 2131363499;

    public static final int notification_main_column_container = 2131363500;

    public static final int off = 2131363563;

    public static final int on = 2131363582;

    public static final int onAttachStateChangeListener = 2131363583;

    public static final int onDateChanged = 2131363584;

    public static final int outline = 2131363595;

    public static final int outward = 2131363596;

    public static final int packed = 2131363598;

    public static final int parallax = 2131363602;

    public static final int parent = 2131363603;

    public static final int parentPanel = 2131363604;

    public static final int parentRelative = 2131363605;

    public static final int parent_matrix = 2131363606;

    public static final int participants = 2131363607;

    public static final int password_toggle = 2131363610;

    public static final int path = 2131363611;

    public static final int pathRelative = 2131363612;

    public static final int percent = 2131363616;

    public static final int pin = 2131363641;

    public static final int playMoreGames = 2131363669;

    public static final int position = 2131363682;

    public static final int postLayout = 2131363683;

    public static final int pressed = 2131363684;

    public static final int progress_circular = 2131363709;

    public static final int progress_horizontal = 2131363713;

    public static final int radio = 2131363736;

    public static final int rankLabel = 2131363738;

    public static final int rectangles = 2131363751;

    public static final int relativeLayout2 = 2131363778;

    public static final int report_drawn = 2131363782;

    public static final int reverseSawtooth = 2131363795;

    public static final int right = 2131363801;

    public static final int rightToLeft = 2131363802;

    public static final int right_icon = 2131363803;

    public static final int right_side = 2131363804;

    public static final int rounded = 2131363858;

    public static final int row_index_key = 2131363864;

    public static final int save_non_transition_alpha = 2131363868;

    public static final int save_overlay_view = 2131363869;

    public static final int sawtooth = 2131363870;

    public static final int scale = 2131363871;

    public static final int screen = 2131363873;

    public static final int scrollIndicatorDown = 2131363876;

    public static final int scrollIndicatorUp = 2131363877;

    public static final int scrollView = 2131363878;

    public static final int scrollable = 2131363881;

    public static final int search_badge = 2131363886;

    public static final int search_bar = 2131363887;

    public static final int search_bar_text_view = 2131363888;

    public static final int search_button = 2131363889;

    public static final int search_close_btn = 2131363891;

    public static final int search_edit_frame = 2131363893;

    public static final int search_go_btn = 2131363896;

    public static final int search_mag_icon = 2131363905;

    public static final int search_plate = 2131363906;

    public static final int search_src_text = 2131363909;

    public static final int search_view_background = 2131363911;

    public static final int search_view_clear_button = 2131363912;

    public static final int search_view_content_container = 2131363913;

    public static final int search_view_divider = 2131363914;

    public static final int search_view_dummy_toolbar = 2131363915;

    public static final int search_view_edit_text = 2131363916;

    public static final int search_view_header_container = 2131363917;

    public static final int search_view_root = 2131363918;

    public static final int search_view_scrim = 2131363919;

    public static final int search_view_search_prefix = 2131363920;

    public static final int search_view_status_bar_spacer = 2131363921;

    public static final int search_view_toolbar = 2131363922;

    public static final int search_view_toolbar_container = 2131363923;

    public static final int search_voice_btn = 2131363924;

    public static final int section_desc = 2131363928;

    public static final int section_icon = 2131363929;

    public static final int section_title = 2131363930;

    public static final int select_dialog_listview = 2131363938;

    public static final int selected = 2131363939;

    public static final int selection_type = 2131363943;

    public static final int separator = 2131363956;

    public static final int shadow = 2131364001;

    public static final int share_in_wow_btn = 2131364006;

    public static final int share_out_btn = 2131364007;

    public static final int shortcut = 2131364019;

    public static final int show_earnings_only_switch = 2131364025;

    public static final int sin = 2131364037;

    public static final int slide = 2131364052;

    public static final int sliding_pane_detail_container = 2131364053;

    public static final int sliding_pane_layout = 2131364054;

    public static final int snackbar_action = 2131364055;

    public static final int snackbar_text = 2131364056;

    public static final int spacer = 2131364063;

    public static final int special_effects_controller_view_tag = 2131364064;

    public static final int spline = 2131364067;

    public static final int split_action_bar = 2131364068;

    public static final int spread = 2131364070;

    public static final int spread_inside = 2131364071;

    public static final int square = 2131364073;

    public static final int src_atop = 2131364074;

    public static final int src_in = 2131364075;

    public static final int src_over = 2131364076;

    public static final int standard = 2131364077;

    public static final int start = 2131364083;

    public static final int startHorizontal = 2131364084;

    public static final int startToEnd = 2131364085;

    public static final int startVertical = 2131364086;

    /**
     * stat1, stat1Name, stat2, stat2Name, stat3 and stat3Name alternate across 2131364091 to
     * 2131364096. Each statk is stat1 plus 2 times (k minus 1); for example, stat3 is 2131364091 +
     * 4 = 2131364095, and its Name partner is one higher, at 2131364096. staticLayout (2131364097)
     * follows because '3' sorts before 'i'.
     */
    public static final int stat1 = 2131364091;

    public static final int stat1Name = 2131364092;

    public static final int stat2 = 2131364093;

    public static final int stat2Name = 2131364094;

    public static final int stat3 = 2131364095;

    public static final int stat3Name = 2131364096;

    public static final int staticLayout = 2131364097;

    public static final int staticPostLayout = 2131364098;

    public static final int statusText = 2131364100;

    public static final int status_bar_latest_event_content = 2131364101;

    public static final int stop = 2131364130;

    public static final int stretch = 2131364136;

    public static final int submenuarrow = 2131364138;

    public static final int submit_area = 2131364139;

    public static final int subtitle_tv = 2131364140;

    public static final int superDescription = 2131364142;

    public static final int superIcon = 2131364143;

    public static final int tabLayout = 2131364150;

    public static final int tabMode = 2131364151;

    /**
     * The 13 tag_ names take the consecutive values 2131364156 to 2131364168, and tap follows at
     * 2131364169 because 'g' sorts before 'p'.
     */
    public static final int tag_accessibility_actions = 2131364156;

    public static final int tag_accessibility_clickable_spans = 2131364157;

    public static final int tag_accessibility_heading = 2131364158;

    public static final int tag_accessibility_pane_title = 2131364159;

    public static final int tag_on_apply_window_listener = 2131364160;

    public static final int tag_on_receive_content_listener = 2131364161;

    public static final int tag_on_receive_content_mime_types = 2131364162;

    public static final int tag_screen_reader_focusable = 2131364163;

    public static final int tag_state_description = 2131364164;

    public static final int tag_transition_group = 2131364165;

    public static final int tag_unhandled_key_event_manager = 2131364166;

    public static final int tag_unhandled_key_listeners = 2131364167;

    public static final int tag_window_insets_animation_callback = 2131364168;

    public static final int tap = 2131364169;

    public static final int text = 2131364181;

    /**
     * text, text1 and text2 take 2131364181 to 2131364183. textSpacerNoButtons and
     * textSpacerNoTitle then skip one value, to 2131364185 and 2131364186.
     */
    public static final int text1 = 2131364182;

    public static final int text2 = 2131364183;

    public static final int textSpacerNoButtons = 2131364185;

    public static final int textSpacerNoTitle = 2131364186;

    public static final int textWatcher = 2131364196;

    /**
     * textWatcher (2131364196), text_input_end_icon (2131364216) and textinput_counter
     * (2131364238) sort as 'W' (87), then '_' (95), then 'i' (105), so names spelled with and
     * without an underscore fall in separate runs 20 or more apart.
     */
    public static final int text_input_end_icon = 2131364216;

    public static final int text_input_error_icon = 2131364217;

    public static final int text_input_start_icon = 2131364218;

    public static final int textinput_counter = 2131364238;

    public static final int textinput_error = 2131364239;

    public static final int textinput_helper_text = 2131364240;

    public static final int textinput_placeholder = 2131364241;

    public static final int textinput_prefix_text = 2131364242;

    public static final int textinput_suffix_text = 2131364243;

    public static final int time = 2131364249;

    public static final int timeLeft = 2131364250;

    public static final int timer_tv = 2131364252;

    public static final int title = 2131364253;

    /**
     * title is 2131364253, and title1 to title3 follow at 2131364254 to 2131364256. Then come
     * titleDividerNoCustom (2131364257) and titleTv (2131364258), then title_template (2131364260)
     * and title_tv (2131364261), all in character-code order.
     */
    public static final int title1 = 2131364254;

    public static final int title2 = 2131364255;

    public static final int title3 = 2131364256;

    public static final int titleDividerNoCustom = 2131364257;

    public static final int titleTv = 2131364258;

    public static final int title_template = 2131364260;

    public static final int title_tv = 2131364261;

    public static final int top = 2131364270;

    public static final int topPanel = 2131364279;

    public static final int touch_outside = 2131364344;

    /**
     * tournamentCallToAction to tournamentShare take the eight consecutive values 2131364345 to
     * 2131364352, and tournament_error_message is 2131364353. All tournament names come before
     * every tournaments name because '_' (95) and uppercase letters sort before 's' (115). The
     * plural run, tournamentsFragment to tournaments_recycler_view, takes 2131364358 to
     * 2131364365.
     */
    public static final int tournamentCallToAction = 2131364345;

    public static final int tournamentEndLabel = 2131364346;

    public static final int tournamentError = 2131364347;

    public static final int tournamentErrorButton = 2131364348;

    public static final int tournamentErrorMsg1 = 2131364349;

    public static final int tournamentFragment = 2131364350;

    public static final int tournamentParticipantsList = 2131364351;

    public static final int tournamentShare = 2131364352;

    public static final int tournament_error_message = 2131364353;

    public static final int tournament_layout_details = 2131364356;

    public static final int tournament_loading = 2131364357;

    public static final int tournamentsFragment = 2131364358;

    public static final int tournamentsHistoryListFragment = 2131364359;

    public static final int tournamentsInfoWindowTitle = 2131364360;

    public static final int tournamentsListFragment = 2131364361;

    public static final int tournaments_error_message = 2131364362;

    public static final int tournaments_history_recycler_view = 2131364363;

    public static final int tournaments_loading = 2131364364;

    public static final int tournaments_recycler_view = 2131364365;

    public static final int transition_current_scene = 2131364368;

    public static final int transition_layout_save = 2131364369;

    public static final int transition_position = 2131364370;

    public static final int transition_scene_layoutid_cache = 2131364371;

    public static final int transition_transform = 2131364372;

    public static final int triangle = 2131364373;

    public static final int tutorial_iv = 2131364405;

    public static final int unchecked = 2131364493;

    public static final int uniform = 2131364495;

    public static final int unlabeled = 2131364496;

    public static final int up = 2131364497;

    public static final int user_avatar = 2131364510;

    public static final int user_earnings = 2131364513;

    public static final int user_name = 2131364516;

    public static final int user_rank = 2131364518;

    public static final int user_wowcoins = 2131364520;

    public static final int viewPager = 2131364548;

    public static final int view_offset_helper = 2131364553;

    public static final int view_pager_tab_layout = 2131364554;

    /**
     * The four view_tree_ names take the consecutive values 2131364557 to 2131364560, in the
     * alphabetical order of their last words: lifecycle, on_back_pressed, saved_state, view_model.
     */
    public static final int view_tree_lifecycle_owner = 2131364557;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364558;

    public static final int view_tree_saved_state_registry_owner = 2131364559;

    public static final int view_tree_view_model_store_owner = 2131364560;

    public static final int visible = 2131364563;

    public static final int visible_removing_fragment_view_tag = 2131364564;

    public static final int wide = 2131364581;

    public static final int with_icon = 2131364584;

    public static final int withinBounds = 2131364585;

    public static final int wrap = 2131364586;

    /**
     * wrap_content holds 2131364587, the largest value in the class. In hex the values run from
     * 0x7F0A0001 (BOTTOM_END) to 0x7F0A0AEB (2131364587), so all share the upper 16 bits, and the
     * lower 16 bits alone, from 0x0001 to 0x0AEB (2795), are enough to tell them apart. Every
     * value stays far below the int maximum of 2147483647.
     */
    public static final int wrap_content = 2131364587;

    /**
     * Private and empty, so no code outside this class can create an instance. Since every member
     * is static, an instance would carry no data of its own.
     */
    private R$id() {
    }
}
