/*
 * Holds a list of TalkAccount messages as repeated field 1, each element encoded as a nested
 * length-delimited record through TalkAccount.ADAPTER. Builder starts with an empty mutable list
 * that decode appends to; the constructor makes it immutable, and newBuilder copies it back into a
 * mutable list for edits. Redaction applies TalkAccount's redaction to every element and drops
 * unknown fields.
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

public final class TalkAccounts extends Message<TalkAccounts, TalkAccounts.Builder> {
  public static final ProtoAdapter<TalkAccounts> ADAPTER = new ProtoAdapter_TalkAccounts();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.talk.TalkAccount#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TalkAccount> talkAccounts;

  public TalkAccounts(List<TalkAccount> talkAccounts) {
    this(talkAccounts, ByteString.EMPTY);
  }

  public TalkAccounts(List<TalkAccount> talkAccounts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.talkAccounts = Internal.immutableCopyOf("talkAccounts", talkAccounts);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so adding to the builder's list leaves this message's list untouched.
    builder.talkAccounts = Internal.copyOf("talkAccounts", talkAccounts);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TalkAccounts)) return false;
    TalkAccounts o = (TalkAccounts) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(talkAccounts, o.talkAccounts);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (talkAccounts != null ? talkAccounts.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (talkAccounts != null) builder.append(", talkAccounts=").append(talkAccounts);
    return builder.replace(0, 2, "TalkAccounts{").append('}').toString();
  }

  private static final class ProtoAdapter_TalkAccounts extends ProtoAdapter<TalkAccounts> {
    ProtoAdapter_TalkAccounts() {
      super(FieldEncoding.LENGTH_DELIMITED, TalkAccounts.class);
    }

    @Override
    public int encodedSize(TalkAccounts value) {
      // For each element the repeated size adds one key byte, a length varint and that account's
      // own encodedSize, so an empty list adds 0.
      return TalkAccount.ADAPTER.asRepeated().encodedSizeWithTag(1, value.talkAccounts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TalkAccounts value) throws IOException {
      // Elements are written in list order, each as its own tag-1 record, so decode rebuilds the
      // same order.
      if (value.talkAccounts != null) TalkAccount.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.talkAccounts);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TalkAccounts decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is decoded as a full TalkAccount and appended; records split up by
          // other tags still join the same list in arrival order.
          case 1: builder.talkAccounts.add(TalkAccount.ADAPTER.decode(reader)); break;
          default: {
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
    public TalkAccounts redact(TalkAccounts value) {
      Builder builder = value.newBuilder();
      // redactElements works on the builder's own copy from newBuilder, so the source message
      // keeps its unredacted accounts.
      Internal.redactElements(builder.talkAccounts, TalkAccount.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<TalkAccounts, Builder> {
    public List<TalkAccount> talkAccounts;

    public Builder() {
      talkAccounts = Internal.newMutableList();
    }

    public Builder talkAccounts(List<TalkAccount> talkAccounts) {
      // Rejects null elements; the caller's list is kept by reference, so edits to it before build
      // still show up in the built message.
      Internal.checkElementsNotNull(talkAccounts);
      this.talkAccounts = talkAccounts;
      return this;
    }

    @Override
    public TalkAccounts build() {
      return new TalkAccounts(talkAccounts, buildUnknownFields());
    }
  }
}
