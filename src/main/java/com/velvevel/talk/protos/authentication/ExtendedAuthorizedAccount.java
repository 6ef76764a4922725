/*
 * Defines an immutable protobuf message carrying a token string, three nested messages (account,
 * invitationBalance, accountBalance) and the networkSize, avatarEtag, networkDelta and
 * earningsDelta values, along with its Builder and Wire adapter. Instances come from the
 * constructors or from filling the mutable Builder and calling build, and newBuilder copies an
 * instance back into a Builder for edits. The private adapter writes non-null fields in tag order
 * and parses bytes back through a Builder. It keeps unrecognised tags as unknown fields so they
 * survive a round trip. Every field may be null, meaning absent.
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
import com.velvevel.talk.protos.registration.ExtendedAccount;

import java.io.IOException;

public final class ExtendedAuthorizedAccount extends Message<ExtendedAuthorizedAccount, ExtendedAuthorizedAccount.Builder> {
  /**
   * Shared adapter for encoding, decoding and redaction; it is initialised before any instance can
   * exist, so the constructor can hand it to the Message base class.
   */
  public static final ProtoAdapter<ExtendedAuthorizedAccount> ADAPTER = new ProtoAdapter_ExtendedAuthorizedAccount();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants hold protobuf default values, but neither the constructors nor decode
   * apply them: an unset field stays null, so callers that want a default must substitute it
   * themselves.
   */
  public static final String DEFAULT_TOKEN = "";

  public static final Long DEFAULT_NETWORKSIZE = 0L;

  public static final String DEFAULT_AVATARETAG = "";

  public static final Integer DEFAULT_NETWORKDELTA = 0;

  public static final String DEFAULT_EARNINGSDELTA = "";

  /**
   * The authorization token
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  /**
   * Indicates the account details
   */
  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.registration.ExtendedAccount#ADAPTER"
  )
  public final ExtendedAccount account;

  /**
   * Nested message at tag 3, encoded length-delimited through its own adapter and passed through
   * that adapter's redact in redact.
   */
  @WireField(
      tag = 3,
      adapter = "com.velvevel.talk.protos.authentication.InvitationsBalance#ADAPTER"
  )
  public final InvitationsBalance invitationBalance;

  /**
   * Handled the same way as invitationBalance, at tag 4.
   */
  @WireField(
      tag = 4,
      adapter = "com.velvevel.talk.protos.authentication.AccountBalance#ADAPTER"
  )
  public final AccountBalance accountBalance;

  /**
   * Indicates the network size
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long networkSize;

  /**
   * Indicates the avatar version
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatarEtag;

  /**
   * Indicates the network delta
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer networkDelta;

  /**
   * Indicates the earnings delta
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String earningsDelta;

  /**
   * Delegates to the full constructor with ByteString.EMPTY, so every instance is built by the constructor that
   * registers ADAPTER.
   */
  public ExtendedAuthorizedAccount(String token, ExtendedAccount account,
      InvitationsBalance invitationBalance, AccountBalance accountBalance, Long networkSize,
      String avatarEtag, Integer networkDelta, String earningsDelta) {
    this(token, account, invitationBalance, accountBalance, networkSize, avatarEtag, networkDelta, earningsDelta, ByteString.EMPTY);
  }

  /**
   * Canonical constructor: the base class keeps ADAPTER and the unknown field bytes, and each
   * argument is stored as given with no null check or default, so null marks an absent field.
   */
  public ExtendedAuthorizedAccount(String token, ExtendedAccount account,
      InvitationsBalance invitationBalance, AccountBalance accountBalance, Long networkSize,
      String avatarEtag, Integer networkDelta, String earningsDelta, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.token = token;
    this.account = account;
    this.invitationBalance = invitationBalance;
    this.accountBalance = accountBalance;
    this.networkSize = networkSize;
    this.avatarEtag = avatarEtag;
    this.networkDelta = networkDelta;
    this.earningsDelta = earningsDelta;
  }

  @Override
  public Builder newBuilder() {
    // Copies field references and the unknown fields; later changes to the Builder do not affect
    // this instance because its fields are final.
    Builder builder = new Builder();
    builder.token = token;
    builder.account = account;
    builder.invitationBalance = invitationBalance;
    builder.accountBalance = accountBalance;
    builder.networkSize = networkSize;
    builder.avatarEtag = avatarEtag;
    builder.networkDelta = networkDelta;
    builder.earningsDelta = earningsDelta;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity shortcut first; the instanceof test also rejects null.
    if (other == this) return true;
    if (!(other instanceof ExtendedAuthorizedAccount)) return false;
    ExtendedAuthorizedAccount o = (ExtendedAuthorizedAccount) other;
    // Unknown fields are compared first and must match byte for byte; Internal.equals treats two
    // nulls as equal, so an absent field only matches another absent field.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(token, o.token)
        && Internal.equals(account, o.account)
        && Internal.equals(invitationBalance, o.invitationBalance)
        && Internal.equals(accountBalance, o.accountBalance)
        && Internal.equals(networkSize, o.networkSize)
        && Internal.equals(avatarEtag, o.avatarEtag)
        && Internal.equals(networkDelta, o.networkDelta)
        && Internal.equals(earningsDelta, o.earningsDelta);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, or 0 for null; for example an
      // unknown-fields hash of 1 followed by a null token gives 37 before the account step.
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (account != null ? account.hashCode() : 0);
      result = result * 37 + (invitationBalance != null ? invitationBalance.hashCode() : 0);
      result = result * 37 + (accountBalance != null ? accountBalance.hashCode() : 0);
      result = result * 37 + (networkSize != null ? networkSize.hashCode() : 0);
      result = result * 37 + (avatarEtag != null ? avatarEtag.hashCode() : 0);
      result = result * 37 + (networkDelta != null ? networkDelta.hashCode() : 0);
      result = result * 37 + (earningsDelta != null ? earningsDelta.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field appends ", name=value", and replace(0, 2, ...) then turns the leading ",
    // " into the class prefix.
    StringBuilder builder = new StringBuilder();
    if (token != null) builder.append(", token=").append(token);
    if (account != null) builder.append(", account=").append(account);
    if (invitationBalance != null) builder.append(", invitationBalance=").append(invitationBalance);
    if (accountBalance != null) builder.append(", accountBalance=").append(accountBalance);
    if (networkSize != null) builder.append(", networkSize=").append(networkSize);
    if (avatarEtag != null) builder.append(", avatarEtag=").append(avatarEtag);
    if (networkDelta != null) builder.append(", networkDelta=").append(networkDelta);
    if (earningsDelta != null) builder.append(", earningsDelta=").append(earningsDelta);
    // Example: with only networkSize 5 set, the buffer ", networkSize=5" becomes
    // ExtendedAuthorizedAccount{networkSize=5}; with nothing set, replace clamps its end to the
    // empty buffer and gives ExtendedAuthorizedAccount{}.
    return builder.replace(0, 2, "ExtendedAuthorizedAccount{").append('}').toString();
  }

  /**
   * Mutable builder with public fields; setters return this for chaining and build performs no
   * validation, so any field may remain null.
   */
  public static final class Builder extends Message.Builder<ExtendedAuthorizedAccount, Builder> {
    public String token;

    public ExtendedAccount account;

    public InvitationsBalance invitationBalance;

    public AccountBalance accountBalance;

    public Long networkSize;

    public String avatarEtag;

    public Integer networkDelta;

    public String earningsDelta;

    public Builder() {
    }

    /**
     * The authorization token
     */
    public Builder token(String token) {
      this.token = token;
      return this;
    }

    /**
     * Indicates the account details
     */
    public Builder account(ExtendedAccount account) {
      this.account = account;
      return this;
    }

    public Builder invitationBalance(InvitationsBalance invitationBalance) {
      this.invitationBalance = invitationBalance;
      return this;
    }

    public Builder accountBalance(AccountBalance accountBalance) {
      this.accountBalance = accountBalance;
      return this;
    }

    /**
     * Indicates the network size
     */
    public Builder networkSize(Long networkSize) {
      this.networkSize = networkSize;
      return this;
    }

    /**
     * Indicates the avatar version
     */
    public Builder avatarEtag(String avatarEtag) {
      this.avatarEtag = avatarEtag;
      return this;
    }

    /**
     * Indicates the network delta
     */
    public Builder networkDelta(Integer networkDelta) {
      this.networkDelta = networkDelta;
      return this;
    }

    /**
     * Indicates the earnings delta
     */
    public Builder earningsDelta(String earningsDelta) {
      this.earningsDelta = earningsDelta;
      return this;
    }

    @Override
    public ExtendedAuthorizedAccount build() {
      // buildUnknownFields returns the unknown tags collected through addUnknownField or
      // addUnknownFields, so extra fields from decoding reach the built message.
      return new ExtendedAuthorizedAccount(token, account, invitationBalance, accountBalance, networkSize, avatarEtag, networkDelta, earningsDelta, super.buildUnknownFields());
    }
  }

  /**
   * Length-delimited encoding means that when this message is nested in another, it is written as
   * a length prefix followed by its bytes.
   */
  private static final class ProtoAdapter_ExtendedAuthorizedAccount extends ProtoAdapter<ExtendedAuthorizedAccount> {
    ProtoAdapter_ExtendedAuthorizedAccount() {
      super(FieldEncoding.LENGTH_DELIMITED, ExtendedAuthorizedAccount.class);
    }

    @Override
    public int encodedSize(ExtendedAuthorizedAccount value) {
      // Sums the tag, length and payload sizes of each non-null field plus the raw unknown bytes.
      // This must equal what encode writes, because the length prefix for a nested copy of this
      // message is taken from this sum.
      return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
          + (value.account != null ? ExtendedAccount.ADAPTER.encodedSizeWithTag(2, value.account) : 0)
          + (value.invitationBalance != null ? InvitationsBalance.ADAPTER.encodedSizeWithTag(3, value.invitationBalance) : 0)
          + (value.accountBalance != null ? AccountBalance.ADAPTER.encodedSizeWithTag(4, value.accountBalance) : 0)
          + (value.networkSize != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.networkSize) : 0)
          + (value.avatarEtag != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.avatarEtag) : 0)
          + (value.networkDelta != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.networkDelta) : 0)
          + (value.earningsDelta != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.earningsDelta) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExtendedAuthorizedAccount value) throws IOException {
      // Fields are written in ascending tag order with nulls skipped, and the unknown field bytes
      // are appended unchanged at the end.
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
      if (value.account != null) ExtendedAccount.ADAPTER.encodeWithTag(writer, 2, value.account);
      if (value.invitationBalance != null) InvitationsBalance.ADAPTER.encodeWithTag(writer, 3, value.invitationBalance);
      if (value.accountBalance != null) AccountBalance.ADAPTER.encodeWithTag(writer, 4, value.accountBalance);
      if (value.networkSize != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.networkSize);
      if (value.avatarEtag != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.avatarEtag);
      if (value.networkDelta != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.networkDelta);
      if (value.earningsDelta != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.earningsDelta);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExtendedAuthorizedAccount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value from beginMessage marks where this message's bytes end and must be passed back
      // to endMessage after the loop.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag repeats, the later value replaces
      // the earlier one, nested messages included, since they are not merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.account(ExtendedAccount.ADAPTER.decode(reader)); break;
          case 3: builder.invitationBalance(InvitationsBalance.ADAPTER.decode(reader)); break;
          case 4: builder.accountBalance(AccountBalance.ADAPTER.decode(reader)); break;
          case 5: builder.networkSize(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.avatarEtag(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.networkDelta(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.earningsDelta(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire encoding and kept,
            // so encode writes them back out.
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
    public ExtendedAuthorizedAccount redact(ExtendedAuthorizedAccount value) {
      // Nested messages are redacted by their own adapters and unknown fields are dropped, while
      // the scalar fields are copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.account != null) builder.account = ExtendedAccount.ADAPTER.redact(builder.account);
      if (builder.invitationBalance != null) builder.invitationBalance = InvitationsBalance.ADAPTER.redact(builder.invitationBalance);
      if (builder.accountBalance != null) builder.accountBalance = AccountBalance.ADAPTER.redact(builder.accountBalance);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
