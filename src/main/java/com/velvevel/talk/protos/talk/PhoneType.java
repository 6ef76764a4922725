/*
 * Wire enum for phone kinds, each constant carrying its protobuf number (HOME 0, MOBILE 1, WORK 2,
 * VIRTUAL 3); ADAPTER encodes a constant as that number.
 */
package com.velvevel.talk.protos.talk;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PhoneType implements WireEnum {
  HOME(0),

  MOBILE(1),

  WORK(2),

  VIRTUAL(3);

  public static final ProtoAdapter<PhoneType> ADAPTER = ProtoAdapter.newEnumAdapter(PhoneType.class);

  private final int value;

  private PhoneType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static PhoneType fromValue(int value) {
    switch (value) {
      case 0: return HOME;
      case 1: return MOBILE;
      case 2: return WORK;
      case 3: return VIRTUAL;
      // Numbers with no constant map to null rather than throwing.
      default: return null;
    }
  }
}
