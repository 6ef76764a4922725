/*
 * Holds a repeated list of AccountVirtualNumber messages as a single protobuf message on the Wire
 * runtime. The nested adapter reads each tag-1 record into a Builder's mutable list, and build()
 * makes the immutable message. Encoding writes the list under tag 1 and then any unknown fields
 * kept from decoding. redact produces a copy with each element redacted and the unknown fields
 * removed.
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

public final class VirtualNumbers extends Message<VirtualNumbers, VirtualNumbers.Builder> {
  public static final ProtoAdapter<VirtualNumbers> ADAPTER = new VirtualNumbersAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.talk.AccountVirtualNumber#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AccountVirtualNumber> virtualNumbers;

  public VirtualNumbers(List<AccountVirtualNumber> virtualNumbers) {
    this(virtualNumbers, ByteString.EMPTY);
  }

  public VirtualNumbers(List<AccountVirtualNumber> virtualNumbers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copied into an immutable list, so the message cannot change after construction even if the
    // passed list does.
    this.virtualNumbers = Internal.immutableCopyOf("virtualNumbers", virtualNumbers);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A separate mutable copy, so changing the builder never alters this message.
    builder.virtualNumbers = Internal.copyOf("virtualNumbers", virtualNumbers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VirtualNumbers)) return false;
    VirtualNumbers o = (VirtualNumbers) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(virtualNumbers, o.virtualNumbers);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The cache is filled once, unless the computed value happens to be 0, in which case it is
      // recomputed each call. Example: unknown-fields hash 3 and list hash 4 give 3 * 37 + 4 =
      // 115.
      result = result * 37 + (virtualNumbers != null ? virtualNumbers.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (virtualNumbers != null) builder.append(", virtualNumbers=").append(virtualNumbers);
    // Strips the leading ", " from the first field; with one number n the result is
    // "VirtualNumbers{virtualNumbers=[n]}".
    return builder.replace(0, 2, "VirtualNumbers{").append('}').toString();
  }

  private static final class VirtualNumbersAdapter extends ProtoAdapter<VirtualNumbers> {
    VirtualNumbersAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, VirtualNumbers.class);
    }

    @Override
    public int encodedSize(VirtualNumbers value) {
      // Adds the size of each tag-1 entry with its key to the length of the kept unknown bytes,
      // matching what encode writes.
      return AccountVirtualNumber.ADAPTER.asRepeated().encodedSizeWithTag(1, value.virtualNumbers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VirtualNumbers value) throws IOException {
      if (value.virtualNumbers != null) AccountVirtualNumber.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.virtualNumbers);
      // Unknown fields go after the known list, so their bytes reach the output unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VirtualNumbers decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag reports -1, the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 record adds one number, keeping wire order; a duplicate record gives a
          // duplicate entry.
          case 1: builder.virtualNumbers.add(AccountVirtualNumber.ADAPTER.decode(reader)); break;
          default: {
            // For a tag this code does not know, the wire type alone decides how the value is read
            // before it is stored as unknown.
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
    public VirtualNumbers redact(VirtualNumbers value) {
      Builder builder = value.newBuilder();
      // Each number is redacted through its own adapter inside the builder's copy; unknown fields
      // are then cleared.
      Internal.redactElements(builder.virtualNumbers, AccountVirtualNumber.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<VirtualNumbers, Builder> {
    public List<AccountVirtualNumber> virtualNumbers;

    public Builder() {
      virtualNumbers = Internal.newMutableList();
    }

    public Builder virtualNumbers(List<AccountVirtualNumber> virtualNumbers) {
      // Fails on a null element, then stores the caller's list as is; only build makes the copy.
      Internal.checkElementsNotNull(virtualNumbers);
      this.virtualNumbers = virtualNumbers;
      return this;
    }

    @Override
    public VirtualNumbers build() {
      return new VirtualNumbers(virtualNumbers, buildUnknownFields());
    }
  }
}
