/*
 * Passes decimal values through as strings, with a width set by the annotation, and never parses
 * or formats the number. Reading and writing share the same width table, so a field keeps its
 * position in the stream in both directions.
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
 * Decimal参数解析类
 */
public class DecimalParser extends AbstractParser {

    public static DecimalParser instance = new DecimalParser();

    public DecimalParser() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    @Override
    public String deserialze(SerializeReader serializeReader, FieldModel fieldModel) {
        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();
        int len = 0;
        // Widths are: Decimal uses anno.length, Decimal6 is 12, Decimal2 is 10 and Decimal1 is 6.
        // Other types throw SerializeException. For example, a Decimal2 field always uses width 10
        // whatever its text.
        switch (anno.type) {
            case Decimal:
                len = anno.length;
                break;
            case Decimal6:
                len = 12;
                break;
            case Decimal2:
                len = 10;
                break;
            case Decimal1:
                len = 6;
                break;
            default:
                throw new SerializeException("Error SerializeType:" + anno.type);
        }
        String value = serializeReader.readString(len);
        if (!CommLogUtil.isProductEnv()) {
            CommLogUtil.d(parser_tag, "[fieldName =" + fieldModel.getName() + " field type =" + fieldModel.getFieldClass().getName() + " field length =" + len + " value =" + value
                    + "]");
        }
        // Returned exactly as read; converting it to a number is left to the caller.
        return value;
    }

    public void serialze(SerializeWriter serializeWriter, FieldModel fieldModel, Object obj) throws Exception {
        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();
        // A null value is written as an empty string with the chosen width rather than being left
        // out.
        String str = "";
        if (obj != null) {
            str = (String) obj;
        }

        int len = 0;
        switch (anno.type) {
            case Decimal:
                len = anno.length;
                break;
            case Decimal6:
                len = 12;
                break;
            case Decimal2:
                len = 10;
                break;
            case Decimal1:
                len = 6;
                break;
            default:
                throw new SerializeException("Error SerializeType:" + anno.type);
        }
        serializeWriter.writeString(str, len);
    }

}
