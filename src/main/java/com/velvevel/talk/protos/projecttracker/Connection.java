/*
 * Describes a connection as an immutable protobuf message with two int32 counters, a boolean flag
 * and two nested Candidate messages, and converts it to and from the wire format through ADAPTER.
 * ConnectionAdapter hands the nested candidates to Candidate.ADAPTER for sizing, encoding,
 * decoding and redaction, so Candidate's rules apply inside tags 3 and 4. Builder collects values,
 * build freezes them with any unknown fields, and newBuilder copies a message back into a builder.
 * As in Candidate, encodedSize and encode must visit the same non-null fields, or the length
 * prefix will not match the written bytes.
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

public final class Connection extends Message<Connection, Connection.Builder> {
    /**
     * Shared adapter given to every instance through the constructor and used to encode, decode
     * and redact this type.
     */
    public static final ProtoAdapter<Connection> ADAPTER = new ConnectionAdapter();
    
    private static final long serialVersionUID = 0L;
    
    public static final Integer DEFAULT_SENT = 0;
    
    public static final Integer DEFAULT_RECEIVED = 0;
    
    public static final Boolean DEFAULT_ISP2P = false;
    
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer sent;
    
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer received;
    
    /**
     * The adapter string must name the same adapter that ConnectionAdapter calls for tags 3 and 4,
     * Candidate.ADAPTER.
     */
    @WireField(
        tag = 3,
        adapter = "com.velvevel.talk.protos.projecttracker.Candidate#ADAPTER"
    )
    public final Candidate localCandidate;
    
    @WireField(
        tag = 4,
        adapter = "com.velvevel.talk.protos.projecttracker.Candidate#ADAPTER"
    )
    public final Candidate remoteCandidate;
    
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isP2P;
    
    /**
     * Starts with no unknown fields. The two candidates are stored by reference, and because
     * Candidate's fields are final, sharing them does not let one message change another.
     */
    public Connection(Integer sent, Integer received, Candidate localCandidate, Candidate remoteCandidate, Boolean isP2P) {
        this(sent, received, localCandidate, remoteCandidate, isP2P, ByteString.EMPTY);
    }
    
    /**
     * No field is checked or defaulted. A null counter or flag is left out of encoding, which is
     * not the same as storing 0 or false.
     */
    public Connection(Integer sent, Integer received, Candidate localCandidate, Candidate remoteCandidate, Boolean isP2P, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sent = sent;
        this.received = received;
        this.localCandidate = localCandidate;
        this.remoteCandidate = remoteCandidate;
        this.isP2P = isP2P;
    }
    
    /**
     * Copies field references, so the builder and this message share the same Candidate instances
     * until a setter replaces them.
     */
    @Override
    public Connection.Builder newBuilder() {
        Connection.Builder builder = new Connection.Builder();
        builder.sent = sent;
        builder.received = received;
        builder.localCandidate = localCandidate;
        builder.remoteCandidate = remoteCandidate;
        builder.isP2P = isP2P;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    /**
     * Nested candidates are compared with Candidate.equals, which also compares their unknown
     * fields. A difference deep inside either candidate therefore makes the connections unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Connection)) return false;
        Connection o = (Connection) other;
        return Internal.equals(unknownFields(), o.unknownFields())
            && Internal.equals(sent, o.sent)
            && Internal.equals(received, o.received)
            && Internal.equals(localCandidate, o.localCandidate)
            && Internal.equals(remoteCandidate, o.remoteCandidate)
            && Internal.equals(isP2P, o.isP2P);
    }
    
    /**
     * Uses the same caching scheme as Candidate, where 0 means not yet computed. Nested candidates
     * contribute their own cached hash codes, and null fields add 0 before the next multiply by
     * 37.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (sent != null ? sent.hashCode() : 0);
            result = result * 37 + (received != null ? received.hashCode() : 0);
            result = result * 37 + (localCandidate != null ? localCandidate.hashCode() : 0);
            result = result * 37 + (remoteCandidate != null ? remoteCandidate.hashCode() : 0);
            result = result * 37 + (isP2P != null ? isP2P.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /**
     * Nested candidates print through Candidate.toString, giving output such as
     * "Connection{sent=3, localCandidate=Candidate{name=a}}". With every field null the result is
     * "Connection{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (sent != null) builder.append(", sent=").append(sent);
        if (received != null) builder.append(", received=").append(received);
        if (localCandidate != null) builder.append(", localCandidate=").append(localCandidate);
        if (remoteCandidate != null) builder.append(", remoteCandidate=").append(remoteCandidate);
        if (isP2P != null) builder.append(", isP2P=").append(isP2P);
        return builder.replace(0, 2, "Connection{").append('}').toString();
    }
    
    /**
     * Setters overwrite without merging. When decode meets tag 3 twice, the second Candidate
     * replaces the first entirely rather than combining their fields.
     */
    public static final class Builder extends Message.Builder<Connection, Connection.Builder> {
        public Integer sent;
        
        public Integer received;
        
        public Candidate localCandidate;
        
        public Candidate remoteCandidate;
        
        public Boolean isP2P;
        
        public Builder() {
        }
        
        public Connection.Builder sent(Integer sent) {
            this.sent = sent;
            return this;
        }
        
        public Connection.Builder received(Integer received) {
            this.received = received;
            return this;
        }
        
        public Connection.Builder localCandidate(Candidate localCandidate) {
            this.localCandidate = localCandidate;
            return this;
        }
        
        public Connection.Builder remoteCandidate(Candidate remoteCandidate) {
            this.remoteCandidate = remoteCandidate;
            return this;
        }
        
        public Connection.Builder isP2P(Boolean isP2P) {
            this.isP2P = isP2P;
            return this;
        }
        
        /**
         * No field is required, so a message with every field null still builds and encodes to
         * just its unknown-field bytes.
         */
        @Override
        public Connection build() {
            return new Connection(sent, received, localCandidate, remoteCandidate, isP2P, buildUnknownFields());
        }
    }
    
    /**
     * Declared LENGTH_DELIMITED so that an enclosing message can embed a Connection the same way
     * this class embeds Candidate.
     */
    private static final class ConnectionAdapter extends ProtoAdapter<Connection> {
        ConnectionAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Connection.class);
        }
        
        /**
         * INT32 values are varints: 0 to 127 fit in one byte, while a negative count takes ten, so
         * sent = -1 under tag 1 adds 1 + 10 = 11 bytes. A nested candidate adds its tag byte, a
         * varint length and Candidate.ADAPTER's own encodedSize, and isP2P always adds 2.
         */
        @Override
        public int encodedSize(Connection value) {
            return (value.sent != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.sent) : 0)
                + (value.received != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.received) : 0)
                + (value.localCandidate != null ? Candidate.ADAPTER.encodedSizeWithTag(3, value.localCandidate) : 0)
                + (value.remoteCandidate != null ? Candidate.ADAPTER.encodedSizeWithTag(4, value.remoteCandidate) : 0)
                + (value.isP2P != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isP2P) : 0)
                + value.unknownFields().size();
        }
        
        /**
         * Nested candidates are written through Candidate.ADAPTER, which prefixes each one with
         * the size from the matching encodedSize call. The two methods must agree for the output
         * to parse.
         */
        @Override
        public void encode(ProtoWriter writer, Connection value) throws IOException {
            if (value.sent != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.sent);
            if (value.received != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.received);
            if (value.localCandidate != null) Candidate.ADAPTER.encodeWithTag(writer, 3, value.localCandidate);
            if (value.remoteCandidate != null) Candidate.ADAPTER.encodeWithTag(writer, 4, value.remoteCandidate);
            if (value.isP2P != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isP2P);
            writer.writeBytes(value.unknownFields());
        }
        
        /**
         * Candidate.ADAPTER.decode reads only the nested message's bytes and returns, and this
         * loop then continues with the outer tags. Unknown tags met here are stored on this
         * message, not on either candidate.
         */
        @Override
        public Connection decode(ProtoReader reader) throws IOException {
            Connection.Builder builder = new Connection.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.sent(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.received(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.localCandidate(Candidate.ADAPTER.decode(reader)); break;
                    case 4: builder.remoteCandidate(Candidate.ADAPTER.decode(reader)); break;
                    case 5: builder.isP2P(ProtoAdapter.BOOL.decode(reader)); break;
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
         * Redacts each candidate through Candidate.ADAPTER, which strips their unknown fields, and
         * then strips this message's own. The counters and the flag carry no redacted marking and
         * are kept.
         */
        @Override
        public Connection redact(Connection value) {
            Connection.Builder builder = value.newBuilder();
            if (builder.localCandidate != null) builder.localCandidate = Candidate.ADAPTER.redact(builder.localCandidate);
            if (builder.remoteCandidate != null) builder.remoteCandidate = Candidate.ADAPTER.redact(builder.remoteCandidate);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
