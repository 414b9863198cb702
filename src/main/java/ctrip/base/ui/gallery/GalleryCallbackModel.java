package ctrip.base.ui.gallery;

import com.zt.base.photobrowser.model.ImageItem;

/**
 * What the gallery tells a page's click listeners: the picture shown and its index in the list.
 */
public class GalleryCallbackModel {
    public int currentIndex;
    public ImageItem imageItem;
}
