/*
 * Immutable description of one avatar: its id, type, owning contact key, gender, label, and
 * primary and visible flags, all fixed at construction. No equals or hashCode is defined, so
 * instances compare by identity.
 */
package com.torlarex.avatarslib.domain.model;

import com.torlarex.avatarslib.domain.model.enums.AvatarType;

public final class AvatarDetails {

    private final ContactKey contactKey;
    private final String id;
    private final String label;
    private final AvatarType type;
    private final Gender gender;
    private final boolean primary;
    private final boolean visible;

    /**
     * Parameters map out of field order: avatarKey becomes id, and the trailing value becomes
     * label.
     */
    public AvatarDetails(String avatarKey, AvatarType avatarType, ContactKey contactKey, boolean isPrimary, boolean isVisible, Gender gender, String value) {
        this.id = avatarKey;
        this.contactKey = contactKey;
        this.type = avatarType;
        this.primary = isPrimary;
        this.visible = isVisible;
        this.gender = gender;
        this.label = value;
    }

    public ContactKey getContactKey() {
        return contactKey;
    }

    public Gender getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public AvatarType getType() {
        return type;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isVisible() {
        return visible;
    }
}
