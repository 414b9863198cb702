/*
 * Defines the two-way contract every field parser implements: serialze writes one field value
 * through a SerializeWriter, and deserialze reads it back from a SerializeReader, both guided by
 * the field's FieldModel.
 */
package ctrip.business.handle.serializer;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.handle.FieldModel;
import ctrip.business.handle.SerializeReader;
import ctrip.business.handle.SerializeWriter;
import ctrip.foundation.util.EncodeUtil;

/**
 * 抽象基础解析类
 */
public abstract class AbstractParser {

    /**
     * Log tag shared by the subclasses' debug and error messages.
     */
    protected static final String parser_tag = "comm_parser";

    public AbstractParser() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    /**
     * 序列化参数
     */
    public abstract void serialze(SerializeWriter serializeWriter, FieldModel fieldModel, Object obj) throws Exception;

    /**
     * 反序列化参数
     */
    public abstract Object deserialze(SerializeReader serializeReader, FieldModel fieldModel);
}
