/*
 * Runs a chat initiated toward the EBK side, keeping the input bar, complaint entry and close
 * action tied to whether the other side has accepted. The enable status and session id are stored
 * per chatId through EBKRespondAPI, and onActivityCreated restores both when the screen is built.
 * An ActionRespondeChatApply event for the same chatId updates the session and enables the chat on
 * acceptance. finishedByAgent or a successful user close disables it. chatEnabled mirrors the last
 * enableChat call and gates re-editing of recalled messages.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.viewmodel.events.ActionRecallMessageReEditEvent;
import ctrip.android.imkit.viewmodel.events.ActionRespondeChatApply;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.implus.ai.EBKRespondAPI;
import ctrip.android.imlib.sdk.utils.StringUtil;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 此类用于向EBK发起会话
 */
public class EBKReverseFragment extends EBKBaseFragment {
    /**
     * Holds one bizType value. isHotelReverse tests membership, and that alone decides translation
     * here.
     */
    protected List<Integer> hotelReverse = Arrays.asList(1357);
    /**
     * Starts false and changes only through enableChat. reEditRecallMsg reads it.
     */
    private boolean chatEnabled = false;

    /**
     * Static factory. On the dispatch path the receiver passed is null, since no instance exists
     * yet; otherwise the options are applied through setArguments.
     */
    public static EBKReverseFragment newInstance(final ChatActivity.Options options) {
        if (PatchDispatcher.lookup("", 2) != null) {
            return (EBKReverseFragment) PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{options}, null);
        } else {
            EBKReverseFragment fragment = new EBKReverseFragment();
            fragment.setArguments(options);
            return fragment;
        }
    }

    // control methods
    @Override
    protected boolean needCloseBTN() {
        if (PatchDispatcher.lookup("", 9) != null) {
            return (Boolean) PatchDispatcher.lookup("", 9).dispatch(9, new Object[0], this);
        }
        // Every reverse chat shows the close button, replacing the rental-car-only rule of
        // EBKBaseFragment.
        return true;
    }

    @Override
    protected boolean needCommentEntrance() {
        if (PatchDispatcher.lookup("", 4) != null) {
            return (Boolean) PatchDispatcher.lookup("", 4).dispatch(4, new Object[0], this);
        }
        return false;
    }

    @Override
    public boolean needTransTextMsg() {
        if (PatchDispatcher.lookup("", 13) != null) {
            return (Boolean) PatchDispatcher.lookup("", 13).dispatch(13, new Object[0], this);
        }
        // Replaces the base translation rule entirely. Only the hotelReverse bizType gets
        // translation, and the base test flag no longer applies.
        return isHotelReverse();
    }

    @Override
    protected boolean needStartPollingManagerWhenCreate() {
        if (PatchDispatcher.lookup("", 12) != null) {
            return (Boolean) PatchDispatcher.lookup("", 12).dispatch(12, new Object[0], this);
        }
        // Returns false, so the polling manager is not started when the fragment is created.
        return false;
    }

    // access methods
    /**
     * 是否是EBK反向酒店
     */
    protected boolean isHotelReverse() {
        if (PatchDispatcher.lookup("", 7) != null) {
            return (Boolean) PatchDispatcher.lookup("", 7).dispatch(7, new Object[0], this);
        }
        // bizType autoboxes here and matches by Integer equality, like the base checks.
        return hotelReverse.contains(bizType);
    }

    // control methods
    /**
     * 不更新操作菜单
     */
    @Override
    protected void asyncUpdateActionMenu() {
        // With no dispatcher the body is empty, so the action menu is not refreshed
        // asynchronously.
        if (PatchDispatcher.lookup("", 10) != null) {
            PatchDispatcher.lookup("", 10).dispatch(10, new Object[0], this);
        }
    }

    protected void enableChat(boolean enable) {
        if (PatchDispatcher.lookup("", 6) != null) {
            // The boolean reaches the dispatcher as a Byte of 1 or 0.
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this);
        } else {
            // The field, input bar, stored status, complaint visibility and close button change
            // together. The stored 1 or 0 is what onActivityCreated reads back for this chatId.
            chatEnabled = enable;
            enableInputBar(enable);
            if (enable) {// 可以发消息时，提供工单入口
                EBKRespondAPI.saveChatEnableStatus(getContext(), chatId + "", 1);
                userComplaint.setVisibility(View.VISIBLE);
            } else {
                EBKRespondAPI.saveChatEnableStatus(getContext(), chatId + "", 0);
                userComplaint.setVisibility(View.GONE);
            }
            enableCloseCustomBTN(enable);
        }
    }

    @Override
    protected void reEditRecallMsg(final ActionRecallMessageReEditEvent event) {
        if (PatchDispatcher.lookup("", 8) != null) {
            PatchDispatcher.lookup("", 8).dispatch(8, new Object[]{event}, this);
        } else {
            // Recalled messages can be re-edited only while chatEnabled is true. Otherwise the
            // event is dropped.
            if (chatEnabled) {// 只允许在会话可用时重新编辑撤回的消息
                super.reEditRecallMsg(event);
            }
        }
    }

    @Override
    protected void finishedByAgent() {
        if (PatchDispatcher.lookup("", 11) != null) {
            PatchDispatcher.lookup("", 11).dispatch(11, new Object[0], this);
        } else {
            // When the agent ends the chat, it is disabled and status 0 is stored for this chatId.
            enableChat(false);
        }
    }

    // lifecycle methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
        } else {
            super.onCreate(savedInstanceState);
            // Set after super.onCreate, in the same way the base sets isEbk.
            isApplyingChatFromEBKHotel = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{savedInstanceState}, this);
        } else {
            super.onActivityCreated(savedInstanceState);
            // A stored status of 1 enables the chat, and any other value disables it. The stored
            // session id for this chatId is then applied.
            enableChat(EBKRespondAPI.getChatEnableStatus(getContext(), chatId + "") == 1);
            super.updateSessionId(EBKRespondAPI.getChatSession(getContext(), chatId + ""));
            userComplaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{v}, this);
                    } else {
                        String complaintUrl;
                        // The complaint page URL depends on the SDK environment type: FAT and UAT
                        // each have their own branch, and every other type falls to the default.
                        switch (IMSDK.getSDKOptions().envType) {
                            case FAT:
                                complaintUrl = "";
                                break;
                            case UAT:
                                complaintUrl = "";
                                break;
                            default:
                                complaintUrl = "";
                                break;
                        }
                        ChatH5Util.openUrl(getContext(), complaintUrl, null);
                    }
                }
            });
            closeCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchDispatcher.lookup("", 1) != null) {
                        PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{v}, this);
                    } else {
                        // Closes the chat as the user. On SUCCESS the chat is disabled, a finished
                        // toast is shown and the screen is left via directBack. Any other code
                        // only shows an error toast, and the chat keeps its current state.
                        closeCustomerChat(true, new IMResultCallBack() {
                            @Override
                            public void onResult(ErrorCode code, Object result, Exception e) {
                                if (PatchDispatcher.lookup("", 1) != null) {
                                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{code, result, e}, this);
                                } else {
                                    if (code == ErrorCode.SUCCESS) {
                                        enableChat(false);
                                        ChatCommonUtil.showToast(R.string.imkit_ai_chat_finished_by_user);
                                        directBack();
                                    } else {
                                        ChatCommonUtil.showCommonErrorToast();
                                    }
                                }
                            }
                        }, false);
                    }
                }
            });
        }
    }

    // event methods
    @Subscribe
    public void onEvent(ActionRespondeChatApply commonEvent) {
        if (PatchDispatcher.lookup("", 5) != null) {
            PatchDispatcher.lookup("", 5).dispatch(5, new Object[]{commonEvent}, this);
        } else {
            // Events are ignored if they are null, have an empty chatId, have a different chatId
            // (compared ignoring case), or have success set to false.
            if (commonEvent != null && !TextUtils.isEmpty(commonEvent.chatId)) {
                if (!StringUtil.equalsIgnoreCase(chatId, commonEvent.chatId)) {
                    return;
                }
                if (!commonEvent.success) {
                    return;
                }
                // The session id is applied even when empty, but only a non-empty one is stored.
                // An empty reply therefore does not overwrite the saved id.
                updateSessionId(commonEvent.sessionId);
                if (!TextUtils.isEmpty(commonEvent.sessionId)) {
                    EBKRespondAPI.saveChatSession(getContext(), chatId + "", commonEvent.sessionId);
                }

                // Acceptance enables everything through enableChat. Refusal only disables the
                // input bar, leaving chatEnabled, the stored status and the complaint entry
                // unchanged.
                if (commonEvent.isAccept) {// EBK同意发起会话
                    enableChat(true);
                } else {
                    enableInputBar(false);// EBK拒绝发起会话
                }
            }
        }
    }
}
