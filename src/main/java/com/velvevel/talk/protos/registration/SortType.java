/*
 * Pairs the two sort directions with their wire integers, 0 for ascending and 1 for descending.
 * ADAPTER and fromValue convert in each direction.
 */
package com.velvevel.talk.protos.registration;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SortType implements WireEnum {
  ASCENDING(0),

  DESCENDING(1);

  public static final ProtoAdapter<SortType> ADAPTER = ProtoAdapter.newEnumAdapter(SortType.class);

  private final int value;

  SortType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SortType fromValue(int value) {
    // Any number other than 0 or 1 returns null rather than throwing.
    switch (value) {
      case 0: return ASCENDING;
      case 1: return DESCENDING;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
