/*
 * Encodes an array of enum values as one integer of width 4 by OR-ing each element's value into a
 * bit mask. Decoding hands that mask to EnumUtil together with the array's component type to
 * rebuild the array. If two elements share bits, the mask cannot tell them apart.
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
 * 枚举数列类参数解析类
 */
public class EnumArrParser extends AbstractParser {

    public static EnumArrParser instance = new EnumArrParser();

    public EnumArrParser() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    @Override
    public Object deserialze(SerializeReader serializeReader, FieldModel fieldModel) {
        fieldModel.getFieldAnnotation();
        int len = 4;
        int value = serializeReader.readInt(len);
        // getComponentType gives the enum class of the array's elements, which is the class the
        // lookup searches.
        IEnum[] retEnumArr = EnumUtil.getEnumArrByValue(value, fieldModel.getFieldClass().getComponentType());
        if (!CommLogUtil.isProductEnv()) {
            // Debug logging reports only the first element's value.
            if ((retEnumArr != null) && (retEnumArr.length > 0)) {
                CommLogUtil.d(parser_tag, "[fieldName =" + fieldModel.toString()
                                + " field type =" + fieldModel.getFieldClass().getName()
                                + " field length =" + len
                                + " value =" + retEnumArr[0].getValue()
                                + "]"
                );
            } else {
                CommLogUtil.d(parser_tag, "[fieldName =" + fieldModel.toString()
                                + " field type =" + fieldModel.getFieldClass().getName()
                                + " retEnumArr[] = null or retEnumArr.length<=0 "
                                + "]"
                );
            }
        }
        return retEnumArr;
    }

    @Override
    public void serialze(SerializeWriter serializeWriter, FieldModel fieldModel, Object obj) throws Exception {
        fieldModel.getFieldAnnotation();
        int value = 0;

        // A null array and an empty array both write 0.
        if (obj != null) {
            IEnum[] enumArr = (IEnum[]) obj;

            // 各枚举值按位或合并
            for (IEnum d : enumArr) {
                // For example, elements with values 1 and 4 give 1 | 4 = 5. A repeated element
                // leaves the mask unchanged.
                value = d.getValue() | value;
            }

        }
        serializeWriter.writeInt(value, 4);
    }

}
