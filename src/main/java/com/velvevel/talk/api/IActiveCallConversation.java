package com.velvevel.talk.api;

/**
 * A group conversation with a call going on.
 */
public interface IActiveCallConversation {
}
