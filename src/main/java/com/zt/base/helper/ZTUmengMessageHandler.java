/*
 * Extends Umeng's UmengMessageHandler so each notification message first runs the library's own
 * handling, then goes to the registered handlers in the order they were added. The first handler
 * that returns true stops processing. If none does, a message with a non-empty custom action is
 * stored in TrainDBUtil with "N", a shared-preference hint flag is set, and an EventBus event
 * tagged "change_home_hint" is posted.
 */
package com.zt.base.helper;

import android.content.Context;
import android.text.TextUtils;

import com.hotfix.patchdispatcher.PatchDispatcher;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.zt.base.db.TrainDBUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ZTUmengMessageHandler extends UmengMessageHandler {

    /**
     * Kept in registration order; the same handler can be added twice.
     */
    private final List<OnDealWithNotificationMessage> notificationMessageList = new ArrayList<>();
    public void addHandler(OnDealWithNotificationMessage handler) {
        if(PatchDispatcher.getPatch(1926, 1) != null) {
            PatchDispatcher.getPatch(1926, 1).dispatch(1, new Object[]{handler}, this);
            return;
        }
        notificationMessageList.add(handler);
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        if(PatchDispatcher.getPatch(1926, 2) != null) {
            PatchDispatcher.getPatch(1926, 2).dispatch(2, new Object[]{context, uMessage}, this);
            return;
        }
        // The library's handling always runs first, whether or not a handler later consumes the
        // message.
        super.dealWithNotificationMessage(context, uMessage);
        for(OnDealWithNotificationMessage handler:notificationMessageList){
            if(handler.onDealWithNotificationMessage(context,uMessage)){
                return;
            }
        }
        handleNotificationMessage(uMessage);
    }

    /**
     * 处理 通知消息：保存到本地通知列表，并显示首页消息提示
     * @param uMessage  消息对象
     */
    private void handleNotificationMessage(UMessage uMessage) {
        if(PatchDispatcher.getPatch(1926, 3) != null) {
            PatchDispatcher.getPatch(1926, 3).dispatch(3, new Object[]{uMessage}, this);
            return;
        }
        // custom, text and title are trimmed directly, so all three must be non-null here.
        String action = uMessage.custom.trim();
        String content = uMessage.text.trim();
        String title = uMessage.title.trim();
        // Messages with an empty action are neither stored nor flagged for the home hint.
        if (!TextUtils.isEmpty(action)) {
            TrainDBUtil.getInstance().addNotify(title, content, action, "N");
            ZTSharePrefs.getInstance().putBoolean("is_need_show_message_hint",true);
            EventBus.getDefault().post(1,"change_home_hint");
        }
    }

    public interface OnDealWithNotificationMessage{
        /**
         * 如果该handler 消费了消息，则返回true
         */
        boolean onDealWithNotificationMessage(Context context, UMessage uMessage);
    }
}
