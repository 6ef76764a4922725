/*
 * Holds two image address strings, teaser and thumbBig, with plain accessors; the fields are
 * protected and map to JSON keys of the same names.
 */
package com.torlarex.pojolib.backendapi.tournaments;

public class TournamentImages {
    public String getTeaser() {
        return teaser;
    }

    public String getThumbBig() {
        return thumbBig;
    }

    public void setTeaser(String teaser) {
        this.teaser = teaser;
    }

    public void setThumbBig(String thumbBig) {
        this.thumbBig = thumbBig;
    }

    protected String teaser;
    protected String thumbBig;
}
