// Stand-in for AndroidEventBus's @Subcriber annotation (the library is not served): the tag a method receives posts of.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subcriber {
    String tag();

    ThreadMode mode() default ThreadMode.MAIN;
}
