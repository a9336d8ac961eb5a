// Stand-in for the app platform's protobuf field annotation (outside code, not served).
package ctrip.business.handle.protobuf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime field annotation giving a protobuf tag, data type and label (OPTIONAL by default).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtoBufferField {
    int tag();

    Datatype type();

    Label label() default Label.OPTIONAL;

    enum Datatype { INT32, INT64, UINT32, UINT64, SINT32, SINT64, BOOL, ENUM, STRING, BYTES, MESSAGE, FLOAT, DOUBLE, FIXED32, FIXED64 }

    enum Label { OPTIONAL, REQUIRED, REPEATED, PACKED }
}
