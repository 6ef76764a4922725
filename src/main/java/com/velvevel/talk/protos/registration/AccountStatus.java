package com.velvevel.talk.protos.registration;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Each constant's number is its protobuf wire value, so renumbering one changes how stored and
 * sent data decodes.
 */
public enum AccountStatus implements WireEnum {
  ENABLED(0),

  DISABLED(1),

  CREATED(2),

  TERMINATED(3),

  LOCKED(4),

  DEACTIVATED(5),

  DELETED(6),

  UNKNOWN(7),

  INITIALIZED(8);

  public static final ProtoAdapter<AccountStatus> ADAPTER = ProtoAdapter.newEnumAdapter(AccountStatus.class);

  private final int value;

  AccountStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static AccountStatus fromValue(int value) {
    switch (value) {
      case 0: return ENABLED;
      case 1: return DISABLED;
      case 2: return CREATED;
      case 3: return TERMINATED;
      case 4: return LOCKED;
      case 5: return DEACTIVATED;
      case 6: return DELETED;
      case 7: return UNKNOWN;
      case 8: return INITIALIZED;
      // Numbers with no constant, such as 9, give null; callers must handle it.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
