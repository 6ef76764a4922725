package com.velvevel.talk.pojos.webservice;

/**
 * The versions of the server lists the app last synced (roster, activity, address book, contact
 * info, privacy and room lists), kept in memory and stored between runs.
 */
public class ApiVersions {

    private long rosterVersion;
    private long activityVersion;
    private long adbVersion;
    private long contactInfoListVersion;
    private long privacyListVersion;
    private long roomListVersion;

    public ApiVersions() {
    }

    public ApiVersions(long rosterVersion, long activityVersion, long adbVersion, long contactInfoListVersion,
                       long privacyListVersion, long roomListVersion) {
        this.rosterVersion = rosterVersion;
        this.activityVersion = activityVersion;
        this.adbVersion = adbVersion;
        this.contactInfoListVersion = contactInfoListVersion;
        this.privacyListVersion = privacyListVersion;
        this.roomListVersion = roomListVersion;
    }

    public long getRosterVersion() {
        return rosterVersion;
    }

    public void setRosterVersion(long rosterVersion) {
        this.rosterVersion = rosterVersion;
    }

    public long getActivityVersion() {
        return activityVersion;
    }

    public void setActivityVersion(long activityVersion) {
        this.activityVersion = activityVersion;
    }

    public long getAdbVersion() {
        return adbVersion;
    }

    public void setAdbVersion(long adbVersion) {
        this.adbVersion = adbVersion;
    }

    public long getContactInfoListVersion() {
        return contactInfoListVersion;
    }

    public void setContactInfoListVersion(long contactInfoListVersion) {
        this.contactInfoListVersion = contactInfoListVersion;
    }

    public long getPrivacyListVersion() {
        return privacyListVersion;
    }

    public void setPrivacyListVersion(long privacyListVersion) {
        this.privacyListVersion = privacyListVersion;
    }

    public long getRoomListVersion() {
        return roomListVersion;
    }

    public void setRoomListVersion(long roomListVersion) {
        this.roomListVersion = roomListVersion;
    }
}
