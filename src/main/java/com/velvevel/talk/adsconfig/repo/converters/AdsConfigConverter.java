/*
 * Converts ads configuration between three models: the backend DTOs, the storage entities and the
 * domain entities. dtosToStorageConfig handles a fetched list. It maps each waterfall's placement,
 * refresh interval and profiles, and drops any element whose enum value, unit or unit id does not
 * map. toAdsConfig goes from storage to domain: it keys placement configs by AdPlacement and
 * orders each placement's profiles by priority, keeping one profile per priority. Each enum mapper
 * returns null for a constant outside its cases, and callers treat that null as a signal to skip
 * the element.
 */
package com.velvevel.talk.adsconfig.repo.converters;

import com.velvevel.talk.adsconfig.biz.entities.AdConfig2;
import com.velvevel.talk.adsconfig.biz.entities.AdFormat2;
import com.velvevel.talk.adsconfig.biz.entities.AdNetwork;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacementConfig;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.adsconfig.biz.entities.AdUnit;
import com.torlarex.pojolib.backendapi.adsconfig.AdFormatDTO;
import com.torlarex.pojolib.backendapi.adsconfig.AdNetworkDTO;
import com.torlarex.pojolib.backendapi.adsconfig.AdPlacementDTO;
import com.torlarex.pojolib.backendapi.adsconfig.AdProfileDTO;
import com.torlarex.pojolib.backendapi.adsconfig.AdUnitDTO;
import com.torlarex.pojolib.backendapi.adsconfig.AdWaterfallConfigDTO;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdUnit2;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdUnitRef;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.PlacementGroup;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.PlacementKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AdsConfigConverter {

    //region functions --------------------------------------------------------------------------

    //region storage -> domain ------------------------------------------------------------------

    private static AdFormat2 toEntityFormat(com.torlarex.storagelib.db.entities.assorteddatadb
                                                    .adsconfig.enums.AdFormat2 storageFormat) {
        // Stays null for any constant outside the three cases; toAdProfile then drops the profile.
        AdFormat2 format = null;

        switch (storageFormat) {
            case BANNER:
                format = AdFormat2.BANNER;
                break;

            case INTERSTITIAL:
                format = AdFormat2.INTERSTITIAL;
                break;

            case NATIVE:
                format = AdFormat2.NATIVE;
                break;
        }

        return format;
    }

    private static AdNetwork toEntityNetwork(
            com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdNetwork storageNetwork) {
        // Stays null for any network not listed below, which makes toAdProfile drop the profile.
        AdNetwork network = null;

        switch (storageNetwork) {
            case ADMOB:
                network = AdNetwork.ADMOB;
                break;

            case ADG:
                network = AdNetwork.ADG;
                break;

            case APPLOVIN:
                network = AdNetwork.APPLOVIN;
                break;

            case PUBMATIC_OPENWRAP:
                network = AdNetwork.PUBMATIC_OPENWRAP;
                break;

            case TABOOLA:
                network = AdNetwork.TABOOLA;
                break;
        }

        return network;
    }

    private static AdPlacement toEntityPlacement(
            com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdLocation storageLocation) {
        // An unlisted location stays null, and toAdsConfig then skips the whole placement group.
        AdPlacement placement = null;

        switch (storageLocation) {
            case NEWS_CUSTOM_BANNER:
                placement = AdPlacement.NEWS_CUSTOM_BANNER;
                break;

            case CHATS_CUSTOM_BANNER:
                placement = AdPlacement.CHATS_CUSTOM_BANNER;
                break;

            case CHAT_CUSTOM_BANNER:
                placement = AdPlacement.CHAT_CUSTOM_BANNER;
                break;

            case DOGOOD_CUSTOM_BANNER:
                placement = AdPlacement.DOGOOD_CUSTOM_BANNER;
                break;

            case EARNINGS_CUSTOM_BANNER:
                placement = AdPlacement.EARNINGS_CUSTOM_BANNER;
                break;

            case LEADERBOARD_CUSTOM_BANNER:
                placement = AdPlacement.LEADERBOARD_CUSTOM_BANNER;
                break;

            case AFTER_CALL:
                placement = AdPlacement.AFTER_CALL;
                break;

            case CALL_SCREEN:
                placement = AdPlacement.CALL_SCREEN;
                break;

            case IN_APP_INTERSTITIAL:
                placement = AdPlacement.IN_APP_INTERSTITIAL;
                break;
        }

        return placement;
    }

    private static AdProfile toAdProfile(AdUnit2 storageProfile) {
        // Priority is copied unchanged; the ordering is applied by toAdProfiles.
        final int priority = storageProfile.priority;

        final AdNetwork network = toEntityNetwork(storageProfile.network);
        if (network == null) {
            return null;
        }

        final AdFormat2 format = toEntityFormat(storageProfile.format);
        if (format == null) {
            return null;
        }

        // No null check on the unit here; dtoToStorageProfile returns null for a profile without a
        // unit, so entries it produced always carry one.
        final AdUnit unit = toAdUnit(storageProfile.unit);

        return new AdProfile(priority, network, format, unit);
    }

    private static AdUnit toAdUnit(AdUnitRef storageUnit) {
        // The reverse of dtoToStorageUnit: unitId becomes the domain id and variant the name, and
        // the name may be null.
        String id = storageUnit.unitId;
        String name = storageUnit.variant;

        return new AdUnit(id, name);
    }

    private static List<AdProfile> toAdProfiles(List<AdUnit2> storageProfiles) {
        final List<AdProfile> profiles;

        // A null list stays null rather than becoming empty, so AdPlacementConfig can receive null
        // profiles.
        if (storageProfiles == null) {
            profiles = null;
        } else {
            // ordered by priority; a later profile with the same priority replaces the earlier one
            final TreeMap<Integer, AdUnit2> storagePriorityProfiles = new TreeMap<>();
            for (AdUnit2 profile : storageProfiles) {
                storagePriorityProfiles.put(
                        profile.priority,
                        profile
                );
            }

            profiles = new ArrayList<>();
            // Values come out in ascending key order. For example, inputs with priorities 3, 1, 3
            // and units A, B, C leave the map as 1→B and 3→C, and the result is [B, C].
            for (AdUnit2 storageProfile : storagePriorityProfiles.values()) {
                final AdProfile profile = toAdProfile(storageProfile);
                // Dropping happens after de-duplication, so an unmappable profile can have
                // displaced an earlier valid one with the same priority, leaving that priority
                // empty.
                if (profile == null) {
                    continue;
                }

                profiles.add(profile);
            }
        }

        return profiles;
    }

    /**
     * fetchIntervalSeconds is the group key's slot, which dtoToStoragePlacement filled from the
     * DTO's refresh interval.
     */
    private static AdPlacementConfig toAdWaterfall(List<AdUnit2> storageProfiles, int fetchIntervalSeconds) {
        final List<AdProfile> profiles = toAdProfiles(storageProfiles);

        return new AdPlacementConfig(
                profiles,
                fetchIntervalSeconds
        );
    }

    public static AdConfig2 toAdsConfig(com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdConfig2 storageConfig) {
        final AdConfig2 config;

        // Null in gives null out, which the repository's mapped LiveData passes on to its
        // observers.
        if (storageConfig == null) {
            config = null;
        } else {
            // Keyed by placement, so if two groups map to the same placement the later group
            // replaces the earlier one.
            final Map<AdPlacement, AdPlacementConfig> waterfalls = new HashMap<>();
            for (PlacementGroup group : storageConfig.getGroups()) {
                final AdPlacement placement = toEntityPlacement(group.key.placement);
                if (placement == null) {
                    continue;
                }

                waterfalls.put(
                        placement,
                        toAdWaterfall(group.units, group.key.slot)
                );
            }

            // The version is kept as stored; the repository sets it to the time in milliseconds
            // when the fetch result arrived.
            config = new AdConfig2(
                    waterfalls,
                    storageConfig.getVersion()
            );
        }

        return config;
    }

    //endregion storage -> domain ---------------------------------------------------------------

    //region dto -> storage ---------------------------------------------------------------------

    private static com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdFormat2
    dtoToStorageFormat(
            AdFormatDTO format) {
        com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdFormat2 storageFormat = null;

        // A null DTO format maps to null, which makes dtoToStorageProfile reject the profile.
        if (format == null) {
            storageFormat = null;
        } else {
            switch (format) {
                case NATIVE:
                    storageFormat = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdFormat2.NATIVE;
                    break;

                case BANNER:
                    storageFormat = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdFormat2.BANNER;
                    break;

                case INTERSTITIAL:
                    storageFormat = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdFormat2.INTERSTITIAL;
                    break;
            }
        }

        return storageFormat;
    }

    private static com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdNetwork
    dtoToStorageNetwork(
            AdNetworkDTO network) {
        com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdNetwork storageNetwork = null;

        // A null or unlisted DTO network maps to null, and dtoToStorageProfile then rejects the
        // profile.
        if (network == null) {
            storageNetwork = null;
        } else {
            switch (network) {
                case ADG:
                    storageNetwork = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdNetwork.ADG;
                    break;

                case ADMOB:
                    storageNetwork = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdNetwork.ADMOB;
                    break;

                case APPLOVIN:
                    storageNetwork = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdNetwork.APPLOVIN;
                    break;

                case PUBMATIC_OPENWRAP:
                    storageNetwork = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdNetwork.PUBMATIC_OPENWRAP;
                    break;

                case TABOOLA:
                    storageNetwork = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdNetwork.TABOOLA;
                    break;
            }
        }

        return storageNetwork;
    }

    private static com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdLocation
    dtoToStorageLocation(
            AdPlacementDTO adPlacementDTO) {
        com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdLocation storagePlacement =
                null;

        // A null or unlisted placement maps to null; dtoToStoragePlacement turns that into a null
        // key, and the whole waterfall is dropped.
        if (adPlacementDTO == null) {
            storagePlacement = null;
        } else {
            switch (adPlacementDTO) {
                case AFTER_CALL:
                    storagePlacement = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdLocation.AFTER_CALL;
                    break;

                case IN_APP_INTERSTITIAL:
                    storagePlacement = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdLocation.IN_APP_INTERSTITIAL;
                    break;

                case CALL_SCREEN:
                    storagePlacement = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdLocation.CALL_SCREEN;
                    break;

                case EARNINGS_CUSTOM_BANNER:
                    storagePlacement = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdLocation.EARNINGS_CUSTOM_BANNER;
                    break;

                case CHAT_CUSTOM_BANNER:
                    storagePlacement = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdLocation.CHAT_CUSTOM_BANNER;
                    break;

                case CHATS_CUSTOM_BANNER:
                    storagePlacement = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdLocation.CHATS_CUSTOM_BANNER;
                    break;

                case LEADERBOARD_CUSTOM_BANNER:
                    storagePlacement = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdLocation.LEADERBOARD_CUSTOM_BANNER;
                    break;

                case NEWS_CUSTOM_BANNER:
                    storagePlacement = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdLocation.NEWS_CUSTOM_BANNER;
                    break;

                case DOGOOD_CUSTOM_BANNER:
                    storagePlacement = com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig
                            .enums.AdLocation.DOGOOD_CUSTOM_BANNER;
                    break;
            }
        }

        return storagePlacement;
    }

    private static PlacementKey dtoToStoragePlacement(
            AdPlacementDTO adPlacementDTO, int adRefreshIntervalSeconds) {
        // A missing placement, or one that does not map, yields no key, and dtoToStorageWaterfall
        // returns null for that waterfall.
        if (adPlacementDTO == null) {
            return null;
        } else {
            final com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdLocation
                    storagePlacement = dtoToStorageLocation(adPlacementDTO);
            if (storagePlacement == null) {
                return null;
            }

            final PlacementKey fetchBatch = new PlacementKey();
            fetchBatch.placement = storagePlacement;
            // The slot field holds the refresh interval in seconds; toAdsConfig reads it back as
            // the placement's fetch interval.
            fetchBatch.slot = adRefreshIntervalSeconds;

            return fetchBatch;
        }
    }

    private static AdUnitRef dtoToStorageUnit(AdUnitDTO unit) {
        final AdUnitRef adProfile;

        if (unit == null) {
            adProfile = null;
        } else {
            final String unitId = unit.id;
            // A unit without an id is rejected, and so is its whole profile; a null name is
            // allowed and is stored as a null variant.
            if (unitId == null) {
                return null;
            }

            final String variant = unit.name;

            adProfile = new AdUnitRef();
            adProfile.unitId = unitId;
            adProfile.variant = variant;
        }

        return adProfile;
    }

    private static AdUnit2 dtoToStorageProfile(AdProfileDTO adProfileDTO) {
        final AdUnit2 adProfile;

        if (adProfileDTO == null) {
            adProfile = null;
        } else {
            // Priority is read as an int, so the DTO cannot leave it unset; it later decides the
            // order and the de-duplication in toAdProfiles.
            final int priority = adProfileDTO.priority;

            final com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdNetwork
                    network = dtoToStorageNetwork(adProfileDTO.adNetwork);
            // Any one missing piece, whether network, format or unit, drops the entire profile
            // instead of storing it partly filled.
            if (network == null) {
                return null;
            }

            final com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdFormat2 format =
                    dtoToStorageFormat(adProfileDTO.adFormat);
            if (format == null) {
                return null;
            }

            final AdUnitRef unit = dtoToStorageUnit(adProfileDTO.adUnit);
            if (unit == null) {
                return null;
            }

            adProfile = new AdUnit2();
            adProfile.priority = priority;
            adProfile.network = network;
            adProfile.format = format;
            adProfile.unit = unit;
        }

        return adProfile;
    }

    private static List<AdUnit2> dtoToStorageProfiles(List<AdProfileDTO> adProfilesDTO) {
        final List<AdUnit2> adProfiles;

        // A null list stays null and an empty list stays empty; only the individual profiles that
        // fail to map are removed.
        if (adProfilesDTO == null) {
            adProfiles = null;
        } else {
            adProfiles = new ArrayList<>();
            for (AdProfileDTO adProfileDTO : adProfilesDTO) {
                final AdUnit2 adProfile = dtoToStorageProfile(adProfileDTO);
                if (adProfile == null) {
                    continue;
                }

                adProfiles.add(adProfile);
            }
        }

        return adProfiles;
    }

    private static PlacementGroup dtoToStorageWaterfall(AdWaterfallConfigDTO adWaterfallConfigDTO) {
        final PlacementGroup storageAdWaterfall;

        if (adWaterfallConfigDTO == null) {
            storageAdWaterfall = null;
        } else {
            final PlacementKey storagePlacement = dtoToStoragePlacement(
                    adWaterfallConfigDTO.adPlacement,
                    adWaterfallConfigDTO.adRefreshIntervalSeconds
            );

            // A waterfall is dropped only for its placement. One whose profile list is null is
            // still kept, with null units.
            if (storagePlacement == null) {
                return null;
            }

            final List<AdUnit2> storageProfiles = dtoToStorageProfiles(
                    adWaterfallConfigDTO.adWaterfall
            );

            storageAdWaterfall = new PlacementGroup();
            storageAdWaterfall.key = storagePlacement;
            storageAdWaterfall.units = storageProfiles;
        }

        return storageAdWaterfall;
    }

    public static com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdConfig2 dtosToStorageConfig(List<AdWaterfallConfigDTO> adWaterfallsConfigDTO,
                                                 long version) {
        // The list itself must not be null, but null elements are skipped. The repository passes
        // the fetched list, which it has already tested with isEmpty.
        if (adWaterfallsConfigDTO == null) {
            throw new IllegalArgumentException("\"adWaterfallsConfigDTO\" is null");
        }

        // Empty input, or input where every waterfall is dropped, still yields a config with an
        // empty group list and the given version.
        final List<PlacementGroup> storageAdWaterfalls = new ArrayList<>();
        for (AdWaterfallConfigDTO adWaterfallConfigDTO : adWaterfallsConfigDTO) {
            final PlacementGroup storageAdWaterfall = dtoToStorageWaterfall(adWaterfallConfigDTO);
            if (storageAdWaterfall == null) {
                continue;
            }

            storageAdWaterfalls.add(storageAdWaterfall);
        }

        return new com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdConfig2(
                storageAdWaterfalls,
                version
        );
    }

    //endregion dto -> storage ------------------------------------------------------------------

    //endregion functions -----------------------------------------------------------------------
}
