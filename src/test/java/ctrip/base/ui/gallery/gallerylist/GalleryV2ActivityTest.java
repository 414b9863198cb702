package ctrip.base.ui.gallery.gallerylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2ImageItem;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2Option;
import ctrip.base.ui.gallery.gallerylist.view.SlideTabView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Gallery list: images grouped into pages (S), tabs (A, with "all" and "other") and sections (B). */
@RunWith(RobolectricTestRunner.class)
public class GalleryV2ActivityTest {

    private static GalleryV2ImageItem item(String s, String a, String b) {
        GalleryV2ImageItem item = new GalleryV2ImageItem();
        item.setClassS(s);
        item.setClassA(a);
        item.setClassB(b);
        item.setUrl("/none.jpg");
        return item;
    }

    private static GalleryV2Activity open(List<GalleryV2ImageItem> items) throws InterruptedException {
        GalleryV2Option option = new GalleryV2Option();
        option.setItems(items);
        option.setGalleryTitle("Photos");
        option.setOtherKey("Other");
        option.setAllKey("All");
        option.setSpecialKey("Cover");
        option.setShowFirstNumber(true);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryV2Manager.getInstance().openGallery(caller, option);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        GalleryV2Activity page = Robolectric.buildActivity(GalleryV2Activity.class, intent).setup().get();
        for (int i = 0; i < 100 && page.findViewById(R.id.gallery_init_progressbar_layout).getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    @Test
    public void imagesAreGroupedIntoAllNamedAndOtherTabs() throws Exception {
        List<GalleryV2ImageItem> items = new ArrayList<>();
        items.add(item("Hotel", "Room", "Bed"));
        items.add(item("Hotel", "Room", "Bed"));
        items.add(item("Hotel", "Lobby", null));
        items.add(item("Hotel", null, null));
        items.add(item("Hotel", "Room", "Cover"));
        GalleryV2Activity page = open(items);

        assertEquals("Photos", ((TextView) page.findViewById(R.id.gallery_title_tv)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.gallery_title_rg).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.gallery_image_area_1).getVisibility());
        PagerAdapter tabs = ((ViewPager) page.findViewById(R.id.gallery_image_viewPager1)).getAdapter();
        assertEquals(4, tabs.getCount());
        assertEquals("All", tabs.getPageTitle(0));
        assertEquals("Room", tabs.getPageTitle(1));
        assertEquals("Lobby", tabs.getPageTitle(2));
        assertEquals("Other", tabs.getPageTitle(3));
        LinearLayout strip = (LinearLayout) ((SlideTabView) page.findViewById(R.id.gallery_image_slideTabView1)).getChildAt(0);
        assertEquals("All(5)", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("Room(3)", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals("Other(1)", ((TextView) strip.getChildAt(3)).getText().toString());
    }

    @Test
    public void twoPagesGetShortenedButtonsAndNoOptionClosesThePage() throws Exception {
        List<GalleryV2ImageItem> items = new ArrayList<>();
        items.add(item("Restaurant", "Hall", "Table"));
        items.add(item("Pool", "Outdoor", "Day"));
        GalleryV2Activity page = open(items);

        assertEquals(View.VISIBLE, page.findViewById(R.id.gallery_title_rg).getVisibility());
        assertEquals("Rest", ((Button) page.findViewById(R.id.gallery_image_button1)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.gallery_image_slideTabView1).getVisibility());
        page.findViewById(R.id.gallery_image_button2).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.gallery_image_area_1).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.gallery_image_area_2).getVisibility());

        GalleryV2Activity empty = Robolectric.buildActivity(GalleryV2Activity.class).create().get();
        assertTrue(empty.isFinishing());
    }
}
