/*
 * Pretty-prints JSON text to the debug log on a background thread. logJSON checks the cached debug
 * flag and queues work on a one-thread executor. The worker calls printJSON under the class lock.
 * printJSON formats the text through formatJSONStr, which uses formatJSON for objects, and writes
 * the result line by line between two border lines through logDebug. Every method first hands its
 * call to a PatchDispatcher target when one is registered for its index, and then skips its own
 * body; randomKey is separate and returns a single digit.
 */
package com.zt.base.log;

import android.text.TextUtils;

import com.zt.base.debug.util.ZTDebugUtils;
import com.zt.base.utils.SYLog;

import hotfix.patch.runtime.PatchDispatcher;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZTLogUtil {
    /**
     * Used both to join the head text to the body and to split the formatted text into log lines,
     * so both steps rely on the same separator.
     */
    private static final String LINE_SEPARATOR = System.getProperty("");
    /**
     * Spaces per nesting level in the rendered JSON.
     */
    private static final int JSON_FORMAT_INDENT = 4;
    /**
     * Read once at class load; logJSON uses this cached value, while logDebug asks ZTDebugUtils
     * again on each call.
     */
    private static boolean isDebugMode = ZTDebugUtils.isDebugMode();
    /**
     * One worker thread, so queued logJSON jobs print in the order they were submitted.
     */
    private static ExecutorService sLogExecutor = Executors.newFixedThreadPool(1);
    /**
     * Digit returned by the previous randomKey call; starts at 0.
     */
    private static int last = 0;

    private static void logDebug(String tag, String msg) {
        if (PatchDispatcher.getTarget("", 7) != null) {
            PatchDispatcher.getTarget("", 7).dispatch(7, new Object[]{tag, msg}, null);
            return;
        }
        if (!ZTDebugUtils.isDebugMode()) {
            return;
        }
    }

    /**
     * Replaces, in the passed object itself, each top-level String value that parses as a JSON
     * object with that object, then renders with a 4-space indent. For example, {"a":"{\"b\":1}"}
     * prints a as a nested object. Only one level is expanded, and the result is null if reading a
     * value or rendering throws.
     */
    private static String formatJSON(JSONObject json) {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (String) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{json}, null);
        }
        String message = null;
        Iterator<String> keys = json.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                if (json.get(key) instanceof String) {
                    String value = json.getString(key);
                    try {
                        JSONObject object = new JSONObject(value);
                        json.put(key, object);
                    } catch (JSONException e) {
                        json.put(key, value);
                    }
                }
            }
            message = json.toString(JSON_FORMAT_INDENT);
        } catch (JSONException e) {
            SYLog.error(e);
        }
        return message;
    }

    /**
     * Returns null for null or empty input, and null when formatJSON fails. Returns msg unchanged
     * when it matches neither prefix or when parsing throws. The first prefix picks the object
     * path and the second the array path.
     */
    private static String formatJSONStr(String msg) {
        if (PatchDispatcher.getTarget("", 4) != null) {
            return (String) PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{msg}, null);
        }
        String message = msg;
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        try {
            if (msg.startsWith("")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = formatJSON(jsonObject);
            } else if (msg.startsWith("")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(JSON_FORMAT_INDENT);
            }
        } catch (JSONException e) {
            SYLog.error(e);
        }
        return message;
    }

    public static void logJSON(final String tag, final String msg, final String headString) {
        if (PatchDispatcher.getTarget("", 5) != null) {
            PatchDispatcher.getTarget("", 5).dispatch(5, new Object[]{tag, msg, headString}, null);
            return;
        }
        // Outside debug mode nothing is queued at all.
        if (!isDebugMode) {
            return;
        }
        sLogExecutor.execute(() -> {
            if (PatchDispatcher.getTarget("", 8) != null) {
                PatchDispatcher.getTarget("", 8).dispatch(8, new Object[]{tag, msg, headString}, null);
                return;
            }
            // The class lock keeps one print sequence from interleaving with any other code that
            // locks on ZTLogUtil.
            synchronized (ZTLogUtil.class) {
                printJSON(tag, msg, headString);
            }
        });
    }

    private static void printJSON(String tag, String msg, String headString) {
        if (PatchDispatcher.getTarget("", 6) != null) {
            PatchDispatcher.getTarget("", 6).dispatch(6, new Object[]{tag, msg, headString}, null);
            return;
        }
        String message;
        // A null result, from empty input or a failed render, ends the call without logging
        // anything.
        String formatJSON = formatJSONStr(msg);
        if (formatJSON == null) {
            return;
        }
        // Only the two prefixed cases get the border-framed, line-split output; anything else is
        // logged as a single message.
        if (msg.startsWith("") || msg.startsWith("")) {
            printLine(tag, true);
            message = formatJSON;
            if (!TextUtils.isEmpty(headString)) {
                message = headString + LINE_SEPARATOR + message;
            }
            // Split so that each line of the indented JSON, and the optional head text, becomes
            // its own log entry.
            String[] lines = message.split(LINE_SEPARATOR);
            for (String line : lines) {
                logDebug(tag, "" + line);
            }
            printLine(tag, false);
        } else {
            logDebug(tag, formatJSON);
        }
    }

    private static void printLine(String tag, boolean isTop) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            // The boolean travels to the patch target as a Byte: 1 for the top border, 0 for the
            // bottom.
            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{tag, new Byte(isTop ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        if (isTop) {
            logDebug(tag, "");
        } else {
            logDebug(tag, "");
        }
    }

    /**
     * Draws a digit from 0 to 9 with Math.random(), and adds one (mod 10) if it equals the
     * previous result, so back-to-back calls differ. With last 9 and a draw of 9 the result is 0.
     * Because last starts at 0, the first call never returns "0".
     */
    public static String randomKey() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            return (String) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], null);
        }
        int random = (int) (Math.random() * 10);
        if (random == last) {
            random = (random + 1) % 10;
        }
        last = random;
        return String.valueOf(random);
    }
}
