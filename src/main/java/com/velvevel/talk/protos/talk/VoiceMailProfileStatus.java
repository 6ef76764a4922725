/*
 * Lists the five voice-mail profile statuses with fixed wire numbers 0 to 4; ADAPTER converts
 * between constants and numbers for VoiceMailProfile's tag 9 field.
 */
package com.velvevel.talk.protos.talk;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VoiceMailProfileStatus implements WireEnum {
  ENABLED(0),

  DISABLED(1),

  EXPIRED(2),

  NO_FREE_SPACE(3),

  EXCEED_MAX_FILES(4);

  public static final ProtoAdapter<VoiceMailProfileStatus> ADAPTER = ProtoAdapter.newEnumAdapter(VoiceMailProfileStatus.class);

  private final int value;

  private VoiceMailProfileStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static VoiceMailProfileStatus fromValue(int value) {
    // When this yields null, the adapter throws EnumConstantNotFoundException, which
    // VoiceMailProfile.decode catches to keep the number as an unknown field.
    switch (value) {
      case 0: return ENABLED;
      case 1: return DISABLED;
      case 2: return EXPIRED;
      case 3: return NO_FREE_SPACE;
      case 4: return EXCEED_MAX_FILES;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
