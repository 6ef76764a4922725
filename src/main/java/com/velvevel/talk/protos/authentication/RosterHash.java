/*
 * Pairs a username with a hash string in an immutable Wire protobuf message and serializes it
 * through its nested adapter. Callers create instances with a constructor or the Builder, or get
 * them from ADAPTER.decode, and use newBuilder to derive modified copies. encodedSize and encode
 * apply the same null checks in tag order and both account for unknown fields kept from decoding,
 * so unrecognized tags survive a round trip. Either field may be null, meaning absent.
 */
package com.velvevel.talk.protos.authentication;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class RosterHash extends Message<RosterHash, RosterHash.Builder> {
  public static final ProtoAdapter<RosterHash> ADAPTER = new ProtoAdapter_RosterHash();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by build or decode, so an absent username or hash stays null rather than becoming
   * "".
   */
  public static final String DEFAULT_USERNAME = "";

  public static final String DEFAULT_HASH = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String username;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String hash;

  public RosterHash(String username, String hash) {
    this(username, hash, ByteString.EMPTY);
  }

  public RosterHash(String username, String hash, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.username = username;
    this.hash = hash;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.username = username;
    builder.hash = hash;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RosterHash)) return false;
    RosterHash o = (RosterHash) other;
    // Both fields and the unknown bytes must match; two nulls compare equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(username, o.username)
        && Internal.equals(hash, o.hash);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. The value is the
    // unknown bytes' hash times 37 plus username's hash, then times 37 plus hash's hash, with null
    // counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (username != null ? username.hashCode() : 0);
      result = result * 37 + (hash != null ? hash.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (username != null) builder.append(", username=").append(username);
    if (hash != null) builder.append(", hash=").append(hash);
    // With only hash "x" set, ", hash=x" becomes "RosterHash{hash=x}"; with neither field set, the
    // result is "RosterHash{}".
    return builder.replace(0, 2, "RosterHash{").append('}').toString();
  }

  /**
   * Mutable builder with public fields and chaining setters; build also attaches unknown fields
   * added during decode.
   */
  public static final class Builder extends Message.Builder<RosterHash, Builder> {
    public String username;

    public String hash;

    public Builder() {
    }

    public Builder username(String username) {
      this.username = username;
      return this;
    }

    public Builder hash(String hash) {
      this.hash = hash;
      return this;
    }

    @Override
    public RosterHash build() {
      return new RosterHash(username, hash, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RosterHash extends ProtoAdapter<RosterHash> {
    ProtoAdapter_RosterHash() {
      super(FieldEncoding.LENGTH_DELIMITED, RosterHash.class);
    }

    @Override
    public int encodedSize(RosterHash value) {
      // Each string costs a 1-byte key, a varint length and its UTF-8 bytes, so username "bob"
      // gives 1 + 1 + 3 = 5 bytes. The total must agree with encode, because an enclosing message
      // uses it as this record's length prefix.
      return (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.username) : 0)
          + (value.hash != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.hash) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RosterHash value) throws IOException {
      if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username);
      if (value.hash != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hash);
      // The unknown bytes go after the known fields, so tags from unrecognized input come out
      // last.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RosterHash decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A repeated tag overwrites the earlier value, so the last
      // one wins, and unrecognized tags are kept as unknown fields according to their wire type.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.username(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.hash(ProtoAdapter.STRING.decode(reader)); break;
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
    public RosterHash redact(RosterHash value) {
      // Only unknown fields are removed; username and hash are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
