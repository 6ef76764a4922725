/*
 * Holds five optional text fields as an immutable protobuf message and converts it to and from the
 * wire format through the shared ADAPTER. Values are gathered in Builder, either from scratch or
 * copied from an existing message by newBuilder, and build freezes them together with any unknown
 * fields. CandidateAdapter's encodedSize and encode walk the same fields in tag order and skip
 * nulls, so their results must stay in step. decode feeds each tag into a Builder and keeps
 * unrecognised tags as unknown fields, so they are written out again on a later encode.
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

public final class Candidate extends Message<Candidate, Candidate.Builder> {
    /**
     * Shared by all instances: the constructor hands it to Message, and Connection's adapter calls
     * it to nest Candidate values under tags 3 and 4.
     */
    public static final ProtoAdapter<Candidate> ADAPTER = new CandidateAdapter();
    
    private static final long serialVersionUID = 0L;
    
    public static final String DEFAULT_NAME = "";
    
    public static final String DEFAULT_PROTOCOL = "";
    
    public static final String DEFAULT_ADDRESS = "";
    
    public static final String DEFAULT_TYPE = "";
    
    public static final String DEFAULT_NETWORKNAME = "";
    
    /**
     * The tag numbers in these annotations are the wire identity of each field. They must match
     * the numbers used in CandidateAdapter's encodedSize, encode and decode, or a field written
     * under one tag will be read back as another.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;
    
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String protocol;
    
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String address;
    
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String type;
    
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String networkName;
    
    /**
     * Convenience form for values built in code. It starts with no unknown fields, so encoding the
     * result writes only the non-null fields given here.
     */
    public Candidate(String name, String protocol, String address, String type, String networkName) {
        this(name, protocol, address, type, networkName, ByteString.EMPTY);
    }
    
    /**
     * Stores the arguments as given, with no null checks or defaulting. Any field may stay null,
     * and a null field is then left out of encoding and of toString.
     */
    public Candidate(String name, String protocol, String address, String type, String networkName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        this.protocol = protocol;
        this.address = address;
        this.type = type;
        this.networkName = networkName;
    }
    
    /**
     * Copies every field and the unknown fields into a fresh Builder, so changing the builder
     * never touches this message. Calling build on it without changes gives a message equal to
     * this one.
     */
    @Override
    public Candidate.Builder newBuilder() {
        Candidate.Builder builder = new Candidate.Builder();
        builder.name = name;
        builder.protocol = protocol;
        builder.address = address;
        builder.type = type;
        builder.networkName = networkName;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    /**
     * Unknown fields take part in the comparison. Two messages with the same five strings but
     * different unrecognised tags kept from decoding are therefore not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Candidate)) return false;
        Candidate o = (Candidate) other;
        return Internal.equals(unknownFields(), o.unknownFields())
            && Internal.equals(name, o.name)
            && Internal.equals(protocol, o.protocol)
            && Internal.equals(address, o.address)
            && Internal.equals(type, o.type)
            && Internal.equals(networkName, o.networkName);
    }
    
    /**
     * Caches the hash in the inherited hashCode field and uses 0 to mean "not yet computed", so a
     * message whose combined hash really is 0 is recomputed on every call. The fold starts from
     * the unknown-field hash and multiplies by 37 before adding each field, with null counting as
     * 0. Because of this, field order matters: swapping the name and protocol values generally
     * changes the result.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (protocol != null ? protocol.hashCode() : 0);
            result = result * 37 + (address != null ? address.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (networkName != null ? networkName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /**
     * Each present field is prefixed with ", ", and replace(0, 2, ...) swaps the first separator
     * for the class prefix. With name "a" and type "b", the text goes from ", name=a, type=b" to
     * "Candidate{name=a, type=b}". With every field null the buffer is empty, the replace range is
     * clipped to length 0, and the result is "Candidate{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (name != null) builder.append(", name=").append(name);
        if (protocol != null) builder.append(", protocol=").append(protocol);
        if (address != null) builder.append(", address=").append(address);
        if (type != null) builder.append(", type=").append(type);
        if (networkName != null) builder.append(", networkName=").append(networkName);
        return builder.replace(0, 2, "Candidate{").append('}').toString();
    }
    
    /**
     * Mutable counterpart of Candidate with public fields. Setters return the builder for
     * chaining, and decode calls them, so a tag seen twice keeps its last value.
     */
    public static final class Builder extends Message.Builder<Candidate, Candidate.Builder> {
        public String name;
        
        public String protocol;
        
        public String address;
        
        public String type;
        
        public String networkName;
        
        public Builder() {
        }
        
        public Candidate.Builder name(String name) {
            this.name = name;
            return this;
        }
        
        public Candidate.Builder protocol(String protocol) {
            this.protocol = protocol;
            return this;
        }
        
        public Candidate.Builder address(String address) {
            this.address = address;
            return this;
        }
        
        public Candidate.Builder type(String type) {
            this.type = type;
            return this;
        }
        
        public Candidate.Builder networkName(String networkName) {
            this.networkName = networkName;
            return this;
        }
        
        /**
         * Performs no required-field checks. Unknown fields gathered through addUnknownField or
         * addUnknownFields are attached to the new message.
         */
        @Override
        public Candidate build() {
            return new Candidate(name, protocol, address, type, networkName, buildUnknownFields());
        }
    }
    
    /**
     * LENGTH_DELIMITED makes an enclosing message write a Candidate as a length prefix followed by
     * its encoded bytes, which is how Connection embeds it.
     */
    private static final class CandidateAdapter extends ProtoAdapter<Candidate> {
        CandidateAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Candidate.class);
        }
        
        /**
         * Must count exactly the bytes encode writes. Each non-null string costs a tag byte, a
         * varint length and its UTF-8 bytes, so name "abc" under tag 1 adds 1 + 1 + 3 = 5. Unknown
         * fields add their raw byte count.
         */
        @Override
        public int encodedSize(Candidate value) {
            return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
                + (value.protocol != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.protocol) : 0)
                + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.address) : 0)
                + (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.type) : 0)
                + (value.networkName != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.networkName) : 0)
                + value.unknownFields().size();
        }
        
        /**
         * Writes known fields in tag order and then the saved unknown-field bytes verbatim. After
         * a decode and re-encode, unknown fields therefore come after the known ones, wherever
         * they first appeared.
         */
        @Override
        public void encode(ProtoWriter writer, Candidate value) throws IOException {
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            if (value.protocol != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.protocol);
            if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.address);
            if (value.type != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.type);
            if (value.networkName != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.networkName);
            writer.writeBytes(value.unknownFields());
        }
        
        /**
         * Reads tag by tag until nextTag returns -1 at the end of the current message. The token
         * from beginMessage is handed back to endMessage to close this message's scope before the
         * builder is built.
         */
        @Override
        public Candidate decode(ProtoReader reader) throws IOException {
            Candidate.Builder builder = new Candidate.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.protocol(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.address(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.type(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.networkName(ProtoAdapter.STRING.decode(reader)); break;
                    // An unrecognised tag is read with the raw adapter for its wire encoding and
                    // kept on the builder, so fields this class does not know are carried through
                    // to a later encode instead of being dropped.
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
         * Removes only the unknown fields. The five strings are copied unchanged because none of
         * their annotations sets redacted.
         */
        @Override
        public Candidate redact(Candidate value) {
            Candidate.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
