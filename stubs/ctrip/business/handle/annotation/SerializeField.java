// Stand-in for Ctrip's framework SOTP field annotation: wire order, type and width of a bean field.
package ctrip.business.handle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializeField {
    int index() default 0;

    SerializeType type() default SerializeType.Default;

    int length() default 0;

    boolean isPriceField() default false;

    String serverType() default "";
}
