/*
 * Renders one AI question-and-answer chat message as a vertical stack of generated child views.
 * setData turns the message's JSON into a list of item models and keeps them in a static cache
 * keyed by message id, so a message whose entry holds a list is not parsed again when its row is
 * rebound. Each item's textType picks a builder for a text line, image, divider or paged question
 * grid, and the results go into contentLayout. Clicks on links and questions either open URLs,
 * start a call or email, or post an AIChatQuestionEvent through EventBusManager for the chat
 * screen to handle.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.imkit.R;
import ctrip.android.imkit.adapter.ChatQAMessageAdapter;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ChatAIMessageModel;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imkit.widget.IMKitGridView;
import ctrip.android.imkit.widget.emoji.EmotionPagerAdapter;
import ctrip.android.imkit.widget.emoji.IMKitIndicator;
import ctrip.android.imkit.widget.gallery.ViewPagerFixed;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIQModel;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.widget.IMTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于AI问答消息的
 *
 */
public class ChatUserAIMessageHolder extends BaseChatUserMessageHolder<IMMessageContent> {

    /**
     * Kept for inflating item views and for the click handlers, which outlive the constructor
     * call.
     */
    private Context context;

    private LayoutInflater inflater;

    /**
     * Rebuilt from scratch on every non-null setData; aiHolder is the outer frame whose width is
     * forced to holderWidth.
     */
    private LinearLayout contentLayout;
    private FrameLayout aiHolder;

    /**
     * Last bound message; click handlers read its id at click time, so a recycled holder's old
     * views report the newest message.
     */
    private ImkitChatMessage message;
    private IMMessageContent messageContent;
    /**
     * Models currently rendered; reset per bind before the cache lookup.
     */
    private List<ChatAIMessageModel.AIItemModel> richModels;

    /**
     * Shared by every holder instance and created lazily on the first cache miss; this class only
     * adds entries and never removes them.
     */
    private static Map<String, List<ChatAIMessageModel.AIItemModel>> cacheModel;
    /**
     * With the two-column grid this gives four rows per page; for example 19 questions split into
     * pages holding questions 0–7, 8–15 and 16–18.
     */
    public static final int ITEMS_PER_PAGE = 8;


    /**
     * Applies the width only when the base class already has a positive holderWidth; otherwise
     * setData computes it on the first bind.
     */
    public ChatUserAIMessageHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        this.context = context;
        inflater = LayoutInflater.from(context);
        aiHolder = itemView.findViewById(R.id.chat_ai_holder);
        contentLayout = itemView.findViewById(R.id.chat_ai_layout);
        // Long press on the content area opens the base class pop menu, whose only action here is
        // delete.
        contentLayout.setOnLongClickListener(onPopWindowLongClickListener);

        if(holderWidth > 0) {
            ViewGroup.LayoutParams layoutParams = aiHolder.getLayoutParams();
            layoutParams.width = holderWidth;
            aiHolder.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_ai_right : R.layout.imkit_chat_item_ai_left;
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(new ChatMessageManager.PopActions[]{ChatMessageManager.PopActions.DELETE});
    }

    @Override
    public void setData(ImkitChatMessage message, IMMessageContent content) {
        super.setData(message, content);

        // 可见宽度为0或者设备方向发生变更过 需要重新计算Holder宽度
        if (holderWidth == 0) {
            holderWidth = generateMaxHolderWidth(context);
            if (holderWidth > 0) {
                ViewGroup.LayoutParams layoutParams = aiHolder.getLayoutParams();
                layoutParams.width = holderWidth;
                aiHolder.setLayoutParams(layoutParams);
            }
        } else if (configurationChanged && holderWidth > 0) {
            ViewGroup.LayoutParams layoutParams = aiHolder.getLayoutParams();
            layoutParams.width = holderWidth;
            aiHolder.setLayoutParams(layoutParams);
        }

        this.message = message;
        this.messageContent = content;
        // On null content the method returns before removeAllViews, so views from the previous
        // bind stay on screen.
        if (content == null) {
            return;
        }

        // Cleared so that, on a cache miss, a recycled holder never shows the previous message's
        // models.
        this.richModels = null;
        JSONObject contentObj = null;
        // Custom system messages carry their JSON in ext, custom messages carry it nested in the
        // content JSON; any other content type leaves contentObj null for parseJson.
        if (content instanceof IMCustomSysMessage) {
            IMCustomSysMessage customSysMessage = (IMCustomSysMessage) content;
            contentObj = JSON.parseObject(customSysMessage.getExt());
        } else if (content instanceof IMCustomMessage) {
            IMCustomMessage customMessage = (IMCustomMessage) content;
            JSONObject jsonData = JSON.parseObject(customMessage.getContent());
            if (null != jsonData) {
                contentObj = jsonData.getJSONObject("");
            }
        }
        // A cached entry whose value is null leaves richModels null, so the code falls through and
        // parses again on every bind.
        if (null != cacheModel && cacheModel.containsKey(message.getMessageId())) {
            richModels = cacheModel.get(message.getMessageId());
            LogUtil.d("", "" + message.getMessageId());
        }
        if (null == richModels) {
            richModels = ChatAIMessageModel.parseJson(context, contentObj);
            LogUtil.d("", "" + message.getMessageId());

            if (null == cacheModel) {
                cacheModel = new HashMap<>();
            }
            cacheModel.put(message.getMessageId(), richModels);
        }
        // Needed because holders are recycled; without it views from earlier messages would
        // accumulate.
        contentLayout.removeAllViews();
        if (null != richModels && richModels.size() > 0) {
            for (int i = 0; i < richModels.size(); i++) {
                ChatAIMessageModel.AIItemModel itemModel = richModels.get(i);
                if (null == itemModel) continue;
                View v = null;
                // Types 1, 2, 5, 6 and 7 share the text builder, which then branches on the type.
                // Any type not listed, and any builder returning null, adds nothing.
                switch (itemModel.textType) {
                    case 1:
                    case 2:
                    case 5:
                    case 6:
                    case 7:
                        v = createTextView(itemModel);
                        break;
                    case 4:
                        v = createImageView(itemModel);
                        break;
                    case 8:
                        v = createQAListView(itemModel);
                        break;
                    case 0:
                        v = createDividerView();
                        break;
                    default:
                        break;
                }
                if (null != v) {
                    contentLayout.addView(v);
                }
            }
        }
    }

    /**
     * A one-pixel, full-width line in a fixed light grey.
     */
    private View createDividerView() {
        View divider = new View(context);
        ViewGroup.LayoutParams dp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider.setBackgroundColor(0xffECECEC);
        divider.setLayoutParams(dp);
        return divider;
    }

    private View createTextView(final ChatAIMessageModel.AIItemModel itemModel) {
        if (null == itemModel) return null;
        // Type 7 items whose actionCode differs from the compared constant produce no view.
        if (itemModel.textType == 7 && !TextUtils.equals(itemModel.actionCode, "")) {
            return null;
        }
        // Inflated without a parent, so the layout's root layout attributes are dropped and the
        // LinearLayout supplies default params on addView.
        IMTextView textView = (IMTextView) inflater.inflate(R.layout.imkit_chat_item_ai_item_text, null);
        textView.setText(itemModel.text);
        // Only items with a non-empty link turn blue and clickable. For types 5 and 6 the call or
        // email target is the item text, not the link. Type 7 posts a question event flagged as a
        // transfer to a human agent. Every other type opens the link.
        if (!TextUtils.isEmpty(itemModel.link)) {
            textView.setTextColor(context.getResources().getColor(R.color.imkit_new_msg_main_blue));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemModel.textType == 5) {
                        Utils.makeCall(context, itemModel.text, message.getMessageId(), message.getLocalId());
                    } else if (itemModel.textType == 6) {
                        Utils.makeEmail(context, itemModel.text);
                    } else if (itemModel.textType == 7) {
                        AIMsgModel aiMsgModel = new AIMsgModel();
                        aiMsgModel.questionKey = "";
                        aiMsgModel.questionValue = IMTextUtil.getString(R.string.key_im_servicechat_txtagentservice);
                        aiMsgModel.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(aiMsgModel.questionKey);
                        AIChatQuestionEvent aiChatQuestionEvent = new AIChatQuestionEvent(aiMsgModel, AIChatQuestionEvent.QSource.HTL_FAQ);
                        aiChatQuestionEvent.isTransAgent = true;
                        EventBusManager.post(aiChatQuestionEvent);
                    } else if (itemModel.textType == 9) {

                    } else {
                        ChatH5Util.openUrl(context, itemModel.link, null);
                    }
                }
            });
        }
        return textView;
    }

    /**
     * The item text is used as the image URL; an empty URL yields no view. The height is fixed at
     * 170dp converted to pixels, and a tap opens the same URL.
     */
    private View createImageView(final ChatAIMessageModel.AIItemModel itemModel) {
        if (null == itemModel) return null;
        final String imgUrl = itemModel.text;
        if (TextUtils.isEmpty(imgUrl)) return null;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 170));
        imageView.setLayoutParams(params);
        IMImageLoaderUtil.displayCommonImg(imgUrl, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatH5Util.openUrl(context, imgUrl, null);
            }
        });
        return imageView;
    }

    /**
     * Returns null when there are no questions. qPageNum and qViewHeight come precomputed from the
     * model, and qViewHeight is applied in pixels.
     */
    private View createQAListView(final ChatAIMessageModel.AIItemModel itemModel) {
        if (null == itemModel || null == itemModel.questions || itemModel.questions.size() <= 0)
            return null;
        final int itemSize = itemModel.questions.size();
        View qaView = inflater.inflate(R.layout.imkit_chat_item_ai_item_qa, null);
        ViewPagerFixed vp = qaView.findViewById(R.id.chat_ai_vp);
        IMTextView guessTextView = qaView.findViewById(R.id.chat_ai_guess_text);
        guessTextView.setText(itemModel.text);

        final IMKitIndicator indicatorView = qaView.findViewById(R.id.chat_ai_indicator);
        indicatorView.initIndicator(itemModel.qPageNum);

        List<GridView> gridViews = new ArrayList<>();
        // qPageNum must not exceed the pages the list fills. With 10 questions and qPageNum 2,
        // pages cover 0–8 and 8–10; with qPageNum 3, the third page would start at 16, past the
        // end, and subList throws.
        for (int i = 0; i < itemModel.qPageNum; i++) {
            int from = i * ITEMS_PER_PAGE;
            int to = Math.min(from + ITEMS_PER_PAGE, itemSize);
            gridViews.add(createGridView(i, itemModel.questions.subList(from, to)));
        }

        vp.setAdapter(new EmotionPagerAdapter(gridViews));
        ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
        layoutParams.height = itemModel.qViewHeight;
        vp.setLayoutParams(layoutParams);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the previously selected page so the indicator animates from it to the new
            // one; each pager has its own listener and its own counter.
            int oldPagerPos = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int index) {

                // 播放动画
                indicatorView.playByStartPointToNext(oldPagerPos, index);

                // 记载坐标
                oldPagerPos = index;
            }
        });
        return qaView;
    }

    /**
     * Each page is a two-column grid with equal horizontal and vertical spacing taken from a
     * dimension resource.
     */
    private IMKitGridView createGridView(int position, List<AIQModel> itemsData) {
        IMKitGridView gridView = new IMKitGridView(context);
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(2);
        int space = context.getResources().getDimensionPixelSize(R.dimen.imkit_qa_list_spacing);
        gridView.setHorizontalSpacing(space);
        gridView.setVerticalSpacing(space);
        ViewGroup.LayoutParams qaGvp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        gridView.setLayoutParams(qaGvp);
        ChatQAMessageAdapter adapter = new ChatQAMessageAdapter(context);
        gridView.setVerticalScrollBarEnabled(false);
        adapter.setQAClickListener(new ChatQAMessageAdapter.QAClickListener() {
            @Override
            public void onClick(AIQModel qModel, int position) {
                AIMsgModel aiMsgModel = new AIMsgModel();
                aiMsgModel.questionValue = qModel.questionStr;
                aiMsgModel.category = qModel.category;
                if (qModel.isleaf) {
                    aiMsgModel.questionKey = qModel.relationGuid;
                } else {
                    aiMsgModel.questionId = qModel.questionId;
                    aiMsgModel.questionKey = "";
                }
                aiMsgModel.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(aiMsgModel.questionKey);
                EventBusManager.post(new AIChatQuestionEvent(aiMsgModel, AIChatQuestionEvent.QSource.HTL_FAQ));
            }
        });
        gridView.setAdapter(adapter);
        adapter.setData(itemsData);
        return gridView;
    }
}
