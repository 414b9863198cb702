/*
 * Static helpers that build Intents and start screens for the transfer flow: a query-summary
 * screen, the transfer detail screen, the transfer query result list, and a flight page filled
 * from one traffic leg. Each method stands alone and starts its target at once with the given
 * Context. None of them add FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
 * activity from a non-Activity Context.
 */
package com.zt.main.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zt.base.helper.ZTABHelper;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.utils.DateUtil;
import com.zt.flight.booking.FlightNavigator;
import com.zt.main.activity.QueryResultSummaryActivity;
import com.zt.main.activity.TransferDetailActivity;
import com.zt.main.activity.TransferDetailActivityV2;
import com.zt.train.activity.TransferQueryResultActivity;
import com.zt.train6.model.KeywordQuery;

import java.io.Serializable;

public class TransferNavigator {

    /**
     * Both queries go into one Bundle under the keys "trainQuery" and "keywordQuery"; renaming a
     * key breaks the hand-off unless the receiving screen changes too.
     */
    public static void launchQueryResultSummary(Context context, TrainQuery trainQuery, KeywordQuery keywordQuery) {
        Intent intent = new Intent(context, QueryResultSummaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainQuery", trainQuery);
        bundle.putSerializable("keywordQuery", keywordQuery);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开联程详情
     */
    public static void openTransferDetail(Context context, String orderNo, Serializable transferModel) {

        // The A/B value picks the screen: "B" in any letter case opens TransferDetailActivityV2,
        // and any other value, including null, opens TransferDetailActivity.
        Intent intent = "B".equalsIgnoreCase(ZTABHelper.getTransferVersion()) ? new Intent(context, TransferDetailActivityV2.class)
                : new Intent(context, TransferDetailActivity.class);
        // CLEAR_TOP clears the activities above an existing detail screen in the task, so repeated
        // opens don't keep growing the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("transferModel", transferModel);
        context.startActivity(intent);
    }

    /**
     * 航班搜索
     */
    public static void launchFlightQuery(Context context, Object object) {

        FlightQueryModel flightQueryModel = new FlightQueryModel();
        // The argument must be a TrafficModel; any other type throws ClassCastException here.
        TrafficModel trafficModel = (TrafficModel) object;
        // Only the calendar day of the departure time is kept, formatted as yyyy-MM-dd.
        flightQueryModel.setDepartDate(DateUtil.formatDate(trafficModel.getDepartureTime(), "yyyy-MM-dd"));
        flightQueryModel.setFromStation(trafficModel.getDepartAirportName());
        flightQueryModel.setToStation(trafficModel.getArrivalAirportName());
        flightQueryModel.setArriveCityCode(trafficModel.getArriveCityCode());
        flightQueryModel.setDepartCityCode(trafficModel.getDepartureCityCode());
        flightQueryModel.setFlightNumber(trafficModel.getNumber());
        flightQueryModel.setFromPage(trafficModel.getSource());

        // Despite the method name, this opens the flight detail page directly, with the three
        // trailing arguments passed as null.
        FlightNavigator.openFlightDetail(context, flightQueryModel, null, null, null);
    }

    /**
     * 跳转到联程查询结果
     */
    public static void openTransferQueryResult(Context context, TrainQuery trainQuery) {

        Intent intent = new Intent(context, TransferQueryResultActivity.class);
        intent.putExtra("trainQuery", trainQuery);
        context.startActivity(intent);
    }
}
