// Stand-in for Ctrip's APM page-watch marker: a page carrying it is left out of the UI watch; nothing reads it here.
package com.ctrip.apm.uiwatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface UIWatchIgnore {
}
