/*
 * Data holder for a network entry with names, emails, phones and a NetworkItemContactedMethods of
 * per-channel contact timestamps. Most setters and getters pass values through unchanged, with two
 * exceptions: setContactedMethods swaps null for an empty instance, and getFeather maps some
 * values to an empty string. updateContactedMethods folds another timestamp set into the held one
 * and marks each channel it moved. It dereferences the held object, so setContactedMethods must
 * run first. isLocalModified then reports whether any channel is marked.
 */
package com.torlarex.pojolib.backendapi.networkitems;

public class NetworkItem {
    private String avatarETag;
    private NetworkItemContactedMethods contactedMethods;
    private String[] emails;
    private String feather;
    private String fullName;
    private long lastActive;
    private String[] phones;
    private String username;

    public String getAvatarETag() {
        return avatarETag;
    }

    public NetworkItemContactedMethods getContactedMethods() {
        return contactedMethods;
    }

    public String[] getEmails() {
        return emails;
    }

    public String getFeather() {
        // Null and USER in any letter case both come out as an empty string, so callers never get
        // null here; any other value is returned as stored.
        return (feather == null || feather.equalsIgnoreCase("USER"))
                ? "" : feather;
    }

    public String getFullName() {
        return fullName;
    }

    public long getLastActive() {
        return lastActive;
    }

    public String[] getPhones() {
        return phones;
    }

    public String getUsername() {
        return username;
    }

    public boolean isLocalModified() {
        // True when any of the four channel bits is set; reads the mask straight from
        // contactedMethods, so that object must already be present.
        return contactedMethods.localModified > 0;
    }

    public void setAvatarETag(String avatarETag) {
        this.avatarETag = avatarETag;
    }

    public void setContactedMethods(NetworkItemContactedMethods contactedMethods) {
        // Keeps the field non-null after this call, which the merge and isLocalModified rely on
        // since both dereference it.
        if (contactedMethods == null) {
            this.contactedMethods = new NetworkItemContactedMethods();
        } else {
            this.contactedMethods = contactedMethods;
        }
    }

    public void setEmails(String[] emails) {
        this.emails = emails;
    }

    public void setFeather(String feather) {
        this.feather = feather;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLastActive(long lastActive) {
        this.lastActive = lastActive;
    }

    public void setPhones(String[] phones) {
        this.phones = phones;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * merges two NetworkItemContactedMethods
     * @param other
     * @return true in case of : other is having more recent dates
     *         also root is locally marked as modified
     */
    public boolean updateContactedMethods(NetworkItemContactedMethods other) {
        // A channel is taken from other only when strictly newer, so timestamps never move
        // backward and ties change nothing; e.g. held sms 100 and other sms 200 give sms 200 and
        // set mask bit 2. other must be non-null.
        if (other.getWoow() > this.contactedMethods.getWoow()) {
            this.contactedMethods.setContacted(NetworkItemContactMethod.woow, other.getWoow());
            this.contactedMethods.setLocalModified(NetworkItemContactMethod.woow);
        }

        if (other.getSms() > this.contactedMethods.getSms()) {
            this.contactedMethods.setContacted(NetworkItemContactMethod.sms, other.getSms());
            this.contactedMethods.setLocalModified(NetworkItemContactMethod.sms);
        }

        if (other.getPhone() > this.contactedMethods.getPhone()) {
            this.contactedMethods.setContacted(NetworkItemContactMethod.phone, other.getPhone());
            this.contactedMethods.setLocalModified(NetworkItemContactMethod.phone);
        }

        if (other.getEmail() > this.contactedMethods.getEmail()) {
            this.contactedMethods.setContacted(NetworkItemContactMethod.email, other.getEmail());
            this.contactedMethods.setLocalModified(NetworkItemContactMethod.email);
        }

        // Tests the whole mask, so bits set by earlier calls or by setLocalModified also yield
        // true even when this merge moved nothing.
        return this.contactedMethods.localModified > 0; }
}
