/*
 * Lazily creates one shared holder for a ChatMessageRepository built from the app container's
 * repository manager, so that container must be ready on the first getInstance() call.
 */
package com.velvevel.talk.new_arch.repository.manager;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.repository.ChatMessageRepository;

public class AccountRepositoryManager
{
    private static volatile AccountRepositoryManager instance;
    private static final Object lock = new Object();

    private ChatMessageRepository repository = new ChatMessageRepository(AppContainer.getInstance().getRepositoryManager());

    private AccountRepositoryManager() {}

    public static AccountRepositoryManager getInstance()
    {
        // The volatile field is read once into a local and checked again under the lock, so
        // concurrent first calls build only one instance.
        AccountRepositoryManager rm = instance;
        if (rm == null)
        {
            synchronized (lock)
            {
                rm = instance;
                if (rm == null)
                {
                    instance = rm = new AccountRepositoryManager();
                }
            }
        }
        return rm;
    }

    public ChatMessageRepository getRepository() { return repository; }

    public void clear()
    {
        // After this, getInstance() builds a new holder, while code still holding the old one gets
        // null from getRepository().
        repository = null;
        instance = null;
    }
}
