/*
 * Wire-style immutable protobuf message holding an app id, a visitor id, a cid and two repeated
 * lists of key/value MapFieldEntry pairs named agent and custvars. Instances come from Builder or
 * from ADAPTER.decode. The adapter also computes encoded size, writes the present fields in tag
 * order 1 to 5 followed by preserved unknown fields, and produces redacted copies. newBuilder
 * copies state back into a mutable Builder so a message can be altered and rebuilt; equals and
 * hashCode compare every field plus the unknown bytes.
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

public final class Common extends Message<Common, Common.Builder> {
  /**
   * Single codec instance for this message type, handed to the Message base class and used by
   * nested encoders.
   */
  public static final ProtoAdapter<Common> ADAPTER = new ProtoAdapter_Common();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_APPID = "";

  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_CID = "";

  /**
   * Field number 1 on the wire, encoded as a string; null means absent and is skipped when
   * encoding.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  /**
   * Repeated field 4; each element is written as its own tagged MapFieldEntry rather than as one
   * packed block.
   */
  @WireField(
      tag = 4,
      adapter = "com.ctrip.ubt.protobuf.MapFieldEntry#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MapFieldEntry> agent;

  @WireField(
      tag = 5,
      adapter = "com.ctrip.ubt.protobuf.MapFieldEntry#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MapFieldEntry> custvars;

  public Common(String appid, String vid, String cid, List<MapFieldEntry> agent, List<MapFieldEntry> custvars) {
    // A message built this way carries no unknown fields.
    this(appid, vid, cid, agent, custvars, ByteString.EMPTY);
  }

  public Common(String appid, String vid, String cid, List<MapFieldEntry> agent, List<MapFieldEntry> custvars, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appid = appid;
    this.vid = vid;
    this.cid = cid;
    // Wire's immutableCopyOf gives the message its own unmodifiable list, so later changes to the
    // caller's list do not show through.
    this.agent = Internal.immutableCopyOf("agent", agent);
    this.custvars = Internal.immutableCopyOf("custvars", custvars);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appid = appid;
    builder.vid = vid;
    builder.cid = cid;
    // Mutable copies, so edits made through the builder never touch this immutable message.
    builder.agent = Internal.copyOf("agent", agent);
    builder.custvars = Internal.copyOf("custvars", custvars);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Common)) return false;
    Common o = (Common) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different extra bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(appid, o.appid)
        && Internal.equals(vid, o.vid)
        && Internal.equals(cid, o.cid)
        && Internal.equals(agent, o.agent)
        && Internal.equals(custvars, o.custvars);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, with 0 meaning not yet
    // computed; a message whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result*37 plus its hash; null strings add 0, null lists add 1.
      result = result * 37 + (appid != null ? appid.hashCode() : 0);
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (agent != null ? agent.hashCode() : 1);
      result = result * 37 + (custvars != null ? custvars.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (appid != null) builder.append(", appid=").append(appid);
    if (vid != null) builder.append(", vid=").append(vid);
    if (cid != null) builder.append(", cid=").append(cid);
    if (agent != null) builder.append(", agent=").append(agent);
    if (custvars != null) builder.append(", custvars=").append(custvars);
    // Each present field is prefixed with ", " so replacing the first two characters installs the
    // header, e.g. only vid "v" gives "Common{vid=v}", and no fields gives "Common{}".
    return builder.replace(0, 2, "Common{").append('}').toString();
  }

  private static final class ProtoAdapter_Common extends ProtoAdapter<Common> {
    ProtoAdapter_Common() {
      // Length-delimited encoding lets the message nest inside others with a size prefix.
      super(FieldEncoding.LENGTH_DELIMITED, Common.class);
    }

    @Override
    public int encodedSize(Common value) {
      int size = 0;
      // Must mirror encode field for field, since this size becomes the length prefix of the bytes
      // that encode writes.
      if (value.appid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.appid);
      if (value.vid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.vid);
      if (value.cid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.cid);
      // The repeated adapter sizes every element with its own tag; an empty list adds 0.
      size += MapFieldEntry.ADAPTER.asRepeated().encodedSizeWithTag(4, value.agent);
      size += MapFieldEntry.ADAPTER.asRepeated().encodedSizeWithTag(5, value.custvars);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Common value) throws IOException {
      if (value.appid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appid);
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vid);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cid);
      if (value.agent != null) MapFieldEntry.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.agent);
      if (value.custvars != null) MapFieldEntry.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.custvars);
      // Unknown field bytes go last, so fields this schema does not know survive a decode and
      // re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Common decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message's bytes; nextTag returns -1 at their end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.appid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 4 appends one entry, so entries accumulate in wire order.
          case 4: builder.agent.add(MapFieldEntry.ADAPTER.decode(reader)); break;
          case 5: builder.custvars.add(MapFieldEntry.ADAPTER.decode(reader)); break;
          // An unknown tag is read raw according to its wire encoding and kept in the builder
          // rather than dropped.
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
    public Common redact(Common value) {
      // Redacts inside each MapFieldEntry and drops unknown fields; the string fields are copied
      // unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.agent, MapFieldEntry.ADAPTER);
      Internal.redactElements(builder.custvars, MapFieldEntry.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Common, Builder> {
    public String appid;

    public String vid;

    public String cid;

    public List<MapFieldEntry> agent;

    public List<MapFieldEntry> custvars;

    public Builder() {
      // Lists start as empty mutable lists so decode can append to them directly.
      agent = Internal.newMutableList();
      custvars = Internal.newMutableList();
    }

    public Builder appid(String appid) {
      this.appid = appid;
      return this;
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder agent(List<MapFieldEntry> agent) {
      // Rejects a list containing null elements; the list itself is stored without copying.
      Internal.checkElementsNotNull(agent);
      this.agent = agent;
      return this;
    }

    public Builder custvars(List<MapFieldEntry> custvars) {
      Internal.checkElementsNotNull(custvars);
      this.custvars = custvars;
      return this;
    }

    @Override
    public Common build() {
      // The constructor makes the lists immutable; no field is checked for presence, so any
      // combination builds.
      return new Common(appid, vid, cid, agent, custvars, buildUnknownFields());
    }
  }
}
