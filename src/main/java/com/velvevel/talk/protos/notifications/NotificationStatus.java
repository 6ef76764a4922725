/*
 * Lists the two notification states and their protobuf numbers, NEW as 0 and VIEWED as 1, with an
 * enum adapter built from them.
 */
package com.velvevel.talk.protos.notifications;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NotificationStatus implements WireEnum {
  NEW(0),

  VIEWED(1);

  public static final ProtoAdapter<NotificationStatus> ADAPTER = ProtoAdapter.newEnumAdapter(NotificationStatus.class);

  private final int value;

  NotificationStatus(int value) {
    this.value = value;
  }

  /**
   * An unrecognised number, such as 2, gives null rather than throwing.
   */
  public static NotificationStatus fromValue(int value) {
    switch (value) {
      case 0: return NEW;
      case 1: return VIEWED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
