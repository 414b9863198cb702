// Stand-in for Ctrip's gallery list click result: the tapped image, its tab and its place in that tab.
package ctrip.base.ui.gallery.gallerylist.model;

public class ImageItemClickCallBackModel {
    public final String firstTagKey;
    public final int position;
    public final GalleryV2ImageItem item;

    public ImageItemClickCallBackModel(String firstTagKey, int position, GalleryV2ImageItem item) {
        this.firstTagKey = firstTagKey;
        this.position = position;
        this.item = item;
    }
}
