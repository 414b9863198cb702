/*
 * Builds the view model for one AI question-and-answer chat message from a JSON payload. The
 * static parseJson fills in several things: the tokens and button flags, the recommendation
 * request, an answer ordinal read from the AI token, a suggested-question list split into menu
 * entries and ordinary questions with page and height figures, and the list of Answer parts.
 * parseAnswers turns each decorate into an Answer. parseAnswer walks nested decorates, laying
 * clickable or coloured spans over the text at a running offset. Those click handlers post events,
 * open links, mail or calls, or call back the presenter, logging through logAIAnswer. Each method
 * first asks PatchDispatcher for a target and, if one is returned, hands the call to it and
 * returns its result instead.
 */
package ctrip.android.imkit.viewmodel;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.fastjson.JSON;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imkit.widget.ChatClickableSpan;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIQModel;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.utils.IMDialogUtil;
import ctrip.android.kit.utils.IMTextUtil;

import patch.dispatch.runtime.PatchDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatQAMessageModel implements ChatFaqImp {

    /**
     * True only when parseJson found "suggest" equal to 2; a missing key reads as 0, so the flag
     * stays false.
     */
    @Override
    public boolean showAgentTransferButton() {
        if (PatchDispatcher.getTarget("", 7) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 7).dispatch(7, new Object[0], this);
        }
        return showAgentTransferButton;
    }

    /**
     * parseJson never assigns this flag, so it stays false unless a caller sets the public field.
     */
    @Override
    public boolean showAskMoreButton() {
        if (PatchDispatcher.getTarget("", 5) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], this);
        }
        return showAskMoreButton;
    }

    /**
     * Like the ask-more flag, parseJson never assigns this one, so it keeps its false default
     * unless set from outside.
     */
    @Override
    public boolean showOrderButton() {
        if (PatchDispatcher.getTarget("", 6) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 6).dispatch(6, new Object[0], this);
        }
        return showOrderButton;
    }

    @Override
    public String getTPToken() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            return (String) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
        }
        return thirdPartyToken;
    }

    @Override
    public String getAIToken() {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (String) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
        }
        return aiToken;
    }

    /**
     * After parseJson this list holds only non-menu questions; it is null when the payload had no
     * question data.
     */
    @Override
    public List<AIQModel> getQuestionList() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (List) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
        }
        return qasList;
    }

    @Override
    public List<AIQModel> getMenuList() {
        if (PatchDispatcher.getTarget("", 4) != null) {
            return (List) PatchDispatcher.getTarget("", 4).dispatch(4, new Object[0], this);
        }
        return menuList;
    }

    /**
     * Pixel height worked out in parseJson from the question count; it stays 0 when there are no
     * questions.
     */
    @Override
    public int getQaViewHeight() {
        if (PatchDispatcher.getTarget("", 8) != null) {
            return ((Integer) PatchDispatcher.getTarget("", 8).dispatch(8, new Object[0], this)).intValue();
        }
        return qaViewHeight;
    }

    /**
     * Starts at 1 and is replaced by the number of eight-question pages when parseJson finds
     * questions.
     */
    @Override
    public int getQuestionPageNum() {
        if (PatchDispatcher.getTarget("", 9) != null) {
            return ((Integer) PatchDispatcher.getTarget("", 9).dispatch(9, new Object[0], this)).intValue();
        }
        return pageNum;
    }

    public String aiToken;
    public String thirdPartyToken;
    /**
     * Needed by click types 4, 5 and 6 and by logAIAnswer; types 4 and 5 quietly do nothing when
     * it is null.
     */
    protected ChatDetailContact.IPresenter presenter;

    public boolean isLeisure;

    /**
     * May be null; call and log code then send empty or null message ids instead.
     */
    public ImkitChatMessage currentMsg;

    public String aiAgentSource;
    public boolean aiFromCtrip;
    //qaList and menuList
    public List<AIQModel> qasList;
    public List<AIQModel> menuList;
    public int pageNum = 1;
    public int qaViewHeight;

    public boolean showAgentTransferButton;
    public boolean showOrderButton;
    public boolean showAskMoreButton;
    //答案id
    public long answerOrd;
    public String passThrough;

    //是否含有推荐行程 true 表示含有推荐行程
    public boolean hasRecommendation;
    //推荐行程请求
    public String recUrl;
    //推荐行程请求参数
    public String recParam;

    /**
     * For type 6 calls it takes priority over the presenter's session id when non-empty.
     */
    public String msgSessionId;

    public String qasTitle;
    //答案列表
    public List<Answer> wholeAnswers = new ArrayList<>();

    /**
     * One displayed piece of an answer: partAnswer carries the text with its spans, spannableIndex
     * is where the next decorate's span begins, and imgUrl is set instead for image pieces.
     */
    public static class Answer {
        public ChatQADecorate.DCType type;
        public Spannable partAnswer;
        private int spannableIndex;
        public String imgUrl; //图片地址
    }

    /**
     * Returns true when the command was handled. An empty cmdType reports success at once. "alert"
     * shows a notice when there is a message. "confirm" reports success on the right button, or at
     * once if there is no message. Anything else returns false without calling back.
     */
    public static boolean doAIAction(Context context, String cmdType, String cmdMsg, String cmdOK, String cmdCancel, final IMResultCallBack callBack) {

        if (PatchDispatcher.getTarget("", 15) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 15).dispatch(15, new Object[]{context, cmdType, cmdMsg, cmdOK, cmdCancel, callBack}, null);
        }
        if (TextUtils.isEmpty(cmdType)) {
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
            }
            return true;
        } else if (TextUtils.equals(cmdType, "")) {
            if (!TextUtils.isEmpty(cmdMsg)) {
                ChatCommonUtil.showToast(cmdMsg);
                return true;
            }

        } else if (TextUtils.equals(cmdType, "alert")) {
            if (!TextUtils.isEmpty(cmdMsg)) {
                IMDialogUtil.showNotifyDialog(context, cmdMsg, null, cmdOK);
                return true;
            }

        } else if (TextUtils.equals(cmdType, "confirm")) {
            if (!TextUtils.isEmpty(cmdMsg)) {
                // Only the right button reports success, so a left click leaves the caller's
                // follow-up undone.
                IMDialogUtil.showCommonConfirmDialog(context, cmdMsg, null, cmdOK, cmdCancel, new IMDialogUtil.MultiDialogCallback() {
                    @Override
                    public void onLeftClick() {

                        if (PatchDispatcher.getTarget("", 1) != null) {
                            PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
                        }
                    }

                    @Override
                    public void onRightClick() {

                        if (PatchDispatcher.getTarget("", 2) != null) {
                            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
                        } else if (callBack != null) {
                            callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
                        }
                    }
                });
                return true;
            }
            // With nothing to ask, a confirm command goes ahead as if confirmed.
            if (callBack != null) {
                callBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
            }
            return true;
        }
        return false;
    }

    /**
     * Lays one decorate over answer.partAnswer starting at answer.spannableIndex and moves that
     * offset past its text. Example: text "See link here" with children "See ", "link" (with a
     * clickUrl) and " here" gives offset 4, then a span over 4..8 and offset 8, then offset 13.
     */
    private void parseAnswer(final Answer answer, final ChatQADecorate decorate) {

        if (PatchDispatcher.getTarget("", 12) != null) {
            PatchDispatcher.getTarget("", 12).dispatch(12, new Object[]{answer, decorate}, this);
            return;
        }
        if (decorate != null && answer != null) {
            // Image pieces keep their address in clickUrl; they add no span and do not move the
            // offset.
            if (decorate.dcType == ChatQADecorate.DCType.IMAGE) {
                answer.imgUrl = decorate.clickUrl;
                return;
            }
            if (answer.partAnswer == null) {
                answer.partAnswer = new SpannableString(decorate.text);
            }
            // If the span would run past the end of the text, setSpan would throw
            // IndexOutOfBoundsException, so the decorate is skipped and the offset is left where
            // it was.
            if (answer.partAnswer.toString().length() < answer.spannableIndex + decorate.text.length()) {
                return;
            }

            // The handler picks its action at click time from clickUrl and clickType, so each span
            // keeps its own decorate.
            if (!TextUtils.isEmpty(decorate.clickUrl)) {
                answer.partAnswer.setSpan(
                        new ChatClickableSpan(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (PatchDispatcher.getTarget("", 1) != null) {
                                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{v}, this);
                                } else if (TextUtils.equals(decorate.clickUrl, "SwitchAgent")) {
                                    AIMsgModel aiMsgModel = new AIMsgModel();
                                    aiMsgModel.currentQAIToken = aiToken;
                                    aiMsgModel.currentQTPToken = thirdPartyToken;
                                    aiMsgModel.questionKey = "AGENT";
                                    aiMsgModel.questionValue = IMTextUtil.getString(R.string.key_im_servicechat_txtagentservice);
                                    aiMsgModel.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(aiMsgModel.questionKey);
                                    EventBusManager.post(new AIChatQuestionEvent(aiMsgModel, AIChatQuestionEvent.QSource.COM_FAQ));
                                    logAIAnswer("agent");
                                } else if (decorate.clickType == 1) {
                                    ChatH5Util.openUrl(v.getContext(), decorate.clickUrl, null);
                                    logAIAnswer("link");
                                } else if (decorate.clickType == 2) {
                                    Utils.makeEmail(v.getContext(), decorate.clickUrl);
                                    logAIAnswer("mail");
                                } else if (decorate.clickType == 3) {
                                    // When there is no current message, empty strings are sent for
                                    // the ids here, while type 6 sends null.
                                    Utils.makeCall(v.getContext(), decorate.clickUrl, currentMsg != null ? currentMsg.getMessageId() : "", currentMsg != null ? currentMsg.getLocalId() : "");
                                    logAIAnswer("");
                                } else if (decorate.clickType == 4) {
                                    if (presenter == null) {
                                        return;
                                    }
                                    presenter.getView().callBUOnAIMsg(decorate.clickUrl,
                                            answerOrd);
                                    logAIAnswer("action");
                                } else if (decorate.clickType == 5) {
                                    if (presenter == null) {
                                        return;
                                    }
                                    // The presenter callback for type 5 runs only after doAIAction
                                    // reports success, for example after a confirm dialog's right
                                    // button, and it also passes cmdSOAUrl.
                                    doAIAction(presenter.getView().getContext(),
                                            decorate.cmdType, decorate.cmdMsg, decorate.cmdOK, decorate.cmdCancel,
                                            new IMResultCallBack() {
                                                @Override
                                                public void onResult(ErrorCode code, Object result, Exception exception) {

                                                    if (PatchDispatcher.getTarget("", 1) != null) {
                                                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{code, result, exception}, this);
                                                    } else if (code == ErrorCode.SUCCESS) {
                                                        presenter.getView().callBUOnAIMsg(decorate.clickUrl,
                                                                answerOrd, decorate.cmdSOAUrl);
                                                    }
                                                }
                                            });
                                } else if (decorate.clickType == 6) {
                                    // This path logs nothing and, unlike types 4 and 5, has no
                                    // check that presenter is set.
                                    Utils.makeCall(presenter.getView().getContext(), decorate.clickUrl,
                                            currentMsg != null ? currentMsg.getMessageId() : null,
                                            currentMsg != null ? currentMsg.getLocalId() : null,
                                            TextUtils.isEmpty(msgSessionId) ? presenter.getSessionId() : msgSessionId,
                                            presenter.getView().needConfirmPhoneCall(), decorate.clickParam
                                    );
                                }

                            }
                        }), answer.spannableIndex,
                        answer.spannableIndex + decorate.text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // Moving the offset lets the next sibling decorate's span start right after this
                // text.
                answer.spannableIndex += decorate.text.length();
            } else if (!TextUtils.isEmpty(decorate.highLightColor)) {
                // Color.parseColor throws IllegalArgumentException on an unknown colour string; it
                // is caught, so the text stays uncoloured but the offset still moves on.
                try {
                    int color = Color.parseColor(decorate.highLightColor);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                    answer.partAnswer.setSpan(foregroundColorSpan, answer.spannableIndex,
                            answer.spannableIndex + decorate.text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                answer.spannableIndex += decorate.text.length();
            } else if (decorate.decorates != null && decorate.decorates.size() > 0) {
                List<ChatQADecorate> subDecorates = decorate.decorates;
                for (ChatQADecorate subDecorate : subDecorates) {
                    parseAnswer(answer, subDecorate);
                }
            } else {
                // Plain text adds no span but must still move the offset so later spans line up.
                answer.spannableIndex += decorate.text.length();
            }
        }
    }

    /**
     * Makes one Answer per top-level decorate, each starting from that decorate's own text so
     * nested spans land inside it. Returns null for a null or empty list.
     */
    private List<Answer> parseAnswers(List<ChatQADecorate> decorates) {

        if (PatchDispatcher.getTarget("", 11) != null) {
            return (List) PatchDispatcher.getTarget("", 11).dispatch(11, new Object[]{decorates}, this);
        }
        if (decorates == null || decorates.size() <= 0) {
            return null;
        } else {
            List<Answer> wholeAnswerList = new ArrayList<>();
            for (ChatQADecorate decorate : decorates) {
                Answer answer = new Answer();
                answer.type = decorate.dcType;
                answer.partAnswer = new SpannableString(decorate.text);
                parseAnswer(answer, decorate);
                wholeAnswerList.add(answer);
            }
            return wholeAnswerList;
        }
    }

    /**
     * Returns null only for a null aiJson. Missing keys fall back to optString's empty string and
     * optBoolean's false, so a sparse payload still gives a usable model.
     */
    public static ChatQAMessageModel parseJson(Context context, ImkitChatMessage msg,
                                               ChatDetailContact.IPresenter presenter, String sessionId, JSONObject aiJson) {
        if (PatchDispatcher.getTarget("", 10) != null) {
            return (ChatQAMessageModel) PatchDispatcher.getTarget("", 10).dispatch(10, new Object[]{context, msg, presenter, sessionId, aiJson}, null);
        }
        if (aiJson == null) {
            return null;
        }
        ChatQAMessageModel aiQAMessageModel = new ChatQAMessageModel();
        aiQAMessageModel.msgSessionId = sessionId;
        aiQAMessageModel.currentMsg = msg;
        aiQAMessageModel.presenter = presenter;
        aiQAMessageModel.showAgentTransferButton = aiJson.optInt("suggest", 0) == 2;
        aiQAMessageModel.passThrough = aiJson.optString("passThrough");
        //qatoken
        aiQAMessageModel.aiToken = aiJson.optString("aiToken");

        //tptoken
        aiQAMessageModel.thirdPartyToken = aiJson.optString("thirdPartytoken");

        //AgentSource
        aiQAMessageModel.aiAgentSource = aiJson.optString("aiAgentSource");

        // True when no agent source is given or it equals the built-in source value, ignoring
        // case.
        aiQAMessageModel.aiFromCtrip = TextUtils.isEmpty(aiQAMessageModel.aiAgentSource) || StringUtil.equalsIgnoreCase(aiQAMessageModel.aiAgentSource, "CTRIP");

        aiQAMessageModel.isLeisure = aiJson.optBoolean("leisure");

        //推荐行程
        aiQAMessageModel.hasRecommendation = aiJson.optBoolean("hasRecommendation");
        // recRequest holds JSON as a string. If it is missing it reads as empty and fails to
        // parse, and so does bad text; the JSONException is caught, leaving recUrl and recParam
        // null.
        if (aiQAMessageModel.hasRecommendation) {
            String recRequest = aiJson.optString("recRequest");
            JSONObject recRequestObj = null;
            try {
                recRequestObj = new JSONObject(recRequest);
                aiQAMessageModel.recUrl = recRequestObj.optString("url");
                aiQAMessageModel.recParam = recRequestObj.optString("params");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The AI token is itself JSON and is read with fastjson. Long.valueOf throws
        // NumberFormatException for null or non-numeric text, which is caught, so answerOrd keeps
        // 0.
        if (!TextUtils.isEmpty(aiQAMessageModel.aiToken)) {
            com.alibaba.fastjson.JSONObject obj = JSON.parseObject(aiQAMessageModel.aiToken);
            if (obj != null) {
                String ord = obj.getString("");
                try {
                    aiQAMessageModel.answerOrd = Long.valueOf(ord);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        //parse qas menu
        JSONObject faqObject = aiJson.optJSONObject("question");
        //标题
        if (faqObject != null) {
            aiQAMessageModel.qasTitle = faqObject.optString("title");
            // Two payload shapes are accepted: a questionList of objects, or else the parallel
            // string arrays questions and qGuids.
            JSONArray questionListArr = faqObject.optJSONArray("questionList");
            if (questionListArr != null && questionListArr.length() > 0) {
                // The org.json array is written out as text so fastjson can bind it to AIQModel
                // objects.
                com.alibaba.fastjson.JSONArray questionListAlibabaArray = JSON.parseArray(questionListArr.toString());
                if (questionListAlibabaArray != null) {
                    aiQAMessageModel.qasList = JSON.parseArray(questionListAlibabaArray.toString(), AIQModel.class);
                    if (!Utils.emptyList(aiQAMessageModel.qasList)) {
                        aiQAMessageModel.menuList = new ArrayList<>();
                        for (AIQModel aiqModel : aiQAMessageModel.qasList) {
                            // The loop stops at the first null entry, so menu items after it stay
                            // in the question list.
                            if (aiqModel == null) {
                                break;
                            }
                            if (TextUtils.equals(aiqModel.category, "menu")) {
                                aiQAMessageModel.menuList.add(aiqModel);
                            }
                        }
                        //菜单项从问题列表中移除
                        aiQAMessageModel.qasList.removeAll(aiQAMessageModel.menuList);
                    }
                }
            } else {
                // Fallback format: every entry becomes a leaf question. relationGuid is set only
                // when qGuids has an element at the same index, and menuList stays empty.
                JSONArray questionStrs = faqObject.optJSONArray("questions");
                JSONArray qGuidStrs = faqObject.optJSONArray("qGuids");
                if (questionStrs != null && questionStrs.length() > 0) {
                    aiQAMessageModel.qasList = new ArrayList<>();
                    aiQAMessageModel.menuList = new ArrayList<>();
                    for (int i = 0; i < questionStrs.length(); i++) {
                        AIQModel qaModel = new AIQModel();
                        qaModel.isleaf = true;
                        qaModel.questionStr = questionStrs.optString(i);
                        if (qGuidStrs != null && qGuidStrs.length() > i) {
                            qaModel.relationGuid = qGuidStrs.optString(i);
                        }
                        aiQAMessageModel.qasList.add(qaModel);
                    }
                }
            }
            if (aiQAMessageModel.qasList != null && aiQAMessageModel.qasList.size() > 0) {
                // Whole pages of eight, rounded up: 10 questions give 10/8 + 1 = 2 pages, and 16
                // give 2 + 0 = 2.
                aiQAMessageModel.pageNum = aiQAMessageModel.qasList.size() / 8 + ((aiQAMessageModel.qasList.size() % 8) == 0 ? 0 : 1);
                // A full page is four rows, so four item heights plus three gaps.
                aiQAMessageModel.qaViewHeight = context.getResources().getDimensionPixelSize(R.dimen.imkit_qa_view_height) * 4
                        + context.getResources().getDimensionPixelSize(R.dimen.imkit_qa_list_spacing) * 3;
                // fewer than one full page of 8 questions
                if (aiQAMessageModel.qasList.size() / 8 < 1) {
                    // With fewer than eight questions the rows of two are rounded up: 5 questions
                    // give 5/2 + 5%2 = 3 rows, so the height is 3 items plus 2 gaps.
                    int num = aiQAMessageModel.qasList.size() % 8 / 2 + aiQAMessageModel.qasList.size() % 2;
                    aiQAMessageModel.qaViewHeight = context.getResources().getDimensionPixelSize(R.dimen.imkit_qa_view_height) * num
                            + context.getResources().getDimensionPixelSize(R.dimen.imkit_qa_list_spacing) * (num - 1);
                }
            }
        }
        //parse answers
        List<ChatQADecorate> flattedDecorates = ChatQADecorate.flattenAndSeparateAnswers(aiJson.optJSONArray("decorates"));
        // Structured decorates win; the plain "answer" string is used only when flattening gives
        // nothing.
        if (flattedDecorates != null && flattedDecorates.size() > 0) {
            aiQAMessageModel.wholeAnswers = aiQAMessageModel.parseAnswers(flattedDecorates);
        } else {
            // The fallback becomes a single TEXT answer with no spans.
            String answer = aiJson.optString("answer");
            if (!TextUtils.isEmpty(answer)) {
                Answer singleAnswer = new Answer();
                singleAnswer.type = ChatQADecorate.DCType.TEXT;
                singleAnswer.partAnswer = new SpannableString(answer);
                aiQAMessageModel.wholeAnswers.add(singleAnswer);
            }
        }
        return aiQAMessageModel;
    }

    //image
    public List<String> imagesUrl;

    /**
     * Creates the list on first use; null or repeated addresses are stored as given.
     */
    public void addImageUrl(String imgUrl) {
        if (PatchDispatcher.getTarget("", 13) != null) {
            PatchDispatcher.getTarget("", 13).dispatch(13, new Object[]{imgUrl}, this);
            return;
        }

        if (imagesUrl == null) {
            imagesUrl = new ArrayList<>();
        }
        imagesUrl.add(imgUrl);
    }

    /**
     * 打印日志
     *
     * @param type 操作类型
     *             link  表示链接
     *             mail  表示邮件
     *             action  SDK回调
     *             agent 转到人工
     */
    protected void logAIAnswer(final String type) {

        if (PatchDispatcher.getTarget("", 14) != null) {
            PatchDispatcher.getTarget("", 14).dispatch(14, new Object[]{type}, this);
            return;
        }
        // The log is built and sent through ThreadUtils.runOnNetwork, so the click handler returns
        // at once. It records the message id, session id, channel, action type and AI token under
        // the code c_implus_aianswer.
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {

                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
                } else {
                    Map<String, Object> extendInfo = new HashMap<>();
                    extendInfo.put("", currentMsg != null ? currentMsg.getBizType() : "");
                    extendInfo.put("messageid", currentMsg != null ? currentMsg.getMessageId() : "");
                    extendInfo.put("sessionid", presenter.getSessionId());
                    extendInfo.put("channel", "app");
                    extendInfo.put("type", type);
                    extendInfo.put("aiToken", aiToken);
                    IMActionLogUtil.logCode("c_implus_aianswer", extendInfo);
                }
            }
        });
    }
}
