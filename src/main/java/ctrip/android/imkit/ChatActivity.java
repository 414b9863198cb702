package ctrip.android.imkit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Hosts the chat pages; the page to show comes with the intent.
 */
public class ChatActivity extends BaseActivity {
    public static final String EXTRA_PAGE = "imkit_page";

    /**
     * The pages the chat host shows.
     */
    public enum PAGE {
        UNKNOWN,
        CHAT_LIST,
        CHAT_SHARE_LIST,
        CHAT_DETAIL,
        CUSTOM_AI
    }

    public static final String EXTRA_OPTIONS_KEY = "imkit_options_key";
    public static final String EXTRA_CONVERSATION_TYPE = "imkit_conversation_type";

    /** The options of the chat pages being opened, by the key their intent carries (they are not parcelable). */
    private static final java.util.Map<String, Options> pendingOptions = new java.util.HashMap<>();

    /**
     * What a chat detail page is opened with: the conversation (chatId), its business type, title and
     * thread, where it was opened from, and a message to share into it.
     */
    public static class Options {
        public String chatId;
        public int bizType;
        public String chatTitle;
        public String threadId;
        public String chatFrom;
        public boolean fromBU;
        public String homeUrl;
        public ctrip.android.imlib.sdk.model.IMMessage chatMessage;
        public int imPlusJumpType;
        // the customer-service chat's start (IMPlusManager.parseChatOptionsFromStartChat)
        public String preSale;
        public com.alibaba.fastjson.JSONObject preCardInfo;
        public String sceneCode;
        public String bu;
        public String fromPageCode;
        public java.util.List<ctrip.android.imlib.sdk.implus.ai.Member> members;
        public ctrip.android.imlib.sdk.implus.ai.CustomChatAPI.BU respBU;
        public int currentMode;
        public int configChatMode;
        public int configAgentMode;
        public String aiSessionId;
        public String aiOrderStr;
        public String aiParamStr;
        public String aiQAValue;
        public String aiQAKey;
        public boolean aiQASpecial;
        public String aiImgInfoStr;
        public int aiUserLevel;
        public String thirdPartyToken;
        public String shopUrl;
        public String originToken;
        public String callAgentParams;
        public String lastMsgIdInDB;
        public boolean needShowAgentTransmitButton;
    }

    private static final String STATE_CONTAINER_ID = "imkit_container_id";

    private int containerId;

    /**
     * Opens a chat from the conversation list: a one-to-one or a group chat.
     */
    public static void startChatDetailFromCov(Context context, String chatId, String title, int bizType,
                                              ctrip.android.imlib.sdk.constant.ConversationType type, int jumpType) {
        Options options = new Options();
        options.chatId = chatId;
        options.chatTitle = title;
        options.bizType = bizType;
        options.imPlusJumpType = jumpType;
        startChatDetail(context, PAGE.CHAT_DETAIL, type, options);
    }

    /**
     * Opens the group chat a customer-service chat points to; a customer-service chat again when the AI page
     * is one of the new customer-service chats.
     */
    public static void startChatDetailFromAIPage(android.app.Activity activity, String chatId, int bizType,
                                                 boolean isIMPlusNew) {
        Options options = new Options();
        options.chatId = chatId;
        options.bizType = bizType;
        startChatDetail(activity, isIMPlusNew ? PAGE.CUSTOM_AI : PAGE.CHAT_DETAIL,
                ctrip.android.imlib.sdk.constant.ConversationType.GROUP_CHAT, options);
    }

    /**
     * Opens the customer-service chat the chat service started (IMPlusManager).
     */
    public static void startCustomAIFromManager(Context context, String chatId, int bizType, Options options) {
        if (options == null) {
            options = new Options();
        }
        options.chatId = chatId;
        options.bizType = bizType;
        startChatDetail(context, PAGE.CUSTOM_AI, ctrip.android.imlib.sdk.constant.ConversationType.GROUP_CHAT, options);
    }

    private static void startChatDetail(Context context, PAGE page, ctrip.android.imlib.sdk.constant.ConversationType type,
                                        Options options) {
        String key = java.util.UUID.randomUUID().toString();
        synchronized (pendingOptions) {
            pendingOptions.put(key, options);
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_PAGE, page.name());
        intent.putExtra(EXTRA_OPTIONS_KEY, key);
        intent.putExtra(EXTRA_CONVERSATION_TYPE, type == null ? null : type.name());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The options this page was opened with (taken once).
     */
    protected Options takeOptions() {
        String key = getIntent().getStringExtra(EXTRA_OPTIONS_KEY);
        if (key == null) {
            return null;
        }
        synchronized (pendingOptions) {
            return pendingOptions.remove(key);
        }
    }

    /**
     * Opens the chat host on a list page.
     */
    public static void startList(Context context, PAGE page) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_PAGE, page.name());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        containerId = savedInstanceState != null && savedInstanceState.containsKey(STATE_CONTAINER_ID)
                ? savedInstanceState.getInt(STATE_CONTAINER_ID) : View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        if (savedInstanceState == null) {
            Fragment fragment = fragmentFor(getPage());
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, containerId);
    }

    public PAGE getPage() {
        String page = getIntent().getStringExtra(EXTRA_PAGE);
        if (page != null) {
            try {
                return PAGE.valueOf(page);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return PAGE.UNKNOWN;
    }

    /**
     * The fragment of a page: the chat list, the share list (nothing to share: it opens the tapped conversation), a
     * conversation's chat page (one-to-one or group) or a customer-service chat page (by business type).
     */
    protected Fragment fragmentFor(PAGE page) {
        if (page == PAGE.CHAT_LIST) {
            return new ctrip.android.imkit.fragment.ChatListFragment();
        }
        if (page == PAGE.CHAT_SHARE_LIST) {
            return ctrip.android.imkit.fragment.ShareListFragment.newInstance(null, null, null, null);
        }
        if (page == PAGE.CHAT_DETAIL) {
            Options options = takeOptions();
            if (options == null) {
                return null;
            }
            ctrip.android.imkit.fragment.BaseChatFragment fragment = conversationType() == ctrip.android.imlib.sdk.constant.ConversationType.GROUP_CHAT
                    ? new ctrip.android.imkit.fragment.GroupChatFragment() : new ctrip.android.imkit.fragment.SingleChatFragment();
            fragment.setArguments(options);
            return fragment;
        }
        if (page == PAGE.CUSTOM_AI) {
            Options options = takeOptions();
            if (options == null) {
                return null;
            }
            // the hotel business types the hotel chat serves (HotelAIFragment), the flight's, the train's (1302),
            // the vendor chats (EBK: car, tour, hotel; the hotel's reverse chat 1357), the bus's, the tour
            // guide's (TourAIFragment), the others the common one
            if (options.bizType == 1339 || options.bizType == 1340 || options.bizType == 1341) {
                return ctrip.android.imkit.ai.HotelAIFragment.newInstance(options);
            }
            if (ctrip.android.imkit.utils.Constants.CONVERSATION_BIZ_TYPE_FLIGHT.contains(options.bizType)) {
                return ctrip.android.imkit.ai.FlightAIFragment.newInstance(options);
            }
            if (options.bizType == 1302) {
                return ctrip.android.imkit.ai.TrainAIFragment.newInstance(options);
            }
            if (options.bizType == 1357) {
                return ctrip.android.imkit.ai.EBKReverseFragment.newInstance(options);
            }
            if (java.util.Arrays.asList(1379, 1356, 1399).contains(options.bizType)
                    || ctrip.android.imkit.utils.Constants.CONVERSATION_BIZ_TYPE_EBK_TOUR.contains(options.bizType)) {
                return ctrip.android.imkit.ai.EBKAIFragment.newInstance(options);
            }
            if (ctrip.android.imkit.utils.Constants.CONVERSATION_BIZ_TYPE_DOMESTI_BUS.contains(options.bizType)) {
                return ctrip.android.imkit.ai.SpecialBusAIFragment.newInstance(options);
            }
            if (ctrip.android.imkit.utils.IMPlusUtil.isIMPlusTour(options.bizType)) {
                return ctrip.android.imkit.ai.TourAIFragment.newInstance(options);
            }
            return ctrip.android.imkit.ai.CommonAIFragment.newInstance(options);
        }
        return null;
    }

    private ctrip.android.imlib.sdk.constant.ConversationType conversationType() {
        String type = getIntent().getStringExtra(EXTRA_CONVERSATION_TYPE);
        if (type != null) {
            try {
                return ctrip.android.imlib.sdk.constant.ConversationType.valueOf(type);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return ctrip.android.imlib.sdk.constant.ConversationType.CHAT;
    }

    /**
     * Back goes first to the page on top, which may handle it (close its keyboard or gallery, or itself).
     */
    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(containerId);
        if (top instanceof ctrip.android.imkit.fragment.BaseFragment
                && ((ctrip.android.imkit.fragment.BaseFragment) top).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
