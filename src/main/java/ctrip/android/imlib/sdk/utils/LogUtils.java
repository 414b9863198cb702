/*
 * Logging helper whose output depends on the static DEBUG flag, which starts false and changes
 * only through setIsDebug. The one-argument methods pass DEFAULT_TAG to the matching two-argument
 * methods, and those hand an android.util.Log level to printLog, the single place that decides
 * what happens. With DEBUG on, fromatMessage prefixes each message with the thread id and the
 * caller's line number and file name. writeFile then appends it with a timestamp to a file under
 * FileUtil.IM_FOLDER, and error-level messages also go to logcat; with DEBUG off nothing is
 * recorded. Every method first forwards to a PatchDispatcher handler under its own index when one
 * is registered, instead of running its own body.
 */
package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import hotfix.patch.dispatch.PatchDispatcher;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 日志工具
 */
@SuppressWarnings ("all")
public class LogUtils {

    // The five one-argument methods differ only in level; none of them records anything unless
    // DEBUG is on, and only e reaches logcat.
    public static void v(String msg) {
        if(PatchDispatcher.getInterface("", 5)!=null){
            PatchDispatcher.getInterface("", 5).accessFunc(5,new Object[]{msg},null);
        }else {
            v(DEFAULT_TAG, msg);
        }
    }

    public static void d(String msg) {
        if(PatchDispatcher.getInterface("", 2)!=null){
            PatchDispatcher.getInterface("", 2).accessFunc(2,new Object[]{msg},null);
        }else {
            d(DEFAULT_TAG, msg);
        }
    }

    public static void i(String msg) {
        if(PatchDispatcher.getInterface("", 6)!=null){
            PatchDispatcher.getInterface("", 6).accessFunc(6,new Object[]{msg},null);
        }else {
            i(DEFAULT_TAG, msg);
        }
    }

    public static void w(String msg) {
        if(PatchDispatcher.getInterface("", 4)!=null){
            PatchDispatcher.getInterface("", 4).accessFunc(4,new Object[]{msg},null);
        }else {
            w(DEFAULT_TAG, msg);
        }
    }

    public static void e(String msg) {
        if(PatchDispatcher.getInterface("", 3)!=null){
            PatchDispatcher.getInterface("", 3).accessFunc(3,new Object[]{msg},null);
        }else {
            e(DEFAULT_TAG, msg);
        }
    }

    // Read by printLog on each call; while it is false, every logging call does nothing.
    private static boolean DEBUG = false;
    private final static String DEFAULT_TAG = "";
    private final static String FILE_NAME = "";

    public static void setIsDebug(boolean isDebug) {
        if(PatchDispatcher.getInterface("", 1)!=null){
            // The flag travels to the patch handler as a byte, 1 for true and 0 for false.
            PatchDispatcher.getInterface("", 1).accessFunc(1,new Object[]{(byte) (isDebug ? 1 : 0)},null);
        }else {
            DEBUG = isDebug;
        }
    }

    public static void v(String TAG, String msg) {
        if(PatchDispatcher.getInterface("", 10)!=null){
            PatchDispatcher.getInterface("", 10).accessFunc(10,new Object[]{TAG,msg},null);
        }else {
            printLog(Log.VERBOSE, TAG, msg);
        }
    }

    public static void d(String TAG, String msg) {
        if(PatchDispatcher.getInterface("", 7)!=null){
            PatchDispatcher.getInterface("", 7).accessFunc(7,new Object[]{TAG,msg},null);
        }else {
            printLog(Log.DEBUG, TAG, msg);
        }
    }

    public static void i(String TAG, String msg) {
        if(PatchDispatcher.getInterface("", 11)!=null){
            PatchDispatcher.getInterface("", 11).accessFunc(11,new Object[]{TAG,msg},null);
        }else {
            printLog(Log.INFO, TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if(PatchDispatcher.getInterface("", 9)!=null){
            PatchDispatcher.getInterface("", 9).accessFunc(9,new Object[]{TAG,msg},null);
        }else {
            printLog(Log.WARN, TAG, msg);
        }
    }

    public static void e(String TAG, String msg) {
        if(PatchDispatcher.getInterface("", 8)!=null){
            PatchDispatcher.getInterface("", 8).accessFunc(8,new Object[]{TAG,msg},null);
        }else {
            printLog(Log.ERROR, TAG, msg);
        }
    }

    private static void printLog(int type, String TAG, String msg) {
        if(PatchDispatcher.getInterface("", 12)!=null){
            PatchDispatcher.getInterface("", 12).accessFunc(12,new Object[]{type,TAG,msg},null);
        }else {
            // Formatting and file writing share one try, so a failure in either is swallowed and
            // the caller never sees an exception.
            if (DEBUG) {
                try {
                    // msg is reassigned here, so logcat below gets the formatted text when
                    // formatting succeeded and the raw text when it threw.
                    msg = fromatMessage(msg);
                    writeFile(msg);
                } catch (Exception e) {
                }
                // only errors are also sent to logcat
                switch (type) {
                    case Log.ERROR:
                        Log.e(TAG, msg);
                        break;
                }
            }
        }
    }

    private static String fromatMessage(String msg) {
        if(PatchDispatcher.getInterface("", 13)!=null){
            return (String) PatchDispatcher.getInterface("", 13).accessFunc(13,new Object[]{msg},null);
        }else {
            // On Android frame 0 belongs to the VM's own stack call, followed by getStackTrace,
            // fromatMessage, printLog and the two-argument method, so index 6 is the code that
            // called a one-argument method; for a direct two-argument call it is one frame further
            // out.
            StackTraceElement[] array = Thread.currentThread().getStackTrace();
            // With fewer than seven frames there is no caller frame to read, so no prefixes are
            // added.
            if (array == null || array.length - 1 < 6 || array[6] == null) {
                if (TextUtils.isEmpty(msg)) {
                    return "";
                } else {
                    return msg;
                }
            } else {
                String m = msg;
                String className;
                int lineNumber;
                String info;
                // A null or whitespace-only message is replaced before prefixing, so the
                // concatenation below never works on null.
                if (m == null || m.trim().length() == 0) {
                    m = "";
                }
                // Prefixes are prepended one at a time, so the finished order is file name, line
                // number, thread id, then the message.
                m = "" + Thread.currentThread().getId() + " " + m;

                // A non-positive line number, as reported for unknown or native frames, is left
                // out.
                if ((lineNumber = array[6].getLineNumber()) > 0) {
                    m = "" + lineNumber + "" + m;
                }
                if (!TextUtils.isEmpty((className = array[6].getFileName()))) {
                    className = className.replace("", "");
                    m = "" + className + m;
                } else {
                    m = "" + m;
                }
                return m;
            }
        }
    }

    private static void writeFile(String msg) {
        if(PatchDispatcher.getInterface("", 14)!=null){
            PatchDispatcher.getInterface("", 14).accessFunc(14,new Object[]{msg},null);
        }else {
            // Every I/O failure below is caught and the entry is dropped without notice.
            try {
                // The folder and file are created on first use; later calls find them and only
                // append.
                File filedir = new File(FileUtil.IM_FOLDER);
                if (!filedir.exists()) {
                    filedir.mkdirs();
                }

                String roolFolder = FileUtil.IM_FOLDER;
                String name = FILE_NAME;
                String pathName = roolFolder + File.separator + name;

                File path = new File(pathName);
                if (!path.exists()) {
                    path.createNewFile();
                }

                String aheadDate = "";
                DateFormat df = new DateFormat();
                aheadDate = df.format("", System.currentTimeMillis()).toString();
                aheadDate += "";
                aheadDate += msg;
                aheadDate += "\n";
                // Append mode keeps earlier entries; the stream is opened and closed for each
                // message, and getBytes uses the platform default charset.
                FileOutputStream stream = new FileOutputStream(pathName, true);
                stream.write(aheadDate.getBytes());
                stream.close();
            } catch (Exception e) {
            }
        }
    }

}
