/*
 * Holds an immutable two-string message, an account identifier and a token, and converts it to and
 * from protocol-buffer bytes through ADAPTER. A Builder collects the values and unknown fields for
 * build, and newBuilder copies a message back into a builder. The nested adapter writes tags 1 and
 * 2, reads them back, and keeps any other tag as raw unknown bytes so re-encoding preserves it.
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

public final class AuthorizedAccount extends Message<AuthorizedAccount, AuthorizedAccount.Builder> {
  public static final ProtoAdapter<AuthorizedAccount> ADAPTER = new ProtoAdapter_AuthorizedAccount();

  private static final long serialVersionUID = 0L;

  /**
   * These are proto defaults only: decode leaves an absent field null instead of filling in these
   * values.
   */
  public static final String DEFAULT_ACCOUNTID = "";

  public static final String DEFAULT_TOKEN = "";

  @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
  public final String accountId;

  @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
  public final String token;

  public AuthorizedAccount(String accountId, String token) {
    this(accountId, token, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags not read as accountId or token, and encode writes them
   * back out after the known fields.
   */
  public AuthorizedAccount(String accountId, String token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.token = token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.token = token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AuthorizedAccount)) return false;
    AuthorizedAccount o = (AuthorizedAccount) other;
    // Equality also compares the unknown bytes, so two messages with the same accountId and token
    // can still differ.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(token, o.token);
  }

  @Override
  public int hashCode() {
    // The result is cached in the base-class field, where zero means not yet computed. It is the
    // unknown-fields hash times 37 plus accountId's hash, then that times 37 plus token's hash,
    // with a null field counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (token != null) builder.append(", token=").append(token);
    // The first ", " is replaced by the prefix. So accountId "a" and token "t" give
    // "AuthorizedAccount{accountId=a, token=t}", and a message with no fields set gives
    // "AuthorizedAccount{}".
    return builder.replace(0, 2, "AuthorizedAccount{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AuthorizedAccount, Builder> {
    public String accountId;

    public String token;

    public Builder() {
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    @Override
    public AuthorizedAccount build() {
      // Each call creates a new message from the current values and the unknown fields the builder
      // has collected.
      return new AuthorizedAccount(accountId, token, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AuthorizedAccount extends ProtoAdapter<AuthorizedAccount> {
    ProtoAdapter_AuthorizedAccount() {
      super(FieldEncoding.LENGTH_DELIMITED, AuthorizedAccount.class);
    }

    @Override
    public int encodedSize(AuthorizedAccount value) {
      // Must equal the number of bytes encode writes, since it serves as the length prefix when
      // this message is nested in another.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.token) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AuthorizedAccount value) throws IOException {
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AuthorizedAccount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A repeated tag 1 or 2 keeps its last value, because the
      // setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are decoded by their wire type and kept as unknown fields, so re-encoding
            // preserves them.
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
    public AuthorizedAccount redact(AuthorizedAccount value) {
      // Returns the same accountId and token with only the unknown bytes removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
