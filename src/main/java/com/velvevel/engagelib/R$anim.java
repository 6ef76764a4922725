/*
 * Holds a fixed table of named int identifiers and nothing else: no method here reads or writes
 * them, so code elsewhere picks an entry by name and passes the number on. Every field is static
 * final with a literal initializer, which makes each one a compile-time constant that the Java
 * compiler copies into every class that references it. Changing a value here therefore has no
 * effect on already-compiled callers until they are rebuilt. The values are distinct and rise in
 * declaration order, but not always by one.
 */
package com.velvevel.engagelib;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated, so
 * its fields are reached only through the class name.
 */
public final class R$anim {
    /**
     * The values from here through abc_tooltip_exit run one apart, from 2130771968 to 2130771979.
     * The next entry skips a number, so an identifier cannot be derived by adding an offset to a
     * neighbour.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771983;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;
    /**
     * The sequence skips one number above this entry. At fragment_fast_out_extra_slow_in it jumps
     * by seven, from 2130771997 to 2130772004.
     */
    public static final int design_bottom_sheet_slide_in = 2130771994;
    public static final int design_bottom_sheet_slide_out = 2130771995;
    public static final int design_snackbar_in = 2130771996;
    public static final int design_snackbar_out = 2130771997;
    public static final int fragment_fast_out_extra_slow_in = 2130772004;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772007;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772008;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772009;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772010;
    public static final int m3_bottom_sheet_slide_in = 2130772011;
    public static final int m3_bottom_sheet_slide_out = 2130772012;
    public static final int m3_motion_fade_enter = 2130772013;
    public static final int m3_motion_fade_exit = 2130772014;
    public static final int m3_side_sheet_slide_in = 2130772015;
    public static final int m3_side_sheet_slide_out = 2130772016;
    /**
     * The jump above this entry is six, from 2130772016 to 2130772022. The last two values then
     * follow one apart.
     */
    public static final int mtrl_bottom_sheet_slide_in = 2130772022;
    public static final int mtrl_bottom_sheet_slide_out = 2130772023;
    public static final int mtrl_card_lowers_interpolator = 2130772024;
    
    /**
     * Calls only Object's constructor. Being private, it could run only if code inside this class
     * invoked it, and none does.
     */
    private R$anim() {
        super();
    }
}
