/*
 * Lazily builds one shared holder around a PagedMessageRepository created with it, and
 * getRepository() returns that same object on every call.
 */
package com.velvevel.talk.new_arch.repository.manager;

import com.velvevel.talk.new_arch.repository.PagedMessageRepository;

public class PresenceRepositoryManager
{
    private static volatile PresenceRepositoryManager instance;
    private static final Object lock = new Object();

    private PagedMessageRepository repository = new PagedMessageRepository();

    private PresenceRepositoryManager() {}

    public static PresenceRepositoryManager getInstance()
    {
        // The volatile field makes a fully constructed holder visible to other threads, and the
        // locked check keeps a race on the first call down to a single construction.
        PresenceRepositoryManager rm = instance;
        if (rm == null)
        {
            synchronized (lock)
            {
                rm = instance;
                if (rm == null)
                {
                    instance = rm = new PresenceRepositoryManager();
                }
            }
        }
        return rm;
    }

    public PagedMessageRepository getRepository()
    {
        return repository;
    }


}
