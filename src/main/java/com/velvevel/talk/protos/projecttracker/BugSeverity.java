/*
 * Severity levels for a bug report, each constant paired with the integer that the protobuf wire
 * carries for it.
 */
package com.velvevel.talk.protos.projecttracker;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BugSeverity implements WireEnum {
  NONE(0),

  S1(1),

  S2(2),

  S3(3),

  NOT_SET(4);

  public static final ProtoAdapter<BugSeverity> ADAPTER = ProtoAdapter.newEnumAdapter(BugSeverity.class);

  private final int value;

  private BugSeverity(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number to its constant and returns null for any other number, for example 7.
   */
  public static BugSeverity fromValue(int value) {
    switch (value) {
      case 0: return NONE;
      case 1: return S1;
      case 2: return S2;
      case 3: return S3;
      case 4: return NOT_SET;
      default: return null;
    }
  }
}
