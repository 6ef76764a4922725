package com.velvevel.talk.tournaments.view.faq;

/**
 * The result of generatedComponent() is cast to this when FaqFragment is injected.
 */
public interface FaqFragmentInjector {
    void injectFaqFragment(FaqFragment faqFragment);
}
