/*
 * Maps the two lock-screen states to protobuf enum numbers 0 and 1. ADAPTER encodes through
 * getValue, and fromValue maps a number back, returning null for any other number.
 */
package com.velvevel.talk.protos.authentication;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LockScreenStatus implements WireEnum {
  ON(0),

  OFF(1);

  public static final ProtoAdapter<LockScreenStatus> ADAPTER = ProtoAdapter.newEnumAdapter(LockScreenStatus.class);

  private final int value;

  private LockScreenStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static LockScreenStatus fromValue(int value) {
    switch (value) {
      case 0: return ON;
      case 1: return OFF;
      default: return null;
    }
  }
}
