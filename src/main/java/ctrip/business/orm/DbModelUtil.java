package ctrip.business.orm;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes models to their tables and reads their stored fields.
 */
public class DbModelUtil {

    /**
     * Inserts the row, or replaces the row with the same id.
     */
    public static void saveOrUpdate(SQLiteDatabase db, ClassInfo classInfo, Object model) throws SqliteException {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Object> entry : getPropMap(classInfo, model).entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                values.putNull(entry.getKey());
            } else if (value instanceof byte[]) {
                values.put(entry.getKey(), (byte[]) value);
            } else if (value instanceof Boolean) {
                values.put(entry.getKey(), (Boolean) value ? 1 : 0);
            } else {
                values.put(entry.getKey(), String.valueOf(value));
            }
        }
        if (db.insertWithOnConflict(classInfo.mTableName, null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
            throw new SqliteException("save into " + classInfo.mTableName + " failed");
        }
    }

    /**
     * Deletes the row with the model's id; returns the number of rows deleted.
     */
    public static int deleteById(SQLiteDatabase db, ClassInfo classInfo, Object model) throws SqliteException {
        FieldInfo idField = classInfo.getIdField();
        try {
            return db.delete(classInfo.mTableName, idField.columnName + "=?",
                    new String[]{String.valueOf(idField.field.get(model))});
        } catch (IllegalAccessException e) {
            throw new SqliteException(e);
        }
    }

    /**
     * Stored field name to value.
     */
    public static Map<String, Object> getPropMap(ClassInfo classInfo, Object bean) throws SqliteException {
        Map<String, Object> map = new HashMap<>();
        try {
            for (FieldInfo info : classInfo.fieldInfoList) {
                map.put(info.columnName, info.field.get(bean));
            }
        } catch (IllegalAccessException e) {
            throw new SqliteException(e);
        }
        return map;
    }

    /**
     * Stored field name to value as text, for the fields that differ from their defaults (null,
     * 0, false, empty text).
     */
    public static Map<String, String> getPropMapFilterDefalut(ClassInfo classInfo, Object bean) throws SqliteException {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : getPropMap(classInfo, bean).entrySet()) {
            Object value = entry.getValue();
            if (value == null || "".equals(value) || Boolean.FALSE.equals(value)
                    || (value instanceof Number && ((Number) value).doubleValue() == 0)) {
                continue;
            }
            map.put(entry.getKey(), String.valueOf(value));
        }
        return map;
    }
}
