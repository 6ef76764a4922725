package com.velvevel.talk.new_arch.kt.aftercall.view.feedback;

/**
 * The object returned by generatedComponent() must implement this, or injection throws ClassCastException.
 */
public interface FeedbackFragmentInjector {

    void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
