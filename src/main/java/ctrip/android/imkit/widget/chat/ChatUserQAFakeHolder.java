/*
 * Renders an AI FAQ chat bubble from a custom message's JSON. The bubble shows category tags
 * wrapped across rows, a list of related questions that collapses to four entries, and optional
 * transfer-to-agent and order buttons. setData drives the work: it sizes the container, then takes
 * the ChatQAFakeModel from a static cache keyed by local id or parses it fresh. It then calls
 * setupQList, which calls refreshSuggestTags, which calls calculateLines. Tapping a tag goes
 * through changeTag, which uses the model's per-tag cache or asks the presenter for questions,
 * then re-runs setupQList on the UI thread. Each method and listener body first asks
 * PatchDispatcher for a target; if one exists, it hands over the call and arguments and returns
 * without running its own code.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import ctrip.android.imkit.R;
import ctrip.android.imkit.adapter.ChatQAFakeAdapter;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.ChatQAFakeModel;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.AIChatMoreQEvent;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imkit.widget.FixedLinearLayoutManager;
import ctrip.android.imkit.widget.RecyclerViewDecoration;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIQModel;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.dispatch.DispatchTarget;
import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds view references and a pixel width budget for one recycled bubble. qaModel is replaced on
 * every bind, and the listeners installed there read it at click time, not at bind time.
 */
public class ChatUserQAFakeHolder extends BaseChatUserMessageHolder<IMCustomMessage> {
    private IMTextView faqAction;
    private View faqDivider;
    private IMTextView moreAction;
    private View moreDivider;
    private Context context;
    private IMCustomMessage messageContent;
    private ChatQAFakeModel qaModel;
    private FrameLayout qaHolder;
    private RecyclerView qaList;
    private View qaListTitle;
    private IMTextView qaAnswer;
    private IMTextView qaMore;
    private LinearLayout qaTagLayout;
    private View loading;
    private ChatQAFakeAdapter qaAdapter;
    private String messageTitle;
    private View agentDivider;
    private IMTextView agentAction;
    private View orderDivider;
    private IMTextView orderAction;
    /**
     * Equals holderWidth minus the horizontal padding on both sides. calculateLines starts a new
     * row once a row's summed width passes this.
     */
    private int guideLineWidth;//居中虚线左右两侧有效区域宽度
    /**
     * Computed as (guideLineWidth - minDividerWidth) / 2 in integer math, so two capped tags plus
     * one gap fit in a row. For example, 300 and 12 give 144.
     */
    private int maxSuggestWidth;//单个建议文案的最大宽度
    /**
     * Gap taken from a dimension resource. It is added per extra tag when calculateLines tests
     * whether a row is full.
     */
    private int minDividerWidth;//suggest间距
    //按消息缓存Fake问题列表
    private static Map<String, ChatQAFakeModel> cacheModel;

    /**
     * Finds the views, wires the question list and its click handler, and fixes the holder width
     * only if holderWidth is already positive. Otherwise the width budget stays zero until setData
     * computes it on first bind.
     */
    public ChatUserQAFakeHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        this.context = context;
        // Long press on the bubble uses the base class's pop-window listener, whose actions come
        // from getPopActions.
        itemView.findViewById(R.id.chat_qa_layout).setOnLongClickListener(onPopWindowLongClickListener);
        qaHolder = itemView.findViewById(R.id.chat_qa_holder);
        qaList = itemView.findViewById(R.id.chat_qa_list);
        qaListTitle = itemView.findViewById(R.id.chat_qa_guess_title);
        qaAnswer = itemView.findViewById(R.id.chat_qa_answer);
        qaMore = itemView.findViewById(R.id.chat_qa_more);
        qaTagLayout = itemView.findViewById(R.id.chat_qa_tags);
        loading = itemView.findViewById(R.id.chat_qa_loading);
        qaList.setLayoutManager(new FixedLinearLayoutManager(context));
        qaAdapter = new ChatQAFakeAdapter(context);
        RecyclerViewDecoration decoration = new RecyclerViewDecoration();
        decoration.setSize(1);
        decoration.setColor(0xFFECECEC);
        qaList.addItemDecoration(decoration);
        qaList.setAdapter(qaAdapter);
        qaAdapter.setQAClickListener(new ChatQAFakeAdapter.QAClickListener() {
            @Override
            public void onClick(AIQModel q) {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).invoke(1, new Object[]{q}, this);
                    return;
                }
                AIMsgModel model = new AIMsgModel();
                model.currentQAIToken = qaModel.aiToken;
                model.currentQTPToken = qaModel.thirdPartyToken;
                model.questionValue = q.questionStr;
                model.category = q.category;
                // Leaf questions send their relationGuid as the key. Other questions send their
                // questionId and an empty key, so aiCmd below is derived from "" for them.
                if (q.isleaf) {//如果是叶子节点，需要带上questionKey
                    model.questionKey = q.relationGuid;
                } else {//如果非叶子节点，需要带上questionId
                    model.questionId = q.questionId;
                    model.questionKey = "";
                }
                model.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(model.questionKey);
                // The question is not sent here; it is posted as an event tagged FAKE_FAQ for
                // whatever subscribes on EventBusManager.
                EventBusManager.post(new AIChatQuestionEvent(model, AIChatQuestionEvent.QSource.FAKE_FAQ));
            }
        });
        agentDivider = itemView.findViewById(R.id.chat_qa_agent_divider);
        agentAction = itemView.findViewById(R.id.chat_qa_agent_action);
        orderDivider = itemView.findViewById(R.id.chat_qa_order_divider);
        orderAction = itemView.findViewById(R.id.chat_qa_order_action);
        ViewGroup.LayoutParams layoutParams;
        // holderWidth comes from the base class. When it is 0 here, the same sizing is repeated in
        // setData.
        if (holderWidth > 0) {
            layoutParams = qaHolder.getLayoutParams();
            layoutParams.width = holderWidth;
            qaHolder.setLayoutParams(layoutParams);
            guideLineWidth = holderWidth - 2 * context.getResources().getDimensionPixelSize(R.dimen.imkit_nick_horizontal_padding);//去掉两端内边距
            minDividerWidth = context.getResources().getDimensionPixelSize(R.dimen.imkit_nick_horizontal_space);//view间距
            // Example: holder 340, padding 20, gap 12 gives guideLineWidth 300 and maxSuggestWidth
            // (300 - 12) / 2 = 144.
            maxSuggestWidth = (guideLineWidth - minDividerWidth) / 2;//suggest单个tag最大宽度
        }
    }

    @Override
    public void setData(ImkitChatMessage imkitChatMessage, IMCustomMessage imCustomMessage) {
        if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher.getTarget("", 1).invoke(1, new Object[]{imkitChatMessage, imCustomMessage}, this);
            return;
        }
        super.setData(imkitChatMessage, imCustomMessage);
        //容器宽度尚未确定时，在此计算
        if (holderWidth == 0) {
            holderWidth = generateMaxHolderWidth(context);
            if (holderWidth > 0) {
                ViewGroup.LayoutParams layoutParams = qaHolder.getLayoutParams();
                layoutParams.width = holderWidth;
                qaHolder.setLayoutParams(layoutParams);
            }
            guideLineWidth = holderWidth - 2 * context.getResources().getDimensionPixelSize(R.dimen.imkit_nick_horizontal_padding);//去掉两端内边距
            minDividerWidth = context.getResources().getDimensionPixelSize(R.dimen.imkit_nick_horizontal_space);//view间距
            maxSuggestWidth = (guideLineWidth - minDividerWidth) / 2;//suggest单个tag最大宽度
        }
        messageContent = imCustomMessage;
        if (messageContent == null) {
            return;
        }
        // Cleared first so a recycled holder does not keep the previous message's model when this
        // message fails to parse.
        qaModel = null;
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(imCustomMessage.getContent());
        // Unparseable content hides the question list and its title and shows messageTitle as the
        // text.
        if (json == null) {
            qaList.setVisibility(View.GONE);
            qaListTitle.setVisibility(View.GONE);
            qaAnswer.setText(messageTitle);
            return;
        }
        //下面是首次加载的首选项，点击其他的关联问题会走异步
        //消息刷新时优先从缓存拿
        if (cacheModel != null && cacheModel.containsKey(imkitChatMessage.getLocalId())) {
            qaModel = cacheModel.get(imkitChatMessage.getLocalId());
            LogUtil.d("", "" + imkitChatMessage.getMessageId());
        }
        if (qaModel == null) {
            // Only a nested object of the content is parsed. A null result falls through to the
            // fallback display below.
            ChatQAFakeModel model = ChatQAFakeModel.parseEBKJson(json.getJSONObject(""));//第一次拉取FAQ
            LogUtil.d("", "" + imkitChatMessage.getMessageId());
            qaModel = model;
            if (qaModel != null) {
                // An empty title is filled from the hosting view's custom FAQ title before the
                // model is cached, so later binds reuse it.
                if (TextUtils.isEmpty(qaModel.title)) {
                    qaModel.title = presenter.getView().getCustomAIFakeFAQTitle();
                }
                //会话token，需要保存到presenter
                presenter.updateAIToken(qaModel.aiToken, qaModel.thirdPartyToken);
            }
            if (cacheModel == null) {
                cacheModel = new HashMap<>();
            }
            // A null model is cached as well. containsKey then matches but get returns null, so
            // the next bind parses again.
            cacheModel.put(imkitChatMessage.getLocalId(), qaModel);//按照LocalId存储缓存
        }
        if (qaModel == null) {
            qaList.setVisibility(View.GONE);
            qaListTitle.setVisibility(View.GONE);
            qaAnswer.setText(messageTitle);
            return;
        }
        //设置常见问题部分
        setupQList();
        // The listener is reinstalled on every bind that shows the button, so it always refers to
        // the current bind's message.
        if (qaModel.showAgentTransferButton) {
            agentDivider.setVisibility(View.VISIBLE);
            agentAction.setVisibility(View.VISIBLE);
            agentAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).invoke(1, new Object[]{v}, this);
                        return;
                    }
                    // The transfer request carries an empty key and the localized agent-service
                    // text as the question value.
                    AIMsgModel model = new AIMsgModel();//转人工的特殊指令和值
                    model.currentQAIToken = qaModel.aiToken;
                    model.currentQTPToken = qaModel.thirdPartyToken;
                    model.questionKey = "";
                    model.questionValue = IMTextUtil.getString(R.string.key_im_servicechat_txtagentservice);
                    model.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(model.questionKey);
                    AIChatQuestionEvent aiChatQuestionEvent = new AIChatQuestionEvent(model, AIChatQuestionEvent.QSource.FAKE_FAQ);
                    // Marks the event as a transfer request; the same FAKE_FAQ source is used as
                    // for ordinary questions.
                    aiChatQuestionEvent.isTransAgent = true;//表示是转人工
                    EventBusManager.post(aiChatQuestionEvent);//发起转人工的请求
                    // Logs the click. The exposure log below runs on every bind that shows the
                    // button, including rebinds of the same message.
                    logTransAgent(false, imkitChatMessage);
                }
            });
            logTransAgent(true, imkitChatMessage);
        } else {
            agentAction.setVisibility(View.GONE);
            agentDivider.setVisibility(View.GONE);
        }
        if (qaModel.showOrderButton) {
            orderDivider.setVisibility(View.VISIBLE);
            orderAction.setVisibility(View.VISIBLE);
            orderAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).invoke(1, new Object[]{v}, this);
                        return;
                    }
                    // Order taps are forwarded as an AIChatMoreQEvent carrying this holder's
                    // chatId.
                    EventBusManager.post(new AIChatMoreQEvent(1, chatId));
                }
            });
        } else {
            orderDivider.setVisibility(View.GONE);
            orderAction.setVisibility(View.GONE);
        }
        // An empty title hides the answer text entirely rather than leaving a blank line.
        if (TextUtils.isEmpty(qaModel.title)) {
            qaAnswer.setVisibility(View.GONE);
        } else {
            qaAnswer.setVisibility(View.VISIBLE);
            qaAnswer.setText(qaModel.title);
        }
        // Lets links inside the title respond to taps.
        qaAnswer.setMovementMethod(LinkTextViewMovementMethod.getInstance());
    }

    @Override
    protected int contentResId() {
        if (PatchDispatcher.getTarget("", 4) != null) {
            return (Integer) PatchDispatcher.getTarget("", 4).invoke(4, new Object[0], this);
        }
        // Chooses the right-side or left-side layout according to isSelf.
        return isSelf ? R.layout.imkit_chat_item_qa_ebk_fake_right : R.layout.imkit_chat_item_qa_ebk_fake_left;
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (List<ChatMessageManager.PopActions>) PatchDispatcher.getTarget("", 3).invoke(3, new Object[0], this);
        }
        // The long-press menu offers only deletion for this message type.
        return Arrays.asList(new ChatMessageManager.PopActions[]{ChatMessageManager.PopActions.DELETE});
    }

    /**
     * 每个suggest有最大宽度限制，按可用宽度
     * 刷新整个tag分布，决定如何分行
     */
    private List<List<AIQModel>> calculateLines() {
        // Groups tags into rows greedily in list order using measured text widths. Example with
        // guideLineWidth 300, gap 12 and tags of width 100, 120 and 90: row one takes 100, then
        // 220 (220 + 0 gaps ≤ 300). The third tag gives 310 + 12 = 322 > 300, so the result is
        // [[100, 120], [90]].
        DispatchTarget target = PatchDispatcher.getTarget("", 6);
        if (target != null) {
            return (List<List<AIQModel>>) PatchDispatcher.getTarget("", 6).invoke(6, new Object[0], this);
        }
        List<List<AIQModel>> lines = new ArrayList<>();
        List<AIQModel> line = new ArrayList<>();
        float destance = 0;
        // This view is used only for its paint so text can be measured with the tag text style.
        TextView nameTv = generateTextView(0, null);
        for (int i = 0; i < qaModel.categoryList.size(); i++) {
            AIQModel q = qaModel.categoryList.get(i);
            if (q == null) {
                continue;
            }
            // Width is the text plus the padding resource on both sides, capped at maxSuggestWidth
            // because longer tags are ellipsized to that width.
            float tagWidth = nameTv.getPaint().measureText(q.questionStr) + context.getResources().getDimensionPixelSize(R.dimen.imkit_fake_qa_text_padding) * 2;
            tagWidth = Math.min(tagWidth, maxSuggestWidth);//单个tag的实际宽度
            if (line.size() == 0) {//每一行的第一个特殊处理
                line.add(q);
                destance = destance + tagWidth;
                // Rows are added to lines only when they overflow or at the last index, so each
                // branch checks for the final item.
                if (i == qaModel.categoryList.size() - 1) {//最后一个，防止最后一行未加入
                    lines.add(line);
                }
            } else {
                destance = destance + tagWidth;
                if (destance + (line.size() - 1) * minDividerWidth > guideLineWidth) {//长度超出，自动换行
                    lines.add(line);//将当前的收尾数据，添加进列表
                    line = new ArrayList<>();//新建一行数据
                    line.add(q);
                    if (i == qaModel.categoryList.size() - 1) {//最后一个，防止最后一行未加入
                        lines.add(line);
                    }
                    // The running width restarts from the tag that opened the new row.
                    destance = tagWidth;
                } else {//没有超出范围，添加进同一行
                    line.add(q);
                    if (i == qaModel.categoryList.size() - 1) {//最后一个，防止最后一行未加入
                        lines.add(line);
                    }
                }
            }
        }
        return lines;
    }

    /**
     * 相当于重新设置了 currentQ
     */
    private void changeTag(final AIQModel q) {
        if (PatchDispatcher.getTarget("", 8) != null) {
            PatchDispatcher.getTarget("", 8).invoke(8, new Object[]{q}, this);
            return;
        }
        // The model keeps the question list per tag, so revisiting a tag needs no request and only
        // redraws the selection.
        List<AIQModel> cacheQ = qaModel.getCachedQList(q);
        if (cacheQ != null && cacheQ.size() > 0) {//优先从缓存拿数据，仅就行选中状态刷新
            qaModel.setCurrentQ(q, cacheQ);
            setupQList();
            return;
        }
        loading.setVisibility(View.VISIBLE);
        presenter.sendGetCommonFAQ(q == null ? null : q.questionId, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(IMResultCallBack.ErrorCode code, final JSONObject json, Exception e) {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).invoke(1, new Object[]{code, json, e}, this);
                    return;
                }
                // The callback's thread is not assumed; all view and model updates are moved onto
                // the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchDispatcher.getTarget("", 1) != null) {
                            PatchDispatcher.getTarget("", 1).invoke(1, new Object[0], this);
                            return;
                        }
                        ChatQAFakeModel model;
                        if (code == IMResultCallBack.ErrorCode.SUCCESS && json != null) {
                            // The org.json result is converted to a string and parsed again with
                            // fastjson into the model type.
                            model = JSON.parseObject(json.toString(), ChatQAFakeModel.class);
                        } else {
                            model = null;
                        }
                        if (model != null) {
                            qaModel.setCurrentQ(q, model.questionList);//用网络数据更新
                            setupQList();
                        } else {
                            // On failure or an empty response, the tag is still switched, with
                            // null passed in place of the question list.
                            qaModel.setCurrentQ(q, null);
                            setupQList();
                        }
                        // Hidden after both outcomes, so a failed request does not leave the
                        // spinner showing.
                        loading.setVisibility(View.GONE);
                    }
                });

            }
        });
    }

    /**
     * Empties the cache shared by every holder. Setting it to null makes setData create a new map
     * on the next parse.
     */
    public static void clearCacheModels() {
        if (PatchDispatcher.getTarget("", 9) != null) {
            PatchDispatcher.getTarget("", 9).invoke(9, new Object[0], null);
            return;
        }
        if (cacheModel != null) {
            cacheModel.clear();
            cacheModel = null;
        }
    }

    /**
     * Creates a single-line, end-ellipsized tag view with a maximum width of maxSuggestWidth. With
     * a name, its layout width is the desired text width plus 20dp; without one it wraps content.
     */
    private IMTextView generateTextView(final int marginLeft, String name) {
        if (PatchDispatcher.getTarget("", 7) != null) {
            return (IMTextView) PatchDispatcher.getTarget("", 7).invoke(7, new Object[]{new Integer(marginLeft), name}, this);
        }
        IMTextView tagTV = new IMTextView(context);
        tagTV.setTextAppearance(context, R.style.chat_text_12_666666);
        tagTV.setGravity(Gravity.CENTER);
        tagTV.setMaxLines(1);
        tagTV.setEllipsize(TextUtils.TruncateAt.END);
        tagTV.setIncludeFontPadding(false);
        tagTV.setMaxWidth(maxSuggestWidth);
        tagTV.setBackgroundResource(R.drawable.imkit_qa_fake_tag_bg_normal);
        int tagWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        if (!TextUtils.isEmpty(name)) {
            tagTV.setText(name);
            TextPaint textPaint = tagTV.getPaint();
            // Example: text measuring 80px at density 2 gives 80 + 40 = 120px.
            tagWidth = (int) Layout.getDesiredWidth(name, 0, name.length(), textPaint) + DensityUtils.dp2px(context, 20);//20是提前定义好的内间距
        }
        LinearLayout.LayoutParams versionTVLp = new LinearLayout.LayoutParams(tagWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Negative or zero margins are treated as 0.
        versionTVLp.leftMargin = marginLeft <= 0 ? 0 : marginLeft;
        tagTV.setLayoutParams(versionTVLp);
        return tagTV;
    }

    /**
     * 按分行结果生成标签
     */
    private void refreshSuggestTags() {
        if (PatchDispatcher.getTarget("", 5) != null) {
            PatchDispatcher.getTarget("", 5).invoke(5, new Object[0], this);
            return;
        }
        List<List<AIQModel>> lineLists = calculateLines();
        // Old rows are removed first; otherwise every rebind or tag switch would append duplicate
        // rows.
        qaTagLayout.removeAllViews();//每次刷新，移除下所有的子View
        // Converts 6dp once to pixels and uses it both as the left gap between tags and as the top
        // gap between rows.
        int marginLeft = DensityUtils.dp2px(context, 6);
        if (lineLists != null && lineLists.size() >= 1) {
            for (int index = 0; index < lineLists.size(); index++) {//遍历行
                LinearLayout lineLayout = new LinearLayout(context);//未来添加每行文案的容器
                lineLayout.setGravity(Gravity.CENTER_VERTICAL);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                List<AIQModel> qList = lineLists.get(index);
                for (int i = 0; i < qList.size(); i++) {//遍历每行
                    final AIQModel q = qList.get(i);
                    if (q == null) {
                        continue;
                    }
                    // The first tag in a row gets no left margin, so rows align at the start.
                    final TextView tagTV = generateTextView(i == 0 ? 0 : marginLeft, q.questionStr);
                    if (q.equals(qaModel.currentQ)) {//处理选中问题
                        tagTV.setTextColor(Color.WHITE);
                        tagTV.setBackgroundResource(R.drawable.imkit_qa_fake_tag_bg_selected);
                    } else {
                        tagTV.setTextColor(context.getResources().getColor(R.color.imkit_new_msg_main_blue));
                        tagTV.setBackgroundResource(R.drawable.imkit_qa_fake_tag_bg_normal);
                    }
                    tagTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchDispatcher.getTarget("", 1) != null) {
                                PatchDispatcher.getTarget("", 1).invoke(1, new Object[]{v}, this);
                                return;
                            }
                            // changeTag ends in setupQList, which calls this method again, so the
                            // selected style moves to the tapped tag.
                            changeTag(q);
                        }
                    });
                    lineLayout.addView(tagTV);
                }
                // Rows after the first get full width and a top margin; the first row keeps
                // default params.
                if (index > 0) {
                    LinearLayout.LayoutParams versionTVLp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    versionTVLp.topMargin = marginLeft;
                    lineLayout.setLayoutParams(versionTVLp);
                }
                qaTagLayout.addView(lineLayout);
            }
        }
    }

    /**
     * Shows or hides the tag area and the question list from the current model. It is called on
     * every bind and after each tag switch.
     */
    private void setupQList() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).invoke(2, new Object[0], this);
            return;
        }
        if (qaModel.categoryList != null && qaModel.categoryList.size() > 0) {
            refreshSuggestTags();
            qaTagLayout.setVisibility(View.VISIBLE);
        } else {
            qaTagLayout.setVisibility(View.GONE);
        }
        if (qaModel.questionList != null && qaModel.questionList.size() != 0) {
            // Up to four questions are listed in full. Beyond four, a toggle appears and the list
            // starts collapsed; for example, 6 questions show 4 until the toggle is tapped.
            if (qaModel.questionList.size() > 4) {//只有超过指定的条数才会出现收起、放下的需求
                qaMore.setVisibility(View.VISIBLE);
                // The toggle state is reset on each call, so a recycled or refreshed view always
                // starts collapsed. Rotation 180 is the collapsed arrow.
                qaMore.setSelected(false);
                qaMore.setRotation(180f);
                qaMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchDispatcher.getTarget("", 1) != null) {
                            PatchDispatcher.getTarget("", 1).invoke(1, new Object[]{v}, this);
                            return;
                        }
                        // A selected toggle means the list is expanded, so this tap collapses it
                        // back to the first four.
                        if (v.isSelected()) {//表示放下
                            qaAdapter.setData(qaModel.questionList.subList(0, 4));//收起只取关联问题的前4个
                            v.setSelected(false);
                            v.setRotation(180f);
                        } else {
                            qaAdapter.setData(qaModel.questionList);
                            v.setSelected(true);
                            v.setRotation(0f);
                        }
                    }
                });
                // Initial collapsed content, matching the unselected toggle set above.
                qaAdapter.setData(qaModel.questionList.subList(0, 4));
            } else {
                qaAdapter.setData(qaModel.questionList);
                qaMore.setVisibility(View.GONE);
            }
            qaList.setVisibility(View.VISIBLE);
            qaListTitle.setVisibility(View.VISIBLE);
        } else {
            qaList.setVisibility(View.GONE);
            qaListTitle.setVisibility(View.GONE);
            qaMore.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a tracking record off the UI thread. isExpose true logs a trace for the button being
     * shown; false logs a code for the click. Both carry the biz type, session id, message id and
     * AI token.
     */
    private void logTransAgent(final boolean isExpose, final ImkitChatMessage message) {
        if (PatchDispatcher.getTarget("", 10) != null) {
            // The boolean is passed to the dispatcher as a Byte, 1 for true and 0 for false.
            PatchDispatcher.getTarget("", 10).invoke(10, new Object[]{new Byte(isExpose ? (byte) 1 : (byte) 0), message}, this);
            return;
        }
        ThreadUtils.runOnNetwork(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).invoke(1, new Object[0], this);
                    return;
                }
                Map<String, Object> tags = new HashMap<>();
                tags.put("", message.getBizType());
                tags.put("", presenter.getSessionId());
                tags.put("", message.getMessageId());
                tags.put("", qaModel.aiToken);
                if (isExpose) {
                    IMActionLogUtil.logTrace("", tags);
                } else {
                    IMActionLogUtil.logCode("", tags);
                }
            }
        });
    }
}
