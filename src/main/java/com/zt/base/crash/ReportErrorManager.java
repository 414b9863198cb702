package com.zt.base.crash;

import android.util.Log;

/**
 * Reports errors that were caught, under a tag. The crash report server is not part of this
 * build, so a report goes to the log.
 */
public class ReportErrorManager {

    private final String tag;

    private ReportErrorManager(String tag) {
        this.tag = tag;
    }

    public static ReportErrorManager with(String tag) {
        return new ReportErrorManager(tag);
    }

    public void report(Throwable e) {
        Log.e(tag, "caught error" + describe(), e);
    }

    private String message;
    private final StringBuilder details = new StringBuilder();

    public ReportErrorManager setMessage(String message) {
        this.message = message;
        return this;
    }

    public ReportErrorManager addDetail(String key, Object value) {
        details.append(' ').append(key).append('=').append(value);
        return this;
    }

    public void report(String message) {
        Log.e(tag, message + describe());
    }

    private String describe() {
        return (message == null ? "" : ": " + message) + details;
    }
}
