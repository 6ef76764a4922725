/*
 * Holds integer identifiers for animation resources as compile-time constants, one per named
 * animation, so other code can refer to an animation by field name instead of by number. The class
 * is only a namespace. It has no state and no methods, and its private constructor keeps it from
 * being instantiated.
 */
package com.velvevel.talk.tournaments;

public final class R$anim {
    /**
     * Each value is a static final int set from a literal, so Java inlines it into every class
     * that reads it. A changed value only reaches those callers once they are recompiled.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * Values rise with the alphabetical order of the names but are not contiguous: 0x7f01000b is
     * followed by 0x7f01000d. No arithmetic on neighbouring IDs should be assumed.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000d;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000e;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010011;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010012;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010013;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010014;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010015;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010016;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010017;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010018;
    public static final int design_bottom_sheet_slide_in = 0x7f01001a;
    public static final int design_bottom_sheet_slide_out = 0x7f01001b;
    public static final int design_snackbar_in = 0x7f01001c;
    public static final int design_snackbar_out = 0x7f01001d;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010024;
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f010027;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010028;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7f010029;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01002a;
    public static final int m3_bottom_sheet_slide_in = 0x7f01002b;
    public static final int m3_bottom_sheet_slide_out = 0x7f01002c;
    public static final int m3_motion_fade_enter = 0x7f01002d;
    public static final int m3_motion_fade_exit = 0x7f01002e;
    public static final int m3_side_sheet_slide_in = 0x7f01002f;
    public static final int m3_side_sheet_slide_out = 0x7f010030;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010036;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010037;
    public static final int mtrl_card_lowers_interpolator = 0x7f010038;
    /**
     * The four nav_default names also appear in R$animator, where they have values under the
     * 0x7f02 prefix rather than 0x7f01. The same name therefore resolves to a different ID
     * depending on which class it is read from.
     */
    public static final int nav_default_enter_anim = 0x7f010039;
    public static final int nav_default_exit_anim = 0x7f01003a;
    public static final int nav_default_pop_enter_anim = 0x7f01003b;
    public static final int nav_default_pop_exit_anim = 0x7f01003c;
    
    /**
     * Private and empty so the class cannot be instantiated; only its static fields are meant to
     * be used.
     */
    private R$anim() {
    }
}
