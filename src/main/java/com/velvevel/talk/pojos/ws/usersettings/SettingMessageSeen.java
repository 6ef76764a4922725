/*
 * Holds the on/off message-seen user setting and turns it into an ISetting through the talk
 * factory, tagged SETTING_MESSAGE_SEEN.
 */
package com.velvevel.talk.pojos.ws.usersettings;

import com.velvevel.talk.api.ISetting;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.SETTING_TYPE;

public class SettingMessageSeen extends UserSetting {
    private boolean enabled;

    public SettingMessageSeen(boolean isEnabled) {
        // UserSettings matches settings on this kind, so addSetting replaces any earlier
        // message-seen entry instead of adding a second one.
        super(SettingKind.SETTING_MESSAGE_SEEN);
        this.enabled = isEnabled;
    }

    public static SettingMessageSeen create(boolean isEnabled) {
        return new SettingMessageSeen(isEnabled);
    }

    @Override
    public ISetting toISetting(IWoowTalk talk) {
        return talk.GetFactory().CreateISetting(SETTING_TYPE.SETTING_MESSAGE_SEEN, this.enabled);
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
