/*
 * Holds one rate entry as an immutable Wire protobuf message with ten optional fields, eight
 * strings and two 32-bit integers under tags 1 to 10, where null means the field is absent.
 * Instances come from the constructors, from Builder.build, or from the nested adapter's decode,
 * which reads tags into a Builder; newBuilder copies an instance back into a Builder for edits.
 * The adapter's encodedSize and encode must visit the same fields with the same null checks and
 * tags, so that the size reported before writing equals the bytes actually written. Tags this
 * class does not know are kept as raw bytes and written back after the known fields.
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

public final class CommunicationRate extends Message<CommunicationRate, CommunicationRate.Builder> {
  /**
   * Shared codec for this type; it is handed to the superclass in the constructor, and
   * CommunicationRates names it in its field annotation to encode and decode its list elements.
   */
  public static final ProtoAdapter<CommunicationRate> ADAPTER = new ProtoAdapter_CommunicationRate();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_COUNTRY = "";

  public static final String DEFAULT_RATEZONENAME = "";

  public static final Integer DEFAULT_RATEZONECODE = 0;

  public static final String DEFAULT_VALUE = "";

  public static final String DEFAULT_DISCLAIMERROW1 = "";

  public static final String DEFAULT_DISCLAIMERROW2 = "";

  public static final String DEFAULT_DISCLAIMERROW3 = "";

  public static final String DEFAULT_DISCLAIMERROW4 = "";

  public static final Integer DEFAULT_PHONEPREFIX = 0;

  public static final String DEFAULT_CONNECTIONFEE = "";

  /**
   * The tag numbers in these annotations are each field's identity on the wire and are repeated by
   * hand in the adapter below; renumbering one makes previously encoded data decode into the wrong
   * field or into unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String country;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rateZoneName;

  /**
   * Encoded as a varint: 5 takes one key byte and one value byte, while any negative value takes
   * ten value bytes, since protobuf sign-extends int32 to 64 bits.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rateZoneCode;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String disclaimerRow1;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String disclaimerRow2;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String disclaimerRow3;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String disclaimerRow4;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer phonePrefix;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String connectionFee;

  /**
   * Convenience form for a message with no unknown fields; it delegates with an empty byte string.
   */
  public CommunicationRate(String country, String rateZoneName, Integer rateZoneCode, String value,
      String disclaimerRow1, String disclaimerRow2, String disclaimerRow3, String disclaimerRow4,
      Integer phonePrefix, String connectionFee) {
    this(country, rateZoneName, rateZoneCode, value, disclaimerRow1, disclaimerRow2, disclaimerRow3, disclaimerRow4, phonePrefix, connectionFee, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, with no null checks and no defaults applied, so a null stays
   * null and is later skipped by encodedSize, encode, hashCode and toString.
   */
  public CommunicationRate(String country, String rateZoneName, Integer rateZoneCode, String value,
      String disclaimerRow1, String disclaimerRow2, String disclaimerRow3, String disclaimerRow4,
      Integer phonePrefix, String connectionFee, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.country = country;
    this.rateZoneName = rateZoneName;
    this.rateZoneCode = rateZoneCode;
    this.value = value;
    this.disclaimerRow1 = disclaimerRow1;
    this.disclaimerRow2 = disclaimerRow2;
    this.disclaimerRow3 = disclaimerRow3;
    this.disclaimerRow4 = disclaimerRow4;
    this.phonePrefix = phonePrefix;
    this.connectionFee = connectionFee;
  }

  /**
   * Copies every known field and the unknown bytes into a fresh Builder, so a caller can change
   * the copy while this instance stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.country = country;
    builder.rateZoneName = rateZoneName;
    builder.rateZoneCode = rateZoneCode;
    builder.value = value;
    builder.disclaimerRow1 = disclaimerRow1;
    builder.disclaimerRow2 = disclaimerRow2;
    builder.disclaimerRow3 = disclaimerRow3;
    builder.disclaimerRow4 = disclaimerRow4;
    builder.phonePrefix = phonePrefix;
    builder.connectionFee = connectionFee;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommunicationRate)) return false;
    CommunicationRate o = (CommunicationRate) other;
    // Unknown fields take part in equality, so two rates with identical known fields but different
    // preserved unknown bytes compare unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(country, o.country)
        && Internal.equals(rateZoneName, o.rateZoneName)
        && Internal.equals(rateZoneCode, o.rateZoneCode)
        && Internal.equals(value, o.value)
        && Internal.equals(disclaimerRow1, o.disclaimerRow1)
        && Internal.equals(disclaimerRow2, o.disclaimerRow2)
        && Internal.equals(disclaimerRow3, o.disclaimerRow3)
        && Internal.equals(disclaimerRow4, o.disclaimerRow4)
        && Internal.equals(phonePrefix, o.phonePrefix)
        && Internal.equals(connectionFee, o.connectionFee);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with zero meaning not yet computed, so a
    // message whose hash really comes out as zero is recomputed on every call; caching holds
    // because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, or 0 for a null field, in tag
      // order, combining the same fields that equals compares.
      result = result * 37 + (country != null ? country.hashCode() : 0);
      result = result * 37 + (rateZoneName != null ? rateZoneName.hashCode() : 0);
      result = result * 37 + (rateZoneCode != null ? rateZoneCode.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      result = result * 37 + (disclaimerRow1 != null ? disclaimerRow1.hashCode() : 0);
      result = result * 37 + (disclaimerRow2 != null ? disclaimerRow2.hashCode() : 0);
      result = result * 37 + (disclaimerRow3 != null ? disclaimerRow3.hashCode() : 0);
      result = result * 37 + (disclaimerRow4 != null ? disclaimerRow4.hashCode() : 0);
      result = result * 37 + (phonePrefix != null ? phonePrefix.hashCode() : 0);
      result = result * 37 + (connectionFee != null ? connectionFee.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", " and replace(0, 2, ...) swaps the first
    // separator for the type name, so only country "ab" gives "CommunicationRate{country=ab}";
    // with every field null the empty buffer becomes "CommunicationRate{}", because
    // StringBuilder.replace clamps the end index to the length.
    StringBuilder builder = new StringBuilder();
    if (country != null) builder.append(", country=").append(country);
    if (rateZoneName != null) builder.append(", rateZoneName=").append(rateZoneName);
    if (rateZoneCode != null) builder.append(", rateZoneCode=").append(rateZoneCode);
    if (value != null) builder.append(", value=").append(value);
    if (disclaimerRow1 != null) builder.append(", disclaimerRow1=").append(disclaimerRow1);
    if (disclaimerRow2 != null) builder.append(", disclaimerRow2=").append(disclaimerRow2);
    if (disclaimerRow3 != null) builder.append(", disclaimerRow3=").append(disclaimerRow3);
    if (disclaimerRow4 != null) builder.append(", disclaimerRow4=").append(disclaimerRow4);
    if (phonePrefix != null) builder.append(", phonePrefix=").append(phonePrefix);
    if (connectionFee != null) builder.append(", connectionFee=").append(connectionFee);
    return builder.replace(0, 2, "CommunicationRate{").append('}').toString();
  }

  private static final class ProtoAdapter_CommunicationRate extends ProtoAdapter<CommunicationRate> {
    ProtoAdapter_CommunicationRate() {
      // Declares this message as length-delimited, which is how it is framed when nested, as
      // CommunicationRates does for each list element.
      super(FieldEncoding.LENGTH_DELIMITED, CommunicationRate.class);
    }

    @Override
    public int encodedSize(CommunicationRate value) {
      // Sums the tagged size of each non-null field plus the raw unknown bytes; country "ab"
      // counts one key byte, one length byte and two data bytes, 4 in all. This total must equal
      // what encode writes.
      int size = 0;
      size += value.country != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.country) : 0;
      size += value.rateZoneName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.rateZoneName) : 0;
      size += value.rateZoneCode != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.rateZoneCode) : 0;
      size += value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.value) : 0;
      size += value.disclaimerRow1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.disclaimerRow1) : 0;
      size += value.disclaimerRow2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.disclaimerRow2) : 0;
      size += value.disclaimerRow3 != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.disclaimerRow3) : 0;
      size += value.disclaimerRow4 != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.disclaimerRow4) : 0;
      size += value.phonePrefix != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.phonePrefix) : 0;
      size += value.connectionFee != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.connectionFee) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, CommunicationRate value) throws IOException {
      // Writes present fields in tag order, then appends the preserved unknown bytes unchanged, so
      // tags this class does not know survive a decode and re-encode.
      if (value.country != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.country);
      if (value.rateZoneName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.rateZoneName);
      if (value.rateZoneCode != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rateZoneCode);
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.value);
      if (value.disclaimerRow1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.disclaimerRow1);
      if (value.disclaimerRow2 != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.disclaimerRow2);
      if (value.disclaimerRow3 != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.disclaimerRow3);
      if (value.disclaimerRow4 != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.disclaimerRow4);
      if (value.phonePrefix != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.phonePrefix);
      if (value.connectionFee != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.connectionFee);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommunicationRate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage once the loop ends; nextTag returns
      // -1 when this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears more than once calls the setter again, so the last value read wins.
          case 1: builder.country(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.rateZoneName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.rateZoneCode(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.disclaimerRow1(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.disclaimerRow2(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.disclaimerRow3(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.disclaimerRow4(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.phonePrefix(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.connectionFee(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept on the
            // builder, so build attaches it as unknown bytes instead of dropping it.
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
    public CommunicationRate redact(CommunicationRate value) {
      // No field is marked for redaction, so every known field is kept and only the unknown bytes
      // are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable, unsynchronized holder whose fields start null; each setter returns this for chaining
   * and does no validation.
   */
  public static final class Builder extends Message.Builder<CommunicationRate, Builder> {
    public String country;

    public String rateZoneName;

    public Integer rateZoneCode;

    public String value;

    public String disclaimerRow1;

    public String disclaimerRow2;

    public String disclaimerRow3;

    public String disclaimerRow4;

    public Integer phonePrefix;

    public String connectionFee;

    public Builder() {
    }

    public Builder country(String country) {
      this.country = country;
      return this;
    }

    public Builder rateZoneName(String rateZoneName) {
      this.rateZoneName = rateZoneName;
      return this;
    }

    public Builder rateZoneCode(Integer rateZoneCode) {
      this.rateZoneCode = rateZoneCode;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    public Builder disclaimerRow1(String disclaimerRow1) {
      this.disclaimerRow1 = disclaimerRow1;
      return this;
    }

    public Builder disclaimerRow2(String disclaimerRow2) {
      this.disclaimerRow2 = disclaimerRow2;
      return this;
    }

    public Builder disclaimerRow3(String disclaimerRow3) {
      this.disclaimerRow3 = disclaimerRow3;
      return this;
    }

    public Builder disclaimerRow4(String disclaimerRow4) {
      this.disclaimerRow4 = disclaimerRow4;
      return this;
    }

    public Builder phonePrefix(Integer phonePrefix) {
      this.phonePrefix = phonePrefix;
      return this;
    }

    public Builder connectionFee(String connectionFee) {
      this.connectionFee = connectionFee;
      return this;
    }

    @Override
    public CommunicationRate build() {
      // Hands over the unknown fields collected in the superclass, so tags kept during decode end
      // up in the built message.
      return new CommunicationRate(country, rateZoneName, rateZoneCode, value, disclaimerRow1, disclaimerRow2, disclaimerRow3, disclaimerRow4, phonePrefix, connectionFee, super.buildUnknownFields());
    }
  }
}
