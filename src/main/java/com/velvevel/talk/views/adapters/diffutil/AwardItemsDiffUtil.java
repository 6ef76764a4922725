/*
 * Supplies DiffUtil with the old and new award lists so a RecyclerView adapter can compute minimal
 * updates. A row is the same item when both entries have the same runtime class and equal
 * identifiers, and its content is unchanged when the entries are equal by equals.
 */
package com.velvevel.talk.views.adapters.diffutil;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.velvevel.talk.pojos.awards.ShowableInAwardsList;

import java.util.List;

public class AwardItemsDiffUtil extends DiffUtil.Callback {

    /**
     * Either list may be null; a null list counts as empty, so DiffUtil never asks for a position
     * in it.
     */
    private List<? extends ShowableInAwardsList> oldItemsList;
    private List<? extends ShowableInAwardsList> newItemsList;

    public AwardItemsDiffUtil(@Nullable List<? extends ShowableInAwardsList> oldItemsList, @Nullable List<? extends ShowableInAwardsList> newItemsList) {
        this.oldItemsList = oldItemsList;
        this.newItemsList = newItemsList;
    }

    @Override
    public int getOldListSize() {
        return this.oldItemsList == null ? 0 : this.oldItemsList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newItemsList == null ? 0 : this.newItemsList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        ShowableInAwardsList oldItem = this.oldItemsList.get(oldPosition);
        ShowableInAwardsList newItem = this.newItemsList.get(newPosition);
        // Entries of different classes never match, even when their identifiers are equal, so a
        // row never changes view type in place.
        if (oldItem.getClass() != newItem.getClass()) {
            return false;
        }
        // TextUtils.equals treats two null identifiers as equal and one null identifier as
        // unequal.
        return TextUtils.equals(this.oldItemsList.get(oldPosition).getIdentifier(),
                this.newItemsList.get(newPosition).getIdentifier());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return this.oldItemsList.get(oldPosition).equals(this.newItemsList.get(newPosition));
    }

    /**
     * The inherited implementation returns null, so every changed row is rebound in full rather
     * than partially.
     */
    @Nullable
    @Override
    public Object getChangePayload(int oldPosition, int newPosition) {
        return super.getChangePayload(oldPosition, newPosition);
    }
}
