package com.velvevel.talk.protos.projecttracker;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Operating systems a report can come from, with fixed wire numbers.
 */
public enum OperatingSystem implements WireEnum {
  WINDOWS(0),

  MAC_OS_X(1),

  IOS(2),

  ANDROID(3),

  LINUX(4),

  UNKNOWN(5);

  public static final ProtoAdapter<OperatingSystem> ADAPTER = ProtoAdapter.newEnumAdapter(OperatingSystem.class);

  private final int value;

  private OperatingSystem(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static OperatingSystem fromValue(int value) {
    switch (value) {
      case 0: return WINDOWS;
      case 1: return MAC_OS_X;
      case 2: return IOS;
      case 3: return ANDROID;
      case 4: return LINUX;
      case 5: return UNKNOWN;
      default: return null;
    }
  }
}
