/*
 * Lists six invitation states and the integer each is sent as. ADAPTER encodes through getValue,
 * and decoding an unlisted number throws EnumConstantNotFoundException, while fromValue returns
 * null for it.
 */
package com.velvevel.talk.protos.registration;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum InvitationState implements WireEnum {
  PENDING(0),

  EXPIRED(1),

  ACCEPTED(2),

  REJECTED(3),

  CANCELED(4),

  CREATED(5);

  public static final ProtoAdapter<InvitationState> ADAPTER = ProtoAdapter.newEnumAdapter(InvitationState.class);

  private final int value;

  InvitationState(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static InvitationState fromValue(int value) {
    switch (value) {
      case 0: return PENDING;
      case 1: return EXPIRED;
      case 2: return ACCEPTED;
      case 3: return REJECTED;
      case 4: return CANCELED;
      case 5: return CREATED;
      default: return null;
    }
  }
}
