/*
 * Holds one protobuf record of thirteen optional fields, numbered 1 to 13, and converts it to and
 * from the protobuf wire format using the Wire library. A null field means the field is absent: it
 * is left out of the encoding, the hash and the string form. Field 12 is a repeated list of
 * MapFieldEntry key/value pairs. The nested ProtoAdapter decodes bytes into a Builder and then
 * builds the immutable message. newBuilder turns a message back into an editable Builder, and
 * fields the decoder does not recognise are kept as unknown bytes so they survive being
 * re-encoded.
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

public final class Malfunction extends Message<Malfunction, Malfunction.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared codec that all encoding, decoding and redaction of this type goes through;
   * super(ADAPTER, ...) in the constructor ties every instance to it.
   */
  public static final ProtoAdapter<Malfunction> ADAPTER = new ProtoAdapter_Malfunction();

  public static final Long DEFAULT_SEQUENCE = 0L;

  public static final Long DEFAULT_TS = 0L;

  public static final Long DEFAULT_SID = 0L;

  public static final Long DEFAULT_PVID = 0L;

  public static final String DEFAULT_PAGE = "";

  public static final Integer DEFAULT_TYPE = 0;

  public static final String DEFAULT_CATEGORY = "";

  public static final String DEFAULT_MESSAGE = "";

  public static final String DEFAULT_BACKTRACE = "";

  public static final String DEFAULT_TARGET = "";

  public static final Integer DEFAULT_REPEATED = 0;

  public static final Integer DEFAULT_REALTIME = 0;

  /**
   * Protobuf uint64 is held in a signed Long, so wire values above Long.MAX_VALUE read back as
   * negative numbers; the same holds for ts, sid and pvid.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
  )
  public final Long sequence;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
  )
  public final Long ts;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 3
  )
  public final Long sid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 4
  )
  public final Long pvid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String page;

  /**
   * Protobuf uint32 is held in a signed Integer, so values above Integer.MAX_VALUE appear negative
   * in Java; the same holds for repeated and realtime.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 6
  )
  public final Integer type;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String category;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
  )
  public final String message;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 9
  )
  public final String backtrace;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 10
  )
  public final String target;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 11
  )
  public final Integer repeated;

  /**
   * Each element goes on the wire as its own tag-12 length-delimited record, and decoding appends
   * them in the order they arrive.
   */
  @WireField(
      adapter = "com.ctrip.ubt.protobuf.MapFieldEntry#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 12
  )
  public final List<MapFieldEntry> extra_data;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 13
  )
  public final Integer realtime;

  /**
   * Shortcut for building a message by hand that carries no unknown fields.
   */
  public Malfunction(Long sequence, Long ts, Long sid, Long pvid, String page, Integer type,
      String category, String message, String backtrace, String target, Integer repeated,
      List<MapFieldEntry> extra_data, Integer realtime) {
    this(sequence, ts, sid, pvid, page, type, category, message, backtrace, target, repeated, extra_data, realtime, ByteString.EMPTY);
  }

  public Malfunction(Long sequence, Long ts, Long sid, Long pvid, String page, Integer type,
      String category, String message, String backtrace, String target, Integer repeated,
      List<MapFieldEntry> extra_data, Integer realtime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sequence = sequence;
    this.ts = ts;
    this.sid = sid;
    this.pvid = pvid;
    this.page = page;
    this.type = type;
    this.category = category;
    this.message = message;
    this.backtrace = backtrace;
    this.target = target;
    this.repeated = repeated;
    // The list is kept through Internal.immutableCopyOf, so the message cannot be changed through
    // the list the caller passed in.
    this.extra_data = Internal.immutableCopyOf("extra_data", extra_data);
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
    builder.type = type;
    builder.category = category;
    builder.message = message;
    builder.backtrace = backtrace;
    builder.target = target;
    builder.repeated = repeated;
    // Internal.copyOf gives the builder its own mutable list, so add calls on the builder leave
    // this message's list unchanged.
    builder.extra_data = Internal.copyOf("extra_data", extra_data);
    builder.realtime = realtime;
    // Carries the unknown bytes over, so a message that is rebuilt without edits encodes to the
    // same bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Malfunction)) return false;
    Malfunction o = (Malfunction) other;
    // Unknown bytes take part in equality, so two messages with the same known fields but
    // different unrecognised data are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(sequence, o.sequence)
        && Internal.equals(ts, o.ts)
        && Internal.equals(sid, o.sid)
        && Internal.equals(pvid, o.pvid)
        && Internal.equals(page, o.page)
        && Internal.equals(type, o.type)
        && Internal.equals(category, o.category)
        && Internal.equals(message, o.message)
        && Internal.equals(backtrace, o.backtrace)
        && Internal.equals(target, o.target)
        && Internal.equals(repeated, o.repeated)
        && Internal.equals(extra_data, o.extra_data)
        && Internal.equals(realtime, o.realtime);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sequence != null ? sequence.hashCode() : 0);
      result = result * 37 + (ts != null ? ts.hashCode() : 0);
      result = result * 37 + (sid != null ? sid.hashCode() : 0);
      result = result * 37 + (pvid != null ? pvid.hashCode() : 0);
      result = result * 37 + (page != null ? page.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (category != null ? category.hashCode() : 0);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + (backtrace != null ? backtrace.hashCode() : 0);
      result = result * 37 + (target != null ? target.hashCode() : 0);
      result = result * 37 + (repeated != null ? repeated.hashCode() : 0);
      // A null list adds 1 where every other null field adds 0.
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 1);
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
    if (category != null) builder.append(", category=").append(category);
    if (message != null) builder.append(", message=").append(message);
    if (backtrace != null) builder.append(", backtrace=").append(backtrace);
    if (target != null) builder.append(", target=").append(target);
    if (repeated != null) builder.append(", repeated=").append(repeated);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (realtime != null) builder.append(", realtime=").append(realtime);
    // Each present field adds a leading ", ", and the replace swaps the first of them for the
    // class name, so sequence=5 and ts=7 produce "Malfunction{sequence=5, ts=7" followed by any
    // further fields and a closing brace.
    return builder.replace(0, 2, "Malfunction{").append('}').toString();
  }

  private static final class ProtoAdapter_Malfunction extends ProtoAdapter<Malfunction> {
    ProtoAdapter_Malfunction() {
      super(FieldEncoding.LENGTH_DELIMITED, Malfunction.class);
    }

    @Override
    public int encodedSize(Malfunction value) {
      // Must match what encode writes byte for byte, because callers use it to size length
      // prefixes. The repeated adapter adds 0 for an empty list and one tagged record per element
      // otherwise, and the unknown bytes count as their raw length.
      return (value.sequence != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.sequence) : 0)
          + (value.ts != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ts) : 0)
          + (value.sid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.sid) : 0)
          + (value.pvid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.pvid) : 0)
          + (value.page != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.page) : 0)
          + (value.type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.type) : 0)
          + (value.category != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.category) : 0)
          + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.message) : 0)
          + (value.backtrace != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.backtrace) : 0)
          + (value.target != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.target) : 0)
          + (value.repeated != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.repeated) : 0)
          + MapFieldEntry.ADAPTER.asRepeated().encodedSizeWithTag(12, value.extra_data)
          + (value.realtime != null ? ProtoAdapter.UINT32.encodedSizeWithTag(13, value.realtime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Malfunction value) throws IOException {
      // Fields are written in ascending tag order, and a null field writes nothing.
      if (value.sequence != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.sequence);
      if (value.ts != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ts);
      if (value.sid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.sid);
      if (value.pvid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.pvid);
      if (value.page != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.page);
      if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.type);
      if (value.category != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.category);
      if (value.message != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.message);
      if (value.backtrace != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.backtrace);
      if (value.target != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.target);
      if (value.repeated != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.repeated);
      if (value.extra_data != null) MapFieldEntry.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.extra_data);
      if (value.realtime != null) ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.realtime);
      // Unknown fields are added as raw bytes after all known fields, so they come back as unknown
      // fields when the message is decoded again.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Malfunction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage after the loop, so that the
      // reader leaves this message's bounds in step.
      long token = reader.beginMessage();
      // nextTag returns -1 when this message's bytes are used up. If a scalar tag appears more
      // than once, the builder setter keeps the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.sequence(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.ts(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.sid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.pvid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.page(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.category(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.backtrace(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.target(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.repeated(ProtoAdapter.UINT32.decode(reader)); break;
          // Appends to the builder's list, which the Builder constructor creates empty, instead of
          // replacing it, so repeated tag-12 records build up.
          case 12: builder.extra_data.add(MapFieldEntry.ADAPTER.decode(reader)); break;
          case 13: builder.realtime(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // The field's wire encoding is read first, so its value can be decoded without knowing
            // its type and saved with that encoding for re-encoding.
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
    public Malfunction redact(Malfunction value) {
      // Only nested entries and unknown bytes are changed; every scalar field is copied through
      // unchanged.
      Builder builder = value.newBuilder();
      // Redacts each MapFieldEntry in place in the builder's list.
      Internal.redactElements(builder.extra_data, MapFieldEntry.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A mutable holder that decode and newBuilder fill in; each setter returns the builder so calls
   * can be chained, and build produces the immutable message.
   */
  public static final class Builder extends Message.Builder<Malfunction, Builder> {
    public Long sequence;

    public Long ts;

    public Long sid;

    public Long pvid;

    public String page;

    public Integer type;

    public String category;

    public String message;

    public String backtrace;

    public String target;

    public Integer repeated;

    public List<MapFieldEntry> extra_data;

    public Integer realtime;

    public Builder() {
      // Starting with an empty mutable list lets decode call add without a null check.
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

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder category(String category) {
      this.category = category;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder backtrace(String backtrace) {
      this.backtrace = backtrace;
      return this;
    }

    public Builder target(String target) {
      this.target = target;
      return this;
    }

    public Builder repeated(Integer repeated) {
      this.repeated = repeated;
      return this;
    }

    /**
     * Rejects null elements, but keeps the caller's list itself, so changes to that list before
     * build show up in the message.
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

    @Override
    public Malfunction build() {
      // buildUnknownFields collects everything added through addUnknownField or addUnknownFields
      // into the message's unknown bytes.
      return new Malfunction(sequence, ts, sid, pvid, page, type, category, message, backtrace, target, repeated, extra_data, realtime, buildUnknownFields());
    }
  }
}
