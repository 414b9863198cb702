/*
 * Handles long fields as decimal text of width 20, and only for the Int20 annotation type. Any
 * other type throws SerializeException in either direction. A null value is written as "0", and an
 * empty string read for a primitive long or a Long field becomes 0.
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
 * Long参数解析类
 */
public class LongParser extends AbstractParser {
    public static LongParser instance = new LongParser();

    public LongParser() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    public Long deserialze(SerializeReader serializeReader, FieldModel fieldModel) {
        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();

        int len = 4;

        long longvalue = 0L;
        String str;
        switch (anno.type) {
            case Int20:
                len = 20;// Int20 固定为20长度
                str = serializeReader.readString(len);
                // Empty text maps to 0 for both long and Long. Any other text goes to parseLong,
                // so non-numeric content throws NumberFormatException.
                if (("".equals(str)) && (fieldModel.getFieldClass().isPrimitive() || fieldModel.getFieldClass() == Long.class)) {
                    longvalue = 0L;
                } else {
                    if (!CommLogUtil.isProductEnv()) {
                        CommLogUtil.d(parser_tag, "fieldName =" + fieldModel.getName()
                                + " field type =" + fieldModel.getFieldClass().getName()
                                + " field length =" + len
                                + " value =" + str);
                    }
                    // For example, the text "1234567890123" parses to 1234567890123L. A long's
                    // decimal form, including its sign, never exceeds 20 characters.
                    longvalue = Long.parseLong(str);
                }
                break;
            default:
                throw new SerializeException("Error SerializeType:" + anno.type);
        }
        return Long.valueOf(longvalue);
    }

    public void serialze(SerializeWriter serializeWriter, FieldModel fieldModel, Object obj) throws Exception {
        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();

        long longvalue = 0L;
        if (obj != null) {
            longvalue = ((Long) obj).longValue();
        }
        // For example, 42L becomes "42", written with width 20. That width covers every long
        // value, since Long.MIN_VALUE takes 20 characters.
        String value = "" + longvalue;

        int len = 0;
        switch (anno.type) {
            case Int20:
                len = 20;
                break;
            default:
                throw new SerializeException("Field：" + fieldModel.getName() + " Error SerializeType:" + anno.type);
        }

        switch (anno.type) {
            case Int20:
                serializeWriter.writeString(value, 20);
                break;
            default:
                throw new SerializeException("Field：" + fieldModel.getName() + " Error SerializeType:" + anno.type);
        }
    }
}
