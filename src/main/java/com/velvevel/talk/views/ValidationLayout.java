package com.velvevel.talk.views;

/**
 * Content view of an account aware screen: it can show the account validation panel and the
 * validation info panel. A layout without these panels shows nothing.
 */
public interface ValidationLayout {

    default void showValidation() {
    }

    default void hideValidation() {
    }

    default void showInfo() {
    }

    default void hideInfo() {
    }

    boolean postDelayed(Runnable action, long delayMillis);
}
