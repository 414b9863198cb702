package ctrip.business.orm;

import java.lang.reflect.Field;

/**
 * A stored field of a model; its column has the field's name.
 */
public class FieldInfo {
    public final Field field;
    public final String columnName;

    public FieldInfo(Field field) {
        this.field = field;
        this.columnName = field.getName();
        field.setAccessible(true);
    }
}
