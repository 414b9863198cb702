/*
 * Maps each cursor row into a fresh instance of the target class by matching column names to the
 * ClassInfo's stored fields and converting by each field's Java type. The cursor is closed whether
 * this succeeds or throws.
 */
package ctrip.business.orm;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Each row as a new model: columns are copied into the stored fields of the same name.
 */
public class ListBeanHandler<T> implements ResultSetHandler<ArrayList<T>> {

    @Override
    @SuppressWarnings("unchecked")
    public ArrayList<T> handleFromCursor(Cursor cursor, Class<?> target, ClassInfo classInfo) throws SqliteException {
        ArrayList<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // newInstance needs an accessible no-argument constructor; a failure is rethrown
                // as SqliteException.
                T bean = (T) target.newInstance();
                for (FieldInfo info : classInfo.fieldInfoList) {
                    int index = cursor.getColumnIndex(info.columnName);
                    // Columns absent from the query or holding NULL leave the field at whatever
                    // value the constructor gave it.
                    if (index >= 0 && !cursor.isNull(index)) {
                        setField(info.field, bean, cursor, index);
                    }
                }
                list.add(bean);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new SqliteException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Field types not listed here are left unset without error.
     */
    private static void setField(Field field, Object bean, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(bean, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(bean, cursor.getLong(index));
        } else if (type == double.class || type == Double.class) {
            field.set(bean, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(bean, cursor.getFloat(index));
        } else if (type == boolean.class || type == Boolean.class) {
            // DbModelUtil.saveOrUpdate stores booleans as 1 or 0, so any non-zero integer reads
            // back as true.
            field.set(bean, cursor.getInt(index) != 0);
        } else if (type == byte[].class) {
            field.set(bean, cursor.getBlob(index));
        } else if (type == String.class) {
            field.set(bean, cursor.getString(index));
        }
    }
}
