/*
 * Chat item that can be activated, deactivated, shown, hidden and identified.
 */
package com.velvevel.talk.pojos.interfaces;

public interface ChatItem {

  void activate();

  void deactivate();

  boolean isActive();

  void show();

  void hide();

  String getId();

}
