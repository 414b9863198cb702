/*
 * Holds one page-view event as an immutable protobuf message and converts it to and from the wire
 * format through the nested adapter. A message is built with Builder or decoded by the adapter,
 * which fills a Builder tag by tag and then calls build(). newBuilder() goes the other way,
 * loading a Builder from an existing message so a changed copy can be made. Tags the adapter does
 * not know are kept as unknown fields, carried through the Builder into the message, and written
 * again after the known fields.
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

public final class PageView extends Message<PageView, PageView.Builder> {
  /**
   * Shared codec for this message type: encode, decode, size and redaction all go through this one
   * instance.
   */
  public static final ProtoAdapter<PageView> ADAPTER = new ProtoAdapter_PageView();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_SEQUENCE = 0L;

  public static final Long DEFAULT_TS = 0L;

  public static final Long DEFAULT_SID = 0L;

  public static final Long DEFAULT_PVID = 0L;

  public static final String DEFAULT_PAGE = "";

  public static final Long DEFAULT_PREVPVID = 0L;

  public static final String DEFAULT_PREVPAGE = "";

  public static final Long DEFAULT_DURATION = 0L;

  public static final Integer DEFAULT_REALTIME = 0;

  /**
   * 本地序列号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long sequence;

  /**
   * 事件时间戳
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long ts;

  /**
   * session ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long sid;

  /**
   * 当前页面ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long pvid;

  /**
   * 当前页面名称
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page;

  /**
   * 前一页面ID
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long prevpvid;

  /**
   * 前一页面名称
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String prevpage;

  /**
   * 页面停留时长
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long duration;

  /**
   * 页面参数，key-value形式
   */
  @WireField(
      tag = 9,
      adapter = "com.ctrip.ubt.protobuf.MapFieldEntry#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MapFieldEntry> extra_data;

  /**
   * 是否是实时事件
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer realtime;

  /**
   * Convenience constructor for messages with no unknown fields; it passes an empty byte string so
   * equals and encode see no extra bytes.
   */
  public PageView(Long sequence, Long ts, Long sid, Long pvid, String page, Long prevpvid,
      String prevpage, Long duration, List<MapFieldEntry> extra_data, Integer realtime) {
    this(sequence, ts, sid, pvid, page, prevpvid, prevpage, duration, extra_data, realtime, ByteString.EMPTY);
  }

  public PageView(Long sequence, Long ts, Long sid, Long pvid, String page, Long prevpvid,
      String prevpage, Long duration, List<MapFieldEntry> extra_data, Integer realtime, ByteString unknownFields) {
    // The adapter and the unknown-field bytes are handed to the Message base class, which is where
    // unknownFields() later reads them from.
    super(ADAPTER, unknownFields);
    this.sequence = sequence;
    this.ts = ts;
    this.sid = sid;
    this.pvid = pvid;
    this.page = page;
    this.prevpvid = prevpvid;
    this.prevpage = prevpage;
    this.duration = duration;
    // The list is stored through Internal.immutableCopyOf rather than assigned directly, unlike
    // the scalar fields.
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
    builder.prevpvid = prevpvid;
    builder.prevpage = prevpage;
    builder.duration = duration;
    builder.extra_data = Internal.copyOf("extra_data", extra_data);
    builder.realtime = realtime;
    // Unknown fields are added to the builder as well, so a rebuilt message keeps any tags that
    // this class does not map.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageView)) return false;
    PageView o = (PageView) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(sequence, o.sequence)
        && Internal.equals(ts, o.ts)
        && Internal.equals(sid, o.sid)
        && Internal.equals(pvid, o.pvid)
        && Internal.equals(page, o.page)
        && Internal.equals(prevpvid, o.prevpvid)
        && Internal.equals(prevpage, o.prevpage)
        && Internal.equals(duration, o.duration)
        && Internal.equals(extra_data, o.extra_data)
        && Internal.equals(realtime, o.realtime);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; if
    // the computed value happens to be 0, it is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
      // example, with empty unknown fields (hash h0) and only sequence=5 set, the result after the
      // sequence step is h0*37+5.
      result = unknownFields().hashCode();
      result = result * 37 + (sequence != null ? sequence.hashCode() : 0);
      result = result * 37 + (ts != null ? ts.hashCode() : 0);
      result = result * 37 + (sid != null ? sid.hashCode() : 0);
      result = result * 37 + (pvid != null ? pvid.hashCode() : 0);
      result = result * 37 + (page != null ? page.hashCode() : 0);
      result = result * 37 + (prevpvid != null ? prevpvid.hashCode() : 0);
      result = result * 37 + (prevpage != null ? prevpage.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      // A null extra_data adds 1 rather than 0, unlike every other field here.
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 1);
      result = result * 37 + (realtime != null ? realtime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field that is present is prefixed with ", "; null fields are left out entirely.
    if (sequence != null) builder.append(", sequence=").append(sequence);
    if (ts != null) builder.append(", ts=").append(ts);
    if (sid != null) builder.append(", sid=").append(sid);
    if (pvid != null) builder.append(", pvid=").append(pvid);
    if (page != null) builder.append(", page=").append(page);
    if (prevpvid != null) builder.append(", prevpvid=").append(prevpvid);
    if (prevpage != null) builder.append(", prevpage=").append(prevpage);
    if (duration != null) builder.append(", duration=").append(duration);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (realtime != null) builder.append(", realtime=").append(realtime);
    // The leading ", " is overwritten with the prefix. For example, ", sequence=5, ts=7" becomes
    // "PageView{sequence=5, ts=7}". With no fields set, replace on an empty buffer still yields
    // "PageView{}".
    return builder.replace(0, 2, "PageView{").append('}').toString();
  }

  private static final class ProtoAdapter_PageView extends ProtoAdapter<PageView> {
    ProtoAdapter_PageView() {
      // LENGTH_DELIMITED is the wire type this message uses when it is nested inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, PageView.class);
    }

    @Override
    public int encodedSize(PageView value) {
      // The sum has to match exactly what encode writes, because writers use it to produce length
      // prefixes. Null scalars cost 0 bytes; the repeated field is always passed to the repeated
      // adapter, and the raw unknown-field bytes are counted last.
      return (value.sequence != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.sequence) : 0)
          + (value.ts != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ts) : 0)
          + (value.sid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.sid) : 0)
          + (value.pvid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.pvid) : 0)
          + (value.page != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.page) : 0)
          + (value.prevpvid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.prevpvid) : 0)
          + (value.prevpage != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.prevpage) : 0)
          + (value.duration != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.duration) : 0)
          + MapFieldEntry.ADAPTER.asRepeated().encodedSizeWithTag(9, value.extra_data)
          + (value.realtime != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.realtime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageView value) throws IOException {
      // Fields are written in tag order 1 to 10, and each null field is skipped, so an unset field
      // is absent on the wire rather than written as its DEFAULT constant.
      if (value.sequence != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.sequence);
      if (value.ts != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ts);
      if (value.sid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.sid);
      if (value.pvid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.pvid);
      if (value.page != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.page);
      if (value.prevpvid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.prevpvid);
      if (value.prevpage != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.prevpage);
      if (value.duration != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.duration);
      // Each list element is written as its own tag-9 record through the repeated form of the
      // entry adapter.
      if (value.extra_data != null) MapFieldEntry.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.extra_data);
      if (value.realtime != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.realtime);
      // Unknown-field bytes are appended verbatim after the known fields, which preserves tags
      // that a newer schema added.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageView decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed to endMessage after the loop so the reader can
      // close this message's bounds; nextTag returns -1 at the end of those bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Scalar tags go through the builder setters, so if a tag appears more than once, the
          // last value read wins.
          case 1: builder.sequence(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.ts(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.sid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.pvid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.page(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.prevpvid(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.prevpage(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.duration(ProtoAdapter.UINT64.decode(reader)); break;
          // Tag 9 appends one entry per occurrence, directly to the list that the Builder
          // constructor created.
          case 9: builder.extra_data.add(MapFieldEntry.ADAPTER.decode(reader)); break;
          case 10: builder.realtime(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read using its own wire encoding and stored, with its tag
            // number, as an unknown field so that encode can reproduce it later.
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
    public PageView redact(PageView value) {
      // Scalar fields are kept as they are. Only the map entries are redacted, each through the
      // entry adapter, and the unknown fields are dropped so that unmapped data cannot pass
      // through.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.extra_data, MapFieldEntry.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PageView, Builder> {
    public Long sequence;

    public Long ts;

    public Long sid;

    public Long pvid;

    public String page;

    public Long prevpvid;

    public String prevpage;

    public Long duration;

    public List<MapFieldEntry> extra_data;

    public Integer realtime;

    public Builder() {
      // The list starts empty and mutable so that decode can add entries without any setter call.
      extra_data = Internal.newMutableList();
    }

    /**
     * 本地序列号
     */
    public Builder sequence(Long sequence) {
      this.sequence = sequence;
      return this;
    }

    /**
     * 事件时间戳
     */
    public Builder ts(Long ts) {
      this.ts = ts;
      return this;
    }

    /**
     * session ID
     */
    public Builder sid(Long sid) {
      this.sid = sid;
      return this;
    }

    /**
     * 当前页面ID
     */
    public Builder pvid(Long pvid) {
      this.pvid = pvid;
      return this;
    }

    /**
     * 当前页面名称
     */
    public Builder page(String page) {
      this.page = page;
      return this;
    }

    /**
     * 前一页面ID
     */
    public Builder prevpvid(Long prevpvid) {
      this.prevpvid = prevpvid;
      return this;
    }

    /**
     * 前一页面名称
     */
    public Builder prevpage(String prevpage) {
      this.prevpage = prevpage;
      return this;
    }

    /**
     * 页面停留时长
     */
    public Builder duration(Long duration) {
      this.duration = duration;
      return this;
    }

    /**
     * 页面参数，key-value形式
     */
    public Builder extra_data(List<MapFieldEntry> extra_data) {
      // The supplied list replaces the current one rather than being appended to it, and it is
      // checked for null elements first.
      Internal.checkElementsNotNull(extra_data);
      this.extra_data = extra_data;
      return this;
    }

    /**
     * 是否是实时事件
     */
    public Builder realtime(Integer realtime) {
      this.realtime = realtime;
      return this;
    }

    @Override
    public PageView build() {
        // buildUnknownFields() collects whatever unknown fields were added during decode or
        // newBuilder, so they reach the finished message.
        return new PageView(sequence, ts, sid, pvid,
                page, prevpvid, prevpage, duration,
                extra_data, realtime,
                super.buildUnknownFields());
    }
  }
}
