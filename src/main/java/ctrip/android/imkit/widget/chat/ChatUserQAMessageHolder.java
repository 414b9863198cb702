/*
 * Renders a chat bubble for an AI question-and-answer reply: it parses the message's JSON content
 * into a ChatQAMessageModel, lays out answer text and images, and drives the like/dislike and FAQ
 * controls. getQaModel resets the recycled views, then reuses or builds the model through a static
 * cache keyed by message id; setData calls super.setData, and if qaModel is set by then it shows
 * the list title, works out whether any question entries exist, and hands off to setAnswer. Like
 * status lives inside the message content JSON, written by saveLikeStatus and read back by
 * loadLikeStatus and searchInDB. Each method first asks PatchDispatcher for an interface under its
 * own index and, when one is returned, hands the whole call to its accessFunc and skips the body
 * below.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ctrip.android.imkit.R;
import ctrip.android.imkit.ai.manager.PollingManager;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ChatQADecorate;
import ctrip.android.imkit.viewmodel.ChatQAMessageModel;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imkit.viewmodel.events.ActionAIRecHotel;
import ctrip.android.imkit.viewmodel.events.ActionQAUnlikeEvent;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIQModel;
import ctrip.android.imlib.sdk.implus.ai.EvaluateRobotAPI;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.implus.ai.Status;
import ctrip.android.imlib.sdk.manager.IMConversationManager;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.kit.utils.IMLocaleUtil;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One holder instance is rebound to many messages, so every per-message field below is overwritten
 * on each bind and must not be assumed to survive from an earlier one.
 */
public class ChatUserQAMessageHolder extends ChatBaseFaqHolder<ChatQAMessageModel> {
    public static final int ITEMS_PER_PAGE = 8;
    private IMTextView qaListTitle;
    private LinearLayout answerLayout;
    private ViewGroup likeViewGroup;
    private IMTextView answerSource;
    private LinearLayout likeLayout;
    private LayoutInflater inflate;
    private Context context;
    private View faqDivider;
    private IMTextView faqAction;
    private IMCustomMessage messageContent;

    /**
     * Shared by all holder instances and created lazily in getQaModel, so a model parsed once is
     * reused when the same message id is bound again; clearCacheModels empties it and drops the
     * map.
     */
    private static Map<String, ChatQAMessageModel> cacheModel;

    private String action;
    private String messageTitle;
    private boolean hasRun = false;
    /**
     * Reset to null at the start of every getQaModel; the click listeners created for images and
     * the FAQ action read it when clicked, so they see the model of the message bound last.
     */
    private ChatQAMessageModel qaModel;

    /**
     * Views are looked up in itemView, so both layouts that contentResId can return need these ids
     * for the fields to be non-null.
     */
    public ChatUserQAMessageHolder(Context context, boolean isSelfMSg) {
        super(context, isSelfMSg);
        this.context = context;
        inflate = LayoutInflater.from(context);
        qaListTitle = (IMTextView) itemView.findViewById(R.id.chat_qa_list_title);
        likeLayout = (LinearLayout) itemView.findViewById(R.id.chat_qa_like_layout);
        answerSource = (IMTextView) itemView.findViewById(R.id.chat_qa_answer_source);
        answerLayout = (LinearLayout) itemView.findViewById(R.id.chat_qa_answers);
        faqDivider = itemView.findViewById(R.id.chat_qa_faq_divider);
        faqAction = (IMTextView) itemView.findViewById(R.id.chat_qa_faq_action);
    }

    /**
     * 清除缓存
     */
    public static void clearCacheModels() {
        if (PatchDispatcher.getInterface("", 10) != null) {
            PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[0], null);
            return;
        }

        // Nulling the map after clearing it means the next getQaModel miss builds a fresh HashMap.
        if (cacheModel != null) {
            cacheModel.clear();
            cacheModel = null;
        }
    }

    /**
     * Returns null for an empty URL, so the caller adds nothing; otherwise the URL is appended to
     * qaModel.imagesUrl, and that list lets a click open the gallery at the tapped image.
     */
    private View createImageView(String url) {
        if (PatchDispatcher.getInterface("", 9) != null) {
            return (View) PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[]{url}, this);
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }
        qaModel.addImageUrl(url);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Full width and a fixed 170dp height; FIT_CENTER scales the image inside that box without
        // cropping.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 170)));
        int padding = DensityUtils.dp2px(context, 1.5);
        imageView.setPadding(0, padding, 0, padding);
        imageView.setBackgroundColor(0xFFFEFEFE);
        IMImageLoaderUtil.displayCommonImg(url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }

                // indexOf returns the first match, so with urls [a, b, a] a tap on either copy of
                // a opens the gallery at index 0.
                if (qaModel != null && qaModel.imagesUrl != null && qaModel.imagesUrl.size() > 0) {
                    presenter.browseImages(v, qaModel.imagesUrl, qaModel.imagesUrl.indexOf(url));
                }
            }
        });
        return imageView;
    }

    /**
     * Returns null for a null span; the view is inflated with no parent, so its root layout
     * attributes are dropped and the LinearLayout it is added to supplies default params.
     */
    private View createTextView(Spannable decoratedSpan) {
        if (PatchDispatcher.getInterface("", 8) != null) {
            return (View) PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[]{decoratedSpan}, this);
        }

        if (decoratedSpan == null) {
            return null;
        }

        IMTextView textView = (IMTextView) inflate.inflate(R.layout.imkit_chat_item_ai_item_text, null);
        textView.setText(decoratedSpan);
        // Without this movement method, link spans in the answer text would not respond to taps.
        textView.setMovementMethod(LinkTextViewMovementMethod.getInstance());
        return textView;
    }

    @Override
    protected int contentResId() {
        if (PatchDispatcher.getInterface("", 5) != null) {
            return (int) PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], this);
        }
        // The sender side picks the right-aligned layout, everyone else the left one.
        return isSelf ? R.layout.imkit_chat_item_qa_right : R.layout.imkit_chat_item_qa_left;
    }

    @Override
    public ViewGroup getLikeLayout() {
        if (PatchDispatcher.getInterface("", 16) != null) {
            return (ViewGroup) PatchDispatcher.getInterface("", 16).accessFunc(16, new Object[0], this);
        }

        // In the like test the base class's like layout is used in place of this layout's own like
        // area.
        if (isLikeTest()) {
            return super.getLikeLayout();
        }
        return likeLayout;
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        if (PatchDispatcher.getInterface("", 4) != null) {
            return (List<ChatMessageManager.PopActions>) PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[0], this);
        }
        // The long-press menu for this bubble offers delete only.
        return Arrays.asList(

                ChatMessageManager.PopActions.DELETE
        );
    }

    @Override
    protected boolean loadLikeStatus(IMMessage chatMessage) {
        if (PatchDispatcher.getInterface("", 11) != null) {
            return (boolean) PatchDispatcher.getInterface("", 11).accessFunc(11, new Object[]{chatMessage}, this);
        }

        IMMessageContent content = chatMessage.getContent();
        boolean isIMCustomMessage = content != null && (content instanceof IMCustomMessage);
        String messageContentString = ((IMCustomMessage) content).getContent();
        // Starts from the content-type check, so a success needs both a custom message and a
        // readable nested key.
        boolean parseSuccess = isIMCustomMessage;
        try {
            JSONObject contentObject = new JSONObject(messageContentString);
            JSONObject userObject = contentObject.optJSONObject("");
            if (userObject != null && userObject.has("")) {
                itemLikeStatus = userObject.optInt("", 0);
            } else {
                parseSuccess = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            parseSuccess = false;
        }

        if (!parseSuccess) {
            itemLikeStatus = 0;
        }
        return parseSuccess;
    }

    /**
     * 点赞运营日志
     *
     * @param likestatus
     */
    @Override
    protected void logLikeAction(final IMMessage chatMessage, final int likestatus) {
        if (PatchDispatcher.getInterface("", 14) != null) {
            PatchDispatcher.getInterface("", 14).accessFunc(14, new Object[]{chatMessage, new Integer(likestatus)}, this);
            return;
        }

        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                    return;
                }

                Map<String, Object> logPrams = new HashMap<String, Object>();
                logPrams.put("", chatMessage.getBizType());
                logPrams.put("", chatMessage.getMessageId());
                logPrams.put("", likestatus);
                logPrams.put("", qaModel.aiToken);
                if (isLikeTest()) {
                    logPrams.put("", presenter.getView().getQATestResult());
                }

                IMActionLogUtil.logCode("", logPrams);
            }
        });
    }

    @Override
    protected boolean saveLikeStatus(IMMessage chatMessage, int likeStatus) {
        if (PatchDispatcher.getInterface("", 13) != null) {
            return (boolean) PatchDispatcher.getInterface("", 13).accessFunc(13, new Object[]{chatMessage, new Integer(likeStatus)}, this);
        }

        IMMessageContent content = chatMessage.getContent();
        boolean isIMCustomMessage = content != null && (content instanceof IMCustomMessage);
        if (!isIMCustomMessage) {
            return false;
        }

        String messageContentString = ((IMCustomMessage) content).getContent();
        try {
            JSONObject contentObject = new JSONObject(messageContentString);
            JSONObject userObject = contentObject.optJSONObject("");
            if (userObject == null) {
                userObject = new JSONObject();
            }
            userObject.put("", likeStatus);
            // Put back explicitly because a newly created object is not yet attached to
            // contentObject.
            contentObject.put("", userObject);
            ((IMCustomMessage) content).setContent(contentObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return super.saveLikeStatus(chatMessage, likeStatus);
    }


    @Override
    protected void sendEvaluate(boolean like) {
        if (PatchDispatcher.getInterface("", 15) != null) {
            PatchDispatcher.getInterface("", 15).accessFunc(15, new Object[]{new Byte(like ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        // Unlike?
        if (!like && isQATestC()) {
            EventBusManager.post(new ActionQAUnlikeEvent(chatId, ""));
            return;
        }

        String locale = IMLocaleUtil.getLocale();

        com.alibaba.fastjson.JSONObject extraObj = new com.alibaba.fastjson.JSONObject();
        extraObj.put("", "");
        // answerOrd goes out as a string, so an ordinal of 2 is sent as "2".
        extraObj.put("", String.valueOf(qaModel.answerOrd));
        EvaluateRobotAPI.EvaluateRobotRequest request = new EvaluateRobotAPI.EvaluateRobotRequest(chatId, message.getBizType(), like, message.getMessageId(), message.getThreadId(), locale, extraObj);

        IMHttpClientManager
                .instance().
                        sendRequest(request, EvaluateRobotAPI.EvaluateRobotResponse.class, new IMResultCallBack<EvaluateRobotAPI.EvaluateRobotResponse>() {
                            @Override
                            public void onResult(IMResultCallBack.ErrorCode errorCode, EvaluateRobotAPI.EvaluateRobotResponse evaluateRobotResponse, Exception e) {
                                if (PatchDispatcher.getInterface("", 1) != null) {
                                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{errorCode, evaluateRobotResponse, e}, this);
                                    return;
                                }

                                // Errors, a null response or a non-zero status code are ignored
                                // and leave the session id unchanged.
                                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS && evaluateRobotResponse != null) {
                                    Status status = evaluateRobotResponse.status;
                                    if (status != null && status.code == 0) {
                                        presenter.getView().updateSessionId(evaluateRobotResponse.sessionId);
                                    }
                                }
                            }
                        });
    }

    @Override
    protected void sendQaQuestion(AIMsgModel qModel) {
        if (PatchDispatcher.getInterface("", 7) != null) {
            PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[]{qModel}, this);
            return;
        }

        EventBusManager.post(new AIChatQuestionEvent(qModel, AIChatQuestionEvent.QSource.COM_FAQ));
    }

    @Override
    protected ChatQAMessageModel getQaModel(final ImkitChatMessage message, final IMCustomMessage messageContent) {
        if (PatchDispatcher.getInterface("", 1) != null) {
            return (ChatQAMessageModel) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{message, messageContent}, this);
        }

        // The views are cleared first because the holder is recycled; otherwise answers and like
        // views from the previous message would stay on screen.
        qaModel = null;
        likeViewGroup = getLikeLayout();
        answerLayout.removeAllViews();
        likeViewGroup.removeAllViews();
        this.message = message;
        this.isGroupChat = message.isGroupChat();
        this.messageContent = messageContent;
        if (messageContent == null) {
            return qaModel;
        }
        String content = messageContent.getContent();
        try {
            JSONObject contentObject = new JSONObject(content);
            action = contentObject.optString("");
            messageTitle = contentObject.optString("");
            if (cacheModel != null && cacheModel.containsKey(message.getMessageId())) {
                qaModel = cacheModel.get(message.getMessageId());
                // A cached model keeps its image list, and setAnswer re-adds every URL through
                // createImageView, so clearing here stops a second bind from listing each image
                // twice.
                if (qaModel != null && qaModel.imagesUrl != null) {
                    qaModel.imagesUrl.clear();
                }
                LogUtil.d("", "" + message.getMessageId());
            }

            if (qaModel == null) {
                // Parsed from the nested object of the content; a null result is still cached
                // below.
                qaModel = ChatQAMessageModel.parseJson(BaseContextUtil.getApplicationContext(), this.message, presenter, mMsgSessionId, contentObject.optJSONObject(""));
                LogUtil.d("", "" + message.getMessageId());

                if (cacheModel == null) {
                    cacheModel = new HashMap<>();
                }
                if (qaModel != null) {
                    // Only messages that arrived over TCP trigger the one-off rate status poll
                    // with a 1000 ms argument and the recommendation event, so messages loaded
                    // from history do not.
                    if (this.message.getFromTCP() == 1) {
                        PollingManager.tryGetRateStatusOnce(1000L);
                    }
                    presenter.updateAIToken(qaModel.aiToken, qaModel.thirdPartyToken);
                    qaModel.showAskMoreButton = presenter.checkStayOnQStatus();
                    //展示问题列表
                    if (!isLikeTest() && !Utils.emptyList(qaModel.menuList)) {
                        qaModel.isLeisure = true;
                    }

                    if (this.message.getFromTCP() == 1 && qaModel.hasRecommendation && !TextUtils.isEmpty(qaModel.recUrl) && !TextUtils.isEmpty(qaModel.recParam)) {
                        EventBusManager.post(new ActionAIRecHotel(this.message.getPartnerJId(), qaModel.recUrl, qaModel.recParam, true, true));
                    }
                }
                // A cached null still fails the qaModel null check on the next bind, so such a
                // message is parsed again each time it is shown.
                cacheModel.put(message.getMessageId(), qaModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached with no model, either when parsing returned null or when JSON parsing threw; the
        // pager and titles are hidden and only the plain title text, if any, is shown.
        if (qaModel == null) {
            // title
            qaVP.setVisibility(View.GONE);
            guessTitle.setVisibility(View.GONE);
            qaListTitle.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(messageTitle)) {
                View view = createTextView(new SpannableString(messageTitle));
                if (view != null) {
                    answerLayout.addView(view);
                }
            }
        }
        return qaModel;
    }

    /**
     * Called only from setData after its null check, so qaModel is non-null here.
     */
    private void setAnswer(ImkitChatMessage message, boolean hasQuestion) {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[]{message, new Byte(hasQuestion ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        List<ChatQAMessageModel.Answer> answers = qaModel.wholeAnswers;
        if (answers != null && answers.size() > 0) {
            // Image answers become image views and other answers text views; null entries, empty
            // URLs and empty text are skipped.
            for (ChatQAMessageModel.Answer answer : qaModel.wholeAnswers) {
                if (answer == null) {
                    continue;
                }
                View answerView = null;
                if (answer.type == ChatQADecorate.DCType.IMAGE) {
                    answerView = createImageView(answer.imgUrl);
                } else {
                    if (answer.partAnswer != null && !TextUtils.isEmpty(answer.partAnswer.toString())) {
                        answerView = createTextView(answer.partAnswer);
                    }
                }

                if (answerView != null) {
                    answerLayout.addView(answerView);
                }
            }
            // Like
            if (!qaModel.isLeisure) {
                likeViewGroup.addView(createLikeView(context, message));
                likeViewGroup.setVisibility(View.VISIBLE);
            } else {
                likeViewGroup.setVisibility(View.GONE);
            }
            // answer source
            if (qaModel.aiFromCtrip) {
                answerSource.setVisibility(View.GONE);
            } else {
                String sourceText = "";
                SpecialNickConfig.SpecialNickModel nickModel = presenter.specializeMsgSenderNick();
                if (nickModel != null) {
                    sourceText = nickModel.sourceTag;
                }
                answerSource.setText(sourceText);
                answerSource.setVisibility(View.VISIBLE);
            }
            answerLayout.setVisibility(View.VISIBLE);
        } else {
            // With no answers, the title fills the answer area only when there is no question
            // entry; with a title and at least one question entry, the area's visibility is left
            // as it was.
            if (TextUtils.isEmpty(messageTitle)) { // 标题为空时不显示答案区
                answerLayout.setVisibility(View.GONE);
            } else if (!hasQuestion) { // 只有标题
                answerLayout.setVisibility(View.VISIBLE);
                answerLayout.addView(createTextView(new SpannableString(messageTitle)));
            }

            likeViewGroup.setVisibility(View.GONE);
            answerSource.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMsgSessionCanNotShow(ImkitChatMessage message, IMCustomMessage messageContent) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{message, messageContent}, this);
            return;
        }

        setData(message, messageContent);
        if (answerLayout.getVisibility() == View.VISIBLE && answerLayout.getChildCount() > 0) {
            setVisibility(true);

            if (qaModel == null || TextUtils.isEmpty(qaModel.qasTitle)) {
                qaListTitle.setVisibility(View.GONE);
            } else {
                qaListTitle.setVisibility(View.VISIBLE);
                qaListTitle.setText(qaModel.qasTitle);
            }

            getLikeLayout().setVisibility(View.GONE);
            qaVP.setVisibility(View.GONE);
            guessTitle.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
            agentAction.setVisibility(View.GONE);
            agentDivider.setVisibility(View.GONE);
            moreDivider.setVisibility(View.GONE);
            moreAction.setVisibility(View.GONE);
            orderDivider.setVisibility(View.GONE);
            orderAction.setVisibility(View.GONE);
            menuLayout.setVisibility(View.GONE);
            faqAction.setVisibility(View.GONE);
            faqDivider.setVisibility(View.GONE);
        } else {
            setVisibility(false);
        }
    }

    @Override
    public void setData(final ImkitChatMessage message, final IMCustomMessage messageContent) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{message, messageContent}, this);
            return;
        }

        // Start time for the elapsed-milliseconds log at the end of the method.
        long start = System.currentTimeMillis();

        // qaModel is read right after this call, so the shown logic relies on it having been set
        // by the time super returns.
        super.setData(message, messageContent);
        if (qaModel == null) {
            return;
        }
        subPassStr = qaModel.aiAgentSource;

        // qa list title
        if (TextUtils.isEmpty(qaModel.qasTitle)) {
            qaListTitle.setVisibility(View.GONE);
        } else {
            qaListTitle.setVisibility(View.VISIBLE);
            qaListTitle.setText(qaModel.qasTitle);
        }

        // See if has any questions
        boolean hasQuestion = qaModel.showAgentTransferButton
                || qaModel.showOrderButton
                || qaModel.showAskMoreButton;
        if (!hasQuestion) {
            List<AIQModel> qasList = qaModel.qasList;
            hasQuestion = qasList != null && qasList.size() > 0;
        }

        // faq
        if (!TextUtils.isEmpty(qaModel.passThrough)) {
            faqDivider.setVisibility(View.VISIBLE);
            faqAction.setVisibility(View.VISIBLE);
            faqAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchDispatcher.getInterface("", 1) != null) {
                        PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }

                    // The question carries the current tokens and uses the button's current label
                    // as its value, so it asks whatever text the button shows when tapped.
                    AIMsgModel qModel = new AIMsgModel();
                    qModel.currentQAIToken = qaModel.aiToken;
                    qModel.currentQTPToken = qaModel.thirdPartyToken;
                    qModel.questionKey = "";
                    qModel.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey("");
                    qModel.questionValue = faqAction.getText().toString();
                    EventBusManager.post(new AIChatQuestionEvent(qModel, AIChatQuestionEvent.QSource.COM_FAQ));
                }
            });
            // the faq action counts as a question entry
            hasQuestion = true;
        } else {
            faqDivider.setVisibility(View.GONE);
            faqAction.setVisibility(View.GONE);
        }

        // display answers in chat box
        setAnswer(message, hasQuestion);
        LogUtil.d("", "" + (System.currentTimeMillis() - start));
    }

    /**
     * Loads the like status from the locally stored copy of the message found by id; when no copy
     * exists itemLikeStatus becomes 0 and the result is false.
     */
    private boolean searchInDB(IMMessage msg) {
        if (PatchDispatcher.getInterface("", 12) != null) {
            return (boolean) PatchDispatcher.getInterface("", 12).accessFunc(12, new Object[]{msg}, this);
        }

        IMMessage chatMessage = IMConversationManager.instance().searchLocalMsgById(msg.getMessageId());
        hasRun = true;
        if (chatMessage == null) {
            itemLikeStatus = 0;
            return false;
        }
        return loadLikeStatus(chatMessage);
    }
}
