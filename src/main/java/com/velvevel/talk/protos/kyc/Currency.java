/*
 * Encodes three currency constants as wire numbers 0 to 2 through the Wire adapter. fromValue
 * reverses that mapping and returns null for any other number.
 */
package com.velvevel.talk.protos.kyc;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Currency implements WireEnum {
  USD(0),
  Euro(1),
  GBP(2);

  public static final ProtoAdapter<Currency> ADAPTER = ProtoAdapter.newEnumAdapter(Currency.class);

  private final int value;

  Currency(int value) {
    this.value = value;
  }

  public static Currency fromValue(int value) {
    switch (value) {
      case 0: return USD;
      case 1: return Euro;
      case 2: return GBP;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
