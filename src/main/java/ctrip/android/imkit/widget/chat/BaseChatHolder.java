/*
 * Base RecyclerView holder for chat messages that decides on each bind whether a row is shown or
 * collapsed. setHolderData compares the message's bound session id with the session id carried by
 * session-type content. A row whose bound id sorts after the content's id is collapsed to zero
 * size; any other row is restored and passed to setData, which subclasses fill. Each method first
 * asks PatchDispatcher for a patch at its own index and, when one exists, hands the whole call to
 * it and skips its own body. The holder also unregisters itself from the event bus when an
 * ActionUnregisterHolder for its chatId arrives.
 */
package ctrip.android.imkit.widget.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ActionUnregisterHolder;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSessionMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import hotfix.patch.runtime.PatchDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseChatHolder<T extends IMMessageContent> extends RecyclerView.ViewHolder {
    protected ChatDetailContact.IPresenter presenter;
    protected String chatId;
    /**
     * Tracks the current collapsed state so setVisibility rewrites layout params only on a change;
     * it starts true to match the params set in the constructor.
     */
    private boolean visible;
    /**
     * Written by getSessionIdFromIMMsg for every session message, even when that method returns
     * null.
     */
    protected String mMsgSessionId; //当前消息session id

    public BaseChatHolder(View itemView) {
        super(itemView);
        this.visible = true;
        // Full width with wrap-content height is the shown state that setVisibility restores.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the session id of a session message, or null for any other content.
     */
    private String getSessionId(T item){
        if(PatchDispatcher.getPatch("", 6) != null) {
            return (String) PatchDispatcher.getPatch("", 6).dispatch(6, new Object[]{item}, this);
        }
        String msgSessionId = null;
        if (item == null) {
            return null;
        }

        // Only session message content carries a session id; any other type leaves the result
        // null, so showSystemMsg shows the row.
        if(item instanceof IMSessionMessageContent){
            msgSessionId = getSessionIdFromIMMsg(item);
        }

        return msgSessionId;
    }

    private String getSessionIdFromIMMsg(T item) {

        if(PatchDispatcher.getPatch("", 3) != null) {
            return (String) PatchDispatcher.getPatch("", 3).dispatch(3, new Object[]{item}, this);
        }

        // The only caller has already checked the type, so this cast does not fail.
        IMSessionMessageContent sessionMessage = (IMSessionMessageContent)item;
        String sessionId = null;
        if(sessionMessage != null){
            sessionId = sessionMessage.getSessionId();
            // Recorded before the check below, so subclasses see the id even for messages whose
            // see value does not match.
            mMsgSessionId = sessionId;

            String see = sessionMessage.getSee();
            // The id is returned only when the see value equals this fixed constant; any other
            // value, including null, yields null, and the row is then shown whatever its bound
            // session.
            if("".equals(see)){
                return sessionId;
            }

        }
        return null;
    }

    private void logTcpMessageHide(final String messageId, final String sessionId) {
        if (PatchDispatcher.getPatch("", 8) != null) {
            PatchDispatcher.getPatch("", 8).dispatch(8, new Object[]{messageId, sessionId}, this);
            return;
        }
        // The trace is built and logged inside a Runnable handed to ThreadUtils.runOnNetwork, so
        // the caller does not wait for logging.
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                Map<String, String> traceValue = new HashMap<String, String>();
                traceValue.put("", sessionId);
                traceValue.put("", messageId);
                IMActionLogUtil.logTrace("", traceValue);
            }
        });
    }

    private boolean showSystemMsg(ImkitChatMessage chatMessage, T item) {
        if(PatchDispatcher.getPatch("", 7) != null) {
            return (Boolean)PatchDispatcher.getPatch("", 7).dispatch(7, new Object[]{chatMessage, item}, this);
        }
        String sessionId = getSessionId(item);
        boolean isShow = true;
        // A null chatMessage gives an empty bound id, which keeps the condition below false and
        // the row shown; that short-circuit also stops the later chatMessage calls from running on
        // null.
        String bindSessionId = chatMessage == null ? "" : chatMessage.getBindSessionId();
        // Hidden only when both ids exist and the bound id sorts after the content's id, ignoring
        // case: bound "s2" against content "s1" compares above zero and hides, while equal ids
        // compare to zero and show.
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(bindSessionId) && bindSessionId.compareToIgnoreCase(sessionId) > 0) {
            isShow = false;

            // a hidden message that came over TCP is logged once
            if (chatMessage.getFromTCP() == 1) {
                // Clearing the flag before logging means a later bind of the same message finds it
                // at 0 and does not log again.
                chatMessage.setFromTCP(0);
                logTcpMessageHide(chatMessage.getMessageId(), sessionId);
            }
        }
        return isShow;
    }

    public void setHolderData(final ImkitChatMessage chatMessage, final T item) {
        if(PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{chatMessage, item}, this);
            return;
        }
        // Exactly one of the two hooks runs per bind; subclasses override them to change what a
        // hidden or shown row does.
        if(showSystemMsg(chatMessage, item)){
            onMsgSessionCanShow(chatMessage, item);
        } else {
            onMsgSessionCanNotShow(chatMessage, item);
        }
    }


    protected void onMsgSessionCanNotShow(ImkitChatMessage chatMessage, T item) {
        if(PatchDispatcher.getPatch("", 5) != null) {
            PatchDispatcher.getPatch("", 5).dispatch(5, new Object[]{chatMessage, item}, this);
            return;
        }
        //无法显示都隐藏掉
        setVisibility(false);
    }

    protected void onMsgSessionCanShow(ImkitChatMessage chatMessage, T item) {
        if(PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{chatMessage, item}, this);
            return;
        }
        // Visibility is restored before setData so a recycled holder that an earlier message
        // collapsed shows again.
        setVisibility(true);
        setData(chatMessage, item);
    }

    protected void setVisibility(boolean isVisible) {
        if(PatchDispatcher.getPatch("", 16) != null) {
            PatchDispatcher.getPatch("", 16).dispatch(16, new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Repeated calls with the same state return here and leave the layout params untouched.
        if (isVisible == this.visible) {
            return;
        }
        this.visible = isVisible;
        if (isVisible) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.itemView.setLayoutParams(layoutParams);
        } else {
            // Collapsing uses zero-size layout params rather than View visibility, so the row
            // keeps its adapter position but takes no space.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
            this.itemView.setLayoutParams(layoutParams);
        }
    }

    public void setPresenter(ChatDetailContact.IPresenter presenter) {
        if(PatchDispatcher.getPatch("", 12) != null) {
            PatchDispatcher.getPatch("", 12).dispatch(12, new Object[]{presenter}, this);
            return;
        }
        this.presenter = presenter;
    }

    public void setChatId(String chatId) {
        if(PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{chatId}, this);
            return;
        }
        this.chatId = chatId;
    }

    /**
     * Does nothing unless patched; notice holders override it to show or hide their time stamp.
     */
    public void enableTimeStamp(long timeStamp, boolean shouldShowtimeStamp) {
        if(PatchDispatcher.getPatch("", 10) != null) {
            PatchDispatcher.getPatch("", 10).dispatch(10, new Object[]{new Long(timeStamp), new Byte(shouldShowtimeStamp ? (byte) 1 : (byte) 0)}, this);
            return;
        }
    }

    @Subscribe
    public void onEvent(ActionUnregisterHolder event) {
        if(PatchDispatcher.getPatch("", 11) != null) {
            PatchDispatcher.getPatch("", 11).dispatch(11, new Object[]{event}, this);
            return;
        }
        // Matching against chatId ignores case, so setChatId must have run for the holder to
        // unregister itself.
        if (event != null && StringUtil.equalsIgnoreCase(event.chatID, this.chatId)) {
            EventBusManager.unregister(this);
            LogUtil.d("", "");
        }
    }

    /**
     * This hook and the detach and recycle hooks below are empty here; their bodies run only
     * through a patch or a subclass override.
     */
    public void onViewAttachedToWindow() {
        if(PatchDispatcher.getPatch("", 15) != null) {
            PatchDispatcher.getPatch("", 15).dispatch(15, new Object[0], this);
            return;
        }
    }

    public void onViewDetachedFromWindow() {
        if(PatchDispatcher.getPatch("", 14) != null) {
            PatchDispatcher.getPatch("", 14).dispatch(14, new Object[0], this);
            return;
        }
    }

    protected void onViewRecycled() {
        if(PatchDispatcher.getPatch("", 13) != null) {
            PatchDispatcher.getPatch("", 13).dispatch(13, new Object[0], this);
            return;
        }
    }

    /**
     * Empty here; subclasses fill the row. Within this class it is called from onMsgSessionCanShow
     * after the row has been made visible.
     */
    public void setData(final ImkitChatMessage chatMessage, final T item) {
        if(PatchDispatcher.getPatch("", 9) != null) {
            PatchDispatcher.getPatch("", 9).dispatch(9, new Object[]{chatMessage, item}, this);
            return;
        }
    }

}
