/*
 * Immutable protobuf message holding an account id and an ordered list of RosterEntry records,
 * with a builder to construct it and a nested adapter that converts it to and from the wire
 * format. The constructor freezes a copy of the entry list, newBuilder copies it back into a
 * mutable list, and build hands the builder's fields and collected unknown fields to the
 * constructor. The adapter's encode writes field 1, then each entry under field 2, then the
 * preserved unknown bytes. Decode keeps unrecognized tags, so a decode-then-encode round trip
 * retains them.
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

public final class Roster extends Message<Roster, Roster.Builder> {
  public static final ProtoAdapter<Roster> ADAPTER = new RosterAdapter();

  public static final String DEFAULT_ACCOUNTID = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.talk.RosterEntry#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RosterEntry> entries;

  public Roster(String accountId, List<RosterEntry> entries) {
    this(accountId, entries, ByteString.EMPTY);
  }

  public Roster(String accountId, List<RosterEntry> entries, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    // Copies into an immutable list, so later changes to the caller's list or a builder's list
    // cannot alter this message.
    this.entries = Internal.immutableCopyOf("entries", entries);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    // A mutable copy, so adding to builder.entries leaves this message unchanged.
    builder.entries = Internal.copyOf("entries", entries);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Roster)) return false;
    Roster o = (Roster) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(entries, o.entries);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cached value as not yet computed, so a hash that happens to equal zero is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (entries != null ? entries.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (entries != null) builder.append(", entries=").append(entries);
    // Each present field appends a leading ", ", and replace swaps those first two characters for
    // the prefix; accountId "a" with an empty list gives "Roster{accountId=a, entries=[]}", and
    // with nothing appended the result is "Roster{}".
    return builder.replace(0, 2, "Roster{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Roster, Builder> {
    public String accountId;

    public List<RosterEntry> entries;

    public Builder() {
      entries = Internal.newMutableList();
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder entries(List<RosterEntry> entries) {
      // Rejects null elements; the list itself is kept by reference until build copies it.
      Internal.checkElementsNotNull(entries);
      this.entries = entries;
      return this;
    }

    @Override
    public Roster build() {
      return new Roster(accountId, entries, buildUnknownFields());
    }
  }

  private static final class RosterAdapter extends ProtoAdapter<Roster> {
    RosterAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Roster.class);
    }

    @Override
    public int encodedSize(Roster value) {
      // Must count exactly the bytes encode writes; for accountId "ab" the string part is 4 bytes:
      // one tag byte, one length byte and two data bytes.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + RosterEntry.ADAPTER.asRepeated().encodedSizeWithTag(2, value.entries)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Roster value) throws IOException {
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.entries != null) RosterEntry.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.entries);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Roster decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage, and endMessage must
      // receive the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record appends one entry, so entries keep their wire order, whereas a
          // repeated tag 1 overwrites and the last value wins.
          case 2: builder.entries.add(RosterEntry.ADAPTER.decode(reader)); break;
          default: {
            // An unknown tag is read in its raw wire encoding and stored, so encode writes it back
            // unchanged.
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
    public Roster redact(Roster value) {
      Builder builder = value.newBuilder();
      // Redacts each entry through RosterEntry's adapter and drops unknown fields while keeping
      // accountId.
      Internal.redactElements(builder.entries, RosterEntry.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
