/*
 * A three-state setting with numeric codes NONE 0, ON 1 and OFF 2. fromSetting maps a code back,
 * returning null when nothing matches, and getLabel gives display text.
 */
package com.velvevel.talk.pojos.enums;

import android.content.Context;

import com.velvevel.talk.R;

import java.util.ArrayList;

public enum SettingState {
    NONE(0),
    ON(1),
    OFF(2);

    private int setting;

    SettingState(int setting) {
        this.setting = setting;
    }

    public static SettingState fromSetting(int setting) {
        for (SettingState val : SettingState.values()) {
            if (val.getSetting() == setting) {
                return val;
            }
        }

        return null;
    }

    /**
     * Returns the code of every state except NONE, i.e. [1, 2].
     */
    public static ArrayList<Integer> getSelectableSettings() {
        ArrayList<Integer> result = new ArrayList<>();

        for (SettingState setting : SettingState.values()) {
            if (setting != NONE) {
                result.add(setting.getSetting());
            }
        }

        return result;
    }

    /**
     * Only NONE takes its label from string resources; ON and OFF return fixed English text. A
     * null setting makes the switch throw NullPointerException.
     */
    public static String getLabel(Context context, SettingState setting) {
        switch (setting) {
            case NONE:
                return context.getString(R.string.setting_state_none);
            case ON:
                return "Turn ON";
            case OFF:
                return "Turn OFF";
        }

        return null;
    }

    public int getSetting() {
        return setting;
    }
}
