/*
 * A protobuf message type with nine optional scalar fields (tags 1–9) and a nested adapter that
 * serializes it to and from the wire format. Instances are immutable. A mutable Builder collects
 * values and build() turns them into a message. The adapter writes only non-null fields and reads
 * back into a Builder. Tags it does not recognise are kept as unknown fields, so they survive a
 * decode/encode round trip.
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

import okio.ByteString;

/**
 * Every field may be null, which means "absent". Absent fields are skipped on encode and left out
 * of equals, hashCode and toString output.
 */
public final class Hybrid extends Message<Hybrid, Hybrid.Builder> {
  /**
   * This is the single codec for the type. The superclass constructor also receives it, so
   * instance-level serialization goes through this adapter.
   */
  public static final ProtoAdapter<Hybrid> ADAPTER = new ProtoAdapter_Hybrid();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and Builder.build() do not read these DEFAULT_ constants. An unset field
   * stays null rather than taking these values.
   */
  public static final Long DEFAULT_SEQUENCE = 0L;

  public static final Long DEFAULT_TS = 0L;

  public static final Long DEFAULT_SID = 0L;

  public static final Long DEFAULT_PVID = 0L;

  public static final String DEFAULT_PAGE = "";

  public static final String DEFAULT_TYPE = "";

  public static final String DEFAULT_COMMON = "";

  public static final String DEFAULT_DATA = "";

  public static final Integer DEFAULT_REALTIME = 0;

  /**
   * UINT64 values are held in a signed Long. A wire value above Long.MAX_VALUE therefore reads
   * back as a negative number, with the same bits.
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
  public final String type;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String common;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data;

  /**
   * UINT32 values are held in a signed Integer. Values above Integer.MAX_VALUE appear negative in
   * Java.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer realtime;

  public Hybrid(Long sequence, Long ts, Long sid, Long pvid, String page, String type,
      String common, String data, Integer realtime) {
    // A message built directly with this constructor carries no unknown fields.
    this(sequence, ts, sid, pvid, page, type, common, data, realtime, ByteString.EMPTY);
  }

  public Hybrid(Long sequence, Long ts, Long sid, Long pvid, String page, String type,
      String common, String data, Integer realtime, ByteString unknownFields) {
    // The unknown-field bytes go to the superclass. They come back through unknownFields() and are
    // re-emitted by encode().
    super(ADAPTER, unknownFields);
    this.sequence = sequence;
    this.ts = ts;
    this.sid = sid;
    this.pvid = pvid;
    this.page = page;
    this.type = type;
    this.common = common;
    this.data = data;
    this.realtime = realtime;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field, unknown fields included, into a fresh Builder. Changing the builder and
    // calling build() yields a modified copy and leaves this instance untouched.
    Builder builder = new Builder();
    builder.sequence = sequence;
    builder.ts = ts;
    builder.sid = sid;
    builder.pvid = pvid;
    builder.page = page;
    builder.type = type;
    builder.common = common;
    builder.data = data;
    builder.realtime = realtime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Hybrid)) return false;
    Hybrid o = (Hybrid) other;
    // Unknown fields take part in equality. Two messages with identical known fields but different
    // unrecognised tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(sequence, o.sequence)
        && Internal.equals(ts, o.ts)
        && Internal.equals(sid, o.sid)
        && Internal.equals(pvid, o.pvid)
        && Internal.equals(page, o.page)
        && Internal.equals(type, o.type)
        && Internal.equals(common, o.common)
        && Internal.equals(data, o.data)
        && Internal.equals(realtime, o.realtime);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 means "not yet computed". A
    // message whose hash really works out to 0 is recomputed on every call, which is harmless
    // because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Standard 37-multiplier fold, with a null field contributing 0. Field order matters, so
      // reordering these lines changes every hash.
      result = result * 37 + (sequence != null ? sequence.hashCode() : 0);
      result = result * 37 + (ts != null ? ts.hashCode() : 0);
      result = result * 37 + (sid != null ? sid.hashCode() : 0);
      result = result * 37 + (pvid != null ? pvid.hashCode() : 0);
      result = result * 37 + (page != null ? page.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (common != null ? common.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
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
    if (type != null) builder.append(", type=").append(type);
    if (common != null) builder.append(", common=").append(common);
    if (data != null) builder.append(", data=").append(data);
    if (realtime != null) builder.append(", realtime=").append(realtime);
    // Each present field adds a leading ", ", and the first two characters are then swapped for
    // "Hybrid{". For sequence=5 and ts=7 the buffer ", sequence=5, ts=7" becomes
    // "Hybrid{sequence=5, ts=7}". With all fields null the buffer is empty, replace clamps its end
    // to the length, and the result is "Hybrid{}".
    return builder.replace(0, 2, "Hybrid{").append('}').toString();
  }

  private static final class ProtoAdapter_Hybrid extends ProtoAdapter<Hybrid> {
    ProtoAdapter_Hybrid() {
      super(FieldEncoding.LENGTH_DELIMITED, Hybrid.class);
    }

    @Override
    public int encodedSize(Hybrid value) {
      // This must stay in step with encode(), field for field, because callers size buffers from
      // it. Example: sequence=1 costs one key byte plus one varint byte, so 2 bytes. page="ab"
      // costs key, length and two bytes, so 4 bytes. Unknown fields add their raw byte count.
      return (value.sequence != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.sequence) : 0)
          + (value.ts != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ts) : 0)
          + (value.sid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.sid) : 0)
          + (value.pvid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.pvid) : 0)
          + (value.page != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.page) : 0)
          + (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.type) : 0)
          + (value.common != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.common) : 0)
          + (value.data != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.data) : 0)
          + (value.realtime != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.realtime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Hybrid value) throws IOException {
      if (value.sequence != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.sequence);
      if (value.ts != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ts);
      if (value.sid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.sid);
      if (value.pvid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.pvid);
      if (value.page != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.page);
      if (value.type != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.type);
      if (value.common != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.common);
      if (value.data != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.data);
      if (value.realtime != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.realtime);
      // Unknown fields are written after the known ones, as the raw bytes captured during decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Hybrid decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes. The token must be passed back so
      // the reader can check it stopped exactly at the message boundary.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are exhausted. If a tag repeats, the builder
      // setter keeps the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.sequence(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.ts(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.sid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.pvid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.page(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.type(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.common(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.data(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.realtime(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // The wire type is peeked so that the generic raw adapter can consume exactly one
            // field of any encoding. The value is then stored with its tag for later re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() attaches the collected unknown fields, so they reach the decoded message.
      return builder.build();
    }

    @Override
    public Hybrid redact(Hybrid value) {
      // Redaction here only drops unknown fields. All nine known fields are copied through
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The Builder is not thread-safe. Its public fields and fluent setters can be used
   * interchangeably, and null clears a field.
   */
  public static final class Builder extends Message.Builder<Hybrid, Builder> {
    public Long sequence;

    public Long ts;

    public Long sid;

    public Long pvid;

    public String page;

    public String type;

    public String common;

    public String data;

    public Integer realtime;

    public Builder() {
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

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder common(String common) {
      this.common = common;
      return this;
    }

    public Builder data(String data) {
      this.data = data;
      return this;
    }

    public Builder realtime(Integer realtime) {
      this.realtime = realtime;
      return this;
    }

    @Override
    public Hybrid build() {
      // No required-field check is done, so any combination of nulls builds successfully.
      return new Hybrid(sequence, ts, sid, pvid, page, type, common, data, realtime, buildUnknownFields());
    }
  }
}
