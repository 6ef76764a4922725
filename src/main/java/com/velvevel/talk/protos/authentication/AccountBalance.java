/*
 * Carries four optional string fields, tagged 1 to 4, that hold a wallet balance with its currency
 * and a current and an on-hold earnings balance, and converts them to and from the protobuf wire
 * format with the Wire library. AccountBalanceAdapter sizes and writes only the non-null fields,
 * then the kept unknown-field bytes. Its decode loop fills a Builder, and build then creates the
 * immutable message. newBuilder copies every field back into a Builder so a caller can change one
 * value and rebuild.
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

public final class AccountBalance extends Message<AccountBalance, AccountBalance.Builder> {
  public static final ProtoAdapter<AccountBalance> ADAPTER = new AccountBalanceAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_WALLETBALANCE = "";

  public static final String DEFAULT_WALLETBALANCECURRENCY = "";

  public static final String DEFAULT_CURRENTEARNINGSBALANCE = "";

  public static final String DEFAULT_ONHOLDEARNINGSBALANCE = "";

  /**
   * The balances are carried as strings; no code here parses them or does arithmetic on them.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String walletBalance;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String walletBalanceCurrency;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String currentEarningsBalance;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String onHoldEarningsBalance;

  public AccountBalance(String walletBalance, String walletBalanceCurrency,
      String currentEarningsBalance, String onHoldEarningsBalance) {
    this(walletBalance, walletBalanceCurrency, currentEarningsBalance, onHoldEarningsBalance, ByteString.EMPTY);
  }

  /**
   * Any of the four strings may be null, which means the field is absent. Unknown fields go to the
   * base class so they survive a decode-then-encode round trip.
   */
  public AccountBalance(String walletBalance, String walletBalanceCurrency,
      String currentEarningsBalance, String onHoldEarningsBalance, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.walletBalance = walletBalance;
    this.walletBalanceCurrency = walletBalanceCurrency;
    this.currentEarningsBalance = currentEarningsBalance;
    this.onHoldEarningsBalance = onHoldEarningsBalance;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.walletBalance = walletBalance;
    builder.walletBalanceCurrency = walletBalanceCurrency;
    builder.currentEarningsBalance = currentEarningsBalance;
    builder.onHoldEarningsBalance = onHoldEarningsBalance;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccountBalance)) return false;
    AccountBalance o = (AccountBalance) other;
    // The unknown bytes are compared first and then each field in tag order; null equals only
    // null.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(walletBalance, o.walletBalance)
        && Internal.equals(walletBalanceCurrency, o.walletBalanceCurrency)
        && Internal.equals(currentEarningsBalance, o.currentEarningsBalance)
        && Internal.equals(onHoldEarningsBalance, o.onHoldEarningsBalance);
  }

  @Override
  public int hashCode() {
    // The cached value in the base field is 0 until computed. With all four fields null, the
    // result is the unknown-fields hash times 37 four times with nothing added, wrapping on int
    // overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (walletBalance != null ? walletBalance.hashCode() : 0);
      result = result * 37 + (walletBalanceCurrency != null ? walletBalanceCurrency.hashCode() : 0);
      result = result * 37 + (currentEarningsBalance != null ? currentEarningsBalance.hashCode() : 0);
      result = result * 37 + (onHoldEarningsBalance != null ? onHoldEarningsBalance.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (walletBalance != null) builder.append(", walletBalance=").append(walletBalance);
    if (walletBalanceCurrency != null) builder.append(", walletBalanceCurrency=").append(walletBalanceCurrency);
    if (currentEarningsBalance != null) builder.append(", currentEarningsBalance=").append(currentEarningsBalance);
    if (onHoldEarningsBalance != null) builder.append(", onHoldEarningsBalance=").append(onHoldEarningsBalance);
    // Each present field adds a leading ", " that replace turns into the prefix: a wallet balance
    // of "10" and a currency of "X" give "AccountBalance{walletBalance=10,
    // walletBalanceCurrency=X}".
    return builder.replace(0, 2, "AccountBalance{").append('}').toString();
  }

  private static final class AccountBalanceAdapter extends ProtoAdapter<AccountBalance> {
    AccountBalanceAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AccountBalance.class);
    }

    @Override
    public int encodedSize(AccountBalance value) {
      // This must equal the byte count that encode writes, so the same null checks apply to each
      // of the four fields.
      return (value.walletBalance != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.walletBalance) : 0)
          + (value.walletBalanceCurrency != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.walletBalanceCurrency) : 0)
          + (value.currentEarningsBalance != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.currentEarningsBalance) : 0)
          + (value.onHoldEarningsBalance != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.onHoldEarningsBalance) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AccountBalance value) throws IOException {
      // Fields are written in tag order and the unknown bytes captured at decode come last,
      // matching the parts that encodedSize adds.
      if (value.walletBalance != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.walletBalance);
      if (value.walletBalanceCurrency != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.walletBalanceCurrency);
      if (value.currentEarningsBalance != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.currentEarningsBalance);
      if (value.onHoldEarningsBalance != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.onHoldEarningsBalance);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AccountBalance decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1; a repeated tag replaces the earlier value through
      // the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.walletBalance(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.walletBalanceCurrency(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.currentEarningsBalance(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.onHoldEarningsBalance(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with their raw encoding and kept on the builder, so a
            // later encode writes them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested message with the token returned by beginMessage; a mismatched token
      // would break reading.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AccountBalance redact(AccountBalance value) {
      // No field is marked for redaction, so all four balances are kept and only the unknown
      // fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<AccountBalance, Builder> {
    public String walletBalance;

    public String walletBalanceCurrency;

    public String currentEarningsBalance;

    public String onHoldEarningsBalance;

    public Builder() {
    }

    /**
     * Each setter accepts null to clear a field and returns this so calls can be chained before
     * build.
     */
    public Builder walletBalance(String walletBalance) {
      this.walletBalance = walletBalance;
      return this;
    }

    public Builder walletBalanceCurrency(String walletBalanceCurrency) {
      this.walletBalanceCurrency = walletBalanceCurrency;
      return this;
    }

    public Builder currentEarningsBalance(String currentEarningsBalance) {
      this.currentEarningsBalance = currentEarningsBalance;
      return this;
    }

    public Builder onHoldEarningsBalance(String onHoldEarningsBalance) {
      this.onHoldEarningsBalance = onHoldEarningsBalance;
      return this;
    }

    @Override
    public AccountBalance build() {
      // Combines the four fields with the unknown bytes gathered by addUnknownField or
      // addUnknownFields.
      return new AccountBalance(walletBalance, walletBalanceCurrency, currentEarningsBalance, onHoldEarningsBalance, super.buildUnknownFields());
    }
  }
}
