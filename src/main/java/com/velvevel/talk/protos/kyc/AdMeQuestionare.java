/*
 * Defines an immutable protobuf message, built on the Square Wire library, that pairs a Boolean
 * flag with a repeated list of Question messages. Both Builder.build() and the adapter's decode
 * create instances through the three-argument constructor. The adapter writes the flag as tag 1,
 * then each question as its own tag-2 entry, then the unknown-field bytes kept from decoding.
 * Encoding, decoding and redacting each question is handed to Question.ADAPTER.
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
 * questionaire - wrapper for all the questions for this account
 */
public final class AdMeQuestionare extends Message<AdMeQuestionare, AdMeQuestionare.Builder> {
  public static final ProtoAdapter<AdMeQuestionare> ADAPTER = new QuestionareAdapter();

  /**
   * Not applied by this file: decode leaves userFilled null when tag 1 is absent.
   */
  public static final Boolean DEFAULT_USERFILLED = false;

  private static final long serialVersionUID = 0L;

  /**
   * indicates whether the user has answered the questions
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean userFilled;

  /**
   * list of the question and responses
   */
  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.kyc.Question#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Question> questions;

  public AdMeQuestionare(Boolean userFilled, List<Question> questions) {
    this(userFilled, questions, ByteString.EMPTY);
  }

  public AdMeQuestionare(Boolean userFilled, List<Question> questions, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userFilled = userFilled;
    // immutableCopyOf rejects a null list, naming it "questions" in the exception, and stores a
    // list that cannot be modified through this message.
    this.questions = Internal.immutableCopyOf("questions", questions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userFilled = userFilled;
    // The builder gets a mutable list from copyOf, which redact relies on when it replaces
    // elements in place.
    builder.questions = Internal.copyOf("questions", questions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdMeQuestionare)) return false;
    AdMeQuestionare o = (AdMeQuestionare) other;
    // Unknown bytes count toward equality; Question elements are compared through their own
    // equals.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userFilled, o.userFilled)
        && Internal.equals(questions, o.questions);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field with 0 meaning not yet computed, so a hash that really is 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (userFilled != null ? userFilled.hashCode() : 0);
      result = result * 37 + (questions != null ? questions.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userFilled != null) builder.append(", userFilled=").append(userFilled);
    if (questions != null) builder.append(", questions=").append(questions);
    // For example, userFilled true with no questions gives "AdMeQuestionare{userFilled=true,
    // questions=[]}".
    return builder.replace(0, 2, "AdMeQuestionare{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdMeQuestionare, Builder> {
    public Boolean userFilled;

    public List<Question> questions;

    public Builder() {
      // Starts with an empty mutable list so that decode can add questions directly.
      questions = Internal.newMutableList();
    }

    /**
     * indicates whether the user has answered the questions
     */
    public Builder userFilled(Boolean userFilled) {
      this.userFilled = userFilled;
      return this;
    }

    /**
     * list of the question and responses
     */
    public Builder questions(List<Question> questions) {
      // Throws on a null element; the list is stored by reference, so the caller's later changes
      // reach the next build().
      Internal.checkElementsNotNull(questions);
      this.questions = questions;
      return this;
    }

    @Override
    public AdMeQuestionare build() {
      return new AdMeQuestionare(userFilled, questions, buildUnknownFields());
    }
  }

  private static final class QuestionareAdapter extends ProtoAdapter<AdMeQuestionare> {
    QuestionareAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AdMeQuestionare.class);
    }

    @Override
    public int encodedSize(AdMeQuestionare value) {
      // Must match what encode writes: the optional flag, one tagged length-delimited entry per
      // question, and the raw unknown bytes.
      return (value.userFilled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.userFilled) : 0)
          + Question.ADAPTER.asRepeated().encodedSizeWithTag(2, value.questions)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdMeQuestionare value) throws IOException {
      if (value.userFilled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.userFilled);
      if (value.questions != null) Question.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.questions);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdMeQuestionare decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userFilled(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-2 entry is decoded as a whole nested message and appended, so the questions
          // keep their wire order.
          case 2: builder.questions.add(Question.ADAPTER.decode(reader)); break;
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
    public AdMeQuestionare redact(AdMeQuestionare value) {
      Builder builder = value.newBuilder();
      // Replaces each question in the builder's list with Question.ADAPTER's redacted form, so
      // redaction reaches into the nested messages as well as dropping unknown bytes.
      Internal.redactElements(builder.questions, Question.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
