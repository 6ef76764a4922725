/*
 * Holds the on/off last-seen user setting and turns it into an ISetting through the talk factory,
 * tagged SETTING_LAST_SEEN.
 */
package com.velvevel.talk.pojos.ws.usersettings;

import com.velvevel.talk.api.ISetting;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.SETTING_TYPE;

public class SettingLastSeen extends UserSetting {
    private boolean enabled;

    public SettingLastSeen(boolean isEnabled) {
        super(SettingKind.SETTING_LAST_SEEN);
        this.enabled = isEnabled;
    }


    public static SettingLastSeen create(boolean isEnabled) {
        return new SettingLastSeen(isEnabled);
    }

    @Override
    public ISetting toISetting(IWoowTalk talk) {
        // The SETTING_TYPE here pairs with the kind given to super; UserSettings.fromISettings
        // maps it back through ToBool().
        return talk.GetFactory().CreateISetting(SETTING_TYPE.SETTING_LAST_SEEN, this.enabled);
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
