/*
 * Converts leaderboard data in both directions between the backend transfer objects
 * (LeaderboardUsers, UserInfo) and the stored entities. Saving runs toLeaderboardWrappers, then
 * toLeaderboardWrapper, which calls toLeaderboardEntity for the header and
 * toUserEntities/toUserEntity for each row. Loading runs toLeaderboardUsersList, then
 * fromLeaderboardEntity, which uses fromUserEntity for the own row and each listed row. Fields go
 * into entity slots whose names differ from the source, so each to-method and its from-counterpart
 * must keep the same pairing; for example, product is stored as nickname and read back from
 * nickname. Every method returns null for null input, and the list methods drop null results.
 */
package com.velvevel.talk.pojos.mappers;

import android.text.TextUtils;

import com.velvevel.talk.utils.UiUtils;
import com.torlarex.pojolib.backendapi.leaderboards.DoGoodHighscore;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardLocationType;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardType;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;
import com.torlarex.pojolib.backendapi.leaderboards.UserInfo;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardAvatar;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardDetail;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardDetailList;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardEntry;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardSnapshotList;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardArea;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardMapper {

    // region > LEADERBOARD MAPPERS
    public static LeaderboardEntry toLeaderboardEntity(LeaderboardUsers dataTransferObject, long timestamp) {
        if (dataTransferObject == null) return null;
        LeaderboardEntry leaderboardEntry = new LeaderboardEntry();
        // The timestamp comes from the caller rather than the transfer object, so
        // toLeaderboardWrappers gives every entry in one batch the same value.
        leaderboardEntry.setUpdatedAt(timestamp);
        leaderboardEntry.setLabel(dataTransferObject.getEarningsSource());
        leaderboardEntry.setAreaType(toLocationTypeEntity(dataTransferObject.getLeaderboardLocationType()));
        leaderboardEntry.setNickname(dataTransferObject.getProduct());
        // The country slot holds the product image URL and the region slot holds its etag;
        // fromLeaderboardEntity reads them back from the same slots.
        leaderboardEntry.setCountry(dataTransferObject.getProductImageUrl());
        leaderboardEntry.setRegion(dataTransferObject.getProductImageEtag());
        leaderboardEntry.setScope(toLeaderboardTypeEntity(dataTransferObject.getLeaderboardType()));
        leaderboardEntry.setPosition(dataTransferObject.getVersion());
        // The shown count becomes a flag: 3 gives true, while 0 or a negative value gives false.
        // fromLeaderboardEntity restores it as 1 or 0, so the exact count is not kept.
        leaderboardEntry.setActive(dataTransferObject.getShown() > 0);
        // The caller's own row is stored as the entry's detail; on load, fromLeaderboardEntity
        // rebuilds it from the snapshot's avatar info.
        leaderboardEntry.setDetail(toUserEntity(dataTransferObject.getYou()));
        return leaderboardEntry;
    }
    public static LeaderboardDetailList toLeaderboardWrapper(LeaderboardUsers dataTransferObject, long timestamp) {
        if (dataTransferObject == null) return null;
        LeaderboardDetailList leaderboardEntry = new LeaderboardDetailList();
        // The header and the rows share the same timestamp.
        leaderboardEntry.setEntry(toLeaderboardEntity(dataTransferObject, timestamp));
        // toUserEntities returns null when the leaderboard list is null, so details may be null
        // here.
        leaderboardEntry.setDetails(toUserEntities(dataTransferObject.getLeaderboard()));
        return leaderboardEntry;
    }
    public static List<LeaderboardDetailList> toLeaderboardWrappers(List<LeaderboardUsers> dataTransferObjects, long timestamp) {
        // Empty input gives null rather than an empty list, so callers must handle null for both
        // cases.
        if (dataTransferObjects == null || dataTransferObjects.isEmpty()) return null;
        List<LeaderboardDetailList> leaderboardEntries = new ArrayList<>();
        for (LeaderboardUsers each : dataTransferObjects) {
            LeaderboardDetailList leaderboardEntry = toLeaderboardWrapper(each, timestamp);
            if (leaderboardEntry == null) continue;
            leaderboardEntries.add(leaderboardEntry);
        }
        return leaderboardEntries;
    }
    public static List<LeaderboardUsers> toLeaderboardUsersList(List<LeaderboardSnapshotList> dataTransferObjects) {
        // As with saving, an empty input list gives null, not an empty list.
        if (dataTransferObjects == null || dataTransferObjects.isEmpty()) return null;
        List<LeaderboardUsers> domainObjects = new ArrayList<>();
        for (LeaderboardSnapshotList each : dataTransferObjects) {
            LeaderboardUsers leaderboardEntry = fromLeaderboardEntity(each);
            if (leaderboardEntry == null) continue;
            domainObjects.add(leaderboardEntry);
        }
        return domainObjects;
    }
    public static LeaderboardArea toLocationTypeEntity(LeaderboardLocationType dataTransferObject) {
        if (dataTransferObject == null) return null;
        // The switch maps constant by constant; the default branch returns null for any constant
        // not listed.
        switch (dataTransferObject) {
            case COUNTRY: return LeaderboardArea.COUNTRY;
            case REGION: return LeaderboardArea.REGION;
            case UNDEFINED: return LeaderboardArea.UNDEFINED;
            default: {
                return null;
            }
        }
    }
    public static LeaderboardLocationType fromLocationTypeEntity(LeaderboardArea dataStorageObject) {
        if (dataStorageObject == null) return null;
        switch (dataStorageObject) {
            case COUNTRY: return LeaderboardLocationType.COUNTRY;
            case REGION: return LeaderboardLocationType.REGION;
            case UNDEFINED: return LeaderboardLocationType.UNDEFINED;
            default: {
                return null;
            }
        }
    }
    public static LeaderboardScope toLeaderboardTypeEntity(LeaderboardType dataTransferObject) {
        if (dataTransferObject == null) return null;
        switch (dataTransferObject) {
            case TEAM: return LeaderboardScope.TEAM;
            case PRODUCT: return LeaderboardScope.PRODUCT;
            case PERSONAL: return LeaderboardScope.PERSONAL;
            default: {
                return null;
            }
        }
    }
    public static LeaderboardType fromLeaderboardTypeEntity(LeaderboardScope dataStorageObject) {
        if (dataStorageObject == null) return null;
        // Unlike the other enum converters, this one relies on the LeaderboardScope constant names
        // being text that LeaderboardType.fromString accepts; PERSONAL, for example, passes
        // "PERSONAL".
        return LeaderboardType.fromString(dataStorageObject.name());
    }
    // endregion

    // region > USER ENTITY MAPPERS
    public static LeaderboardDetail toUserEntity(UserInfo dataTransferObject) {
        if (dataTransferObject == null) return null;
        LeaderboardDetail leaderboardViewDetail = new LeaderboardDetail();
        // From here on each UserInfo field goes into a detail slot with a different name, such as
        // account id into title and username into author; fromUserEntity must read the same slots.
        leaderboardViewDetail.setTitle(dataTransferObject.getAccountId());
        leaderboardViewDetail.setAuthor(dataTransferObject.getUsername());
        leaderboardViewDetail.setFooter(dataTransferObject.getAvatarUrl());
        leaderboardViewDetail.setCaption(dataTransferObject.getAvatarEtag());
        // The badge string is parsed into the level slot with GenderMapper.parseStoredEnum;
        // fromUserEntity turns it back with storedEnumToString.
        leaderboardViewDetail.setLevel(GenderMapper.parseStoredEnum(dataTransferObject.getBadge()));
        leaderboardViewDetail.setSummary(dataTransferObject.getCountry());
        // The highscore object is split into two numbers, current counter into pageIndex and
        // highscore into pageSize, so getDoGoodHighscore must be non-null here.
        leaderboardViewDetail.setPageIndex(dataTransferObject.getDoGoodHighscore().getCurrentCounter());
        leaderboardViewDetail.setPageSize(dataTransferObject.getDoGoodHighscore().getHighscore());
        leaderboardViewDetail.setRating(dataTransferObject.getEarnings());
        leaderboardViewDetail.setTagline(dataTransferObject.getFirstName());
        leaderboardViewDetail.setImageUrl(dataTransferObject.getLastName());
        // Sex is parsed into the badge slot; the reverse mapping uses the enum's name().
        leaderboardViewDetail.setBadge(GenderMapper.parseStoredGender(dataTransferObject.getSex()));
        // Last session fills timestamp and rank fills views. fromUserEntity reads them back.
        leaderboardViewDetail.setTimestamp(dataTransferObject.getLastSession());
        leaderboardViewDetail.setViews(dataTransferObject.getRank());
        // Average, best and delta rank go into the comments, shares and likes slots, in that
        // order.
        leaderboardViewDetail.setComments(dataTransferObject.getAverageRank());
        leaderboardViewDetail.setShares(dataTransferObject.getBestRank());
        leaderboardViewDetail.setLikes(dataTransferObject.getDeltaRank());
        leaderboardViewDetail.setSubtitle(dataTransferObject.getRegion());
        return leaderboardViewDetail;
    }
    public static List<LeaderboardDetail> toUserEntities(List<UserInfo> dtos) {
        // Only null input gives null; an empty list gives an empty list, unlike
        // toLeaderboardWrappers.
        if (dtos == null) return null;
        List<LeaderboardDetail> leaderboardViewDetails = new ArrayList<>();
        for (UserInfo each : dtos) {
            LeaderboardDetail leaderboardViewDetail = toUserEntity(each);
            if (leaderboardViewDetail == null) continue;
            leaderboardViewDetails.add(leaderboardViewDetail);
        }
        return leaderboardViewDetails;
    }
    public static UserInfo fromUserEntity(LeaderboardAvatar avatar) {
        if (avatar == null) return null;
        UserInfo userInfo = new UserInfo();
        // A fresh highscore object is rebuilt from the pageIndex/pageSize pair written by
        // toUserEntity.
        DoGoodHighscore doGoodHighscore = new DoGoodHighscore();
        // avatar.getDetail() is read for every field, so it must be non-null whenever the avatar
        // itself is.
        doGoodHighscore.setCurrentCounter(avatar.getDetail().getPageIndex());
        doGoodHighscore.setHighscore(avatar.getDetail().getPageSize());

        userInfo.setAccountId(avatar.getDetail().getTitle());
        userInfo.setUsername(avatar.getDetail().getAuthor());
        userInfo.setAvatarUrl(avatar.getDetail().getFooter());
        // The avatar etag prefers the avatar's original path when one is present and non-empty,
        // and otherwise uses the stored caption; an original path of "" falls back to the caption.
        userInfo.setAvatarEtag((avatar.getAvatar() != null && !TextUtils.isEmpty(avatar.getAvatar().getOriginalPath())) ? avatar.getAvatar().getOriginalPath() : avatar.getDetail().getCaption());
        userInfo.setBadge(GenderMapper.storedEnumToString(avatar.getDetail().getLevel()));
        userInfo.setCountry(avatar.getDetail().getSummary());
        userInfo.setDoGoodHighscore(doGoodHighscore);
        userInfo.setEarnings(avatar.getDetail().getRating());
        userInfo.setFirstName(avatar.getDetail().getTagline());
        userInfo.setLastName(avatar.getDetail().getImageUrl());
        // A null badge stays null instead of being turned into a string.
        userInfo.setSex(avatar.getDetail().getBadge() != null ? avatar.getDetail().getBadge().name() : null);
        userInfo.setLastSession(avatar.getDetail().getTimestamp());
        userInfo.setRank(avatar.getDetail().getViews());
        userInfo.setAverageRank(avatar.getDetail().getComments());
        userInfo.setBestRank(avatar.getDetail().getShares());
        userInfo.setDeltaRank(avatar.getDetail().getLikes());
        userInfo.setRegion(avatar.getDetail().getSubtitle());
        // Both hooks run only after every field is set, so they see the complete object; moving
        // them earlier would expose a partly filled one.
        userInfo.onDeserializationComplete();
        UiUtils.processUserInfo(userInfo);
        return userInfo;
    }
    public static List<UserInfo> fromUserEntities(List<LeaderboardAvatar> domainObjects) {
        if (domainObjects == null) return null;
        List<UserInfo> userInfos = new ArrayList<>();
        for (LeaderboardAvatar each : domainObjects) {
            UserInfo userInfo = fromUserEntity(each);
            if (userInfo == null) continue;
            userInfos.add(userInfo);
        }
        return userInfos;
    }
    // endregion

    // region > LEADERBOARD ENTITY MAPPER
    public static LeaderboardUsers fromLeaderboardEntity(LeaderboardSnapshotList domainObject) {
        // A wrapper without a snapshot is treated the same as a null wrapper and is skipped by
        // toLeaderboardUsersList.
        if (domainObject == null || domainObject.getSnapshot() == null) return null;
        LeaderboardUsers leaderboardUsers = new LeaderboardUsers();
        leaderboardUsers.setEarningsSource(domainObject.getSnapshot().getLabel());
        leaderboardUsers.setLeaderboardLocationType(fromLocationTypeEntity(domainObject.getSnapshot().getAreaType()));
        leaderboardUsers.setProduct(domainObject.getSnapshot().getNickname());
        leaderboardUsers.setProductImageUrl(domainObject.getSnapshot().getCountry());
        leaderboardUsers.setProductImageEtag(domainObject.getSnapshot().getRegion());
        leaderboardUsers.setLeaderboardType(fromLeaderboardTypeEntity(domainObject.getSnapshot().getScope()));
        leaderboardUsers.setVersion(domainObject.getSnapshot().getPosition());
        // The stored flag comes back as 1 or 0, mirroring the getShown() > 0 test on save.
        leaderboardUsers.setShown(domainObject.getSnapshot().isActive() ? 1 : 0);
        leaderboardUsers.setYou(fromUserEntity(domainObject.getSnapshot().getAvatarInfo()));
        List<UserInfo> userInfos = fromUserEntities(domainObject.getAvatars());
        // The rows are copied into a new ArrayList; when the avatars list is null, the leaderboard
        // is left unset rather than set to null.
        if (userInfos != null) leaderboardUsers.setLeaderboard(new ArrayList<>(userInfos));
        // This is called after all setters so the transfer object is complete when it runs.
        leaderboardUsers.onDeserializationComplete();
        return leaderboardUsers;
    }
    // endregion

}
