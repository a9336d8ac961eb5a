/*
 * Runtime-retained field annotation that pairs a name with an integer code, both of which
 * logServiceRequest reads through reflection to label a matched code.
 */
package ctrip.android.hotel.detail.view.flagship;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.FIELD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ServiceConfigItem {
    String name() default "";

    int code() default 0;
}
