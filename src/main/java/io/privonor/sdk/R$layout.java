/*
 * Holds a flat table of named int constants, one per named layout, that callers read directly by
 * name; there is no state, no behaviour and no call order to keep. The values rise strictly from
 * the first field to the last, so no two are equal, but they are not contiguous, so each must be
 * looked up by its own name rather than derived from a neighbour. Every field is static final with
 * a literal initializer, so Java copies each value into any class that reads it at compile time. A
 * changed value therefore reaches those readers only after they are recompiled.
 */
package io.privonor.sdk;

/**
 * This class references to resource files.
 */
public final class R$layout {

    /**
     * Being private and the only constructor, it blocks instantiation from outside and also blocks
     * subclassing. The class serves only as a holder of static constants.
     */
    private R$layout() {
        // empty constructor
    }

    /**
     * The first block runs in steps of one from 2131558426 to 2131558453 across 28 names, so
     * within it each value is its predecessor plus one. Because these are compile-time constants
     * and all distinct, they can serve together as case labels in one switch.
     */
    public static final int abc_action_bar_title_item = 2131558426;

    public static final int abc_action_bar_up_container = 2131558427;

    public static final int abc_action_menu_item_layout = 2131558428;

    public static final int abc_action_menu_layout = 2131558429;

    public static final int abc_action_mode_bar = 2131558430;

    public static final int abc_action_mode_close_item_material = 2131558431;

    public static final int abc_activity_chooser_view = 2131558432;

    public static final int abc_activity_chooser_view_list_item = 2131558433;

    public static final int abc_alert_dialog_button_bar_material = 2131558434;

    public static final int abc_alert_dialog_material = 2131558435;

    public static final int abc_alert_dialog_title_material = 2131558436;

    public static final int abc_cascading_menu_item_layout = 2131558437;

    public static final int abc_dialog_title_material = 2131558438;

    public static final int abc_expanded_menu_layout = 2131558439;

    public static final int abc_list_menu_item_checkbox = 2131558440;

    public static final int abc_list_menu_item_icon = 2131558441;

    public static final int abc_list_menu_item_layout = 2131558442;

    public static final int abc_list_menu_item_radio = 2131558443;

    public static final int abc_popup_menu_header_item_layout = 2131558444;

    public static final int abc_popup_menu_item_layout = 2131558445;

    public static final int abc_screen_content_include = 2131558446;

    public static final int abc_screen_simple = 2131558447;

    public static final int abc_screen_simple_overlay_action_mode = 2131558448;

    public static final int abc_screen_toolbar = 2131558449;

    public static final int abc_search_dropdown_item_icons_2line = 2131558450;

    public static final int abc_search_view = 2131558451;

    public static final int abc_select_dialog_material = 2131558452;

    public static final int abc_tooltip = 2131558453;

    /**
     * Here the value jumps from 2131558453 to 2131558558, a step of 105. For this reason no id may
     * be found by adding an offset to an id from another block.
     */
    public static final int privonor_sdk_activity = 2131558558;

    public static final int privonor_sdk_internal_reward_toast = 2131558559;

    public static final int privonor_sdk_reward_toast = 2131558560;

    public static final int privonor_sdk_session_progress_toast = 2131558561;

    public static final int privonor_sdk_session_started_toast = 2131558562;

    public static final int privonor_sdk_test_user_setup = 2131558563;

    public static final int privonor_webview_container = 2131558564;

    /**
     * This value stands apart from both neighbours: 2131558564 before it and 2131558638 after it
     * leave steps of 70 and 4.
     */
    public static final int custom_dialog = 2131558634;

    public static final int design_bottom_navigation_item = 2131558638;

    public static final int design_bottom_sheet_dialog = 2131558639;

    public static final int design_layout_snackbar = 2131558640;

    public static final int design_layout_snackbar_include = 2131558641;

    public static final int design_layout_tab_icon = 2131558642;

    public static final int design_layout_tab_text = 2131558643;

    public static final int design_menu_item_action_area = 2131558644;

    public static final int design_navigation_item = 2131558645;

    public static final int design_navigation_item_header = 2131558646;

    public static final int design_navigation_item_separator = 2131558647;

    public static final int design_navigation_item_subheader = 2131558648;

    public static final int design_navigation_menu = 2131558649;

    public static final int design_navigation_menu_item = 2131558650;

    public static final int design_text_input_end_icon = 2131558651;

    public static final int design_text_input_start_icon = 2131558652;

    /**
     * After 2131558652 the sequence resumes at 2131558814, which is 162 higher; the three names
     * from here again step by one.
     */
    public static final int m3_alert_dialog = 2131558814;

    public static final int m3_alert_dialog_actions = 2131558815;

    public static final int m3_alert_dialog_title = 2131558816;

    /**
     * This field starts a run of 14 consecutive values, from 2131558819 to 2131558832, three above
     * the block before it.
     */
    public static final int material_chip_input_combo = 2131558819;

    public static final int material_clock_display = 2131558820;

    public static final int material_clock_display_divider = 2131558821;

    public static final int material_clock_period_toggle = 2131558822;

    public static final int material_clock_period_toggle_land = 2131558823;

    public static final int material_clockface_textview = 2131558824;

    public static final int material_clockface_view = 2131558825;

    public static final int material_radial_view_group = 2131558826;

    public static final int material_textinput_timepicker = 2131558827;

    public static final int material_time_chip = 2131558828;

    public static final int material_time_input = 2131558829;

    public static final int material_timepicker = 2131558830;

    public static final int material_timepicker_dialog = 2131558831;

    public static final int material_timepicker_textinput_display = 2131558832;

    /**
     * This block holds six consecutive values from 2131558852 to 2131558857, 20 above the end of
     * the previous run.
     */
    public static final int mtrl_alert_dialog = 2131558852;

    public static final int mtrl_alert_dialog_actions = 2131558853;

    public static final int mtrl_alert_dialog_title = 2131558854;

    public static final int mtrl_alert_select_dialog_item = 2131558855;

    public static final int mtrl_alert_select_dialog_multichoice = 2131558856;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131558857;

    /**
     * The value skips one number after 2131558857, then runs through 23 consecutive values up to
     * 2131558881.
     */
    public static final int mtrl_calendar_day = 2131558859;

    public static final int mtrl_calendar_day_of_week = 2131558860;

    public static final int mtrl_calendar_days_of_week = 2131558861;

    public static final int mtrl_calendar_horizontal = 2131558862;

    public static final int mtrl_calendar_month = 2131558863;

    public static final int mtrl_calendar_month_labeled = 2131558864;

    public static final int mtrl_calendar_month_navigation = 2131558865;

    public static final int mtrl_calendar_months = 2131558866;

    public static final int mtrl_calendar_vertical = 2131558867;

    public static final int mtrl_calendar_year = 2131558868;

    public static final int mtrl_layout_snackbar = 2131558869;

    public static final int mtrl_layout_snackbar_include = 2131558870;

    public static final int mtrl_navigation_rail_item = 2131558871;

    public static final int mtrl_picker_actions = 2131558872;

    public static final int mtrl_picker_dialog = 2131558873;

    public static final int mtrl_picker_fullscreen = 2131558874;

    public static final int mtrl_picker_header_dialog = 2131558875;

    public static final int mtrl_picker_header_fullscreen = 2131558876;

    public static final int mtrl_picker_header_selection_text = 2131558877;

    public static final int mtrl_picker_header_title_text = 2131558878;

    public static final int mtrl_picker_header_toggle = 2131558879;

    public static final int mtrl_picker_text_input_date = 2131558880;

    public static final int mtrl_picker_text_input_date_range = 2131558881;

    /**
     * This field opens a run of 15 consecutive values, 2131558885 to 2131558899, four above the
     * previous block's end.
     */
    public static final int notification_action = 2131558885;

    public static final int notification_action_tombstone = 2131558886;

    public static final int notification_media_action = 2131558887;

    public static final int notification_media_cancel_action = 2131558888;

    public static final int notification_template_big_media = 2131558889;

    public static final int notification_template_big_media_custom = 2131558890;

    public static final int notification_template_big_media_narrow = 2131558891;

    public static final int notification_template_big_media_narrow_custom = 2131558892;

    public static final int notification_template_custom_big = 2131558893;

    public static final int notification_template_icon_group = 2131558894;

    public static final int notification_template_lines_media = 2131558895;

    public static final int notification_template_media = 2131558896;

    public static final int notification_template_media_custom = 2131558897;

    public static final int notification_template_part_chronometer = 2131558898;

    public static final int notification_template_part_time = 2131558899;

    /**
     * The sequence jumps by 162, from 2131558899 to 2131559061, then steps by one for three names.
     */
    public static final int select_dialog_item_material = 2131559061;

    public static final int select_dialog_multichoice_material = 2131559062;

    public static final int select_dialog_singlechoice_material = 2131559063;

    /**
     * This is the largest constant, seven above 2131559063. Every value in the class therefore
     * lies between 2131558426 and 2131559070, a span of 644.
     */
    public static final int support_simple_spinner_dropdown_item = 2131559070;
}
