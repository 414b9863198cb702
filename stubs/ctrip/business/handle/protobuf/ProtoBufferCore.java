// Stand-in for Ctrip's framework ProtoBuffer codec: a bean's fields marked @ProtoBufferField are written and read in
// the protocol-buffer wire format by their tags (Wire's ProtoWriter/ProtoReader), for the field types the beans use:
// strings, bytes and the varint numbers (int32, int64, bool); other types and repeated fields are refused.
package ctrip.business.handle.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ctrip.business.CtripBusinessBean;
import okio.Buffer;
import okio.ByteString;

public class ProtoBufferCore {
    private static final ProtoBufferCore INSTANCE = new ProtoBufferCore();

    public static ProtoBufferCore GetInstance() {
        return INSTANCE;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ProtoBufferField pb = field.getAnnotation(ProtoBufferField.class);
                if (pb != null) {
                    if (pb.label() == ProtoBufferField.Label.REPEATED) {
                        throw new UnsupportedOperationException("repeated field " + field.getName());
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public byte[] toByteArray(CtripBusinessBean bean) throws Exception {
        Buffer buffer = new Buffer();
        ProtoWriter writer = new ProtoWriter(buffer);
        for (Field field : fields(bean.getClass())) {
            ProtoBufferField pb = field.getAnnotation(ProtoBufferField.class);
            Object value = field.get(bean);
            if (value == null) {
                continue;
            }
            switch (pb.type()) {
                case STRING:
                case BYTES:
                    // a length-delimited field: tag, length, the (UTF-8) bytes
                    ByteString bytes = value instanceof String ? ByteString.encodeUtf8((String) value) : ByteString.of((byte[]) value);
                    writer.writeTag(pb.tag(), FieldEncoding.LENGTH_DELIMITED);
                    writer.writeVarint32(bytes.size());
                    writer.writeBytes(bytes);
                    break;
                case INT32:
                case INT64:
                    writer.writeTag(pb.tag(), FieldEncoding.VARINT);
                    writer.writeVarint64(((Number) value).longValue());
                    break;
                case BOOL:
                    writer.writeTag(pb.tag(), FieldEncoding.VARINT);
                    writer.writeVarint32((Boolean) value ? 1 : 0);
                    break;
                default:
                    throw new UnsupportedOperationException(pb.type() + " field " + field.getName());
            }
        }
        return buffer.readByteArray();
    }

    public CtripBusinessBean parseFrom(byte[] bytes, Class<?> clazz) throws Exception {
        CtripBusinessBean bean = (CtripBusinessBean) clazz.newInstance();
        List<Field> fields = fields(clazz);
        ProtoReader reader = new ProtoReader(new Buffer().write(bytes));
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            Field field = null;
            for (Field f : fields) {
                if (f.getAnnotation(ProtoBufferField.class).tag() == tag) {
                    field = f;
                }
            }
            if (field == null) {
                reader.skip();
                continue;
            }
            switch (field.getAnnotation(ProtoBufferField.class).type()) {
                case STRING:
                    field.set(bean, reader.readString());
                    break;
                case BYTES:
                    field.set(bean, reader.readBytes().toByteArray());
                    break;
                case INT32:
                    field.set(bean, (int) reader.readVarint64());
                    break;
                case INT64:
                    field.set(bean, reader.readVarint64());
                    break;
                case BOOL:
                    field.set(bean, reader.readVarint32() != 0);
                    break;
                default:
                    throw new UnsupportedOperationException("field " + field.getName());
            }
        }
        reader.endMessage(token);
        return bean;
    }
}
