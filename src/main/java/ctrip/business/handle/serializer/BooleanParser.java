/*
 * Stores a boolean as a text flag of "1" for true and "0" for false, handed to the stream with a
 * width taken from the annotation. Both directions choose the width the same way, so a writer and
 * a reader using the same annotation stay aligned. Reading treats any string other than exactly
 * "1" as false.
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
 * Boolean参数解析类
 */
public class BooleanParser extends AbstractParser {
    public static BooleanParser instance = new BooleanParser();

    public BooleanParser() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    @Override
    public Boolean deserialze(SerializeReader serializeReader, FieldModel fieldModel) {
        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();

        int len = 0;
        // Sets the width. FixedLength and Default take anno.length, and Boolean is fixed at 1. Any
        // other type throws SerializeException before anything is read.
        switch (anno.type) {
            case FixedLength:
                len = anno.length;
                break;
            case Default:
                len = anno.length;
                break;
            case Boolean:
                len = 1;
                break;
            default:
                throw new SerializeException("Error SerializeType:" +
                        anno.type);
        }

        String value = serializeReader.readString(len);
        if (!CommLogUtil.isProductEnv()) {
            CommLogUtil.d(parser_tag, "fieldName =" + fieldModel.getName()
                    + " field type =" + fieldModel.getFieldClass().getName()
                    + " field length =" + len
                    + " value =" + value);
        }

        // Only an exact "1" gives true. "0", an empty string or for example "Y" all give false,
        // and the result is never null.
        if ("1".equals(value)) {
            return Boolean.valueOf(true);
        } else {
            return Boolean.valueOf(false);
        }
    }

    @Override
    public void serialze(SerializeWriter serializeWriter,
                         FieldModel fieldModel, Object obj) throws Exception {
        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();
        int fieldLength = 0;

        // A null Boolean is written as false.
        boolean fieldBooValue = false;
        if (obj != null) {
            fieldBooValue = ((Boolean) obj).booleanValue();
        }

        switch (anno.type) {
            case FixedLength:
                fieldLength = anno.length;
                break;
            case Default:
                fieldLength = anno.length;
                break;
            case Boolean:
                fieldLength = 1;
                break;
            default:
                throw new SerializeException("Field：" + fieldModel.getName() + " Error SerializeType:" + anno.type);
        }

        // With type Boolean the flag fills its single position, for example true writes "1" with
        // width 1. With FixedLength the same one-character flag is handed to writeString with
        // width anno.length.
        if (fieldBooValue) {
            serializeWriter.writeString("1", fieldLength);
        } else {
            serializeWriter.writeString("0", fieldLength);
        }

    }

}
