/*
 * Sends shared content to conversations: files and text go to the conversations in a selection,
 * and a path goes to an explicit list, each through LegacyCodeUtils. It holds its own
 * PagedContactSearchRepository, separate from the one in SearchRepositoryManager. Text sharing
 * goes through SearchRepositoryManager's singleton, so that singleton is created on first use
 * here.
 */
package com.velvevel.talk.new_arch.repository.manager;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import androidx.recyclerview.selection.Selection;

import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.velvevel.talk.new_arch.repository.PagedContactSearchRepository;

import java.util.ArrayList;
import java.util.List;

public class ShareRepositoryManager {
    private static volatile ShareRepositoryManager instance;
    private static final Object lock = new Object();

    private PagedContactSearchRepository repository = new PagedContactSearchRepository();

    private ShareRepositoryManager() {
    }

    public static ShareRepositoryManager getInstance() {
        ShareRepositoryManager rm = instance;
        if (rm == null) {
            synchronized (lock) {
                rm = instance;
                if (rm == null) {
                    instance = rm = new ShareRepositoryManager();
                }
            }
        }
        return rm;
    }

    public PagedContactSearchRepository getRepository() {
        return repository;
    }

    /**
     * Picks the sending path by OS level: on Android 10 (API 29, Q) and later the list is sent as
     * content URIs, and below that as files. The int returned is whatever the chosen
     * LegacyCodeUtils call returns.
     */
    public int shareFiles(Activity activity, List<Uri> files, Selection<SearchableConversation> onSendListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return LegacyCodeUtils.sendUrisToConversations(activity, files, onSendListener);
        } else {
            return LegacyCodeUtils.sendFilesToConversations(activity, files, onSendListener);
        }
    }

    /**
     * Wraps the single string into a one-element message list and reuses SearchRepositoryManager's
     * forwardEvents.
     */
    public void shareText(String text, Selection<SearchableConversation> selection) {
        SearchRepositoryManager.getInstance().forwardEvents(LegacyCodeUtils.createSingleMessageList(text), selection);
    }

    /**
     * Unlike the other two sending methods, this takes an explicit list of conversations rather
     * than a selection, and sends a single path to all of them.
     */
    public void forwardConversations(Activity activity, String path, ArrayList<SearchableConversation> conversations) {
        LegacyCodeUtils.sendPathToConversations(activity, path, conversations);
    }
}
