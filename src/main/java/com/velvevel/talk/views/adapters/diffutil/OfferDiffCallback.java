/*
 * Compares two lists of offer-wall offers for DiffUtil, matching offers by id and treating matched
 * offers as unchanged when equals holds.
 */
package com.velvevel.talk.views.adapters.diffutil;

import androidx.recyclerview.widget.DiffUtil;

import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;

import java.util.List;

public class OfferDiffCallback extends DiffUtil.Callback {

    List<FyberOfferWallOffer> oldList;
    List<FyberOfferWallOffer> newList;

    public OfferDiffCallback(List<FyberOfferWallOffer> oldList, List<FyberOfferWallOffer> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The old offer's id must be non-null, since equals is called on it; a null new id simply
        // gives false.
        return (oldList.get(oldItemPosition).getId()).equals(newList.get(newItemPosition).getId());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Returns the DiffUtil default, so no partial-update payload is produced.
        return super.getChangePayload(oldItemPosition,newItemPosition);
    }

    @Override
    public int getNewListSize() {
        // A null list reports size 0.
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }
}
