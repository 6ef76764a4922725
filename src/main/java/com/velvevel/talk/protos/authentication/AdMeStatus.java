/*
 * Maps each status constant to its wire integer. ADAPTER encodes and decodes these numbers, and
 * fromValue returns null for any number outside 0 to 4.
 */
package com.velvevel.talk.protos.authentication;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdMeStatus implements WireEnum {
  ON(0),

  OFF(1),

  INITIALIZED(2),

  GLOBAL_OFF(3),

  UNKNOWN(4);

  public static final ProtoAdapter<AdMeStatus> ADAPTER = ProtoAdapter.newEnumAdapter(AdMeStatus.class);

  private final int value;

  AdMeStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static AdMeStatus fromValue(int value) {
    switch (value) {
      case 0: return ON;
      case 1: return OFF;
      case 2: return INITIALIZED;
      case 3: return GLOBAL_OFF;
      case 4: return UNKNOWN;
      default: return null;
    }
  }
}
