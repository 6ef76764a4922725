/*
 * Signin4Response is an immutable protobuf message built on the Square Wire runtime, holding two
 * optional nested messages under tags 1 and 2 plus any bytes from tags it does not recognise.
 * Instances come from the constructors, from Builder.build, or from the nested adapter's decode,
 * which fills a Builder field by field as tags arrive from the reader. newBuilder copies every
 * field, unknown bytes included, back into a Builder so a modified copy can be made. The adapter's
 * encodedSize and encode must agree byte for byte, because Wire uses the size to write the length
 * prefix before encoding.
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

public final class Signin4Response extends Message<Signin4Response, Signin4Response.Builder> {
  /**
   * A single adapter instance is passed to super by every constructor, so all instances encode and
   * decode through the same nested class below.
   */
  public static final ProtoAdapter<Signin4Response> ADAPTER = new ProtoAdapter_Signin4Response();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.authentication.ExtendedAuthorizedAccount#ADAPTER"
  )
  public final ExtendedAuthorizedAccount account;

  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.authentication.AdMeProfile#ADAPTER"
  )
  public final AdMeProfile adMeProfile;

  public Signin4Response(ExtendedAuthorizedAccount account, AdMeProfile adMeProfile) {
    // Use this form for messages created in code, where no unrecognised tags exist to keep.
    this(account, adMeProfile, ByteString.EMPTY);
  }

  public Signin4Response(ExtendedAuthorizedAccount account, AdMeProfile adMeProfile,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.account = account;
    this.adMeProfile = adMeProfile;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account = account;
    builder.adMeProfile = adMeProfile;
    // Carrying the unknown bytes over keeps fields from newer senders when the copy is rebuilt and
    // re-encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Signin4Response)) return false;
    Signin4Response o = (Signin4Response) other;
    // Unknown bytes count towards equality, so two messages with equal known fields but different
    // unrecognised tags are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(account, o.account)
        && Internal.equals(adMeProfile, o.adMeProfile);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited field, with 0 meaning not yet computed; a real result of
    // 0 is therefore recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (account != null ? account.hashCode() : 0);
      result = result * 37 + (adMeProfile != null ? adMeProfile.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (account != null) builder.append(", account=").append(account);
    if (adMeProfile != null) builder.append(", adMeProfile=").append(adMeProfile);
    // Each part starts with ", ", so replacing the first two characters swaps the leading
    // separator for the prefix; with both fields null the builder is empty and the result is just
    // "Signin4Response{}".
    return builder.replace(0, 2, "Signin4Response{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Signin4Response, Builder> {
    public ExtendedAuthorizedAccount account;

    public AdMeProfile adMeProfile;

    public Builder account(ExtendedAuthorizedAccount account) {
      this.account = account;
      return this;
    }

    public Builder adMeProfile(AdMeProfile adMeProfile) {
      this.adMeProfile = adMeProfile;
      return this;
    }

    @Override
    public Signin4Response build() {
      return new Signin4Response(account, adMeProfile, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Signin4Response extends ProtoAdapter<Signin4Response> {
    ProtoAdapter_Signin4Response() {
      super(FieldEncoding.LENGTH_DELIMITED, Signin4Response.class);
    }

    @Override
    public int encodedSize(Signin4Response value) {
      // Null fields add nothing here and are skipped in encode, which keeps the two methods in
      // step.
      return (value.account != null ? ExtendedAuthorizedAccount.ADAPTER.encodedSizeWithTag(1, value.account) : 0)
          + (value.adMeProfile != null ? AdMeProfile.ADAPTER.encodedSizeWithTag(2, value.adMeProfile) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Signin4Response value) throws IOException {
      if (value.account != null) ExtendedAuthorizedAccount.ADAPTER.encodeWithTag(writer, 1, value.account);
      if (value.adMeProfile != null) AdMeProfile.ADAPTER.encodeWithTag(writer, 2, value.adMeProfile);
      // Unknown bytes always follow the known fields, so re-encoding can reorder fields compared
      // with the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Signin4Response decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; if a tag repeats, the later value
      // replaces the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.account(ExtendedAuthorizedAccount.ADAPTER.decode(reader)); break;
          case 2: builder.adMeProfile(AdMeProfile.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read with a raw adapter matching their wire type so the reader
            // advances past them and their value is kept.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be handed back here to close this nested message's bounds
      // in the reader.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Signin4Response redact(Signin4Response value) {
      Builder builder = value.newBuilder();
      // Both nested messages are redacted by their own adapters, and unknown bytes are dropped
      // because their content cannot be inspected.
      if (builder.account != null) builder.account = ExtendedAuthorizedAccount.ADAPTER.redact(builder.account);
      if (builder.adMeProfile != null) builder.adMeProfile = AdMeProfile.ADAPTER.redact(builder.adMeProfile);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
