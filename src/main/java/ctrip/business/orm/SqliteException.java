package ctrip.business.orm;

/**
 * A failed database operation of the ORM.
 */
public class SqliteException extends Exception {

    public SqliteException(String message) {
        super(message);
    }

    public SqliteException(Throwable cause) {
        super(cause);
    }
}
