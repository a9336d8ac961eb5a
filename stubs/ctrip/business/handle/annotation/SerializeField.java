// Stand-in for the app platform's legacy serializer field annotation (outside code, not served).
package ctrip.business.handle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializeField {
    SerializeType type();

    String format() default "";

    int length() default 0;

    int index();

    boolean require() default true;

    String serverType() default "";
}
