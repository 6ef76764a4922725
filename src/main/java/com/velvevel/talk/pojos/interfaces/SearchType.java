/*
 * Search categories, each tied to a private int code from 0 to 5.
 */
package com.velvevel.talk.pojos.interfaces;

public enum SearchType {

  NICKNAME(0), FIRST_NAME(1), LAST_NAME(2), WOOW_ID(3), PHONE_NUMBER(4), NOT_FOUND(5);

  private int code;

  SearchType(int code) {
    this.code = code;
  }

}
