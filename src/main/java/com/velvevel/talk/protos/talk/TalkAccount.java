/*
 * Holds one account record as an immutable message with four optional fields: a string id (tag 1)
 * and three nested messages for the account, call-forward settings and voice-mail settings (tags 2
 * to 4). A null field means absent: encodedSize and encode skip it, and decode leaves it null
 * unless its tag appears. ADAPTER hands nested fields to each nested type's own ADAPTER, so
 * sizing, encoding, decoding and redaction recurse into them. Builder collects fields before build
 * creates the instance, and unknown tags are carried as raw bytes and written after the known
 * fields.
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

public final class TalkAccount extends Message<TalkAccount, TalkAccount.Builder> {
  public static final ProtoAdapter<TalkAccount> ADAPTER = new ProtoAdapter_TalkAccount();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACCOUNTID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.talk.Account#ADAPTER"
  )
  public final Account account;

  @WireField(
      tag = 3,
      adapter = "com.velvevel.talk.protos.talk.CallForwardSettings#ADAPTER"
  )
  public final CallForwardSettings callForwardSettings;

  @WireField(
      tag = 4,
      adapter = "com.velvevel.talk.protos.talk.VoiceMailSettings#ADAPTER"
  )
  public final VoiceMailSettings voiceMailSettings;

  public TalkAccount(String accountId, Account account, CallForwardSettings callForwardSettings,
      VoiceMailSettings voiceMailSettings) {
    this(accountId, account, callForwardSettings, voiceMailSettings, ByteString.EMPTY);
  }

  public TalkAccount(String accountId, Account account, CallForwardSettings callForwardSettings,
      VoiceMailSettings voiceMailSettings, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The arguments are assigned as given with no null check, since every field is optional.
    this.accountId = accountId;
    this.account = account;
    this.callForwardSettings = callForwardSettings;
    this.voiceMailSettings = voiceMailSettings;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The new Builder shares the same nested message instances; setting a builder field replaces
    // the reference and leaves this message as it is.
    builder.accountId = accountId;
    builder.account = account;
    builder.callForwardSettings = callForwardSettings;
    builder.voiceMailSettings = voiceMailSettings;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TalkAccount)) return false;
    TalkAccount o = (TalkAccount) other;
    // Unknown fields take part in equality, so two accounts with equal fields but different
    // unknown bytes are not equal; nested messages compare through their own equals.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(account, o.account)
        && Internal.equals(callForwardSettings, o.callForwardSettings)
        && Internal.equals(voiceMailSettings, o.voiceMailSettings);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field still adds 0 before the next multiply by 37, so field position matters: with
      // only accountId set the result is (((h*37 + id)*37 + 0)*37 + 0)*37 + 0, where h is the
      // unknown-fields hash.
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (account != null ? account.hashCode() : 0);
      result = result * 37 + (callForwardSettings != null ? callForwardSettings.hashCode() : 0);
      result = result * 37 + (voiceMailSettings != null ? voiceMailSettings.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear, so the output shows which fields were set.
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (account != null) builder.append(", account=").append(account);
    if (callForwardSettings != null) builder.append(", callForwardSettings=").append(callForwardSettings);
    if (voiceMailSettings != null) builder.append(", voiceMailSettings=").append(voiceMailSettings);
    return builder.replace(0, 2, "TalkAccount{").append('}').toString();
  }

  private static final class ProtoAdapter_TalkAccount extends ProtoAdapter<TalkAccount> {
    ProtoAdapter_TalkAccount() {
      super(FieldEncoding.LENGTH_DELIMITED, TalkAccount.class);
    }

    @Override
    public int encodedSize(TalkAccount value) {
      // An account with every field null and no unknown fields sizes to 0 bytes; each nested field
      // adds its key byte, a length varint and the nested message's own encodedSize.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.account != null ? Account.ADAPTER.encodedSizeWithTag(2, value.account) : 0)
          + (value.callForwardSettings != null ? CallForwardSettings.ADAPTER.encodedSizeWithTag(3, value.callForwardSettings) : 0)
          + (value.voiceMailSettings != null ? VoiceMailSettings.ADAPTER.encodedSizeWithTag(4, value.voiceMailSettings) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TalkAccount value) throws IOException {
      // Must skip exactly the same null fields as encodedSize, or the length written for an
      // enclosing message would disagree with the bytes that follow.
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.account != null) Account.ADAPTER.encodeWithTag(writer, 2, value.account);
      if (value.callForwardSettings != null) CallForwardSettings.ADAPTER.encodeWithTag(writer, 3, value.callForwardSettings);
      if (value.voiceMailSettings != null) VoiceMailSettings.ADAPTER.encodeWithTag(writer, 4, value.voiceMailSettings);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TalkAccount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice overwrites the builder field, so the last occurrence wins instead of
          // being merged.
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.account(Account.ADAPTER.decode(reader)); break;
          case 3: builder.callForwardSettings(CallForwardSettings.ADAPTER.decode(reader)); break;
          case 4: builder.voiceMailSettings(VoiceMailSettings.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire encoding alone and kept, so fields this type
            // does not declare survive a decode and encode round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage closes this message's length-delimited scope, so the outer
      // reader resumes right after it.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TalkAccount redact(TalkAccount value) {
      // Redaction recurses into each present nested message through its own adapter and strips
      // unknown fields; accountId is copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.account != null) builder.account = Account.ADAPTER.redact(builder.account);
      if (builder.callForwardSettings != null) builder.callForwardSettings = CallForwardSettings.ADAPTER.redact(builder.callForwardSettings);
      if (builder.voiceMailSettings != null) builder.voiceMailSettings = VoiceMailSettings.ADAPTER.redact(builder.voiceMailSettings);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<TalkAccount, Builder> {
    public String accountId;

    public Account account;

    public CallForwardSettings callForwardSettings;

    public VoiceMailSettings voiceMailSettings;

    public Builder() {
    }

    /**
     * Setters accept null to clear a field and return the builder for chaining.
     */
    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder account(Account account) {
      this.account = account;
      return this;
    }

    public Builder callForwardSettings(CallForwardSettings callForwardSettings) {
      this.callForwardSettings = callForwardSettings;
      return this;
    }

    public Builder voiceMailSettings(VoiceMailSettings voiceMailSettings) {
      this.voiceMailSettings = voiceMailSettings;
      return this;
    }

    @Override
    public TalkAccount build() {
      // The accumulated unknown fields are passed on, so a builder from newBuilder reproduces
      // them.
      return new TalkAccount(accountId, account, callForwardSettings, voiceMailSettings, buildUnknownFields());
    }
  }
}
