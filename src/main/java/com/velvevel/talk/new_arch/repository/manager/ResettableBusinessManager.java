/*
 * Keeps one shared ShopRepositoryImpl, typed as a ShopManager, behind a lazily created singleton.
 * reset() asks that repository to reset its own state, while the repository and the holder stay
 * the same objects.
 */
package com.velvevel.talk.new_arch.repository.manager;

import com.velvevel.talk.new_arch.business.ShopManager;
import com.velvevel.talk.new_arch.repository.ShopRepositoryImpl;

public class ResettableBusinessManager {
    private static volatile ResettableBusinessManager instance;
    private static final Object lock = new Object();

    private ShopManager repository = new ShopRepositoryImpl();

    private ResettableBusinessManager() {
    }

    public static ResettableBusinessManager getInstance() {
        ResettableBusinessManager rm = instance;
        if (rm == null) {
            synchronized (lock) {
                rm = instance;
                if (rm == null) {
                    instance = rm = new ResettableBusinessManager();
                }
            }
        }
        return rm;
    }

    public ShopManager getRepository() {
        return repository;
    }

    /**
     * The singleton and its repository survive, so references that callers already hold still
     * point to the live repository.
     */
    public void reset() {
        repository.reset();
    }
}
