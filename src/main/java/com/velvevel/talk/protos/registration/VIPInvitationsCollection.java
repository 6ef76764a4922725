/*
 * Wraps a list of VIPInvitation messages as one protobuf message, all under repeated tag 1.
 * Decoding appends each tag-1 record to the Builder's list in the order met, so wire order becomes
 * list order; encoding writes each element through VIPInvitation's adapter and then appends
 * preserved unknown bytes. The built message takes its list through Internal.immutableCopyOf,
 * while a new Builder starts with a fresh mutable list.
 */
package com.velvevel.talk.protos.registration;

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

public final class VIPInvitationsCollection extends Message<VIPInvitationsCollection, VIPInvitationsCollection.Builder> {
  public static final ProtoAdapter<VIPInvitationsCollection> ADAPTER = new ProtoAdapter_VIPInvitationsCollection();

  private static final long serialVersionUID = 0L;

  @WireField(
      adapter = "com.velvevel.talk.protos.registration.VIPInvitation#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
  )
  public final List<VIPInvitation> invitations;

  public VIPInvitationsCollection(List<VIPInvitation> invitations) {
    this(invitations, ByteString.EMPTY);
  }

  public VIPInvitationsCollection(List<VIPInvitation> invitations, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.invitations = Internal.immutableCopyOf("invitations", invitations);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.invitations = Internal.copyOf("invitations", invitations);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VIPInvitationsCollection)) return false;
    VIPInvitationsCollection o = (VIPInvitationsCollection) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(invitations, o.invitations);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An absent list contributes 1 rather than 0; by the List hash contract an empty list also
      // hashes to 1, so the two cases share a hash.
      result = result * 37 + (invitations != null ? invitations.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list still prints, giving "VIPInvitationsCollection{invitations=[]}", and elements
    // are shown through VIPInvitation.toString.
    if (invitations != null) builder.append(", invitations=").append(invitations);
    return builder.replace(0, 2, "VIPInvitationsCollection{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VIPInvitationsCollection, Builder> {
    public List<VIPInvitation> invitations;

    public Builder() {
      // decode appends straight into this list, so the no-argument constructor must leave it
      // mutable.
      invitations = Internal.newMutableList();
    }

    public Builder invitations(List<VIPInvitation> invitations) {
      // The given list is stored as is rather than copied, so changes the caller makes to it
      // before build() are seen by the builder.
      Internal.checkElementsNotNull(invitations);
      this.invitations = invitations;
      return this;
    }

    @Override
    public VIPInvitationsCollection build() {
      return new VIPInvitationsCollection(invitations, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VIPInvitationsCollection extends ProtoAdapter<VIPInvitationsCollection> {
    ProtoAdapter_VIPInvitationsCollection() {
      super(FieldEncoding.LENGTH_DELIMITED, VIPInvitationsCollection.class);
    }

    @Override
    public int encodedSize(VIPInvitationsCollection value) {
      // Each element is written as its own tag-1 length-delimited record, so the size is the sum
      // over elements plus the unknown bytes.
      return VIPInvitation.ADAPTER.asRepeated().encodedSizeWithTag(1, value.invitations)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VIPInvitationsCollection value) throws IOException {
      if (value.invitations != null) VIPInvitation.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.invitations);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VIPInvitationsCollection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes one invitation and appends it; several may arrive,
          // interleaved with other tags, and all are kept in order.
          case 1: builder.invitations.add(VIPInvitation.ADAPTER.decode(reader)); break;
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
    public VIPInvitationsCollection redact(VIPInvitationsCollection value) {
      Builder builder = value.newBuilder();
      // Each nested invitation is run through its own adapter's redact, dropping its unknown
      // fields, before the outer unknown fields are cleared.
      Internal.redactElements(builder.invitations, VIPInvitation.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
