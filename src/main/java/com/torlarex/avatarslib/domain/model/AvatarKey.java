/*
 * Immutable pair of an id and an AvatarType that works as a hash key, since equality and hashing
 * use exactly those two fields.
 */
package com.torlarex.avatarslib.domain.model;

import com.torlarex.avatarslib.domain.model.enums.AvatarType;

import java.util.Objects;

public final class AvatarKey {

    private final String id;
    private final AvatarType type;

    public AvatarKey(String key, AvatarType avatarType) {
        this.id = key;
        this.type = avatarType;
    }

    public String getId() {
        return id;
    }

    public AvatarType getType() {
        return type;
    }

    @Override
    public boolean equals(Object val) {
        if (this == val) return true;
        if (val == null || getClass() != val.getClass()) return false;
        AvatarKey other = (AvatarKey) val;
        // A null id throws NullPointerException here; type uses reference comparison, which is
        // exact for enum constants.
        return id.equals(other.id) && type == other.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }
}
