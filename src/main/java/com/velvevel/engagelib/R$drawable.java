/*
 * Holds the largest of the identifier tables: named int fields, nearly all compile-time constants
 * that the compiler copies into callers. One field, placeholder_img, is declared blank and
 * assigned in the static initializer instead. It is therefore not a constant expression: callers
 * read it from this class at run time, it cannot be a switch case label or an annotation value,
 * and reading it first triggers initialization of R$drawable. Values are distinct and ascend in
 * declaration order across the whole class, placeholder_img included, with many gaps between runs.
 */
package com.velvevel.engagelib;

/**
 * Final with a private constructor, so the class is never subclassed or instantiated and its
 * fields are reached only through the class name.
 */
public final class R$drawable {
    /**
     * From here to abc_vector_test the values run one apart, from 2131230794 to 2131230872,
     * seventy-nine entries. Within that run an identifier equals the first value plus its
     * position.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230794;
    public static final int abc_action_bar_item_background_material = 2131230795;
    public static final int abc_btn_borderless_material = 2131230796;
    public static final int abc_btn_check_material = 2131230797;
    public static final int abc_btn_check_material_anim = 2131230798;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230799;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230800;
    public static final int abc_btn_colored_material = 2131230801;
    public static final int abc_btn_default_mtrl_shape = 2131230802;
    public static final int abc_btn_radio_material = 2131230803;
    public static final int abc_btn_radio_material_anim = 2131230804;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230805;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230806;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230807;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230808;
    public static final int abc_cab_background_internal_bg = 2131230809;
    public static final int abc_cab_background_top_material = 2131230810;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230811;
    public static final int abc_control_background_material = 2131230812;
    public static final int abc_dialog_material_background = 2131230813;
    public static final int abc_edit_text_material = 2131230814;
    public static final int abc_ic_ab_back_material = 2131230815;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230816;
    public static final int abc_ic_clear_material = 2131230817;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230818;
    public static final int abc_ic_go_search_api_material = 2131230819;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230820;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230821;
    public static final int abc_ic_menu_overflow_material = 2131230822;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230823;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230824;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230825;
    public static final int abc_ic_search_api_material = 2131230826;
    public static final int abc_ic_voice_search_api_material = 2131230827;
    public static final int abc_item_background_holo_dark = 2131230828;
    public static final int abc_item_background_holo_light = 2131230829;
    public static final int abc_list_divider_material = 2131230830;
    public static final int abc_list_divider_mtrl_alpha = 2131230831;
    public static final int abc_list_focused_holo = 2131230832;
    public static final int abc_list_longpressed_holo = 2131230833;
    public static final int abc_list_pressed_holo_dark = 2131230834;
    public static final int abc_list_pressed_holo_light = 2131230835;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230836;
    public static final int abc_list_selector_background_transition_holo_light = 2131230837;
    public static final int abc_list_selector_disabled_holo_dark = 2131230838;
    public static final int abc_list_selector_disabled_holo_light = 2131230839;
    public static final int abc_list_selector_holo_dark = 2131230840;
    public static final int abc_list_selector_holo_light = 2131230841;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230842;
    public static final int abc_popup_background_mtrl_mult = 2131230843;
    public static final int abc_ratingbar_indicator_material = 2131230844;
    public static final int abc_ratingbar_material = 2131230845;
    public static final int abc_ratingbar_small_material = 2131230846;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230847;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230848;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230849;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230850;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230851;
    public static final int abc_seekbar_thumb_material = 2131230852;
    public static final int abc_seekbar_tick_mark_material = 2131230853;
    public static final int abc_seekbar_track_material = 2131230854;
    public static final int abc_spinner_mtrl_am_alpha = 2131230855;
    public static final int abc_spinner_textfield_background_material = 2131230856;
    public static final int abc_star_black_48dp = 2131230857;
    public static final int abc_star_half_black_48dp = 2131230858;
    public static final int abc_switch_thumb_material = 2131230859;
    public static final int abc_switch_track_mtrl_alpha = 2131230860;
    public static final int abc_tab_indicator_material = 2131230861;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230862;
    public static final int abc_text_cursor_material = 2131230863;
    public static final int abc_text_select_handle_left_mtrl = 2131230864;
    public static final int abc_text_select_handle_middle_mtrl = 2131230865;
    public static final int abc_text_select_handle_right_mtrl = 2131230866;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230867;
    public static final int abc_textfield_default_mtrl_alpha = 2131230868;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230869;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230870;
    public static final int abc_textfield_search_material = 2131230871;
    public static final int abc_vector_test = 2131230872;
    /**
     * The sequence jumps here by 181 over abc_vector_test, from 2131230872 to 2131231053. The next
     * entry follows by one.
     */
    public static final int avd_hide_password = 2131231053;
    public static final int avd_show_password = 2131231054;
    /**
     * bg_dialog_bottom and bg_dialog_top are two apart, 2131231101 and 2131231103, not consecutive
     * like most neighbouring pairs.
     */
    public static final int bg_dialog_bottom = 2131231101;
    public static final int bg_dialog_top = 2131231103;
    /**
     * Jumps by 133 over bg_dialog_top. The four entries from here to
     * btn_checkbox_unchecked_to_checked_mtrl_animation then run one apart.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231236;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231237;
    public static final int btn_checkbox_unchecked_mtrl = 2131231238;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231239;
    /**
     * btn_normal and btn_pressed are nine apart, 2131231259 and 2131231268. The four radio entries
     * after them run one apart from 2131231271 to 2131231274.
     */
    public static final int btn_normal = 2131231259;
    public static final int btn_pressed = 2131231268;
    public static final int btn_radio_off_mtrl = 2131231271;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231272;
    public static final int btn_radio_on_mtrl = 2131231273;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231274;
    /**
     * Jumps by 404 over the last radio entry. The five entries from here through
     * design_snackbar_background run one apart, ending at 2131231682.
     */
    public static final int design_fab_background = 2131231678;
    public static final int design_ic_visibility = 2131231679;
    public static final int design_ic_visibility_off = 2131231680;
    public static final int design_password_eye = 2131231681;
    public static final int design_snackbar_background = 2131231682;
    /**
     * engage_dialog_close stands alone. It is 935 above design_snackbar_background, and the next
     * entry is 155 above it, at 2131232772.
     */
    public static final int engage_dialog_close = 2131232617;
    public static final int ic_arrow_back_black_24 = 2131232772;
    public static final int ic_clear_black_24 = 2131232794;
    public static final int ic_clock_black_24dp = 2131232795;
    public static final int ic_keyboard_black_24dp = 2131232823;
    /**
     * The three ic_m3_chip entries run one apart, from 2131232839 to 2131232841. The value
     * 2131232842 is skipped, and the four ic_mtrl entries continue one apart from 2131232843.
     */
    public static final int ic_m3_chip_check = 2131232839;
    public static final int ic_m3_chip_checked_circle = 2131232840;
    public static final int ic_m3_chip_close = 2131232841;
    public static final int ic_mtrl_checked_circle = 2131232843;
    public static final int ic_mtrl_chip_checked_black = 2131232844;
    public static final int ic_mtrl_chip_checked_circle = 2131232845;
    public static final int ic_mtrl_chip_close_circle = 2131232846;
    /**
     * ic_search_black_24 is 41 above the entry before it, from 2131232846 to 2131232887.
     */
    public static final int ic_search_black_24 = 2131232887;
    /**
     * From here to material_ic_menu_arrow_up_black_24dp the values run one apart, from 2131233318
     * to 2131233338, twenty-one entries.
     */
    public static final int m3_appbar_background = 2131233318;
    public static final int m3_avd_hide_password = 2131233319;
    public static final int m3_avd_show_password = 2131233320;
    public static final int m3_password_eye = 2131233321;
    public static final int m3_popupmenu_background_overlay = 2131233322;
    public static final int m3_radiobutton_ripple = 2131233323;
    public static final int m3_selection_control_ripple = 2131233324;
    public static final int m3_tabs_background = 2131233325;
    public static final int m3_tabs_line_indicator = 2131233326;
    public static final int m3_tabs_rounded_line_indicator = 2131233327;
    public static final int m3_tabs_transparent_background = 2131233328;
    public static final int material_cursor_drawable = 2131233329;
    public static final int material_ic_calendar_black_24dp = 2131233330;
    public static final int material_ic_clear_black_24dp = 2131233331;
    public static final int material_ic_edit_black_24dp = 2131233332;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233333;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131233334;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131233335;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233336;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131233337;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131233338;
    /**
     * Two numbers are skipped before this entry. From here the values run one apart through
     * navigation_empty_icon, from 2131233341 to 2131233378, thirty-eight entries.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131233341;
    public static final int mtrl_checkbox_button = 2131233342;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131233343;
    public static final int mtrl_checkbox_button_icon = 2131233344;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131233345;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131233346;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131233347;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131233348;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131233349;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131233350;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131233351;
    public static final int mtrl_dialog_background = 2131233352;
    public static final int mtrl_dropdown_arrow = 2131233353;
    public static final int mtrl_ic_arrow_drop_down = 2131233354;
    public static final int mtrl_ic_arrow_drop_up = 2131233355;
    public static final int mtrl_ic_cancel = 2131233356;
    public static final int mtrl_ic_check_mark = 2131233357;
    public static final int mtrl_ic_checkbox_checked = 2131233358;
    public static final int mtrl_ic_checkbox_unchecked = 2131233359;
    public static final int mtrl_ic_error = 2131233360;
    public static final int mtrl_ic_indeterminate = 2131233361;
    public static final int mtrl_navigation_bar_item_background = 2131233362;
    public static final int mtrl_popupmenu_background = 2131233363;
    public static final int mtrl_popupmenu_background_overlay = 2131233364;
    public static final int mtrl_switch_thumb = 2131233365;
    public static final int mtrl_switch_thumb_checked = 2131233366;
    public static final int mtrl_switch_thumb_checked_pressed = 2131233367;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131233368;
    public static final int mtrl_switch_thumb_pressed = 2131233369;
    public static final int mtrl_switch_thumb_pressed_checked = 2131233370;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131233371;
    public static final int mtrl_switch_thumb_unchecked = 2131233372;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131233373;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131233374;
    public static final int mtrl_switch_track = 2131233375;
    public static final int mtrl_switch_track_decoration = 2131233376;
    public static final int mtrl_tabs_default_indicator = 2131233377;
    public static final int navigation_empty_icon = 2131233378;
    /**
     * Skips two numbers after navigation_empty_icon. The twelve entries from here through
     * notify_panel_notification_icon_bg run one apart, from 2131233381 to 2131233392.
     */
    public static final int notification_action_background = 2131233381;
    public static final int notification_bg = 2131233382;
    public static final int notification_bg_low = 2131233383;
    public static final int notification_bg_low_normal = 2131233384;
    public static final int notification_bg_low_pressed = 2131233385;
    public static final int notification_bg_normal = 2131233386;
    public static final int notification_bg_normal_pressed = 2131233387;
    public static final int notification_icon_background = 2131233388;
    public static final int notification_template_icon_bg = 2131233389;
    public static final int notification_template_icon_low_bg = 2131233390;
    public static final int notification_tile_bg = 2131233391;
    public static final int notify_panel_notification_icon_bg = 2131233392;
    /**
     * A blank final with no initializer. Java requires it to be assigned exactly once before class
     * initialization ends, and the static block does that. Because its value does not come from a
     * constant expression, callers cannot inline it: each reference loads the field from this
     * class. A change to the static block therefore reaches callers without recompiling them,
     * unlike every other field here.
     */
    public static final int placeholder_img;
    /**
     * sel_button is 101 above placeholder_img, from 2131233404 to 2131233505, and 113 above
     * notify_panel_notification_icon_bg. So the declaration order still matches ascending value
     * even with the blank final between them.
     */
    public static final int sel_button = 2131233505;
    /**
     * tab_indicator_engage and its two variants run one apart, from 2131233999 to 2131234001.
     */
    public static final int tab_indicator_engage = 2131233999;
    public static final int tab_indicator_engage_normal = 2131234000;
    public static final int tab_indicator_engage_selected = 2131234001;
    /**
     * test_level_drawable is eight above the last tab indicator. The two tooltip entries after it
     * are one apart, at 2131234013 and 2131234014, ending the table.
     */
    public static final int test_level_drawable = 2131234009;
    public static final int tooltip_frame_dark = 2131234013;
    public static final int tooltip_frame_light = 2131234014;
    
    static {
        // This is the sole assignment of placeholder_img. It runs once, while the class is
        // initialized on its first active use, so code outside the class sees only the value
        // assigned here.
        placeholder_img = 2131233404;
    }
    
    /**
     * Only calls Object's constructor. Being private and unused within the class, it keeps
     * R$drawable from ever being instantiated.
     */
    private R$drawable() {
        super();
    }
}
