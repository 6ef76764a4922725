/*
 * Declares the contract for tracking chat state and presence. It covers a chat state value that is
 * read, set and removed per chat id, and presence profiles looked up per user id or for the
 * current user. It also covers a status, a loading flag, listener registration, and two separate
 * clearing operations, clearAll and clearCache.
 */
package com.velvevel.talk.new_arch.business;

import com.velvevel.talk.api.IStatus;
import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.new_arch.repository.PresenceRepository;
import com.velvevel.talk.pojos.webservice.PresenceStatus;

public interface ChatStateManager {

    void clearAll();
    void clearCache();

    void setStatus(IStatus status);

    PresenceStatus getProfile(String userId);
    PresenceStatus getCurrentProfile();

    void removeChat(String chatid);

    CHAT_STATE_NOTIFICATION getChatState(String chatid);

    void setLoading(boolean state);

    void setChatState(String chatid, CHAT_STATE_NOTIFICATION chatStateNotification);

    void addListener(PresenceRepository.StatusListener statusListener);
    boolean hasListener(PresenceRepository.ChatStateListener statusListener);
    void removeListener(PresenceRepository.ChatStateListener statusListener);

    void setUserStatus(String userId, PresenceStatus presenceStatus);
}
