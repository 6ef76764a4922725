/*
 * Lists the columns a sorted listing can be ordered by, each tied to the integer used on the wire.
 * ADAPTER and fromValue convert those integers back to constants.
 */
package com.velvevel.talk.protos.registration;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 *  Represents the column to sort by.
 */
public enum SortColumn implements WireEnum {
  SENT_DATE(0),

  FULLNAME(1),

  EMAIL(2),

  STATUS(3),

  EXPIRATION(4),

  FIRSTNAME(5),

  FRIENDNAME(6);

  /**
   * The adapter writes each constant as its getValue number, so these numbers must stay fixed for
   * encoded data to read back correctly.
   */
  public static final ProtoAdapter<SortColumn> ADAPTER = ProtoAdapter.newEnumAdapter(SortColumn.class);

  private final int value;

  SortColumn(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SortColumn fromValue(int value) {
    // Only 0 through 6 map to constants. Any other number, such as one from newer data, returns
    // null.
    switch (value) {
      case 0: return SENT_DATE;
      case 1: return FULLNAME;
      case 2: return EMAIL;
      case 3: return STATUS;
      case 4: return EXPIRATION;
      case 5: return FIRSTNAME;
      case 6: return FRIENDNAME;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
