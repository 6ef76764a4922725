package com.velvevel.talk.protos.registration;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AccountPrivacyType implements WireEnum {
  /**
   * The numbers are the wire values. Changing one misreads stored data, while reordering the
   * constants alone changes nothing on the wire.
   */
  PUBLIC(0),
  PRIVATE(1),
  FRIENDS(2);

  public static final ProtoAdapter<AccountPrivacyType> ADAPTER = ProtoAdapter.newEnumAdapter(AccountPrivacyType.class);

  private final int value;

  AccountPrivacyType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AccountPrivacyType fromValue(int value) {
    // Callers must handle the null result for unlisted numbers such as 3 or -1.
    switch (value) {
      case 0: return PUBLIC;
      case 1: return PRIVATE;
      case 2: return FRIENDS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
