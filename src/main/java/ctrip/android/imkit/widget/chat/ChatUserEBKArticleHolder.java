/*
 * Shows an article card message. setData reads a nested object from the content JSON and fills in
 * the title, description and image. It also stores the link URL and article id, which the click
 * listener later reads. A click opens the URL in an H5 page and logs a click event. The first bind
 * of each message logs a single exposure event, tracked by view-level marks keyed by message id
 * and local id. The card width is fixed to holderWidth, set either in the constructor or when
 * setData computes it or the configuration changes.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.kit.widget.IMTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatUserEBKArticleHolder extends BaseChatUserMessageHolder<IMCustomMessage> {

    private View articleLayout;
    private IMTextView tvTitle;
    private ImageView ivCardImage;
    private IMTextView tvContent;

    /**
     * These fields hold the values from the latest setData call; they stay null until a bind
     * reaches the field reads.
     */
    private String sArcId;
    private String sTitle;
    private String jumpUrl;
    private String sImgUrl;
    private String sDesc;
    private JSONObject contentJson;
    private JSONObject extJson;
    private IMCustomMessage messageContent;
    private ImkitChatMessage baseMessage;
    private Context mContext;

    public ChatUserEBKArticleHolder(final Context context, boolean isSelf) {
        super(context, isSelf);
        mContext = context;
        tvTitle = itemView.findViewById(R.id.ebk_article_title);
        ivCardImage = itemView.findViewById(R.id.ebk_article_img);
        tvContent = itemView.findViewById(R.id.ebk_article_desc);
        articleLayout = itemView.findViewById(R.id.ebk_article_layout);

        articleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // jumpUrl and sArcId come from the most recent bind, so a recycled holder always
                // opens the article it currently shows.
                ChatH5Util.openUrl(itemView.getContext(), jumpUrl, null);
                logCard(false, "c_implus_article", baseMessage, sArcId);
            }

        });
        articleLayout.setOnLongClickListener(onPopWindowLongClickListener);

        // The width is applied here only if the base class has already computed it; otherwise
        // setData computes and applies it.
        if (holderWidth > 0) {
            ViewGroup.LayoutParams lp = articleLayout.getLayoutParams();
            lp.width = holderWidth;                    //这里使用固定最大宽度

            articleLayout.setLayoutParams(lp);
        }
    }

    /**
     * Builds the event map on a network thread. With isShow true it sends a trace containing
     * msgid, groupid and sessionid. With isShow false it sends a code event that also includes
     * articleid. For example, a click calls this with false, "c_implus_article" and the article
     * id, which produces logCode with four keys.
     */
    private void logCard(final boolean isShow, final String code, final ImkitChatMessage imkitChatMessage, final String articleId) {
        ThreadUtils.runOnNetwork(new Runnable() {

            @Override
            public void run() {
                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put("msgid", imkitChatMessage.getMessageId());
                eventValue.put("groupid", imkitChatMessage.getPartnerJId());
                // The presenter is read when the runnable runs, not when logCard is called.
                eventValue.put("sessionid", presenter.getSessionId());
                if (!isShow) {
                    eventValue.put("articleid", articleId);
                }

                if (isShow) {
                    IMActionLogUtil.logTrace(code, eventValue);
                } else {
                    IMActionLogUtil.logCode(code, eventValue);
                }
            }
        });

    }

    @Override
    protected int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_ebk_article_right : R.layout.imkit_chat_item_ebk_article_left;
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(ChatMessageManager.PopActions.DELETE);
    }

    @Override
    public void setData(ImkitChatMessage baseMessage, IMCustomMessage messageContent) {
        super.setData(baseMessage, messageContent);

        this.baseMessage = baseMessage;
        this.messageContent = messageContent;
        // A zero width means it has not been measured yet, so it is derived from the context and
        // applied only if positive; after a configuration change the existing width is reapplied.
        if (holderWidth == 0) {
            holderWidth = generateMaxHolderWidth(mContext);
            if (holderWidth > 0) {
                ViewGroup.LayoutParams lp = articleLayout.getLayoutParams();
                lp.width = holderWidth;                //这里使用固定最大宽度
                articleLayout.setLayoutParams(lp);
            }
        } else if (configurationChanged && holderWidth > 0) {
            ViewGroup.LayoutParams lp = articleLayout.getLayoutParams();
            lp.width = holderWidth;                //这里使用固定最大宽度
            articleLayout.setLayoutParams(lp);
        }
        // A null message returns after only the width is set.
        if (messageContent == null) {
            return;
        }
        /** content 逻辑处理 **/
        try {
            String content = messageContent.getContent();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            contentJson = JSON.parseObject(content);
            if (contentJson == null) {
                return;
            }
            // Parse exceptions are printed and execution continues on to the null check of extJson
            // below.
            extJson = contentJson.getJSONObject("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (extJson == null) {
            return;
        }
        //filter repeat UBT
        if (!presenter.getView().isEBKCardMsgShown(this.baseMessage.getMessageId(), this.baseMessage.getLocalId())) {
            presenter.getView().markEBKCardMsgShown(this.baseMessage.getMessageId(), this.baseMessage.getLocalId());
            logCard(true, "o_implus_article", this.baseMessage, null);
        }

        sTitle = extJson.getString("title");      //文章标题
        sDesc = extJson.getString("desc");           //内容描述
        sImgUrl = extJson.getString("avatar");    //图片链接
        jumpUrl = extJson.getString("url");        //跳转链接
        sArcId = extJson.getString("articleId");//文章ID

        // Visibility is set in both branches because a recycled holder may have hidden the title
        // for a previous message.
        if (TextUtils.isEmpty(sTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(sTitle);
            tvTitle.setVisibility(View.VISIBLE);
        }
        // The description and image are set without empty checks, so each bind replaces what an
        // earlier message left in these views.
        tvContent.setText(sDesc);
        IMImageLoaderUtil.displayCommonImg(sImgUrl, ivCardImage);
    }

}
