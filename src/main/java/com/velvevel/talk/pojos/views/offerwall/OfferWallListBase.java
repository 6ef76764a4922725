/*
 * Holds an offer list plus active and loading flags for subclasses, which pass themselves as T so
 * the inherited UpdateNotifier is typed to them. Only refresh, and setOffers with a true first
 * flag, call dispatchUpdate; setActive and setLoading store without dispatching.
 */
package com.velvevel.talk.pojos.views.offerwall;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOffer;

import java.util.List;

public abstract class OfferWallListBase<T extends OfferWallListBase, O extends OfferWallOffer>  extends UpdateNotifier<T> {

    private List<O> offers;
    private boolean active = true;
    private boolean loading=false;


    public List<O> getOffers(){return offers;}

    public boolean isActive() {return active;}

    public boolean isLoading(){return loading;}

    public void refresh(){
        dispatchUpdate();
    }

    public void setActive(boolean active) {
        this.active=active;
    }


    /**
     * The caller's list is kept as given rather than copied, so later changes to it show through
     * getOffers.
     */
    public void setOffers(List<O> offers, boolean... performUpdate) {
        this.offers=offers;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setLoading(boolean loading){
        this.loading=loading;
    }

}
