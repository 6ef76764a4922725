/*
 * Immutable contact identifier whose identity, hash and string form all come from the id alone.
 */
package com.torlarex.avatarslib.domain.model;

import com.torlarex.avatarslib.domain.model.enums.AvatarType;

import java.util.Objects;

public final class ContactKey {

    private final String id;
    private final String name;
    private final AvatarType type;

    public ContactKey(String id, String name, AvatarType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public AvatarType getType() {
        return type;
    }

    @Override
    public boolean equals(Object val) {
        if (this == val) return true;
        if (val == null || getClass() != val.getClass()) return false;
        ContactKey other = (ContactKey) val;
        // Name and type are ignored, so keys with equal ids but different names count as equal; a
        // null id throws here.
        return id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
