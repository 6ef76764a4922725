/*
 * Holds the chosen offer, which is null until set. setOffer stores it and calls the inherited
 * dispatchUpdate only when its first optional flag is true, while refresh always calls it.
 */
package com.velvevel.talk.pojos.views.offerwall;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;

public class OfferWallSelection extends UpdateNotifier<OfferWallSelection> {

    private FyberOfferWallOffer offer;


    public FyberOfferWallOffer getOffer(){return offer;}

    public void refresh(){
        dispatchUpdate();
    }

    public void setOffer(FyberOfferWallOffer offer, boolean... performUpdate){
        this.offer=offer;
        if (performUpdate.length>0){
            if (performUpdate[0]){
                dispatchUpdate();
            }
        }
    }

}
