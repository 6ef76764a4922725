/*
 * Gives the cash-out states fixed protobuf numbers 0 to 3; FraudSuspect is 2 here but 1 in
 * CashinStatus, so raw numbers cannot be carried over from one enum to the other.
 */
package com.velvevel.talk.protos.kyc;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Enum that specifies the Cashout status
 *
 */
public enum CashoutStatus implements WireEnum {
  Allowed(0),

  UnverifiedData(1),

  FraudSuspect(2),

  Blocked(3);

  public static final ProtoAdapter<CashoutStatus> ADAPTER = ProtoAdapter.newEnumAdapter(CashoutStatus.class);

  private final int value;

  CashoutStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 3.
   */
  public static CashoutStatus fromValue(int value) {
    switch (value) {
      case 0: return Allowed;
      case 1: return UnverifiedData;
      case 2: return FraudSuspect;
      case 3: return Blocked;
      default: return null;
    }
  }
}
