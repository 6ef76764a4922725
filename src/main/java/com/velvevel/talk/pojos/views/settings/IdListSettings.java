/*
 * Holds three lists of integer ids as a self-typed UpdateNotifier; each setter takes the same
 * optional trailing true, which calls the inherited dispatchUpdate after the list is stored.
 */
package com.velvevel.talk.pojos.views.settings;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

import java.util.List;

public class IdListSettings extends UpdateNotifier<IdListSettings> {

    private List<Integer> allowedIds;
    private List<Integer> mutedIds;
    private List<Integer> blockedIds;

    /**
     * The list reference is kept as given, not copied, so later changes by the caller show
     * through; null is stored as is.
     */
    public void setAllowedIds(List<Integer> allowedIds, boolean... fireUpdate){
        this.allowedIds = allowedIds;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setMutedIds(List<Integer> mutedIds, boolean... fireUpdate){
        this.mutedIds = mutedIds;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }

    public void setBlockedIds(List<Integer> blockedIds, boolean... fireUpdate){
        this.blockedIds = blockedIds;
        if (fireUpdate.length > 0 && fireUpdate[0]){
            dispatchUpdate();
        }
    }
}
