// Stand-in for the app platform's Flutter plugin-method marker (outside code, not served).
package ctrip.android.flutter.callnative;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a plugin method that the Flutter side may call by its name. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CTFlutterPluginMethod {
}
