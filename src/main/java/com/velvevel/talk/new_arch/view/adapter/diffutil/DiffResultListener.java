package com.velvevel.talk.new_arch.view.adapter.diffutil;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Receives each list that replaced the current one, with its diff.
 */
public interface DiffResultListener<T> {

    /**
     * @param newList items after the diff was computed
     * @param result  the computed diff
     */
    void onListUpdated(List<T> newList, DiffUtil.DiffResult result);
}
