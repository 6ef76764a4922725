/*
 * Encodes two gender constants as wire numbers 0 and 1 through the Wire adapter. fromValue maps
 * those numbers back and returns null for any other value.
 */
package com.velvevel.talk.protos.kyc;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Gender implements WireEnum {
  Male(0),
  Female(1);

  public static final ProtoAdapter<Gender> ADAPTER = ProtoAdapter.newEnumAdapter(Gender.class);

  private final int value;

  Gender(int value) {
    this.value = value;
  }

  public static Gender fromValue(int value) {
    switch (value) {
      case 0: return Male;
      case 1: return Female;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
