/*
 * Bundles a CountryKey named state, a Long sequence and a Boolean flagged. All three are reference
 * types, so each is null until set and any getter may return null.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

import com.torlarex.storagelib.db.enums.CountryKey;

public class AssortedState {

    private CountryKey state;
    private Long sequence;
    private Boolean flagged;

    public Boolean getFlagged() {
        return flagged;
    }

    public Long getSequence() {
        return sequence;
    }

    public CountryKey getState() {
        return state;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public void setState(CountryKey state) {
        this.state = state;
    }

}
