// Stand-in for Ctrip's framework list of SOTP field wire types.
package ctrip.business.handle.annotation;

public enum SerializeType {
    Default, FixedLength, VariableLength, NullableClass, Class, Boolean, Time, Date, DateTime, Price,
    Code2, Code3, Code4, Code8, Dynamic, Dynamic10, Int4, Int10, Int20, Decimal, Decimal1, Decimal2, Decimal6,
    Enum, EnumB, ByteArray, List
}
