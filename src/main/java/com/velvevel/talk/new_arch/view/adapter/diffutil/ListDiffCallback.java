/*
 * Compares two lists for DiffUtil position by position, using each item's equals both to match
 * items and to compare their contents, and treating a null list as empty.
 */
package com.velvevel.talk.new_arch.view.adapter.diffutil;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ListDiffCallback<T> extends DiffUtil.Callback {

    private List<T> oldList;
    private List<T> newList;

    public ListDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null old list reports size zero, so DiffUtil never asks for any of its items.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    /**
     * Items that are not equal count as different items, so an edited item shows up as a removal
     * plus an insertion rather than as a change.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        //use the object's equals
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        //use the object's equals
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    /**
     * Returns the base class value, so no partial-update payload is supplied.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
