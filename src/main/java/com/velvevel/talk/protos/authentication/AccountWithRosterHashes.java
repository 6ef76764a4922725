/*
 * Holds an extended authorized account (field 1) together with a repeated list of roster hashes
 * (field 2) as an immutable Wire protobuf message. Instances come from the constructors or the
 * Builder, and newBuilder copies a message back into a mutable Builder. The nested adapter writes
 * present fields in tag order followed by any unknown fields. It decodes by filling a Builder tag
 * by tag before building, so unrecognized fields survive a decode-then-encode round trip.
 * Redaction passes each nested value through its own adapter and drops unknown fields.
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
import java.util.List;

public final class AccountWithRosterHashes extends Message<AccountWithRosterHashes, AccountWithRosterHashes.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AccountWithRosterHashes> ADAPTER = new AccountWithRosterHashesAdapter();

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.authentication.ExtendedAuthorizedAccount#ADAPTER"
  )
  public final ExtendedAuthorizedAccount account;

  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.authentication.RosterHash#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RosterHash> rosterHashes;

  public AccountWithRosterHashes(ExtendedAuthorizedAccount account, List<RosterHash> rosterHashes) {
    this(account, rosterHashes, ByteString.EMPTY);
  }

  public AccountWithRosterHashes(ExtendedAuthorizedAccount account, List<RosterHash> rosterHashes, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.account = account;
    // Stored as an immutable copy, so later changes to the caller's list or a builder's list do
    // not reach this message.
    this.rosterHashes = Internal.immutableCopyOf("rosterHashes", rosterHashes);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account = account;
    // A fresh mutable copy lets the builder be edited without touching this immutable message.
    builder.rosterHashes = Internal.copyOf("rosterHashes", rosterHashes);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccountWithRosterHashes)) return false;
    AccountWithRosterHashes o = (AccountWithRosterHashes) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(account, o.account)
        && Internal.equals(rosterHashes, o.rosterHashes);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // real result of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (account != null ? account.hashCode() : 0);
      result = result * 37 + (rosterHashes != null ? rosterHashes.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (account != null) builder.append(", account=").append(account);
    if (rosterHashes != null) builder.append(", rosterHashes=").append(rosterHashes);
    // Each part begins with ", ", so replacing the first two characters inserts the prefix; with
    // no account and an empty list the text becomes "AccountWithRosterHashes{rosterHashes=[]}".
    return builder.replace(0, 2, "AccountWithRosterHashes{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AccountWithRosterHashes, Builder> {
    public ExtendedAuthorizedAccount account;

    public List<RosterHash> rosterHashes;

    public Builder() {
      // Starts with an empty mutable list so decode can append roster hashes one at a time.
      rosterHashes = Internal.newMutableList();
    }

    public Builder account(ExtendedAuthorizedAccount account) {
      this.account = account;
      return this;
    }

    public Builder rosterHashes(List<RosterHash> rosterHashes) {
      // Only the elements are checked; the given list itself is kept rather than copied, until
      // build copies it.
      Internal.checkElementsNotNull(rosterHashes);
      this.rosterHashes = rosterHashes;
      return this;
    }

    @Override
    public AccountWithRosterHashes build() {
      return new AccountWithRosterHashes(account, rosterHashes, buildUnknownFields());
    }
  }

  private static final class AccountWithRosterHashesAdapter extends ProtoAdapter<AccountWithRosterHashes> {
    AccountWithRosterHashesAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AccountWithRosterHashes.class);
    }

    @Override
    public int encodedSize(AccountWithRosterHashes value) {
      // The repeated adapter sizes every element with its own tag, so an empty list adds 0 bytes,
      // and unknown fields count at their raw length.
      return (value.account != null ? ExtendedAuthorizedAccount.ADAPTER.encodedSizeWithTag(1, value.account) : 0)
          + RosterHash.ADAPTER.asRepeated().encodedSizeWithTag(2, value.rosterHashes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AccountWithRosterHashes value) throws IOException {
      if (value.account != null) ExtendedAuthorizedAccount.ADAPTER.encodeWithTag(writer, 1, value.account);
      if (value.rosterHashes != null) RosterHash.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rosterHashes);
      // Unknown fields are written back verbatim after the known ones, matching the size counted
      // in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AccountWithRosterHashes decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.account(ExtendedAuthorizedAccount.ADAPTER.decode(reader)); break;
          // Each occurrence of tag 2 appends one element, so repeated entries keep their wire
          // order.
          case 2: builder.rosterHashes.add(RosterHash.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read raw according to their wire encoding and kept, so they
            // can be re-encoded unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AccountWithRosterHashes redact(AccountWithRosterHashes value) {
      Builder builder = value.newBuilder();
      if (builder.account != null) builder.account = ExtendedAuthorizedAccount.ADAPTER.redact(builder.account);
      // Elements are redacted in place inside the builder's own copied list, leaving the original
      // message untouched.
      Internal.redactElements(builder.rosterHashes, RosterHash.ADAPTER);
      // Redacted copies also drop unknown fields, so the result carries only the redacted known
      // fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
