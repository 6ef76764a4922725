/*
 * Converts user setting models (last-seen, message-seen and snooze) to AvatarSettingsDSO storage
 * rows and back. The row's type is a NotificationState derived from the setting's kind, and it
 * drives the reverse mapping in toSettingModel. Last-seen and message-seen rows carry only the
 * enabled flag. Snooze rows carry the bare JID in label and the snooze time as epoch milliseconds
 * in timestamp. List helpers skip items that map to null and return null for null or empty input.
 */
package com.velvevel.talk.pojos.mappers;

import android.text.TextUtils;

import com.torlarex.storagelib.db.entities.assorteddatadb.AvatarSettingsDSO;
import com.torlarex.storagelib.db.enums.NotificationState;
import com.velvevel.talk.pojos.webservice.SnoozeSetting;
import com.velvevel.talk.pojos.ws.usersettings.SettingLastSeen;
import com.velvevel.talk.pojos.ws.usersettings.SettingMessageSeen;
import com.velvevel.talk.pojos.ws.usersettings.UserSetting;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserSettingsMapper {

    /**
     * Only enabled and type are written; label and timestamp stay unset on this row.
     */
    public static AvatarSettingsDSO toLastSeenEntity(SettingLastSeen source) {
        if (source == null) {
            return null;
        }
        AvatarSettingsDSO dest = new AvatarSettingsDSO();
        dest.setEnabled(source.isEnabled());
        dest.setType(toSettingEntityType(source.getKind()));
        return dest;
    }

    public static AvatarSettingsDSO toMessageSeenEntity(SettingMessageSeen source) {
        if (source == null) {
            return null;
        }
        AvatarSettingsDSO dest = new AvatarSettingsDSO();
        dest.setEnabled(source.isEnabled());
        dest.setType(toSettingEntityType(source.getKind()));
        return dest;
    }

    /**
     * A snooze without a bare JID is not stored, because the JID becomes the row's label. A null
     * time is kept as a null timestamp.
     */
    public static AvatarSettingsDSO toSnoozeEntity(SnoozeSetting source) {
        if (source == null || TextUtils.isEmpty(source.getBareJid())) {
            return null;
        }
        AvatarSettingsDSO dest = new AvatarSettingsDSO();
        dest.setLabel(source.getBareJid());
        dest.setTimestamp(source.getTime() != null ? source.getTime().getTime() : null);
        dest.setType(toSettingEntityType(source.getKind()));
        return dest;
    }

    public static AvatarSettingsDSO toSettingEntity(UserSetting source) {
        if (source == null) {
            return null;
        }
        AvatarSettingsDSO dest = null;
        // Each line keeps the previous result unless the source is that class, so the last
        // matching check decides. A setting of none of these classes maps to null, and
        // toSettingEntities drops it.
        dest = (source instanceof SettingMessageSeen ? toMessageSeenEntity((SettingMessageSeen) source) : dest);
        dest = (source instanceof SettingLastSeen ? toLastSeenEntity((SettingLastSeen) source) : dest);
        dest = (source instanceof SnoozeSetting ? toSnoozeEntity((SnoozeSetting) source) : dest);
        return dest;
    }

    public static List<AvatarSettingsDSO> toSettingEntities(List<UserSetting> source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        List<AvatarSettingsDSO> dest = new ArrayList<>();
        for (UserSetting setting : source) {
            AvatarSettingsDSO entity = toSettingEntity(setting);
            if (entity == null) {
                continue;
            }
            dest.add(entity);
        }
        return dest;
    }

    public static UserSetting toSettingModel(AvatarSettingsDSO source) {
        if (source == null) {
            return null;
        }
        UserSetting dest = null;
        // A null type throws NullPointerException in this enum switch. NONE, PRIVATE_INVITE_PUSH
        // and any other type without a case give null, so toSettingModels leaves such rows out.
        switch (source.getType()) {
            case SNOOZE:
                dest = toSnoozeModel(source);
                break;
            case MESSAGE_SEEN:
                dest = toMessageSeenModel(source);
                break;
            case LAST_SEEN:
                dest = toLastSeenModel(source);
                break;
        }
        return dest;
    }

    public static SettingLastSeen toLastSeenModel(AvatarSettingsDSO source) {
        if (source == null) {
            return null;
        }
        return new SettingLastSeen(source.getEnabled());
    }

    public static SettingMessageSeen toMessageSeenModel(AvatarSettingsDSO source) {
        if (source == null) {
            return null;
        }
        return new SettingMessageSeen(source.getEnabled());
    }

    public static SnoozeSetting toSnoozeModel(AvatarSettingsDSO source) {
        if (source == null) {
            return null;
        }
        // Rebuilds the Date from epoch milliseconds. A null timestamp gives a null time, matching
        // how toSnoozeEntity stores one.
        SnoozeSetting dest = new SnoozeSetting(source.getLabel(),
                source.getTimestamp() != null ? new Date(source.getTimestamp()) : null);
        return dest;
    }

    /**
     * The result can be empty, not null, when every row maps to null.
     */
    public static List<UserSetting> toSettingModels(List<AvatarSettingsDSO> source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        List<UserSetting> dest = new ArrayList<>();
        for (AvatarSettingsDSO setting : source) {
            UserSetting model = toSettingModel(setting);
            if (model == null) {
                continue;
            }
            dest.add(model);
        }
        return dest;
    }

    /**
     * Translates each SettingKind constant to the NotificationState of the same name. A kind
     * without a case, or a null kind, gives null, and the row is then stored without a type.
     */
    public static NotificationState toSettingEntityType(UserSetting.SettingKind source) {
        if (source == null) {
            return null;
        }
        NotificationState dest = null;
        switch (source) {
            case SETTING_NONE:
                dest = NotificationState.NONE;
                break;
            case SETTING_SNOOZE:
                dest = NotificationState.SNOOZE;
                break;
            case SETTING_MESSAGE_SEEN:
                dest = NotificationState.MESSAGE_SEEN;
                break;
            case SETTING_LAST_SEEN:
                dest = NotificationState.LAST_SEEN;
                break;
            case SETTING_PRIVATE_INVITE_PUSH:
                dest = NotificationState.PRIVATE_INVITE_PUSH;
                break;
        }
        return dest;
    }
}
