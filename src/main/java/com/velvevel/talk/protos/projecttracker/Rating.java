package com.velvevel.talk.protos.projecttracker;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Call quality ratings with fixed wire numbers.
 */
public enum Rating implements WireEnum {
  Wow(0),

  GoodEnough(1),

  Bad(2);

  public static final ProtoAdapter<Rating> ADAPTER = ProtoAdapter.newEnumAdapter(Rating.class);

  private final int value;

  private Rating(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static Rating fromValue(int value) {
    switch (value) {
      case 0: return Wow;
      case 1: return GoodEnough;
      case 2: return Bad;
      default: return null;
    }
  }
}
