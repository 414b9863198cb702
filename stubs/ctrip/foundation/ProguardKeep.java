// Stand-in for the foundation SDK's keep-from-shrinking marker annotation.
package ctrip.foundation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ProguardKeep {
}
