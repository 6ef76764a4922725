/*
 * Maps the two bank account kinds to fixed protobuf numbers, and ADAPTER writes each constant as
 * its getValue number.
 */
package com.velvevel.talk.protos.kyc;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BankAccountType implements WireEnum {
  Checking(0),

  Savings(1);

  public static final ProtoAdapter<BankAccountType> ADAPTER = ProtoAdapter.newEnumAdapter(BankAccountType.class);

  private final int value;

  BankAccountType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number other than 0 or 1.
   */
  public static BankAccountType fromValue(int value) {
    switch (value) {
      case 0: return Checking;
      case 1: return Savings;
      default: return null;
    }
  }
}
