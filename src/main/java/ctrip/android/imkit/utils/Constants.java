package ctrip.android.imkit.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Shared values of the chat screens: the business types of the customer-service chats and the state that
 * the screens hand on to each other.
 */
public class Constants {
    /**
     * The business types shown in the chat list: the SDK's list.
     */
    public static final List<Integer> CONVERSATION_BIZ_TYPE_CHAT_LIST = ctrip.android.imlib.sdk.utils.Constants.CONVERSATION_BIZ_TYPE_CHAT_LIST;
    /** Flight customer-service chats (the AI flight page tells 1335 and 1325 apart). */
    public static final List<Integer> CONVERSATION_BIZ_TYPE_FLIGHT = Collections.unmodifiableList(Arrays.asList(1335, 1325));
    /** Hotel order AI chats. */
    public static final List<Integer> CONVERSATION_BIZ_TYPE_HOTEL_AI = Collections.unmodifiableList(Arrays.asList(1339, 1340));
    /** Hotel page AI chats. */
    public static final List<Integer> CONVERSATION_BIZ_TYPE_HOTEL_PAGE_AI = Collections.unmodifiableList(Arrays.asList(1341));
    /** Common AI chats; no business type of this app is known to be one. */
    public static final List<Integer> CONVERSATION_BIZ_TYPE_COMMON_AI = Collections.emptyList();
    /** Pre-sale chats; none known in this app (1115 is handled beside it). */
    public static final List<Integer> CONVERSATION_BIZ_TYPE_PRE_SALE = Collections.emptyList();
    /** Chats on applying; none known in this app. */
    public static final List<Integer> CONVERSATION_BIZ_TYPE_APPLYING = Collections.emptyList();
    /** Tour vendor chats: guide, custom maker and store adviser. */
    public static final List<Integer> CONVERSATION_BIZ_TYPE_EBK_TOUR = Collections.unmodifiableList(Arrays.asList(1405, 1406, 1407));
    /** Domestic bus chats; none known in this app. */
    public static final List<Integer> CONVERSATION_BIZ_TYPE_DOMESTI_BUS = Collections.emptyList();

    /**
     * Partner ids of the chats pinned to the top of the list.
     */
    public static final List<String> mTops = new ArrayList<>();

    /** Title shown while the partner types. */
    public static String typingPrompt = "";
    /** Title shown while the chat is handed to an agent. */
    public static String transferPromote = "";
    /** Text shown for a message this version cannot show. */
    public static String UNKNOWN_MESSAGE_TIP = "";

    /** A call asked for before the phone permission was granted: number, message id and local id. */
    public static String preCallNum = "";
    public static String preCallMsgId = "";
    public static String preCallLocalId = "";

    /** Voice messages loaded ahead, by url. */
    public static Map<String, String> preLoadAudios = null;
}
