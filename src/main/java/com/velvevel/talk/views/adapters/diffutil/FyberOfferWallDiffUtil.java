/*
 * Supplies DiffUtil with the old and new offer lists for a RecyclerView adapter. Offers are
 * matched by id and are unchanged when the two offer objects are equal by equals.
 */
package com.velvevel.talk.views.adapters.diffutil;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;

import java.util.List;

public class FyberOfferWallDiffUtil extends DiffUtil.Callback {

    public FyberOfferWallDiffUtil(List<FyberOfferWallOffer> oldOffers, List<FyberOfferWallOffer> newOffers) {
        this.oldOffers = oldOffers;
        this.newOffers = newOffers;
    }

    /**
     * A null list reports size 0, so the position-based callbacks below are never reached for it.
     */
    List<FyberOfferWallOffer> oldOffers, newOffers;

    @Override
    public int getOldListSize() {
        return oldOffers == null ? 0 : oldOffers.size();
    }

    @Override
    public int getNewListSize() {
        return newOffers == null ? 0 : newOffers.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Calls equals on the old offer's id, so that id must not be null.
        return oldOffers.get(oldItemPosition).getId().equals(newOffers.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldOffers.get(oldItemPosition).equals(newOffers.get(newItemPosition));
    }

    /**
     * The inherited null payload makes the adapter rebind a changed offer row in full.
     */
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
