/*
 * Opens HotelOrderDetailActivity from the order list for order H1001, with a scripted rule context
 * answering its detail call. It checks the room and dates shown, then follows the to-hotel link to
 * HotelDetailActivity. Rules extends BaseRuleMethod to reach the shared jsContext field, and swap
 * hands back the previous context for restoring. OrderScript posts its reply to the main looper,
 * so the reply lands only when the test idles. HotelDetailActivityTest reuses Rules.swap.
 */
package com.zt.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.zt.hotel.R;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.navigation.HotelNavigator;
import com.zt.train6.api.JsTrainApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hotel order the order list opens: it asks the business rules for the order of the number given, shows it, and
 * leads to the hotel's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderDetailActivityTest {

    /** Puts a script context in place of the rule engine's (the field the rule classes share). */
    static class Rules extends BaseRuleMethod {
        /**
         * Swaps the inherited static field and returns the old value, which callers keep so they
         * can swap it back.
         */
        static JSContextInterface swap(JSContextInterface context) {
            JSContextInterface old = jsContext;
            jsContext = context;
            return old;
        }
    }

    /** Answers "hotel_getHotelOrderDetail" for order H1001 (later, as the engine does), nothing else. */
    static class OrderScript implements JSContextInterface {
        /**
         * Replies only when both the call name and params.orderNumber match. Any other call gets
         * no callback, yet still returns 1.
         */
        public long callJSMethod(String name, Object data, final JSCallback callback) {
            JSONObject call = (JSONObject) data;
            if ("hotel_getHotelOrderDetail".equals(call.optString("name"))
                    && "H1001".equals(call.optJSONObject("params").optString("orderNumber"))) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        // The reply's hotelId and hotelName are what the to-hotel intent is
                        // checked for, and its dates are what the dates view shows.
                        callback.invoke(JSONObject.NULL, new JSONObject().put("hotelId", 77).put("cityId", 2)
                                .put("hotelName", "如家酒店").put("roomName", "高级大床房").put("address", "人民路1号")
                                .put("checkInDate", "2027-01-10").put("checkOutDate", "2027-01-12"));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            }
            return 1;
        }
        public String evalScript(String jsScript, String url) { return null; }
        public String evalScript(String jsScript) { return null; }
        public void breakCallback(long cbId) { }
        public void callBackToJs(Long cbId, Object... rts) { }
        public void send(String type, String data) { }
    }

    @Test
    public void orderFromTheListShowsTheRulesOrderAndLeadsToItsHotel() {
        // the rule classes set the shared context when first made: make them before the swap
        JsTrainApi.getInstance();
        HotelJsRule.getInstance();
        // The saved engine context goes back in finally, so later tests get it rather than the
        // script.
        JSContextInterface engine = Rules.swap(new OrderScript());
        try {
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            // The order number and FROM_ORDER_LIST go into the started intent, which builds the
            // activity below.
            HotelNavigator.openOrderDetail(list, "H1001", HotelOrderDetailActivity.FROM_ORDER_LIST);
            HotelOrderDetailActivity activity = Robolectric.buildActivity(HotelOrderDetailActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            // Delivers the posted order reply before any view is read.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("高级大床房", ((TextView) activity.findViewById(R.id.hotel_order_room)).getText().toString());
            // The reply's check-in and check-out dates, joined by the separator in the expected
            // text.
            assertEquals("2027-01-10 至 2027-01-12",
                    ((TextView) activity.findViewById(R.id.hotel_order_dates)).getText().toString());
            View toHotel = activity.findViewById(R.id.hotel_order_to_hotel);
            assertEquals(View.VISIBLE, toHotel.getVisibility());

            toHotel.performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The hotel travels as a Serializable under "hotel", carrying the hotelId and
            // hotelName from the reply.
            HotelModel hotel = (HotelModel) detail.getSerializableExtra("hotel");
            assertEquals(77, hotel.getHotelId());
            assertEquals("如家酒店", hotel.getName());
        } finally {
            Rules.swap(engine);
        }
    }
}
