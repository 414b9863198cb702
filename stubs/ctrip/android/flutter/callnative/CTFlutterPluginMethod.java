// Stand-in for Ctrip's Flutter bridge annotation: marks the plugin methods Dart may call by name.
package ctrip.android.flutter.callnative;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CTFlutterPluginMethod {
}
