/*
 * Opens GalleryV2Activity the way the plugin's thumbnail mode does and checks how photos are split
 * into category pages. open builds one photo per category argument and calls the plugin's show on
 * a fresh caller. It then builds the page from the intent that was started and polls until the
 * initial progress layout is gone. The tests read the category buttons, pager tabs and grid from
 * the view tree by resource id.
 */
package ctrip.base.ui.gallery.gallerylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zt.base.flutter.plugin.ZTPhotoBrowserPlugin;

import ctrip.android.commoncomponent.R;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Gallery list as the Flutter photo browser's thumbnail mode opens it: the photos grouped into pages by category. */
@RunWith(RobolectricTestRunner.class)
public class GalleryV2ActivityTest {

    /**
     * Each argument adds one photo with that category, so open("Hotel", "Hotel") gives two photos
     * in one category.
     */
    private static GalleryV2Activity open(String... categories) throws Exception {
        JSONArray photos = new JSONArray();
        for (String category : categories) {
            photos.put(new JSONObject().put("imageUrl", "/none.jpg").put("imageThumbnailUrl", "/none_s.jpg").put("category", category));
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The isThumbnailMode flag is what sends show to the gallery list; the anonymous result
        // ignores every reply.
        new ZTPhotoBrowserPlugin().show(caller, new FlutterEngine(), new JSONObject().put("photoList", photos)
                .put("meta", new JSONObject().put("isThumbnailMode", true)), new MethodChannel.Result() {
            public void success(Object result) {
            }

            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            public void notImplemented() {
            }
        });
        Intent intent = shadowOf(caller).getNextStartedActivity();
        GalleryV2Activity page = Robolectric.buildActivity(GalleryV2Activity.class, intent).setup().get();
        // At most 100 rounds of 20 ms, about 2 seconds, idling the main looper each time; the page
        // is returned even if the loading layout never hides.
        for (int i = 0; i < 100 && page.findViewById(R.id.gallery_init_progressbar_layout).getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    @Test
    public void thumbnailsOfOneCategoryShowOnOnePage() throws Exception {
        GalleryV2Activity page = open("Hotel", "Hotel");

        // With a single category the button row is hidden and only the first image area is shown.
        assertEquals(View.GONE, page.findViewById(R.id.gallery_title_rg).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.gallery_image_area_1).getVisibility());
        ViewPager pager = page.findViewById(R.id.gallery_image_viewPager1);
        PagerAdapter tabs = pager.getAdapter();
        assertEquals(1, tabs.getCount());
        // The single tab's expected title is a fixed label, not the category name given.
        assertEquals("其他", tabs.getPageTitle(0));
        // The pager's first child is taken as the grid of the only tab; the loop counts its
        // ImageView children, one per photo, giving 2.
        RecyclerView grid = (RecyclerView) pager.getChildAt(0);
        int images = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof ImageView) images++;
        }
        assertEquals(2, images);
    }

    @Test
    public void twoCategoriesGetShortenedButtonsAndNoOptionClosesThePage() throws Exception {
        GalleryV2Activity page = open("Restaurant", "Pool");

        assertEquals(View.VISIBLE, page.findViewById(R.id.gallery_title_rg).getVisibility());
        // The button shows "Restaurant" cut to its first four characters, "Rest".
        assertEquals("Rest", ((Button) page.findViewById(R.id.gallery_image_button1)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.gallery_image_slideTabView1).getVisibility());
        // Clicking the second category button hides the first image area and shows the second.
        page.findViewById(R.id.gallery_image_button2).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.gallery_image_area_1).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.gallery_image_area_2).getVisibility());

        // Built with no intent extras and only create, the page finishes at once.
        GalleryV2Activity empty = Robolectric.buildActivity(GalleryV2Activity.class).create().get();
        assertTrue(empty.isFinishing());
    }
}
