/*
 * Builds the chat-list biz type lists for the current chat app id and holds shared message id
 * constants. A JSON config stored under KEY_CHAT_LIST_BIZTYPE is parsed into sChatListBizTypes,
 * where each entry maps a set of app ids to biz types. updateBizTypes then looks up the current
 * app id there, falls back to one of two built-in lists, and rebuilds
 * CONVERSATION_BIZ_TYPE_CHAT_LIST and its string copy under a lock. Static fields initialize in
 * textual order, and the static blocks depend on that order.
 */
package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.config.IMSDKConfig;

import hotfix.patch.runtime.PatchDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Constants {
    /**
     * These two built-in lists are the fallbacks when no configured entry matches the current app
     * id. They are filled by the static block that follows.
     */
    private static final List<Integer> CONVERSATION_BIZ_TYPE_CHAT_LIST_ZHIXING = new ArrayList<Integer>();
    private static final List<Integer> CONVERSATION_BIZ_TYPE_CHAT_LIST_WELTAREX = new ArrayList<Integer>();
    static {
        CONVERSATION_BIZ_TYPE_CHAT_LIST_ZHIXING.addAll(Arrays.asList(1458, 1459, 1460, 1475, 1476, 1477, 1485));
        CONVERSATION_BIZ_TYPE_CHAT_LIST_WELTAREX.addAll(Arrays.asList(1455, 1456, 1457, 1472, 1473, 1474, 1486));
    }

    /**
     * One parsed config entry. Either list stays null when its JSON key is absent, and lookups
     * skip entries whose appIds is null.
     */
    private static class ChatListBizTypeBean {
        public List<String> appIds;
        public List<Integer> biztypes;
    }

    private static final ArrayList<ChatListBizTypeBean> sChatListBizTypes = new ArrayList<>();

    static {
        // This runs before CONVERSATION_BIZ_TYPE_CHAT_LIST is assigned further down. Passing false
        // keeps it from reaching updateBizTypes, which would synchronize on that still-null field.
        // The public lists are instead built from sChatListBizTypes by their own initializers.
        if (BaseContextUtil.getApplicationContext() != null) {
            updateConfigBizTypes(false);
        }
    }

    private static void clearChatListBizType() {
        if (PatchDispatcher.getTarget("", 6) != null) {
            PatchDispatcher.getTarget("", 6).dispatch(6, new Object[0], null);
            return;
        }
        if (sChatListBizTypes != null) {
            sChatListBizTypes.clear();
        }
    }

    /**
     * Converts each non-null element with toString and drops null elements. For example, [1458,
     * null, 1459] becomes ["1458", "1459"]. A null or empty input gives an empty list.
     */
    private static List<String> transform(List<? extends Object> bizTypes) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            return (List<String>) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{bizTypes}, null);
        }
        ArrayList<String> strings = new ArrayList<>();
        if (bizTypes != null && bizTypes.size() > 0) {
            for (Object bizType : bizTypes) {
                if (bizType != null) {
                    strings.add(bizType.toString());
                }
            }
        }
        return strings;
    }

    public static void updateConfigBizTypes(boolean update) {
        if (PatchDispatcher.getTarget("", 5) != null) {
            // The boolean is passed to the dispatch target as a Byte, with 1 for true and 0 for
            // false.
            PatchDispatcher.getTarget("", 5).dispatch(5, new Object[]{new Byte(update ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        // Reads the stored JSON through the saved application Context, so this overload needs
        // setAppContext to have run first.
        String jsonBizTypes = (String) SharedPreferencesUtil.get(BaseContextUtil.getApplicationContext(),
                KEY_CHAT_LIST_BIZTYPE, "");
        updateConfigBizTypes(jsonBizTypes, update);
    }

    public static void updateConfigBizTypes(String jsonBizTypes, boolean update) {
        if (PatchDispatcher.getTarget("", 3) != null) {
            PatchDispatcher.getTarget("", 3).dispatch(3,
                    new Object[]{jsonBizTypes, new Byte(update ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        // An empty config removes every parsed entry. Any later update then resolves to the
        // built-in fallback lists.
        if (TextUtils.isEmpty(jsonBizTypes)) {
            clearChatListBizType();
            if (update) {
                updateBizTypes();
            }
            return;
        }
        try {
            // The expected input is a JSON array of objects, each with optional "appIds" string
            // and "bizTypes" int arrays. For example, [{"appIds":["a"],"bizTypes":[1,2]}] yields
            // one entry mapping "a" to [1,2].
            JSONArray jsonArray = new JSONArray(jsonBizTypes);
            int arraySize = jsonArray.length();
            // 解析清空
            clearChatListBizType();
            // 解析正式的值
            for (int i = 0; i < arraySize; i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                ChatListBizTypeBean chatListBizTypeBean = new ChatListBizTypeBean();
                JSONArray appIdsArray = jsonObj.optJSONArray("appIds");
                if (appIdsArray != null) {
                    List<String> appIds = new ArrayList<>();
                    for (int j = 0; j < appIdsArray.length(); ++j) {
                        appIds.add(appIdsArray.getString(j));
                    }
                    chatListBizTypeBean.appIds = appIds;
                }
                JSONArray bizTypesArray = jsonObj.optJSONArray("bizTypes");
                if (bizTypesArray != null) {
                    ArrayList<Integer> bizTypes = new ArrayList<>();
                    for (int j = 0, jsonArraySize = bizTypesArray.length(); j < jsonArraySize; ++j) {
                        int bizType = bizTypesArray.getInt(j);
                        bizTypes.add(bizType);
                    }
                    chatListBizTypeBean.biztypes = bizTypes;
                }
                sChatListBizTypes.add(chatListBizTypeBean);
            }
            if (update) {
                updateBizTypes();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            String error = "error:" + ex.getMessage();
            // Any parse error, including one partway through the array, empties sChatListBizTypes
            // and skips updateBizTypes. The public lists therefore keep their previous contents.
            clearChatListBizType();
        }
    }

    private static List<Integer> getDefaultBizTypes(String appId) {
        if (PatchDispatcher.getTarget("", 7) != null) {
            return (List<Integer>) PatchDispatcher.getTarget("", 7).dispatch(7, new Object[]{appId}, null);
        }
        return getBizTypes(appId, CONVERSATION_BIZ_TYPE_CHAT_LIST_ZHIXING);
    }

    /**
     * Returns the biz types of the first entry that lists appId and has a non-empty biztypes list.
     * Otherwise it returns defaultValue itself. For entries [{a:[]}, {a:[5]}], a lookup for a
     * returns [5]. The returned list is shared rather than copied.
     */
    private static List<Integer> getBizTypes(String appId, List<Integer> defaultValue) {
        if (PatchDispatcher.getTarget("", 8) != null) {
            return (List<Integer>) PatchDispatcher.getTarget("", 8).dispatch(8, new Object[]{appId, defaultValue},
                    null);
        }
        if (sChatListBizTypes == null || TextUtils.isEmpty(appId)) {
            return defaultValue;
        }
        List<Integer> result = null;
        for (ChatListBizTypeBean bean : sChatListBizTypes) {
            List<String> appIds = bean.appIds;
            if (appIds == null || !appIds.contains(appId)) {
                continue;
            }
            List<Integer> tmpBizTypes = bean.biztypes;
            if (tmpBizTypes != null && tmpBizTypes.size() > 0) {
                result = tmpBizTypes;
                break;
            }
        }
        return result != null ? result : defaultValue;
    }

    private static List<Integer> getCurrentBizTypes() {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (List<Integer>) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{}, null);
        }
        String appId = IMSDKConfig.getChatAppID();
        // If the app id matches none of the three compared literals, the lookup falls back to the
        // ZHIXING list. If it matches one of them, the lookup falls back to the WELTAREX list.
        if ((!"".equals(appId)) && (!"".equals(appId)) && (!"".equals(appId))) {
            return getDefaultBizTypes(appId);
        }
        return getBizTypes(appId, CONVERSATION_BIZ_TYPE_CHAT_LIST_WELTAREX);
    }

    private static void updateBizTypes() {
        if (PatchDispatcher.getTarget("", 4) != null) {
            PatchDispatcher.getTarget("", 4).dispatch(4, new Object[0], null);
            return;
        }
        // Both public lists are rebuilt inside one lock on CONVERSATION_BIZ_TYPE_CHAT_LIST. Code
        // that synchronizes on the same object therefore never sees them half-updated. Copying
        // with addAll keeps the clear call from emptying a config list or a fallback list.
        synchronized (CONVERSATION_BIZ_TYPE_CHAT_LIST) {
            CONVERSATION_BIZ_TYPE_CHAT_LIST.clear();
            List<Integer> bisTypes = getCurrentBizTypes();
            CONVERSATION_BIZ_TYPE_CHAT_LIST.addAll(bisTypes);
            CONVERSATION_BIZ_TYPE_CHAT_LIST_STR.clear();
            List<String> strBizTypes = transform(CONVERSATION_BIZ_TYPE_CHAT_LIST);
            CONVERSATION_BIZ_TYPE_CHAT_LIST_STR.addAll(strBizTypes);
        }
    }

    public static final String KEY_CHAT_LIST_BIZTYPE = "key_chat_list_biztype";

    public static Map<String, String> preLoadAudios = null;

    public static final Object[] unReadMsgType = new String[] {""};

    // 复制一份，避免 clear() 时清掉默认的 bizType 列表
    public static final List<Integer> CONVERSATION_BIZ_TYPE_CHAT_LIST = new ArrayList<>(getCurrentBizTypes());

    /**
     * This is built from CONVERSATION_BIZ_TYPE_CHAT_LIST, so it must stay declared after that
     * field. Later rebuilds happen in updateBizTypes.
     */
    public static final List<String> CONVERSATION_BIZ_TYPE_CHAT_LIST_STR = transform(CONVERSATION_BIZ_TYPE_CHAT_LIST);

    public static final String WAITING_LOCAL_ID = "android_waiting_message_local_id";

    public static final String DEFAULT_ID = "";

    public static final String TYPING_LOCAL_ID = "android_typing_message_local_id";

    public static final String FAKE_WELCOME_LOCAL_ID = "android_fake_welcome_message_local_id";

    public static final String FAKE_COMMON_QA_LOCAL_ID = "android_fake_common_QA_message_local_id";

    public static final String FAKE_EBK_QA_LOCAL_ID = "android_fake_EBKQA_message_local_id";

    public static final String FAKE_COMMON_QA_TRAIN_ORDER_LOCAL_ID = "android_fake_common_QA_train_order_message_local_id";

    public static final String FAKE_COMMON_QA_TRAIN_ORDER_WELCOME_LOCAL_ID = "android_fake_common_QA_train_order_welcome_message_local_id";

    public static final String CHANGE_AGENT_LOCAL_ID = "android_change_agent_message_local_id";

    public static final String FAKE_EBK_SWITCH_SETTING_CARD = "android_fake_ebk_switch_setting_card";

    public static final String FAKE_HOTEL_RECOMMEND_LOCAL_ID = "android_fake_hotel_recommend_message_local_id";

    public static final String FAKE_HIGH_LIGHT_HOTEL_LOCAL_ID = "android_fake_high_light_hotel_message_local_id";

}
