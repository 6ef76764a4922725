/*
 * Converts user profiles between three forms: the app's WoowUserProfile, the stored rows (a
 * UserProfile2 profile row, a UserProfileStats rank row, and UserInventoryItem phone rows grouped
 * with the profile in a UserProfileBundle), and the backend UserProfile<PhoneNumber>, along with
 * the phone and rank objects inside them. Every method is static and keeps no state of its own.
 * The list methods wrap the single-item methods and return null, not an empty list, for a null or
 * empty input. The stored profile row keeps many values in columns with other names, so
 * toProfileEntity, toWoowUserProfile and rankInfoFromProfileEntity must be changed together to
 * keep a store-and-load round trip intact. toWoowProfile is the one method that reads app-wide
 * state, through AppContainer's user session and contact manager.
 */
package com.velvevel.talk.pojos.mappers;

import android.text.TextUtils;

import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.PhoneNumberWithCountry;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppUtils;
import com.torlarex.pojolib.backendapi.CallForwardSettings;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.account.Birthday;
import com.torlarex.pojolib.backendapi.account.CountryRankObject;
import com.torlarex.pojolib.backendapi.account.DoGoodObject;
import com.torlarex.pojolib.backendapi.account.DoGoodRankInfo;
import com.torlarex.pojolib.backendapi.account.Gender;
import com.torlarex.pojolib.backendapi.account.RegionRankObject;
import com.torlarex.pojolib.backendapi.account.UserProfile;
import com.torlarex.pojolib.backendapi.enums.PhoneType;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserInventoryItem;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfile2;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileBundle;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileStats;
import com.torlarex.storagelib.db.enums.PhoneNumberType;

import java.util.ArrayList;
import java.util.List;

public class WoowProfileMapper {

    /**
     * Rebuilds rank info from a stats row, or returns null for a null row. It reads the columns
     * that toRankEntity fills: rank score and high score from the DoGoodObject, matches played,
     * region and trophies from the CountryRankObject, and team id and clan name from the
     * RegionRankObject.
     */
    public static DoGoodRankInfo rankInfoFromRankEntity(final UserProfileStats userProfileStats) {
        if (userProfileStats == null) {
            return null;
        }
        final DoGoodObject doGoodObject = new DoGoodObject(
                userProfileStats.getRankScore(),
                userProfileStats.getHighScore());
        final CountryRankObject countryRankObject = new CountryRankObject(
                userProfileStats.getMatchesPlayed(),
                userProfileStats.getRegion(),
                userProfileStats.getTrophies());
        final RegionRankObject regionRankObject = new RegionRankObject(
                userProfileStats.getTeamId(),
                userProfileStats.getClanName());
        // The title column holds the account id written by toRankEntity, and it is passed as the
        // first argument.
        return new DoGoodRankInfo(
                userProfileStats.getTitle(),
                doGoodObject,
                countryRankObject,
                regionRankObject);
    }

    /**
     * Has the same shape as rankInfoFromRankEntity but reads the profile row. toProfileEntity
     * copies the rank values into its wins/losses, draws/favoriteTeam and points/badgeTitle
     * columns. The email column, which toProfileEntity fills with the account id, becomes the
     * first argument. A null row gives null.
     */
    public static DoGoodRankInfo rankInfoFromProfileEntity(final UserProfile2 userProfile2) {
        if (userProfile2 == null) {
            return null;
        }
        final DoGoodObject doGoodObject = new DoGoodObject(
                userProfile2.getWins(),
                userProfile2.getLosses());
        final CountryRankObject countryRankObject = new CountryRankObject(
                userProfile2.getDraws(),
                userProfile2.getFavoriteTeam(),
                userProfile2.getStreak());
        final RegionRankObject regionRankObject = new RegionRankObject(
                userProfile2.getPoints(),
                userProfile2.getBadgeTitle());
        return new DoGoodRankInfo(
                userProfile2.getEmail(),
                doGoodObject,
                countryRankObject,
                regionRankObject);
    }

    /**
     * Builds one stored phone row owned by usernameWithDomain. The number goes into the iconUrl
     * column, the type is converted through toPhoneEntityType, and the validated flag goes into
     * equipped. toWsPhone reads these same columns back. The phone argument is dereferenced
     * without a check, so a null phone throws.
     */
    public static UserInventoryItem toPhoneEntity(final String usernameWithDomain, final PhoneNumberWithCountry phoneNumberWithCountry) {
        final UserInventoryItem userInventoryItem = new UserInventoryItem();
        userInventoryItem.setItemName(usernameWithDomain);
        userInventoryItem.setIconUrl(phoneNumberWithCountry.getNumber());
        userInventoryItem.setItemType(toPhoneEntityType(phoneNumberWithCountry.getType()));
        userInventoryItem.setEquipped(phoneNumberWithCountry.getValidated());
        return userInventoryItem;
    }

    /**
     * Copies the number, type and validated flag unchanged, because both objects use PhoneType. A
     * null argument throws.
     */
    public static PhoneNumber toPhoneNumber(final PhoneNumberWithCountry phoneNumberWithCountry) {
        final PhoneNumber phoneNumber = new PhoneNumber();
        phoneNumber.setNumber(phoneNumberWithCountry.getNumber());
        phoneNumber.setType(phoneNumberWithCountry.getType());
        phoneNumber.setValidated(phoneNumberWithCountry.getValidated());
        return phoneNumber;
    }

    /**
     * The reverse of toPhoneEntity. The owner kept in itemName is not carried back, so the result
     * has no link to its user.
     */
    public static PhoneNumberWithCountry toWsPhone(final UserInventoryItem userInventoryItem) {
        final PhoneNumberWithCountry phoneNumberWithCountry = new PhoneNumberWithCountry();
        phoneNumberWithCountry.setNumber(userInventoryItem.getIconUrl());
        phoneNumberWithCountry.setType(toPhoneType(userInventoryItem.getItemType()));
        phoneNumberWithCountry.setValidated(userInventoryItem.isEquipped());
        return phoneNumberWithCountry;
    }

    /**
     * The reverse of toPhoneNumber: it copies the same three values the other way.
     */
    public static PhoneNumberWithCountry toWsPhoneFromNumber(final PhoneNumber phoneNumber) {
        final PhoneNumberWithCountry phoneNumberWithCountry = new PhoneNumberWithCountry();
        phoneNumberWithCountry.setNumber(phoneNumber.getNumber());
        phoneNumberWithCountry.setType(phoneNumber.getType());
        phoneNumberWithCountry.setValidated(phoneNumber.getValidated());
        return phoneNumberWithCountry;
    }

    /**
     * Maps the stored enum to the backend enum by matching constant names. Null gives null, and so
     * does any constant not listed in the switch.
     */
    public static PhoneType toPhoneType(final PhoneNumberType phoneNumberType) {
        if(phoneNumberType == null) {
            return null;
        }

        switch (phoneNumberType) {
            case HOME:
                return PhoneType.HOME;
            case MOBILE:
                return PhoneType.MOBILE;
            case WORK:
                return PhoneType.WORK;
            case VIRTUAL:
                return PhoneType.VIRTUAL;
            case UNKNOWN:
                return PhoneType.UNKNOWN;
            default: return null;
        }
    }

    /**
     * The inverse of toPhoneType, with the same null rules. Together the two methods round-trip
     * the five shared constants unchanged.
     */
    public static PhoneNumberType toPhoneEntityType(final PhoneType phoneType) {
        if(phoneType == null) {
            return null;
        }

        switch (phoneType) {
            case HOME:
                return PhoneNumberType.HOME;
            case MOBILE:
                return PhoneNumberType.MOBILE;
            case WORK:
                return PhoneNumberType.WORK;
            case VIRTUAL:
                return PhoneNumberType.VIRTUAL;
            case UNKNOWN:
                return PhoneNumberType.UNKNOWN;
            default: return null;
        }
    }

    /**
     * Every row gets the same owner. A null or empty list gives null rather than an empty list, so
     * a bundle built from a profile with no phones has null items. A null element throws inside
     * toPhoneEntity.
     */
    public static List<UserInventoryItem> toPhoneEntities(final String usernameWithDomain, final List<PhoneNumberWithCountry> phoneNumberWithCountries) {
        if (phoneNumberWithCountries == null || phoneNumberWithCountries.isEmpty()) {
            return null;
        }
        final List<UserInventoryItem> userInventoryItems = new ArrayList<>();
        for (PhoneNumberWithCountry phoneNumberWithCountry : phoneNumberWithCountries) {
            userInventoryItems.add(toPhoneEntity(usernameWithDomain, phoneNumberWithCountry));
        }
        return userInventoryItems;
    }

    /**
     * Null or empty input gives null. Order is kept, one PhoneNumber per entry.
     */
    public static List<PhoneNumber> toPhoneNumbers(final List<PhoneNumberWithCountry> phoneNumberWithCountries) {
        if (phoneNumberWithCountries == null || phoneNumberWithCountries.isEmpty()) {
            return null;
        }
        final List<PhoneNumber> phoneNumbers = new ArrayList<>();
        for (PhoneNumberWithCountry phoneNumberWithCountry : phoneNumberWithCountries) {
            phoneNumbers.add(toPhoneNumber(phoneNumberWithCountry));
        }
        return phoneNumbers;
    }

    /**
     * Null or empty input gives null. Order is kept, and the owner in each row's itemName is
     * dropped.
     */
    public static List<PhoneNumberWithCountry> toWsPhones(final List<UserInventoryItem> userInventoryItems) {
        if (userInventoryItems == null || userInventoryItems.isEmpty()) {
            return null;
        }
        final List<PhoneNumberWithCountry> wsPhones = new ArrayList<>();
        for (UserInventoryItem userInventoryItem : userInventoryItems) {
            wsPhones.add(toWsPhone(userInventoryItem));
        }
        return wsPhones;
    }

    /**
     * The bound on T lets a list of any PhoneNumber subtype be passed in, such as the phones of a
     * UserProfile<PhoneNumber>. Null or empty input gives null.
     */
    public static <T extends PhoneNumber> List<PhoneNumberWithCountry> toWsPhonesFromNumbers(final List<T> phoneNumbers) {
        if (phoneNumbers == null || phoneNumbers.isEmpty()) {
            return null;
        }
        final List<PhoneNumberWithCountry> wsPhones = new ArrayList<>();
        for (PhoneNumber phoneNumber : phoneNumbers) {
            wsPhones.add(toWsPhoneFromNumber(phoneNumber));
        }
        return wsPhones;
    }

    /**
     * Flattens an app profile into the stored profile row, or returns null for null input. Values
     * often land in columns of other names: the account id goes into email, the username into
     * firstName, user@domain into phone, about-me into nickname, create time into version and
     * anniversary into createdAt. toWoowUserProfile reads each value back from the same column.
     * Phones are not copied here, because toFullProfileEntity stores them as separate rows.
     */
    public static UserProfile2 toProfileEntity(final WoowUserProfile woowUserProfile) {
        if(woowUserProfile == null) {
            return null;
        }
        final UserProfile2 userProfile2 = new UserProfile2();

        userProfile2.setEmail(woowUserProfile.getWsAccountId());
        userProfile2.setFirstName(woowUserProfile.getWsUsername());
        // The phone column holds usernameWithDomain. toFullProfileEntity reads it back as the
        // owner of the phone rows, so this line must run before that call.
        userProfile2.setPhone(woowUserProfile.getUsernameWithDomain());
        userProfile2.setNickname(woowUserProfile.getAboutMe());
        userProfile2.setVersion(woowUserProfile.getCreateTime());
        userProfile2.setCreatedAt(woowUserProfile.getAnniversary());

        // The badge url is stored in the platform column through GenderMapper.parseStoredEnum.
        // toWoowUserProfile turns it back with GenderMapper.storedEnumToString.
        userProfile2.setPlatform(GenderMapper.parseStoredEnum(woowUserProfile.getBadgeUrl()));

        userProfile2.setUpdatedAt(woowUserProfile.getBirthday());
        // The year, month and day of birthday2 go into the level, xp and rank columns. When
        // birthday2 is null these columns are left unset, and toWoowUserProfile rebuilds a
        // Birthday only if at least one of them is non-null.
        if (woowUserProfile.getBirthday2() != null) {
            userProfile2.setLevel(woowUserProfile.getBirthday2().getYear());
            userProfile2.setXp(woowUserProfile.getBirthday2().getMonth());
            userProfile2.setRank(woowUserProfile.getBirthday2().getDay());
        }
        // The call-forward delay goes into lastActiveAt and the offline flag into verified. Both
        // are skipped when the settings are null, but toWoowUserProfile builds new settings from
        // these columns in every case.
        if (woowUserProfile.getCallForwardSettings() != null) {
            userProfile2.setLastActiveAt(woowUserProfile.getCallForwardSettings().getDelayedActivation());
            userProfile2.setVerified(woowUserProfile.getCallForwardSettings().isOfflineActivation());
        }
        userProfile2.setCity(woowUserProfile.getCity());
        userProfile2.setCountry(woowUserProfile.getCountry());
        // The profile's state is kept in the language column, and its website in bio.
        userProfile2.setLanguage(woowUserProfile.getState());
        userProfile2.setTimezone(woowUserProfile.getTimezone());
        userProfile2.setBio(woowUserProfile.getWebsite());

        userProfile2.setAvatarUrl(woowUserProfile.getFirstName());
        userProfile2.setLastName(woowUserProfile.getLastName());

        userProfile2.setGender(GenderMapper.genderToStored(woowUserProfile.getGender()));

        userProfile2.setLastLoginAt(woowUserProfile.getNetworkConnections());

        // The int flag is stored as a boolean: any value above zero becomes true.
        // toWoowUserProfile writes back 1 or 0, so a stored 2 comes back as 1, and 0 or a negative
        // value comes back as 0.
        userProfile2.setBanned(woowUserProfile.getShowBirthdayNotificationFlag() > 0);

        // The four email slots go into addressLine, postalCode, state and twitchName. The state
        // column therefore holds email3, not the profile's state.
        userProfile2.setAddressLine(woowUserProfile.getEmail());
        userProfile2.setPostalCode(woowUserProfile.getEmail2());
        userProfile2.setState(woowUserProfile.getEmail3());
        userProfile2.setTwitchName(woowUserProfile.getEmail4());

        userProfile2.setDiscordTag(woowUserProfile.getLanguage());
        userProfile2.setSteamId(woowUserProfile.getLanguage2());
        userProfile2.setRiotId(woowUserProfile.getLanguage3());

        // Each of the three rank parts is checked on its own, so a missing part leaves only its
        // own columns unset. The country rank's current rank is not kept in this row; only
        // toRankEntity stores it.
        if (woowUserProfile.getDoGoodRankInfo() != null) {
            if (woowUserProfile.getDoGoodRankInfo().getCountryRankObject() != null) {
                userProfile2.setDraws(woowUserProfile.getDoGoodRankInfo().getCountryRankObject().getBestRank());
                userProfile2.setFavoriteTeam(woowUserProfile.getDoGoodRankInfo().getCountryRankObject().getLocation());
            }

            if (woowUserProfile.getDoGoodRankInfo().getRegionRankObject() != null) {
                userProfile2.setPoints(woowUserProfile.getDoGoodRankInfo().getRegionRankObject().getBestRank());
                userProfile2.setBadgeTitle(woowUserProfile.getDoGoodRankInfo().getRegionRankObject().getLocation());
            }

            if (woowUserProfile.getDoGoodRankInfo().getDoGoodObject() != null) {
                userProfile2.setWins(woowUserProfile.getDoGoodRankInfo().getDoGoodObject().getDailyStreak());
                userProfile2.setLosses(woowUserProfile.getDoGoodRankInfo().getDoGoodObject().getHighscore());
            }
        }

        return userProfile2;
    }

    /**
     * Builds the stats row. It returns null when the profile or its rank info is null, so a
     * profile without rank info produces no stats row at all. The row's locale holds
     * usernameWithDomain and its title holds the account id.
     */
    public static UserProfileStats toRankEntity(final WoowUserProfile woowUserProfile) {
        if (woowUserProfile == null || woowUserProfile.getDoGoodRankInfo() == null) {
            return null;
        }
        final UserProfileStats entity = new UserProfileStats();
        entity.setLocale(woowUserProfile.getUsernameWithDomain());
        entity.setTitle(woowUserProfile.getWsAccountId());
        // Unlike toProfileEntity, this path also keeps the country rank's current rank, in the
        // trophies column.
        if (woowUserProfile.getDoGoodRankInfo().getCountryRankObject() != null) {
            entity.setMatchesPlayed(woowUserProfile.getDoGoodRankInfo().getCountryRankObject().getBestRank());
            entity.setRegion(woowUserProfile.getDoGoodRankInfo().getCountryRankObject().getLocation());
            entity.setTrophies(woowUserProfile.getDoGoodRankInfo().getCountryRankObject().getCurrentRank());
        }

        if (woowUserProfile.getDoGoodRankInfo().getRegionRankObject() != null) {
            entity.setTeamId(woowUserProfile.getDoGoodRankInfo().getRegionRankObject().getBestRank());
            entity.setClanName(woowUserProfile.getDoGoodRankInfo().getRegionRankObject().getLocation());
        }

        if (woowUserProfile.getDoGoodRankInfo().getDoGoodObject() != null) {
            entity.setRankScore(woowUserProfile.getDoGoodRankInfo().getDoGoodObject().getDailyStreak());
            entity.setHighScore(woowUserProfile.getDoGoodRankInfo().getDoGoodObject().getHighscore());
        }

        return entity;
    }

    /**
     * Copies field by field into the backend form. There is no null check, so null input throws.
     * Phones go through toPhoneNumbers, so a profile with no phones gets a null list. Call-forward
     * settings, network connections, rank info and usernameWithDomain are not copied.
     */
    public static UserProfile<PhoneNumber> toUserProfile(final WoowUserProfile woowUserProfile) {
        UserProfile<PhoneNumber> userProfile = new UserProfile<>();

        userProfile.setAboutMe(woowUserProfile.getAboutMe());
        userProfile.setAnniversary(woowUserProfile.getAnniversary());
        userProfile.setOtherAnniversary(woowUserProfile.getOtherAnniversary());
        userProfile.setBirthday(woowUserProfile.getBirthday());
        userProfile.setEmail(woowUserProfile.getEmail());
        userProfile.setEmail2(woowUserProfile.getEmail2());
        userProfile.setEmail3(woowUserProfile.getEmail3());
        userProfile.setEmail4(woowUserProfile.getEmail4());
        userProfile.setLanguage(woowUserProfile.getLanguage());
        userProfile.setLanguage2(woowUserProfile.getLanguage2());
        userProfile.setLanguage3(woowUserProfile.getLanguage3());
        userProfile.setGender(woowUserProfile.getGender());
        userProfile.setState(woowUserProfile.getState());
        userProfile.setTimezone(woowUserProfile.getTimezone());
        userProfile.setWebsite(woowUserProfile.getWebsite());
        userProfile.setWsAccountId(woowUserProfile.getWsAccountId());
        userProfile.setWsUsername(woowUserProfile.getWsUsername());
        userProfile.setFirstName(woowUserProfile.getFirstName());
        userProfile.setLastName(woowUserProfile.getLastName());
        userProfile.setCountry(woowUserProfile.getCountry());
        userProfile.setCity(woowUserProfile.getCity());
        userProfile.setPhones(toPhoneNumbers(woowUserProfile.getPhones()));
        userProfile.setBadgeUrl(woowUserProfile.getBadgeUrl());
        userProfile.setCreateTime(woowUserProfile.getCreateTime());
        userProfile.setBirthday2(woowUserProfile.getBirthday2());

        return userProfile;
    }

    /**
     * Pairs the profile row with its phone rows. Each phone row is owned by the row's phone
     * column, which toProfileEntity fills with usernameWithDomain. Items are null when the profile
     * has no phones.
     */
    public static UserProfileBundle toFullProfileEntity(final WoowUserProfile woowUserProfile) {
        if (woowUserProfile == null) {
            return null;
        }
        final UserProfile2 userProfile2 = toProfileEntity(woowUserProfile);
        if (userProfile2 == null) {
            return null;
        }
        final List<UserInventoryItem> userInventoryItems = toPhoneEntities(userProfile2.getPhone(), woowUserProfile.getPhones());
        final UserProfileBundle userProfileBundle = new UserProfileBundle();
        userProfileBundle.setProfile(userProfile2);
        userProfileBundle.setItems(userInventoryItems);
        return userProfileBundle;
    }

    /**
     * Null entries make toFullProfileEntity return null, and they are skipped, so the result can
     * be shorter than the input. A null or empty list gives null.
     */
    public static List<UserProfileBundle> toFullProfileEntities(final List<WoowUserProfile> woowUserProfiles) {
        if (woowUserProfiles == null || woowUserProfiles.isEmpty()) {
            return null;
        }
        final List<UserProfileBundle> fullProfileEntities = new ArrayList<>();
        for (WoowUserProfile woowUserProfile : woowUserProfiles) {
            UserProfileBundle userProfileBundle = toFullProfileEntity(woowUserProfile);
            if (userProfileBundle == null) {
                continue;
            }
            fullProfileEntities.add(userProfileBundle);
        }
        return fullProfileEntities;
    }

    /**
     * Rebuilds an app profile from a stored row by reading the columns that toProfileEntity
     * writes. Phones are left unset; toWoowProfileFromFull adds them from the bundle's items.
     */
    public static WoowUserProfile toWoowUserProfile(final UserProfile2 userProfile2) {
        if (userProfile2 == null) {
            return null;
        }
        final WoowUserProfile woowUserProfile = new WoowUserProfile();

        woowUserProfile.setWsAccountId(userProfile2.getEmail());
        woowUserProfile.setWsUsername(userProfile2.getFirstName());
        woowUserProfile.setUsernameWithDomain(userProfile2.getPhone());
        woowUserProfile.setAboutMe(userProfile2.getNickname());
        woowUserProfile.setCreateTime(userProfile2.getVersion());
        woowUserProfile.setAnniversary(userProfile2.getCreatedAt());

        woowUserProfile.setBadgeUrl(GenderMapper.storedEnumToString(userProfile2.getPlatform()));

        woowUserProfile.setBirthday(userProfile2.getUpdatedAt());
        // A Birthday is built only if at least one of the three columns is non-null, and each part
        // is set only when present. For example, level 1990, xp null and rank 12 gives year 1990
        // and day 12, with the month left at Birthday's default.
        if (userProfile2.getLevel() != null || userProfile2.getXp() != null || userProfile2.getRank() != null) {
            final Birthday birthday = new Birthday();
            if (userProfile2.getLevel() != null) {
                birthday.setYear(userProfile2.getLevel());
            }
            if (userProfile2.getXp() != null) {
                birthday.setMonth(userProfile2.getXp());
            }
            if (userProfile2.getRank() != null) {
                birthday.setDay(userProfile2.getRank());
            }
            woowUserProfile.setBirthday2(birthday);
        }
        // The settings are always built here, even when both stored columns are empty.
        CallForwardSettings callForwardSettings = new CallForwardSettings(userProfile2.getLastActiveAt(), userProfile2.isVerified());
        woowUserProfile.setCallForwardSettings(callForwardSettings);

        woowUserProfile.setCity(userProfile2.getCity());
        woowUserProfile.setCountry(userProfile2.getCountry());
        woowUserProfile.setState(userProfile2.getLanguage());
        woowUserProfile.setTimezone(userProfile2.getTimezone());
        woowUserProfile.setWebsite(userProfile2.getBio());

        woowUserProfile.setFirstName(userProfile2.getAvatarUrl());
        woowUserProfile.setLastName(userProfile2.getLastName());

        // A missing stored gender maps to Gender.NOT_DEFINED rather than null.
        if (userProfile2.getGender() != null) {
            woowUserProfile.setGender(GenderMapper.storedToGender(userProfile2.getGender()));
        } else {
            woowUserProfile.setGender(Gender.NOT_DEFINED);
        }

        woowUserProfile.setNetworkConnections(userProfile2.getLastLoginAt());

        woowUserProfile.setShowBirthdayNotificationFlag(userProfile2.isBanned() ? 1 : 0);

        woowUserProfile.setEmail(userProfile2.getAddressLine());
        woowUserProfile.setEmail2(userProfile2.getPostalCode());
        woowUserProfile.setEmail3(userProfile2.getState());
        woowUserProfile.setEmail4(userProfile2.getTwitchName());

        woowUserProfile.setLanguage(userProfile2.getDiscordTag());
        woowUserProfile.setLanguage2(userProfile2.getSteamId());
        woowUserProfile.setLanguage3(userProfile2.getRiotId());

        // Rank info comes from the same row through rankInfoFromProfileEntity. That method returns
        // null only for a null row, so the rank info is never null here.
        woowUserProfile.setDoGoodRankInfo(rankInfoFromProfileEntity(userProfile2));

        // Marked as not full, since only the stored subset of fields is filled.
        woowUserProfile.setAsFullProfile(false);

        return woowUserProfile;
    }

    /**
     * Builds an app profile from the backend form, then fills network connections and rank info
     * from the app's contact state. There is no null check on userProfile. The username is passed
     * to setUsernames. The contact lookups below are keyed on
     * woowUserProfile.getUsernameWithDomain().
     */
    public static WoowUserProfile toWoowProfile(final UserProfile<PhoneNumber> userProfile) {
        WoowUserProfile woowUserProfile = new WoowUserProfile();

        woowUserProfile.setAboutMe(userProfile.getAboutMe());
        woowUserProfile.setAnniversary(userProfile.getAnniversary());
        woowUserProfile.setOtherAnniversary(userProfile.getOtherAnniversary());
        woowUserProfile.setBirthday(userProfile.getBirthday());
        woowUserProfile.setEmail(userProfile.getEmail());
        woowUserProfile.setEmail2(userProfile.getEmail2());
        woowUserProfile.setEmail3(userProfile.getEmail3());
        woowUserProfile.setEmail4(userProfile.getEmail4());
        woowUserProfile.setLanguage(userProfile.getLanguage());
        woowUserProfile.setLanguage2(userProfile.getLanguage2());
        woowUserProfile.setLanguage3(userProfile.getLanguage3());
        woowUserProfile.setGender(userProfile.getGender());
        woowUserProfile.setState(userProfile.getState());
        woowUserProfile.setTimezone(userProfile.getTimezone());
        woowUserProfile.setWebsite(userProfile.getWebsite());
        woowUserProfile.setWsAccountId(userProfile.getWsAccountId());
        woowUserProfile.setUsernames(userProfile.getWsUsername());
        woowUserProfile.setFirstName(userProfile.getFirstName());
        woowUserProfile.setLastName(userProfile.getLastName());
        woowUserProfile.setCountry(userProfile.getCountry());
        woowUserProfile.setCity(userProfile.getCity());
        woowUserProfile.setPhones(toWsPhonesFromNumbers(userProfile.getPhones()));
        woowUserProfile.setCallForwardSettings(userProfile.getCallForwardSettings());
        // An empty badge url or the exact string "USER" is stored as null; any other value is
        // copied. For example, "USER" gives null and "VIP" gives "VIP".
        if(!TextUtils.isEmpty(userProfile.getBadgeUrl()) && !userProfile.getBadgeUrl().equals("USER")) {
            woowUserProfile.setBadgeUrl(userProfile.getBadgeUrl());
        } else {
            woowUserProfile.setBadgeUrl(null);
        }
        woowUserProfile.setCreateTime(userProfile.getCreateTime());

        woowUserProfile.setBirthday2(userProfile.getBirthday2());

        // Sets the flag to 1 only when the day and month of birthday2 match AppUtils' current day
        // and month and AppUtils.isPastMorningCutoff() is true. The year is ignored. Otherwise the
        // flag keeps the new object's default.
        if(userProfile.getBirthday2() != null &&
                userProfile.getBirthday2().getDay() == AppUtils.getDayOfMonth() &&
                userProfile.getBirthday2().getMonth() == AppUtils.getCurrentMonth() &&
                AppUtils.isPastMorningCutoff()) {
            woowUserProfile.setShowBirthdayNotificationFlag(1);
        }

        // A TalkException from these lookups is caught and printed. The profile is still returned
        // with whatever values were set before the failure; other exceptions propagate.
        try {
            String currentUserId = AppContainer.getInstance().getUserSession().getProfile().getUsernameWithDomain();
            // Network connections are looked up only for users other than the one in the session.
            // The step is skipped when there is no session user id. A roster entry's profile value
            // wins; otherwise the contact manager's count is used, and -1 leaves the field unset.
            if (!TextUtils.isEmpty(currentUserId) && !currentUserId.equals(woowUserProfile.getUsernameWithDomain())) {
                ContactEntry contactEntry = AppContainer.getInstance().getContactManager().getRosterItems().get(woowUserProfile.getUsernameWithDomain());
                if (contactEntry != null && contactEntry.getUserProfile() != null) {
                    woowUserProfile.setNetworkConnections(contactEntry.getUserProfile().getNetworkConnections());
                } else {
                    long networkConnections = AppContainer.getInstance().getContactManager().getNetworkConnectionCount(woowUserProfile.getUsernameWithDomain());
                    if (networkConnections != -1) {
                        woowUserProfile.setNetworkConnections(networkConnections);
                    }
                }
            }

            // Rank info is looked up for every profile, including the user's own. The roster
            // profile's value is used even if it is null; only the contact-manager fallback is
            // checked for null.
            ContactEntry contactEntry = AppContainer.getInstance().getContactManager().getRosterItems().get(woowUserProfile.getUsernameWithDomain());
            if (contactEntry != null && contactEntry.getUserProfile() != null) {
                woowUserProfile.setDoGoodRankInfo(contactEntry.getUserProfile().getDoGoodRankInfo());
            } else {
                DoGoodRankInfo doGoodRankInfo = AppContainer.getInstance().getContactManager().getDoGoodRankInfo(woowUserProfile.getUsernameWithDomain());
                if (doGoodRankInfo != null) {
                    woowUserProfile.setDoGoodRankInfo(doGoodRankInfo);
                }
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // Marks the result as a full profile, unlike toWoowUserProfile.
        woowUserProfile.setAsFullProfile(true);

        return woowUserProfile;
    }

    /**
     * Needs both the bundle and its profile row, or returns null. Phones come from the bundle's
     * items through toWsPhones and are null when there are none.
     */
    public static WoowUserProfile toWoowProfileFromFull(final UserProfileBundle userProfileBundle) {
        if (userProfileBundle == null || userProfileBundle.getProfile() == null) {
            return null;
        }
        final WoowUserProfile woowUserProfile = toWoowUserProfile(userProfileBundle.getProfile());
        if (woowUserProfile == null) {
            return null;
        }
        woowUserProfile.setPhones(toWsPhones(userProfileBundle.getItems()));
        return woowUserProfile;
    }

    /**
     * Bundles that yield null are skipped, so the result can be shorter than the input. A null or
     * empty list gives null.
     */
    public static List<WoowUserProfile> toWoowProfiles(final List<UserProfileBundle> userProfileBundles) {
        if (userProfileBundles == null || userProfileBundles.isEmpty()) {
            return null;
        }
        final List<WoowUserProfile> woowUserProfiles = new ArrayList<>();
        for (UserProfileBundle userProfileBundle : userProfileBundles) {
            final WoowUserProfile woowUserProfile = toWoowProfileFromFull(userProfileBundle);
            if (woowUserProfile == null) {
                continue;
            }
            woowUserProfiles.add(woowUserProfile);
        }
        return woowUserProfiles;
    }

    /** The stored form of a profile (profile row and its phones); same as toFullProfileEntity. */
    public static UserProfileBundle toEntity(final WoowUserProfile woowUserProfile) {
        return toFullProfileEntity(woowUserProfile);
    }

    /** The stored rank/stats row of a profile; same as toRankEntity. */
    public static UserProfileStats toUpdatedProfileEntity(final WoowUserProfile woowUserProfile) {
        return toRankEntity(woowUserProfile);
    }

    /** The backend form of a profile; same as toUserProfile. */
    public static UserProfile<PhoneNumber> toWsProfile(final WoowUserProfile woowUserProfile) {
        return toUserProfile(woowUserProfile);
    }
}
