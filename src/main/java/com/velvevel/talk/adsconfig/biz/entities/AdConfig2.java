/*
 * An immutable snapshot of ad settings for each placement, together with the time it was fetched.
 * It expires one day plus one millisecond after fetchedAt. The human-readable summary is built
 * once in the constructor, and toString returns that stored text. Equality and hashing use only
 * the placement map and fetchedAt; the summary is derived from these.
 */
package com.velvevel.talk.adsconfig.biz.entities;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class AdConfig2 {

    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    /**
     * A read-only view over the map that was passed in, so callers cannot change it through
     * getPlacements.
     */
    private final Map<AdPlacement, AdPlacementConfig> placements;
    private final long fetchedAt;
    private final String summary;

    public AdConfig2(Map<AdPlacement, AdPlacementConfig> map, long fetchedAt) {
        if (map == null) {
            throw new IllegalArgumentException("\"map\" is null");
        }
        this.placements = Collections.unmodifiableMap(map);
        this.fetchedAt = fetchedAt;
        this.summary = buildSummary();
    }

    /**
     * Worked example: with fetchedAt = 0, this returns 86,400,000 + 1 = 86,400,001 ms after the
     * epoch.
     */
    private long expirationTime() {
        long delayMillis = 1;
        return fetchedAt + DAY_MILLIS + delayMillis;
    }

    private String formatExpiration() {
        long epoch = expirationTime();
        Date date = new Date(epoch);
        // Uses the device's default time zone, and the z pattern prints that zone's name;
        // Locale.US keeps the month abbreviations in English.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss z", Locale.US);
        String formattedDate = sdf.format(date);
        return String.format("expiration time: %s", formattedDate);
    }

    /**
     * Each part starts with a newline, so the text begins with a line break and puts the
     * expiration and each placement on its own line; an empty map produces the single line
     * "empty".
     */
    private String buildSummary() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append("\n");
        buffer.append(formatExpiration());
        if (placements.isEmpty()) {
            buffer.append("\n");
            buffer.append("empty");
        } else {
            // The TreeMap orders placements by enum declaration order, so the output is the same
            // whatever order the source map iterates in.
            Map<AdPlacement, AdPlacementConfig> sorted = new TreeMap<>(placements);
            for (Map.Entry<AdPlacement, AdPlacementConfig> entry : sorted.entrySet()) {
                buffer.append("\n");
                AdPlacement adPlacement = entry.getKey();
                AdPlacementConfig placement = entry.getValue();
                String desc = describeProfiles(placement.getProfiles());
                String line;
                // A timeout of zero or less leaves out the timeout part, for example "AFTER_CALL:
                // 1. admob banner" versus "CALL_SCREEN (5s): 1. admob banner".
                if (placement.getTimeoutSeconds() <= 0) {
                    line = String.format("%s: %s", adPlacement, desc);
                } else {
                    String timeout = String.format("(%ss)", placement.getTimeoutSeconds());
                    line = String.format("%s %s: %s", adPlacement, timeout, desc);
                }
                buffer.append(line);
            }
        }
        return buffer.toString();
    }

    /**
     * Returns null for a null list, which String.format then prints as "null". Profiles appear in
     * list order, not sorted by priority; for example, [p1 ADMOB BANNER, p2 TABOOLA NATIVE] gives
     * "1. admob banner, 2. taboola native".
     */
    public static String describeProfiles(List<AdProfile> profiles) {
        if (profiles == null) {
            return null;
        }
        if (profiles.isEmpty()) {
            return "empty";
        }
        StringBuilder buffer = new StringBuilder();
        int index = 0;
        for (AdProfile profile : profiles) {
            // index is counted from 1, so the separator goes before every profile except the
            // first.
            index++;
            if (index > 1) {
                buffer.append(", ");
            }
            AdNetwork adNetwork = profile.getAdNetwork();
            AdFormat2 adFormat = profile.getAdFormat();
            String network = adNetwork.toString().toLowerCase();
            String format = adFormat.toString().toLowerCase();
            buffer.append(String.format("%s. %s %s", profile.getPriority(), network, format));
        }
        return buffer.toString();
    }

    public Map<AdPlacement, AdPlacementConfig> getPlacements() {
        return placements;
    }

    /**
     * Reads the wall clock on each call, so the same object can switch from not expired to
     * expired; it is expired exactly when the current time reaches fetchedAt + 86,400,001 ms.
     */
    public boolean isExpired() {
        long now = System.currentTimeMillis();
        return now >= expirationTime();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdConfig2)) {
            return false;
        }
        AdConfig2 target = (AdConfig2) obj;
        return placements.equals(target.placements)
                && fetchedAt == target.fetchedAt;
    }

    @Override
    public int hashCode() {
        int result = 31 + placements.hashCode();
        result *= 31;
        result = result + ((Long) fetchedAt).hashCode();
        return result;
    }

    @Override
    public String toString() {
        return summary;
    }

}
