/*
 * Lists three sex values with fixed protobuf numbers 0 to 2. ADAPTER encodes via getValue, and
 * fromValue maps a number back, returning null for any number outside that range.
 */
package com.velvevel.talk.protos.authentication;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SexType implements WireEnum {
  MALE(0),

  FEMALE(1),

  NOT_DEFINED(2);

  public static final ProtoAdapter<SexType> ADAPTER = ProtoAdapter.newEnumAdapter(SexType.class);

  private final int value;

  private SexType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SexType fromValue(int value) {
    switch (value) {
      case 0: return MALE;
      case 1: return FEMALE;
      case 2: return NOT_DEFINED;
      default: return null;
    }
  }
}
