// Stand-in for Ctrip's framework ProtoBuffer codec: the codec is not part of this build, so encoding and decoding fail and callers get a SerializeException.
package ctrip.business.handle.protobuf;

import ctrip.business.CtripBusinessBean;

public class ProtoBufferCore {
    private static final ProtoBufferCore INSTANCE = new ProtoBufferCore();

    public static ProtoBufferCore GetInstance() {
        return INSTANCE;
    }

    public byte[] toByteArray(CtripBusinessBean bean) {
        throw new UnsupportedOperationException("no ProtoBuffer codec");
    }

    public CtripBusinessBean parseFrom(byte[] bytes, Class<?> clazz) {
        throw new UnsupportedOperationException("no ProtoBuffer codec");
    }
}
