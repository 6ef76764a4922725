package com.velvevel.talk.new_arch.kt.aftercall.view.rating;

/**
 * The object returned by generatedComponent() must implement this, or injection throws ClassCastException.
 */
public interface RatingFragmentInjector {

    void injectRatingFragment(RatingFragment ratingFragment);
}
