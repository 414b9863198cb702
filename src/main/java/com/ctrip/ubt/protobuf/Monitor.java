/*
 * Defines an immutable protocol buffer message for one metric sample, with a sequence, timestamp,
 * ids, page, metric name and value, repeated tag entries and a realtime flag, plus its Builder and
 * a Wire ProtoAdapter. Callers fill a Builder and call build(), or decode bytes through ADAPTER,
 * which reads each tag into a fresh Builder and builds at the end. Encoding walks the same fields
 * in tag order and appends any unknown fields kept from decoding, so fields from a newer schema
 * survive a decode/encode round trip. equals and hashCode include those unknown bytes, so they
 * affect equality too.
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

public final class Monitor extends Message<Monitor, Monitor.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared codec for this message type; it also serves as the adapter passed to the Message
   * superclass in the constructor.
   */
  public static final ProtoAdapter<Monitor> ADAPTER = new ProtoAdapter_Monitor();

  public static final Long DEFAULT_SEQUENCE = 0L;

  public static final Long DEFAULT_TS = 0L;

  public static final Long DEFAULT_SID = 0L;

  public static final Long DEFAULT_PVID = 0L;

  public static final String DEFAULT_PAGE = "";

  public static final String DEFAULT_METRIC_NAME = "";

  public static final Double DEFAULT_METRIC_VALUE = 0.0D;

  public static final Integer DEFAULT_REALTIME = 0;

  /**
   * UINT64 values are held in a signed Long, so a wire value above Long.MAX_VALUE reads back as a
   * negative number.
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

  @WireField(
      tag = 8,
      adapter = "com.ctrip.ubt.protobuf.MapFieldEntry#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MapFieldEntry> tags;

  /**
   * UINT32 is held in a signed Integer, so values above Integer.MAX_VALUE appear negative in Java.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer realtime;

  public Monitor(Long sequence, Long ts, Long sid, Long pvid, String page, String metric_name,
      Double metric_value, List<MapFieldEntry> tags, Integer realtime) {
    this(sequence, ts, sid, pvid, page, metric_name, metric_value, tags, realtime, ByteString.EMPTY);
  }

  public Monitor(Long sequence, Long ts, Long sid, Long pvid, String page, String metric_name,
      Double metric_value, List<MapFieldEntry> tags, Integer realtime, ByteString unknownFields) {
    // unknownFields holds the raw bytes of tags this class does not know; build() supplies them
    // from the builder, and the shorter constructor passes ByteString.EMPTY.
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
    // Carries the unknown bytes into the builder so a message rebuilt from it still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Monitor)) return false;
    Monitor o = (Monitor) other;
    // Unknown fields are compared first, so two messages with identical known fields but different
    // unknown bytes are not equal.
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
    // hashCode is a cache field inherited from Message, with 0 meaning not yet computed; if the
    // real hash is 0 it is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sequence != null ? sequence.hashCode() : 0);
      result = result * 37 + (ts != null ? ts.hashCode() : 0);
      result = result * 37 + (sid != null ? sid.hashCode() : 0);
      result = result * 37 + (pvid != null ? pvid.hashCode() : 0);
      result = result * 37 + (page != null ? page.hashCode() : 0);
      result = result * 37 + (metric_name != null ? metric_name.hashCode() : 0);
      result = result * 37 + (metric_value != null ? metric_value.hashCode() : 0);
      // A null tags list contributes 1 rather than 0, unlike every other null field here.
      result = result * 37 + (tags != null ? tags.hashCode() : 1);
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
    if (metric_name != null) builder.append(", metric_name=").append(metric_name);
    if (metric_value != null) builder.append(", metric_value=").append(metric_value);
    if (tags != null) builder.append(", tags=").append(tags);
    if (realtime != null) builder.append(", realtime=").append(realtime);
    // Each present field was written with a leading ", ", and this swaps the first two characters
    // for the prefix: sequence=5 and ts=7 give ", sequence=5, ts=7", then "Monitor{sequence=5,
    // ts=7}". With every field null the buffer is empty, replace clamps its end to length 0, and
    // the result is "Monitor{}".
    return builder.replace(0, 2, "Monitor{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Monitor, Builder> {
    public Long sequence;

    public Long ts;

    public Long sid;

    public Long pvid;

    public String page;

    public String metric_name;

    public Double metric_value;

    public List<MapFieldEntry> tags;

    public Integer realtime;

    public Builder() {
      // Starts tags as a mutable list because decode adds entries to builder.tags directly instead
      // of going through tags(List).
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

    public Builder tags(List<MapFieldEntry> tags) {
      // Rejects a list holding a null entry before it is stored, so a message cannot be built with
      // a null tag element.
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    public Builder realtime(Integer realtime) {
      this.realtime = realtime;
      return this;
    }

    @Override
    public Monitor build() {
      // buildUnknownFields returns the bytes gathered through addUnknownField, which decode calls
      // for each unrecognized tag.
      return new Monitor(sequence, ts, sid, pvid, page, metric_name, metric_value, tags, realtime, buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED is the wire encoding used when this message is nested inside another.
   */
  private static final class ProtoAdapter_Monitor extends ProtoAdapter<Monitor> {
    ProtoAdapter_Monitor() {
      super(FieldEncoding.LENGTH_DELIMITED, Monitor.class);
    }

    @Override
    public int encodedSize(Monitor value) {
      // Must add up to the same bytes encode writes: each optional field counts only when
      // non-null, as in encode, and the unknown bytes are added verbatim at the end.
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

    @Override
    public void encode(ProtoWriter writer, Monitor value) throws IOException {
      if (value.sequence != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.sequence);
      if (value.ts != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ts);
      if (value.sid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.sid);
      if (value.pvid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.pvid);
      if (value.page != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.page);
      if (value.metric_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.metric_name);
      if (value.metric_value != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.metric_value);
      if (value.tags != null) MapFieldEntry.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.tags);
      if (value.realtime != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.realtime);
      // Unknown fields are already fully encoded with their own tags, so they are written back raw
      // after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Monitor decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage so the reader can return to
      // the enclosing message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a field that repeats on the wire is handled
      // again each time, so for a scalar the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.sequence(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.ts(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.sid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.pvid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.page(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.metric_name(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.metric_value(ProtoAdapter.DOUBLE.decode(reader)); break;
          // Each tag 8 occurrence appends one entry, so the entries keep their order on the wire.
          case 8: builder.tags.add(MapFieldEntry.ADAPTER.decode(reader)); break;
          case 9: builder.realtime(ProtoAdapter.UINT32.decode(reader)); break;
          // For a tag this class does not know, the value is read using only its wire encoding and
          // kept with its tag so encode can write it out again.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A field absent from the input stays null in the built message; the DEFAULT_ constants are
      // not applied here.
      return builder.build();
    }

    @Override
    public Monitor redact(Monitor value) {
      // Redaction starts from a builder holding every field of the input, so scalar fields pass
      // through unchanged.
      Builder builder = value.newBuilder();
      // Each tag entry is redacted in place with its own adapter.
      Internal.redactElements(builder.tags, MapFieldEntry.ADAPTER);
      // Unknown fields are dropped because their contents cannot be checked for sensitive data.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
