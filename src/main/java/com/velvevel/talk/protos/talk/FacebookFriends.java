/*
 * Wraps a repeated list of FacebookFriend messages under tag 1 as a Wire message, so that a whole
 * friend list travels as one payload. Each element is sized, encoded, decoded and redacted through
 * FacebookFriend.ADAPTER. The Builder collects the elements and build() turns them into the
 * message's list. Unknown tags are kept and written back after the list.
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
import java.util.List;

/**
 * Represents a list of Facebook friends
 */
public final class FacebookFriends extends Message<FacebookFriends, FacebookFriends.Builder> {
  public static final ProtoAdapter<FacebookFriends> ADAPTER = new ProtoAdapter_FacebookFriends();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.talk.FacebookFriend#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FacebookFriend> list;

  public FacebookFriends(List<FacebookFriend> list) {
    this(list, ByteString.EMPTY);
  }

  public FacebookFriends(List<FacebookFriend> list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.list = Internal.copyOf("list", list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FacebookFriends)) return false;
    FacebookFriends o = (FacebookFriends) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(list, o.list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Unlike null fields in the other messages, a null list contributes 1 rather than 0. By the
      // java.util.List contract an empty list also hashes to 1.
      result = result * 37 + (list != null ? list.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only null is skipped, so an empty list is still printed.
    if (list != null) builder.append(", list=").append(list);
    return builder.replace(0, 2, "FacebookFriends{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FacebookFriends, Builder> {
    public List<FacebookFriend> list;

    public Builder() {
      // Starts with an empty mutable list so that decode can append to builder.list directly,
      // element by element.
      list = Internal.newMutableList();
    }

    /**
     * Replaces the whole list instead of appending to it. The builder keeps the caller's list
     * object, so changes the caller makes to that list before build() are seen.
     */
    public Builder list(List<FacebookFriend> list) {
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public FacebookFriends build() {
      return new FacebookFriends(list, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FacebookFriends extends ProtoAdapter<FacebookFriends> {
    public ProtoAdapter_FacebookFriends() {
      super(FieldEncoding.LENGTH_DELIMITED, FacebookFriends.class);
    }

    @Override
    public int encodedSize(FacebookFriends value) {
      // Each element counts as its own tag-1 field, with a tag key, a length prefix and its body,
      // because message fields cannot be packed. An empty list adds nothing.
      return FacebookFriend.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FacebookFriends value) throws IOException {
      if (value.list != null) FacebookFriend.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FacebookFriends decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one friend and appends it, so the order of elements on
          // the wire is kept and repeats add up instead of overwriting.
          case 1: builder.list.add(FacebookFriend.ADAPTER.decode(reader)); break;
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
    public FacebookFriends redact(FacebookFriends value) {
      Builder builder = value.newBuilder();
      // Each element is replaced with FacebookFriend.ADAPTER's redacted form, so every friend
      // loses its unknown fields, as this message does.
      Internal.redactElements(builder.list, FacebookFriend.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
