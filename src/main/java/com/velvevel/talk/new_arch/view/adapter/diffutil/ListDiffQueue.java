/*
 * Runs list diffs one at a time on a background executor and keeps only the newest list submitted
 * while a diff is running. submitList queues a list and starts a diff only when nothing else is
 * pending. When a diff finishes, onDiffComputed copies the new list into currentList and hands it,
 * with the result, to the listener. It then restarts with the latest queued list and drops the
 * ones in between.
 */
package com.velvevel.talk.new_arch.view.adapter.diffutil;

import androidx.recyclerview.widget.DiffUtil;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.torlarex.commons.AsyncExecutor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class ListDiffQueue<T> {

    private DiffResultListener<T> listener;
    /**
     * This is the list passed to the constructor itself, not a copy; each finished diff clears and
     * refills it in place, and it is the old side of the next diff.
     */
    private List<T> currentList;
    /**
     * Newest list is at the head; while a diff runs, the list being diffed stays in here too.
     */
    private Deque<List<T>> pendingLists = new ArrayDeque<>();

    public ListDiffQueue(List<T> initialList, DiffResultListener<T> listener) {
        this.listener = listener;
        this.currentList = initialList;
    }

    private void onDiffComputed(List<T> newList, DiffUtil.DiffResult diffResult) {
        // Removes the finished list so only waiting lists remain; remove matches by equals and
        // drops the first hit only.
        pendingLists.remove(newList);

        currentList.clear();

        if (newList != null) {
            currentList.addAll(newList);
        }

        if (listener != null) {
            listener.onListUpdated(newList, diffResult);
        }

        if (pendingLists.size() > 0) {
            /**
             * There have been more updates while calculating the diff
             * pop the latest list and calculate the diff of that again
             * don't care about earlier pending updates, only the latest one
             */
            List<T> latestUpdate = pendingLists.pop();
            pendingLists.clear();
            pendingLists.push(latestUpdate);
            startDiff(latestUpdate);
        }
    }

    private DiffUtil.DiffResult computeDiff(List<T> newList) throws Exception {
        return DiffUtil.calculateDiff(new ListDiffCallback<T>(currentList, newList));
    }

    private void handleDiffResult(List<T> newList, DiffUtil.DiffResult result) {
        onDiffComputed(newList, result);
    }

    private void startDiff(List<T> newList) {
        AsyncExecutor.executeWithLogging(
                () -> computeDiff(newList),
                LegacyCodeUtils.getCommonsConfig().getExecutor(),
                        (data) -> {
                    handleDiffResult(newList, data);
                },
                WoowApplication.getInstance().getLogger(),
                WoowApplication.getInstance().getCrashListener());
    }

    public void submitList(List<T> list) {
        // A null submit is diffed as an empty list, which clears the current items.
        if (null == list) {
            list = new ArrayList<>();
        }

        pendingLists.push(list);

        // With submits A, B, C only A starts, leaving [C, B, A]; when A finishes, A is removed, C
        // is popped, B is dropped and C is diffed against A.
        if (pendingLists.size() > 1) return;

        startDiff(list);
    }
}
