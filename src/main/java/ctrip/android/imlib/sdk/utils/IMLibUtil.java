/*
 * Holds message-related helpers: checking an id, reading a service acknowledgement, choosing a
 * message timestamp by direction, deciding whether a business type gets a conversation, and
 * replacing one per-type list from JSON. Each method first defers to PatchDispatcher when a target
 * exists for its index. Of the msgNoNeedToInsert lists, only msgNoNeedToInsert_CF is written after
 * class load, and only by parseCFBizType.
 */
package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.model.IMMessage;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class IMLibUtil {
    private static final String SUCCESS = "";
    /**
     * Arrays.asList returns a fixed-size list, so entries can't be added or removed.
     */
    private static final List<String> msgNoNeedToInsert_IBU = Arrays.asList(new String[]{"", "", "", "", "", "", "", "", ""});
    private static final List<String> msgNoNeedToInsert_ZX;
    private static final List<String> msgNoNeedToInsert_TY;
    private static List<String> msgNoNeedToInsert_CF;

    static {
        String[] entries = new String[6];
        entries[0] = "";
        entries[1] = "";
        entries[2] = "";
        entries[3] = "";
        entries[4] = "";
        entries[5] = "";
        msgNoNeedToInsert_ZX = Arrays.asList(entries);
        entries = new String[6];
        entries[0] = "";
        entries[1] = "";
        entries[2] = "";
        entries[3] = "";
        entries[4] = "";
        entries[5] = "";
        msgNoNeedToInsert_TY = Arrays.asList(entries);
        // Starts as an empty mutable list until parseCFBizType replaces it.
        msgNoNeedToInsert_CF = new ArrayList<>();
    }

    public IMLibUtil() {
    }

    /**
     * True only when id is non-empty and does not equal, ignoring case, the string constant on the
     * next line; null gives false.
     */
    public static boolean effectiveID(String id) {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{id}, null);
        } else {
            return !TextUtils.isEmpty(id) && !"".equalsIgnoreCase(id);
        }
    }

    /**
     * Parses the response twice, each time reading a nested object and then a string field from
     * it. A parse error, a missing object (optJSONObject returns null) or a missing key throws and
     * is swallowed, so null or malformed input gives false.
     */
    public static boolean isSoaAckSuccess(String response) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{response}, null);
        } else {
            try {
                if ("".equalsIgnoreCase((new JSONObject(response)).optJSONObject("").getString(""))) {
                    return true;
                }
            } catch (Exception ignored) {
            }

            try {
                if ("".equalsIgnoreCase((new JSONObject(response)).optJSONObject("").getString(""))) {
                    return true;
                }
            } catch (Exception ignored) {
            }

            return false;
        }
    }

    /**
     * Incoming messages use the received time and outgoing ones the sent time; a null message or
     * any other direction gives -1.
     */
    public static long messageTimeStamp(IMMessage message) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (Long) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{message}, null);
        } else {
            long timeStamp = -1L;
            if (message == null) {
                timeStamp = -1L;
            } else if (message.getMessageDirection() == MessageDirection.RECEIVE) {
                timeStamp = message.getReceivedTime();
            } else if (message.getMessageDirection() == MessageDirection.SEND) {
                timeStamp = message.getSentTime();
            }

            return timeStamp;
        }
    }

    /**
     * True when bizType is not contained in the chat-list business types, meaning no conversation
     * should be inserted for it.
     */
    public static boolean noNeedInsertCov(String bizType) {
        if (PatchDispatcher.getTarget("", 4) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{bizType}, null);
        } else {
            return !Constants.CONVERSATION_BIZ_TYPE_CHAT_LIST_STR.contains(bizType);
        }
    }

    /**
     * Synchronized on the class so that concurrent calls can't interleave the clear with the
     * reassignment. Null or empty json leaves the current list unchanged; otherwise the old list
     * is cleared and the reference is replaced by the parsed list of strings.
     */
    public static synchronized void parseCFBizType(String json) {
        if (PatchDispatcher.getTarget("", 5) != null) {
            PatchDispatcher.getTarget("", 5).dispatch(5, new Object[]{json}, null);
            return;
        }

        if (TextUtils.isEmpty(json)) {
            return;
        }

        if (msgNoNeedToInsert_CF != null) {
            msgNoNeedToInsert_CF.clear();
        }

        msgNoNeedToInsert_CF = JSON.parseArray(json, String.class);
    }
}
