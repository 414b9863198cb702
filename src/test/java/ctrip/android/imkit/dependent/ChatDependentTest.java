/*
 * Checks two chat helpers under Robolectric. ChatH5Util.openUrl first offers a link to a
 * registered url handler and otherwise starts an ACTION_VIEW activity. ChatImageManager copies
 * images into a gallery view and saves a photo only when the image is available.
 */
package ctrip.android.imkit.dependent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.imkit.widget.gallery.ImageItem;
import ctrip.android.imkit.ChatBusObject;
import ctrip.android.kit.widget.gallery.IMGalleryView;
import ctrip.android.kit.widget.gallery.IMImageItem;

/** The chat's links (ChatH5Util) and images (ChatImageManager). */
@RunWith(RobolectricTestRunner.class)
public class ChatDependentTest {

    @Test
    public void linksGoToTheAppHandlerFirstThenToTheH5Container() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> handled = new ArrayList<>();
        // The handler records each url it sees and claims only urls containing "app".
        // ArrayList.add returns true, so the result is the contains check alone.
        ChatH5Util.setUrlHandler((context, url, title) -> handled.add(url) && url.contains("app"));
        try {
            // An empty url gives false. The final count of 2 handled urls shows it never reached
            // the handler.
            assertFalse(ChatH5Util.openUrl(activity, ""));
            assertTrue(ChatH5Util.openUrl(activity, "https://m.example/app/order"));
            // A url the handler claims starts no activity.
            assertNull(shadowOf(activity).getNextStartedActivity());

            // The handler declines this url, so openUrl falls back to a view intent carrying the
            // url as its data.
            assertTrue(ChatH5Util.openUrl(activity, "https://m.example/help", "help"));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://m.example/help", intent.getDataString());
            assertEquals(2, handled.size());
        } finally {
            // Clears the static handler even when an assert fails, so later tests start without
            // it.
            ChatH5Util.setUrlHandler(null);
        }
    }

    @Test
    public void galleryGetsCopiesOfTheImagesAndANotCachedImageIsNotSaved() {
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IMGalleryView gallery = new IMGalleryView(activity);
        List<IMImageItem> images = new ArrayList<>();
        // A null entry leads the list. The gallery ends up with two items, so the null is left out
        // and item 1 is the "b" image.
        images.add(null);
        for (String name : new String[]{"a", "b"}) {
            IMImageItem item = new IMImageItem();
            item.smallUrl = "https://img.example/s/" + name;
            item.largeUrl = "https://img.example/l/" + name;
            images.add(item);
        }
        ChatImageManager.showImagesGallery(gallery, new View(activity), images, 1);
        assertEquals(2, gallery.getItems().size());
        assertEquals("https://img.example/l/b", gallery.getItems().get(1).largeUrl);
        assertEquals(View.VISIBLE, gallery.getVisibility());

        // This image was never loaded, so saving it must send no broadcast.
        ImageItem notDownloaded = new ImageItem();
        notDownloaded.largeUrl = "https://img.example/l/c";
        ChatImageManager.savePhotoAction(activity, notDownloaded);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
