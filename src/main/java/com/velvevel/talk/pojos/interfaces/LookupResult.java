package com.velvevel.talk.pojos.interfaces;

/**
 * The result of a user lookup that may still be running: a deferred value that is completed
 * when the profile (or profiles) arrive.
 */
public class LookupResult<T> extends DeferredValue<T> {
}
