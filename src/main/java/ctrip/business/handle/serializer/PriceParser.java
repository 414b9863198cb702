/*
 * Converts PriceType values to and from decimal text whose width depends on the field's annotation
 * type. deserialze picks the width, reads that much text, treats empty text as zero and wraps the
 * result of SerializerUtils.toDecimalLong in a new PriceType. serialze picks the same width and
 * writes the decimal string of priceValue. The two switches give each annotation type the same
 * width, which keeps reading and writing of a message in step.
 */
package ctrip.business.handle.serializer;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.handle.FieldAnnotationModel;
import ctrip.business.handle.FieldModel;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.SerializeException;
import ctrip.business.handle.SerializeReader;
import ctrip.business.handle.SerializeWriter;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.utils.SerializerUtils;
import ctrip.foundation.util.EncodeUtil;

public class PriceParser extends AbstractParser {
    public static PriceParser instance = new PriceParser();

    public PriceParser() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    @Override // ctrip.business.handle.serializer.AbstractParser
    public PriceType deserialze(SerializeReader serializeReader, FieldModel fieldModel) {
        int i;
        FieldAnnotationModel fieldAnnotation = fieldModel.getFieldAnnotation();
        // Fixed widths: Decimal6 takes 12; Decimal2, Int10 and Price take 10; Decimal1 takes 6;
        // Int4 takes 4; Decimal and Default use the annotation's length. Dynamic reads its width
        // from the stream instead.
        switch (fieldAnnotation.type) {
            default:
                throw new SerializeException("Error SerializeType:" + fieldAnnotation.type);
            case Decimal:
                i = fieldAnnotation.length;
                break;
            case Decimal6:
                i = 12;
                break;
            case Decimal2:
            case Int10:
            case Price:
                i = 10;
                break;
            case Int4:
                i = 4;
                break;
            case Decimal1:
                i = 6;
                break;
            case Default:
                i = fieldAnnotation.length;
                break;
            case Dynamic:
                i = serializeReader.readInt(4);
                break;
        }
        String readString = serializeReader.readString(i);
        // Empty text, which is what serialze writes for a null price, becomes "0", so the
        // conversion always gets a number and a null price comes back as a PriceType holding the
        // value of "0".
        if ("".equals(readString)) {
            readString = "0";
        }
        long decimalLong = SerializerUtils.toDecimalLong(readString);
        // Debug logging runs only outside the production environment.
        if (!CommLogUtil.isProductEnv()) {
            CommLogUtil.d("comm_parser", "[fieldName =" + fieldModel.getName() + " field type =" + fieldModel.getFieldClass().getName() + " field length =" + i + " value =" + readString + "]");
        }
        return new PriceType(decimalLong);
    }

    @Override // ctrip.business.handle.serializer.AbstractParser
    public void serialze(SerializeWriter serializeWriter, FieldModel fieldModel, Object obj) throws Exception {
        int i;
        FieldAnnotationModel fieldAnnotation = fieldModel.getFieldAnnotation();
        PriceType priceType = obj != null ? (PriceType) obj : null;
        switch (fieldAnnotation.type) {
            case Decimal:
                i = fieldAnnotation.length;
                break;
            case Decimal6:
                i = 12;
                break;
            case Decimal2:
            case Int10:
            case Price:
                i = 10;
                break;
            case Int4:
                i = 4;
                break;
            case Decimal1:
                i = 6;
                break;
            case Default:
                i = fieldAnnotation.length;
                break;
            case Dynamic:
                // For Dynamic this 4 is the width of the length prefix, not the width of the
                // value.
                i = 4;
                break;
            default:
                throw new SerializeException("Field：" + fieldModel.getName() + " Error SerializeType:" + fieldAnnotation.type);
        }
        String decimalString = priceType != null ? SerializerUtils.toDecimalString(priceType.priceValue) : "";
        // Dynamic values are written as a 4-wide count of the encoded bytes followed by those
        // bytes, which the Dynamic branch of deserialze reads back as a width and then as text.
        if (fieldAnnotation.type == SerializeType.Dynamic) {
            byte[] byteArrByStr = SerializerUtils.getByteArrByStr(decimalString, serializeWriter.getCharsetName());
            serializeWriter.writeInt(byteArrByStr.length, i);
            serializeWriter.write(byteArrByStr);
            return;
        }
        serializeWriter.writeString(decimalString, i);
    }
}
