package ctrip.business.handle;

import ctrip.business.handle.annotation.SerializeField;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A serialized field of a bean, or a whole bean class (no field) at the top level and for list
 * elements. Fields sort by their annotation index, which is their order on the wire.
 */
public class FieldModel implements Comparable<FieldModel> {
	private final String name;
	private final Method getter;
	private final Method setter;
	private final Field field;
	private final Class<?> fieldClass;
	private final FieldAnnotationModel fieldAnnotation;

	public FieldModel(Class<?> clazz) {
		this.name = clazz.getName();
		this.getter = null;
		this.setter = null;
		this.field = null;
		this.fieldClass = clazz;
		this.fieldAnnotation = null;
	}

	public FieldModel(String name, Method getter, Method setter, Field field, SerializeField annotation) {
		this.name = name;
		this.getter = getter;
		this.setter = setter;
		this.field = field;
		this.fieldClass = field.getType();
		this.fieldAnnotation = new FieldAnnotationModel(annotation);
	}

	public String getName() {
		return name;
	}

	public Class<?> getFieldClass() {
		return fieldClass;
	}

	/**
	 * The element class of a generic list field (ArrayList&lt;T&gt; gives T), else Object.
	 */
	public Class<?> getFieldParmClass() {
		if (field != null) {
			Type type = field.getGenericType();
			if (type instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (arg instanceof Class) {
					return (Class<?>) arg;
				}
			}
		}
		return Object.class;
	}

	public FieldAnnotationModel getFieldAnnotation() {
		return fieldAnnotation;
	}

	public void setAccessible(boolean flag) {
		if (field != null) {
			field.setAccessible(flag);
		}
	}

	public Object get(Object obj) throws Exception {
		return getter != null ? getter.invoke(obj) : field.get(obj);
	}

	public void set(Object obj, Object value) throws Exception {
		if (setter != null) {
			setter.invoke(obj, value);
		} else {
			field.set(obj, value);
		}
	}

	@Override
	public int compareTo(FieldModel other) {
		int a = fieldAnnotation == null ? 0 : fieldAnnotation.index;
		int b = other.fieldAnnotation == null ? 0 : other.fieldAnnotation.index;
		return a < b ? -1 : (a == b ? 0 : 1);
	}

	@Override
	public String toString() {
		return name;
	}
}
