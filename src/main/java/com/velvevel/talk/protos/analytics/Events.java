/*
 * Wraps a list of Event records into one Wire protobuf message, with each event stored under tag 1
 * as a nested length-delimited record. Builder collects events and build freezes the list. The
 * adapter exposed as ADAPTER delegates every element to Event.ADAPTER and carries unknown tags
 * through.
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

public final class Events extends Message<Events, Events.Builder> {
  public static final ProtoAdapter<Events> ADAPTER = new EventsAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.analytics.Event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Event> eventsList;

  public Events(List<Event> eventsList) {
    this(eventsList, ByteString.EMPTY);
  }

  public Events(List<Event> eventsList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copy, so the caller's list can be reused after construction without affecting this
    // message.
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
    if (!(other instanceof Events)) return false;
    Events o = (Events) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(eventsList, o.eventsList);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Starts from the unknown-field hash and adds the list's hash after multiplying by 37; the
      // result is cached in the inherited hashCode field, with 0 meaning not computed.
      result = result * 37 + (eventsList != null ? eventsList.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (eventsList != null) builder.append(", eventsList=").append(eventsList);
    // Strips the leading ", " so that ", eventsList=[...]" becomes "Events{eventsList=[...]}".
    return builder.replace(0, 2, "Events{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Events, Builder> {
    public List<Event> eventsList;

    public Builder() {
      eventsList = Internal.newMutableList();
    }

    public Builder eventsList(List<Event> eventsList) {
      // Null events are rejected; the list is kept by reference until build copies it.
      Internal.checkElementsNotNull(eventsList);
      this.eventsList = eventsList;
      return this;
    }

    @Override
    public Events build() {
      return new Events(eventsList, buildUnknownFields());
    }
  }

  private static final class EventsAdapter extends ProtoAdapter<Events> {
    EventsAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Events.class);
    }

    @Override
    public int encodedSize(Events value) {
      // Counts each event's tag, length prefix and body through the repeated adapter, plus the
      // unknown bytes that encode writes last.
      return Event.ADAPTER.asRepeated().encodedSizeWithTag(1, value.eventsList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Events value) throws IOException {
      if (value.eventsList != null) Event.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.eventsList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Events decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each tag 1 occurrence decodes one nested Event and appends it, so events keep their stream
      // order. Reading stops when nextTag returns -1, and endMessage gets the beginMessage token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.eventsList.add(Event.ADAPTER.decode(reader)); break;
          default: {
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
    public Events redact(Events value) {
      // Redacts each event through Event.ADAPTER and discards unknown fields.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.eventsList, Event.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
