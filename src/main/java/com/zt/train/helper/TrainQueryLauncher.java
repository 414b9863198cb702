package com.zt.train.helper;

import android.app.Activity;
import android.content.Context;

import com.zt.base.BaseFragment;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.UserUtil;
import com.zt.main.helper.TransferNavigator;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.model.KeywordQuery;

/**
 * Opens train pages from the personal center and the home query card.
 */
public class TrainQueryLauncher {

    /**
     * The personal info page of the signed-in 12306 user.
     */
    public static void openPersonalInfo(Activity activity) {
        TrainNavigator.openUserInfo(activity, UserUtil.getUserInfo().getT6User());
    }

    /**
     * The station/city picker; the picked KeywordQuery comes back as "result" under requestCode.
     */
    public static void selectCity(BaseFragment fragment, KeywordQuery keywordQuery, boolean departure, int requestCode) {
        TrainNavigator.openTrafficStationSelect(fragment, keywordQuery, departure, requestCode);
    }

    /**
     * The query result summary of the home search; the preloaded tabs stay with the home card.
     */
    public static void startQuery(Context context, TrainQuery trainQuery, KeywordQuery keywordQuery, boolean tagsPreloaded) {
        TransferNavigator.launchQueryResultSummary(context, trainQuery, keywordQuery);
    }

    /**
     * The train list of a recommended train's route, else of the home query.
     */
    public static void startQuery(Context context, TrainQuery routed, TrainQuery trainQuery) {
        TrainNavigator.openQueryResult(context, routed != null ? routed : trainQuery);
    }
}
