/*
 * Holds an ordered list of Event2 messages as repeated protobuf field 1 and converts it to and
 * from the wire format with the Wire library. Events2Adapter writes each element under tag 1 and
 * then the kept unknown-field bytes. Decode gathers the elements into a Builder, and build then
 * creates the immutable message. newBuilder seeds a Builder from an existing instance so a caller
 * can change the list and rebuild.
 */
package com.velvevel.talk.protos.analytics;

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

public final class Events2 extends Message<Events2, Events2.Builder> {
  public static final ProtoAdapter<Events2> ADAPTER = new Events2Adapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.analytics.Event2#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Event2> eventsList;

  public Events2(List<Event2> eventsList) {
    this(eventsList, ByteString.EMPTY);
  }

  /**
   * Unknown fields go to the base class so they survive a decode-then-encode round trip.
   */
  public Events2(List<Event2> eventsList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.eventsList = Internal.immutableCopyOf("eventsList", eventsList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.eventsList = Internal.copyOf("eventsList", eventsList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Events2)) return false;
    Events2 o = (Events2) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(eventsList, o.eventsList);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base Message field, where 0 means not yet computed, so a message
    // whose hash really is 0 is recomputed on each call; a null list adds 1 rather than 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (eventsList != null ? eventsList.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (eventsList != null) builder.append(", eventsList=").append(eventsList);
    // The appended part starts with ", ", so replacing the first two characters puts the prefix in
    // its place: a list [e] gives "Events2{eventsList=[e]}", and an empty buffer becomes
    // "Events2{}".
    return builder.replace(0, 2, "Events2{").append('}').toString();
  }

  private static final class Events2Adapter extends ProtoAdapter<Events2> {
    Events2Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Events2.class);
    }

    @Override
    public int encodedSize(Events2 value) {
      return Event2.ADAPTER.asRepeated().encodedSizeWithTag(1, value.eventsList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Events2 value) throws IOException {
      if (value.eventsList != null) Event2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.eventsList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Events2 decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; each tag-1 occurrence decodes one Event2
      // and appends it, so wire order is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.eventsList.add(Event2.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with their raw encoding and stored on the builder, so
            // encode writes them back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Needs the token from beginMessage to close this nested message before the result is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Events2 redact(Events2 value) {
      Builder builder = value.newBuilder();
      // Each element is redacted by Event2's adapter, and unknown fields are then dropped.
      Internal.redactElements(builder.eventsList, Event2.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Events2, Builder> {
    public List<Event2> eventsList;

    public Builder() {
      eventsList = Internal.newMutableList();
    }

    public Builder eventsList(List<Event2> eventsList) {
      // Rejects a list that holds a null element; the list reference itself is stored as given, so
      // changes made to it before build show up in the built message.
      Internal.checkElementsNotNull(eventsList);
      this.eventsList = eventsList;
      return this;
    }

    @Override
    public Events2 build() {
      return new Events2(eventsList, super.buildUnknownFields());
    }
  }
}
