/*
 * Defines an immutable protobuf message for one user action record, with a mutable Builder and a
 * Wire binary adapter. Instances come from Builder.build or the constructors; the constructor
 * freezes extra_data into an immutable copy, and newBuilder copies it back into a mutable list so
 * builder edits never reach the original. ProtoAdapter_UserAction writes each non-null field under
 * tags 1 to 10 and then the retained unknown bytes. Its decode refills a Builder and keeps
 * unrecognised tags as unknown fields, so they survive a decode-then-encode round trip. Equality
 * and hashing cover every field plus the unknown fields.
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

public final class UserAction extends Message<UserAction, UserAction.Builder> {
    /**
     * Declared first among the statics so it is already set when any instance is built; every
     * constructor hands it to Message through super.
     */
    public static final ProtoAdapter<UserAction> ADAPTER = new ProtoAdapter_UserAction();

    private static final long serialVersionUID = 0L;

    /**
     * Unset fields stay null rather than taking these values, and encode skips null fields, so a
     * field set to 0 is written to the wire while an unset one adds no bytes.
     */
    public static final Long DEFAULT_SEQUENCE = 0L;

    public static final Long DEFAULT_TS = 0L;

    public static final Long DEFAULT_SID = 0L;

    public static final Long DEFAULT_PVID = 0L;

    public static final String DEFAULT_PAGE = "";

    public static final String DEFAULT_ACTION_CODE = "";

    public static final String DEFAULT_TARGET = "";

    public static final String DEFAULT_CATEGORY = "";

    public static final Integer DEFAULT_REALTIME = 0;

    
    /**
     * UINT64 writes the Long as an unsigned varint, so a negative value such as -1 is treated as
     * 2^64-1 and takes ten bytes, while small positive values like 5 take one.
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
    public final String action_code;

    
    /**
     * Each list entry is written as its own tag-7 record, and decode appends entries in the order
     * their records arrive.
     */
    @WireField(
            tag = 7,
            adapter = "com.ctrip.ubt.protobuf.MapFieldEntry#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<MapFieldEntry> extra_data;

    
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String target;

    
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String category;

    
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer realtime;

    public UserAction(Long sequence, Long ts, Long sid, Long pvid, String page, String action_code, List<MapFieldEntry> extra_data, String target, String category, Integer realtime) {
        // Passes ByteString.EMPTY, so a message built this way carries no unknown fields.
        this(sequence, ts, sid, pvid, page, action_code, extra_data, target, category, realtime, ByteString.EMPTY);
    }

    public UserAction(Long sequence, Long ts, Long sid, Long pvid, String page, String action_code, List<MapFieldEntry> extra_data, String target, String category, Integer realtime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.sequence = sequence;
        this.ts = ts;
        this.sid = sid;
        this.pvid = pvid;
        this.page = page;
        this.action_code = action_code;
        // Copying detaches the message from the caller's list, so later changes to that list
        // cannot alter this message or its cached hash.
        this.extra_data = Internal.immutableCopyOf("extra_data", extra_data);
        this.target = target;
        this.category = category;
        this.realtime = realtime;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.sequence = sequence;
        builder.ts = ts;
        builder.sid = sid;
        builder.pvid = pvid;
        builder.page = page;
        builder.action_code = action_code;
        // A fresh mutable copy lets the builder add or remove entries without touching this
        // message's immutable list.
        builder.extra_data = Internal.copyOf("extra_data", extra_data);
        builder.target = target;
        builder.category = category;
        builder.realtime = realtime;
        // Carries retained unknown fields into the builder, so a message rebuilt from this one
        // still re-encodes tags this class does not declare.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserAction)) return false;
        UserAction o = (UserAction) other;
        // Unknown fields are compared too, so two messages with identical declared fields but
        // different retained unknown bytes are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(sequence, o.sequence)
                && Internal.equals(ts, o.ts)
                && Internal.equals(sid, o.sid)
                && Internal.equals(pvid, o.pvid)
                && Internal.equals(page, o.page)
                && Internal.equals(action_code, o.action_code)
                && Internal.equals(extra_data, o.extra_data)
                && Internal.equals(target, o.target)
                && Internal.equals(category, o.category)
                && Internal.equals(realtime, o.realtime);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result; 0 means not yet computed, so a message
        // whose hash really is 0 recomputes it on every call but always gets the same value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (sequence != null ? sequence.hashCode() : 0);
            result = result * 37 + (ts != null ? ts.hashCode() : 0);
            result = result * 37 + (sid != null ? sid.hashCode() : 0);
            result = result * 37 + (pvid != null ? pvid.hashCode() : 0);
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (action_code != null ? action_code.hashCode() : 0);
            // A null list contributes 1 rather than 0, unlike the other fields.
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 1);
            result = result * 37 + (target != null ? target.hashCode() : 0);
            result = result * 37 + (category != null ? category.hashCode() : 0);
            result = result * 37 + (realtime != null ? realtime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (sequence != null) builder.append(", sequence=").append(sequence);
        if (ts != null) builder.append(", ts=").append(ts);
        if (sid != null) builder.append(", sid=").append(sid);
        if (pvid != null) builder.append(", pvid=").append(pvid);
        if (page != null) builder.append(", page=").append(page);
        if (action_code != null) builder.append(", action_code=").append(action_code);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (target != null) builder.append(", target=").append(target);
        if (category != null) builder.append(", category=").append(category);
        if (realtime != null) builder.append(", realtime=").append(realtime);
        // Each present field adds a leading ", ", and the first two characters are then swapped
        // for the prefix: with only ts=5 set, ", ts=5" becomes "UserAction{ts=5}", and with
        // nothing set the empty text becomes "UserAction{}".
        return builder.replace(0, 2, "UserAction{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserAction, Builder> {
        public Long sequence;

        public Long ts;

        public Long sid;

        public Long pvid;

        public String page;

        public String action_code;

        public List<MapFieldEntry> extra_data;

        public String target;

        public String category;

        public Integer realtime;

        public Builder() {
            // Starts as an empty mutable list so decode can append tag-7 entries to it directly
            // without calling the setter.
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

        
        public Builder action_code(String action_code) {
            this.action_code = action_code;
            return this;
        }

        
        public Builder extra_data(List<MapFieldEntry> extra_data) {
            // Rejects a list holding null entries but stores the list itself without copying, so
            // the caller's list is only detached when build passes it to the constructor.
            Internal.checkElementsNotNull(extra_data);
            this.extra_data = extra_data;
            return this;
        }

        
        public Builder target(String target) {
            this.target = target;
            return this;
        }

        
        public Builder category(String category) {
            this.category = category;
            return this;
        }

        
        public Builder realtime(Integer realtime) {
            this.realtime = realtime;
            return this;
        }

        @Override
        public UserAction build() {
            // buildUnknownFields gathers whatever was added through addUnknownField or
            // addUnknownFields, including the fields newBuilder carried over.
            return new UserAction(sequence, ts, sid, pvid, page, action_code, extra_data, target, category, realtime, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserAction extends ProtoAdapter<UserAction> {
        ProtoAdapter_UserAction() {
            // LENGTH_DELIMITED because a UserAction nested inside another message is written as a
            // length-prefixed byte run.
            super(FieldEncoding.LENGTH_DELIMITED, UserAction.class);
        }

        @Override
        public int encodedSize(UserAction value) {
            // Must match encode byte for byte: it sums tag-plus-value sizes for the non-null
            // fields, asks the repeated adapter to size each list entry, and adds the raw
            // unknown-field length because encode writes those bytes verbatim.
            return (value.sequence != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.sequence) : 0)
                    + (value.ts != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ts) : 0)
                    + (value.sid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.sid) : 0)
                    + (value.pvid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.pvid) : 0)
                    + (value.page != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.page) : 0)
                    + (value.action_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.action_code) : 0)
                    + MapFieldEntry.ADAPTER.asRepeated().encodedSizeWithTag(7, value.extra_data)
                    + (value.target != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.target) : 0)
                    + (value.category != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.category) : 0)
                    + (value.realtime != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.realtime) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserAction value) throws IOException {
            if (value.sequence != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.sequence);
            if (value.ts != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ts);
            if (value.sid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.sid);
            if (value.pvid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.pvid);
            if (value.page != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.page);
            if (value.action_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.action_code);
            if (value.extra_data != null) MapFieldEntry.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.extra_data);
            if (value.target != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.target);
            if (value.category != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.category);
            if (value.realtime != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.realtime);
            // Retained unknown bytes go out last and unchanged, after all declared fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage, which restores the outer read
            // limit when this message is nested.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; a repeated scalar tag makes
            // the setter overwrite, so the last value read wins, while tag 7 accumulates.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.sequence(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.ts(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.sid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.pvid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.page(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.action_code(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.extra_data.add(MapFieldEntry.ADAPTER.decode(reader)); break;
                    case 8: builder.target(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.category(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.realtime(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored in the builder, so its bytes come back out on the next
                        // encode.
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
        public UserAction redact(UserAction value) {
            Builder builder = value.newBuilder();
            // Replaces each extra_data entry with its redacted form and drops unknown fields; the
            // scalar fields are copied through unchanged.
            Internal.redactElements(builder.extra_data, MapFieldEntry.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
