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
        CHAT_SHARE_LIST
    }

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

    private int containerId;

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
        containerId = View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        if (savedInstanceState == null) {
            Fragment fragment = fragmentFor(getPage());
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
            }
        }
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
     * The fragment of a page; no list page has a fragment in this app, so the host stays empty for them.
     */
    protected Fragment fragmentFor(PAGE page) {
        return null;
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
