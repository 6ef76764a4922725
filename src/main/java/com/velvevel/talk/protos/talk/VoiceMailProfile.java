/*
 * Holds one voice-mail profile record of twelve optional fields and converts it to and from
 * protobuf wire bytes through the Wire library. Instances are immutable; changes go through
 * Builder, which newBuilder seeds with a copy of every field plus the unknown bytes, and which
 * build turns back into a message. VoiceMailProfileAdapter is the codec: encodedSize and encode
 * apply the same null checks in tag order, and decode fills a Builder tag by tag. A null field
 * means absent and is not written, and an unrecognized tag or enum number read from the wire is
 * kept as unknown bytes so that encode writes it out again.
 */
package com.velvevel.talk.protos.talk;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class VoiceMailProfile extends Message<VoiceMailProfile, VoiceMailProfile.Builder> {
  /**
   * Single codec instance handed to super by the constructor, so every profile serializes through
   * it.
   */
  public static final ProtoAdapter<VoiceMailProfile> ADAPTER = new VoiceMailProfileAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Default values per field; the constructor and build store whatever was passed, null included,
   * without falling back to these.
   */
  public static final String DEFAULT_ACCOUNTID = "";

  public static final VoiceMailProfileType DEFAULT_TYPE = VoiceMailProfileType.STANDARD;

  public static final Boolean DEFAULT_ENABLED = false;

  public static final Boolean DEFAULT_OFFLINEACTIVATION = false;

  public static final Integer DEFAULT_DELAYEDACTIVATION = 0;

  public static final Boolean DEFAULT_REJECTCALLACTIVATION = false;

  public static final Boolean DEFAULT_ALREADYINCALLACTIVATION = false;

  public static final Boolean DEFAULT_SENDMAIL = false;

  public static final VoiceMailProfileStatus DEFAULT_STATUS = VoiceMailProfileStatus.ENABLED;

  public static final String DEFAULT_USEDSPACE = "";

  public static final String DEFAULT_TOTALSPACE = "";

  public static final Integer DEFAULT_AVAILABILITYDAYSLEFT = 0;

  /**
   * The tag numbers in these annotations are each field's wire identity and must match the tags
   * written out by hand in the adapter's encodedSize, encode and decode.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String accountId;

  /**
   * An enum number with no VoiceMailProfileType constant is not stored here on decode; it goes
   * into the unknown fields instead.
   */
  @WireField(
      adapter = "com.velvevel.talk.protos.talk.VoiceMailProfileType#ADAPTER",
      tag = 2
  )
  public final VoiceMailProfileType type;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 3
  )
  public final Boolean enabled;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 4
  )
  public final Boolean offlineActivation;

  /**
   * INT32 writes a negative value as a ten-byte varint, so a negative delay costs more bytes than
   * a small positive one.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer delayedActivation;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 6
  )
  public final Boolean rejectCallActivation;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 7
  )
  public final Boolean alreadyInCallActivation;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 8
  )
  public final Boolean sendMail;

  @WireField(
      adapter = "com.velvevel.talk.protos.talk.VoiceMailProfileStatus#ADAPTER",
      tag = 9
  )
  public final VoiceMailProfileStatus status;

  /**
   * Carried as free text; nothing here parses these space values or compares them as numbers.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 10
  )
  public final String usedSpace;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 11
  )
  public final String totalSpace;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 12
  )
  public final Integer availabilityDaysLeft;

  public VoiceMailProfile(String accountId, VoiceMailProfileType type, Boolean enabled, Boolean offlineActivation, Integer delayedActivation, Boolean rejectCallActivation, Boolean alreadyInCallActivation, Boolean sendMail, VoiceMailProfileStatus status, String usedSpace, String totalSpace, Integer availabilityDaysLeft) {
    // Starts with no unknown fields, so a profile made this way encodes only its known fields.
    this(accountId, type, enabled, offlineActivation, delayedActivation, rejectCallActivation, alreadyInCallActivation, sendMail, status, usedSpace, totalSpace, availabilityDaysLeft, ByteString.EMPTY);
  }

  public VoiceMailProfile(String accountId, VoiceMailProfileType type, Boolean enabled, Boolean offlineActivation, Integer delayedActivation, Boolean rejectCallActivation, Boolean alreadyInCallActivation, Boolean sendMail, VoiceMailProfileStatus status, String usedSpace, String totalSpace, Integer availabilityDaysLeft, ByteString unknownFields) {
    // super keeps the adapter and the unknown bytes, which unknownFields() later returns for
    // equals, hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.type = type;
    this.enabled = enabled;
    this.offlineActivation = offlineActivation;
    this.delayedActivation = delayedActivation;
    this.rejectCallActivation = rejectCallActivation;
    this.alreadyInCallActivation = alreadyInCallActivation;
    this.sendMail = sendMail;
    this.status = status;
    this.usedSpace = usedSpace;
    this.totalSpace = totalSpace;
    this.availabilityDaysLeft = availabilityDaysLeft;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.type = type;
    builder.enabled = enabled;
    builder.offlineActivation = offlineActivation;
    builder.delayedActivation = delayedActivation;
    builder.rejectCallActivation = rejectCallActivation;
    builder.alreadyInCallActivation = alreadyInCallActivation;
    builder.sendMail = sendMail;
    builder.status = status;
    builder.usedSpace = usedSpace;
    builder.totalSpace = totalSpace;
    builder.availabilityDaysLeft = availabilityDaysLeft;
    // Unknown bytes are copied too, so a message rebuilt from this builder still writes out fields
    // this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VoiceMailProfile)) return false;
    VoiceMailProfile o = (VoiceMailProfile) other;
    // Unknown fields take part in equality, so two profiles with identical known fields but
    // different preserved bytes compare unequal; a null field equals only another null.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(type, o.type)
        && Internal.equals(enabled, o.enabled)
        && Internal.equals(offlineActivation, o.offlineActivation)
        && Internal.equals(delayedActivation, o.delayedActivation)
        && Internal.equals(rejectCallActivation, o.rejectCallActivation)
        && Internal.equals(alreadyInCallActivation, o.alreadyInCallActivation)
        && Internal.equals(sendMail, o.sendMail)
        && Internal.equals(status, o.status)
        && Internal.equals(usedSpace, o.usedSpace)
        && Internal.equals(totalSpace, o.totalSpace)
        && Internal.equals(availabilityDaysLeft, o.availabilityDaysLeft);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, with 0 meaning not yet computed; a profile
    // whose combined hash really is 0 is recomputed on each call and gets the same result, since
    // the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, a null counting as 0; for
      // example a start of 1 followed by hashes 5 and 2 gives (1*37+5)*37+2 = 1556.
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
      result = result * 37 + (offlineActivation != null ? offlineActivation.hashCode() : 0);
      result = result * 37 + (delayedActivation != null ? delayedActivation.hashCode() : 0);
      result = result * 37 + (rejectCallActivation != null ? rejectCallActivation.hashCode() : 0);
      result = result * 37 + (alreadyInCallActivation != null ? alreadyInCallActivation.hashCode() : 0);
      result = result * 37 + (sendMail != null ? sendMail.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (usedSpace != null ? usedSpace.hashCode() : 0);
      result = result * 37 + (totalSpace != null ? totalSpace.hashCode() : 0);
      result = result * 37 + (availabilityDaysLeft != null ? availabilityDaysLeft.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and null fields are left out.
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (type != null) builder.append(", type=").append(type);
    if (enabled != null) builder.append(", enabled=").append(enabled);
    if (offlineActivation != null) builder.append(", offlineActivation=").append(offlineActivation);
    if (delayedActivation != null) builder.append(", delayedActivation=").append(delayedActivation);
    if (rejectCallActivation != null) builder.append(", rejectCallActivation=").append(rejectCallActivation);
    if (alreadyInCallActivation != null) builder.append(", alreadyInCallActivation=").append(alreadyInCallActivation);
    if (sendMail != null) builder.append(", sendMail=").append(sendMail);
    if (status != null) builder.append(", status=").append(status);
    if (usedSpace != null) builder.append(", usedSpace=").append(usedSpace);
    if (totalSpace != null) builder.append(", totalSpace=").append(totalSpace);
    if (availabilityDaysLeft != null) builder.append(", availabilityDaysLeft=").append(availabilityDaysLeft);
    // Replacing the first two characters swaps the leading ", " for the class name; only
    // enabled=true gives ", enabled=true" and then "VoiceMailProfile{enabled=true}", and with
    // every field null the empty buffer becomes "VoiceMailProfile{}".
    return builder.replace(0, 2, "VoiceMailProfile{").append('}').toString();
  }

  /**
   * Mutable staging area with public fields and chainable setters; no setter validates, and build
   * copies the current values into a new immutable message, so one Builder can produce several
   * messages.
   */
  public static final class Builder extends Message.Builder<VoiceMailProfile, Builder> {
    public String accountId;

    public VoiceMailProfileType type;

    public Boolean enabled;

    public Boolean offlineActivation;

    public Integer delayedActivation;

    public Boolean rejectCallActivation;

    public Boolean alreadyInCallActivation;

    public Boolean sendMail;

    public VoiceMailProfileStatus status;

    public String usedSpace;

    public String totalSpace;

    public Integer availabilityDaysLeft;

    public Builder() {
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder type(VoiceMailProfileType type) {
      this.type = type;
      return this;
    }

    public Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    public Builder offlineActivation(Boolean offlineActivation) {
      this.offlineActivation = offlineActivation;
      return this;
    }

    public Builder delayedActivation(Integer delayedActivation) {
      this.delayedActivation = delayedActivation;
      return this;
    }

    public Builder rejectCallActivation(Boolean rejectCallActivation) {
      this.rejectCallActivation = rejectCallActivation;
      return this;
    }

    public Builder alreadyInCallActivation(Boolean alreadyInCallActivation) {
      this.alreadyInCallActivation = alreadyInCallActivation;
      return this;
    }

    public Builder sendMail(Boolean sendMail) {
      this.sendMail = sendMail;
      return this;
    }

    public Builder status(VoiceMailProfileStatus status) {
      this.status = status;
      return this;
    }

    public Builder usedSpace(String usedSpace) {
      this.usedSpace = usedSpace;
      return this;
    }

    public Builder totalSpace(String totalSpace) {
      this.totalSpace = totalSpace;
      return this;
    }

    public Builder availabilityDaysLeft(Integer availabilityDaysLeft) {
      this.availabilityDaysLeft = availabilityDaysLeft;
      return this;
    }

    @Override
    public VoiceMailProfile build() {
      // buildUnknownFields gathers the bytes added through addUnknownFields or addUnknownField, so
      // unknown tags collected during decode end up in the built message.
      return new VoiceMailProfile(accountId, type, enabled, offlineActivation, delayedActivation, rejectCallActivation, alreadyInCallActivation, sendMail, status, usedSpace, totalSpace, availabilityDaysLeft, buildUnknownFields());
    }
  }

  private static final class VoiceMailProfileAdapter extends ProtoAdapter<VoiceMailProfile> {
    VoiceMailProfileAdapter() {
      // LENGTH_DELIMITED because a profile nested in another message is written as a
      // length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, VoiceMailProfile.class);
    }

    @Override
    public int encodedSize(VoiceMailProfile value) {
      // Must equal the byte count encode writes, because the size becomes the length prefix when
      // the profile is nested; both skip the same null fields. Example: only enabled=true costs
      // one key byte for tag 3 plus one value byte, 2 in all.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.type != null ? VoiceMailProfileType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + (value.enabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.enabled) : 0)
          + (value.offlineActivation != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.offlineActivation) : 0)
          + (value.delayedActivation != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.delayedActivation) : 0)
          + (value.rejectCallActivation != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.rejectCallActivation) : 0)
          + (value.alreadyInCallActivation != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.alreadyInCallActivation) : 0)
          + (value.sendMail != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.sendMail) : 0)
          + (value.status != null ? VoiceMailProfileStatus.ADAPTER.encodedSizeWithTag(9, value.status) : 0)
          + (value.usedSpace != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.usedSpace) : 0)
          + (value.totalSpace != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.totalSpace) : 0)
          + (value.availabilityDaysLeft != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.availabilityDaysLeft) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VoiceMailProfile value) throws IOException {
      // Fields go out in ascending tag order and the unknown bytes, which already carry their own
      // tags, are appended last, so they follow the known fields whatever order they were read in.
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.type != null) VoiceMailProfileType.ADAPTER.encodeWithTag(writer, 2, value.type);
      if (value.enabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.enabled);
      if (value.offlineActivation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.offlineActivation);
      if (value.delayedActivation != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.delayedActivation);
      if (value.rejectCallActivation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.rejectCallActivation);
      if (value.alreadyInCallActivation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.alreadyInCallActivation);
      if (value.sendMail != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.sendMail);
      if (value.status != null) VoiceMailProfileStatus.ADAPTER.encodeWithTag(writer, 9, value.status);
      if (value.usedSpace != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.usedSpace);
      if (value.totalSpace != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.totalSpace);
      if (value.availabilityDaysLeft != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.availabilityDaysLeft);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VoiceMailProfile decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop; nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value because each case calls a setter; two tag
          // 1 strings leave only the second in accountId.
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.type(VoiceMailProfileType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unmatched enum number is kept as an unknown VARINT under the same tag, so
              // re-encoding writes it back unchanged while type stays null or keeps a value
              // decoded earlier.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.enabled(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.offlineActivation(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.delayedActivation(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.rejectCallActivation(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.alreadyInCallActivation(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.sendMail(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: {
            try {
              builder.status(VoiceMailProfileStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: builder.usedSpace(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.totalSpace(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.availabilityDaysLeft(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored as
            // unknown, so fields this class lacks survive a decode followed by an encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VoiceMailProfile redact(VoiceMailProfile value) {
      // No field here is marked as redacted, so redaction only drops the unknown bytes and keeps
      // every known value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
