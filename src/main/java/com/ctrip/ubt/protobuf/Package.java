/*
 * Defines two nested protobuf messages for the Wire library. A Package holds a repeated list of
 * SubPack entries. Each SubPack groups an optional Common with repeated lists of PageView,
 * Monitor, UserTrace, UserMetric, UserAction, Hybrid and Malfunction records. Each message is
 * filled through its mutable Builder and frozen by build(). Its static ADAPTER turns it into
 * protobuf bytes and back, and Package's adapter hands each element to SubPack.ADAPTER, which in
 * turn calls the adapter of each element type. Tags the code does not know are kept as
 * unknownFields on decode, written back out on encode and dropped by redact.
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

public final class Package extends Message<Package, Package.Builder> {
  /**
   * Shared codec for every Package; tag 1 of any enclosing message that declares a Package field
   * is read and written through this instance.
   */
  public static final ProtoAdapter<Package> ADAPTER = new ProtoAdapter_Package();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1, repeated: each SubPack is written as its own tag-1 record, and decoding appends one
   * element per record in wire order.
   */
  @WireField(
      tag = 1,
      adapter = "com.ctrip.ubt.protobuf.Package$SubPack#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubPack> part;

  public Package(List<SubPack> part) {
    this(part, ByteString.EMPTY);
  }

  /**
   * unknownFields carries bytes for tags this class does not model, so they survive a decode and
   * re-encode round trip.
   */
  public Package(List<SubPack> part, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.part = Internal.immutableCopyOf("part", part);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a list from Internal.copyOf rather than the message's own list, so adding
    // to builder.part does not touch this message.
    builder.part = Internal.copyOf("part", part);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Package)) return false;
    Package o = (Package) other;
    // Unknown fields take part in equality, so two messages with the same parts but different
    // unknown bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(part, o.part);
  }

  @Override
  public int hashCode() {
    // hashCode is a field inherited from Message and caches the result; a hash that works out to 0
    // is never cached and is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null list would add 1, the same as an empty List's hashCode, so the two cases hash
      // alike. With an unknown-field hash of 2 and a list hash of 5 the result is 2*37+5 = 79.
      result = result * 37 + (part != null ? part.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (part != null) builder.append(", part=").append(part);
    // Each present field appends ", name=value", and replace(0, 2, ...) turns the leading ", "
    // into the class prefix. For example ", part=[x]" becomes "Package{part=[x]}". With no fields
    // the empty builder becomes "Package{}".
    return builder.replace(0, 2, "Package{").append('}').toString();
  }

  private static final class ProtoAdapter_Package extends ProtoAdapter<Package> {
    ProtoAdapter_Package() {
      // LENGTH_DELIMITED is the wire type a Package gets when it is nested as a field inside
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, Package.class);
    }

    @Override
    public int encodedSize(Package value) {
      // This must equal the byte count that encode writes, because an enclosing message uses it as
      // the length prefix. The repeated adapter adds a tag and length for each SubPack, and the
      // unknown bytes are counted as they are.
      return SubPack.ADAPTER.asRepeated().encodedSizeWithTag(1, value.part)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Package value) throws IOException {
      if (value.part != null) SubPack.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.part);
      // Unknown fields are written after all known tags, as raw bytes already holding their own
      // tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Package decode(ProtoReader reader) throws IOException {
      Package.Builder builder = new Builder();
      // The token returned here must be passed to endMessage once the loop ends, so the reader
      // returns to the enclosing message's bounds.
      long token = reader.beginMessage();
      // nextTag yields -1 when the current message's bytes run out, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.part.add(SubPack.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept on the
            // builder, so it is neither lost nor rejected.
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
    public Package redact(Package value) {
      Builder builder = value.newBuilder();
      // Each SubPack is replaced by its redacted form. The unknown fields are then cleared because
      // their meaning is not known.
      Internal.redactElements(builder.part, SubPack.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Builder fields are public and mutable. build() can be called more than once, and each call
   * makes a new Package from the current list.
   */
  public static final class Builder extends Message.Builder<Package, Builder> {
    public List<SubPack> part;

    public Builder() {
      // The list starts empty and mutable so decode can append to it directly without a null
      // check.
      part = Internal.newMutableList();
    }

    public Builder part(List<SubPack> part) {
      // Null elements are rejected here. The list itself is stored as given, so changes the caller
      // makes to it before build() show up in the built message.
      Internal.checkElementsNotNull(part);
      this.part = part;
      return this;
    }

    @Override
    public Package build() {
      return new Package(part, buildUnknownFields());
    }
  }

  /**
   * to pack all data into one body 打包整体数据，
   */
  public static final class SubPack extends Message<SubPack, SubPack.Builder> {
    public static final ProtoAdapter<SubPack> ADAPTER = new ProtoAdapter_SubPack();

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 holds a single optional Common. null means absent, and it is then left out of
     * encoding, hashing and toString.
     */
    @WireField(
        tag = 1,
        adapter = "com.ctrip.ubt.protobuf.Common#ADAPTER"
    )
    public final Common common;

    /**
     * Tags 2 through 8 are repeated lists. Decoding appends one element for each occurrence of a
     * tag, so elements keep the order they had on the wire.
     */
    @WireField(
        tag = 2,
        adapter = "com.ctrip.ubt.protobuf.PageView#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<PageView> pv;

    @WireField(
        tag = 3,
        adapter = "com.ctrip.ubt.protobuf.Monitor#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Monitor> monitor;

    @WireField(
        tag = 4,
        adapter = "com.ctrip.ubt.protobuf.UserTrace#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<UserTrace> trace;

    @WireField(
        tag = 5,
        adapter = "com.ctrip.ubt.protobuf.UserMetric#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<UserMetric> metric;

    @WireField(
        tag = 6,
        adapter = "com.ctrip.ubt.protobuf.UserAction#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<UserAction> action;

    @WireField(
        tag = 7,
        adapter = "com.ctrip.ubt.protobuf.Hybrid#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Hybrid> hybrid;

    @WireField(
        tag = 8,
        adapter = "com.ctrip.ubt.protobuf.Malfunction#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Malfunction> malfunction;

    public SubPack(Common common, List<PageView> pv, List<Monitor> monitor,
        List<UserTrace> trace, List<UserMetric> metric, List<UserAction> action,
        List<Hybrid> hybrid, List<Malfunction> malfunction) {
      this(common, pv, monitor, trace, metric, action, hybrid, malfunction, ByteString.EMPTY);
    }

    /**
     * Every list goes through Internal.immutableCopyOf with its field name, while common is stored
     * as passed.
     */
    public SubPack(Common common, List<PageView> pv, List<Monitor> monitor,
        List<UserTrace> trace, List<UserMetric> metric, List<UserAction> action,
        List<Hybrid> hybrid, List<Malfunction> malfunction, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.common = common;
      this.pv = Internal.immutableCopyOf("pv", pv);
      this.monitor = Internal.immutableCopyOf("monitor", monitor);
      this.trace = Internal.immutableCopyOf("trace", trace);
      this.metric = Internal.immutableCopyOf("metric", metric);
      this.action = Internal.immutableCopyOf("action", action);
      this.hybrid = Internal.immutableCopyOf("hybrid", hybrid);
      this.malfunction = Internal.immutableCopyOf("malfunction", malfunction);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // common is shared rather than copied, since a Common message is itself built to be
      // immutable.
      builder.common = common;
      builder.pv = Internal.copyOf("pv", pv);
      builder.monitor = Internal.copyOf("monitor", monitor);
      builder.trace = Internal.copyOf("trace", trace);
      builder.metric = Internal.copyOf("metric", metric);
      builder.action = Internal.copyOf("action", action);
      builder.hybrid = Internal.copyOf("hybrid", hybrid);
      builder.malfunction = Internal.copyOf("malfunction", malfunction);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SubPack)) return false;
      SubPack o = (SubPack) other;
      // Comparison runs field by field in tag order and stops at the first difference, starting
      // with the unknown fields.
      return Internal.equals(unknownFields(), o.unknownFields())
          && Internal.equals(common, o.common)
          && Internal.equals(pv, o.pv)
          && Internal.equals(monitor, o.monitor)
          && Internal.equals(trace, o.trace)
          && Internal.equals(metric, o.metric)
          && Internal.equals(action, o.action)
          && Internal.equals(hybrid, o.hybrid)
          && Internal.equals(malfunction, o.malfunction);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // An absent common adds 0, while a null list adds 1. Each step multiplies the running
        // value by 37 before adding, so the same values in different fields give different hashes.
        result = result * 37 + (common != null ? common.hashCode() : 0);
        result = result * 37 + (pv != null ? pv.hashCode() : 1);
        result = result * 37 + (monitor != null ? monitor.hashCode() : 1);
        result = result * 37 + (trace != null ? trace.hashCode() : 1);
        result = result * 37 + (metric != null ? metric.hashCode() : 1);
        result = result * 37 + (action != null ? action.hashCode() : 1);
        result = result * 37 + (hybrid != null ? hybrid.hashCode() : 1);
        result = result * 37 + (malfunction != null ? malfunction.hashCode() : 1);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (common != null) builder.append(", common=").append(common);
      if (pv != null) builder.append(", pv=").append(pv);
      if (monitor != null) builder.append(", monitor=").append(monitor);
      if (trace != null) builder.append(", trace=").append(trace);
      if (metric != null) builder.append(", metric=").append(metric);
      if (action != null) builder.append(", action=").append(action);
      if (hybrid != null) builder.append(", hybrid=").append(hybrid);
      if (malfunction != null) builder.append(", malfunction=").append(malfunction);
      // Same prefix trick as in Package: the first ", " is swapped for "SubPack{", so a SubPack
      // with only common set prints as "SubPack{common=...}".
      return builder.replace(0, 2, "SubPack{").append('}').toString();
    }

    private static final class ProtoAdapter_SubPack extends ProtoAdapter<SubPack> {
      ProtoAdapter_SubPack() {
        super(FieldEncoding.LENGTH_DELIMITED, SubPack.class);
      }

      @Override
      public int encodedSize(SubPack value) {
        // common adds bytes only when it is set. Empty lists make the repeated adapters contribute
        // 0, so a SubPack with no data costs only its unknown bytes.
        return (value.common != null ? Common.ADAPTER.encodedSizeWithTag(1, value.common) : 0)
            + PageView.ADAPTER.asRepeated().encodedSizeWithTag(2, value.pv)
            + Monitor.ADAPTER.asRepeated().encodedSizeWithTag(3, value.monitor)
            + UserTrace.ADAPTER.asRepeated().encodedSizeWithTag(4, value.trace)
            + UserMetric.ADAPTER.asRepeated().encodedSizeWithTag(5, value.metric)
            + UserAction.ADAPTER.asRepeated().encodedSizeWithTag(6, value.action)
            + Hybrid.ADAPTER.asRepeated().encodedSizeWithTag(7, value.hybrid)
            + Malfunction.ADAPTER.asRepeated().encodedSizeWithTag(8, value.malfunction)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, SubPack value) throws IOException {
        // Fields are written in ascending tag order, and unknown bytes come last, as in Package.
        if (value.common != null) Common.ADAPTER.encodeWithTag(writer, 1, value.common);
        if (value.pv != null) PageView.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.pv);
        if (value.monitor != null) Monitor.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.monitor);
        if (value.trace != null) UserTrace.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.trace);
        if (value.metric != null) UserMetric.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.metric);
        if (value.action != null) UserAction.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.action);
        if (value.hybrid != null) Hybrid.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.hybrid);
        if (value.malfunction != null) Malfunction.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.malfunction);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public SubPack decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // common is set with a call rather than an append, so if tag 1 occurs more than once
            // the last decoded Common replaces the earlier ones.
            case 1: builder.common(Common.ADAPTER.decode(reader)); break;
            // Each tag from 2 to 8 decodes a single element and appends it to the list for that
            // tag in the builder.
            case 2: builder.pv.add(PageView.ADAPTER.decode(reader)); break;
            case 3: builder.monitor.add(Monitor.ADAPTER.decode(reader)); break;
            case 4: builder.trace.add(UserTrace.ADAPTER.decode(reader)); break;
            case 5: builder.metric.add(UserMetric.ADAPTER.decode(reader)); break;
            case 6: builder.action.add(UserAction.ADAPTER.decode(reader)); break;
            case 7: builder.hybrid.add(Hybrid.ADAPTER.decode(reader)); break;
            case 8: builder.malfunction.add(Malfunction.ADAPTER.decode(reader)); break;
            default: {
              // Tags above 8 or otherwise unmodeled keep their wire type and value on the builder,
              // so re-encoding writes them back.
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
      public SubPack redact(SubPack value) {
        Builder builder = value.newBuilder();
        // common is redacted only when present. Redacting a null would make no sense, and the
        // field stays null.
        if (builder.common != null) builder.common = Common.ADAPTER.redact(builder.common);
        // Each list is redacted element by element with the adapter for its own type, and the
        // results are stored in the builder's copies, not in the source message.
        Internal.redactElements(builder.pv, PageView.ADAPTER);
        Internal.redactElements(builder.monitor, Monitor.ADAPTER);
        Internal.redactElements(builder.trace, UserTrace.ADAPTER);
        Internal.redactElements(builder.metric, UserMetric.ADAPTER);
        Internal.redactElements(builder.action, UserAction.ADAPTER);
        Internal.redactElements(builder.hybrid, Hybrid.ADAPTER);
        Internal.redactElements(builder.malfunction, Malfunction.ADAPTER);
        // Unknown fields are dropped, since their content cannot be checked for sensitive data.
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    public static final class Builder extends Message.Builder<SubPack, Builder> {
      public Common common;

      public List<PageView> pv;

      public List<Monitor> monitor;

      public List<UserTrace> trace;

      public List<UserMetric> metric;

      public List<UserAction> action;

      public List<Hybrid> hybrid;

      public List<Malfunction> malfunction;

      /**
       * All seven lists start empty and mutable so decode can append to them. common starts null,
       * meaning absent.
       */
      public Builder() {
        pv = Internal.newMutableList();
        monitor = Internal.newMutableList();
        trace = Internal.newMutableList();
        metric = Internal.newMutableList();
        action = Internal.newMutableList();
        hybrid = Internal.newMutableList();
        malfunction = Internal.newMutableList();
      }

      /**
       * No null check here, since common is optional and null simply leaves tag 1 out.
       */
      public Builder common(Common common) {
        this.common = common;
        return this;
      }

      /**
       * Each list setter rejects null elements and then keeps the caller's list itself. The
       * immutable copy happens only when build() calls the constructor.
       */
      public Builder pv(List<PageView> pv) {
        Internal.checkElementsNotNull(pv);
        this.pv = pv;
        return this;
      }

      public Builder monitor(List<Monitor> monitor) {
        Internal.checkElementsNotNull(monitor);
        this.monitor = monitor;
        return this;
      }

      public Builder trace(List<UserTrace> trace) {
        Internal.checkElementsNotNull(trace);
        this.trace = trace;
        return this;
      }

      public Builder metric(List<UserMetric> metric) {
        Internal.checkElementsNotNull(metric);
        this.metric = metric;
        return this;
      }

      public Builder action(List<UserAction> action) {
        Internal.checkElementsNotNull(action);
        this.action = action;
        return this;
      }

      public Builder hybrid(List<Hybrid> hybrid) {
        Internal.checkElementsNotNull(hybrid);
        this.hybrid = hybrid;
        return this;
      }

      public Builder malfunction(List<Malfunction> malfunction) {
        Internal.checkElementsNotNull(malfunction);
        this.malfunction = malfunction;
        return this;
      }

      @Override
      public SubPack build() {
        // Unknown fields gathered by addUnknownField or addUnknownFields are turned into bytes
        // here and attached to the new SubPack.
        return new SubPack(common, pv, monitor, trace, metric, action, hybrid, malfunction, buildUnknownFields());
      }
    }
  }
}
