/*
 * Base of the user settings: each subclass fixes its SettingKind in the constructor and converts
 * itself to an ISetting for a given IWoowTalk.
 */
package com.velvevel.talk.pojos.ws.usersettings;

import com.velvevel.talk.api.ISetting;
import com.velvevel.talk.api.IWoowTalk;

public abstract class UserSetting {
    private SettingKind kind;

    public UserSetting(SettingKind kind) {
        this.kind = kind;
    }

    public SettingKind getKind() {
        return this.kind;
    }

    public abstract ISetting toISetting(IWoowTalk talk);

    public enum SettingKind {
        SETTING_NONE,
        SETTING_SNOOZE,
        SETTING_MESSAGE_SEEN,
        SETTING_LAST_SEEN,
        SETTING_PRIVATE_INVITE_PUSH
    }
}
