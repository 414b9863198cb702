/*
 * Encodes a single enum field as its integer value with width 4. Decoding looks that integer up in
 * the field's declared enum class through EnumUtil. A null enum is written as -1. When the lookup
 * returns null, JavaBeanParser leaves the field unassigned.
 */
package ctrip.business.handle.serializer;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.enumclass.IEnum;
import ctrip.business.handle.FieldModel;
import ctrip.business.handle.SerializeReader;
import ctrip.business.handle.SerializeWriter;
import ctrip.business.util.EnumUtil;
import ctrip.foundation.util.EncodeUtil;

/**
 * 枚举参数解析类
 */
public class EnumParser extends AbstractParser {
    public static EnumParser instance = new EnumParser();

    public EnumParser() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    @Override
    public Object deserialze(SerializeReader serializeReader, FieldModel fieldModel) {
        int len = 4;
        int value = serializeReader.readInt(len);
        // A null lookup result is logged with the raw integer instead of an enum value.
        IEnum retEnum = EnumUtil.getEnumByValue(value, fieldModel.getFieldClass());
        if (!CommLogUtil.isProductEnv()) {
            if (retEnum == null) {
                CommLogUtil.d(parser_tag, "fieldName =" + fieldModel.toString()
                                + " field type =" + fieldModel.getFieldClass().getName()
                                + " field length =" + len
                                + " value =" + value
                );
            } else {
                CommLogUtil.d(parser_tag, "fieldName =" + fieldModel.toString()
                                + " field type =" + fieldModel.getFieldClass().getName()
                                + " field length =" + len
                                + " value =" + retEnum.getValue()
                );
            }
        }
        return retEnum;
    }

    @Override
    public void serialze(SerializeWriter serializeWriter, FieldModel fieldModel, Object obj) throws Exception {
        int len = 4;
        // -1 is the value written when the field is null.
        int value = -1;

        if (obj != null) {
            IEnum enumObj = (IEnum) obj;
            value = enumObj.getValue();
        }

        serializeWriter.writeInt(value, len);
    }
}
