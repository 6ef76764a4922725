package com.velvevel.talk.protos.registration;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The numbers are wire values; changing one misreads existing encoded data.
 */
public enum AccountType implements WireEnum {
  USER(0),

  ADMIN(1),

  UNKNOWN(2),

  SUPER_USER(3),

  PUBLISHER(4),

  TEST_USER(5);

  public static final ProtoAdapter<AccountType> ADAPTER = ProtoAdapter.newEnumAdapter(AccountType.class);

  private final int value;

  AccountType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AccountType fromValue(int value) {
    switch (value) {
      case 0: return USER;
      case 1: return ADMIN;
      case 2: return UNKNOWN;
      case 3: return SUPER_USER;
      case 4: return PUBLISHER;
      case 5: return TEST_USER;
      // Unmatched numbers, such as 6 or -1, return null, not UNKNOWN.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
