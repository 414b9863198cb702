// Plain stand-in for the chat SDK's modified Smack 4.2 XMPP client (no XMPP server can be had here): only the
// members the chat SDK calls; connecting always fails, so the SDK falls back to its HTTP pipe.
// The modified Smack's file logger: lines go to the log cat and, once a file path is set, to <path>/xmpp.log.
package org.jivesoftware.smackx.debugger.android;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public final class Logger {
    private static final Logger INSTANCE = new Logger();
    private String filePath;

    public static Logger getLogger() {
        return INSTANCE;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public synchronized void wirteLog(String text, Throwable e) {
        android.util.Log.d("SMACK", String.valueOf(text), e);
        if (filePath == null) {
            return;
        }
        File dir = new File(filePath);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "xmpp.log"), true))) {
            out.println(System.currentTimeMillis() + " " + text);
            if (e != null) {
                e.printStackTrace(out);
            }
        } catch (IOException ignored) {
        }
    }
}
