/*
 * Maps each sex type to the integer written on the wire. ADAPTER and fromValue convert between the
 * constants and those integers.
 */
package com.velvevel.talk.protos.registration;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 *  The account sex type
 */
public enum SexType implements WireEnum {
  MALE(0),

  FEMALE(1),

  NOT_DEFINED(2);

  /**
   * The adapter encodes each constant as the number getValue returns.
   */
  public static final ProtoAdapter<SexType> ADAPTER = ProtoAdapter.newEnumAdapter(SexType.class);

  private final int value;

  SexType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SexType fromValue(int value) {
    // A number outside 0 to 2 gives null, so callers must handle values this enum does not define.
    switch (value) {
      case 0: return MALE;
      case 1: return FEMALE;
      case 2: return NOT_DEFINED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
