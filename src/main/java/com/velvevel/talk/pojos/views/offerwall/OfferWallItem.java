/*
 * Adds a title and subtitle to the offer list base, typed to itself. Both setters store without
 * dispatching, so a redraw needs refresh or setOffers with true.
 */
package com.velvevel.talk.pojos.views.offerwall;

import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;

public class OfferWallItem extends OfferWallListBase<OfferWallItem, FyberOfferWallOffer> {


    private String title;
    private String subtitle;


    public
    String getSubtitle(){return subtitle;}

    public
    String getTitle(){return title;}


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
