/*
 * Tells RecyclerView's DiffUtil how two lists of award entries differ. An entry keeps its identity
 * when its runtime class and identifier both match, and it counts as unchanged when equals also
 * holds. DiffUtil asks for the list sizes first, then runs the item and content checks by
 * position.
 */
package com.velvevel.talk.views.adapters.diffutil;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.velvevel.talk.pojos.awards.ShowableInAwardsList;

import java.util.List;

public class AwardsDiffCallback extends DiffUtil.Callback {
    private List<? extends ShowableInAwardsList> oldItems;
    private List<? extends ShowableInAwardsList> newItems;

    public AwardsDiffCallback(List<? extends ShowableInAwardsList> oldItems, List<? extends ShowableInAwardsList> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        ShowableInAwardsList oldShowableInAwardsList = oldItems.get(oldItemPosition);
        ShowableInAwardsList newShowableInAwardsList = newItems.get(newItemPosition);

        // Entries of different classes never match, even when their identifiers are equal.
        // TextUtils.equals treats two null identifiers as equal.
        if(oldShowableInAwardsList.getClass() != newShowableInAwardsList.getClass()) {
            return false;
        }

        return TextUtils.equals(oldItems.get(oldItemPosition).getIdentifier(), newItems.get(newItemPosition).getIdentifier());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never reads an item from it.
        return oldItems == null ? 0 : oldItems.size();
    }
}
