/*
 * Carries one answer as a protobuf message, made of an enunciation string, the repeated
 * associatedIntrests strings and a checked flag, converted to and from bytes by the nested Wire
 * adapter. Builder collects values and build passes them to the constructor, which stores the list
 * as an unmodifiable copy, while newBuilder hands back a mutable copy for editing. The list starts
 * empty in every new Builder and grows by one element for each tag 2 read during decode, and
 * unknown tags are carried along as in the other messages.
 */
package com.velvevel.talk.protos.kyc;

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

public final class Answer extends Message<Answer, Answer.Builder> {
    public static final ProtoAdapter<Answer> ADAPTER = new ProtoAdapter_Answer();

    private static final long serialVersionUID = 0L;

    /**
     * Decode does not apply these defaults, so an absent enunciation or checked flag stays null.
     */
    public static final String DEFAULT_ENUNCIATION = "";

    public static final Boolean DEFAULT_CHECKED = false;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String enunciation;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> associatedIntrests;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean checked;

    public Answer(String enunciation, List<String> associatedIntrests, Boolean checked) {
        this(enunciation, associatedIntrests, checked, ByteString.EMPTY);
    }

    public Answer(String enunciation, List<String> associatedIntrests, Boolean checked,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.enunciation = enunciation;
        // The message keeps its own unmodifiable copy, so later changes to the list passed in do
        // not reach it.
        this.associatedIntrests = Internal.immutableCopyOf("associatedIntrests", associatedIntrests);
        this.checked = checked;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.enunciation = enunciation;
        // The builder gets a separate mutable list, so adding to it leaves this message unchanged.
        builder.associatedIntrests = Internal.copyOf("associatedIntrests", associatedIntrests);
        builder.checked = checked;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Answer)) return false;
        Answer o = (Answer) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(enunciation, o.enunciation)
                && Internal.equals(associatedIntrests, o.associatedIntrests)
                && Internal.equals(checked, o.checked);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (enunciation != null ? enunciation.hashCode() : 0);
            // A null list adds 1, the same as the hash of an empty java.util.List, so null and
            // empty lists contribute equally.
            result = result * 37 + (associatedIntrests != null ? associatedIntrests.hashCode() : 1);
            result = result * 37 + (checked != null ? checked.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (enunciation != null) builder.append(", enunciation=").append(enunciation);
        // An empty list is still printed, as associatedIntrests=[].
        if (associatedIntrests != null) builder.append(", associatedIntrests=").append(associatedIntrests);
        if (checked != null) builder.append(", checked=").append(checked);
        return builder.replace(0, 2, "Answer{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Answer, Builder> {
        public String enunciation;

        public List<String> associatedIntrests;

        public Boolean checked;

        public Builder() {
            // Starting with an empty mutable list lets decode append elements directly without a
            // null check.
            associatedIntrests = Internal.newMutableList();
        }

        public Builder enunciation(String enunciation) {
            this.enunciation = enunciation;
            return this;
        }

        public Builder associatedIntrests(List<String> associatedIntrests) {
            // Rejects a list that contains a null element; the list is stored as given, and the
            // copy is made only when build calls the constructor.
            Internal.checkElementsNotNull(associatedIntrests);
            this.associatedIntrests = associatedIntrests;
            return this;
        }

        public Builder checked(Boolean checked) {
            this.checked = checked;
            return this;
        }

        @Override
        public Answer build() {
            return new Answer(enunciation, associatedIntrests, checked, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Answer extends ProtoAdapter<Answer> {
        ProtoAdapter_Answer() {
            super(FieldEncoding.LENGTH_DELIMITED, Answer.class);
        }

        @Override
        public int encodedSize(Answer value) {
            // The repeated adapter counts one tag plus value for each element, so an empty list
            // contributes 0 bytes.
            return (value.enunciation != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.enunciation) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.associatedIntrests)
                    + (value.checked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.checked) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Answer value) throws IOException {
            if (value.enunciation != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.enunciation);
            // Each element is written as its own tag 2 entry, in list order.
            if (value.associatedIntrests != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.associatedIntrests);
            if (value.checked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.checked);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Answer decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.enunciation(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag 2 occurrence appends one string, so the order on the wire becomes
                    // the list order.
                    case 2: builder.associatedIntrests.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.checked(ProtoAdapter.BOOL.decode(reader)); break;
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
        public Answer redact(Answer value) {
            // Only unknown fields are dropped; enunciation, the list and checked are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
