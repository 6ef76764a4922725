/*
 * Holds integer identifiers for array resources as static constants under the 0x7f03 prefix; the
 * private constructor prevents instances.
 */
package com.velvevel.talk.tournaments;

public final class R$array {
    public static final int feather_ids = 0x7f030002;
    public static final int notifications_delete_type = 0x7f030003;
    public static final int profile_default_phones = 0x7f030004;
    public static final int profileedit_default_emails = 0x7f030005;
    public static final int profileedit_default_phones = 0x7f030006;
    
    private R$array() {
    }
}
