/*
 * Drives the flight Flutter plugin's handlers directly with a plain activity, one engine and a
 * recording result, then checks each handler's answer and what it leaves on screen or in the city
 * database. One test takes the luck gift dialog from a failed call with empty params to a shown
 * grid of nine cards, and then to its close button. The other seeds the flight city table, reads
 * the grouped city list, then clears and refills the pick history. Replies posted to the main
 * thread are read after idling the main looper, and database writes made off it are awaited by
 * polling.
 */
package com.zt.flight.common.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.db.TrainDBUtil;
import com.zt.base.db.DbManage;
import com.zt.flight.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The flight Flutter bridge: a page's call goes through the plugin and FlightBridgeProxy, the answer back through the result. */
@RunWith(RobolectricTestRunner.class)
public class FlightBridgeTest {

    /**
     * Records the reply a handler gives: the success value or the error message. notImplemented
     * leaves both fields null.
     */
    static class Answer implements MethodChannel.Result {
        Object success;
        String errorMessage;

        @Override public void success(Object result) { success = result; }
        @Override public void error(String code, String message, Object details) { errorMessage = message; }
        @Override public void notImplemented() { }
    }

    private final FlutterEngine engine = new FlutterEngine();

    @Test
    public void luckGiftDialogShowsTheWelfareCards() throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FlightBridgeFlutterPlugin plugin = new FlightBridgeFlutterPlugin();

        // no welfare data: the page is told it failed
        Answer none = new Answer();
        // Empty params carry no welfareData, so the handler answers through error with the message
        // checked below.
        plugin.showLuckGiftDialog(activity, engine, new JSONObject(), none);
        assertEquals("luck gift dialog show failed", none.errorMessage);

        JSONArray cards = new JSONArray();
        // Nine cards titled gift0 to gift8, with only index 2 lit, so the lit card and its unlit
        // neighbour can be compared.
        for (int i = 0; i < 9; i++) {
            cards.put(new JSONObject().put("title", "gift" + i).put("light", i == 2));
        }
        Answer shown = new Answer();
        plugin.showLuckGiftDialog(activity, engine,
                new JSONObject().put("welfareData", new JSONObject().put("welfareList", cards)), shown);
        assertEquals(Boolean.TRUE, shown.success);

        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.rvLuckGift);
        // Measuring at exactly 900px wide and at most 2000px tall, then laying out, makes the
        // RecyclerView bind its rows. Without this step, findViewHolderForAdapterPosition finds no
        // holder to check.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 900, 2000);
        assertEquals(9, grid.getAdapter().getItemCount());
        // the lit card is masked, the fifth (the flip card) shows no title
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lightMask).getVisibility());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lightMask).getVisibility());
        assertEquals("gift1", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTitle)).getText().toString());
        // Position 4 is the fifth card, and its title is hidden even though gift4 was passed in.
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tvTitle).getVisibility());

        dialog.findViewById(R.id.ivLuckGiftClose).performClick();
        assertTrue(!dialog.isShowing());
    }

    /** A row of the flight city table (written directly: the shipped table lacks columns updateFlightCity writes). */
    private static void city(SQLiteDatabase db, int id, String name, String code, String letter, int country) {
        db.execSQL("REPLACE INTO flight_city(airportCityDataId,cityID,cityName,cityNamePY,cityNameJP,cityCode,firstLetter,countryID,countryName)"
                + " VALUES (?,?,?,?,?,?,?,?,?)", new Object[]{id, id, name, code.toLowerCase(), code, code, letter, country, ""});
    }

    /**
     * Flattens a group into its title, a colon and its city names in list order. For example, a
     * group titled S with one city gives "S:" followed by that city's name.
     */
    private static String names(Object group) {
        StringBuilder names = new StringBuilder(((Map<?, ?>) group).get("title") + ":");
        for (Object city : (List<?>) ((Map<?, ?>) group).get("")) {
            names.append(((Map<?, ?>) city).get("cityName"));
        }
        return names.toString();
    }

    @Test
    public void cityListIsGroupedByLetterForMainlandAndAbroad() throws Exception {
        TrainDBUtil.getInstance().getFligtCityInfo();
        DbManage.getInstance(DbManage.DBType.stationInfo).doInOneTx(db -> {
            // the shipped table, should this run's database file not be copied yet
            db.execSQL("CREATE TABLE IF NOT EXISTS flight_city (airportCityDataId INTEGER PRIMARY KEY, cityID INTEGER,"
                    + " cityName VARCHAR, cityNamePY VARCHAR, cityNameJP VARCHAR, cityCode VARCHAR, firstLetter VARCHAR,"
                    + " countryID INTEGER, countryName VARCHAR)");
            // Rows with countryID 1 (ids 1, 5 and 6) are expected under mainLand and the others
            // under intl. Three rows share letter B, so letter grouping is exercised in both
            // lists.
            city(db, 1, "北京", "BJS", "B", 1);
            city(db, 2, "巴黎", "PAR", "B", 33);
            city(db, 3, "曼谷", "BKK", "M", 66);
            city(db, 4, "伦敦", "LON", "L", 44);
            city(db, 5, "上海", "SHA", "S", 1);
            city(db, 6, "包头", "BAV", "B", 1);
        });
        // Seeds the pick history with two cities, so the returned history is non-empty and the
        // later clean has something to remove.
        TrainDBUtil.getInstance().saveFlightCommonCity("上海", "北京");
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FlightBridgeFlutterPlugin plugin = new FlightBridgeFlutterPlugin();

        Answer list = new Answer();
        plugin.getCityListFromLocal(activity, engine, new JSONObject(), list);
        // The handler's reply arrives through the main looper, so the looper is idled before
        // list.success is read.
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> answer = (Map<?, ?>) list.success;
        List<?> mainLand = (List<?>) answer.get("mainLand");
        List<?> intl = (List<?>) answer.get("intl");
        assertEquals(2, mainLand.size());
        // Both orders of the two mainland B cities are accepted, and the message argument prints
        // the actual string on failure.
        assertTrue(names(mainLand.get(0)), names(mainLand.get(0)).matches("B:(北京包头|包头北京)"));
        assertEquals("S:上海", names(mainLand.get(1)));
        // Each of the three abroad cities has its own letter, so they form three groups in B, L, M
        // order.
        assertEquals(3, intl.size());
        assertEquals("B:巴黎", names(intl.get(0)));
        assertEquals("L:伦敦", names(intl.get(1)));
        assertEquals("M:曼谷", names(intl.get(2)));
        assertTrue(!((List<?>) answer.get("history")).isEmpty());

        // the page's "clean history" empties the picked cities off the main thread
        plugin.cleanCityPickHistoryList(activity, engine, new JSONObject(), new Answer());
        // The clean runs off the main thread, so the loop idles the looper and waits up to 100
        // rounds of 20ms for the history to empty. The assertion after the loop fails if it never
        // empties.
        for (int i = 0; i < 100 && !TrainDBUtil.getInstance().getFlightCommonCity().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(TrainDBUtil.getInstance().getFlightCommonCity().isEmpty());

        // a picked city goes into the history
        plugin.addCityPickHistory(activity, engine, new JSONObject().put("cityName", "曼谷"), new Answer());
        // Same wait, this time until the history holds an entry.
        for (int i = 0; i < 100 && TrainDBUtil.getInstance().getFlightCommonCity().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("曼谷", TrainDBUtil.getInstance().getFlightCommonCity().get(0).getCityName());
    }
}
