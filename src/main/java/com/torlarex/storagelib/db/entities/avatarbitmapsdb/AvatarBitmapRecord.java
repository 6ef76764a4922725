/*
 * Mutable record describing one avatar bitmap: the contact it belongs to, the file holding it, its
 * kind, the gender and initials it was drawn from, and an update time. Equality and hashing cover
 * every field except updatedTime, so two records that differ only in update time compare equal and
 * hash alike.
 */
package com.torlarex.storagelib.db.entities.avatarbitmapsdb;

import com.torlarex.storagelib.db.enums.AvatarBitmapType;
import com.torlarex.storagelib.db.enums.Gender2;

import java.util.Objects;

public class AvatarBitmapRecord {

    private String fileName;

    private String contactId;

    private Gender2 gender;

    private String initials;

    private AvatarBitmapType bitmapType;

    private long updatedTime;

    public String getFileName() { return fileName; }

    public Gender2 getGender() { return gender; }

    public String getContactId() { return contactId; }

    public String getInitials() { return initials; }

    public AvatarBitmapType getBitmapType() { return bitmapType; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AvatarBitmapRecord that = (AvatarBitmapRecord) o;

        // contactId must be set on this record before comparing, since it is dereferenced
        // directly; the other strings go through the null-tolerant Objects.equals, and the enums
        // are compared by identity.
        if (!contactId.equals(that.contactId)) return false;
        if (!Objects.equals(fileName, that.fileName)) return false;
        if (bitmapType != that.bitmapType) return false;
        if (gender != that.gender) return false;
        return Objects.equals(initials, that.initials);

    }

    public long getUpdatedTime() { return updatedTime; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public void setGender(Gender2 gender) { this.gender = gender; }

    @Override
    public int hashCode() {
        // Hashes exactly the five fields equals compares, so equal records always give equal
        // hashes; updatedTime is left out of both.
        return Objects.hash(contactId, fileName, bitmapType, gender, initials);
    }

    public void setContactId(String contactId) { this.contactId = contactId; }

    public void setInitials(String initials) { this.initials = initials; }

    public void setBitmapType(AvatarBitmapType bitmapType) { this.bitmapType = bitmapType; }

    public void setUpdatedTime(long updatedTime) { this.updatedTime = updatedTime; }

}
