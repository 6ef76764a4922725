/*
 * Lists the two voice-mail profile types, STANDARD as 0 and PREMIUM as 1, with ADAPTER converting
 * them for VoiceMailProfile's tag 2 field.
 */
package com.velvevel.talk.protos.talk;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VoiceMailProfileType implements WireEnum {
  STANDARD(0),

  PREMIUM(1);

  public static final ProtoAdapter<VoiceMailProfileType> ADAPTER = ProtoAdapter.newEnumAdapter(VoiceMailProfileType.class);

  /**
   * getValue returns this number, which is what goes on the wire, so renumbering a constant
   * changes how stored bytes decode.
   */
  private final int value;

  private VoiceMailProfileType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static VoiceMailProfileType fromValue(int value) {
    switch (value) {
      case 0: return STANDARD;
      case 1: return PREMIUM;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
