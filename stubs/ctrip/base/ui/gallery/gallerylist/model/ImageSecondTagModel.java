// Stand-in for Ctrip's gallery section (second tag): the images of one B tag inside an A tag.
package ctrip.base.ui.gallery.gallerylist.model;

import java.util.ArrayList;
import java.util.List;

public class ImageSecondTagModel {
    private final String firstKey;
    private final String key;
    private final List<GalleryV2ImageItem> items = new ArrayList<>();

    public ImageSecondTagModel(String firstKey, String key) {
        this.firstKey = firstKey;
        this.key = key;
    }

    public void addImageItem(GalleryV2ImageItem item) {
        items.add(item);
    }

    public String getKey() {
        return key;
    }

    public List<GalleryV2ImageItem> getItems() {
        return items;
    }
}
