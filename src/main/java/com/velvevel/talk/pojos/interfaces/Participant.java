/*
 * Serializable chat entity that exposes a user profile and whether that profile is full.
 */
package com.velvevel.talk.pojos.interfaces;

import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;

import java.io.Serializable;

public interface Participant extends ChatEntity, Serializable {

    WoowUserProfile getProfile();

    boolean isFullProfile();
}
