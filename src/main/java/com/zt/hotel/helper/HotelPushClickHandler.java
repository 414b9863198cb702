package com.zt.hotel.helper;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;
import com.zt.base.helper.ZTUmengNotificationClickHandler;
import com.zt.base.utils.AppUtil;
import com.zt.main.entrance.MainActivity;

/**
 * The hotel push of the push handler family (ZTPushTask): a "hotelHome" push opens the home's hotel page (home tab 0,
 * query page 3), as com.zt.main.helper's click handler does; bus app builds ignore it.
 */
public class HotelPushClickHandler implements ZTUmengNotificationClickHandler.OnDealWithCustomAction {

    @Override
    public boolean onDealWithCustomAction(Context context, UMessage uMessage) {
        if (!"hotelHome".equalsIgnoreCase(ZTUmengNotificationClickHandler.getUmengMessageType(uMessage))) {
            return false;
        }
        if (!AppUtil.isBusApp()) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("main_tab_select_position", 0);
            intent.putExtra("main_query_fragment_select_position", 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }
}
