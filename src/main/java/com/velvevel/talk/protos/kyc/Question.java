/*
 * Defines an immutable protobuf message for a question: its text, a flag for whether more than one
 * answer may be chosen, and a repeated list of Answer messages. Instances are made directly or
 * through the nested Builder, and ADAPTER converts them to and from the wire format using tags 1,
 * 2 and 3. Decoding reads fields into a fresh Builder and then calls build, so both paths share
 * the same constructor. Fields with unrecognised tags are carried along as unknown fields and
 * written back on encode.
 */
package com.velvevel.talk.protos.kyc;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class Question extends Message<Question, Question.Builder> {
    public static final ProtoAdapter<Question> ADAPTER = new ProtoAdapter_Question();

    private static final long serialVersionUID = 0L;

    /**
     * The constructor does not apply these defaults, so a field left unset stays null rather than
     * taking the default value.
     */
    public static final String DEFAULT_ENUNCIATION = "";

    public static final Boolean DEFAULT_MULTIPLEANSWERALLOWED = false;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String enunciation;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean multipleAnswerAllowed;

    @WireField(
            tag = 3,
            adapter = "com.velvevel.talk.protos.kyc.Answer#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Answer> answers;

    public Question(String enunciation, Boolean multipleAnswerAllowed, List<Answer> answers) {
        this(enunciation, multipleAnswerAllowed, answers, ByteString.EMPTY);
    }

    public Question(String enunciation, Boolean multipleAnswerAllowed, List<Answer> answers, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.enunciation = enunciation;
        this.multipleAnswerAllowed = multipleAnswerAllowed;
        // Wraps the list so the message's answers cannot be modified through this field.
        this.answers = Internal.immutableCopyOf("answers", answers);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.enunciation = enunciation;
        builder.multipleAnswerAllowed = multipleAnswerAllowed;
        // Gives the builder its own mutable list, so adding answers to the builder leaves this
        // message unchanged.
        builder.answers = Internal.copyOf("answers", answers);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Question)) return false;
        Question o = (Question) other;
        // Unknown fields count toward equality, so two questions with the same known fields but
        // different unknown bytes are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(enunciation, o.enunciation)
                && Internal.equals(multipleAnswerAllowed, o.multipleAnswerAllowed)
                && Internal.equals(answers, o.answers);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (enunciation != null ? enunciation.hashCode() : 0);
            result = result * 37 + (multipleAnswerAllowed != null ? multipleAnswerAllowed.hashCode() : 0);
            // A null list contributes 1 here, while the other null fields contribute 0.
            result = result * 37 + (answers != null ? answers.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (enunciation != null) builder.append(", enunciation=").append(enunciation);
        if (multipleAnswerAllowed != null) builder.append(", multipleAnswerAllowed=").append(multipleAnswerAllowed);
        if (answers != null) builder.append(", answers=").append(answers);
        // Every appended part begins with ", ", so the first two characters are replaced by the
        // prefix. For example ", enunciation=Age?" becomes "Question{enunciation=Age?}", and with
        // no fields set the result is "Question{}".
        return builder.replace(0, 2, "Question{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Question, Builder> {
        public String enunciation;

        public Boolean multipleAnswerAllowed;

        public List<Answer> answers;

        public Builder() {
            // Starts with an empty mutable list so that decode can append answers one at a time.
            answers = Internal.newMutableList();
        }

        public Builder enunciation(String enunciation) {
            this.enunciation = enunciation;
            return this;
        }

        public Builder multipleAnswerAllowed(Boolean multipleAnswerAllowed) {
            this.multipleAnswerAllowed = multipleAnswerAllowed;
            return this;
        }

        public Builder answers(List<Answer> answers) {
            // Only checks for null elements; the list is kept by reference, so changes made to it
            // before build are still seen.
            Internal.checkElementsNotNull(answers);
            this.answers = answers;
            return this;
        }

        @Override
        public Question build() {
            return new Question(enunciation, multipleAnswerAllowed, answers, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Question extends ProtoAdapter<Question> {
        ProtoAdapter_Question() {
            super(FieldEncoding.LENGTH_DELIMITED, Question.class);
        }

        @Override
        public int encodedSize(Question value) {
            // Adds up tag plus payload sizes for the fields that are set, plus the raw unknown
            // bytes; an empty answers list adds nothing.
            return (value.enunciation != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.enunciation) : 0)
                    + (value.multipleAnswerAllowed != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.multipleAnswerAllowed) : 0)
                    + Answer.ADAPTER.asRepeated().encodedSizeWithTag(3, value.answers)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Question value) throws IOException {
            if (value.enunciation != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.enunciation);
            if (value.multipleAnswerAllowed != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.multipleAnswerAllowed);
            if (value.answers != null)
                Answer.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.answers);
            // Unknown fields are written after the known ones, exactly as they were captured.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Question decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 when the current message's bytes are used up, which ends the
            // loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.enunciation(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.multipleAnswerAllowed(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 entry appends one Answer, so answers keep their wire order,
                        // whereas a repeated tag 1 or 2 overwrites the earlier value.
                        builder.answers.add(Answer.ADAPTER.decode(reader));
                        break;
                    default: {
                        // An unrecognised tag is decoded with the raw adapter for its wire
                        // encoding and stored, so the field survives a decode–encode round trip.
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
        public Question redact(Question value) {
            Builder builder = value.newBuilder();
            // Redacts each answer in place through Answer's adapter and then drops the unknown
            // fields; enunciation and the flag are kept as they are.
            Internal.redactElements(builder.answers, Answer.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
