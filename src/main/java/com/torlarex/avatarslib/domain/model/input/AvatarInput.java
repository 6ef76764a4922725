/*
 * Mutable bundle of everything supplied for one avatar, taken by AvatarRepository.saveInput and
 * validateInput. It mixes the domain Gender with the storage-layer AvatarBitmapType, and any field
 * may be left unset.
 */
package com.torlarex.avatarslib.domain.model.input;

import com.torlarex.avatarslib.domain.model.Gender;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;

public class AvatarInput {

    private String path;
    private AvatarBitmapType storageType;
    private String initials;
    private String name;
    /**
     * This flag and enabled below default to false when never set.
     */
    private boolean visible;
    private boolean enabled;
    /**
     * Held by reference: setBytes keeps the caller's array, and getBytes returns that same array.
     */
    private byte[] bytes;
    private String hash;
    /**
     * Domain Gender, whereas the repository's local storage methods take Gender2.
     */
    private Gender gender;

    public byte[] getBytes() {
        return bytes;
    }

    public String getPath() {
        return path;
    }

    public Gender getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getInitials() {
        return initials;
    }

    public AvatarBitmapType getStorageType() {
        return storageType;
    }

    public String getHash() {
        return hash;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setStorageType(AvatarBitmapType storageType) {
        this.storageType = storageType;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
