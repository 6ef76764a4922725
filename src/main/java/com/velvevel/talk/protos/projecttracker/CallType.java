/*
 * Names the three call kinds with fixed wire numbers 0 to 2 and supplies the enum adapter that
 * CallQualityFeedback uses for tag 3.
 */
package com.velvevel.talk.protos.projecttracker;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CallType implements WireEnum {
  Audio(0),
  Video(1),
  Paid(2);

  public static final ProtoAdapter<CallType> ADAPTER = ProtoAdapter.newEnumAdapter(CallType.class);

  private final int value;

  CallType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static CallType fromValue(int value) {
    switch (value) {
      case 0: return Audio;
      case 1: return Video;
      case 2: return Paid;
      // Any other number gives null.
      default: return null;
    }
  }
}
