/*
 * Holds identifiers for boolean resources as static constants under the 0x7f05 prefix, with no
 * instances allowed.
 */
package com.velvevel.talk.tournaments;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f05000c;
    
    private R$bool() {
    }
}
