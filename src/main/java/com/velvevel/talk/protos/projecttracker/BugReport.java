/*
 * Defines an immutable protobuf bug-report message with sixteen optional fields and a codec that
 * turns it into bytes and back, using the Wire library. Each field is nullable, and null means the
 * field is absent: it is left out of size, encoding, equality input and text output. The nested
 * Builder collects values and build() freezes them into a report. ADAPTER decodes bytes through a
 * Builder, encodes non-null fields in tag order, and keeps unrecognised tags and enum numbers as
 * unknown fields so they survive a decode and re-encode.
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

public final class BugReport extends Message<BugReport, BugReport.Builder> {
  /**
   * Single shared codec; the constructor hands it to the Message superclass, which uses it for
   * this message's serialization.
   */
  public static final ProtoAdapter<BugReport> ADAPTER = new ProtoAdapter_BugReport();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACCOUNTID = "";

  public static final String DEFAULT_APPLICATIONVERSION = "";

  public static final String DEFAULT_SUMMARY = "";

  public static final String DEFAULT_USERNAME = "";

  public static final String DEFAULT_REALNAME = "";

  public static final String DEFAULT_EMAIL = "";

  public static final Priority DEFAULT_PRIORITY = Priority.BLOCKER;

  public static final String DEFAULT_COMPONENT = "";

  public static final String DEFAULT_STEPSTOREPRODUCE = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_EXPECTEDBEHAVIOR = "";

  public static final String DEFAULT_ADDITIONALINFO = "";

  public static final Boolean DEFAULT_RECIVENOTIFICATIONS = false;

  public static final BugProbability DEFAULT_BUGPROBABILITY = BugProbability.NONE;

  public static final BugSeverity DEFAULT_BUGSEVERITY = BugSeverity.NONE;

  /**
   * The tag numbers in these annotations are the field identities on the wire, so changing one
   * makes previously encoded bytes decode into a different field or into unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  /**
   * The version of App
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String applicationVersion;

  /**
   * Bug Summary
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String summary;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String userName;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String realName;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String email;

  @WireField(
      tag = 7,
      adapter = "com.velvevel.talk.protos.projecttracker.Priority#ADAPTER"
  )
  public final Priority priority;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String component;

  /**
   * Step To Reproduce
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String stepsToReproduce;

  /**
   * Description
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  /**
   * Expected behavior
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String expectedBehavior;

  /**
   * Additional Info
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String additionalInfo;

  /**
   * Environment is a nested message with its own adapter; redact() passes it through that
   * adapter's redact as well.
   */
  @WireField(
      tag = 13,
      adapter = "com.velvevel.talk.protos.projecttracker.Environment#ADAPTER"
  )
  public final Environment environment;

  /**
   * Boxed Boolean so that null (field absent) stays distinct from an encoded false.
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean reciveNotifications;

  @WireField(
      tag = 15,
      adapter = "com.velvevel.talk.protos.projecttracker.BugProbability#ADAPTER"
  )
  public final BugProbability bugProbability;

  @WireField(
      tag = 16,
      adapter = "com.velvevel.talk.protos.projecttracker.BugSeverity#ADAPTER"
  )
  public final BugSeverity bugSeverity;

  public BugReport(String accountId, String applicationVersion, String summary, String userName,
      String realName, String email, Priority priority, String component, String stepsToReproduce,
      String description, String expectedBehavior, String additionalInfo,
      Environment environment, Boolean reciveNotifications, BugProbability bugProbability,
      BugSeverity bugSeverity) {
    // Convenience form for building from code: no unknown fields are carried, so ByteString.EMPTY
    // is passed.
    this(accountId, applicationVersion, summary, userName, realName, email, priority, component, stepsToReproduce, description, expectedBehavior, additionalInfo, environment, reciveNotifications, bugProbability, bugSeverity, ByteString.EMPTY);
  }

  public BugReport(String accountId, String applicationVersion, String summary, String userName,
      String realName, String email, Priority priority, String component, String stepsToReproduce,
      String description, String expectedBehavior, String additionalInfo,
      Environment environment, Boolean reciveNotifications, BugProbability bugProbability,
      BugSeverity bugSeverity, ByteString unknownFields) {
    // The superclass stores the unknown-field bytes that unknownFields() later returns to equals,
    // hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.applicationVersion = applicationVersion;
    this.summary = summary;
    this.userName = userName;
    this.realName = realName;
    this.email = email;
    this.priority = priority;
    this.component = component;
    this.stepsToReproduce = stepsToReproduce;
    this.description = description;
    this.expectedBehavior = expectedBehavior;
    this.additionalInfo = additionalInfo;
    this.environment = environment;
    this.reciveNotifications = reciveNotifications;
    this.bugProbability = bugProbability;
    this.bugSeverity = bugSeverity;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes into a fresh Builder, so edits to the builder never
    // touch this immutable instance.
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.applicationVersion = applicationVersion;
    builder.summary = summary;
    builder.userName = userName;
    builder.realName = realName;
    builder.email = email;
    builder.priority = priority;
    builder.component = component;
    builder.stepsToReproduce = stepsToReproduce;
    builder.description = description;
    builder.expectedBehavior = expectedBehavior;
    builder.additionalInfo = additionalInfo;
    builder.environment = environment;
    builder.reciveNotifications = reciveNotifications;
    builder.bugProbability = bugProbability;
    builder.bugSeverity = bugSeverity;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BugReport)) return false;
    BugReport o = (BugReport) other;
    // Unknown fields take part in equality, so two reports with identical known fields but
    // different preserved extra bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(applicationVersion, o.applicationVersion)
        && Internal.equals(summary, o.summary)
        && Internal.equals(userName, o.userName)
        && Internal.equals(realName, o.realName)
        && Internal.equals(email, o.email)
        && Internal.equals(priority, o.priority)
        && Internal.equals(component, o.component)
        && Internal.equals(stepsToReproduce, o.stepsToReproduce)
        && Internal.equals(description, o.description)
        && Internal.equals(expectedBehavior, o.expectedBehavior)
        && Internal.equals(additionalInfo, o.additionalInfo)
        && Internal.equals(environment, o.environment)
        && Internal.equals(reciveNotifications, o.reciveNotifications)
        && Internal.equals(bugProbability, o.bugProbability)
        && Internal.equals(bugSeverity, o.bugSeverity);
  }

  @Override
  public int hashCode() {
    // The hashCode field caches the result, and 0 means "not yet computed"; a report whose hash
    // really is 0 is recomputed on every call, which gives the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Standard 37-multiplier fold, with absent fields counting as 0; for example, a running
      // result of 5 followed by a null accountId gives 5 * 37 + 0 = 185.
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (applicationVersion != null ? applicationVersion.hashCode() : 0);
      result = result * 37 + (summary != null ? summary.hashCode() : 0);
      result = result * 37 + (userName != null ? userName.hashCode() : 0);
      result = result * 37 + (realName != null ? realName.hashCode() : 0);
      result = result * 37 + (email != null ? email.hashCode() : 0);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      result = result * 37 + (component != null ? component.hashCode() : 0);
      result = result * 37 + (stepsToReproduce != null ? stepsToReproduce.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (expectedBehavior != null ? expectedBehavior.hashCode() : 0);
      result = result * 37 + (additionalInfo != null ? additionalInfo.hashCode() : 0);
      result = result * 37 + (environment != null ? environment.hashCode() : 0);
      result = result * 37 + (reciveNotifications != null ? reciveNotifications.hashCode() : 0);
      result = result * 37 + (bugProbability != null ? bugProbability.hashCode() : 0);
      result = result * 37 + (bugSeverity != null ? bugSeverity.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is appended with a leading ", ", and the final replace swaps the first
    // two characters for the type name.
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (applicationVersion != null) builder.append(", applicationVersion=").append(applicationVersion);
    if (summary != null) builder.append(", summary=").append(summary);
    if (userName != null) builder.append(", userName=").append(userName);
    if (realName != null) builder.append(", realName=").append(realName);
    if (email != null) builder.append(", email=").append(email);
    if (priority != null) builder.append(", priority=").append(priority);
    if (component != null) builder.append(", component=").append(component);
    if (stepsToReproduce != null) builder.append(", stepsToReproduce=").append(stepsToReproduce);
    if (description != null) builder.append(", description=").append(description);
    if (expectedBehavior != null) builder.append(", expectedBehavior=").append(expectedBehavior);
    if (additionalInfo != null) builder.append(", additionalInfo=").append(additionalInfo);
    if (environment != null) builder.append(", environment=").append(environment);
    if (reciveNotifications != null) builder.append(", reciveNotifications=").append(reciveNotifications);
    if (bugProbability != null) builder.append(", bugProbability=").append(bugProbability);
    if (bugSeverity != null) builder.append(", bugSeverity=").append(bugSeverity);
    // With fields summary "a" and email "b" the buffer is ", summary=a, email=b" and becomes
    // "BugReport{summary=a, email=b}"; with every field null the buffer is empty, replace clamps
    // to its length and the result is "BugReport{}".
    return builder.replace(0, 2, "BugReport{").append('}').toString();
  }

  /**
   * Mutable, unsynchronised collector whose public fields can be set directly or through the
   * chaining setters; fields left unset stay null and are absent in the built report.
   */
  public static final class Builder extends Message.Builder<BugReport, Builder> {
    public String accountId;

    public String applicationVersion;

    public String summary;

    public String userName;

    public String realName;

    public String email;

    public Priority priority;

    public String component;

    public String stepsToReproduce;

    public String description;

    public String expectedBehavior;

    public String additionalInfo;

    public Environment environment;

    public Boolean reciveNotifications;

    public BugProbability bugProbability;

    public BugSeverity bugSeverity;

    public Builder() {
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    /**
     * The version of App
     */
    public Builder applicationVersion(String applicationVersion) {
      this.applicationVersion = applicationVersion;
      return this;
    }

    /**
     * Bug Summary
     */
    public Builder summary(String summary) {
      this.summary = summary;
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

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder priority(Priority priority) {
      this.priority = priority;
      return this;
    }

    public Builder component(String component) {
      this.component = component;
      return this;
    }

    /**
     * Step To Reproduce
     */
    public Builder stepsToReproduce(String stepsToReproduce) {
      this.stepsToReproduce = stepsToReproduce;
      return this;
    }

    /**
     * Description
     */
    public Builder description(String description) {
      this.description = description;
      return this;
    }

    /**
     * Expected behavior
     */
    public Builder expectedBehavior(String expectedBehavior) {
      this.expectedBehavior = expectedBehavior;
      return this;
    }

    /**
     * Additional Info
     */
    public Builder additionalInfo(String additionalInfo) {
      this.additionalInfo = additionalInfo;
      return this;
    }

    public Builder environment(Environment environment) {
      this.environment = environment;
      return this;
    }

    public Builder reciveNotifications(Boolean reciveNotifications) {
      this.reciveNotifications = reciveNotifications;
      return this;
    }

    public Builder bugProbability(BugProbability bugProbability) {
      this.bugProbability = bugProbability;
      return this;
    }

    public Builder bugSeverity(BugSeverity bugSeverity) {
      this.bugSeverity = bugSeverity;
      return this;
    }

    /**
     * buildUnknownFields() supplies bytes gathered through addUnknownField, which is how decode
     * passes preserved unknown tags and unrecognised enum numbers into the report.
     */
    @Override
    public BugReport build() {
      return new BugReport(accountId, applicationVersion, summary, userName, realName, email, priority, component, stepsToReproduce, description, expectedBehavior, additionalInfo, environment, reciveNotifications, bugProbability, bugSeverity, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BugReport extends ProtoAdapter<BugReport> {
    ProtoAdapter_BugReport() {
      // LENGTH_DELIMITED tells enclosing messages to write this message as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, BugReport.class);
    }

    @Override
    public int encodedSize(BugReport value) {
      // Must count exactly what encode writes: each non-null field's tag, length and payload, plus
      // the raw unknown bytes that encode appends at the end.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.applicationVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.applicationVersion) : 0)
          + (value.summary != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.summary) : 0)
          + (value.userName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.userName) : 0)
          + (value.realName != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.realName) : 0)
          + (value.email != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.email) : 0)
          + (value.priority != null ? Priority.ADAPTER.encodedSizeWithTag(7, value.priority) : 0)
          + (value.component != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.component) : 0)
          + (value.stepsToReproduce != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.stepsToReproduce) : 0)
          + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.description) : 0)
          + (value.expectedBehavior != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.expectedBehavior) : 0)
          + (value.additionalInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.additionalInfo) : 0)
          + (value.environment != null ? Environment.ADAPTER.encodedSizeWithTag(13, value.environment) : 0)
          + (value.reciveNotifications != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.reciveNotifications) : 0)
          + (value.bugProbability != null ? BugProbability.ADAPTER.encodedSizeWithTag(15, value.bugProbability) : 0)
          + (value.bugSeverity != null ? BugSeverity.ADAPTER.encodedSizeWithTag(16, value.bugSeverity) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BugReport value) throws IOException {
      // Fields are written in ascending tag order and only when non-null, so a report with only a
      // summary encodes just the tag 3 entry.
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.applicationVersion != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.applicationVersion);
      if (value.summary != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.summary);
      if (value.userName != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.userName);
      if (value.realName != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.realName);
      if (value.email != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.email);
      if (value.priority != null) Priority.ADAPTER.encodeWithTag(writer, 7, value.priority);
      if (value.component != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.component);
      if (value.stepsToReproduce != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.stepsToReproduce);
      if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.description);
      if (value.expectedBehavior != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.expectedBehavior);
      if (value.additionalInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.additionalInfo);
      if (value.environment != null) Environment.ADAPTER.encodeWithTag(writer, 13, value.environment);
      if (value.reciveNotifications != null) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.reciveNotifications);
      if (value.bugProbability != null) BugProbability.ADAPTER.encodeWithTag(writer, 15, value.bugProbability);
      if (value.bugSeverity != null) BugSeverity.ADAPTER.encodeWithTag(writer, 16, value.bugSeverity);
      // Unknown fields captured during decode are written back verbatim after the known ones,
      // which keeps data from newer schemas intact on a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BugReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks this message's bounds; endMessage must receive it after
      // the loop so the reader can check it consumed exactly the message.
      long token = reader.beginMessage();
      // nextTag returns -1 when the message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a tag repeats, the later value replaces the earlier one through the setter, so
          // the last occurrence wins.
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.applicationVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.summary(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.userName(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.realName(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.email(ProtoAdapter.STRING.decode(reader)); break;
          case 7: {
            try {
              builder.priority(Priority.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no matching Priority constant is not dropped: it is stored as a
              // varint unknown field under tag 7, so encode writes it back unchanged.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.component(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.stepsToReproduce(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.expectedBehavior(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.additionalInfo(ProtoAdapter.STRING.decode(reader)); break;
          // The nested message is decoded by its own adapter from the length-delimited bytes that
          // follow the tag.
          case 13: builder.environment(Environment.ADAPTER.decode(reader)); break;
          case 14: builder.reciveNotifications(ProtoAdapter.BOOL.decode(reader)); break;
          case 15: {
            try {
              builder.bugProbability(BugProbability.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 16: {
            try {
              builder.bugSeverity(BugSeverity.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags outside 1 to 16 are read with the raw adapter for their wire type and kept as
            // unknown fields instead of failing the decode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fields that never appeared stay null in the result.
      return builder.build();
    }

    @Override
    public BugReport redact(BugReport value) {
      // Starts from a copy so the input report is left unchanged.
      Builder builder = value.newBuilder();
      // Only the nested environment is run through redaction; the string, enum and boolean fields
      // are kept as they are.
      if (builder.environment != null) builder.environment = Environment.ADAPTER.redact(builder.environment);
      // Unknown fields are dropped because their contents cannot be checked for sensitive data.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
