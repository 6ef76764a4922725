/*
 * Holds one call-quality feedback report as an immutable Wire protobuf message with seventeen
 * tagged fields, together with a Builder that collects values and a ProtoAdapter that turns the
 * message into bytes and back. Values arrive either through the Builder, whose build() calls the
 * full constructor, or through the adapter's decode, which fills a fresh Builder tag by tag.
 * encode and encodedSize walk the same fields in tag order and have to agree. Bytes under tags
 * this class does not declare are kept as unknown fields, so they are written back out unchanged.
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
import java.util.List;

/**
 * Scalar fields are final and hold null when unset, repeated fields are lists, and the unknown
 * bytes held by Message carry any tags not declared below.
 */
public final class CallQualityFeedback extends Message<CallQualityFeedback, CallQualityFeedback.Builder> {
  /**
   * One shared codec instance; the constructor hands it to Message, and encoding, decoding and
   * redaction all go through the adapter class at the bottom of this file.
   */
  public static final ProtoAdapter<CallQualityFeedback> ADAPTER = new ProtoAdapter_CallQualityFeedback();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the scalar fields; neither the constructor nor the Builder puts them in place of
   * null, so a field that is never set stays null.
   */
  public static final Component DEFAULT_COMPONENT = Component.Android;

  public static final String DEFAULT_APPLICATIONVERSION = "";

  public static final CallType DEFAULT_CALLTYPE = CallType.Audio;

  public static final String DEFAULT_ACCOUNTID = "";

  public static final String DEFAULT_USERNAME = "";

  public static final String DEFAULT_REALNAME = "";

  public static final Rating DEFAULT_RATING = Rating.Wow;

  public static final String DEFAULT_OTHERAUDIOISSUES = "";

  public static final String DEFAULT_OTHERVIDEOISSUES = "";

  public static final Long DEFAULT_CALLSTARTTIME = 0L;

  public static final Long DEFAULT_CALLENDTIME = 0L;

  public static final String DEFAULT_INITIATOR = "";

  /**
   * Tag numbers fix the wire format: changing one stops bytes written under the old number from
   * being read into this field, while renaming the Java field does not affect the bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.projecttracker.Component#ADAPTER"
  )
  public final Component component;

  /**
   * Strings are written length-delimited: the value "1.0" costs a key byte 18 ((2 << 3) | 2), a
   * length byte 3 and 3 bytes of text, 5 bytes in all.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String applicationVersion;

  /**
   * The enum is written as a varint of getValue(); Video costs key byte 24 ((3 << 3) | 0) plus
   * byte 1. Audio is also written whenever the field is non-null, even though its number is 0.
   */
  @WireField(
      tag = 3,
      adapter = "com.velvevel.talk.protos.projecttracker.CallType#ADAPTER"
  )
  public final CallType callType;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String userName;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String realName;

  /**
   * Call rating
   */
  @WireField(
      tag = 7,
      adapter = "com.velvevel.talk.protos.projecttracker.Rating#ADAPTER"
  )
  public final Rating rating;

  /**
   *  Audio problems
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> audioIssues;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String otherAudioIssues;

  /**
   * Repeated strings are not packed: each element is written as its own tag-10 entry, and decode
   * appends one element per entry.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> videoIssues;

  /**
   * Unlike the other single-valued fields, this one is passed through its adapter's redact in
   * redact below.
   */
  @WireField(
      tag = 11,
      adapter = "com.velvevel.talk.protos.projecttracker.Environment#ADAPTER"
  )
  public final Environment environment;

  /**
   * INT64 is a plain varint: 0 costs key byte 96 ((12 << 3) | 0) plus one byte, while any negative
   * value takes ten bytes.
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long callStartTime;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long callEndTime;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> participants;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String initiator;

  /**
   * Each element is an embedded message written under tag 16 with its own length prefix; redact
   * runs Connection.ADAPTER.redact on every element.
   */
  @WireField(
      tag = 16,
      adapter = "com.velvevel.talk.protos.projecttracker.Connection#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Connection> connections;

  /**
   * Tag 17 is declared after connections, so encode writes it last among the declared fields,
   * after tag 16.
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String otherVideoIssues;

  /**
   * For messages with no unknown fields; delegates to the main constructor with ByteString.EMPTY.
   */
  public CallQualityFeedback(Component component, String applicationVersion, CallType callType,
      String accountId, String userName, String realName, Rating rating, List<String> audioIssues,
      String otherAudioIssues, List<String> videoIssues, Environment environment,
      Long callStartTime, Long callEndTime, List<String> participants, String initiator,
      List<Connection> connections, String otherVideoIssues) {
    this(component, applicationVersion, callType, accountId, userName, realName, rating, audioIssues, otherAudioIssues, videoIssues, environment, callStartTime, callEndTime, participants, initiator, connections, otherVideoIssues, ByteString.EMPTY);
  }

  /**
   * Main constructor, reached from Builder.build and so from decode. Scalar arguments, including
   * null, are stored as given, while each list is stored as whatever Internal.immutableCopyOf
   * returns for it.
   */
  public CallQualityFeedback(Component component, String applicationVersion, CallType callType,
      String accountId, String userName, String realName, Rating rating, List<String> audioIssues,
      String otherAudioIssues, List<String> videoIssues, Environment environment,
      Long callStartTime, Long callEndTime, List<String> participants, String initiator,
      List<Connection> connections, String otherVideoIssues, ByteString unknownFields) {
    // Gives Message the adapter and the raw unknown bytes, which unknownFields() later returns for
    // equals, hashCode and encode.
    super(ADAPTER, unknownFields);
    this.component = component;
    this.applicationVersion = applicationVersion;
    this.callType = callType;
    this.accountId = accountId;
    this.userName = userName;
    this.realName = realName;
    this.rating = rating;
    this.audioIssues = Internal.immutableCopyOf("audioIssues", audioIssues);
    this.otherAudioIssues = otherAudioIssues;
    this.videoIssues = Internal.immutableCopyOf("videoIssues", videoIssues);
    this.environment = environment;
    this.callStartTime = callStartTime;
    this.callEndTime = callEndTime;
    this.participants = Internal.immutableCopyOf("participants", participants);
    this.initiator = initiator;
    this.connections = Internal.immutableCopyOf("connections", connections);
    this.otherVideoIssues = otherVideoIssues;
  }

  /**
   * Returns a Builder preloaded with this message's values. Lists go through Internal.copyOf, so
   * the builder holds lists it can edit, and the unknown bytes are carried over so a rebuilt
   * message still encodes them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.component = component;
    builder.applicationVersion = applicationVersion;
    builder.callType = callType;
    builder.accountId = accountId;
    builder.userName = userName;
    builder.realName = realName;
    builder.rating = rating;
    builder.audioIssues = Internal.copyOf("audioIssues", audioIssues);
    builder.otherAudioIssues = otherAudioIssues;
    builder.videoIssues = Internal.copyOf("videoIssues", videoIssues);
    builder.environment = environment;
    builder.callStartTime = callStartTime;
    builder.callEndTime = callEndTime;
    builder.participants = Internal.copyOf("participants", participants);
    builder.initiator = initiator;
    builder.connections = Internal.copyOf("connections", connections);
    builder.otherVideoIssues = otherVideoIssues;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares field by field with Internal.equals, where two nulls count as equal. Unknown fields
   * are compared first, so messages with the same declared values but different unknown bytes are
   * unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CallQualityFeedback)) return false;
    CallQualityFeedback o = (CallQualityFeedback) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(component, o.component)
        && Internal.equals(applicationVersion, o.applicationVersion)
        && Internal.equals(callType, o.callType)
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(userName, o.userName)
        && Internal.equals(realName, o.realName)
        && Internal.equals(rating, o.rating)
        && Internal.equals(audioIssues, o.audioIssues)
        && Internal.equals(otherAudioIssues, o.otherAudioIssues)
        && Internal.equals(videoIssues, o.videoIssues)
        && Internal.equals(environment, o.environment)
        && Internal.equals(callStartTime, o.callStartTime)
        && Internal.equals(callEndTime, o.callEndTime)
        && Internal.equals(participants, o.participants)
        && Internal.equals(initiator, o.initiator)
        && Internal.equals(connections, o.connections)
        && Internal.equals(otherVideoIssues, o.otherVideoIssues);
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed; a message
   * whose hash really works out to 0 recomputes it on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 before adding the next field's hash, so field
      // order matters; a null scalar adds 0 and a null list adds 1.
      result = result * 37 + (component != null ? component.hashCode() : 0);
      result = result * 37 + (applicationVersion != null ? applicationVersion.hashCode() : 0);
      result = result * 37 + (callType != null ? callType.hashCode() : 0);
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (userName != null ? userName.hashCode() : 0);
      result = result * 37 + (realName != null ? realName.hashCode() : 0);
      result = result * 37 + (rating != null ? rating.hashCode() : 0);
      result = result * 37 + (audioIssues != null ? audioIssues.hashCode() : 1);
      result = result * 37 + (otherAudioIssues != null ? otherAudioIssues.hashCode() : 0);
      result = result * 37 + (videoIssues != null ? videoIssues.hashCode() : 1);
      result = result * 37 + (environment != null ? environment.hashCode() : 0);
      result = result * 37 + (callStartTime != null ? callStartTime.hashCode() : 0);
      result = result * 37 + (callEndTime != null ? callEndTime.hashCode() : 0);
      result = result * 37 + (participants != null ? participants.hashCode() : 1);
      result = result * 37 + (initiator != null ? initiator.hashCode() : 0);
      result = result * 37 + (connections != null ? connections.hashCode() : 1);
      result = result * 37 + (otherVideoIssues != null ? otherVideoIssues.hashCode() : 0);
      // Stored only after all seventeen fields are folded in; because the fields are final, the
      // cached value matches later calls.
      hashCode = result;
    }
    return result;
  }

  /**
   * Each non-null field adds ", name=value", then the first two characters are replaced by
   * "CallQualityFeedback{". With only callType set to Video, ", callType=Video" becomes
   * "CallQualityFeedback{callType=Video}". With nothing appended, replace on the empty buffer
   * yields "CallQualityFeedback{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (component != null) builder.append(", component=").append(component);
    if (applicationVersion != null) builder.append(", applicationVersion=").append(applicationVersion);
    if (callType != null) builder.append(", callType=").append(callType);
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (userName != null) builder.append(", userName=").append(userName);
    if (realName != null) builder.append(", realName=").append(realName);
    if (rating != null) builder.append(", rating=").append(rating);
    if (audioIssues != null) builder.append(", audioIssues=").append(audioIssues);
    if (otherAudioIssues != null) builder.append(", otherAudioIssues=").append(otherAudioIssues);
    if (videoIssues != null) builder.append(", videoIssues=").append(videoIssues);
    if (environment != null) builder.append(", environment=").append(environment);
    if (callStartTime != null) builder.append(", callStartTime=").append(callStartTime);
    if (callEndTime != null) builder.append(", callEndTime=").append(callEndTime);
    if (participants != null) builder.append(", participants=").append(participants);
    if (initiator != null) builder.append(", initiator=").append(initiator);
    if (connections != null) builder.append(", connections=").append(connections);
    if (otherVideoIssues != null) builder.append(", otherVideoIssues=").append(otherVideoIssues);
    return builder.replace(0, 2, "CallQualityFeedback{").append('}').toString();
  }

  /**
   * Mutable collector with public fields. The setters return this for chaining, and scalar setters
   * only assign. build() passes everything to the main constructor.
   */
  public static final class Builder extends Message.Builder<CallQualityFeedback, Builder> {
    public Component component;

    public String applicationVersion;

    public CallType callType;

    public String accountId;

    public String userName;

    public String realName;

    public Rating rating;

    public List<String> audioIssues;

    public String otherAudioIssues;

    public List<String> videoIssues;

    public Environment environment;

    public Long callStartTime;

    public Long callEndTime;

    public List<String> participants;

    public String initiator;

    public List<Connection> connections;

    public String otherVideoIssues;

    /**
     * The lists start empty and mutable so that decode can add elements straight into them without
     * calling the list setters.
     */
    public Builder() {
      audioIssues = Internal.newMutableList();
      videoIssues = Internal.newMutableList();
      participants = Internal.newMutableList();
      connections = Internal.newMutableList();
    }

    public Builder component(Component component) {
      this.component = component;
      return this;
    }

    public Builder applicationVersion(String applicationVersion) {
      this.applicationVersion = applicationVersion;
      return this;
    }

    public Builder callType(CallType callType) {
      this.callType = callType;
      return this;
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder userName(String userName) {
      this.userName = userName;
      return this;
    }

    public Builder realName(String realName) {
      this.realName = realName;
      return this;
    }

    /**
     * Call rating
     */
    public Builder rating(Rating rating) {
      this.rating = rating;
      return this;
    }

    /**
     * Audio problems
     */
    public Builder audioIssues(List<String> audioIssues) {
      // Rejects null elements up front, then keeps the caller's list itself, so changes the caller
      // makes to that list before build() are seen by build().
      Internal.checkElementsNotNull(audioIssues);
      this.audioIssues = audioIssues;
      return this;
    }

    public Builder otherAudioIssues(String otherAudioIssues) {
      this.otherAudioIssues = otherAudioIssues;
      return this;
    }

    /**
     * Same rule as audioIssues: elements are checked, then the caller's list is kept as is.
     */
    public Builder videoIssues(List<String> videoIssues) {
      Internal.checkElementsNotNull(videoIssues);
      this.videoIssues = videoIssues;
      return this;
    }

    public Builder environment(Environment environment) {
      this.environment = environment;
      return this;
    }

    public Builder callStartTime(Long callStartTime) {
      this.callStartTime = callStartTime;
      return this;
    }

    public Builder callEndTime(Long callEndTime) {
      this.callEndTime = callEndTime;
      return this;
    }

    /**
     * Same element check and same sharing of the caller's list as the other list setters.
     */
    public Builder participants(List<String> participants) {
      Internal.checkElementsNotNull(participants);
      this.participants = participants;
      return this;
    }

    public Builder initiator(String initiator) {
      this.initiator = initiator;
      return this;
    }

    /**
     * Same rule as the other list setters; each Connection in the list is later encoded and
     * redacted through Connection.ADAPTER.
     */
    public Builder connections(List<Connection> connections) {
      Internal.checkElementsNotNull(connections);
      this.connections = connections;
      return this;
    }

    public Builder otherVideoIssues(String otherVideoIssues) {
      this.otherVideoIssues = otherVideoIssues;
      return this;
    }

    /**
     * Builds the message from the current field values and the unknown bytes gathered through
     * addUnknownField or addUnknownFields.
     */
    @Override
    public CallQualityFeedback build() {
      return new CallQualityFeedback(component, applicationVersion, callType, accountId, userName, realName, rating, audioIssues, otherAudioIssues, videoIssues, environment, callStartTime, callEndTime, participants, initiator, connections, otherVideoIssues, super.buildUnknownFields());
    }
  }

  /**
   * Codec for this message; LENGTH_DELIMITED means that, when embedded in another message, it is
   * written as a key, a byte length and then its field bytes.
   */
  private static final class ProtoAdapter_CallQualityFeedback extends ProtoAdapter<CallQualityFeedback> {
    ProtoAdapter_CallQualityFeedback() {
      super(FieldEncoding.LENGTH_DELIMITED, CallQualityFeedback.class);
    }

    /**
     * Sums the keyed size of every non-null field plus the raw unknown bytes; a repeated field
     * adds nothing when empty. With only applicationVersion "1.0" and callType Video set, the
     * result is 5 + 2 = 7. This has to match encode byte for byte, since an embedded copy's length
     * prefix is taken from it.
     */
    @Override
    public int encodedSize(CallQualityFeedback value) {
      return (value.component != null ? Component.ADAPTER.encodedSizeWithTag(1, value.component) : 0)
          + (value.applicationVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.applicationVersion) : 0)
          + (value.callType != null ? CallType.ADAPTER.encodedSizeWithTag(3, value.callType) : 0)
          + (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.accountId) : 0)
          + (value.userName != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.userName) : 0)
          + (value.realName != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.realName) : 0)
          + (value.rating != null ? Rating.ADAPTER.encodedSizeWithTag(7, value.rating) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.audioIssues)
          + (value.otherAudioIssues != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.otherAudioIssues) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(10, value.videoIssues)
          + (value.environment != null ? Environment.ADAPTER.encodedSizeWithTag(11, value.environment) : 0)
          + (value.callStartTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(12, value.callStartTime) : 0)
          + (value.callEndTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(13, value.callEndTime) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(14, value.participants)
          + (value.initiator != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.initiator) : 0)
          + Connection.ADAPTER.asRepeated().encodedSizeWithTag(16, value.connections)
          + (value.otherVideoIssues != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.otherVideoIssues) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes the declared fields in tag order, skipping nulls, then appends the unknown bytes as
     * they were read, so a decode followed by an encode keeps tags this class does not declare.
     */
    @Override
    public void encode(ProtoWriter writer, CallQualityFeedback value) throws IOException {
      if (value.component != null) Component.ADAPTER.encodeWithTag(writer, 1, value.component);
      if (value.applicationVersion != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.applicationVersion);
      if (value.callType != null) CallType.ADAPTER.encodeWithTag(writer, 3, value.callType);
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.accountId);
      if (value.userName != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.userName);
      if (value.realName != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.realName);
      if (value.rating != null) Rating.ADAPTER.encodeWithTag(writer, 7, value.rating);
      if (value.audioIssues != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.audioIssues);
      if (value.otherAudioIssues != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.otherAudioIssues);
      if (value.videoIssues != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 10, value.videoIssues);
      if (value.environment != null) Environment.ADAPTER.encodeWithTag(writer, 11, value.environment);
      if (value.callStartTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.callStartTime);
      if (value.callEndTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.callEndTime);
      if (value.participants != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 14, value.participants);
      if (value.initiator != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.initiator);
      if (value.connections != null) Connection.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.connections);
      if (value.otherVideoIssues != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.otherVideoIssues);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads keys until nextTag returns -1 at the end of this message, filling a new Builder. When
     * a tag appears twice, a scalar is overwritten by the later value and a list gets another
     * element.
     */
    @Override
    public CallQualityFeedback decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage goes back to endMessage after the loop; it marks where this
      // message's bytes end when it is nested in another.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An enum number with no matching constant makes the adapter throw. The raw number is
            // kept as an unknown varint under the same tag, so encode writes it back out instead
            // of dropping it.
            try {
              builder.component(Component.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.applicationVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.callType(CallType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.userName(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.realName(ProtoAdapter.STRING.decode(reader)); break;
          case 7: {
            try {
              builder.rating(Rating.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Repeated fields append straight into the Builder's list, one element for each
          // occurrence of the tag.
          case 8: builder.audioIssues.add(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.otherAudioIssues(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.videoIssues.add(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.environment(Environment.ADAPTER.decode(reader)); break;
          case 12: builder.callStartTime(ProtoAdapter.INT64.decode(reader)); break;
          case 13: builder.callEndTime(ProtoAdapter.INT64.decode(reader)); break;
          case 14: builder.participants.add(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.initiator(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.connections.add(Connection.ADAPTER.decode(reader)); break;
          case 17: builder.otherVideoIssues(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tag: its wire encoding is peeked, the value is read raw as varint, fixed-width
          // or bytes, and it is stored with its tag so it survives re-encoding.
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

    /**
     * Returns a copy in which environment and each connection pass through their own adapters'
     * redact and unknown fields are dropped. None of this message's own fields is marked redacted,
     * so strings such as userName and realName come through unchanged.
     */
    @Override
    public CallQualityFeedback redact(CallQualityFeedback value) {
      Builder builder = value.newBuilder();
      if (builder.environment != null) builder.environment = Environment.ADAPTER.redact(builder.environment);
      Internal.redactElements(builder.connections, Connection.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
