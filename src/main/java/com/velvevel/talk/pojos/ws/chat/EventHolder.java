/*
 * Lets a caller get a chat event and check whether it is still pending.
 */
package com.velvevel.talk.pojos.ws.chat;

import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;

public interface EventHolder {

    boolean isPending();

    ChatEvent getEvent();
}
