/*
 * Copies contact details between the webservice ProfileInfo and the stored ContactDetailDSO, four
 * fields each way. Nickname maps to name, displayName to address, statusText to phone and
 * avatarUrl to email. Each reverse method reads exactly the columns its forward method writes. The
 * list methods return null only for a null list; an empty list gives an empty list.
 */
package com.velvevel.talk.pojos.mappers;

import com.torlarex.storagelib.db.entities.assorteddatadb.ContactDetailDSO;
import com.velvevel.talk.pojos.webservice.ProfileInfo;

import java.util.ArrayList;
import java.util.List;

public class WsEntityMapper {
    /**
     * Null gives null; otherwise the four fields are copied into their mapped columns.
     */
    public static ContactDetailDSO toEntity(final ProfileInfo profileInfo) {
        if (profileInfo == null) {
            return null;
        }
        final ContactDetailDSO contactDetailDSO = new ContactDetailDSO();
        contactDetailDSO.setName(profileInfo.getNickname());
        contactDetailDSO.setAddress(profileInfo.getDisplayName());
        contactDetailDSO.setPhone(profileInfo.getStatusText());
        contactDetailDSO.setEmail(profileInfo.getAvatarUrl());
        return contactDetailDSO;
    }

    /**
     * Null elements are skipped, so the result can be shorter than the input; order is kept.
     */
    public static List<ContactDetailDSO> toEntities(final List<ProfileInfo> profileInfoList) {
        if (profileInfoList == null) {
            return null;
        }
        final List<ContactDetailDSO> contactDetailDSOS = new ArrayList<>();
        for (ProfileInfo p :
                profileInfoList) {
            if (p == null) {
                continue;
            }
            contactDetailDSOS.add(toEntity(p));
        }
        return contactDetailDSOS;
    }

    /**
     * The reverse of toEntity: it reads the same four columns back. Null gives null.
     */
    public static ProfileInfo toWsContact(final ContactDetailDSO contactDetailDSO) {
        if (contactDetailDSO == null) {
            return null;
        }
        final ProfileInfo profileInfo = new ProfileInfo();
        profileInfo.setNickname(contactDetailDSO.getName());
        profileInfo.setDisplayName(contactDetailDSO.getAddress());
        profileInfo.setStatusText(contactDetailDSO.getPhone());
        profileInfo.setAvatarUrl(contactDetailDSO.getEmail());
        return profileInfo;
    }

    /**
     * Null elements are skipped, and the order of the rest is kept.
     */
    public static List<ProfileInfo> toWsContacts(final List<ContactDetailDSO> contactDetailDSOList) {
        if (contactDetailDSOList == null) {
            return null;
        }
        final List<ProfileInfo> profileInfoList = new ArrayList<>();
        for (ContactDetailDSO c :
                contactDetailDSOList) {
            if (c == null) {
                continue;
            }
            profileInfoList.add(toWsContact(c));
        }
        return profileInfoList;
    }
}
