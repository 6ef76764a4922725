/*
 * Gives the whole process one PagedMessageSearchRepository, built the first time getInstance()
 * runs and never swapped afterwards.
 */
package com.velvevel.talk.new_arch.repository.manager;

import com.velvevel.talk.new_arch.repository.PagedMessageSearchRepository;

public class MediaRepositoryManager
{
    private static volatile MediaRepositoryManager instance;
    private static final Object lock = new Object();

    private PagedMessageSearchRepository repository = new PagedMessageSearchRepository();

    private MediaRepositoryManager() {}

    public static MediaRepositoryManager getInstance()
    {
        // The unlocked read handles the common case, and the read again inside the lock stops a
        // second thread from overwriting an instance another thread has just stored.
        MediaRepositoryManager rm = instance;
        if (rm == null)
        {
            synchronized (lock)
            {
                rm = instance;
                if (rm == null)
                {
                    instance = rm = new MediaRepositoryManager();
                }
            }
        }
        return rm;
    }

    public PagedMessageSearchRepository getRepository() { return repository; }

}
