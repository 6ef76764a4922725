/*
 * Wraps a list of Invitation messages, under tag 1, in one Wire protobuf message. The constructor
 * stores a read-only copy of the list, while newBuilder and the Builder work on a mutable list.
 * Decoding appends one entry to that list for each tag-1 field, keeping input order. Unrecognized
 * tags are kept as unknown fields and written back after the list.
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

public final class InvitationRequest extends Message<InvitationRequest, InvitationRequest.Builder> {
  public static final ProtoAdapter<InvitationRequest> ADAPTER = new ProtoAdapter_InvitationRequest();
  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.registration.Invitation#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Invitation> invitations;

  public InvitationRequest(List<Invitation> invitations) {
    this(invitations, ByteString.EMPTY);
  }

  public InvitationRequest(List<Invitation> invitations, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps its own read-only list, so later changes to the caller's list do not reach
    // it.
    this.invitations = Internal.immutableCopyOf("invitations", invitations);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so adding to builder.invitations leaves this message
    // unchanged.
    builder.invitations = Internal.copyOf("invitations", invitations);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InvitationRequest)) return false;
    InvitationRequest o = (InvitationRequest) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(invitations, o.invitations);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null list would add 1; otherwise the list hash, which depends on element order, is added
      // after multiplying by 37.
      result = result * 37 + (invitations != null ? invitations.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (invitations != null) builder.append(", invitations=").append(invitations);
    return builder.replace(0, 2, "InvitationRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_InvitationRequest extends ProtoAdapter<InvitationRequest> {
    ProtoAdapter_InvitationRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, InvitationRequest.class);
    }

    @Override
    public int encodedSize(InvitationRequest value) {
      // An empty list adds zero bytes, matching encode, which writes nothing for it.
      return Invitation.ADAPTER.asRepeated().encodedSizeWithTag(1, value.invitations)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InvitationRequest value) throws IOException {
      if (value.invitations != null) Invitation.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.invitations);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InvitationRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 field decodes one Invitation and appends it. This relies on the Builder
          // constructor having created a mutable list.
          case 1: builder.invitations.add(Invitation.ADAPTER.decode(reader)); break;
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
    public InvitationRequest redact(InvitationRequest value) {
      Builder builder = value.newBuilder();
      // Replaces each element with Invitation.ADAPTER's redacted form before unknown fields are
      // dropped.
      Internal.redactElements(builder.invitations, Invitation.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<InvitationRequest, Builder> {
    public List<Invitation> invitations;

    public Builder() {
      // Starting with an empty mutable list lets decode and callers add entries without setting a
      // list first.
      invitations = Internal.newMutableList();
    }

    public Builder invitations(List<Invitation> invitations) {
      // Rejects a list containing null elements, then keeps that same list object, not a copy,
      // until build copies it.
      Internal.checkElementsNotNull(invitations);
      this.invitations = invitations;
      return this;
    }

    @Override
    public InvitationRequest build() {
      return new InvitationRequest(invitations, buildUnknownFields());
    }
  }
}
