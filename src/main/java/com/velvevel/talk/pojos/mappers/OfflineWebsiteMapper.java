/*
 * Converts between stored OfflineWebsiteRecord rows and LocalOfflineWebsite objects. Reading turns
 * a list into a map keyed by id and tags each entry with the caller's location; writing turns one
 * object back into a record. The two field mappings mirror each other (record url to id, localPath
 * to title, name to iconUrl, and so on), so a change to one must be matched in the other.
 */
package com.velvevel.talk.pojos.mappers;

import com.velvevel.talk.features.offlinewebsites.LocalOfflineWebsite;
import com.velvevel.talk.features.offlinewebsites.OfflineWebsiteLocation;
import com.torlarex.storagelib.db.entities.offlinewebsitesdb.OfflineWebsiteRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineWebsiteMapper {

    // region > MAPPERS
    private static LocalOfflineWebsite toOfflineWebsite(OfflineWebsiteRecord entity, OfflineWebsiteLocation location) {
        // The entity must be non-null; toOfflineWebsiteMap skips null records before calling this.
        LocalOfflineWebsite offlineWebsite = new LocalOfflineWebsite();
        offlineWebsite.setId(entity.getUrl());
        offlineWebsite.setName(entity.getTitle());
        offlineWebsite.setLanguage(entity.getIconUrl());
        offlineWebsite.setUrl(entity.getDescription());
        offlineWebsite.setVersion(entity.getCategory());
        offlineWebsite.setTimestamp(entity.getLastOpenedTime());
        offlineWebsite.setTitle(entity.getLocalPath());
        offlineWebsite.setSubtitle(entity.getThumbnailUrl());
        offlineWebsite.setIconUrl(entity.getName());
        // The location is not read from the record but supplied by the caller, and
        // toOfflineWebsiteEntity does not write it back.
        offlineWebsite.setLocation(location);
        return offlineWebsite;
    }
    public static Map<String, LocalOfflineWebsite> toOfflineWebsiteMap(List<OfflineWebsiteRecord> website, OfflineWebsiteLocation location) {
        // Null or empty input gives an empty map rather than null, so callers can iterate the
        // result directly.
        if (website == null || website.isEmpty()) return new HashMap<>();
        Map<String, LocalOfflineWebsite> summarizedWebsites = new HashMap<>();
        for (OfflineWebsiteRecord each : website) {
            if (each == null) continue;
            LocalOfflineWebsite mappedWebsite = toOfflineWebsite(each, location);
            // The key is the record's url, carried as the id; a later record with the same url
            // replaces the earlier one.
            summarizedWebsites.put(mappedWebsite.getId(), mappedWebsite);
        }
        return summarizedWebsites;
    }
    public static OfflineWebsiteRecord toOfflineWebsiteEntity(LocalOfflineWebsite domainObject) {
        // domainObject must be non-null; each getter result is copied into the slot that
        // toOfflineWebsite reads it from.
        OfflineWebsiteRecord entity = new OfflineWebsiteRecord();
        entity.setUrl(domainObject.getId());
        entity.setTitle(domainObject.getName());
        entity.setIconUrl(domainObject.getLanguage());
        entity.setDescription(domainObject.getUrl());
        entity.setCategory(domainObject.getVersion());
        entity.setLastOpenedTime(domainObject.getTimestamp());
        entity.setLocalPath(domainObject.getTitle());
        entity.setThumbnailUrl(domainObject.getSubtitle());
        entity.setName(domainObject.getIconUrl());
        return entity;
    }
    // endregion

}
