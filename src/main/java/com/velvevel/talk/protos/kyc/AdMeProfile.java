/*
 * Defines an immutable protobuf message, built on the Square Wire library, that holds an account's
 * ad profile: an account id, three device statuses, a refresh interval, a repeated list of
 * strings, an earnings string and two epoch timestamps. Instances come from the Builder, whose
 * build() calls the ten-argument constructor, or from the nested adapter's decode, which reads
 * tags into a Builder and then builds. The shared ADAPTER, handed to the Message superclass, sizes
 * and writes each non-null field under its tag. It also appends the unknown-field bytes kept from
 * decoding, so a profile can be read and written again without losing fields it does not
 * recognise.
 */
package com.velvevel.talk.protos.kyc;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;
import java.util.List;

/**
 * All fields are public and final; the scalar and enum fields may be null, because neither the
 * constructor nor the Builder fills in defaults.
 */
public final class AdMeProfile extends Message<AdMeProfile, AdMeProfile.Builder> {
  /**
   * One adapter shared by all profiles; each constructor passes it to Message, so the superclass's
   * encoding routes through ProfileAdapter.
   */
  public static final ProtoAdapter<AdMeProfile> ADAPTER = new ProfileAdapter();

  /**
   * Nothing in this file applies these DEFAULT_ constants: decode leaves an absent field null, and
   * a caller that wants the proto default must read the constant itself.
   */
  public static final String DEFAULT_ACCOUNTID = "";

  public static final AdMeStatus DEFAULT_MOBILESTATUS = AdMeStatus.ON;

  public static final AdMeStatus DEFAULT_DESKTOPSTATUS = AdMeStatus.ON;

  public static final Long DEFAULT_ADREFRESHINTERVALINSECONDS = 0L;

  public static final String DEFAULT_TOTALADMEEARNINGS = "";

  public static final Long DEFAULT_WHENCREATED = 0L;

  public static final Long DEFAULT_WHENUPDATED = 0L;

  public static final AdMeStatus DEFAULT_WEBSTATUS = AdMeStatus.ON;

  private static final long serialVersionUID = 0L;

  /**
   * The account id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  /**
   * the status for the mobile device
   */
  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.kyc.AdMeStatus#ADAPTER"
  )
  public final AdMeStatus mobileStatus;

  /**
   * the status of the desktop device
   */
  @WireField(
      tag = 3,
      adapter = "com.velvevel.talk.protos.kyc.AdMeStatus#ADAPTER"
  )
  public final AdMeStatus desktopStatus;

  /**
   * ad refresh interval in seconds
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long adRefreshIntervalInSeconds;

  /**
   * list of the intresses
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> intrests;

  /**
   * how much credit the adme user has
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String totalAdMeEarnings;

  /**
   * epoch when this profile was created
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long whenCreated;

  /**
   * epoch when this profile was update
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long whenUpdated;

  /**
   * status for web device
   */
  @WireField(
      tag = 9,
      adapter = "com.velvevel.talk.protos.kyc.AdMeStatus#ADAPTER"
  )
  public final AdMeStatus webStatus;

  public AdMeProfile(String accountId, AdMeStatus mobileStatus, AdMeStatus desktopStatus,
      Long adRefreshIntervalInSeconds, List<String> intrests, String totalAdMeEarnings,
      Long whenCreated, Long whenUpdated, AdMeStatus webStatus) {
    // Delegates with ByteString.EMPTY, so a profile built by hand carries no unknown fields.
    this(accountId, mobileStatus, desktopStatus, adRefreshIntervalInSeconds, intrests, totalAdMeEarnings, whenCreated, whenUpdated, webStatus, ByteString.EMPTY);
  }

  public AdMeProfile(String accountId, AdMeStatus mobileStatus, AdMeStatus desktopStatus,
      Long adRefreshIntervalInSeconds, List<String> intrests, String totalAdMeEarnings,
      Long whenCreated, Long whenUpdated, AdMeStatus webStatus, ByteString unknownFields) {
    // The superclass keeps the unknown-field bytes; unknownFields() returns them for equals,
    // hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.mobileStatus = mobileStatus;
    this.desktopStatus = desktopStatus;
    this.adRefreshIntervalInSeconds = adRefreshIntervalInSeconds;
    // Only the list goes through Internal: immutableCopyOf rejects a null list, naming it
    // "intrests" in the exception, and stores a list that cannot be modified through this message.
    this.intrests = Internal.immutableCopyOf("intrests", intrests);
    this.totalAdMeEarnings = totalAdMeEarnings;
    this.whenCreated = whenCreated;
    this.whenUpdated = whenUpdated;
    this.webStatus = webStatus;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.mobileStatus = mobileStatus;
    builder.desktopStatus = desktopStatus;
    builder.adRefreshIntervalInSeconds = adRefreshIntervalInSeconds;
    // copyOf gives the builder a mutable list, so later add calls or edits on the builder do not
    // touch this message's list.
    builder.intrests = Internal.copyOf("intrests", intrests);
    builder.totalAdMeEarnings = totalAdMeEarnings;
    builder.whenCreated = whenCreated;
    builder.whenUpdated = whenUpdated;
    builder.webStatus = webStatus;
    // Unknown bytes carry over so that a rebuilt profile encodes them again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdMeProfile)) return false;
    AdMeProfile o = (AdMeProfile) other;
    // Unknown fields count toward equality, so two profiles with the same known fields but
    // different leftover bytes from decoding are not equal; Internal.equals treats two nulls as
    // equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(mobileStatus, o.mobileStatus)
        && Internal.equals(desktopStatus, o.desktopStatus)
        && Internal.equals(adRefreshIntervalInSeconds, o.adRefreshIntervalInSeconds)
        && Internal.equals(intrests, o.intrests)
        && Internal.equals(totalAdMeEarnings, o.totalAdMeEarnings)
        && Internal.equals(whenCreated, o.whenCreated)
        && Internal.equals(whenUpdated, o.whenUpdated)
        && Internal.equals(webStatus, o.webStatus);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // profile whose hash really is 0 is recomputed on every call; caching works because every
    // field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (mobileStatus != null ? mobileStatus.hashCode() : 0);
      result = result * 37 + (desktopStatus != null ? desktopStatus.hashCode() : 0);
      result = result * 37 + (adRefreshIntervalInSeconds != null ? adRefreshIntervalInSeconds.hashCode() : 0);
      // Each step is result * 37 plus the field's hash; for a null list the term is 1 rather than
      // 0.
      result = result * 37 + (intrests != null ? intrests.hashCode() : 1);
      result = result * 37 + (totalAdMeEarnings != null ? totalAdMeEarnings.hashCode() : 0);
      result = result * 37 + (whenCreated != null ? whenCreated.hashCode() : 0);
      result = result * 37 + (whenUpdated != null ? whenUpdated.hashCode() : 0);
      result = result * 37 + (webStatus != null ? webStatus.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out entirely, so the text shows only the fields that are set.
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (mobileStatus != null) builder.append(", mobileStatus=").append(mobileStatus);
    if (desktopStatus != null) builder.append(", desktopStatus=").append(desktopStatus);
    if (adRefreshIntervalInSeconds != null) builder.append(", adRefreshIntervalInSeconds=").append(adRefreshIntervalInSeconds);
    if (intrests != null) builder.append(", intrests=").append(intrests);
    if (totalAdMeEarnings != null) builder.append(", totalAdMeEarnings=").append(totalAdMeEarnings);
    if (whenCreated != null) builder.append(", whenCreated=").append(whenCreated);
    if (whenUpdated != null) builder.append(", whenUpdated=").append(whenUpdated);
    if (webStatus != null) builder.append(", webStatus=").append(webStatus);
    // Each part begins with ", ", and replacing the first two characters turns that separator into
    // the prefix. For example, accountId "a" with an empty list builds ", accountId=a,
    // intrests=[]", which becomes "AdMeProfile{accountId=a, intrests=[]}".
    return builder.replace(0, 2, "AdMeProfile{").append('}').toString();
  }

  /**
   * A mutable builder with public fields whose setters return this for chaining; build() may be
   * called again, and each call makes a new profile from the current values.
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

    /**
     * Starts with an empty mutable list so that decode can add to intrests directly without a null
     * check.
     */
    public Builder() {
      intrests = Internal.newMutableList();
    }

    /**
     * The account id
     */
    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    /**
     * the status for the mobile device
     */
    public Builder mobileStatus(AdMeStatus mobileStatus) {
      this.mobileStatus = mobileStatus;
      return this;
    }

    /**
     * the status of the desktop device
     */
    public Builder desktopStatus(AdMeStatus desktopStatus) {
      this.desktopStatus = desktopStatus;
      return this;
    }

    /**
     * ad refresh interval in seconds
     */
    public Builder adRefreshIntervalInSeconds(Long adRefreshIntervalInSeconds) {
      this.adRefreshIntervalInSeconds = adRefreshIntervalInSeconds;
      return this;
    }

    /**
     * list of the intresses
     */
    public Builder intrests(List<String> intrests) {
      // Throws if any element is null. The list itself is then stored by reference, so the
      // caller's later changes show up in the next build().
      Internal.checkElementsNotNull(intrests);
      this.intrests = intrests;
      return this;
    }

    /**
     * how much credit the adme user has
     */
    public Builder totalAdMeEarnings(String totalAdMeEarnings) {
      this.totalAdMeEarnings = totalAdMeEarnings;
      return this;
    }

    /**
     * epoch when this profile was created
     */
    public Builder whenCreated(Long whenCreated) {
      this.whenCreated = whenCreated;
      return this;
    }

    /**
     * epoch when this profile was update
     */
    public Builder whenUpdated(Long whenUpdated) {
      this.whenUpdated = whenUpdated;
      return this;
    }

    /**
     * status for web device
     */
    public Builder webStatus(AdMeStatus webStatus) {
      this.webStatus = webStatus;
      return this;
    }

    @Override
    public AdMeProfile build() {
      // Values are passed as they are; the list goes through the constructor's immutableCopyOf,
      // and buildUnknownFields gathers the bytes added through addUnknownField(s).
      return new AdMeProfile(accountId, mobileStatus, desktopStatus, adRefreshIntervalInSeconds, intrests, totalAdMeEarnings, whenCreated, whenUpdated, webStatus, buildUnknownFields());
    }
  }

  private static final class ProfileAdapter extends ProtoAdapter<AdMeProfile> {
    ProfileAdapter() {
      // LENGTH_DELIMITED because a message nested in another is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, AdMeProfile.class);
    }

    @Override
    public int encodedSize(AdMeProfile value) {
      // Must equal the byte count that encode writes, since Wire uses it as the length prefix when
      // the message is nested. Each non-null field adds its tag-plus-value size, the repeated
      // field adds one tagged entry per element, and the unknown bytes add their raw length.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.mobileStatus != null ? AdMeStatus.ADAPTER.encodedSizeWithTag(2, value.mobileStatus) : 0)
          + (value.desktopStatus != null ? AdMeStatus.ADAPTER.encodedSizeWithTag(3, value.desktopStatus) : 0)
          + (value.adRefreshIntervalInSeconds != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.adRefreshIntervalInSeconds) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.intrests)
          + (value.totalAdMeEarnings != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.totalAdMeEarnings) : 0)
          + (value.whenCreated != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.whenCreated) : 0)
          + (value.whenUpdated != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.whenUpdated) : 0)
          + (value.webStatus != null ? AdMeStatus.ADAPTER.encodedSizeWithTag(9, value.webStatus) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdMeProfile value) throws IOException {
      // Fields are written in tag order and null fields are skipped, so the reader sees them as
      // absent.
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.mobileStatus != null) AdMeStatus.ADAPTER.encodeWithTag(writer, 2, value.mobileStatus);
      if (value.desktopStatus != null) AdMeStatus.ADAPTER.encodeWithTag(writer, 3, value.desktopStatus);
      if (value.adRefreshIntervalInSeconds != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.adRefreshIntervalInSeconds);
      // Each element becomes its own tag-5 entry; an empty list writes nothing.
      if (value.intrests != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.intrests);
      if (value.totalAdMeEarnings != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.totalAdMeEarnings);
      if (value.whenCreated != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.whenCreated);
      if (value.whenUpdated != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.whenUpdated);
      if (value.webStatus != null) AdMeStatus.ADAPTER.encodeWithTag(writer, 9, value.webStatus);
      // Unknown fields go last, as raw bytes that already carry their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdMeProfile decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage limits reading to this message's bytes; its token must be given back to
      // endMessage once the loop ends.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; if a scalar tag appears twice the last value
      // wins, because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              // A number that AdMeStatus does not list throws EnumConstantNotFoundException, and
              // the number is kept as an unknown varint under the same tag. For example, tag 2
              // with value 7 leaves mobileStatus null and stores unknown field (2, VARINT, 7),
              // which encode writes back out.
              builder.mobileStatus(AdMeStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              // Handled the same way as tag 2.
              builder.desktopStatus(AdMeStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.adRefreshIntervalInSeconds(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-5 entry appends one string, so the list keeps the order of the entries on the
          // wire.
          case 5: builder.intrests.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.totalAdMeEarnings(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.whenCreated(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.whenUpdated(ProtoAdapter.INT64.decode(reader)); break;
          case 9: {
            try {
              // Handled the same way as tag 2.
              builder.webStatus(AdMeStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored, so
            // encode writes it back unchanged.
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
      Builder builder = value.newBuilder();
      // No field here is marked as redacted, so redaction keeps every known field and drops only
      // the unknown bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
