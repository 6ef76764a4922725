package com.velvevel.talk.protos.registration;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PhoneType implements WireEnum {
  /**
   * These numbers are the wire values. Renumbering or reusing one breaks data already encoded.
   */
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
      // Any number outside 0 to 3 gives null.
      default: return null;
    }
  }
}
