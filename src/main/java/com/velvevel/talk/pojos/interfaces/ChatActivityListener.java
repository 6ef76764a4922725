package com.velvevel.talk.pojos.interfaces;

import android.content.Context;

import com.velvevel.talk.activities.WoowApplication;

/**
 * A chat screen following the chat connection. As a LifecycleCallbacks it can register with the
 * login manager: losing the connection (onRestoreState) reports onDisconnect, regaining it
 * (onSaveState) reports onReconnect.
 */
public interface ChatActivityListener extends LifecycleCallbacks {

    void onDisconnect();

    void onReconnect(Context context);

    default void onReconnectToBackend() {
    }

    @Override
    default void onCreateView() {
    }

    @Override
    default void onDestroyView() {
    }

    @Override
    default void onRestoreState() {
        onDisconnect();
    }

    @Override
    default void onSaveState() {
        onReconnect(WoowApplication.getAppContext());
    }
}
