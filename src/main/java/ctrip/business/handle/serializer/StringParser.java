/*
 * Reads and writes one String field of a business bean according to its SerializeType annotation.
 * It moves along the shared SerializeReader/SerializeWriter position, so both sides must handle
 * fields in the same order. Fixed types map to a byte width. Length-prefixed types first read or
 * write a zero-padded decimal byte count, then that many bytes.
 */
package ctrip.business.handle.serializer;

import ctrip.business.comm.CommLogUtil;
import ctrip.business.handle.FieldAnnotationModel;
import ctrip.business.handle.FieldModel;
import ctrip.business.handle.SerializeException;
import ctrip.business.handle.SerializeReader;
import ctrip.business.handle.SerializeWriter;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.utils.SerializerUtils;

/**
 * String参数解析类: codes have their fixed width, Dynamic and VariableLength strings a 4-character
 * (Dynamic10: 10-character) byte length in front.
 */
public class StringParser extends AbstractParser {

    /**
     * Shared single instance; the parser keeps no per-call state, so one object serves every
     * field.
     */
    public static StringParser instance = new StringParser();

    /**
     * Works out the field's byte width, then reads exactly that many bytes; for the prefixed types
     * the prefix is consumed first, so the reader ends just after the value. Example: Dynamic over
     * "0005hello" reads "0005" as 5, then "hello". Because readString trims, a fixed field "AB "
     * comes back as "AB", and leading or trailing spaces of any value are lost.
     */
    public String deserialze(SerializeReader serializeReader, FieldModel fieldModel) {
        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();
        int len = 0;
        switch (anno.type) {
            case Code2:
                len = 2;
                break;
            case Code3:
                len = 3;
                break;
            case Code4:
                len = 4;
                break;
            case Code8:
                len = 8;
                break;
            case Dynamic:
            case VariableLength:
                // A blank prefix reads as 0, which gives an empty string.
                len = serializeReader.readInt(4);
                break;
            case Dynamic10:
                len = serializeReader.readInt(10);
                break;
            case FixedLength:
            case Default:
                len = anno.length;
                break;
            default:
                throw new SerializeException("Error SerializeType:" + anno.type);
        }

        String value = serializeReader.readString(len);
        // Each field read is logged only outside the product environment, as CommLogUtil reports
        // it.
        if (!CommLogUtil.isProductEnv()) {
            CommLogUtil.d(parser_tag, "fieldName =" + fieldModel.getName() + " field type ="
                    + fieldModel.getFieldClass().getName() + " field length =" + len + " value =" + value);
        }
        return value;
    }

    /**
     * Mirror of deserialze: both sides must use the same type for a field, or every later field is
     * read at the wrong offset. A null value is written like an empty string.
     */
    public void serialze(SerializeWriter serializeWriter, FieldModel fieldModel, Object obj) throws Exception {
        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();
        String value = obj == null ? "" : (String) obj;
        switch (anno.type) {
            case Code2:
                // writeString pads short codes with spaces and cuts long ones, so Code2 "A"
                // becomes "A " and "ABC" becomes "AB".
                serializeWriter.writeString(value, 2);
                break;
            case Code3:
                serializeWriter.writeString(value, 3);
                break;
            case Code4:
                serializeWriter.writeString(value, 4);
                break;
            case Code8:
                serializeWriter.writeString(value, 8);
                break;
            case FixedLength:
            case Default:
                serializeWriter.writeString(value, anno.length);
                break;
            case Dynamic:
            case VariableLength:
            case Dynamic10:
                // The prefix counts bytes in the writer's charset, not characters, which matches
                // the byte count the reader takes; with ASCII, "abc" is written "0003abc" and
                // under Dynamic10 "0000000003abc".
                byte[] dataArr = SerializerUtils.getByteArrByStr(value, serializeWriter.getCharsetName());
                serializeWriter.writeInt(dataArr.length, anno.type == SerializeType.Dynamic10 ? 10 : 4);
                serializeWriter.write(dataArr);
                break;
            default:
                throw new SerializeException("Field：" + fieldModel.getName() + " Error SerializeType:" + anno.type);
        }
    }
}
