/*
 * Holds one metric sample as an immutable protobuf message and converts it to and from the wire
 * format through the Wire runtime. Callers fill a mutable Builder and call build, which runs the
 * full constructor; decode takes the same route, feeding each field it reads from a ProtoReader
 * into a fresh Builder. The nested adapter's encodedSize and encode walk the fields in tag order 1
 * to 9 and must agree byte for byte, then append any unknown fields kept from decoding. newBuilder
 * copies a message back into a Builder, and redact uses that copy to produce a stripped message.
 */
package com.ctrip.ubt.protobuf;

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

/**
 * Any field may be null, meaning absent on the wire; equals, hashCode, toString, encodedSize and
 * encode each check a scalar field for null before using it.
 */
public final class UserMetric extends Message<UserMetric, UserMetric.Builder> {
    /**
     * Created during class initialisation and passed to the superclass by every constructor, so
     * each instance encodes and decodes through this one adapter.
     */
    public static final ProtoAdapter<UserMetric> ADAPTER = new ProtoAdapter_UserMetric();

    private static final long serialVersionUID = 0L;

    /**
     * Default values from the message schema; neither the constructor nor the Builder applies
     * them, so a field that was never set stays null rather than 0 or "".
     */
    public static final Long DEFAULT_SEQUENCE = 0L;

    public static final Long DEFAULT_TS = 0L;

    public static final Long DEFAULT_SID = 0L;

    public static final Long DEFAULT_PVID = 0L;

    public static final String DEFAULT_PAGE = "";

    public static final String DEFAULT_METRIC_NAME = "";

    public static final Double DEFAULT_METRIC_VALUE = 0D;

    public static final Integer DEFAULT_REALTIME = 0;

    /**
     * Declared UINT64 but held in a signed Long, so an unsigned value above Long.MAX_VALUE reads
     * back as a negative number.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long sequence;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long ts;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long sid;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long pvid;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String metric_name;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double metric_value;

    /**
     * Repeated field: each tag-8 record on the wire becomes one entry, decoded with the
     * MapFieldEntry adapter and kept in wire order.
     */
    @WireField(
            tag = 8,
            adapter = "com.ctrip.ubt.protobuf.MapFieldEntry#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<MapFieldEntry> tags;

    /**
     * UINT32 held in a signed Integer; a value above Integer.MAX_VALUE shows as negative.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer realtime;

    /**
     * Builds a message with no unknown fields by passing an empty ByteString to the full
     * constructor.
     */
    public UserMetric(Long sequence, Long ts, Long sid, Long pvid, String page, String metric_name, Double metric_value, List<MapFieldEntry> tags, Integer realtime) {
        this(sequence, ts, sid, pvid, page, metric_name, metric_value, tags, realtime, ByteString.EMPTY);
    }

    /**
     * Stores each scalar argument as given, with no defaults or range checks; the unknown-field
     * bytes are kept so encode can write them back unchanged.
     */
    public UserMetric(Long sequence, Long ts, Long sid, Long pvid, String page, String metric_name, Double metric_value, List<MapFieldEntry> tags, Integer realtime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sequence = sequence;
        this.ts = ts;
        this.sid = sid;
        this.pvid = pvid;
        this.page = page;
        this.metric_name = metric_name;
        this.metric_value = metric_value;
        this.tags = Internal.immutableCopyOf("tags", tags);
        this.realtime = realtime;
    }

    /**
     * Copies every field and the unknown-field bytes into a new Builder so the values can be
     * changed and rebuilt; redact relies on this to start from a full copy.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.sequence = sequence;
        builder.ts = ts;
        builder.sid = sid;
        builder.pvid = pvid;
        builder.page = page;
        builder.metric_name = metric_name;
        builder.metric_value = metric_value;
        builder.tags = Internal.copyOf("tags", tags);
        builder.realtime = realtime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equal only when every field and also the raw unknown-field bytes match, so a message decoded
     * from data carrying an extra tag differs from one built with the same known fields.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserMetric)) return false;
        UserMetric o = (UserMetric) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(sequence, o.sequence)
                && Internal.equals(ts, o.ts)
                && Internal.equals(sid, o.sid)
                && Internal.equals(pvid, o.pvid)
                && Internal.equals(page, o.page)
                && Internal.equals(metric_name, o.metric_name)
                && Internal.equals(metric_value, o.metric_value)
                && Internal.equals(tags, o.tags)
                && Internal.equals(realtime, o.realtime);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on each call, giving the same value because
        // all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for a null field;
            // with unknown fields hashing to h and sequence 5, the result after this line is h*37
            // + 5, since Long.hashCode(5) is 5.
            result = result * 37 + (sequence != null ? sequence.hashCode() : 0);
            result = result * 37 + (ts != null ? ts.hashCode() : 0);
            result = result * 37 + (sid != null ? sid.hashCode() : 0);
            result = result * 37 + (pvid != null ? pvid.hashCode() : 0);
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (metric_name != null ? metric_name.hashCode() : 0);
            result = result * 37 + (metric_value != null ? metric_value.hashCode() : 0);
            result = result * 37 + (tags != null ? tags.hashCode() : 1);
            result = result * 37 + (realtime != null ? realtime.hashCode() : 0);
            // Written only once the full value is computed, so another thread sees either 0 and
            // recomputes, or the finished hash.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field appends ", name=value"; null fields are left out entirely.
        StringBuilder builder = new StringBuilder();
        if (sequence != null) builder.append(", sequence=").append(sequence);
        if (ts != null) builder.append(", ts=").append(ts);
        if (sid != null) builder.append(", sid=").append(sid);
        if (pvid != null) builder.append(", pvid=").append(pvid);
        if (page != null) builder.append(", page=").append(page);
        if (metric_name != null) builder.append(", metric_name=").append(metric_name);
        if (metric_value != null) builder.append(", metric_value=").append(metric_value);
        if (tags != null) builder.append(", tags=").append(tags);
        if (realtime != null) builder.append(", realtime=").append(realtime);
        // The leading ", " is replaced by the class name and brace; if only sequence 5 and ts 9
        // were appended, ", sequence=5, ts=9" becomes "UserMetric{sequence=5, ts=9}".
        return builder.replace(0, 2, "UserMetric{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED means that when this message is nested in another, it is written as a
     * length prefix followed by its bytes.
     */
    private static final class ProtoAdapter_UserMetric extends ProtoAdapter<UserMetric> {
        ProtoAdapter_UserMetric() {
            super(FieldEncoding.LENGTH_DELIMITED, UserMetric.class);
        }

        @Override
        public int encodedSize(UserMetric value) {
            // Sums the tagged size of each present field plus the unknown-field bytes; it must
            // match what encode writes exactly, or a length prefix built from it would be wrong.
            return (value.sequence != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.sequence) : 0)
                    + (value.ts != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ts) : 0)
                    + (value.sid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.sid) : 0)
                    + (value.pvid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.pvid) : 0)
                    + (value.page != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.page) : 0)
                    + (value.metric_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.metric_name) : 0)
                    + (value.metric_value != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(7, value.metric_value) : 0)
                    + MapFieldEntry.ADAPTER.asRepeated().encodedSizeWithTag(8, value.tags)
                    + (value.realtime != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.realtime) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes present fields in ascending tag order; unknown fields go last, after every known
         * field, wherever they stood in the input.
         */
        @Override
        public void encode(ProtoWriter writer, UserMetric value) throws IOException {
            if (value.sequence != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.sequence);
            if (value.ts != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ts);
            if (value.sid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.sid);
            if (value.pvid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.pvid);
            if (value.page != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.page);
            if (value.metric_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.metric_name);
            if (value.metric_value != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.metric_value);
            if (value.tags != null) MapFieldEntry.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.tags);
            if (value.realtime != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.realtime);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag until nextTag returns -1 at the end of this message; a scalar tag seen
         * twice ends with the later value in the Builder, while tag-8 entries accumulate.
         */
        @Override
        public UserMetric decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must go back to endMessage after the loop so the reader can close this
            // nested message and resume the enclosing one.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.sequence(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.ts(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.sid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.pvid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.page(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.metric_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.metric_value(ProtoAdapter.DOUBLE.decode(reader)); break;
                    // Adds straight to the Builder's list instead of calling tags(), so each
                    // decoded entry is appended rather than replacing the list.
                    case 8: builder.tags.add(MapFieldEntry.ADAPTER.decode(reader)); break;
                    case 9: builder.realtime(ProtoAdapter.UINT32.decode(reader)); break;
                    // An unrecognised tag is read as a raw value of its wire encoding and kept in
                    // the Builder, so fields from a newer schema survive a decode and re-encode.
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
         * Each tag entry goes through the MapFieldEntry adapter's redaction and unknown fields are
         * dropped; the scalar fields are copied unchanged.
         */
        @Override
        public UserMetric redact(UserMetric value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.tags, MapFieldEntry.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable and unsynchronised; its fields are public, so callers and decode may set them
     * directly as well as through the chained setters.
     */
    public static final class Builder extends Message.Builder<UserMetric, Builder> {
        public Long sequence;

        public Long ts;

        public Long sid;

        public Long pvid;

        public String page;

        public String metric_name;

        public Double metric_value;

        public List<MapFieldEntry> tags;

        public Integer realtime;

        /**
         * Starts with an empty mutable list so decode can append entries without a null check.
         */
        public Builder() {
            tags = Internal.newMutableList();
        }

        public Builder sequence(Long sequence) {
            this.sequence = sequence;
            return this;
        }

        public Builder ts(Long ts) {
            this.ts = ts;
            return this;
        }

        public Builder sid(Long sid) {
            this.sid = sid;
            return this;
        }

        public Builder pvid(Long pvid) {
            this.pvid = pvid;
            return this;
        }

        public Builder page(String page) {
            this.page = page;
            return this;
        }

        public Builder metric_name(String metric_name) {
            this.metric_name = metric_name;
            return this;
        }

        public Builder metric_value(Double metric_value) {
            this.metric_value = metric_value;
            return this;
        }

        /**
         * Rejects a list holding null entries, then keeps the caller's list itself, so adding to
         * builder.tags afterwards changes that caller's list too.
         */
        public Builder tags(List<MapFieldEntry> tags) {
            Internal.checkElementsNotNull(tags);
            this.tags = tags;
            return this;
        }

        public Builder realtime(Integer realtime) {
            this.realtime = realtime;
            return this;
        }

        /**
         * Each call creates a new UserMetric from the current values, so later setter calls leave
         * an already built message's scalar fields as they were.
         */
        @Override
        public UserMetric build() {
            return new UserMetric(sequence, ts, sid, pvid, page, metric_name, metric_value, tags, realtime, buildUnknownFields());
        }
    }
}
