// Stand-in for the app platform's legacy serializer field types (outside code, not served).
package ctrip.business.handle.annotation;

public enum SerializeType {
    Default, Boolean, Int1, Int2, Int4, Int8, Int10, Decimal, Price, Dynamic, FixedLengthString,
    List, Class, NullableClass, Enum, Date, DateTime, Time
}
