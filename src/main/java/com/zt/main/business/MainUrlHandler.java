package com.zt.main.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.router.ZTUrlHandler;
import com.zt.main.entrance.MainActivity;
import com.zt.train.navigation.TrainNavigator;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The home's "/home/<page>" addresses (home entrances, CRN bridge, flight list): open MainActivity on the home tab (0)
 * at that query page, with the extras the push handler uses (train 0, flight 1, bus 2, hotel 3). The app's own
 * "/base/login" (sign-in prompts of the home and my-center cards) opens the login page, and "/app/message" (the
 * my-center message icon) the message list.
 */
public class MainUrlHandler implements ZTUrlHandler {

    private static final String PREFIX = "/home/";
    private static final List<String> QUERY_PAGES = Arrays.asList("train", "flight", "bus", "hotel");

    @Override
    public boolean handle(Context context, String url, Map<String, Object> params) {
        if ("/base/login".equals(url)) {
            BaseActivityHelper.switchToLoginTyActivity(context);
            return true;
        }
        if ("/app/message".equals(url) && context instanceof Activity) {
            TrainNavigator.openNotifyList((Activity) context);
            return true;
        }
        if (url == null || !url.startsWith(PREFIX)) {
            return false;
        }
        int page = QUERY_PAGES.indexOf(url.substring(PREFIX.length()));
        if (page < 0) {
            return false;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("main_tab_select_position", 0);
        intent.putExtra("main_query_fragment_select_position", page);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
