/*
 * Immutable protobuf message wrapping one repeated field, entryList, of SMSHistoryEntry messages
 * under tag 1, with a builder and a nested adapter. Decode appends each tag-1 record to the
 * builder's list in wire order. Build passes that list and the unknown fields to the constructor,
 * which freezes a copy. Encode writes every entry under tag 1 followed by the unknown bytes.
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

/**
 * SMS history entries
 */
public final class SMSHistory extends Message<SMSHistory, SMSHistory.Builder> {
  public static final ProtoAdapter<SMSHistory> ADAPTER = new SMSHistoryAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Entries of the SMS history
   */
  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.talk.SMSHistoryEntry#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SMSHistoryEntry> entryList;

  public SMSHistory(List<SMSHistoryEntry> entryList) {
    this(entryList, ByteString.EMPTY);
  }

  public SMSHistory(List<SMSHistoryEntry> entryList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An immutable copy, so the builder's list can keep changing after build without affecting
    // this message.
    this.entryList = Internal.immutableCopyOf("entryList", entryList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.entryList = Internal.copyOf("entryList", entryList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SMSHistory)) return false;
    SMSHistory o = (SMSHistory) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(entryList, o.entryList);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Uses 1 for a null list, the same value the List contract gives an empty list, so null and
      // empty hash alike.
      result = result * 37 + (entryList != null ? entryList.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (entryList != null) builder.append(", entryList=").append(entryList);
    // With an empty entryList this yields "SMSHistory{entryList=[]}".
    return builder.replace(0, 2, "SMSHistory{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SMSHistory, Builder> {
    public List<SMSHistoryEntry> entryList;

    public Builder() {
      // Starts with an empty mutable list so decode can append to it directly.
      entryList = Internal.newMutableList();
    }

    public Builder entryList(List<SMSHistoryEntry> entryList) {
      // Rejects null elements; the list is kept by reference, so changes to it before build still
      // show up in the built message.
      Internal.checkElementsNotNull(entryList);
      this.entryList = entryList;
      return this;
    }

    @Override
    public SMSHistory build() {
      return new SMSHistory(entryList, buildUnknownFields());
    }
  }

  private static final class SMSHistoryAdapter extends ProtoAdapter<SMSHistory> {
    SMSHistoryAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SMSHistory.class);
    }

    @Override
    public int encodedSize(SMSHistory value) {
      // The repeated adapter sums each entry's tagged, length-prefixed size, and an empty list
      // contributes zero.
      return SMSHistoryEntry.ADAPTER.asRepeated().encodedSizeWithTag(1, value.entryList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SMSHistory value) throws IOException {
      if (value.entryList != null) SMSHistoryEntry.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.entryList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SMSHistory decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Decodes one SMSHistoryEntry per tag-1 record and appends it in arrival order.
          case 1: builder.entryList.add(SMSHistoryEntry.ADAPTER.decode(reader)); break;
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
    public SMSHistory redact(SMSHistory value) {
      Builder builder = value.newBuilder();
      // Redacts each entry through SMSHistoryEntry's adapter, then drops this message's unknown
      // fields.
      Internal.redactElements(builder.entryList, SMSHistoryEntry.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
