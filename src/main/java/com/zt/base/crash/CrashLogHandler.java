package com.zt.base.crash;

import android.content.Context;

import com.zt.base.BaseApplication;
import com.zt.base.fix.AppFixManager;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Debug aid: writes each uncaught exception to crash_log.txt in the app's files directory and sets the crash mark
 * (so the next launch offers the fix page), then hands it on to the handler that was installed before.
 */
public class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;
    private final File logFile;

    private CrashLogHandler(Thread.UncaughtExceptionHandler previous, File logFile) {
        this.previous = previous;
        this.logFile = logFile;
    }

    public static synchronized void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashLogHandler) {
            return;
        }
        Context context = BaseApplication.getContext();
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashLogHandler(current, new File(context.getFilesDir(), "crash_log.txt")));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try (PrintWriter writer = new PrintWriter(new FileWriter(logFile, true))) {
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                    + " " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (Exception ignored) {
        }
        AppFixManager.INSTANCE.markCrash();
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
