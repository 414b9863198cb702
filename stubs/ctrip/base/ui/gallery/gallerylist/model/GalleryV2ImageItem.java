// Stand-in for Ctrip's gallery list item: an image (or video) with its three tag levels (S: page, A: tab, B: section).
package ctrip.base.ui.gallery.gallerylist.model;

public class GalleryV2ImageItem {
    public enum GalleryImageType {
        TYPE_PHOTO, TYPE_VIDEO
    }

    private GalleryImageType imageType;
    private String classS;
    private String classA;
    private String classB;
    private String url;

    public GalleryImageType getImageType() {
        return imageType;
    }

    public void setImageType(GalleryImageType imageType) {
        this.imageType = imageType;
    }

    public String getClassS() {
        return classS;
    }

    public void setClassS(String classS) {
        this.classS = classS;
    }

    public String getClassA() {
        return classA;
    }

    public void setClassA(String classA) {
        this.classA = classA;
    }

    public String getClassB() {
        return classB;
    }

    public void setClassB(String classB) {
        this.classB = classB;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
