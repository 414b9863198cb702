/*
 * Reads and writes int fields as decimal text. The annotation type picks the layout. Int4, Int10,
 * Int20, Default and FixedLength hand the text to the stream with a fixed width. VariableLength
 * and Dynamic write a length prefix of width 4 followed by the encoded text bytes. FixedLength and
 * VariableLength fields flagged isPriceField go through SerializerUtils' decimal conversion
 * instead of plain integer text.
 */
package ctrip.business.handle.serializer;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.handle.FieldAnnotationModel;
import ctrip.business.handle.FieldModel;
import ctrip.business.handle.SerializeException;
import ctrip.business.handle.SerializeReader;
import ctrip.business.handle.SerializeWriter;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.utils.SerializerUtils;
import ctrip.foundation.util.EncodeUtil;

/**
 * Int参数解析类
 */
public class IntParser extends AbstractParser {

    public static IntParser instance = new IntParser();

    public IntParser() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    public Integer deserialze(SerializeReader serializeReader, FieldModel fieldModel) {

        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();
        int len = 0;
        // For Dynamic and VariableLength the width is taken from the stream itself. For the other
        // types it is fixed by the type or by anno.length, so nothing is read before the text.
        switch (anno.type) {
            case Dynamic:// 动态Int
            case VariableLength:// 变长 前四位代表长度
                len = serializeReader.readInt(4);
                break;
            case FixedLength:
                len = anno.length;
                break;
            case Default:
                len = anno.length;
                break;
            case Int4:
                len = 4;
                break;
            case Int10:
                len = 10;
                break;
            case Int20:
                len = 20;
                break;
            default:
                throw new SerializeException("Error SerializeType:" + anno.type);
        }

        int value = 0;
        String str = serializeReader.readString(len);

        // An empty string maps to 0 only for a primitive int field. For a non-price Integer field
        // it falls through to parseInt, which throws NumberFormatException on an empty string.
        if (("".equals(str)) && (fieldModel.getFieldClass().isPrimitive())) {
            value = 0;
        } else if (((anno.type == SerializeType.FixedLength) || (anno.type == SerializeType.VariableLength))
                && (anno.isPriceField)) {// anno.isPriceField 货币类型
            // Price text is converted with toDecimalLong and narrowed to int by a cast, which
            // keeps only the low 32 bits.
            value = (int) SerializerUtils.toDecimalLong(str);
        } else {
            if (!CommLogUtil.isProductEnv()) {
                CommLogUtil.d(parser_tag, "fieldName =" + fieldModel.getName() + " field type ="
                        + fieldModel.getFieldClass().getName() + " field length =" + len + " value =" + str);
            }
            value = Integer.parseInt(str);
        }

        return Integer.valueOf(value);
    }

    public void serialze(SerializeWriter serializeWriter, FieldModel fieldModel, Object obj) throws Exception {
        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();
        int fieldIntValue = 0;
        // A null Integer is written as 0.
        if (obj != null) {
            fieldIntValue = ((Integer) obj).intValue();
        }
        int fieldLength = 0;
        // For example, 42 becomes "42". Price fields replace this text with the output of
        // toDecimalString.
        String value = "" + fieldIntValue;
        if (((anno.type == SerializeType.FixedLength) || (anno.type == SerializeType.VariableLength)) && (anno.isPriceField)) {// anno.isPriceField
            // 货币类型
            value = SerializerUtils.toDecimalString(fieldIntValue);
        }

        // This first switch fixes the width. Default and FixedLength use anno.length, Dynamic and
        // VariableLength use 4 for the length prefix, and Int4, Int10 and Int20 use 4, 10 and 20.
        switch (anno.type) {
            case Default:
                fieldLength = anno.length;
                break;
            case Dynamic:
                fieldLength = 4;
                break;
            case Int4:
                fieldLength = 4;
                break;
            case Int10:
                fieldLength = 10;
                break;
            case Int20:
                fieldLength = 20;
                break;
            case VariableLength:
                fieldLength = 4;
                break;
            case FixedLength:
                fieldLength = anno.length;
                break;
            default:
                throw new SerializeException("Field：" + fieldModel.getName() + " Error SerializeType:" + anno.type);
        }

        switch (anno.type) {
            case Default:
            case Int4:
            case Int10:
            case Int20:
                serializeWriter.writeString(value, fieldLength);
                break;
            case FixedLength:
                serializeWriter.writeString(value, fieldLength);
                break;
            case VariableLength:// 前4byte表示长度
            case Dynamic:
                // The text is encoded with the writer's charset, and the prefix holds the byte
                // count, not the character count. For example, "123" in a charset with one byte
                // per digit writes 3 and then those 3 bytes.
                byte[] dataArr = SerializerUtils.getByteArrByStr(value, serializeWriter.getCharsetName());
                serializeWriter.writeInt(dataArr.length, fieldLength);
                serializeWriter.write(dataArr);
                break;
            default:
                throw new SerializeException("Field：" + fieldModel.getName() + " Error SerializeType:" + anno.type);
        }
    }

}
