/*
 * Lazily creates one shared holder whose PagedSearchRepository is built during construction, so
 * every caller of getRepository() works on the same repository object.
 */
package com.velvevel.talk.new_arch.repository.manager;

import com.velvevel.talk.new_arch.repository.PagedSearchRepository;

public class ContactRepositoryManager
{
    private static volatile ContactRepositoryManager instance;
    private static final Object lock = new Object();

    private PagedSearchRepository repository = new PagedSearchRepository();

    private ContactRepositoryManager() {}

    public static ContactRepositoryManager getInstance()
    {
        // The local copy and the second check inside the synchronized block mean only the first
        // thread to enter builds the instance, and later calls skip the lock.
        ContactRepositoryManager rm = instance;
        if (rm == null)
        {
            synchronized (lock)
            {
                rm = instance;
                if (rm == null)
                {
                    instance = rm = new ContactRepositoryManager();
                }
            }
        }
        return rm;
    }

    public PagedSearchRepository getRepository()
    {
        return repository;
    }
}
