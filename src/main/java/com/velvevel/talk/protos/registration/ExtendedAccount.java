/*
 * Immutable protobuf message for the Wire library, carrying an account ID, nested account and
 * privacy settings messages, status and type enums, and a repeated list of account flags.
 * Instances come from Builder or from ProtoAdapter_ExtendedAccount.decode, which fills a Builder
 * field by field; encode and encodedSize walk the same tags 1 to 6 and must agree byte for byte.
 * Unrecognised tags and unmapped enum numbers travel in unknownFields, so a decode followed by an
 * encode keeps them.
 */
package com.velvevel.talk.protos.registration;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class ExtendedAccount extends Message<ExtendedAccount, ExtendedAccount.Builder> {
  public static final ProtoAdapter<ExtendedAccount> ADAPTER = new ProtoAdapter_ExtendedAccount();

  private static final long serialVersionUID = 0L;

  /**
   * Values a reader should assume for an unset field; the constructors and decoder leave unset
   * fields null and never fill these in.
   */
  public static final String DEFAULT_ID = "";

  public static final AccountStatus DEFAULT_STATUS = AccountStatus.ENABLED;

  public static final AccountType DEFAULT_TYPE = AccountType.USER;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.registration.Account#ADAPTER"
  )
  public final Account account;

  @WireField(
      tag = 3,
      adapter = "com.velvevel.talk.protos.registration.AccountPrivacySettings2#ADAPTER"
  )
  public final AccountPrivacySettings2 privacySettings;

  @WireField(
      tag = 4,
      adapter = "com.velvevel.talk.protos.registration.AccountStatus#ADAPTER"
  )
  public final AccountStatus status;

  @WireField(
      tag = 5,
      adapter = "com.velvevel.talk.protos.registration.AccountType#ADAPTER"
  )
  public final AccountType type;

  @WireField(
      tag = 6,
      adapter = "com.velvevel.talk.protos.registration.AccountFlag#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AccountFlag> flags;

  public ExtendedAccount(String id, Account account, AccountPrivacySettings2 privacySettings, AccountStatus status, AccountType type, List<AccountFlag> flags) {
    this(id, account, privacySettings, status, type, flags, ByteString.EMPTY);
  }

  /**
   * Copying flags here means later changes to a builder's or caller's list cannot alter a built
   * message.
   */
  public ExtendedAccount(String id, Account account, AccountPrivacySettings2 privacySettings, AccountStatus status, AccountType type, List<AccountFlag> flags, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.account = account;
    this.privacySettings = privacySettings;
    this.status = status;
    this.type = type;
    this.flags = Internal.immutableCopyOf("flags", flags);
  }

  /**
   * Returns a builder preloaded with this message's values; flags goes into a fresh mutable list
   * so editing the builder leaves this instance unchanged, and unknown fields carry over.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.account = account;
    builder.privacySettings = privacySettings;
    builder.status = status;
    builder.type = type;
    builder.flags = Internal.copyOf("flags", flags);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExtendedAccount)) return false;
    ExtendedAccount o = (ExtendedAccount) other;
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // unrecognised bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(account, o.account)
        && Internal.equals(privacySettings, o.privacySettings)
        && Internal.equals(status, o.status)
        && Internal.equals(type, o.type)
        && Internal.equals(flags, o.flags);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 is simply recomputed each call, which stays correct because
    // the message is immutable. Each step multiplies by 37 and adds the next field's hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (account != null ? account.hashCode() : 0);
      result = result * 37 + (privacySettings != null ? privacySettings.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (flags != null ? flags.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field appends with a leading ", " and the first two characters are then
    // replaced by the class prefix: id "a" with empty flags gives ", id=a, flags=[]", which
    // becomes "ExtendedAccount{id=a, flags=[]}".
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (account != null) builder.append(", account=").append(account);
    if (privacySettings != null) builder.append(", privacySettings=").append(privacySettings);
    if (status != null) builder.append(", status=").append(status);
    if (type != null) builder.append(", type=").append(type);
    if (flags != null) builder.append(", flags=").append(flags);
    return builder.replace(0, 2, "ExtendedAccount{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ExtendedAccount, Builder> {
    public String id;

    public Account account;

    public AccountPrivacySettings2 privacySettings;

    public AccountStatus status;

    public AccountType type;

    public List<AccountFlag> flags;

    /**
     * Starting flags as an empty mutable list lets decode append elements one tag at a time.
     */
    public Builder() {
      flags = Internal.newMutableList();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder account(Account account) {
      this.account = account;
      return this;
    }

    public Builder privacySettings(AccountPrivacySettings2 privacySettings) {
      this.privacySettings = privacySettings;
      return this;
    }

    public Builder status(AccountStatus status) {
      this.status = status;
      return this;
    }

    public Builder type(AccountType type) {
      this.type = type;
      return this;
    }

    /**
     * Rejects a list holding null elements, then keeps that very list; the immutable copy is made
     * only by build through the constructor.
     */
    public Builder flags(List<AccountFlag> flags) {
      Internal.checkElementsNotNull(flags);
      this.flags = flags;
      return this;
    }

    @Override
    public ExtendedAccount build() {
      // buildUnknownFields supplies the unknown tags gathered by addUnknownField during decode or
      // copied in by newBuilder.
      return new ExtendedAccount(id, account, privacySettings, status, type, flags, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExtendedAccount extends ProtoAdapter<ExtendedAccount> {
    ProtoAdapter_ExtendedAccount() {
      super(FieldEncoding.LENGTH_DELIMITED, ExtendedAccount.class);
    }

    @Override
    public int encodedSize(ExtendedAccount value) {
      // Absent fields add nothing, the repeated adapter sizes every flag with its own tag, and
      // unknown bytes count as they are.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.account != null ? Account.ADAPTER.encodedSizeWithTag(2, value.account) : 0)
          + (value.privacySettings != null ? AccountPrivacySettings2.ADAPTER.encodedSizeWithTag(3, value.privacySettings) : 0)
          + (value.status != null ? AccountStatus.ADAPTER.encodedSizeWithTag(4, value.status) : 0)
          + (value.type != null ? AccountType.ADAPTER.encodedSizeWithTag(5, value.type) : 0)
          + AccountFlag.ADAPTER.asRepeated().encodedSizeWithTag(6, value.flags)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExtendedAccount value) throws IOException {
      // Fields go out in tag order, then the unknown bytes are appended verbatim.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.account != null) Account.ADAPTER.encodeWithTag(writer, 2, value.account);
      if (value.privacySettings != null) AccountPrivacySettings2.ADAPTER.encodeWithTag(writer, 3, value.privacySettings);
      if (value.status != null) AccountStatus.ADAPTER.encodeWithTag(writer, 4, value.status);
      if (value.type != null) AccountType.ADAPTER.encodeWithTag(writer, 5, value.type);
      if (value.flags != null) AccountFlag.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.flags);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExtendedAccount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, ending the loop; a repeated tag overwrites
      // a singular field but appends another flag.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.account(Account.ADAPTER.decode(reader)); break;
          case 3: builder.privacySettings(AccountPrivacySettings2.ADAPTER.decode(reader)); break;
          case 4: {
            try {
              builder.status(AccountStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build cannot map is kept as a varint unknown field so encode
              // re-emits it; the status field is left untouched.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              builder.type(AccountType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.flags.add(AccountFlag.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire encoding and kept in unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage to finish this message and return the reader
      // to the enclosing one.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ExtendedAccount redact(ExtendedAccount value) {
      // Redaction recurses into the nested messages and every flag, then drops unknown fields; id,
      // status and type pass through unchanged.
      Builder builder = value.newBuilder();
      if (builder.account != null) builder.account = Account.ADAPTER.redact(builder.account);
      if (builder.privacySettings != null) builder.privacySettings = AccountPrivacySettings2.ADAPTER.redact(builder.privacySettings);
      Internal.redactElements(builder.flags, AccountFlag.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
