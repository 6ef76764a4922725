package com.velvevel.talk.protos.projecttracker;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Bug priorities with fixed wire numbers, the same order as the bug tracker lists them.
 */
public enum Priority implements WireEnum {
  BLOCKER(0),

  CRITICAL(1),

  MAJOR(2),

  MINOR(3),

  TRIVIAL(4);

  public static final ProtoAdapter<Priority> ADAPTER = ProtoAdapter.newEnumAdapter(Priority.class);

  private final int value;

  private Priority(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static Priority fromValue(int value) {
    switch (value) {
      case 0: return BLOCKER;
      case 1: return CRITICAL;
      case 2: return MAJOR;
      case 3: return MINOR;
      case 4: return TRIVIAL;
      default: return null;
    }
  }
}
