/*
 * Robolectric tests that build hotel detail dialogs on a bare activity from hand-made models. Each
 * test shows a dialog, idles the main looper so its layout and posted work run, and then reads its
 * views or clicks them. The image helper gives each picture a title and an image URL made from the
 * title's hash code. The facility helper gives a facility its title and description.
 */
package com.zt.hotel.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.hotel.R;
import com.zt.hotel.model.HotelRoomBasicItemModel;
import com.zt.hotel.model.HotelRoomDetailItemModel;
import com.zt.hotel.model.HotelRoomFacilityItemModel;
import com.zt.hotel.model.HotelRoomImageItemModel;
import com.zt.hotel.model.HotelRoomTagItemModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hotel detail's dialogs: the gallery titles the first picture and counts the pictures; the room detail shows
 * two facilities until "more" is tapped (none when the room has no facility list), and booking a bookable room hands
 * the room to the click listener.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailDialogsTest {

    @Test
    public void galleryShowsTheFirstPictureTitleAndTheCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelGalleryDialog gallery = new HotelGalleryDialog(activity, Arrays.asList(image("大堂"), image("客房")));
        gallery.show();
        // Showing the dialog and idling the looper let it fill its title and position texts from
        // the picture list.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("大堂", ((TextView) gallery.findViewById(R.id.hotel_gallery_title)).getText().toString());
        // "1/2" means the first picture, counted from one, out of two.
        assertEquals("1/2", ((TextView) gallery.findViewById(R.id.hotel_gallery_title_position)).getText().toString());
    }

    @Test
    public void roomDetailFoldsFacilitiesAndBooksTheRoom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelRoomDetailItemModel room = new HotelRoomDetailItemModel();
        room.setBaseName("高级大床房");
        // setCanBook(true) is the bookable case whose booking button this test presses.
        room.setCanBook(true);
        room.setPayType(1);
        room.setImageList(Arrays.asList(image("房间")));
        HotelRoomBasicItemModel bed = new HotelRoomBasicItemModel();
        bed.setType(2);
        bed.setItemValue("1.8米大床");
        room.setRoomBasicList(Arrays.asList(bed));
        // The room has an empty tag list and three facilities, one more than the two shown before
        // "more" is tapped.
        room.setRoomTagList(new ArrayList<HotelRoomTagItemModel>());
        room.setFacilityList(Arrays.asList(facility("网络", "免费WiFi"), facility("卫浴", "独立卫浴"),
                facility("早餐", "双早")));
        final List<Object> booked = new ArrayList<>();
        HotelRoomDetailDialog dialog = new HotelRoomDetailDialog(activity);
        dialog.setRoomDetail(room);
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog hands the room to the listener as the clicked view's tag, and the
                // test records that tag.
                booked.add(v.getTag());
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("高级大床房",
                ((TextView) dialog.findViewById(R.id.hotel_detail_room_detail_room_attr)).getText().toString());
        ViewGroup facilities = dialog.findViewById(R.id.hotel_detail_room_detail_feature_layout);
        // While folded, the layout holds two of the three facilities; tapping
        // txt_show_more_feature adds the third.
        assertEquals(2, facilities.getChildCount());
        dialog.findViewById(R.id.txt_show_more_feature).performClick();
        assertEquals(3, facilities.getChildCount());

        // Booking calls the listener exactly once with the same room object, and the dialog
        // closes.
        dialog.findViewById(R.id.hotel_detail_room_detail_button).performClick();
        assertEquals(1, booked.size());
        assertSame(room, booked.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void roomDetailWithoutFacilitiesShowsNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelRoomDetailItemModel room = new HotelRoomDetailItemModel();
        // setFacilityList is never called here, so the dialog must leave the facility layout empty
        // and hide the more link.
        room.setBaseName("标准间");
        room.setImageList(Arrays.asList(image("房间")));
        room.setRoomBasicList(new ArrayList<HotelRoomBasicItemModel>());
        HotelRoomDetailDialog dialog = new HotelRoomDetailDialog(activity);
        dialog.setRoomDetail(room);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup facilities = dialog.findViewById(R.id.hotel_detail_room_detail_feature_layout);
        assertEquals(0, facilities.getChildCount());
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_show_more_feature).getVisibility());
    }

    /**
     * Picture whose image URL is made from the title's hash code.
     */
    private static HotelRoomImageItemModel image(String title) {
        HotelRoomImageItemModel image = new HotelRoomImageItemModel();
        image.setPicTitle(title);
        image.setImageUrl("http://127.0.0.1/" + title.hashCode() + ".jpg");
        return image;
    }

    private static HotelRoomFacilityItemModel facility(String title, String description) {
        HotelRoomFacilityItemModel facility = new HotelRoomFacilityItemModel();
        facility.setTitle(title);
        facility.setDescription(description);
        return facility;
    }
}
