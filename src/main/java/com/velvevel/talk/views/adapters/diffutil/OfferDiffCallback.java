package com.velvevel.talk.views.adapters.diffutil;

import androidx.recyclerview.widget.h;

import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;

import java.util.List;

public class OfferDiffCallback extends h.b {

    List<FyberOfferWallOffer> oldList;
    List<FyberOfferWallOffer> newList;

    public OfferDiffCallback(List<FyberOfferWallOffer> oldList, List<FyberOfferWallOffer> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        // This check relies on the offer class's own equals, so it compares whole objects.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        // The old offer's id must not be null. Offers count as the same item when their ids are
        // equal.
        return (oldList.get(oldItemPosition).getId()).equals(newList.get(newItemPosition).getId());
    }

    @Override
    public Object c(int oldItemPosition, int newItemPosition) {
        return super.c(oldItemPosition,newItemPosition);
    }

    @Override
    public int d() {
        // A null list counts as empty. The same applies to the old list below.
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int e() {
        return oldList == null ? 0 : oldList.size();
    }
}
