/*
 * Checked exception that carries only a wrapped cause, with no message of its own.
 */
package com.zt.base.db;

public class SqliteException extends Exception {

    private static final long serialVersionUID = 1L;

    public SqliteException(Throwable cause) {
        super(cause);
    }
}
