/*
 * Wire enum for the kind of phone validation request, mapping SMS to 0, IVR to 1 and NONE to 2;
 * PhoneValidationStatus uses it for nextTypeOfRequest.
 */
package com.velvevel.talk.protos.talk;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PhoneValidationType implements WireEnum {
  SMS(0),

  IVR(1),

  NONE(2);

  public static final ProtoAdapter<PhoneValidationType> ADAPTER = ProtoAdapter.newEnumAdapter(PhoneValidationType.class);

  private final int value;

  private PhoneValidationType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static PhoneValidationType fromValue(int value) {
    switch (value) {
      case 0: return SMS;
      case 1: return IVR;
      case 2: return NONE;
      // Unknown numbers give null; keep these cases in step with the constants above.
      default: return null;
    }
  }
}
