/*
 * Holds an immutable protocol-buffer message with an account's ad settings, timestamps and a
 * repeated list of strings, and converts it to and from wire bytes through ADAPTER. Callers fill a
 * Builder, and its build passes every field plus the collected unknown fields to the full
 * constructor. newBuilder goes the other way, so a message can be copied, changed and rebuilt.
 * ProtoAdapter_AdMeProfile reads tags into a fresh Builder on decode and writes the same tags on
 * encode. Tags it does not recognise are kept as raw unknown bytes, so they survive a round trip,
 * and fields absent from the input stay null.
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

public final class AdMeProfile extends Message<AdMeProfile, AdMeProfile.Builder> {
  /**
   * Passed to the base class in each constructor, so that serialising any instance goes through
   * this one adapter.
   */
  public static final ProtoAdapter<AdMeProfile> ADAPTER = new ProtoAdapter_AdMeProfile();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values are the fields' proto defaults, but none of the methods here applies them:
   * decode leaves a missing field null, and readers must fall back to these values themselves.
   */
  public static final String DEFAULT_ACCOUNTID = "";

  public static final AdMeStatus DEFAULT_MOBILESTATUS = AdMeStatus.ON;

  public static final AdMeStatus DEFAULT_DESKTOPSTATUS = AdMeStatus.ON;

  public static final Long DEFAULT_ADREFRESHINTERVALINSECONDS = 0L;

  public static final String DEFAULT_TOTALADMEEARNINGS = "";

  public static final Long DEFAULT_WHENCREATED = 0L;

  public static final Long DEFAULT_WHENUPDATED = 0L;

  public static final AdMeStatus DEFAULT_WEBSTATUS = AdMeStatus.ON;

  public static final LockScreenStatus DEFAULT_LOCKSCREENSTATUS = LockScreenStatus.ON;

  /**
   * Each tag number is the field's identity on the wire and must match encodedSize, encode and the
   * decode switch. Changing one stops data already written from being read back into this field.
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
  public final String accountId;

  @WireField(adapter = "com.velvevel.talk.protos.authentication.AdMeStatus#ADAPTER", tag = 2)
  public final AdMeStatus mobileStatus;

  @WireField(adapter = "com.velvevel.talk.protos.authentication.AdMeStatus#ADAPTER", tag = 3)
  public final AdMeStatus desktopStatus;

  @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
  public final Long adRefreshIntervalInSeconds;

  /**
   * Repeated field: each occurrence of tag 5 on the wire adds one element, in the order read.
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 5)
  public final List<String> intrests;

  @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
  public final String totalAdMeEarnings;

  @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 7)
  public final Long whenCreated;

  @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 8)
  public final Long whenUpdated;

  @WireField(adapter = "com.velvevel.talk.protos.authentication.AdMeStatus#ADAPTER", tag = 9)
  public final AdMeStatus webStatus;

  @WireField(adapter = "com.velvevel.talk.protos.authentication.LockScreenStatus#ADAPTER", tag = 10)
  public final LockScreenStatus lockScreenStatus;

  /**
   * Convenience form for messages that carry no unknown fields.
   */
  public AdMeProfile(String accountId, AdMeStatus mobileStatus, AdMeStatus desktopStatus,
      Long adRefreshIntervalInSeconds, List<String> intrests, String totalAdMeEarnings,
      Long whenCreated, Long whenUpdated, AdMeStatus webStatus, LockScreenStatus lockScreenStatus) {
    this(accountId, mobileStatus, desktopStatus, adRefreshIntervalInSeconds, intrests, totalAdMeEarnings, whenCreated, whenUpdated, webStatus, lockScreenStatus, ByteString.EMPTY);
  }

  public AdMeProfile(String accountId, AdMeStatus mobileStatus, AdMeStatus desktopStatus,
      Long adRefreshIntervalInSeconds, List<String> intrests, String totalAdMeEarnings,
      Long whenCreated, Long whenUpdated, AdMeStatus webStatus, LockScreenStatus lockScreenStatus,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.mobileStatus = mobileStatus;
    this.desktopStatus = desktopStatus;
    this.adRefreshIntervalInSeconds = adRefreshIntervalInSeconds;
    // The list is stored as an unmodifiable copy, so later edits to the caller's or a Builder's
    // list do not reach this message.
    this.intrests = Internal.immutableCopyOf("intrests", intrests);
    this.totalAdMeEarnings = totalAdMeEarnings;
    this.whenCreated = whenCreated;
    this.whenUpdated = whenUpdated;
    this.webStatus = webStatus;
    this.lockScreenStatus = lockScreenStatus;
  }

  /**
   * Copies every field and the unknown bytes into a new Builder. The list goes through a mutable
   * copy, so edits made on the builder leave this message untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.mobileStatus = mobileStatus;
    builder.desktopStatus = desktopStatus;
    builder.adRefreshIntervalInSeconds = adRefreshIntervalInSeconds;
    builder.intrests = Internal.copyOf("intrests", intrests);
    builder.totalAdMeEarnings = totalAdMeEarnings;
    builder.whenCreated = whenCreated;
    builder.whenUpdated = whenUpdated;
    builder.webStatus = webStatus;
    builder.lockScreenStatus = lockScreenStatus;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdMeProfile)) return false;
    AdMeProfile o = (AdMeProfile) other;
    // Equal only when every known field and the raw unknown bytes match. Two messages with
    // identical known fields but different unrecognised data compare unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(mobileStatus, o.mobileStatus)
        && Internal.equals(desktopStatus, o.desktopStatus)
        && Internal.equals(adRefreshIntervalInSeconds, o.adRefreshIntervalInSeconds)
        && Internal.equals(intrests, o.intrests)
        && Internal.equals(totalAdMeEarnings, o.totalAdMeEarnings)
        && Internal.equals(whenCreated, o.whenCreated)
        && Internal.equals(whenUpdated, o.whenUpdated)
        && Internal.equals(webStatus, o.webStatus)
        && Internal.equals(lockScreenStatus, o.lockScreenStatus);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base-class hashCode field, where zero means not yet computed. A
    // message whose real hash is zero is simply recomputed on each call, with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, so a running
      // value r and a field hash h give 37*r+h. A null field adds 0.
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (mobileStatus != null ? mobileStatus.hashCode() : 0);
      result = result * 37 + (desktopStatus != null ? desktopStatus.hashCode() : 0);
      result = result * 37 + (adRefreshIntervalInSeconds != null ? adRefreshIntervalInSeconds.hashCode() : 0);
      // A null list adds 1 rather than the 0 used for the other fields.
      result = result * 37 + (intrests != null ? intrests.hashCode() : 1);
      result = result * 37 + (totalAdMeEarnings != null ? totalAdMeEarnings.hashCode() : 0);
      result = result * 37 + (whenCreated != null ? whenCreated.hashCode() : 0);
      result = result * 37 + (whenUpdated != null ? whenUpdated.hashCode() : 0);
      result = result * 37 + (webStatus != null ? webStatus.hashCode() : 0);
      result = result * 37 + (lockScreenStatus != null ? lockScreenStatus.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (mobileStatus != null) builder.append(", mobileStatus=").append(mobileStatus);
    if (desktopStatus != null) builder.append(", desktopStatus=").append(desktopStatus);
    if (adRefreshIntervalInSeconds != null) builder.append(", adRefreshIntervalInSeconds=").append(adRefreshIntervalInSeconds);
    if (intrests != null) builder.append(", intrests=").append(intrests);
    if (totalAdMeEarnings != null) builder.append(", totalAdMeEarnings=").append(totalAdMeEarnings);
    if (whenCreated != null) builder.append(", whenCreated=").append(whenCreated);
    if (whenUpdated != null) builder.append(", whenUpdated=").append(whenUpdated);
    if (webStatus != null) builder.append(", webStatus=").append(webStatus);
    if (lockScreenStatus != null) builder.append(", lockScreenStatus=").append(lockScreenStatus);
    // Every present field is appended after a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the prefix. With only accountId "a" set, ", accountId=a" becomes
    // "AdMeProfile{accountId=a}"; on an empty buffer it just inserts the prefix.
    return builder.replace(0, 2, "AdMeProfile{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields may be set directly or through the chaining setters. Each
   * build call creates a new message from the current values.
   */
  public static final class Builder extends Message.Builder<AdMeProfile, Builder> {
    public String accountId;

    public AdMeStatus mobileStatus;

    public AdMeStatus desktopStatus;

    public Long adRefreshIntervalInSeconds;

    public List<String> intrests;

    public String totalAdMeEarnings;

    public Long whenCreated;

    public Long whenUpdated;

    public AdMeStatus webStatus;

    public LockScreenStatus lockScreenStatus;

    public Builder() {
      // Starting with an empty mutable list lets decode append elements directly, without going
      // through the setter.
      intrests = Internal.newMutableList();
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder mobileStatus(AdMeStatus mobileStatus) {
      this.mobileStatus = mobileStatus;
      return this;
    }

    public Builder desktopStatus(AdMeStatus desktopStatus) {
      this.desktopStatus = desktopStatus;
      return this;
    }

    public Builder adRefreshIntervalInSeconds(Long adRefreshIntervalInSeconds) {
      this.adRefreshIntervalInSeconds = adRefreshIntervalInSeconds;
      return this;
    }

    public Builder intrests(List<String> intrests) {
      // Rejects null elements up front, then keeps the given list object itself. The unmodifiable
      // copy is taken only when build runs the constructor.
      Internal.checkElementsNotNull(intrests);
      this.intrests = intrests;
      return this;
    }

    public Builder totalAdMeEarnings(String totalAdMeEarnings) {
      this.totalAdMeEarnings = totalAdMeEarnings;
      return this;
    }

    public Builder whenCreated(Long whenCreated) {
      this.whenCreated = whenCreated;
      return this;
    }

    public Builder whenUpdated(Long whenUpdated) {
      this.whenUpdated = whenUpdated;
      return this;
    }

    public Builder webStatus(AdMeStatus webStatus) {
      this.webStatus = webStatus;
      return this;
    }

    public Builder lockScreenStatus(LockScreenStatus lockScreenStatus) {
      this.lockScreenStatus = lockScreenStatus;
      return this;
    }

    @Override
    public AdMeProfile build() {
      return new AdMeProfile(accountId, mobileStatus, desktopStatus, adRefreshIntervalInSeconds, intrests, totalAdMeEarnings, whenCreated, whenUpdated, webStatus, lockScreenStatus, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdMeProfile extends ProtoAdapter<AdMeProfile> {
    ProtoAdapter_AdMeProfile() {
      // LENGTH_DELIMITED means that, when nested in another message, this one is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, AdMeProfile.class);
    }

    @Override
    public int encodedSize(AdMeProfile value) {
      // Must agree byte for byte with encode, because the size becomes the length prefix when this
      // message is nested. Each present field counts its tag and value, the repeated field counts
      // zero when empty, and the unknown bytes are added as they are.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.mobileStatus != null ? AdMeStatus.ADAPTER.encodedSizeWithTag(2, value.mobileStatus) : 0)
          + (value.desktopStatus != null ? AdMeStatus.ADAPTER.encodedSizeWithTag(3, value.desktopStatus) : 0)
          + (value.adRefreshIntervalInSeconds != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.adRefreshIntervalInSeconds) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.intrests)
          + (value.totalAdMeEarnings != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.totalAdMeEarnings) : 0)
          + (value.whenCreated != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.whenCreated) : 0)
          + (value.whenUpdated != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.whenUpdated) : 0)
          + (value.webStatus != null ? AdMeStatus.ADAPTER.encodedSizeWithTag(9, value.webStatus) : 0)
          + (value.lockScreenStatus != null ? LockScreenStatus.ADAPTER.encodedSizeWithTag(10, value.lockScreenStatus) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdMeProfile value) throws IOException {
      // Fields are written in tag order and null ones are skipped. The unknown bytes captured by
      // decode go last, so a decoded message re-encodes with its unrecognised data intact,
      // possibly in a different position.
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.mobileStatus != null) AdMeStatus.ADAPTER.encodeWithTag(writer, 2, value.mobileStatus);
      if (value.desktopStatus != null) AdMeStatus.ADAPTER.encodeWithTag(writer, 3, value.desktopStatus);
      if (value.adRefreshIntervalInSeconds != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.adRefreshIntervalInSeconds);
      if (value.intrests != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.intrests);
      if (value.totalAdMeEarnings != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.totalAdMeEarnings);
      if (value.whenCreated != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.whenCreated);
      if (value.whenUpdated != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.whenUpdated);
      if (value.webStatus != null) AdMeStatus.ADAPTER.encodeWithTag(writer, 9, value.webStatus);
      if (value.lockScreenStatus != null) LockScreenStatus.ADAPTER.encodeWithTag(writer, 10, value.lockScreenStatus);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdMeProfile decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage once the loop ends, and the loop
      // runs until nextTag returns -1 at the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a single-value tag appears more than once, the last value wins, because each setter
          // overwrites the previous one.
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            // A number with no AdMeStatus constant is not an error. It is stored as a VARINT
            // unknown field under the same tag, so the field stays null but the number is written
            // back on encode.
            try {
              builder.mobileStatus(AdMeStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              builder.desktopStatus(AdMeStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.adRefreshIntervalInSeconds(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-5 entry appends one string, so repeated entries build up in wire order.
          case 5: builder.intrests.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.totalAdMeEarnings(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.whenCreated(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.whenUpdated(ProtoAdapter.INT64.decode(reader)); break;
          case 9: {
            try {
              builder.webStatus(AdMeStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: {
            try {
              builder.lockScreenStatus(LockScreenStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field instead of being dropped.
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
    public AdMeProfile redact(AdMeProfile value) {
      // Keeps every known field and discards only the unknown bytes, since no field here is marked
      // for redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
