/*
 * Gives the cash-in states fixed protobuf numbers 0 to 2, and ADAPTER writes each constant as its
 * getValue number.
 */
package com.velvevel.talk.protos.kyc;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Enum that specifies the Cash In status
 *
 */
public enum CashinStatus implements WireEnum {
  Allowed(0),

  FraudSuspect(1),

  Blocked(2);

  public static final ProtoAdapter<CashinStatus> ADAPTER = ProtoAdapter.newEnumAdapter(CashinStatus.class);

  private final int value;

  CashinStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 2, so callers must check the result before using it.
   */
  public static CashinStatus fromValue(int value) {
    switch (value) {
      case 0: return Allowed;
      case 1: return FraudSuspect;
      case 2: return Blocked;
      default: return null;
    }
  }
}
