package com.zt.flight.main.helper;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;
import com.zt.base.helper.ZTUmengMessageHandler;
import com.zt.base.helper.ZTUmengNotificationClickHandler;
import com.zt.base.utils.AppUtil;
import com.zt.flight.activity.FlightQueryResultActivity;
import com.zt.main.entrance.MainActivity;

/**
 * The flight pushes of the push handler family (ZTPushTask): a "flightHome" push opens the home's flight page, a
 * "flightList" push opens the flight results with the push's scriptDate (as com.zt.main.helper's click handler does).
 */
public class FlightPushHelper implements ZTUmengNotificationClickHandler.OnDealWithCustomAction {

    @Override
    public boolean onDealWithCustomAction(Context context, UMessage uMessage) {
        String source = ZTUmengNotificationClickHandler.getUmengMessageType(uMessage);
        if ("flightHome".equalsIgnoreCase(source)) {
            // Bus app builds ignore this click entirely.
            if (!AppUtil.isBusApp()) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("main_tab_select_position", 0);
                intent.putExtra("main_query_fragment_select_position", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        }
        if ("flightList".equalsIgnoreCase(source)) {
            Intent intent = new Intent(context, FlightQueryResultActivity.class);
            intent.putExtra("script_data", ZTUmengNotificationClickHandler.getQueryScriptDate(uMessage));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Flight pushes arriving: they have no own arrival handling, so they are kept in the message list like any other
     * push (not consumed).
     */
    public static class FlightPushMessageHandler implements ZTUmengMessageHandler.OnDealWithNotificationMessage {
        @Override
        public boolean onDealWithNotificationMessage(Context context, UMessage uMessage) {
            return false;
        }
    }
}
