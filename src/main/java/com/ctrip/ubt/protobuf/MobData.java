/*
 * Wire protobuf message for the collector frame. MobData holds a nested Header at tag 1 and opaque
 * bytes at tag 2, and each class pairs an immutable value with a Builder and a ProtoAdapter that
 * sizes, writes, reads and redacts it. Encoding goes through the MobData adapter, then
 * Header.ADAPTER for the nested header and BYTES for the payload, and appends any unknown fields
 * kept from an earlier decode. Decoding reads tags until the message ends, sends known tags to
 * builder setters and keeps the rest as unknown fields, so a decode-then-encode round trip keeps
 * fields this code does not know. A null field is left out of the wire form.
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
 * The frame body sent to the collector: a header (tag 1) and the packed, compressed and
 * encrypted Package bytes (tag 2).
 */
public final class MobData extends Message<MobData, MobData.Builder> {
  public static final ProtoAdapter<MobData> ADAPTER = new ProtoAdapter_MobData();

  private static final long serialVersionUID = 0L;

  /**
   * Null means the header is absent, and encode then writes nothing for tag 1.
   */
  @WireField(tag = 1, adapter = "com.ctrip.ubt.protobuf.MobData$Header#ADAPTER")
  public final Header header;

  /**
   * Payload carried as raw bytes. Nothing in this class looks inside it.
   */
  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
  public final ByteString data;

  /**
   * unknownFields holds the bytes of tags this code did not recognise. The base class keeps them
   * for re-encoding and equality.
   */
  public MobData(Header header, ByteString data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.data = data;
  }

  /**
   * Copies every field, including the unknown fields, so calling build() on an unchanged builder
   * yields an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.data = data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MobData)) return false;
    MobData o = (MobData) other;
    // Unknown fields take part in equality. Two messages with the same header and data but
    // different unrecognised tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(data, o.data);
  }

  @Override
  public int hashCode() {
    // hashCode is the base class's cache field, where 0 means not yet computed. A hash that comes
    // out as 0 is simply recomputed on each call, which gives the same answer because the fields
    // are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (header != null) builder.append(", header=").append(header);
    if (data != null) builder.append(", data=").append(data);
    // Each present field appends a leading ", ", and replace swaps those first two characters for
    // the prefix. For example, with only data set the result is "MobData{data=...}", and with
    // nothing set the empty builder becomes "MobData{}".
    return builder.replace(0, 2, "MobData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MobData, Builder> {
    public Header header;
    public ByteString data;

    public Builder header(Header header) {
      this.header = header;
      return this;
    }

    public Builder data(ByteString data) {
      this.data = data;
      return this;
    }

    @Override
    public MobData build() {
      // buildUnknownFields gathers what decode added through addUnknownField.
      return new MobData(header, data, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MobData extends ProtoAdapter<MobData> {
    ProtoAdapter_MobData() {
      // The message uses LENGTH_DELIMITED encoding because, when nested in another message, it is
      // written as a length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, MobData.class);
    }

    @Override
    public int encodedSize(MobData value) {
      // This must count exactly the bytes that encode writes. Wire uses this size for the length
      // prefix of a nested message, so a field added to encode but not here would misframe the
      // enclosing message.
      return (value.header != null ? Header.ADAPTER.encodedSizeWithTag(1, value.header) : 0)
          + (value.data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MobData value) throws IOException {
      if (value.header != null) Header.ADAPTER.encodeWithTag(writer, 1, value.header);
      if (value.data != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data);
      // Unknown fields go out after the known tags, whatever their order on input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MobData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage, which closes this message's
      // bounds within the reader.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag repeats, the later value replaces
      // the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.header(Header.ADAPTER.decode(reader)); break;
          case 2: builder.data(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            // For an unrecognised tag, its wire type decides how the value is read, and the value
            // is kept so that a later encode writes it again.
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
    public MobData redact(MobData value) {
      Builder builder = value.newBuilder();
      // The header is redacted in turn, and data has no redaction, so it stays. Only unknown
      // fields are dropped from the outer message.
      if (builder.header != null) builder.header = Header.ADAPTER.redact(builder.header);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Frame header: data type, a serial number, the visitor id and the send time.
   */
  public static final class Header extends Message<Header, Header.Builder> {
    /**
     * The nested header's adapter is used by MobData's adapter for tag 1 in size, encode, decode
     * and redact.
     */
    public static final ProtoAdapter<Header> ADAPTER = new ProtoAdapter_Header();

    private static final long serialVersionUID = 0L;

    /**
     * Every header field is nullable, and each null field is omitted on the wire.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer type;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long serialno;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String vid;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long sendts;

    /**
     * Takes the fields in tag order, followed by the kept unknown bytes.
     */
    public Header(Integer type, Long serialno, String vid, Long sendts, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
      this.serialno = serialno;
      this.vid = vid;
      this.sendts = sendts;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = type;
      builder.serialno = serialno;
      builder.vid = vid;
      builder.sendts = sendts;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Header)) return false;
      Header o = (Header) other;
      // As with MobData, differing unknown fields make two headers unequal.
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(type, o.type)
          && Internal.equals(serialno, o.serialno)
          && Internal.equals(vid, o.vid)
          && Internal.equals(sendts, o.sendts);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // Each field folds into the running result with factor 37, and a null field contributes 0.
        result = result * 37 + (type != null ? type.hashCode() : 0);
        result = result * 37 + (serialno != null ? serialno.hashCode() : 0);
        result = result * 37 + (vid != null ? vid.hashCode() : 0);
        result = result * 37 + (sendts != null ? sendts.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (type != null) builder.append(", type=").append(type);
      if (serialno != null) builder.append(", serialno=").append(serialno);
      if (vid != null) builder.append(", vid=").append(vid);
      if (sendts != null) builder.append(", sendts=").append(sendts);
      // Uses the same leading-", " trick as MobData, so a header with only type 3 prints
      // "Header{type=3}".
      return builder.replace(0, 2, "Header{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Header, Builder> {
      public Integer type;
      public Long serialno;
      public String vid;
      public Long sendts;

      public Builder type(Integer type) {
        this.type = type;
        return this;
      }

      public Builder serialno(Long serialno) {
        this.serialno = serialno;
        return this;
      }

      public Builder vid(String vid) {
        this.vid = vid;
        return this;
      }

      public Builder sendts(Long sendts) {
        this.sendts = sendts;
        return this;
      }

      @Override
      public Header build() {
        // Absent setters leave fields null, so an empty builder gives a header that encodes to
        // zero bytes.
        return new Header(type, serialno, vid, sendts, buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Header extends ProtoAdapter<Header> {
      ProtoAdapter_Header() {
        super(FieldEncoding.LENGTH_DELIMITED, Header.class);
      }

      @Override
      public int encodedSize(Header value) {
        // The sum must match encode byte for byte. For example, type 1 alone takes 2 bytes (one
        // tag byte plus a one-byte varint), and vid "abc" adds 5 (tag byte, length byte 3 and
        // three characters).
        return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0)
            + (value.serialno != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.serialno) : 0)
            + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.vid) : 0)
            + (value.sendts != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.sendts) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Header value) throws IOException {
        // Fields are written in ascending tag order, skipping nulls.
        if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
        if (value.serialno != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.serialno);
        if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.vid);
        if (value.sendts != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.sendts);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Header decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Tags 1 to 4 go to their setters. Any other tag falls through to the unknown-field
        // branch, so newer header fields survive re-encoding.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.type(ProtoAdapter.INT32.decode(reader)); break;
            case 2: builder.serialno(ProtoAdapter.INT64.decode(reader)); break;
            case 3: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.sendts(ProtoAdapter.INT64.decode(reader)); break;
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
      public Header redact(Header value) {
        // No header field is redacted here. Only unknown fields are cleared, so type, serialno,
        // vid and sendts all remain.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
