/*
 * Shows a text chat message and, when the chat view and IMPlus settings allow, a machine
 * translation under it with like and unlike feedback. Translation state is kept in the message's
 * ext JSON under transText, origin, feedbackCode and translateId, and setData rebuilds the
 * translation area from that JSON on each bind. A translate event from the EventBus reaches
 * onEvent, which may first show a one-time guide dialog. It then requests a translation over HTTP
 * through sendTransTextMsg and writes the result back into ext and the message store.
 * refreshLoading saves a status code on the message and switches the loading and translation
 * layouts only while the holder still shows that message.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.mbconfig.ShowTransOriginConfig;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.URLUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ActionBaseTransMsgEvent;
import ctrip.android.imkit.widget.ChatClickableSpan;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.implus.ai.MsgTransLateAPI;
import ctrip.android.imlib.sdk.implus.ai.Translate;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;
import ctrip.android.kit.utils.IMDialogUtil;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.widget.IMTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ChatUserTextMessageHolder extends BaseChatUserMessageHolder<IMTextMessage> {
    private IMTextView messageText;
    private IMTextView tvTransText, tvOrigin, tvLoadingTip;
    private ImageView ivTransLike, ivTransUnlike, ivLoadingError;
    private View vTransLayout, vLoadingLayout;
    private ProgressBar pvTransLoading;
    private View vWhole;
    private Context context;
    /**
     * Twice the horizontal padding dimension, subtracted from holderWidth to cap text widths; for
     * example a 12px dimension gives 24.
     */
    private int holderPadding;
    /**
     * Raw text of the bound message, returned as the copied text for the COPY pop action.
     */
    private String origText;
    /**
     * Parsed ext of the current message, reset on each bind and replaced after a successful
     * translation, so feedback writes keep the other stored keys.
     */
    public JSONObject extJ;
    /**
     * Static and shared by every instance: it takes holderWidth on the first bind that finds it
     * still zero and keeps that value afterwards.
     */
    public static int minLayoutWidth;

    public ChatUserTextMessageHolder(Context context, boolean isLeft) {
        super(context, isLeft);
        this.context = context;
        holderPadding = context.getResources().getDimensionPixelSize(R.dimen.imkit_new_msg_horizontal_padding) * 2;
        vWhole = itemView.findViewById(R.id.text_layout);
        messageText = (IMTextView) itemView.findViewById(R.id.chat_text);
        tvTransText = (IMTextView) itemView.findViewById(R.id.text_trans_result);
        tvOrigin = (IMTextView) itemView.findViewById(R.id.text_trans_origin);
        tvLoadingTip = (IMTextView) itemView.findViewById(R.id.text_trans_tip);
        ivLoadingError = (ImageView) itemView.findViewById(R.id.text_trans_status_error);
        ivTransLike = (ImageView) itemView.findViewById(R.id.chat_trans_like);
        ivTransUnlike = (ImageView) itemView.findViewById(R.id.chat_trans_unlike);
        pvTransLoading = (ProgressBar) itemView.findViewById(R.id.text_trans_status_loading);
        vTransLayout = itemView.findViewById(R.id.text_trans_layout);
        vLoadingLayout = itemView.findViewById(R.id.text_trans_loading);
        messageText.setTextColor(itemView.getResources().getColor(
                isSelf ? R.color.chat_color_ffffff : R.color.imkit_new_msg_txt_main_color_left));
        messageText.setOnLongClickListener(onPopWindowLongClickListener);
        // Each holder instance receives every translate event, so onEvent must filter by message
        // ID.
        EventBusManager.register(this);
    }

    @Override
    protected int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_text_right : R.layout.imkit_chat_item_text_left;
    }

    @Override
    protected String getCopiedText() {
        return origText;
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(ChatMessageManager.PopActions.COPY, ChatMessageManager.PopActions.FORWARD,
                ChatMessageManager.PopActions.DELETE);
    }

    @Override
    protected View popAnchorView() {
        return vWhole;
    }

    @Override
    public void setData(final ImkitChatMessage imkitChatMessage, IMTextMessage textMessage) {
        super.setData(imkitChatMessage, textMessage);
        // Caps the text only once the width is known; for example holderWidth 600 with padding 24
        // gives a max width of 576.
        if (holderWidth > 0) {
            messageText.setMaxWidth(holderWidth - holderPadding);
        }
        if (minLayoutWidth == 0) {
            minLayoutWidth = holderWidth;
        }
        origText = textMessage.getText();
        // Renders the text with HTTP and tel links; the last argument is true only for messages
        // from the other side.
        URLUtils.changeHttpOrTelURLView(
                messageText,
                origText,
                imkitChatMessage.getMessageId(),
                imkitChatMessage.getLocalId(),
                !isSelf);
        if (presenter.getView().needTransTextMsg() && IMPlusUtil.isNeedTransAction()) {
            // Restores the status saved on the message, so a holder rebound while a request is
            // pending shows the spinner again (status 1).
            refreshLoading(imkitChatMessage, imkitChatMessage.currentHolderStatus);

            String extStr = textMessage.getExt();
            // Cleared first so a reused holder does not keep the previous message's JSON when this
            // message has no ext.
            extJ = null;
            if (!TextUtils.isEmpty(extStr)) {
                extJ = JSON.parseObject(extStr);
                if (extJ != null) {
                    String translateText = extJ.getString("transText");
                    String translationSupplier = extJ.getString("origin");
                    // getIntValue yields 0 for a missing key, so a translation without feedback
                    // shows both feedback icons clickable.
                    int feedbackCode = extJ.getIntValue("feedbackCode");
                    String translateId = extJ.getString("translateId");
                    if (!TextUtils.isEmpty(translateText)) {
                        refreshFeedback(feedbackCode, textMessage, translateId);
                        tvTransText.setText(translateText);
                        //translationSupplier 有对应平台名称时显示，否则隐藏来源
                        String transOriginTxt = ShowTransOriginConfig.getTransSourceName(translationSupplier);
                        if (!TextUtils.isEmpty(transOriginTxt)) {
                            tvOrigin.setText(transOriginTxt);
                        } else {
                            tvOrigin.setVisibility(View.INVISIBLE);
                        }
                        // A stored translation overrides whatever status was saved on the message.
                        refreshLoading(imkitChatMessage, 4);
                    }
                }
            }
        }
    }

    /**
     * Code 0 makes both icons clickable at full alpha. Code 1 or 2 shows the chosen icon pressed,
     * dims the other to 0.5 and removes both listeners, so feedback can be given once. Any other
     * code leaves the icons unchanged.
     */
    private void refreshFeedback(final int feedbackCode, final IMTextMessage messageContent, final String translateId) {
        if (feedbackCode == 0) {
            ivTransLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs, redraws as code 1 so both clicks are disabled, then writes
                    // feedbackCode into ext and saves the message's ext to the store.
                    logCode(message, "c_implus_transcorrect", translateId, false);
                    refreshFeedback(1, messageContent, translateId);
                    if (extJ == null) {
                        extJ = new JSONObject();
                    }
                    // Written into extJ rather than a new object so transText, origin and
                    // translateId stay in the saved ext.
                    extJ.put("feedbackCode", 1);
                    messageContent.setExt(extJ.toString());
                    message.setContent(messageContent);
                    CTChatMessageDbStore.instance().updateMsgExtendForConversationAndMsgId(message);
                }
            });
            ivTransUnlike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same sequence as the like click, with code 2 and the "wrong" log code.
                    logCode(message, "c_implus_transwrong", translateId, false);
                    refreshFeedback(2, messageContent, translateId);
                    if (extJ == null) {
                        extJ = new JSONObject();
                    }
                    extJ.put("feedbackCode", 2);
                    messageContent.setExt(extJ.toString());
                    message.setContent(messageContent);
                    CTChatMessageDbStore.instance().updateMsgExtendForConversationAndMsgId(message);
                }
            });
            ivTransLike.setImageResource(R.drawable.imkit_translate_like_normal);
            ivTransUnlike.setImageResource(R.drawable.imkit_translate_unlike_normal);
            ivTransLike.setAlpha(1.0f);
            ivTransUnlike.setAlpha(1.0f);
        } else if (feedbackCode == 1) {
            ivTransLike.setOnClickListener(null);
            ivTransUnlike.setOnClickListener(null);
            ivTransLike.setImageResource(R.drawable.imkit_translate_like_pressed);
            ivTransUnlike.setImageResource(R.drawable.imkit_translate_unlike_normal);
            ivTransLike.setAlpha(1.0f);
            ivTransUnlike.setAlpha(0.5f);
        } else if (feedbackCode == 2) {
            ivTransLike.setOnClickListener(null);
            ivTransUnlike.setOnClickListener(null);
            ivTransLike.setImageResource(R.drawable.imkit_translate_like_normal);
            ivTransUnlike.setImageResource(R.drawable.imkit_translate_unlike_pressed);
            ivTransLike.setAlpha(0.5f);
            ivTransUnlike.setAlpha(1.0f);
        }
    }

    // loadingStatus: 0 none, 1 translating, 2 failed, 3 no result, 4 show translation
    private void refreshLoading(final ImkitChatMessage imkitChatMessage, int loadingStatus) {
        // Saved on the message before the ID check, so the status survives a rebind and setData
        // can restore it when this message is shown again.
        imkitChatMessage.currentHolderStatus = loadingStatus;
        // Network callbacks may arrive after the holder was rebound to another message; views are
        // touched only while the IDs still match.
        if (!TextUtils.equals(imkitChatMessage.getMessageId(), message.getMessageId())) {
            return;
        }
        // Only status 2 sets a tip click listener, so it is cleared for every other status.
        tvLoadingTip.setOnClickListener(null);
        if (loadingStatus == 4) {
            // The translation text is kept at least as wide as the source label plus 55dp; for
            // example an 80px label with 55dp equal to 110px gives a minimum width of 190.
            String transOrigin = tvOrigin.getText().toString();
            float originWidth = TextUtils.isEmpty(transOrigin) ? 0 : tvOrigin.getPaint().measureText(transOrigin);
            int totalWidth = (int) (originWidth + DensityUtils.dp2px(context, 55));
            tvTransText.setMinWidth(totalWidth);
            tvTransText.setMaxWidth(holderWidth - holderPadding);
        }
        switch (loadingStatus) {
            // Unknown codes fall through to case 0 and hide both layouts.
            default:
            case 0:
                vLoadingLayout.setVisibility(View.GONE);
                vTransLayout.setVisibility(View.GONE);
                break;
            case 1:
                vLoadingLayout.setVisibility(View.VISIBLE);
                vTransLayout.setVisibility(View.GONE);
                tvLoadingTip.setText(IMTextUtil.getString(R.string.imkit_chat_translating));
                pvTransLoading.setVisibility(View.VISIBLE);
                ivLoadingError.setVisibility(View.GONE);
                break;
            case 2: {
                vLoadingLayout.setVisibility(View.VISIBLE);
                vTransLayout.setVisibility(View.GONE);
                String tipText = "";
                String failedText = String.format(tipText, IMTextUtil.getString(R.string.imkit_chat_translate_failed));
                String retryText = IMTextUtil.getString(R.string.imkit_chat_translate_retry);
                // The retry part is the span from failedText.length() to the end. It is underlined
                // on own messages and gets a ChatClickableSpan on others.
                SpannableString fileInfoStr = new SpannableString(failedText + retryText);
                if (isSelf) {
                    fileInfoStr.setSpan(new UnderlineSpan(), failedText.length(), fileInfoStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ChatClickableSpan clickSpan = new ChatClickableSpan(null);
                    fileInfoStr.setSpan(clickSpan, failedText.length(), fileInfoStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvLoadingTip.setText(fileInfoStr);
                pvTransLoading.setVisibility(View.GONE);
                ivLoadingError.setVisibility(View.VISIBLE);
                // Tapping the tip sends the event again with retry true, which is logged as a
                // retried translation.
                tvLoadingTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEvent(new ActionBaseTransMsgEvent(message, ChatMessageManager.PopActions.TRANSLATE, true));
                    }
                });
                break;
            }
            case 3:
                vLoadingLayout.setVisibility(View.VISIBLE);
                vTransLayout.setVisibility(View.GONE);
                tvLoadingTip.setText(IMTextUtil.getString(R.string.imkit_chat_translate_noresult));
                pvTransLoading.setVisibility(View.GONE);
                ivLoadingError.setVisibility(View.VISIBLE);
                break;
            case 4:
                vLoadingLayout.setVisibility(View.GONE);
                vTransLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Subscribe
    public void onEvent(ActionBaseTransMsgEvent event) {
        // Guards run in this order: view support, IMPlus setting, a non-null event, then the
        // message ID match.
        if (!presenter.getView().needTransTextMsg()) {
            return;
        }
        if (!IMPlusUtil.isNeedTransAction()) {
            return;
        }
        if (event == null || event.message == null) {
            return;
        }
        // Only the holder currently bound to the event's message goes on.
        if (!TextUtils.equals(event.message.getMessageId(), message.getMessageId())) {
            return;
        }
        LogUtil.d("translateMsg", "onEvent");
        // On first use the event waits for the guide dialog; confirming it sets the flag and calls
        // onEvent again, which then passes this check.
        if (showTranslateDialog(event)) {
            return;
        }
        final ImkitChatMessage imkitMsg = message;
        // Uses the holder's bound message, which the ID check has just matched to the event's
        // message.
        if (imkitMsg == null || imkitMsg.getContent() == null || !(imkitMsg.getContent() instanceof IMTextMessage)) {
            return;
        }
        final IMTextMessage textContent = (IMTextMessage) imkitMsg.getContent();
        String extjsonStr = textContent.getExt();
        String transText = "";
        JSONObject extObject;
        if (!TextUtils.isEmpty(extjsonStr)) {
            extObject = JSON.parseObject(extjsonStr);
            if (extObject != null) {
                transText = extObject.getString("transText");
            }
        }
        // A request is sent only when no translation is stored; otherwise nothing happens here and
        // setData shows the stored one.
        if (TextUtils.isEmpty(transText)) {
            String msgText = textContent.getText();
            // Shows the spinner while the request is pending.
            refreshLoading(imkitMsg, 1);
            IMResultCallBack<Translate> callBack = new IMResultCallBack<Translate>() {
                @Override
                public void onResult(ErrorCode errorCode, Translate reply, Exception exception) {
                    if (errorCode != ErrorCode.SUCCESS || reply == null) {
                        // Any failure from sendTransTextMsg arrives here with a null reply and
                        // shows the failed tip with retry.
                        refreshLoading(imkitMsg, 2);
                    } else {
                        if (!TextUtils.isEmpty(reply.translateText)) {
                            // Parses the message's current ext rather than extJ, which may belong
                            // to another message if the holder was rebound.
                            JSONObject ext = JSON.parseObject(textContent.getExt());
                            if (ext == null) {
                                ext = new JSONObject();
                            }
                            ext.put("transText", reply.translateText);
                            ext.put("origin", reply.supplier);
                            ext.put("translateId", reply.translateId);
                            textContent.setExt(ext.toString());
                            imkitMsg.setContent(textContent);
                            // Saving to the store lets a later bind read the translation from ext
                            // and show it with status 4.
                            CTChatMessageDbStore.instance().updateMsgExtendForConversationAndMsgId(imkitMsg);
                            // the view shows the translation only while it still shows this message
                            if (TextUtils.equals(imkitMsg.getMessageId(), message.getMessageId())) {
                                // Keeps extJ matched to the saved ext so later feedback clicks
                                // keep the translation keys.
                                extJ = ext;
                                refreshFeedback(0, textContent, reply.translateId);
                                tvTransText.setText(reply.translateText);
                                tvOrigin.setText(ShowTransOriginConfig.getTransSourceName(reply.supplier));
                            }
                            // Runs even after a rebind, so the saved status becomes 4 and the ID
                            // check in refreshLoading decides whether the views change.
                            refreshLoading(imkitMsg, 4);
                        } else {
                            // A successful reply with empty text shows the no-result tip (status
                            // 3).
                            refreshLoading(imkitMsg, 3);
                        }
                    }
                }
            };
            // event.retry goes to the request as fromFail, which only affects the logged isRetry
            // value.
            sendTransTextMsg(msgText, event.retry, imkitMsg.getMessageId(), callBack);
        }
    }

    protected void sendTransTextMsg(String content, boolean fromFail, final String messageId, final IMResultCallBack<Translate> callBack) {
        // Logged before the request is sent, once per attempt, including retries.
        logCode(message, "c_implus_translate", null, fromFail);
        String sessionId = presenter.getView().getSessionId();
        // The target is the session ID when the view has one, otherwise the chat ID.
        String to = TextUtils.isEmpty(sessionId) ? chatId : sessionId;
        MsgTransLateAPI.MsgTransLateRequest request = new MsgTransLateAPI.MsgTransLateRequest(to, chatId, messageId, content);
        IMHttpClientManager.instance().sendRequest(request, MsgTransLateAPI.MsgTransLateResponse.class, new IMResultCallBack<MsgTransLateAPI.MsgTransLateResponse>() {
            @Override
            public void onResult(ErrorCode errorCode, MsgTransLateAPI.MsgTransLateResponse reply, Exception exception) {
                // Success needs a successful HTTP result, a response status code of 0, a translate
                // status of 0 and a message ID matching the request. Anything else reaches the
                // callback as FAILED with a null reply and the exception, which may be null.
                if (errorCode == ErrorCode.SUCCESS
                        && reply != null
                        && reply.status != null && reply.status.code == 0
                        && reply.translate != null
                        && reply.translate.status == 0
                        && TextUtils.equals(messageId, reply.translate.messageId)) {
                    if (callBack != null) {
                        callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, reply.translate, null);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onResult(IMResultCallBack.ErrorCode.FAILED, null, exception);
                    }
                }
            }
        });
    }

    protected void logCode(final IMMessage message, final String logCode, final String translateId, final boolean isRetry) {
        // The log map is built and sent on the network thread; translateId is null for translate
        // requests, and the session ID is read when the task runs.
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("translateid", translateId);
                map.put("isRetry", isRetry);
                map.put("msgid", message.getMessageId());
                map.put("sessionid", presenter.getSessionId());
                IMActionLogUtil.logCode(logCode, map);
            }
        });
    }

    protected boolean showTranslateDialog(final ActionBaseTransMsgEvent event) {
        // The flag is set only by the dialog's callback; false here lets the caller continue.
        if (SharedPreferencesUtil.getCPBoolean("IMPlusTransDialog", false)) {
            return false;
        }
        IMDialogUtil.showNotifyDialog(context, IMTextUtil.getString(R.string.imkit_chat_translate_guide_tip), new IMDialogUtil.NotifyDialogCallback() {
            @Override
            public void onClick() {
                SharedPreferencesUtil.putCPBoolean("IMPlusTransDialog", true);
                onEvent(event);
            }
        }, false);
        // Tells onEvent to stop; the event runs again only when the dialog callback fires, and
        // until then the dialog appears on each translate event.
        return true;
    }
}
