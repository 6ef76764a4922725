/*
 * Holds integer identifiers for animator resources, such as state-list animators and motion specs,
 * as static compile-time constants that share the 0x7f02 prefix. Like the other resource classes
 * here, it carries no state or behaviour and cannot be instantiated.
 */
package com.velvevel.talk.tournaments;

public final class R$animator {
    /**
     * Each constant is inlined by the Java compiler into the code that reads it, so callers see a
     * new value only after recompilation.
     */
    public static final int design_appbar_state_list_animator = 0x7f020000;
    public static final int design_fab_hide_motion_spec = 0x7f020001;
    public static final int design_fab_show_motion_spec = 0x7f020002;
    public static final int fragment_close_enter = 0x7f020003;
    public static final int fragment_close_exit = 0x7f020004;
    public static final int fragment_fade_enter = 0x7f020005;
    public static final int fragment_fade_exit = 0x7f020006;
    public static final int fragment_open_enter = 0x7f020007;
    public static final int fragment_open_exit = 0x7f020008;
    /**
     * The m3_ and mtrl_ entries come in parallel pairs, for example m3_btn_state_list_anim at
     * 0x7f02000a and mtrl_btn_state_list_anim at 0x7f020014. They are distinct IDs and are not
     * interchangeable.
     */
    public static final int m3_btn_elevated_btn_state_list_anim = 0x7f020009;
    public static final int m3_btn_state_list_anim = 0x7f02000a;
    public static final int m3_card_elevated_state_list_anim = 0x7f02000b;
    public static final int m3_card_state_list_anim = 0x7f02000c;
    public static final int m3_chip_state_list_anim = 0x7f02000d;
    public static final int m3_elevated_chip_state_list_anim = 0x7f02000e;
    public static final int m3_extended_fab_change_size_collapse_motion_spec = 0x7f02000f;
    public static final int m3_extended_fab_change_size_expand_motion_spec = 0x7f020010;
    public static final int m3_extended_fab_hide_motion_spec = 0x7f020011;
    public static final int m3_extended_fab_show_motion_spec = 0x7f020012;
    public static final int m3_extended_fab_state_list_animator = 0x7f020013;
    public static final int mtrl_btn_state_list_anim = 0x7f020014;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020015;
    public static final int mtrl_card_state_list_anim = 0x7f020016;
    public static final int mtrl_chip_state_list_anim = 0x7f020017;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020018;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020019;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02001a;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f02001b;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f02001c;
    public static final int mtrl_fab_hide_motion_spec = 0x7f02001d;
    public static final int mtrl_fab_show_motion_spec = 0x7f02001e;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f02001f;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020020;
    /**
     * These names repeat ones in R$anim, but here they take 0x7f020021 to 0x7f020024. A caller
     * must read the class that matches the resource type it loads.
     */
    public static final int nav_default_enter_anim = 0x7f020021;
    public static final int nav_default_exit_anim = 0x7f020022;
    public static final int nav_default_pop_enter_anim = 0x7f020023;
    public static final int nav_default_pop_exit_anim = 0x7f020024;
    
    /**
     * Blocks instantiation; the class is only a holder for static constants.
     */
    private R$animator() {
    }
}
