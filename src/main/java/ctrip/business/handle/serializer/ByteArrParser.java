/*
 * Carries a raw byte array as a length prefix followed by the bytes themselves. VariableLength
 * uses a prefix of width 4, while FixedLength and ByteArray use width 10. Reading must use the
 * same annotation type as writing; otherwise the prefix widths disagree and every following field
 * shifts. A decoded length of 0 gives null.
 */
package ctrip.business.handle.serializer;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.handle.FieldAnnotationModel;
import ctrip.business.handle.FieldModel;
import ctrip.business.handle.SerializeException;
import ctrip.business.handle.SerializeReader;
import ctrip.business.handle.SerializeWriter;
import ctrip.foundation.util.EncodeUtil;

/**
 * 字节串参数解析类
 */
public class ByteArrParser extends AbstractParser {

    public static ByteArrParser instance = new ByteArrParser();

    public ByteArrParser() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    public byte[] deserialze(SerializeReader serializeReader, FieldModel fieldModel) {

        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();
        int len = 0;
        // Only the prefix width depends on the type. The number of bytes read always comes from
        // the prefix, never from anno.length.
        switch (anno.type) {
            case VariableLength:
                len = serializeReader.readInt(4);
                break;
            case FixedLength:
                len = serializeReader.readInt(10);
                break;
            case ByteArray:
                len = serializeReader.readInt(10);
                break;
            default:
                throw new SerializeException("Error SerializeType:" + anno.type);
        }

        byte[] value = null;

        // A zero length returns null without consuming further input, so an empty array written
        // with VariableLength reads back as null.
        if (len == 0) {
            value = null;
        } else {
            if (!CommLogUtil.isProductEnv()) {
                CommLogUtil.d(parser_tag, "fieldName =" + fieldModel.toString()
                        + " field type =" + fieldModel.getFieldClass().getName()
                        + " field length =" + len
                        + " value =");
            }

            // For example, a prefix of 3 under VariableLength means the width-4 prefix is followed
            // by exactly 3 bytes read here.
            value = serializeReader.readByteArr(len);
        }

        return value;
    }

    public void serialze(SerializeWriter serializeWriter, FieldModel fieldModel, Object obj) throws Exception {
        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();

        byte[] data = null;
        if (obj != null) {
            data = (byte[]) obj;
        }

        // A null array under VariableLength writes a 0 prefix. Under FixedLength and ByteArray it
        // calls skip(10) instead of writing a prefix.
        switch (anno.type) {
            case VariableLength:
                if (data != null) {
                    serializeWriter.writeInt(data.length, 4);
                    serializeWriter.write(data);
                } else {
                    serializeWriter.writeInt(0, 4);
                }
                break;
            case FixedLength:
                if (data != null) {
                    serializeWriter.writeInt(data.length, 10);
                    serializeWriter.write(data);
                } else {
                    serializeWriter.skip(10);
                }
                break;
            case ByteArray:
                if (data != null) {
                    serializeWriter.writeInt(data.length, 10);
                    serializeWriter.write(data);
                } else {
                    serializeWriter.skip(10);
                }
                break;
            default:
                throw new SerializeException("Error SerializeType:" + anno.type);
        }
    }
}
