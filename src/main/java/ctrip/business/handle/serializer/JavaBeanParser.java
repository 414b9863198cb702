/*
 * Maps a bean object to and from the stream by walking its fields in the order ClassModelCache
 * reports them. Each field goes to the parser that ParserConfig selects from the field's
 * annotation and class. This makes the format recursive, because list elements are passed back
 * into this parser. Both directions must see the same field order, since nothing in the stream
 * names the fields. A NullableClass annotation adds a presence flag of width 4 before the bean.
 */
package ctrip.business.handle.serializer;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.handle.ClassModel;
import ctrip.business.handle.ClassModelCache;
import ctrip.business.handle.FieldAnnotationModel;
import ctrip.business.handle.FieldModel;
import ctrip.business.handle.SerializeException;
import ctrip.business.handle.SerializeReader;
import ctrip.business.handle.SerializeWriter;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.foundation.util.EncodeUtil;

import java.util.List;

/**
 * 类参数解析类
 */
public class JavaBeanParser extends AbstractParser {

    public static JavaBeanParser instance = new JavaBeanParser();

    public JavaBeanParser() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    public Object deserialze(SerializeReader serializeReader, FieldModel fieldModel) {
        Object targetObj = null;
        FieldAnnotationModel anno = fieldModel.getFieldAnnotation();
        // Without NullableClass there is no flag, and a bean is always read and built.
        if ((anno != null) && (anno.type == SerializeType.NullableClass)) {
            int value = serializeReader.readInt(4);
            if (value == 0) {
                return null;
            }
        }

        ClassModel beanClassModel = ClassModelCache.getClassModel(fieldModel.getFieldClass());

        try {
            // The class needs a default constructor, and the instance must be a CtripBusinessBean.
            // Otherwise the cast fails and is rethrown as "New Instance Fail!". The reader's
            // charset is passed on to the new bean.
            targetObj = beanClassModel.getDefaultConstructor().newInstance();
            CtripBusinessBean temp = (CtripBusinessBean) targetObj;
            temp.setCharsetName(serializeReader.getCharsetName());
        } catch (Exception e) {
            throw new SerializeException("New Instance Fail!", e);
        }
        List<FieldModel> fieldModelList = beanClassModel.getFieldList();
        if (!CommLogUtil.isProductEnv()) {
            CommLogUtil.d(parser_tag, "fieldName =" + fieldModel.toString() + " field type ="
                    + fieldModel.getFieldClass().getName());
        }
        for (FieldModel tempFieldModel : fieldModelList) {
            Object value = null;
            Class<?> fieldType = tempFieldModel.getFieldClass();
            FieldAnnotationModel fieldAnno = tempFieldModel.getFieldAnnotation();
            try {
                AbstractParser deserializer = ParserConfig.getGlobalInstance().getDeserializer(fieldAnno, fieldType);
                value = deserializer.deserialze(serializeReader, tempFieldModel);

                // A null from a child parser, such as an empty list or an enum lookup that returns
                // null, leaves the field at the value the default constructor gave it.
                if (value != null) {
                    tempFieldModel.setAccessible(true);
                    tempFieldModel.set(targetObj, value);
                }

            } catch (Exception e) {
                // Logs the failing field and the reader position, then aborts the whole bean, so
                // later fields are not read.
                CommLogUtil.e(parser_tag, "反序列化字段：" + tempFieldModel.getName() + "出错！,CurrentIndex:" + serializeReader
                        .getCurrentIndex());
                throw new SerializeException(e);
            }
        }

        return targetObj;
    }

    public void serialze(SerializeWriter serializeWriter, FieldModel fieldModel, Object obj) throws Exception {
        FieldAnnotationModel fieldAnno = fieldModel.getFieldAnnotation();
        // For NullableClass, a null bean writes only the flag "0" and returns. Otherwise "1" is
        // written before the fields.
        if ((fieldAnno != null) && (fieldAnno.type == SerializeType.NullableClass)) {
            if (obj == null) {
                serializeWriter.writeString("0", 4);
                return;
            }
            serializeWriter.writeString("1", 4);
        }
        // Without NullableClass, a null bean cannot be encoded and aborts serialization.
        if (obj == null) {
            throw new SerializeException(fieldModel.getName() + " can't be null!");
        }

        ClassModel fieldClassModel = ClassModelCache.getClassModel(fieldModel.getFieldClass());
        List<FieldModel> fieldModelList = fieldClassModel.getFieldList();
        for (FieldModel tempFieldModel : fieldModelList) {
            Object data = null;
            try {
                tempFieldModel.setAccessible(true);
                data = tempFieldModel.get(obj);
                // The same ParserConfig lookup serves both directions, so a field is written by
                // the parser that will later read it.
                AbstractParser serializer = ParserConfig.getGlobalInstance()
                        .getDeserializer(tempFieldModel.getFieldAnnotation(), tempFieldModel.getFieldClass());
                serializer.serialze(serializeWriter, tempFieldModel, data);
            } catch (Exception e) {
                CommLogUtil.e(parser_tag, "序列化字段：" + tempFieldModel.getName() + "出错！,value:" + data);
                throw new SerializeException(e);
            }
        }
    }
}
