/*
 * One leaderboard as delivered by the backend: its ranked UserInfo list, the caller's own entry in
 * you, and product and type metadata held as raw strings. The type strings become enums lazily on
 * first access and are cached, and setters can replace those cached values directly.
 * onDeserializationComplete scans the list to record the caller's index in position.
 */
package com.torlarex.pojolib.backendapi.leaderboards;

import android.text.TextUtils;

import com.torlarex.pojolib.interfaces.DeserializationListener;

import java.util.ArrayList;
import java.util.Date;

public class LeaderboardUsers implements DeserializationListener {

    protected ArrayList<UserInfo> leaderboard;
    protected String earnings_source;
    protected String leaderboard_type;
    protected String location_type;
    protected String product;
    protected String product_image_etag;
    protected String product_image_url;
    protected Date resetDate;
    protected int shown;
    protected long version;
    protected UserInfo you;
    protected Duration duration;

    /**
     * Index of the caller's entry within leaderboard, set by onDeserializationComplete; on a fresh
     * instance it remains 0 when no username matches.
     */
    private int position;
    private LeaderboardLocationType leaderboardLocationType;
    private LeaderboardType leaderboardType;

    public String getEarningsSource() {
        return earnings_source;
    }

    public ArrayList<UserInfo> getLeaderboard() {
        return leaderboard;
    }

    /**
     * Parses location_type on the first call and caches it. fromString never returns null, so the
     * parse runs once unless the setter later stores null.
     */
    public LeaderboardLocationType getLeaderboardLocationType() {
        if (leaderboardLocationType == null) {
            leaderboardLocationType = LeaderboardLocationType.fromString(location_type);
        }
        return leaderboardLocationType;
    }

    /**
     * Same lazy parse-and-cache as the location type, using leaderboard_type.
     */
    public LeaderboardType getLeaderboardType() {
        if (leaderboardType == null) {
            leaderboardType = LeaderboardType.fromString(leaderboard_type);
        }
        return leaderboardType;
    }

    public int getPosition() {
        return position;
    }

    public String getProduct() {
        return product;
    }

    /**
     * Maps null or empty to an empty string, so callers can compare etags without null checks.
     */
    public String getProductImageEtag() {
        return TextUtils.isEmpty(product_image_etag) ? "" : product_image_etag;
    }

    public String getProductImageUrl() {
        return product_image_url;
    }

    public int getShown() {
        return shown;
    }

    public long getVersion() {
        return version;
    }

    public UserInfo getYou() {
        return you;
    }

    public void setEarningsSource(String earnings_source) {
        this.earnings_source = earnings_source;
    }

    public void setLeaderboard(ArrayList<UserInfo> leaderboard) {
        this.leaderboard = leaderboard;
    }

    /**
     * Replaces the cached enum, so later getter calls return this value and ignore location_type.
     */
    public void setLeaderboardLocationType(LeaderboardLocationType leaderboardLocationType) {
        this.leaderboardLocationType = leaderboardLocationType;
    }

    public void setLeaderboardType(LeaderboardType leaderboardType) {
        this.leaderboardType = leaderboardType;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProductImageEtag(String product_image_etag) {
        this.product_image_etag = product_image_etag;
    }

    public void setProductImageUrl(String product_image_url) {
        this.product_image_url = product_image_url;
    }

    public void setShown(int shown) {
        this.shown = shown;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setYou(UserInfo you) {
        this.you = you;
    }

    /**
     * Records the index of the first leaderboard entry whose username equals the one in you. you,
     * leaderboard and the username of each entry scanned must be non-null, or a
     * NullPointerException is thrown.
     */
    @Override
    public void onDeserializationComplete() {
        String username = you.getUsername();
        for (int i = 0; i < leaderboard.size(); i++) {
            UserInfo userInfo = leaderboard.get(i);
            if (userInfo.getUsername().equals(username)) {
                position = i;
                break;
            }
        }
    }
}
