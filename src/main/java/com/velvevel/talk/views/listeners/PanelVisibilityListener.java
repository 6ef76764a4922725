/*
 * Pair of callbacks telling a panel to hide or to show itself.
 */
package com.velvevel.talk.views.listeners;

public interface PanelVisibilityListener {
    void hide();
    void show();
}
