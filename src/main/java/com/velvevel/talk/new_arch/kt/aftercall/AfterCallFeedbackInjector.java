package com.velvevel.talk.new_arch.kt.aftercall;

/**
 * The object returned by generatedComponent() must implement this, or injection throws ClassCastException.
 */
public interface AfterCallFeedbackInjector {

    void inject(AfterCallFeedbackActivity activity);
}
