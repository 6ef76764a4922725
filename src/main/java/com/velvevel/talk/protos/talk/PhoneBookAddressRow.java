/*
 * Holds one address-book entry (a full name plus lists of phone strings and email strings) as an
 * immutable protobuf message built and parsed with the Wire runtime. Callers either fill a Builder
 * and call build, or decode bytes through ADAPTER. newBuilder turns a message back into an
 * editable Builder. Adapter writes field 1 as one string and fields 2 and 3 as one tagged string
 * per list element. It then appends any unknown fields kept from decoding, so they survive a
 * decode-then-encode round trip.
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
import java.util.List;

public final class PhoneBookAddressRow extends Message<PhoneBookAddressRow, PhoneBookAddressRow.Builder> {
  /**
   * Shared codec for this message; encoding, decoding, sizing and redaction all go through this
   * one instance.
   */
  public static final ProtoAdapter<PhoneBookAddressRow> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * Not read anywhere in this file: a missing fullName stays null rather than becoming this value.
   */
  public static final String DEFAULT_FULLNAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String fullName;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> phones;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> emails;

  /**
   * Convenience form for a row with no preserved unknown fields.
   */
  public PhoneBookAddressRow(String fullName, List<String> phones, List<String> emails) {
    this(fullName, phones, emails, ByteString.EMPTY);
  }

  public PhoneBookAddressRow(String fullName, List<String> phones, List<String> emails, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.fullName = fullName;
    this.phones = Internal.immutableCopyOf("phones", phones);
    this.emails = Internal.immutableCopyOf("emails", emails);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.fullName = fullName;
    builder.phones = Internal.copyOf("phones", phones);
    builder.emails = Internal.copyOf("emails", emails);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PhoneBookAddressRow)) return false;
    PhoneBookAddressRow o = (PhoneBookAddressRow) other;
    // Two rows are equal only when the unknown fields and all three declared fields match; the
    // ternary yields false as soon as any comparison differs.
    return !Internal.equals(unknownFields(), o.unknownFields())
        || !Internal.equals(fullName, o.fullName)
        || !Internal.equals(phones, o.phones)
        || !Internal.equals(emails, o.emails) ? false : true;
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, where 0 means not yet computed, so a row
    // whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (fullName != null ? fullName.hashCode() : 0);
      // Each step multiplies the running value by 37 before adding the next field; a null list
      // adds 1 while a null fullName adds 0.
      result = result * 37 + (phones != null ? phones.hashCode() : 1);
      result = result * 37 + (emails != null ? emails.hashCode() : 1);
      hashCode = result;
    }
    return result ;
  }

  @Override
  public String toString() {
    // Every field appends with a leading comma and space, and replace(0, 2, ...) swaps the first
    // ", " for the class prefix: fullName Ann and phones [1] give
    // PhoneBookAddressRow{fullName=Ann, phones=[1]}, and with nothing appended StringBuilder
    // clamps the end index so the result is PhoneBookAddressRow{}.
    StringBuilder builder = new StringBuilder();
    if (fullName != null) builder.append(", fullName=").append(fullName);
    if (phones != null) builder.append(", phones=").append(phones);
    if (emails != null) builder.append(", emails=").append(emails);
    return builder.replace(0, 2, "PhoneBookAddressRow{").append('}').toString();
  }

  private static final class Adapter extends ProtoAdapter<PhoneBookAddressRow> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PhoneBookAddressRow.class);
    }

    @Override
    public int encodedSize(PhoneBookAddressRow value) {
      // Must match exactly what encode writes: a string costs its tag key, a varint length and its
      // UTF-8 bytes, so fullName Ann at tag 1 takes 1 + 1 + 3 = 5 bytes, and each list element is
      // sized the same way under its own tag.
      return (value.fullName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.fullName) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.phones)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.emails)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PhoneBookAddressRow value) throws IOException {
      // Field order on the wire is 1, 2, 3 and then the raw unknown-field bytes; a null field
      // writes nothing.
      if (value.fullName != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fullName);
      if (value.phones != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.phones);
      if (value.emails != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.emails);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PhoneBookAddressRow decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the span that beginMessage opened for this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once the last value wins, while tags 2 and 3 append one
          // element per occurrence in wire order.
          case 1: builder.fullName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.phones.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.emails.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and kept in the
            // builder, so encode writes them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must close the token from beginMessage before the message is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PhoneBookAddressRow redact(PhoneBookAddressRow value) {
      // Only unknown fields are dropped; fullName, phones and emails are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PhoneBookAddressRow, Builder> {
    public String fullName;

    public List<String> phones;

    public List<String> emails;

    /**
     * Lists start empty and mutable so decode can add to them without null checks.
     */
    public Builder() {
      phones = Internal.newMutableList();
      emails = Internal.newMutableList();
    }

    public Builder fullName(String fullName) {
      this.fullName = fullName;
      return this;
    }

    public Builder phones(List<String> phones) {
      // Rejects a list containing null elements; the list itself is then stored as passed in, not
      // copied.
      Internal.checkElementsNotNull(phones);
      this.phones = phones;
      return this;
    }

    public Builder emails(List<String> emails) {
      Internal.checkElementsNotNull(emails);
      this.emails = emails;
      return this;
    }

    @Override
    public PhoneBookAddressRow build() {
      // buildUnknownFields turns whatever addUnknownField collected into the bytes the message
      // keeps.
      return new PhoneBookAddressRow(fullName, phones, emails, buildUnknownFields());
    }
  }
}
