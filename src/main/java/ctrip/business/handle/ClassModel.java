/*
 * Builds reflective metadata for one class: its no-argument constructor, made accessible, and a
 * list of FieldModel entries for each non-static field marked with @SerializeField. The list is
 * sorted by FieldModel's ordering. computeSetters is the factory that fills a model;
 * ClassModelCache keeps the results.
 */
package ctrip.business.handle;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.foundation.util.EncodeUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClassModel {
	private final Class<?> clazz;
	private Constructor<?> defaultConstructor;
	/**
	 * Field names in the list are unique; computeSetters sorts the list once all fields are added.
	 */
	private final List<FieldModel> fieldList = new ArrayList<>();

	public ClassModel(Class<?> clazz) {
		this.clazz = clazz;
		// 引用补丁类，用于类加载校验
		if (EncodeUtil.classVerify) {
			// Prints the patch class reference only when EncodeUtil.classVerify is set.
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	public Class<?> getClazz() {
		return clazz;
	}

	public List<FieldModel> getFieldList() {
		return fieldList;
	}

	public Constructor<?> getDefaultConstructor() {
		return defaultConstructor;
	}

	public void setDefaultConstructor(Constructor<?> defaultConstructor) {
		this.defaultConstructor = defaultConstructor;
	}

	public static ClassModel computeSetters(Class<?> clazz) {
		ClassModel classModel = new ClassModel(clazz);

		Constructor<?> constructor = getDefaultConstructor(clazz);
		// Interfaces and abstract classes may lack a constructor; a concrete class with no
		// zero-argument constructor throws SerializeException.
		if (constructor != null) {
			constructor.setAccessible(true);
			classModel.setDefaultConstructor(constructor);
		} else if (constructor == null && !clazz.isInterface()
				&& !Modifier.isAbstract(clazz.getModifiers())) {
			throw new SerializeException("default constructor not found. "
					+ clazz);
		}

		for (Field field : clazz.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			// An exception while reading a field's annotation is swallowed, so that field is
			// simply left out.
			try {
				SerializeField fieldAnnotation = field
						.getAnnotation(SerializeField.class);

				if (fieldAnnotation != null) {
					String fieldName = field.getName();

					String methodName = Character.toUpperCase(fieldName.charAt(0))
							+ fieldName.substring(1);

					// Getter and setter slots are passed as null; only the Field and its
					// annotation are stored.
					classModel.add(new FieldModel(fieldName, null, null, field,
							fieldAnnotation));

				} 
			}  catch (Exception ex) {
				// skip
			}
		}

		// Sorting after all adds gives the order set by FieldModel's compareTo.
		Collections.sort(classModel.getFieldList());

		return classModel;
	}

	/**
	 * Returns the first zero-argument declared constructor, of any visibility. It returns null for
	 * abstract classes and for classes that have only constructors with parameters.
	 */
	public static Constructor<?> getDefaultConstructor(Class<?> clazz) {
		Constructor<?> defaultConstructor = null;

		if (!Modifier.isAbstract(clazz.getModifiers())) {
			for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
				if (constructor.getParameterTypes().length == 0) {
					defaultConstructor = constructor;
					break;
				}
			}
		}

		return defaultConstructor;
	}

	/**
	 * A linear scan by name; on a duplicate name, the first entry is kept and false is returned.
	 */
	public boolean add(FieldModel fieldDeser) {
		for (FieldModel item : fieldList) {
			if (item.getName().equals(fieldDeser.getName())) {
				return false;
			}
		}

		fieldList.add(fieldDeser);
		return true;
	}
}
