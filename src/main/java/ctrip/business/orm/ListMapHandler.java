/*
 * Turns every cursor row into a map from column name to the value Cursor.getString gives, so
 * numbers arrive as their text, and closes the cursor afterwards.
 */
package ctrip.business.orm;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each row as a map of column name to its text.
 */
public class ListMapHandler implements ResultSetHandler<ArrayList> {

    @Override
    public ArrayList handleFromCursor(Cursor cursor, Class<?> target, ClassInfo classInfo) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                // Every column of the query is copied, not just model fields; target and classInfo
                // are not used.
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(row);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
