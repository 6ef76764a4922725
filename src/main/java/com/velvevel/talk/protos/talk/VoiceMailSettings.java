/*
 * Holds four optional voicemail activation settings as an immutable protobuf message and converts
 * it to and from the wire format through the Wire runtime. Instances are made directly or through
 * Builder. The nested adapter's decode fills a Builder tag by tag and then calls build, while
 * encode and encodedSize walk the same four fields in tag order and then append any unknown bytes
 * kept from decoding. A null field means absent: it is skipped when writing, left out of toString
 * and counted as zero in hashCode. equals and hashCode include the kept unknown fields, so two
 * messages with equal known fields can still differ.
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

public final class VoiceMailSettings extends Message<VoiceMailSettings, VoiceMailSettings.Builder> {
  /**
   * Single shared adapter handed to every instance through the Message constructor; it is how the
   * inherited Message encoding reaches SettingsAdapter.
   */
  public static final ProtoAdapter<VoiceMailSettings> ADAPTER = new SettingsAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Values for an absent field; neither the constructors nor the decoder here apply them, so a
   * field missing from the input stays null.
   */
  public static final Boolean DEFAULT_OFFLINEACTIVATION = false;

  public static final Long DEFAULT_DELAYEDACTIVATION = 0L;

  public static final Boolean DEFAULT_REJECTCALLACTIVATION = false;

  public static final Boolean DEFAULT_ALREADYINCALLACTIVATION = false;

  /**
   * Offline activation
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean offlineActivation;

  /**
   * Delayed activation
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long delayedActivation;

  /**
   * Reject call activation
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean rejectCallActivation;

  /**
   * Already into a call activation
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean alreadyInCallActivation;

  /**
   * Form with no unknown fields, for messages built in code rather than decoded.
   */
  public VoiceMailSettings(Boolean offlineActivation, Long delayedActivation,
      Boolean rejectCallActivation, Boolean alreadyInCallActivation) {
    this(offlineActivation, delayedActivation, rejectCallActivation, alreadyInCallActivation, ByteString.EMPTY);
  }

  public VoiceMailSettings(Boolean offlineActivation, Long delayedActivation,
      Boolean rejectCallActivation, Boolean alreadyInCallActivation, ByteString unknownFields) {
    // unknownFields holds the raw bytes of unrecognized tags so they survive a decode and
    // re-encode round trip.
    super(ADAPTER, unknownFields);
    this.offlineActivation = offlineActivation;
    this.delayedActivation = delayedActivation;
    this.rejectCallActivation = rejectCallActivation;
    this.alreadyInCallActivation = alreadyInCallActivation;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.offlineActivation = offlineActivation;
    builder.delayedActivation = delayedActivation;
    builder.rejectCallActivation = rejectCallActivation;
    builder.alreadyInCallActivation = alreadyInCallActivation;
    // Copies the kept unknown bytes too, so build() on an unchanged builder yields an equal
    // message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VoiceMailSettings)) return false;
    VoiceMailSettings o = (VoiceMailSettings) other;
    // Unknown fields are compared first; a null field matches only another null through
    // Internal.equals.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(offlineActivation, o.offlineActivation)
        && Internal.equals(delayedActivation, o.delayedActivation)
        && Internal.equals(rejectCallActivation, o.rejectCallActivation)
        && Internal.equals(alreadyInCallActivation, o.alreadyInCallActivation);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 is recomputed on every call, with the same result because all
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field's hash, so the same value in a
      // different field changes the result; a null field adds 0.
      result = result * 37 + (offlineActivation != null ? offlineActivation.hashCode() : 0);
      result = result * 37 + (delayedActivation != null ? delayedActivation.hashCode() : 0);
      result = result * 37 + (rejectCallActivation != null ? rejectCallActivation.hashCode() : 0);
      result = result * 37 + (alreadyInCallActivation != null ? alreadyInCallActivation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (offlineActivation != null) builder.append(", offlineActivation=").append(offlineActivation);
    if (delayedActivation != null) builder.append(", delayedActivation=").append(delayedActivation);
    if (rejectCallActivation != null) builder.append(", rejectCallActivation=").append(rejectCallActivation);
    if (alreadyInCallActivation != null) builder.append(", alreadyInCallActivation=").append(alreadyInCallActivation);
    // Every appended part starts with ", ", so replacing the first two characters turns the
    // leading separator into the prefix: with only rejectCallActivation=true set, ",
    // rejectCallActivation=true" becomes "VoiceMailSettings{rejectCallActivation=true}". With all
    // fields null the buffer is empty, the replace only inserts the prefix and the result is
    // "VoiceMailSettings{}".
    return builder.replace(0, 2, "VoiceMailSettings{").append('}').toString();
  }

  /**
   * Mutable builder with public fields; each setter returns this so calls chain, and passing null
   * marks a field as absent.
   */
  public static final class Builder extends Message.Builder<VoiceMailSettings, Builder> {
    public Boolean offlineActivation;

    public Long delayedActivation;

    public Boolean rejectCallActivation;

    public Boolean alreadyInCallActivation;

    public Builder() {
    }

    /**
     * Offline activation
     */
    public Builder offlineActivation(Boolean offlineActivation) {
      this.offlineActivation = offlineActivation;
      return this;
    }

    /**
     * Delayed activation
     */
    public Builder delayedActivation(Long delayedActivation) {
      this.delayedActivation = delayedActivation;
      return this;
    }

    /**
     * Reject call activation
     */
    public Builder rejectCallActivation(Boolean rejectCallActivation) {
      this.rejectCallActivation = rejectCallActivation;
      return this;
    }

    /**
     * Already into a call activation
     */
    public Builder alreadyInCallActivation(Boolean alreadyInCallActivation) {
      this.alreadyInCallActivation = alreadyInCallActivation;
      return this;
    }

    @Override
    public VoiceMailSettings build() {
      // buildUnknownFields gathers bytes added through addUnknownField or copied in by newBuilder.
      return new VoiceMailSettings(offlineActivation, delayedActivation, rejectCallActivation, alreadyInCallActivation, super.buildUnknownFields());
    }
  }

  private static final class SettingsAdapter extends ProtoAdapter<VoiceMailSettings> {
    SettingsAdapter() {
      // LENGTH_DELIMITED is the wire type used when this message is embedded as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, VoiceMailSettings.class);
    }

    @Override
    public int encodedSize(VoiceMailSettings value) {
      // Must add up to exactly the bytes encode writes, so it uses the same null checks and tags;
      // each term counts the tag key plus the varint value, and unknown bytes count at their
      // stored length.
      return (value.offlineActivation != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.offlineActivation) : 0)
          + (value.delayedActivation != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.delayedActivation) : 0)
          + (value.rejectCallActivation != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.rejectCallActivation) : 0)
          + (value.alreadyInCallActivation != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.alreadyInCallActivation) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VoiceMailSettings value) throws IOException {
      // Known fields go out in ascending tag order, followed by the unknown bytes exactly as they
      // were read.
      if (value.offlineActivation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.offlineActivation);
      if (value.delayedActivation != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.delayedActivation);
      if (value.rejectCallActivation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.rejectCallActivation);
      if (value.alreadyInCallActivation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.alreadyInCallActivation);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VoiceMailSettings decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message, bounded by beginMessage, are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears more than once is decoded each time, and the setter keeps the last
          // value.
          case 1: builder.offlineActivation(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.delayedActivation(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.rejectCallActivation(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.alreadyInCallActivation(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and stored, so
            // encode writes them back out.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Handing back the token from beginMessage restores the reader's outer limit so a parent
      // message can go on reading.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VoiceMailSettings redact(VoiceMailSettings value) {
      // All four known values are kept; only the unknown bytes are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
