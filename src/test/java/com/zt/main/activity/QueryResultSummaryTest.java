/*
 * One Robolectric test walks from the home search to the transfer results.
 * TrainQueryLauncher.startQuery opens QueryResultSummaryActivity, and SummaryScript, put in place
 * of the shared script context, answers that activity's rule calls. SummaryScript posts every
 * reply to the main looper and records the params of each transfer list query. Each user action is
 * therefore checked by the number of queries and the fields of the latest one. The shared context
 * is restored in finally.
 */
package com.zt.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.zt.base.model.Station;
import com.zt.base.model.train6.TrainQuery;
import com.zt.main.R;
import com.zt.main.fragment.QueryTransferFragment;
import com.zt.main.transfer2.TransferJsBridge;
import com.zt.train.helper.TrainQueryLauncher;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.KeywordQuery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home card's search opens the keyword summary (TrainQueryLauncher.startQuery): the rules' summary picks the
 * transfer page, whose list is filtered by transfer city and by the filter dialog and follows a swap of the stations.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryResultSummaryTest {

    /** Puts a script context in place of the rule engine's (the field the rule classes share). */
    static class Rules extends BaseRuleMethod {
        /**
         * Returns the context it replaced so the caller can put it back. jsContext is the static
         * field inherited from BaseRuleMethod.
         */
        static JSContextInterface swap(JSContextInterface context) {
            JSContextInterface old = jsContext;
            jsContext = context;
            return old;
        }
    }

    /** Answers the summary (transfer first), the three tab tags and a transfer list with two transfer cities. */
    static class SummaryScript implements JSContextInterface {
        /**
         * Holds the params of each queryTransferList call in call order. The test reads them by
         * index: 0 from opening, 1 from the city pick, 2 from the filter and 3 from the station
         * swap.
         */
        final List<JSONObject> transferQueries = new ArrayList<>();

        public long callJSMethod(String name, Object data, final JSCallback callback) {
            JSONObject call = (JSONObject) data;
            String reply;
            switch (call.optString("name")) {
                case "getSearchStation":
                    // The defaultType "transfer" leads the summary to open on the transfer page.
                    reply = "{\"defaultType\":\"transfer\",\"results\":["
                            + "{\"type\":\"train\",\"departureName\":\"北京\",\"departureCode\":\"BJP\",\"arrivalName\":\"上海\",\"arrivalCode\":\"SHH\"},"
                            + "{\"type\":\"transfer\",\"departureName\":\"北京\",\"departureCode\":\"BJP\",\"arrivalName\":\"上海\",\"arrivalCode\":\"SHH\"}]}";
                    break;
                case "queryTransferTabTags":
                    // Three tab tags, with 中转 second, which makes the transfer page index 1.
                    reply = "{\"TableTags\":[{\"Name\":\"火车\"},{\"Name\":\"中转\",\"Superscript\":\"省\"},{\"Name\":\"飞机\"}]}";
                    break;
                case "queryTransferList":
                    transferQueries.add(call.optJSONObject("params"));
                    // An empty line list with two cities, 南京 then 合肥, which the transfer city
                    // dialog lists in that order.
                    reply = "{\"RetCode\":1,\"TransferLines\":[],\"Cities\":[{\"Name\":\"南京\"},{\"Name\":\"合肥\"}]}";
                    break;
                default:
                    // Any other call gets no reply and returns 0.
                    return 0;
            }
            // The reply is posted, so it arrives only when the test idles the main looper. A JSON
            // parse error there is rethrown unchecked and fails the test.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    callback.invoke(JSONObject.NULL, new JSONObject(reply));
                } catch (org.json.JSONException e) {
                    throw new RuntimeException(e);
                }
            });
            return 1;
        }
        public String evalScript(String jsScript, String url) { return null; }
        public String evalScript(String jsScript) { return null; }
        public void breakCallback(long cbId) { }
        public void callBackToJs(Long cbId, Object... rts) { }
        public void send(String type, String data) { }
    }

    private static Station station(String name, String code) {
        Station station = new Station();
        station.setName(name);
        station.setCode(code);
        return station;
    }

    @Test
    public void summaryOpensTheTransferPageWhoseCityAndFilterDialogsNarrowTheList() throws Exception {
        JsTrainApi.getInstance(); // the rule classes share one context; each sets the engine's when first made
        TransferJsBridge.getInstance();
        com.zt.flight.api.FlightJsApi.getInstance();
        SummaryScript rules = new SummaryScript();
        // engine keeps the previous context for the finally block.
        JSContextInterface engine = Rules.swap(rules);
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            TrainQuery query = new TrainQuery();
            query.setFrom(station("北京", "BJP"));
            query.setTo(station("上海", "SHH"));
            query.setDate(com.zt.base.utils.DateUtil.DateToStr(com.zt.base.utils.PubFun.getServerTime(), "yyyy-MM-dd"));
            KeywordQuery keyword = new KeywordQuery();
            keyword.setDepartureName("北京");
            keyword.setArrivalName("上海");
            TrainQueryLauncher.startQuery(home, query, keyword, false);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(QueryResultSummaryActivity.class.getName(), opened.getComponent().getClassName());

            QueryResultSummaryActivity summary = Robolectric.buildActivity(QueryResultSummaryActivity.class, opened).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the reply, then the pager's layout
            assertEquals("北京", ((TextView) summary.findViewById(R.id.txtFromStation)).getText().toString());
            // Page 1 is the transfer tab, chosen through the script's defaultType.
            assertEquals(1, ((ViewPager) summary.findViewById(R.id.contentViewPager)).getCurrentItem());
            // Opening the page sends one transfer query, departing from 北京.
            assertEquals(1, rules.transferQueries.size());
            assertEquals("北京", rules.transferQueries.get(0).optString("departureStation"));

            QueryTransferFragment transfer = null;
            // The loop keeps the last QueryTransferFragment the manager holds.
            for (androidx.fragment.app.Fragment shown : summary.getSupportFragmentManager().getFragments()) {
                if (shown instanceof QueryTransferFragment) transfer = (QueryTransferFragment) shown;
            }
            View page = transfer.getView();
            page.findViewById(R.id.btnTransferCity).performClick();
            // The latest dialog is the city picker. Item 0 is 南京, the first city in the reply, and
            // txtOk applies it by sending a new query.
            Dialog cities = ShadowDialog.getLatestDialog();
            ((ListView) cities.findViewById(R.id.stationList)).performItemClick(null, 0, 0);
            cities.findViewById(R.id.txtOk).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, rules.transferQueries.size());
            assertEquals("南京", rules.transferQueries.get(1).optString("transferStation"));

            // Ticking llHasTicket in the filter dialog and confirming sends a query with hasTicket
            // true and shows filterPoint.
            page.findViewById(R.id.btnFilter).performClick();
            Dialog filter = ShadowDialog.getLatestDialog();
            filter.findViewById(R.id.llHasTicket).performClick();
            filter.findViewById(R.id.txtOk).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, rules.transferQueries.size());
            assertEquals(true, rules.transferQueries.get(2).optBoolean("hasTicket"));
            assertEquals(View.VISIBLE, page.findViewById(R.id.filterPoint).getVisibility());

            // The stations are swapped: the list and the custom-transfer header both go from 上海 to 北京.
            summary.findViewById(R.id.layExchange).performClick();
            // The swap sends a fourth query, now departing from 上海.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("上海", rules.transferQueries.get(3).optString("departureStation"));
            // headView is reached by reflection and made accessible before it is clicked.
            java.lang.reflect.Field head = QueryTransferFragment.class.getDeclaredField("headView");
            head.setAccessible(true);
            ((View) head.get(transfer)).performClick();
            // The header opens a screen whose trainQuery extra carries the swapped stations.
            TrainQuery ways = (TrainQuery) shadowOf(summary).getNextStartedActivity().getSerializableExtra("trainQuery");
            assertEquals("上海", ways.getFrom().getName());
            assertEquals("北京", ways.getTo().getName());
        } finally {
            // Restores the engine's context even when an assertion fails.
            Rules.swap(engine);
        }
    }
}
