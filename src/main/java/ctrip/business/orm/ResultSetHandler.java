package ctrip.business.orm;

import android.database.Cursor;

/**
 * Turns the rows of a cursor into a result, then closes the cursor.
 */
public interface ResultSetHandler<T> {
    T handleFromCursor(Cursor cursor, Class<?> target, ClassInfo classInfo) throws SqliteException;
}
