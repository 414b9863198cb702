/*
 * Handles taps on Umeng notifications by trying three steps in order. First it opens the extras'
 * "url" through URIUtil. Then it tries the registered handlers in the order they were added.
 * Otherwise it marks the notification read in TrainDBUtil and runs its custom action through
 * AppUtil. Static helpers read "source" and "scriptDate" from the message extras so callers can
 * classify a message. Each method first delegates to a PatchDispatcher entry when one exists.
 */
package com.zt.base.helper;

import android.content.Context;
import android.text.TextUtils;

import com.hotfix.patchdispatcher.PatchDispatcher;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.zt.base.BaseApplication;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.NotifyModel;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.utils.uri.URIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZTUmengNotificationClickHandler extends UmengNotificationClickHandler {
    /**
     * Consulted only when the url step does not handle the tap; the first handler returning true
     * stops the chain.
     */
    private final List<OnDealWithCustomAction> handlerCustomActionList = new ArrayList<>();

    public void addHandler(OnDealWithCustomAction handler) {
        if(PatchDispatcher.getPatch(1927, 1) != null) {
            PatchDispatcher.getPatch(1927, 1).dispatch(1, new Object[]{handler}, this);
            return;
        }
        handlerCustomActionList.add(handler);
    }

    /**
     * 获取消息的 消息来源
     * @param uMessage UMessage
     * @return 没有解析到消息，则返回null
     */
    public static String getUmengMessageType(UMessage uMessage){
        String param = null;
        if(PatchDispatcher.getPatch(1927, 2) != null) {
            param = (String) PatchDispatcher.getPatch(1927, 2).dispatch(2, new Object[]{uMessage}, null);
            return param;
        }
        // Null when the message, its extras or the "source" key is missing.
        if(uMessage!=null){
            Map<String, String> extra = uMessage.extra;
            if(extra!=null){
                param = extra.get("source");
            }
        }
        return param;
    }

    /**
     * 消息source 是否命中
     * @param uMessage UMessage
     * @param messageType  消息source
     * @return 是否命中
     */
    public static boolean hitMessageType(UMessage uMessage,String messageType){
        if(PatchDispatcher.getPatch(1927, 3) != null) {
            return (boolean) PatchDispatcher.getPatch(1927, 3).dispatch(3, new Object[]{uMessage, messageType}, null);
        }
        // TextUtils.equals treats two nulls as equal, so a message without a source matches a null
        // messageType.
        return TextUtils.equals(getUmengMessageType(uMessage),messageType);
    }

    /**
     * 获取消息中的 scriptDate
     * @param uMessage  消息对象
     * @return  日期字符串，没有extra则返回空字符串
     */
    public static String getQueryScriptDate(UMessage uMessage){
        String param = "";
        if(PatchDispatcher.getPatch(1927, 4) != null) {
            param = (String) PatchDispatcher.getPatch(1927, 4).dispatch(4, new Object[]{uMessage}, null);
            return param;
        }

        // Unlike getUmengMessageType, this does not check uMessage for null. Null extras give "",
        // while extras lacking "scriptDate" give null.
        Map<String, String> extra = uMessage.extra;
        if(extra!=null){
            param = extra.get("scriptDate");
        }
        return param;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        if(PatchDispatcher.getPatch(1927, 5) != null) {
            PatchDispatcher.getPatch(1927, 5).dispatch(5, new Object[]{context, uMessage}, this);
            return;
        }
        // A url that URIUtil cannot open returns false, so the tap falls through to the handlers.
        if(handleUrlAction(context,uMessage)){
            return;
        }

        for(OnDealWithCustomAction customAction:handlerCustomActionList){
            if(customAction.onDealWithCustomAction(context,uMessage)){
                return;
            }
        }
        handlerCustomAction(context,uMessage);

    }

    /**
     * 通过url的方式处理 点击事件：打开消息中配置的url，
     *  如果 配置了 fromPage，则记录 umeng 事件 zt_click_notify
     */
    private static boolean handleUrlAction(Context context, UMessage uMessage) {
        boolean param = false;
        if(PatchDispatcher.getPatch(1927, 6) != null) {
            param = (boolean) PatchDispatcher.getPatch(1927, 6).dispatch(6, new Object[]{context, uMessage}, null);
            return param;
        }
        Map<String, String> extra = uMessage.extra;
        // An empty url counts as absent, so the tap moves on to the later steps.
        if(extra!=null && !TextUtils.isEmpty(extra.get("url"))){
            String url = extra.get("url");
            String fromPage = extra.get("fromPage");
            if(!TextUtils.isEmpty(fromPage)){
                // Logged before opening, whether or not openURI succeeds.
                UmengEventUtil.addUmentEventWatch(BaseApplication.getContext(), "zt_click_notify", fromPage);
            }
            param = URIUtil.openURI(context,url);
            return param;
        }
        return param;
    }

    /**
     * 处理 自定义行为：标记通知已读，并执行消息中的 action
     */
    private void handlerCustomAction(Context context, UMessage uMessage) {
        if(PatchDispatcher.getPatch(1927, 7) != null) {
            PatchDispatcher.getPatch(1927, 7).dispatch(7, new Object[]{context, uMessage}, this);
            return;
        }
        // custom, text and title are trimmed directly and must be non-null.
        String action = uMessage.custom.trim();
        String content = uMessage.text.trim();
        String title = uMessage.title.trim();

        // The action goes into content and the text into summary; this is the model readNotify
        // receives.
        NotifyModel notifyModel = new NotifyModel();
        notifyModel.setContent(action);
        notifyModel.setTitle(title);
        notifyModel.setSummary(content);
        TrainDBUtil.getInstance().readNotify(notifyModel);

        // Runs after the notification is marked read.
        AppUtil.runAction(context, action);

    }


    public interface OnDealWithCustomAction{
        /**
         * 如果他消费此推送，则返回true
         */
        boolean onDealWithCustomAction(Context context, UMessage uMessage);
    }
}
