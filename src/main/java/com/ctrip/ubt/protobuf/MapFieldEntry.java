/*
 * Holds one protobuf key/value pair of two optional string fields, tags 1 and 2, together with any
 * unrecognised wire data, and converts it using the Wire library. Malfunction carries a list of
 * these entries and uses ADAPTER for each one. A null key or value is left out of the encoding,
 * and a Builder assembles instances when decoding.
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

public final class MapFieldEntry extends Message<MapFieldEntry, MapFieldEntry.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Malfunction's field 12 and its redact step reach this codec through the adapter reference.
   */
  public static final ProtoAdapter<MapFieldEntry> ADAPTER = new ProtoAdapter_MapFieldEntry();

  public static final String DEFAULT_KEY = "";

  public static final String DEFAULT_VALUE = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String key;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String value;

  /**
   * Shortcut for an entry built by hand that carries no unknown fields.
   */
  public MapFieldEntry(String key, String value) {
    this(key, value, ByteString.EMPTY);
  }

  public MapFieldEntry(String key, String value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.value = value;
    // Copies the unknown bytes so a rebuilt entry re-encodes to the same bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MapFieldEntry)) return false;
    MapFieldEntry o = (MapFieldEntry) other;
    // Unknown bytes are compared too, so equal keys and values are not enough for equality.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(key, o.key)
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (key != null) builder.append(", key=").append(key);
    if (value != null) builder.append(", value=").append(value);
    // With key "a" and value "b" the builder holds ", key=a, value=b", and the replace turns it
    // into "MapFieldEntry{key=a, value=b}".
    return builder.replace(0, 2, "MapFieldEntry{").append('}').toString();
  }

  private static final class ProtoAdapter_MapFieldEntry extends ProtoAdapter<MapFieldEntry> {
    ProtoAdapter_MapFieldEntry() {
      super(FieldEncoding.LENGTH_DELIMITED, MapFieldEntry.class);
    }

    @Override
    public int encodedSize(MapFieldEntry value) {
      // Has to equal the byte count that encode writes, because the enclosing message uses it for
      // this entry's length prefix.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MapFieldEntry value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MapFieldEntry decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If tag 1 or 2 repeats, the later value overwrites the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are kept with their wire encoding so they can be written back
            // unchanged.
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
    public MapFieldEntry redact(MapFieldEntry value) {
      // Only the unknown bytes are dropped; key and value pass through as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MapFieldEntry, Builder> {
    public String key;

    public String value;

    public Builder() {
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public MapFieldEntry build() {
      return new MapFieldEntry(key, value, buildUnknownFields());
    }
  }
}
