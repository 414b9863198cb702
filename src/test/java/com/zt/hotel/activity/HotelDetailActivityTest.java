/*
 * Opens HotelDetailActivity the way the results list does and checks the rooms it builds from
 * scripted rule replies. open first creates the rule singletons, swaps a DetailScript into the
 * shared script context and launches through HotelNavigator. It then idles the main looper so the
 * posted replies arrive, and puts the previous context back. The tests read the
 * ExpandableListView's adapter: group 0 is the hotel header and group 1 the single base room type,
 * whose children are rooms and sometimes an unfold row. Clicks lead on to booking and to the map.
 */
package com.zt.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.zt.hotel.R;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.hotel.model.HotelFilterItemModel;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelRoomDetailItemModel;
import com.zt.hotel.navigation.HotelNavigator;
import com.zt.train6.api.JsTrainApi;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A hotel's detail from the results list: the rules' detail and rooms, and a room booked from its dialog. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailActivityTest {

    /** Answers the detail, the room prices (one bookable room of base type 7) and an empty nearby list. */
    static class DetailScript implements JSContextInterface {
        /**
         * A JSON fragment of room objects, spliced into the room-price reply.
         */
        final String roomList;

        DetailScript(String roomList) {
            this.roomList = roomList;
        }

        /**
         * Dispatches on the "name" field of the call's data, not on the name argument. Replies are
         * posted to the main looper, so they arrive only after the call returns and when the test
         * idles. Unknown names get no reply.
         */
        public long callJSMethod(String name, Object data, final JSCallback callback) {
            final String method = ((JSONObject) data).optString("name");
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    if ("hotel_getHotelDetail".equals(method)) {
                        callback.invoke(JSONObject.NULL, new JSONObject().put("hotelId", 77).put("name", "湖畔酒店")
                                .put("address", "湖滨路8号").put("commonScore", "4.6").put("commentNum", 120)
                                .put("commonTagList", new org.json.JSONArray().put("免费停车"))
                                .put("recommendTagList", new org.json.JSONArray()));
                    } else if ("hotel_getHotelRoomPrice".equals(method)) {
                        // Lists base 7 as bookable with 71 as its lowest-priced room and splices
                        // in roomList. With an empty string the array is empty.
                        callback.invoke(JSONObject.NULL, new JSONObject("{\"baseOrder\":\"7\","
                                + "\"baseRoomList\":[{\"baseId\":7,\"lowestPriceRoomId\":71,\"canBookFlag\":true}],"
                                + "\"roomList\":[" + roomList + "]}"));
                    } else if ("hotel_getHotelRecommendList".equals(method)) {
                        // The empty hotel list leaves the adapter with no group for nearby hotels.
                        callback.invoke(JSONObject.NULL, new JSONObject().put("hotelList", new org.json.JSONArray()));
                    }
                } catch (Exception e) {
                    // JSONException from put is rethrown unchecked, because a Runnable cannot
                    // throw checked exceptions.
                    throw new RuntimeException(e);
                }
            });
            // A fixed callback id, which this class's breakCallback ignores.
            return 1;
        }
        /**
         * The remaining interface methods do nothing and return null where a value is due.
         */
        public String evalScript(String jsScript, String url) { return null; }
        public String evalScript(String jsScript) { return null; }
        public void breakCallback(long cbId) { }
        public void callBackToJs(Long cbId, Object... rts) { }
        public void send(String type, String data) { }
    }

    /** A room of base type 7; with breakfast it carries the feature type 1, key 2. */
    private static String room(int id, boolean breakfast) {
        // room(71, false) gives roomId 71, baseId 7, price 399 and an empty roomFeaturList. With
        // breakfast the list holds {type:1, key:2}, which matches the filter built in the fold
        // test.
        return "{\"roomId\":" + id + ",\"baseId\":7,\"roomName\":\"大床房\",\"baseName\":\"高级大床房\","
                + "\"roomPrice\":399,\"canBook\":true,\"roomBasicList\":[],\"roomTagList\":[],\"roomFeaturList\":["
                + (breakfast ? "{\"type\":1,\"key\":2}" : "") + "],\"imageList\":[],\"facilityList\":[]}";
    }

    /** Opens the detail as the results list does, with the rules answering the given rooms. */
    private static HotelDetailActivity open(String rooms, List<HotelFilterItemModel> filters) {
        // Both rule singletons are created before the swap, so their first creation cannot
        // overwrite the script context.
        JsTrainApi.getInstance();
        HotelJsRule.getInstance();
        // swap returns the engine's context, so finally puts it back even if the launch throws.
        JSContextInterface engine = HotelOrderDetailActivityTest.Rules.swap(new DetailScript(rooms));
        try {
            Activity results = Robolectric.buildActivity(Activity.class).setup().get();
            HotelModel hotel = new HotelModel();
            hotel.setHotelId(77);
            hotel.setName("湖畔酒店");
            com.zt.hotel.model.GeoItemModel geo = new com.zt.hotel.model.GeoItemModel();
            geo.setType(3); // the list's hotels carry their place as geo type 3
            geo.setLat("30.25");
            geo.setLon("120.15");
            hotel.setGeoList(Collections.singletonList(geo));
            HotelQueryModel query = new HotelQueryModel();
            query.setCheckInDate("2027-01-10");
            query.setCheckOutDate("2027-01-12");
            // Starts the detail from a plain activity. The intent it started, taken from that
            // activity's shadow, builds the detail below.
            HotelNavigator.openHotelDetail(results, query, hotel, filters, "", 0);
            HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class,
                    shadowOf(results).getNextStartedActivity()).setup().get();
            // Delivers the posted script replies before the list is read. This happens inside try,
            // so the context is restored only afterwards.
            shadowOf(Looper.getMainLooper()).idle();
            return detail;
        } finally {
            HotelOrderDetailActivityTest.Rules.swap(engine);
        }
    }

    @Test
    public void theResultsListsHotelShowsItsRoomsAndARoomIsBookedFromItsDialog() {
        HotelDetailActivity detail = open(room(71, false), null);

        ExpandableListView list = detail.findViewById(R.id.hotel_detail_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount()); // the header and one base room type (no nearby hotels)
        TextView name = adapter.getGroupView(0, false, null, list).findViewById(R.id.hotel_detail_item_title_hotel_name);
        assertEquals("湖畔酒店", name.getText().toString());
        // The single child is room 71.
        assertEquals(1, adapter.getChildrenCount(1));

        // Clicking the room row opens a dialog, and ShadowDialog returns the latest one, whose
        // button starts the order input.
        adapter.getChildView(1, 0, true, null, list).findViewById(R.id.room_detail_item_layout).performClick();
        Dialog roomDialog = ShadowDialog.getLatestDialog();
        roomDialog.findViewById(R.id.hotel_detail_room_detail_button).performClick();

        Intent booking = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelOrderInputActivity.class.getName(), booking.getComponent().getClassName());
        // The booked room and hotel travel as Serializable extras, under "room" and "hotel".
        assertEquals(71, ((HotelRoomDetailItemModel) booking.getSerializableExtra("room")).getRoomId());
        assertEquals(77, ((HotelModel) booking.getSerializableExtra("hotel")).getHotelId());
        // Only checks that the order input page can be created with this intent.
        Robolectric.buildActivity(HotelOrderInputActivity.class, booking).setup(); // still an empty page (README)
    }

    /** The header's address opens the hotel map, whose walking and driving tabs ask the map SDK's route search only from a location fix. */
    @Test
    public void addressOpensTheMapWhoseRouteTabsAskTheRouteSearch() {
        HotelDetailActivity detail = open(room(71, false), null);
        ExpandableListView list = detail.findViewById(R.id.hotel_detail_list);
        // The address layout inside the header group opens the map.
        list.getExpandableListAdapter().getGroupView(0, false, null, list)
                .findViewById(R.id.hotel_detail_item_title_address_layout).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelMapActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(77, ((HotelModel) opened.getSerializableExtra("hotelModel")).getHotelId());

        HotelMapActivity map = Robolectric.buildActivity(HotelMapActivity.class, opened).setup().get();
        TextView walking = map.findViewById(R.id.tv_walking);
        TextView driving = map.findViewById(R.id.tv_driving);
        // Both route tabs are clicked with no location fix, and they must stay shown afterwards.
        walking.performClick();
        driving.performClick();
        // the location stand-in delivers no fix: with no origin no route is asked, and the tabs stay shown
        assertEquals(android.view.View.VISIBLE, walking.getVisibility());
        assertEquals(android.view.View.VISIBLE, driving.getVisibility());
    }

    /** The list's filter (breakfast) keeps only the rooms that have it; past five rooms a row unfolds the rest. */
    @Test
    public void roomsFollowTheListsFilterAndFoldPastFive() {
        // Room 70 has no breakfast, while rooms 71 to 77 have it (7 rooms), so the filter drops
        // only room 70.
        StringBuilder rooms = new StringBuilder(room(70, false));
        for (int id = 71; id <= 77; id++) {
            rooms.append(',').append(room(id, true));
        }
        // Type 1 and key 2 match the feature that room() adds for breakfast.
        HotelFilterItemModel breakfast = new HotelFilterItemModel();
        breakfast.setType(1);
        breakfast.setKey(2);
        HotelDetailActivity detail = open(rooms.toString(), Collections.singletonList(breakfast));

        ExpandableListView list = detail.findViewById(R.id.hotel_detail_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(6, adapter.getChildrenCount(1)); // 7 rooms with breakfast: 5 shown and the unfold row
        // Index 5 is the sixth child: the unfold row after rooms 0 to 4.
        TextView more = adapter.getChildView(1, 5, true, null, list).findViewById(R.id.item_text);
        assertEquals("点击查看更多", more.getText().toString());
        more.performClick();
        // Unfolding raises the child count from 6 to 7.
        assertEquals(7, adapter.getChildrenCount(1));
    }
}
