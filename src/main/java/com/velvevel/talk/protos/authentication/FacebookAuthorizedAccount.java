/*
 * Defines a protobuf message pairing a nested AuthorizedAccount at tag 1 with a username string at
 * tag 2, along with its Builder and Wire adapter. Instances come from the constructors or
 * Builder.build, and newBuilder copies one back for editing. The adapter writes non-null fields in
 * tag order followed by any unknown field bytes. Decoding collects fields into a Builder and keeps
 * unrecognised tags.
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

public final class FacebookAuthorizedAccount extends Message<FacebookAuthorizedAccount, FacebookAuthorizedAccount.Builder> {
  public static final ProtoAdapter<FacebookAuthorizedAccount> ADAPTER = new ProtoAdapter_FacebookAuthorizedAccount();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructors or decode; an unset username stays null.
   */
  public static final String DEFAULT_USERNAME = "";

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.authentication.AuthorizedAccount#ADAPTER"
  )
  public final AuthorizedAccount authorizedAccount;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String username;

  public FacebookAuthorizedAccount(AuthorizedAccount authorizedAccount, String username) {
    this(authorizedAccount, username, ByteString.EMPTY);
  }

  /**
   * Stores both values as given, with null meaning absent; the base Message keeps ADAPTER and the
   * unknown bytes.
   */
  public FacebookAuthorizedAccount(AuthorizedAccount authorizedAccount, String username,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.authorizedAccount = authorizedAccount;
    this.username = username;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.authorizedAccount = authorizedAccount;
    builder.username = username;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FacebookAuthorizedAccount)) return false;
    FacebookAuthorizedAccount o = (FacebookAuthorizedAccount) other;
    // Unknown fields take part in equality, so the same known fields with different extra bytes
    // compare unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(authorizedAccount, o.authorizedAccount)
        && Internal.equals(username, o.username);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed; with unknown-fields
    // hash u, account hash a and username hash n, the result is (u*37 + a)*37 + n.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (authorizedAccount != null ? authorizedAccount.hashCode() : 0);
      result = result * 37 + (username != null ? username.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (authorizedAccount != null) builder.append(", authorizedAccount=").append(authorizedAccount);
    if (username != null) builder.append(", username=").append(username);
    // The leading ", " of the first present field is replaced by the class name and an opening
    // brace; with both fields null the output is just the class name followed by {}.
    return builder.replace(0, 2, "FacebookAuthorizedAccount{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FacebookAuthorizedAccount, Builder> {
    public AuthorizedAccount authorizedAccount;

    public String username;

    public Builder() {
    }

    public Builder authorizedAccount(AuthorizedAccount authorizedAccount) {
      this.authorizedAccount = authorizedAccount;
      return this;
    }

    public Builder username(String username) {
      this.username = username;
      return this;
    }

    @Override
    public FacebookAuthorizedAccount build() {
      // Unknown fields gathered by the builder, for example during decode, are carried into the
      // new message.
      return new FacebookAuthorizedAccount(authorizedAccount, username, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FacebookAuthorizedAccount extends ProtoAdapter<FacebookAuthorizedAccount> {
    ProtoAdapter_FacebookAuthorizedAccount() {
      super(FieldEncoding.LENGTH_DELIMITED, FacebookAuthorizedAccount.class);
    }

    @Override
    public int encodedSize(FacebookAuthorizedAccount value) {
      // Must match the bytes encode writes, since this sum becomes the length prefix when the
      // message is nested.
      return (value.authorizedAccount != null ? AuthorizedAccount.ADAPTER.encodedSizeWithTag(1, value.authorizedAccount) : 0)
          + (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.username) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FacebookAuthorizedAccount value) throws IOException {
      if (value.authorizedAccount != null) AuthorizedAccount.ADAPTER.encodeWithTag(writer, 1, value.authorizedAccount);
      if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.username);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FacebookAuthorizedAccount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The long from beginMessage is passed back to endMessage to close this message's bounds; it
      // does not hold the authorizedAccount field.
      long authorizedAccount = reader.beginMessage();
      // Loops until nextTag returns -1; a repeated tag overwrites the earlier value, and unknown
      // tags are kept as raw values.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.authorizedAccount(AuthorizedAccount.ADAPTER.decode(reader)); break;
          case 2: builder.username(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(authorizedAccount);
      return builder.build();
    }

    @Override
    public FacebookAuthorizedAccount redact(FacebookAuthorizedAccount value) {
      // The nested account is redacted through its own adapter, the username is kept as is, and
      // unknown fields are removed.
      Builder builder = value.newBuilder();
      if (builder.authorizedAccount != null) builder.authorizedAccount = AuthorizedAccount.ADAPTER.redact(builder.authorizedAccount);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
