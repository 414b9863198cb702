/*
 * Collects the instance fields a model stores by walking up its class chain, and tests whether one
 * class is assignable to another.
 */
package ctrip.business.orm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reflection helpers of the ORM.
 */
public class ReflectionUtils {

    /**
     * The instance fields of the class and its superclasses, superclass fields first.
     */
    public static List<Field> getFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Recursing first puts superclass fields ahead of the class's own; the walk stops before
        // Object.
        if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class) {
            fields.addAll(getFields(clazz.getSuperclass()));
        }
        for (Field field : clazz.getDeclaredFields()) {
            // Static constants and compiler-made fields, such as an inner class's outer reference,
            // are left out.
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                fields.add(field);
            }
        }
        return fields;
    }

    public static boolean isSubclassOf(Class<?> clazz, Class<?> superClass) {
        // True for the class itself and for any subclass or implementer; a null class gives false.
        return clazz != null && superClass.isAssignableFrom(clazz);
    }
}
