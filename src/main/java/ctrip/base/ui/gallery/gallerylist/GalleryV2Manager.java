/*
 * Keeps one option at a time in the shared instance: openGallery stores it and then starts
 * GalleryV2Activity, getGalleryOption hands it out, and clear drops it. A second openGallery
 * before clear overwrites the first option.
 */
package ctrip.base.ui.gallery.gallerylist;

import android.content.Context;
import android.content.Intent;

import ctrip.base.ui.gallery.gallerylist.model.GalleryV2Option;

/**
 * Opens the gallery list page and holds its options until the page has taken them.
 */
public class GalleryV2Manager {
    private static final GalleryV2Manager instance = new GalleryV2Manager();
    private GalleryV2Option galleryOption;

    public static GalleryV2Manager getInstance() {
        return instance;
    }

    public void openGallery(Context context, GalleryV2Option option) {
        galleryOption = option;
        Intent intent = new Intent(context, GalleryV2Activity.class);
        // A context that is not an Activity has no task to start into, so Android needs the
        // new-task flag here.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public GalleryV2Option getGalleryOption() {
        return galleryOption;
    }

    public void clear() {
        galleryOption = null;
    }
}
