/*
 * Immutable protobuf message combining a nested Account message at field 1 with two optional
 * strings, the hardware ID at field 2 and the invitation code at field 3. Its Wire adapter sizes,
 * writes and reads each field only when it is set, hands field 1 to Account's own adapter, and
 * keeps unrecognized fields as raw bytes. Both callers and decode create instances through the
 * Builder. newBuilder copies all three fields and the unknown bytes back into a fresh Builder.
 * Redaction runs the nested account through Account's redaction and drops unknown fields, leaving
 * both strings in place.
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

public final class NewAccount extends Message<NewAccount, NewAccount.Builder> {
  public static final ProtoAdapter<NewAccount> ADAPTER = new ProtoAdapter_NewAccount();

  private static final long serialVersionUID = 0L;

  /**
   * Neither these constants nor any other default is applied by the constructors or by decode, so
   * absent strings stay null.
   */
  public static final String DEFAULT_HARDWAREID = "";

  public static final String DEFAULT_INVITATIONCODE = "";

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.registration.Account#ADAPTER"
  )
  public final Account accountData;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String hardwareId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String invitationCode;

  public NewAccount(Account accountData, String hardwareId, String invitationCode) {
    this(accountData, hardwareId, invitationCode, ByteString.EMPTY);
  }

  public NewAccount(Account accountData, String hardwareId, String invitationCode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountData = accountData;
    this.hardwareId = hardwareId;
    this.invitationCode = invitationCode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountData = accountData;
    builder.hardwareId = hardwareId;
    builder.invitationCode = invitationCode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewAccount)) return false;
    NewAccount o = (NewAccount) other;
    // Unknown bytes are part of equality, so two messages with the same three fields but different
    // unrecognized data are unequal. accountData is compared with Account's own equals.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountData, o.accountData)
        && Internal.equals(hardwareId, o.hardwareId)
        && Internal.equals(invitationCode, o.invitationCode);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 before adding the next field, so the field
      // order affects the result. An absent field adds 0.
      result = result * 37 + (accountData != null ? accountData.hashCode() : 0);
      result = result * 37 + (hardwareId != null ? hardwareId.hashCode() : 0);
      result = result * 37 + (invitationCode != null ? invitationCode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountData != null) builder.append(", accountData=").append(accountData);
    if (hardwareId != null) builder.append(", hardwareId=").append(hardwareId);
    if (invitationCode != null) builder.append(", invitationCode=").append(invitationCode);
    // Example: with only hardwareId "x" set, the buffer holds ", hardwareId=x", and replacing its
    // first two characters gives "NewAccount{hardwareId=x}".
    return builder.replace(0, 2, "NewAccount{").append('}').toString();
  }

  private static final class ProtoAdapter_NewAccount extends ProtoAdapter<NewAccount> {
    ProtoAdapter_NewAccount() {
      super(FieldEncoding.LENGTH_DELIMITED, NewAccount.class);
    }

    @Override
    public int encodedSize(NewAccount value) {
      // Each present field adds its key plus its value. Field 1 is an embedded message, so its
      // cost includes the length prefix before Account's bytes. Example: hardwareId "ab" alone
      // costs 1 key byte, 1 length byte and 2 data bytes, 4 in total.
      return (value.accountData != null ? Account.ADAPTER.encodedSizeWithTag(1, value.accountData) : 0)
          + (value.hardwareId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.hardwareId) : 0)
          + (value.invitationCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.invitationCode) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewAccount value) throws IOException {
      // Fields are written in tag order followed by the unknown bytes, and this must match the sum
      // in encodedSize.
      if (value.accountData != null) Account.ADAPTER.encodeWithTag(writer, 1, value.accountData);
      if (value.hardwareId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hardwareId);
      if (value.invitationCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.invitationCode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewAccount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested Account is decoded within its own length-delimited bounds. A second
          // occurrence of tag 1 replaces the earlier account through the setter rather than
          // merging with it.
          case 1: builder.accountData(Account.ADAPTER.decode(reader)); break;
          case 2: builder.hardwareId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.invitationCode(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags keep their wire type and value, so a message from a newer schema
            // re-encodes without losing data.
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
    public NewAccount redact(NewAccount value) {
      Builder builder = value.newBuilder();
      // Only the nested account is redacted, through Account's adapter. The null check skips that
      // call when no account is set, and both strings pass through as they are.
      if (builder.accountData != null) builder.accountData = Account.ADAPTER.redact(builder.accountData);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<NewAccount, Builder> {
    public Account accountData;

    public String hardwareId;

    public String invitationCode;

    /**
     * All three fields start null, so any field a caller never sets is left out of the encoding.
     */
    public Builder() {
    }

    public Builder accountData(Account accountData) {
      this.accountData = accountData;
      return this;
    }

    public Builder hardwareId(String hardwareId) {
      this.hardwareId = hardwareId;
      return this;
    }

    public Builder invitationCode(String invitationCode) {
      this.invitationCode = invitationCode;
      return this;
    }

    @Override
    public NewAccount build() {
      // Fields are passed as held with no required-field check, so any of the three may be null in
      // the built message.
      return new NewAccount(accountData, hardwareId, invitationCode, super.buildUnknownFields());
    }
  }
}
