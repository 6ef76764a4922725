package com.velvevel.talk.new_arch.kt.aftercall.view.interstitial;

/**
 * The object returned by generatedComponent() must implement this, or injection throws ClassCastException.
 */
public interface InterstitialFragmentInjector {

    void injectInterstitialFragment(InterstitialFragment interstitialFragment);
}
