/*
 * Holds one lazily created, process-wide UserProfileRepository and hands it to callers only as a
 * UserProfileProvider. Double-checked locking on a private lock object, with the volatile instance
 * field, keeps concurrent first calls from building two copies.
 */
package com.velvevel.talk.new_arch.repository.manager;

import com.velvevel.talk.new_arch.business.UserProfileProvider;
import com.velvevel.talk.new_arch.repository.UserProfileRepository;

public class BusinessRepositoryManager {
    private static volatile BusinessRepositoryManager instance;
    private static final Object lock = new Object();

    private UserProfileProvider repository = new UserProfileRepository();

    private BusinessRepositoryManager() {
    }

    public static BusinessRepositoryManager getInstance() {
        BusinessRepositoryManager rm = instance;
        if (rm == null) {
            synchronized (lock) {
                rm = instance;
                if (rm == null) {
                    instance = rm = new BusinessRepositoryManager();
                }
            }
        }
        return rm;
    }

    public UserProfileProvider getRepository() {
        return repository;
    }
}
