package com.velvevel.talk.protos.kyc;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdMeStatus
  implements WireEnum {
  /**
   * Enable Ad me mechanism
   */
  ON(0),

  /**
   * Disable Ad me mechanism
   */
  OFF(1),

  /**
   * initial status of the kyc, no questionaire
   */
  INITIALIZED(2),

  /**
   * global flag, indicates that AdMe is off
   */
  GLOBAL_OFF(3),

  /**
   * can't tell the ad me status
   */
  UNKNOWN(4);

  public static final ProtoAdapter<AdMeStatus> ADAPTER = ProtoAdapter.newEnumAdapter(AdMeStatus.class);

  private final int value;

  AdMeStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AdMeStatus fromValue(int value) {
    // These numbers are the wire values, so changing one reinterprets encoded data. Any value
    // outside 0 to 4 returns null.
    switch (value) {
      case 0: return ON;
      case 1: return OFF;
      case 2: return INITIALIZED;
      case 3: return GLOBAL_OFF;
      case 4: return UNKNOWN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
