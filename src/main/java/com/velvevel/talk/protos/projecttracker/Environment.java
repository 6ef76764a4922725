/*
 * Holds a protobuf message describing a device environment: nine optional text fields plus one
 * enum field for the operating system, numbered as wire tags 1 to 10. The nested adapter turns
 * instances into protobuf bytes and back; decoding fills a Builder, and build() creates the
 * immutable message. Tags the adapter does not recognise, and enum numbers it cannot map, are kept
 * as unknown fields and written back out when the message is encoded again. newBuilder() copies a
 * message into a Builder so changed copies can be made.
 */
package com.velvevel.talk.protos.projecttracker;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

/**
 * Every field is final, so an instance never changes after construction; that is what lets
 * hashCode() cache its result.
 */
public final class Environment extends Message<Environment, Environment.Builder> {
  /**
   * The constructor passes this one adapter to the superclass, and encodedSize, encode, decode and
   * redact all go through it.
   */
  public static final ProtoAdapter<Environment> ADAPTER = new EnvironmentAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_DEVICEMODEL = "";

  public static final OperatingSystem DEFAULT_OPERATINGSYSTEM = OperatingSystem.WINDOWS;

  public static final String DEFAULT_PROCESSOR = "";

  public static final String DEFAULT_MAINCIRCUITBOARD = "";

  public static final String DEFAULT_MEMORY = "";

  public static final String DEFAULT_MULTIMEDIA = "";

  public static final String DEFAULT_VIRUSPROTECTION = "";

  public static final String DEFAULT_COMMUNICATIONS = "";

  public static final String DEFAULT_NETWORK = "";

  public static final String DEFAULT_WEBCAM = "";

  /**
   * The tag number here must match the number used in encodedSize, encode and decode; changing it
   * makes bytes already written decode into a different field or into unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String deviceModel;

  /**
   * The adapter is named by a "Class#FIELD" string, so renaming OperatingSystem or its ADAPTER
   * field without updating this text breaks lookups driven by the annotation.
   */
  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.projecttracker.OperatingSystem#ADAPTER"
  )
  public final OperatingSystem operatingSystem;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String processor;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mainCircuitBoard;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String memory;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String multimedia;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String virusProtection;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String communications;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String network;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String webcam;

  /**
   * Builds a message with no unknown fields; any argument may be null, which means the field is
   * absent.
   */
  public Environment(String deviceModel, OperatingSystem operatingSystem, String processor,
      String mainCircuitBoard, String memory, String multimedia, String virusProtection,
      String communications, String network, String webcam) {
    this(deviceModel, operatingSystem, processor, mainCircuitBoard, memory, multimedia, virusProtection, communications, network, webcam, ByteString.EMPTY);
  }

  /**
   * Arguments are stored as given, with no null checks and no substitution of the DEFAULT_
   * constants, so a field missing from decoded bytes stays null.
   */
  public Environment(String deviceModel, OperatingSystem operatingSystem, String processor,
      String mainCircuitBoard, String memory, String multimedia, String virusProtection,
      String communications, String network, String webcam, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.deviceModel = deviceModel;
    this.operatingSystem = operatingSystem;
    this.processor = processor;
    this.mainCircuitBoard = mainCircuitBoard;
    this.memory = memory;
    this.multimedia = multimedia;
    this.virusProtection = virusProtection;
    this.communications = communications;
    this.network = network;
    this.webcam = webcam;
  }

  /**
   * The copy includes unknown fields, so calling build() on the returned Builder without changes
   * gives a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.deviceModel = deviceModel;
    builder.operatingSystem = operatingSystem;
    builder.processor = processor;
    builder.mainCircuitBoard = mainCircuitBoard;
    builder.memory = memory;
    builder.multimedia = multimedia;
    builder.virusProtection = virusProtection;
    builder.communications = communications;
    builder.network = network;
    builder.webcam = webcam;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first, so two messages with the same ten fields but different
   * preserved unknown bytes are not equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Environment)) return false;
    Environment other = (Environment) o;
    return Internal.equals(unknownFields(), other.unknownFields())
        && Internal.equals(deviceModel, other.deviceModel)
        && Internal.equals(operatingSystem, other.operatingSystem)
        && Internal.equals(processor, other.processor)
        && Internal.equals(mainCircuitBoard, other.mainCircuitBoard)
        && Internal.equals(memory, other.memory)
        && Internal.equals(multimedia, other.multimedia)
        && Internal.equals(virusProtection, other.virusProtection)
        && Internal.equals(communications, other.communications)
        && Internal.equals(network, other.network)
        && Internal.equals(webcam, other.webcam);
  }

  @Override
  public int hashCode() {
    // A stored 0 means "not yet computed"; a message whose real hash is 0 is simply recomputed on
    // every call.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash, or 0 when the field is null;
      // for example, a running result of 2 followed by a null field gives 74, and int overflow
      // just wraps around.
      result = unknownFields().hashCode();
      result = result * 37 + (deviceModel != null ? deviceModel.hashCode() : 0);
      result = result * 37 + (operatingSystem != null ? operatingSystem.hashCode() : 0);
      result = result * 37 + (processor != null ? processor.hashCode() : 0);
      result = result * 37 + (mainCircuitBoard != null ? mainCircuitBoard.hashCode() : 0);
      result = result * 37 + (memory != null ? memory.hashCode() : 0);
      result = result * 37 + (multimedia != null ? multimedia.hashCode() : 0);
      result = result * 37 + (virusProtection != null ? virusProtection.hashCode() : 0);
      result = result * 37 + (communications != null ? communications.hashCode() : 0);
      result = result * 37 + (network != null ? network.hashCode() : 0);
      result = result * 37 + (webcam != null ? webcam.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each field that is present is appended with a leading ", " and null fields are left out, so
    // the text shows only fields that are set.
    StringBuilder builder = new StringBuilder();
    if (deviceModel != null) builder.append(", deviceModel=").append(deviceModel);
    if (operatingSystem != null) builder.append(", operatingSystem=").append(operatingSystem);
    if (processor != null) builder.append(", processor=").append(processor);
    if (mainCircuitBoard != null) builder.append(", mainCircuitBoard=").append(mainCircuitBoard);
    if (memory != null) builder.append(", memory=").append(memory);
    if (multimedia != null) builder.append(", multimedia=").append(multimedia);
    if (virusProtection != null) builder.append(", virusProtection=").append(virusProtection);
    if (communications != null) builder.append(", communications=").append(communications);
    if (network != null) builder.append(", network=").append(network);
    if (webcam != null) builder.append(", webcam=").append(webcam);
    // replace(0, 2, ...) turns the first ", " into the prefix: with only memory set to "8GB" the
    // text ", memory=8GB" becomes "Environment{memory=8GB}"; with every field null the builder is
    // empty, end 2 is clamped to length 0, and the result is "Environment{}".
    return builder.replace(0, 2, "Environment{").append('}').toString();
  }

  private static final class EnvironmentAdapter extends ProtoAdapter<Environment> {
    EnvironmentAdapter() {
      // LENGTH_DELIMITED is the wire type used when this message is embedded as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, Environment.class);
    }

    @Override
    public int encodedSize(Environment value) {
      // The sum must equal exactly the bytes encode() writes, so it uses the same null checks and
      // tags, plus the raw length of the preserved unknown fields.
      return (value.deviceModel != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.deviceModel) : 0)
          + (value.operatingSystem != null ? OperatingSystem.ADAPTER.encodedSizeWithTag(2, value.operatingSystem) : 0)
          + (value.processor != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.processor) : 0)
          + (value.mainCircuitBoard != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mainCircuitBoard) : 0)
          + (value.memory != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.memory) : 0)
          + (value.multimedia != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.multimedia) : 0)
          + (value.virusProtection != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.virusProtection) : 0)
          + (value.communications != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.communications) : 0)
          + (value.network != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.network) : 0)
          + (value.webcam != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.webcam) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Environment value) throws IOException {
      // Fields are written in ascending tag order and null fields are skipped entirely.
      if (value.deviceModel != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.deviceModel);
      if (value.operatingSystem != null) OperatingSystem.ADAPTER.encodeWithTag(writer, 2, value.operatingSystem);
      if (value.processor != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.processor);
      if (value.mainCircuitBoard != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mainCircuitBoard);
      if (value.memory != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.memory);
      if (value.multimedia != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.multimedia);
      if (value.virusProtection != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.virusProtection);
      if (value.communications != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.communications);
      if (value.network != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.network);
      if (value.webcam != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.webcam);
      // Unknown fields are written last, exactly as they were kept, so data from tags this class
      // does not know about survives a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Environment decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which closes this nested
      // message's byte range in the reader.
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each setter call replaces the value, so the last
          // occurrence wins.
          case 1: builder.deviceModel(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.operatingSystem(OperatingSystem.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is stored as a varint unknown field under
              // tag 2, leaving operatingSystem as it was, which is null unless an earlier tag 2
              // set it; re-encoding then writes the number back out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.processor(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.mainCircuitBoard(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.memory(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.multimedia(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.virusProtection(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.communications(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.network(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.webcam(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The encoding is peeked so the value can be read with the matching raw adapter and
            // stored with that encoding, keeping it re-encodable.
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
    public Environment redact(Environment value) {
      // Only unknown fields are removed; none of the ten declared fields is cleared, so every
      // known value stays in the result.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The fields are public and mutable, setters do no validation, and build() can be called any
   * number of times, each call making a new message from the current values.
   */
  public static final class Builder extends Message.Builder<Environment, Builder> {
    public String deviceModel;

    public OperatingSystem operatingSystem;

    public String processor;

    public String mainCircuitBoard;

    public String memory;

    public String multimedia;

    public String virusProtection;

    public String communications;

    public String network;

    public String webcam;

    /**
     * Passing null clears the field, so it is skipped when the built message is encoded.
     */
    public Builder deviceModel(String deviceModel) {
      this.deviceModel = deviceModel;
      return this;
    }

    public Builder operatingSystem(OperatingSystem operatingSystem) {
      this.operatingSystem = operatingSystem;
      return this;
    }

    public Builder processor(String processor) {
      this.processor = processor;
      return this;
    }

    public Builder mainCircuitBoard(String mainCircuitBoard) {
      this.mainCircuitBoard = mainCircuitBoard;
      return this;
    }

    public Builder memory(String memory) {
      this.memory = memory;
      return this;
    }

    public Builder multimedia(String multimedia) {
      this.multimedia = multimedia;
      return this;
    }

    public Builder virusProtection(String virusProtection) {
      this.virusProtection = virusProtection;
      return this;
    }

    public Builder communications(String communications) {
      this.communications = communications;
      return this;
    }

    public Builder network(String network) {
      this.network = network;
      return this;
    }

    public Builder webcam(String webcam) {
      this.webcam = webcam;
      return this;
    }

    @Override
    public Environment build() {
      // buildUnknownFields() supplies whatever unknown fields were added through newBuilder() or
      // decode().
      return new Environment(deviceModel, operatingSystem, processor, mainCircuitBoard, memory, multimedia, virusProtection, communications, network, webcam, buildUnknownFields());
    }
  }
}
