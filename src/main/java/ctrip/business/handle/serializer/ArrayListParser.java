/*
 * Encodes a list field as an element count of width 4, followed by each element written as a bean
 * through JavaBeanParser, and decodes the same layout back into an ArrayList. The element type
 * comes from the field's parameter class, wrapped in a fresh FieldModel, so each element goes down
 * the bean path. A null list and an empty list both encode as count 0, and count 0 decodes to null
 * rather than an empty list.
 */
package ctrip.business.handle.serializer;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.handle.FieldModel;
import ctrip.business.handle.SerializeException;
import ctrip.business.handle.SerializeReader;
import ctrip.business.handle.SerializeWriter;
import ctrip.foundation.util.EncodeUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 列表参数解析类
 */
public class ArrayListParser extends AbstractParser {

    public static ArrayListParser instance = new ArrayListParser();

    public ArrayListParser() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    public ArrayList deserialze(SerializeReader serializeReader, FieldModel fieldModel) {
        // This is the count prefix. A negative value stops decoding with SerializeException, and 0
        // yields null without reading any element.
        int len = serializeReader.readInt(4);
        ArrayList list = null;
        if (len < 0) {
            throw new SerializeException("Error list length:" + len);
        }
        if (len == 0) {
            list = null;
        } else {
            list = new ArrayList();
            Object data = null;
            JavaBeanParser javaBeanParser = JavaBeanParser.instance;
            // Built from the list's parameter class so that JavaBeanParser instantiates and fills
            // the element type rather than the list type.
            FieldModel tempFieldModel = new FieldModel(fieldModel.getFieldParmClass());
            for (int i = 0; i < len; i++) {
                data = javaBeanParser.deserialze(serializeReader, tempFieldModel);
                list.add(data);
            }
            if (!CommLogUtil.isProductEnv()) {
                CommLogUtil.d(parser_tag, "fieldName =" + fieldModel.toString()
                        + " field type =" + fieldModel.getFieldClass().getName());
            }
        }
        return list;

    }

    public void serialze(SerializeWriter serializeWriter, FieldModel fieldModel, Object obj) throws Exception {
        if (obj == null) {
            serializeWriter.writeInt(0, 4);
        } else {
            ArrayList list = (ArrayList) obj;
            serializeWriter.writeInt(list.size(), 4);
            Object data = null;
            JavaBeanParser javaBeanParser = JavaBeanParser.instance;
            FieldModel tempFieldModel = new FieldModel(fieldModel.getFieldParmClass());
            // The loop's update clause serializes data after the body fetches it, so each element
            // is written exactly once, in iteration order.
            for (Iterator iterator = list.iterator();
                 iterator.hasNext();
                 javaBeanParser.serialze(serializeWriter, tempFieldModel, data)) {
                data = iterator.next();
            }

        }
    }
}
