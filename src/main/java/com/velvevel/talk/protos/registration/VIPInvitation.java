/*
 * Holds one invitation record as an immutable protobuf message with two string fields and three
 * 64-bit integer fields, each of which may be null to mean absent. Values are staged on the nested
 * Builder and frozen by build(), and the adapter's decode fills a Builder the same way. The
 * adapter writes only non-null fields, in tag order 1 to 5, then appends any unrecognised bytes
 * kept from decoding, so unknown data survives a decode and re-encode.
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

public final class VIPInvitation extends Message<VIPInvitation, VIPInvitation.Builder> {
  /**
   * Single shared codec for this type, handed to Message by the constructor and named in other
   * messages' field annotations for nested invitations.
   */
  public static final ProtoAdapter<VIPInvitation> ADAPTER = new ProtoAdapter_VIPInvitation();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_CODE = "";

  public static final Long DEFAULT_AVAILABLES = 0L;

  public static final Long DEFAULT_VALIDFOR = 0L;

  public static final Long DEFAULT_EXPIRATIONDATE = 0L;

  /**
   * Tag numbers here must match the cases in encodedSize, encode and decode below; changing one
   * without the others breaks the wire format.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String code;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 3
  )
  public final Long availables;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 4
  )
  public final Long validFor;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 5
  )
  public final Long expirationDate;

  public VIPInvitation(String id, String code, Long availables, Long validFor, Long expirationDate) {
    this(id, code, availables, validFor, expirationDate, ByteString.EMPTY);
  }

  public VIPInvitation(String id, String code, Long availables, Long validFor, Long expirationDate, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.code = code;
    this.availables = availables;
    this.validFor = validFor;
    this.expirationDate = expirationDate;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.code = code;
    builder.availables = availables;
    builder.validFor = validFor;
    builder.expirationDate = expirationDate;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VIPInvitation)) return false;
    VIPInvitation o = (VIPInvitation) other;
    // Unknown fields count toward equality, so two invitations with identical known fields but
    // different preserved extra bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(code, o.code)
        && Internal.equals(availables, o.availables)
        && Internal.equals(validFor, o.validFor)
        && Internal.equals(expirationDate, o.expirationDate);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message where 0 means not yet computed, so a message
    // whose real hash is 0 is recomputed on each call; each step multiplies by 37 and adds the
    // field's hash, or 0 when null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (availables != null ? availables.hashCode() : 0);
      result = result * 37 + (validFor != null ? validFor.hashCode() : 0);
      result = result * 37 + (expirationDate != null ? expirationDate.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field gets a leading comma and space, and the first two characters are then
    // swapped for the class name: only id "a" set gives ", id=a" then "VIPInvitation{id=a}", and
    // no fields gives "VIPInvitation{}".
    if (id != null) builder.append(", id=").append(id);
    if (code != null) builder.append(", code=").append(code);
    if (availables != null) builder.append(", availables=").append(availables);
    if (validFor != null) builder.append(", validFor=").append(validFor);
    if (expirationDate != null) builder.append(", expirationDate=").append(expirationDate);
    return builder.replace(0, 2, "VIPInvitation{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VIPInvitation, Builder> {
    public String id;
    public String code;
    public Long availables;
    public Long validFor;
    public Long expirationDate;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder code(String code) {
      this.code = code;
      return this;
    }

    public Builder availables(Long availables) {
      this.availables = availables;
      return this;
    }

    public Builder validFor(Long validFor) {
      this.validFor = validFor;
      return this;
    }

    public Builder expirationDate(Long expirationDate) {
      this.expirationDate = expirationDate;
      return this;
    }

    @Override
    public VIPInvitation build() {
      // buildUnknownFields gathers what addUnknownField or addUnknownFields stored, so a rebuilt
      // copy keeps data the decoder did not recognise.
      return new VIPInvitation(id, code, availables, validFor, expirationDate, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VIPInvitation extends ProtoAdapter<VIPInvitation> {
    ProtoAdapter_VIPInvitation() {
      super(FieldEncoding.LENGTH_DELIMITED, VIPInvitation.class);
    }

    @Override
    public int encodedSize(VIPInvitation value) {
      // Must add up exactly what encode writes: a field counts only when non-null, plus the raw
      // size of the preserved unknown bytes.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.code != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.code) : 0)
          + (value.availables != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.availables) : 0)
          + (value.validFor != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.validFor) : 0)
          + (value.expirationDate != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.expirationDate) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VIPInvitation value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.code != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code);
      if (value.availables != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.availables);
      if (value.validFor != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.validFor);
      if (value.expirationDate != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.expirationDate);
      // Unknown bytes always go last, after all known fields, wherever they appeared in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VIPInvitation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag seen twice overwrites the
      // earlier value, and an absent tag leaves its field null rather than applying a default.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.code(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.availables(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.validFor(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.expirationDate(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the generic adapter for its wire type and kept, so
            // encode can write it back.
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
    public VIPInvitation redact(VIPInvitation value) {
      // No field here is marked for redaction, so every known value is kept and only the unknown
      // fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
