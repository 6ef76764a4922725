package com.velvevel.talk.pojos.enums;

/**
 * Defines the events of a PM
 */
public enum PrivateMessageEvent {

     /**
      * The PM is starting
      */
     PM_INITIATED,
     /**
      * The status of the PM has been changed
      */
     PM_STATUS_CHANGED,
     /**
      * The PM was ended
      */
     PM_ENDED,
}
