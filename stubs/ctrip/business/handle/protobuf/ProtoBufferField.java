// Stand-in for Ctrip's framework ProtoBuffer field annotation.
package ctrip.business.handle.protobuf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtoBufferField {
    enum Label {
        OPTIONAL, REQUIRED, REPEATED
    }

    enum Datatype {
        INT32, INT64, BOOL, STRING, BYTES, ENUM, MESSAGE, DOUBLE, FLOAT
    }

    int tag();

    Datatype type();

    Label label() default Label.OPTIONAL;
}
