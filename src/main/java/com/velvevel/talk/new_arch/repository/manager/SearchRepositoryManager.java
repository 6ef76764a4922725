/*
 * Shares one PagedContactSearchRepository across the process and passes selected conversations,
 * together with message events, straight to LegacyCodeUtils for forwarding. This repository object
 * is separate from the one ShareRepositoryManager builds, even though both have the same type.
 */
package com.velvevel.talk.new_arch.repository.manager;

import androidx.recyclerview.selection.Selection;

import com.velvevel.talk.new_arch.business.entity.SearchableConversation;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.velvevel.talk.new_arch.repository.PagedContactSearchRepository;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;

import java.util.List;

public class SearchRepositoryManager
{
    private static volatile SearchRepositoryManager instance;
    private static final Object lock = new Object();

    private PagedContactSearchRepository repository = new PagedContactSearchRepository();

    private SearchRepositoryManager() {}

    public static SearchRepositoryManager getInstance()
    {
        SearchRepositoryManager rm = instance;
        if (rm == null)
        {
            synchronized (lock)
            {
                rm = instance;
                if (rm == null)
                {
                    instance = rm = new SearchRepositoryManager();
                }
            }
        }
        return rm;
    }

    /**
     * Adds no logic of its own: the event list and the selection go to
     * LegacyCodeUtils.forwardConversations unchanged, and ShareRepositoryManager.shareText also
     * routes through here.
     */
    public void forwardEvents(List<SelectableEvent> events, Selection<SearchableConversation> selection) {
        LegacyCodeUtils.forwardConversations(events, selection);
    }

    public PagedContactSearchRepository getRepository()
    {
        return repository;
    }
}
