/*
 * Reads and writes date and time fields as fixed-width strings, with no parsing or checking of
 * their contents. Both methods map DateTime to 14, Date to 8 and Time to 4 and throw
 * SerializeException for any other annotation type. deserialze returns the text as read, and
 * serialze writes the given string at that width.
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

public class TimeParser extends AbstractParser {
    public static TimeParser instance = new TimeParser();

    public TimeParser() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    @Override // ctrip.business.handle.serializer.AbstractParser
    public String deserialze(SerializeReader serializeReader, FieldModel fieldModel) {
        int i;
        FieldAnnotationModel fieldAnnotation = fieldModel.getFieldAnnotation();
        switch (fieldAnnotation.type) {
            // For example, a Date field always takes 8 units of the stream, whatever the value
            // contains.
            case DateTime:
                i = 14;
                break;
            case Time:
                i = 4;
                break;
            case Date:
                i = 8;
                break;
            default:
                throw new SerializeException("Error SerializeType:" + fieldAnnotation.type);
        }
        String readString = serializeReader.readString(i);
        // The read value is logged only outside the production environment.
        if (!CommLogUtil.isProductEnv()) {
            CommLogUtil.d("comm_parser", "[fieldName =" + fieldModel.getName() + " field type =" + fieldModel.getFieldClass().getName() + " field length =" + i + " value =" + readString + "]");
        }
        return readString;
    }

    @Override // ctrip.business.handle.serializer.AbstractParser
    public void serialze(SerializeWriter serializeWriter, FieldModel fieldModel, Object obj) throws Exception {
        int i;
        FieldAnnotationModel fieldAnnotation = fieldModel.getFieldAnnotation();
        // A null value is written as an empty string at the chosen width; a non-null value that is
        // not a String fails the cast with ClassCastException.
        String str = obj != null ? (String) obj : "";
        switch (fieldAnnotation.type) {
            case DateTime:
                i = 14;
                break;
            case Time:
                i = 4;
                break;
            case Date:
                i = 8;
                break;
            default:
                throw new SerializeException("Field：" + fieldModel.getName() + " Error SerializeType:" + fieldAnnotation.type);
        }
        serializeWriter.writeString(str, i);
    }
}
