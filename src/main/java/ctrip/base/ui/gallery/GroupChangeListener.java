package ctrip.base.ui.gallery;

import com.zt.base.photobrowser.model.ImageItem;

/**
 * The gallery's page listener: a new picture came into view (its index in the list from 0, the picture, its
 * group's size, 0 when not grouped), or the gallery closed on a picture.
 */
public interface GroupChangeListener {
    void onCloseGallery(int lastItem, ImageItem currentItem);

    void onScrollToNextGroup(int listIndex, ImageItem currentItem, int groupCount);
}
