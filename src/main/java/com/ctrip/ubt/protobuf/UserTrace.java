/*
 * Holds one trace record as an immutable protobuf message and converts it to and from the wire
 * format through the Wire runtime. A Builder gathers values, from callers or from decode reading a
 * ProtoReader, and build passes them with any unknown-field bytes to the full constructor. The
 * nested adapter sizes and writes the eight fields in tag order and then the kept unknown fields,
 * and the two methods must agree on the byte count. newBuilder copies a message back into a
 * Builder, which redact uses to make a copy without unknown fields.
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
 * Every field may be null for "not present"; the value methods and the adapter test scalar fields
 * for null before reading them.
 */
public final class UserTrace extends Message<UserTrace, UserTrace.Builder> {
    /**
     * Shared adapter, passed to the superclass by every constructor so instances serialise through
     * it.
     */
    public static final ProtoAdapter<UserTrace> ADAPTER = new ProtoAdapter_UserTrace();

    private static final long serialVersionUID = 0L;

    /**
     * Schema defaults only; nothing in this class substitutes them, so an unset field remains
     * null.
     */
    public static final Long DEFAULT_SEQUENCE = 0L;

    public static final Long DEFAULT_TS = 0L;

    public static final Long DEFAULT_SID = 0L;

    public static final Long DEFAULT_PVID = 0L;

    public static final String DEFAULT_PAGE = "";

    public static final String DEFAULT_TRACE_CODE = "";

    public static final Integer DEFAULT_REALTIME = 0;

    /**
     * Stored signed although encoded as UINT64, so unsigned values past Long.MAX_VALUE come back
     * negative.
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
    public final String trace_code;

    /**
     * Repeated field: one MapFieldEntry per tag-7 record, in the order they appear on the wire.
     */
    @WireField(
            tag = 7,
            adapter = "com.ctrip.ubt.protobuf.MapFieldEntry#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<MapFieldEntry> extra_data;

    /**
     * Encoded as UINT32 but held in a signed Integer, so values past Integer.MAX_VALUE come back
     * negative.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer realtime;

    /**
     * Shortcut for a message with no unknown fields: the full constructor receives
     * ByteString.EMPTY.
     */
    public UserTrace(Long sequence, Long ts, Long sid, Long pvid, String page, String trace_code, List<MapFieldEntry> extra_data, Integer realtime) {
        this(sequence, ts, sid, pvid, page, trace_code, extra_data, realtime, ByteString.EMPTY);
    }

    /**
     * Scalar arguments are assigned without checks or defaults; unknownFields is kept so encode
     * can emit those bytes again verbatim.
     */
    public UserTrace(Long sequence, Long ts, Long sid, Long pvid, String page, String trace_code, List<MapFieldEntry> extra_data, Integer realtime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sequence = sequence;
        this.ts = ts;
        this.sid = sid;
        this.pvid = pvid;
        this.page = page;
        this.trace_code = trace_code;
        this.extra_data = Internal.immutableCopyOf("extra_data", extra_data);
        this.realtime = realtime;
    }

    /**
     * Copies all fields plus the unknown-field bytes into a fresh Builder; redact starts from this
     * copy.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.sequence = sequence;
        builder.ts = ts;
        builder.sid = sid;
        builder.pvid = pvid;
        builder.page = page;
        builder.trace_code = trace_code;
        builder.extra_data = Internal.copyOf("extra_data", extra_data);
        builder.realtime = realtime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown-field bytes take part in equality, so two traces with identical known fields differ
     * if only one was decoded with an extra tag.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserTrace)) return false;
        UserTrace o = (UserTrace) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(sequence, o.sequence)
                && Internal.equals(ts, o.ts)
                && Internal.equals(sid, o.sid)
                && Internal.equals(pvid, o.pvid)
                && Internal.equals(page, o.page)
                && Internal.equals(trace_code, o.trace_code)
                && Internal.equals(extra_data, o.extra_data)
                && Internal.equals(realtime, o.realtime);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field with 0 meaning not yet computed; a genuine hash
        // of 0 is recomputed each call, harmlessly since the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Fold with multiplier 37, null adding 0; with unknown fields hashing to h and
            // sequence 3, this line yields h*37 + 3.
            result = result * 37 + (sequence != null ? sequence.hashCode() : 0);
            result = result * 37 + (ts != null ? ts.hashCode() : 0);
            result = result * 37 + (sid != null ? sid.hashCode() : 0);
            result = result * 37 + (pvid != null ? pvid.hashCode() : 0);
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (trace_code != null ? trace_code.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 1);
            result = result * 37 + (realtime != null ? realtime.hashCode() : 0);
            // Assigned only once the complete value is computed, so concurrent callers see either
            // 0 or the finished hash.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only present fields are appended, each prefixed with ", ".
        StringBuilder builder = new StringBuilder();
        if (sequence != null) builder.append(", sequence=").append(sequence);
        if (ts != null) builder.append(", ts=").append(ts);
        if (sid != null) builder.append(", sid=").append(sid);
        if (pvid != null) builder.append(", pvid=").append(pvid);
        if (page != null) builder.append(", page=").append(page);
        if (trace_code != null) builder.append(", trace_code=").append(trace_code);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (realtime != null) builder.append(", realtime=").append(realtime);
        // Swaps the first ", " for "UserTrace{"; if only page "home" was appended, ", page=home"
        // becomes "UserTrace{page=home}".
        return builder.replace(0, 2, "UserTrace{").append('}').toString();
    }

    /**
     * Length-delimited: nested in another message, a trace is written as a byte count followed by
     * its fields.
     */
    private static final class ProtoAdapter_UserTrace extends ProtoAdapter<UserTrace> {
        ProtoAdapter_UserTrace() {
            super(FieldEncoding.LENGTH_DELIMITED, UserTrace.class);
        }

        @Override
        public int encodedSize(UserTrace value) {
            // Size of each present field with its tag, plus unknown bytes; it must equal what
            // encode writes, or a length prefix computed from it would be wrong.
            return (value.sequence != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.sequence) : 0)
                    + (value.ts != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ts) : 0)
                    + (value.sid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.sid) : 0)
                    + (value.pvid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.pvid) : 0)
                    + (value.page != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.page) : 0)
                    + (value.trace_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.trace_code) : 0)
                    + MapFieldEntry.ADAPTER.asRepeated().encodedSizeWithTag(7, value.extra_data)
                    + (value.realtime != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.realtime) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Known fields go out in tag order 1 to 8, unknown fields always after them regardless of
         * where they were read.
         */
        @Override
        public void encode(ProtoWriter writer, UserTrace value) throws IOException {
            if (value.sequence != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.sequence);
            if (value.ts != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ts);
            if (value.sid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.sid);
            if (value.pvid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.pvid);
            if (value.page != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.page);
            if (value.trace_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.trace_code);
            if (value.extra_data != null) MapFieldEntry.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.extra_data);
            if (value.realtime != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.realtime);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Loops until nextTag signals the message end with -1; a repeated scalar tag keeps its
         * last value, while each tag 7 adds another extra_data entry.
         */
        @Override
        public UserTrace decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token is handed back to endMessage after the loop so a nested read returns to
            // the enclosing message correctly.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.sequence(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.ts(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.sid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.pvid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.page(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.trace_code(ProtoAdapter.STRING.decode(reader)); break;
                    // Appends directly to the Builder's list; calling extra_data() would replace
                    // the list instead of adding to it.
                    case 7: builder.extra_data.add(MapFieldEntry.ADAPTER.decode(reader)); break;
                    case 8: builder.realtime(ProtoAdapter.UINT32.decode(reader)); break;
                    // An unknown tag is decoded with the raw adapter for its wire encoding and
                    // stored in the Builder, so it is written out again on encode.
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
         * extra_data entries are redacted by the MapFieldEntry adapter and unknown fields cleared;
         * other fields are copied as they are.
         */
        @Override
        public UserTrace redact(UserTrace value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.extra_data, MapFieldEntry.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Public mutable fields with chained setters; not synchronised, so one Builder should not be
     * shared between threads while being filled.
     */
    public static final class Builder extends Message.Builder<UserTrace, Builder> {
        public Long sequence;

        public Long ts;

        public Long sid;

        public Long pvid;

        public String page;

        public String trace_code;

        public List<MapFieldEntry> extra_data;

        public Integer realtime;

        /**
         * An empty mutable list from the start lets decode add entries with no null check.
         */
        public Builder() {
            extra_data = Internal.newMutableList();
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

        public Builder trace_code(String trace_code) {
            this.trace_code = trace_code;
            return this;
        }

        /**
         * Null elements are rejected, then the caller's own list is stored, so later additions
         * through the Builder change that list too.
         */
        public Builder extra_data(List<MapFieldEntry> extra_data) {
            Internal.checkElementsNotNull(extra_data);
            this.extra_data = extra_data;
            return this;
        }

        public Builder realtime(Integer realtime) {
            this.realtime = realtime;
            return this;
        }

        /**
         * A new UserTrace is made from whatever the fields hold at the time of the call, together
         * with the unknown fields gathered so far.
         */
        @Override
        public UserTrace build() {
            return new UserTrace(sequence, ts, sid, pvid, page, trace_code, extra_data, realtime, buildUnknownFields());
        }
    }
}
