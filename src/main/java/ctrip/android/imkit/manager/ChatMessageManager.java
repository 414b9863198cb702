package ctrip.android.imkit.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imkit.contract.IAudioController;
import ctrip.android.imkit.viewmodel.CTChatMessageSendCallBack;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ActionDeleteMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionForwardMessageEvent;
import ctrip.android.imkit.viewmodel.events.ActionTranslateMessageEvent;
import ctrip.android.imkit.utils.Constants;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;

/**
 * The chat page's message work: preparing the list for display, sending, the long-press menu of a
 * message and voice playback.
 */
public class ChatMessageManager {

    /**
     * The actions of a message's long-press menu.
     */
    public enum PopActions {
        COPY,
        DELETE,
        FORWARD,
        TRANSLATE
    }

    /** A time label goes before a message sent this long after the one before it. */
    private static final long TIME_LABEL_GAP = 5 * 60 * 1000L;

    private static ChatMessageManager instance;

    private final Map<String, CTChatMessageSendCallBack> sendCallBacks = new HashMap<>();
    private PopupMenu operationWindow;
    private IMMessage copiedMessage;

    public static synchronized ChatMessageManager instance() {
        if (instance == null) {
            instance = new ChatMessageManager();
        }
        return instance;
    }

    private static String key(String chatId) {
        return chatId == null ? "" : chatId.toLowerCase();
    }

    /**
     * The page of the conversation chatId is told about each message it sends.
     */
    public void addMessageSendCallBack(CTChatMessageSendCallBack callBack, String chatId) {
        synchronized (sendCallBacks) {
            sendCallBacks.put(key(chatId), callBack);
        }
    }

    public void removeMessageSendCallback(String chatId) {
        synchronized (sendCallBacks) {
            sendCallBacks.remove(key(chatId));
        }
    }

    private CTChatMessageSendCallBack sendCallBackOf(String chatId) {
        synchronized (sendCallBacks) {
            return sendCallBacks.get(key(chatId));
        }
    }

    /**
     * The messages as the list shows them, newest first (the list is laid out from the bottom): each
     * message that needs a time label gets one when it came more than five minutes after the message
     * before it (the oldest always has one).
     */
    public List<ImkitChatMessage> machiningMessagesWithTime(Context context, String chatId, ConversationType type,
                                                            List<ImkitChatMessage> messages, String earliestUnreadId) {
        List<ImkitChatMessage> result = new ArrayList<>();
        if (messages == null) {
            return result;
        }
        List<ImkitChatMessage> copy;
        synchronized (messages) {
            copy = new ArrayList<>(messages);
        }
        long previousTime = 0;
        for (ImkitChatMessage message : copy) {
            if (message == null) {
                continue;
            }
            long time = message.getReceivedTime();
            if (message.isNeedTimeStamp()) {
                message.setNeedTimeStamp(previousTime == 0 || time - previousTime > TIME_LABEL_GAP);
            }
            if (time > 0) {
                previousTime = time;
            }
            result.add(0, message);
        }
        return result;
    }

    /**
     * Sends a message of the page: it is stored with its send state and the page is told. A local message
     * is only shown and stored, as sent. Others are stored as sending and go to the chat SDK (IMChatManager),
     * whose outcome reaches the callback.
     */
    public void doSendMessage(ImkitChatMessage message, boolean isLocal, IMSendMessageCallBack callBack) {
        if (message == null) {
            return;
        }
        CTChatMessageSendCallBack page = sendCallBackOf(message.getPartnerJId());
        if (page != null) {
            page.prepareSend(message);
        }
        MessageSendStatus status = isLocal ? MessageSendStatus.SENT : MessageSendStatus.SENDING;
        message.setSendStatus(status);
        CTChatMessageDbStore.instance().insertMessage(message);
        if (!isLocal) {
            IMChatManager.instance().sendMessage(message, callBack);
        } else if (callBack != null) {
            callBack.onSent(message, status, message.getMessageId());
        }
    }

    /**
     * Shows the long-press menu of a message with the given actions.
     */
    public void showOperationWindowNew(View anchor, final ImkitChatMessage message, List<PopActions> actions,
                                       boolean isIMPlusNew, boolean isIMPlusPage, boolean canTranslate,
                                       final String copiedText) {
        if (anchor == null || message == null || actions == null || actions.isEmpty()) {
            return;
        }
        dismissOperationWindow();
        final Context context = anchor.getContext();
        final List<PopActions> shown = new ArrayList<>();
        for (PopActions action : actions) {
            if (action != PopActions.TRANSLATE || canTranslate) {
                shown.add(action);
            }
        }
        PopupMenu menu = new PopupMenu(context, anchor);
        for (int i = 0; i < shown.size(); i++) {
            menu.getMenu().add(Menu.NONE, i, i, shown.get(i).name());
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                PopActions action = shown.get(item.getItemId());
                switch (action) {
                    case COPY:
                        copiedMessage = message;
                        if (!TextUtils.isEmpty(copiedText)) {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(ClipData.newPlainText(null, copiedText));
                            }
                        }
                        break;
                    case DELETE:
                        EventBusManager.post(new ActionDeleteMessageEvent(message));
                        break;
                    case FORWARD:
                        EventBusManager.post(new ActionForwardMessageEvent(message));
                        break;
                    case TRANSLATE:
                        EventBusManager.post(new ActionTranslateMessageEvent(message, action));
                        break;
                }
                return true;
            }
        });
        menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                if (operationWindow == popupMenu) {
                    operationWindow = null;
                }
            }
        });
        operationWindow = menu;
        menu.show();
    }

    public boolean isPopWindowShow() {
        return operationWindow != null;
    }

    public void dismissOperationWindow() {
        if (operationWindow != null) {
            operationWindow.dismiss();
            operationWindow = null;
        }
    }

    /**
     * The message last copied from a menu, to paste into a chat.
     */
    public IMMessage getCopiedMessage() {
        return copiedMessage;
    }

    public void resetCTChatMessage() {
        copiedMessage = null;
    }

    /**
     * Stops the voice playback of the page and forgets the voice files loaded ahead.
     */
    public void stopAndClearAudio(IAudioController audioController, Context context) {
        if (context != null) {
            CTChatPlayerManager.getInstance(context).stop();
        }
        if (Constants.preLoadAudios != null) {
            Constants.preLoadAudios.clear();
        }
    }
}
