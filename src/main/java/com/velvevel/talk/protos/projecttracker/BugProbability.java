/*
 * Maps the protobuf wire numbers 0 through 7 to BugProbability constants, and ADAPTER encodes and
 * decodes them for Wire.
 */
package com.velvevel.talk.protos.projecttracker;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BugProbability implements WireEnum {
  NONE(0),

  P0(1),

  P1(2),

  P2(3),

  P3(4),

  P4(5),

  P5(6),

  NOT_SET(7);

  public static final ProtoAdapter<BugProbability> ADAPTER = ProtoAdapter.newEnumAdapter(BugProbability.class);

  private final int value;

  BugProbability(int value) {
    this.value = value;
  }

  public static BugProbability fromValue(int value) {
    switch (value) {
      case 0: return NONE;
      case 1: return P0;
      case 2: return P1;
      case 3: return P2;
      case 4: return P3;
      case 5: return P4;
      case 6: return P5;
      case 7: return NOT_SET;
      // Any number outside 0 to 7, such as 8, gives null rather than an exception, so callers must
      // check the result.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
