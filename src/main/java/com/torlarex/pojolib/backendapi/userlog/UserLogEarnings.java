package com.torlarex.pojolib.backendapi.userlog;

import com.torlarex.pojolib.backendapi.earnings.EarningsSource;

import java.util.List;

/**
 * One earnings entry of the user log: its id, date, expiry and the earnings sources it lists.
 * Generic so callers get their own source subclass; Gson needs the full generic type.
 */
public class UserLogEarnings<T extends EarningsSource> {
    protected String id;  // The earnings id
    protected long date;  // The date of the earnings
    protected List<T> items; // The sublists
    protected long expireTime;

    public UserLogEarnings(){}

    public String getId() {
        return id;
    }

    public long getDate() {
        return date;
    }

    public List<T> getItems() {
        return items;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
