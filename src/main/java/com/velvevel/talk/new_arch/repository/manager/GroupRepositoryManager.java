/*
 * Lazily creates a single shared holder for one PhonebookSearchRepository, which is made along
 * with the holder and never replaced, so all callers share it.
 */
package com.velvevel.talk.new_arch.repository.manager;

import com.velvevel.talk.new_arch.repository.PhonebookSearchRepository;

public class GroupRepositoryManager
{
    private static volatile GroupRepositoryManager instance;
    private static final Object lock = new Object();

    private PhonebookSearchRepository repository = new PhonebookSearchRepository();

    private GroupRepositoryManager() {}

    public static GroupRepositoryManager getInstance()
    {
        // The fast path reads the volatile field without locking, and only while it is still null
        // does a thread lock and check again before building.
        GroupRepositoryManager rm = instance;
        if (rm == null)
        {
            synchronized (lock)
            {
                rm = instance;
                if (rm == null)
                {
                    instance = rm = new GroupRepositoryManager();
                }
            }
        }
        return rm;
    }

    public PhonebookSearchRepository getRepository()
    {
        return repository;
    }


}
