/*
 * Chooses the parser singleton that reads or writes a field, either from the field's annotation
 * type or from its Java class. The two-argument getDeserializer sends PriceType fields to
 * PriceParser, sends FixedLength, VariableLength and NullableClass annotations to the class-based
 * lookup, and maps every other annotation type through a switch. The class-based lookup first
 * checks the map filled by the constructor, then falls back to bean, enum and enum-array rules,
 * and throws SerializeException when none of them applies.
 */
package ctrip.business.handle.serializer;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.FieldAnnotationModel;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.SerializeException;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.utils.IdentityHashMap;
import ctrip.foundation.util.EncodeUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ParserConfig {
    /**
     * Shared instance built when the class loads; its map is the one every caller of
     * getGlobalInstance sees.
     */
    private static ParserConfig global = new ParserConfig();
    private final IdentityHashMap<Type, AbstractParser> derializers = new IdentityHashMap();

    public static ParserConfig getGlobalInstance() {
        return global;
    }

    /**
     * Both the primitive and boxed forms of int and boolean are registered, so an int field and an
     * Integer field resolve to the same parser.
     */
    public ParserConfig() {
        this.derializers.put(ArrayList.class, ArrayListParser.instance);
        this.derializers.put(String.class, StringParser.instance);
        this.derializers.put(byte[].class, ByteArrParser.instance);
        this.derializers.put(Integer.TYPE, IntParser.instance);
        this.derializers.put(Integer.class, IntParser.instance);
        this.derializers.put(Boolean.TYPE, BooleanParser.instance);
        this.derializers.put(Boolean.class, BooleanParser.instance);
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    /**
     * Returns the map itself, so entries a caller adds change what the class-based getDeserializer
     * finds afterwards.
     */
    public IdentityHashMap<Type, AbstractParser> getDerializers() {
        return this.derializers;
    }

    public AbstractParser getDeserializer(FieldAnnotationModel fieldAnnotationModel, Class<?> cls) {
        AbstractParser abstractParser;
        // The class check comes first, so a PriceType field uses PriceParser whatever its
        // annotation type is.
        if (cls == PriceType.class) {
            abstractParser = PriceParser.instance;
        } else if (fieldAnnotationModel.type == SerializeType.FixedLength || fieldAnnotationModel.type == SerializeType.VariableLength || fieldAnnotationModel.type == SerializeType.NullableClass) {
            abstractParser = getDeserializer(cls);
        } else {
            switch (fieldAnnotationModel.type) {
                case NullableClass:
                    abstractParser = JavaBeanParser.instance;
                    break;
                case Class:
                    abstractParser = JavaBeanParser.instance;
                    break;
                case Boolean:
                    abstractParser = BooleanParser.instance;
                    break;
                case Time:
                case Date:
                case DateTime:
                    abstractParser = TimeParser.instance;
                    break;
                case Price:
                    abstractParser = PriceParser.instance;
                    break;
                case Code2:
                case Code3:
                case Code4:
                case Code8:
                case Dynamic:
                case Dynamic10:
                    abstractParser = StringParser.instance;
                    break;
                case Default:
                    // The server type decides: Int32 gives IntParser, Boolean gives BooleanParser,
                    // and any other value, null included, gives StringParser.
                    if ("Int32".equals(fieldAnnotationModel.serverType)) {
                        abstractParser = IntParser.instance;
                    } else {
                        abstractParser = "Boolean".equals(fieldAnnotationModel.serverType) ? BooleanParser.instance : StringParser.instance;
                    }
                    break;
                case Int10:
                case Int4:
                    abstractParser = IntParser.instance;
                    break;
                case Int20:
                    abstractParser = LongParser.instance;
                    break;
                case Decimal:
                case Decimal6:
                case Decimal2:
                case Decimal1:
                    abstractParser = DecimalParser.instance;
                    break;
                case Enum:
                    abstractParser = EnumParser.instance;
                    break;
                case EnumB:
                    abstractParser = EnumArrParser.instance;
                    break;
                case ByteArray:
                    abstractParser = ByteArrParser.instance;
                    break;
                case List:
                    abstractParser = ArrayListParser.instance;
                    break;
                default:
                    throw new SerializeException("nonsupport Deserializer for type:" + fieldAnnotationModel.type);
            }
        }
        return abstractParser;
    }

    public AbstractParser getDeserializer(Class<?> cls) {
        AbstractParser abstractParser = this.derializers.get(cls);
        if (abstractParser != null) {
            return abstractParser;
        }
        // Only direct subclasses of CtripBusinessBean match; a class two levels below it fails
        // this test.
        if (cls.getSuperclass() == CtripBusinessBean.class) {
            return JavaBeanParser.instance;
        }
        if (cls.isEnum()) {
            return EnumParser.instance;
        }
        // Reaching this point throws unless cls is an array of enums, so an enum array gets
        // EnumArrParser while a String[] throws. isArray is tested first, so getComponentType is
        // never called on a non-array class.
        if (!cls.isArray() || !cls.getComponentType().isEnum()) {
            throw new SerializeException("nonsupport Deserializer for class:" + cls);
        }
        return EnumArrParser.instance;
    }

    /**
     * Looks only at fields declared on cls itself, not inherited ones, and wraps any failure, such
     * as a missing name, in SerializeException.
     */
    public static Field getField(Class<?> cls, String str) {
        try {
            return cls.getDeclaredField(str);
        } catch (Exception e) {
            throw new SerializeException("getField Exception:", e);
        }
    }
}
