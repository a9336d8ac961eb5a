// Stand-in for the app platform's protobuf field annotation of server beans (outside code, not served).
package ctrip.business.handle.protobuf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a bean field with its wire tag, type and label. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtoBufferField {
    int tag();

    Datatype type();

    Label label();

    enum Datatype { INT32, STRING, BOOL, MESSAGE }

    enum Label { OPTIONAL, REPEATED }
}
