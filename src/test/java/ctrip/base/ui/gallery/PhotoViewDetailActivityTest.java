/*
 * Drives the photo browser through ZTPhotoBrowserPlugin.show with JSON arguments and checks which
 * activity it starts and what that page shows. show builds a caller activity and hands it the JSON
 * together with a no-op Flutter result. The intent the caller started is then used to build the
 * page under Robolectric. Visible text is gathered by walking the view tree with texts, which is
 * how the position counters and titles are checked. The swipe test listens on CtripEventBus for
 * load-more events and posts insert-front and refresh events to grow the list at both ends.
 */
package ctrip.base.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zt.base.flutter.plugin.ZTPhotoBrowserPlugin;
import com.zt.base.photobrowser.model.ImageItem;

import ctrip.android.basebusiness.eventbus.CtripEventBus;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.gallery.gallerylist.GalleryV2Activity;
import ctrip.base.ui.gallery.gallerylist.GalleryV2Manager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Flutter photo browser: the detail page shows the given pictures; thumbnail mode opens the list. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewDetailActivityTest {
    /**
     * Ignores every reply, since these tests check only the started intent and the pages.
     */
    private static final MethodChannel.Result RESULT = new MethodChannel.Result() {
        public void success(Object result) {
        }

        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        public void notImplemented() {
        }
    };

    /**
     * Each call builds a fresh resumed caller and a new FlutterEngine; the returned caller is
     * where Robolectric records the started intent.
     */
    private static Activity show(String json) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new ZTPhotoBrowserPlugin().show(caller, new FlutterEngine(), new JSONObject(json), RESULT);
        return caller;
    }

    /**
     * Depth-first walk that adds the text of each visible TextView and recurses into groups.
     * Visibility is checked only on the text views themselves, so the walk still descends into
     * hidden groups. It returns the same list it was given.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void largePicturesOpenOnTheGivenOneAndBackClosesThePage() throws Exception {
        // showPhotoIndex 1 selects the second of the two photos, the one with a title and
        // description, which is why "2/2", "Room" and "Twin beds" are expected below.
        Activity caller = show("{\"photoList\":[{\"imageUrl\":\"/a.jpg\",\"imageTitle\":\"Lobby\"},"
                + "{\"imageUrl\":\"/b.jpg\",\"imageThumbnailUrl\":\"/b_s.jpg\",\"imageTitle\":\"Room\",\"imageDescription\":\"Twin beds\"}],"
                + "\"showPhotoIndex\":1,\"meta\":{\"businessCode\":\"hotel\"}}");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PhotoViewDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The meta businessCode is passed on to the detail page as an intent extra.
        assertEquals("hotel", intent.getStringExtra("businessCode"));

        PhotoViewDetailActivity page = Robolectric.buildActivity(PhotoViewDetailActivity.class, intent).setup().get();
        // Idling lets posted setup work finish before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The static initalImages is expected to be cleared once the page has taken its images.
        assertNull(PhotoViewDetailActivity.initalImages);
        GalleryView gallery = page.findViewById(R.id.hotel_gallery_view);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.gallery_progressbar).getVisibility());
        // Two cells, one for each photo in photoList.
        assertEquals(2, gallery.getRelCellCount());
        List<String> shown = texts(gallery, new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("2/2") && shown.contains("Room") && shown.contains("Twin beds"));

        // After the back key, idling for one second lets any delayed close run before isFinishing
        // is checked.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(page.isFinishing());
    }

    public static class LoadMoreListener {
        public final List<PhotoViewDetailActivity.LoadMoreGalleryEvent> events = new ArrayList<>();

        @Subscribe
        public void onLoadMore(PhotoViewDetailActivity.LoadMoreGalleryEvent event) {
            events.add(event);
        }
    }

    /**
     * Sets only the large URL and the group fields; a groupCount of 0 marks a picture that is not
     * in a group in the tests below.
     */
    private static ImageItem item(String url, int groupCount, int itemIdInGroup) {
        ImageItem item = new ImageItem();
        item.largeUrl = url;
        item.groupCount = groupCount;
        item.itemIdInGroup = itemIdInGroup;
        return item;
    }

    @Test
    public void swipingAsksForMoreAndPicturesPutInFrontOrBehindJoinTheCount() throws Exception {
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(item("/a.jpg", 0, 0));
        // Picture with itemIdInGroup 1 in a group of 5; after the swipe its counter reads 1 + 1 =
        // 2 of 5, i.e. "2/5", rather than its list position of 2 of 2.
        images.add(item("/b.jpg", 5, 1));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoViewDetailActivity.class)
                .putParcelableArrayListExtra("images", images);
        PhotoViewDetailActivity page = Robolectric.buildActivity(PhotoViewDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GalleryView gallery = page.findViewById(R.id.hotel_gallery_view);
        // The page opens on the first, ungrouped picture, which is counted across the list as 1 of
        // 2.
        assertTrue(texts(gallery, new ArrayList<String>()).contains("1/2"));
        LoadMoreListener listener = new LoadMoreListener();
        // The listener is registered after setup, so it records only events caused by the swipes
        // below.
        CtripEventBus.register(listener);

        // The gallery's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) gallery.getChildAt(0);
        // Moving to index 1, the last picture, yields one load-more event that carries that index
        // and item, with fromCRN set.
        pager.setCurrentItem(1);
        assertEquals(1, listener.events.size());
        assertEquals(1, listener.events.get(0).listIndex);
        assertEquals("/b.jpg", listener.events.get(0).imageItem.largeUrl);
        assertTrue(listener.events.get(0).fromCRN);
        // a grouped picture counts within its group
        assertTrue(texts(gallery, new ArrayList<String>()).contains("2/5"));

        // One picture goes in front and one behind; added to the two existing pictures, the list
        // grows to 4.
        PhotoViewDetailActivity.InsertFrontPhotoEvent front = new PhotoViewDetailActivity.InsertFrontPhotoEvent();
        front.photoList = new ArrayList<>();
        front.photoList.add(item("/z.jpg", 0, 0));
        CtripEventBus.post(front);
        PhotoViewDetailActivity.RefreshImageItemsEvent behind = new PhotoViewDetailActivity.RefreshImageItemsEvent();
        behind.photoList = new ArrayList<>();
        behind.photoList.add(item("/c.jpg", 0, 0));
        CtripEventBus.post(behind);
        // Idling for 100 ms lets the main-thread work for both posted events run before the
        // listener is removed.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        CtripEventBus.unregister(listener);
        // the picture shown stays in view, now third
        assertEquals(2, listener.events.size());
        // The front insert shifts the current picture from index 1 to 2, and the second load-more
        // event reports that new index.
        assertEquals(2, listener.events.get(1).listIndex);

        // 1 in front + 2 original + 1 behind = 4 cells, and the pager stays on the same picture,
        // now at index 2.
        assertEquals(4, gallery.getRelCellCount());
        assertEquals(2, pager.getCurrentItem());
        // The last cell is ungrouped, so it is counted across the whole list as 4 of 4.
        pager.setCurrentItem(3);
        assertTrue(texts(gallery, new ArrayList<String>()).contains("4/4"));
    }

    @Test
    public void thumbnailModeOpensTheListAndNoPicturesOpenNothing() throws Exception {
        // Thumbnail mode routes to GalleryV2Activity; the photo's thumbnail URL and category
        // become the first gallery item's url and classS.
        Activity caller = show("{\"photoList\":[{\"imageUrl\":\"/a.jpg\",\"imageThumbnailUrl\":\"/a_s.jpg\",\"category\":\"Room\"}],"
                + "\"meta\":{\"isThumbnailMode\":true}}");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(GalleryV2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("/a_s.jpg", GalleryV2Manager.getInstance().getGalleryOption().getItems().get(0).getUrl());
        assertEquals("Room", GalleryV2Manager.getInstance().getGalleryOption().getItems().get(0).getClassS());

        // Without a photoList nothing is started.
        caller = show("{\"showPhotoIndex\":0}");
        assertNull(shadowOf(caller).getNextStartedActivity());
    }
}
