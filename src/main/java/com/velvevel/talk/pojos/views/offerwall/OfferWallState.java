/*
 * Holds an offer, a completions object, a status object and seven boolean flags, and calls the
 * inherited dispatchUpdate on request. Each setter stores its value and, when its optional first
 * flag is true, then dispatches, so a caller can set several fields without dispatching and pass
 * true only on the last. Visible, expanded and selected start true; loading, failed,
 * rewardsEnabled and completed start false.
 */
package com.velvevel.talk.pojos.views.offerwall;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.torlarex.pojolib.backendapi.offerwall.InstantOffersCompletionsByProvider;
import com.torlarex.pojolib.backendapi.offerwall.InstantOffersStatus;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOffer;

public class OfferWallState extends UpdateNotifier<OfferWallState> {


    /**
     * Null until setOffer is called; status is likewise null until setStatus.
     */
    private   OfferWallOffer offer;
    /**
     * Starts as a fresh object, and setCompletions drops null, so getCompletions never returns
     * null.
     */
    private   InstantOffersCompletionsByProvider completions = new InstantOffersCompletionsByProvider();
    private   InstantOffersStatus status;

    private   boolean visible = true;
    private   boolean loading;
    private   boolean failed;
    private   boolean rewardsEnabled;
    private   boolean expanded   = true;
    private   boolean selected   = true;
    private   boolean completed;




    public
    OfferWallOffer getOffer(){return offer;}

    public
    InstantOffersCompletionsByProvider getCompletions(){return completions;}

    public
    InstantOffersStatus getStatus(){return status;}

    public
    boolean isVisible() { return visible; }

    public
    boolean isLoading() { return loading; }

    public boolean isFailed() { return failed;}

    public   boolean isExpanded() {return expanded;}

    public   boolean isSelected() {return selected;}

    public   boolean isCompleted() { return completed; }

    /**
     * setVisible(false) only stores; setVisible(false, true) stores then dispatches;
     * setVisible(false, false, true) only stores, because just the first flag is read. The other
     * setters follow this rule, except that setCompletions skips null.
     */
    public   void setVisible(boolean visible, boolean... performUpdate) {
        this.visible = visible;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    /**
     * Loading and failed are independent, so setting one does not clear the other; a caller moving
     * from loading to failed sets both.
     */
    public   void setLoading(boolean loading, boolean... performUpdate) {
        this.loading = loading;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public   void setOffer(OfferWallOffer offer, boolean... performUpdate){
        this.offer=offer;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public   void setFailed(boolean failed, boolean... performUpdate) {
        this.failed = failed;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    /**
     * A null argument is dropped whole: the previous completions stay and nothing is dispatched,
     * even when true is passed.
     */
    public   void setCompletions(InstantOffersCompletionsByProvider completions, boolean... performUpdate){
        if (completions!=null) {
            this.completions = completions;
            if (performUpdate.length>0) {
                if (performUpdate[0]) {
                    dispatchUpdate();
                }
            }
        }
    }

    /**
     * Unlike completions, status may be set to null.
     */
    public   void setStatus(InstantOffersStatus status, boolean... performUpdate) {
        this.status = status;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public   void setRewardsEnabled(boolean rewardsEnabled, boolean... performUpdate) {
        this.rewardsEnabled = rewardsEnabled;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setExpanded(boolean expanded, boolean... performUpdate) {
        this.expanded=expanded;
        if (performUpdate.length>0){
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setSelected(boolean selected, boolean... performUpdate) {
        this.selected = selected;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setCompleted(boolean completed, boolean... performUpdate) {
        this.completed = completed;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

}
