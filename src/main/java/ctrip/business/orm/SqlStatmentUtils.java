/*
 * Loads SQL text from assets and builds final statements by splicing literal values into the text;
 * no values are bound through the database's argument API.
 */
package ctrip.business.orm;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * Named SQL statements (asset sql/NAME.sql) and the filling of their :name arguments; values are
 * written as quoted SQL literals.
 */
public class SqlStatmentUtils {

    public static String getSqlByName(Context context, String name) throws SqliteException {
        // Any failure, including a missing asset, comes back as SqliteException;
        // try-with-resources closes the stream.
        try (InputStream in = context.getAssets().open("sql/" + name + ".sql")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 and trimmed, so a trailing newline in the file does not end up in
            // the statement.
            return out.toString("UTF-8").trim();
        } catch (Exception e) {
            throw new SqliteException(e);
        }
    }

    public static String replaceSelectionArgsFromSql(String sql, Map<String, ?> bindParams) {
        String result = sql;
        if (bindParams != null) {
            for (Map.Entry<String, ?> entry : bindParams.entrySet()) {
                // The \b keeps :id from matching inside :idx, and quoteReplacement keeps $ and \
                // in values literal. Example: ":id and :idx" with id=5 gives "5 and :idx".
                result = result.replaceAll(":" + entry.getKey() + "\\b",
                        java.util.regex.Matcher.quoteReplacement(toLiteral(entry.getValue())));
            }
        }
        return result;
    }

    /**
     * Appends " where a='x' and b='y'" for the given column values; an empty map adds nothing.
     */
    public static String appendWhereStatment(StringBuffer sql, Map<String, String> propsMap) {
        String sep = " where ";
        for (Map.Entry<String, String> entry : propsMap.entrySet()) {
            // Example: {name="O'Hara", age=null} appends " where name='O''Hara' and age is null",
            // with the pairs in the map's iteration order.
            sql.append(sep).append(entry.getKey()).append(entry.getValue() == null ? " is null" : "=" + toLiteral(entry.getValue()));
            sep = " and ";
        }
        return sql.toString();
    }

    private static String toLiteral(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        // Numbers go in bare, booleans as 1 or 0, and text in single quotes with each quote
        // doubled.
        return "'" + value.toString().replace("'", "''") + "'";
    }
}
