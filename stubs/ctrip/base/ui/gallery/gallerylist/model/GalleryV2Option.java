// Stand-in for Ctrip's gallery list options: the items, title, tag keys, what to show and the caller's custom view.
package ctrip.base.ui.gallery.gallerylist.model;

import java.util.List;

import ctrip.base.ui.gallery.gallerylist.GalleryV2CustomBaseView;

public class GalleryV2Option {
    private List<GalleryV2ImageItem> items;
    private String galleryTitle;
    private String otherKey;
    private String allKey;
    private String specialKey;
    private String buChanel;
    private GalleryV2CustomBaseView customViewClass;
    private float showImageRatioNum = 1f;
    private boolean showFirstNumber;
    private boolean showSecondNumber;
    private boolean showSecond = true;
    private String bottomInfo;
    private String bottomInfoUrl;
    private int showCellsOfSection = 3;

    public List<GalleryV2ImageItem> getItems() { return items; }
    public void setItems(List<GalleryV2ImageItem> items) { this.items = items; }
    public String getGalleryTitle() { return galleryTitle; }
    public void setGalleryTitle(String galleryTitle) { this.galleryTitle = galleryTitle; }
    public String getOtherKey() { return otherKey; }
    public void setOtherKey(String otherKey) { this.otherKey = otherKey; }
    public String getAllKey() { return allKey; }
    public void setAllKey(String allKey) { this.allKey = allKey; }
    public String getSpecialKey() { return specialKey; }
    public void setSpecialKey(String specialKey) { this.specialKey = specialKey; }
    public String getBuChanel() { return buChanel; }
    public void setBuChanel(String buChanel) { this.buChanel = buChanel; }
    public GalleryV2CustomBaseView getCustomViewClass() { return customViewClass; }
    public void setCustomViewClass(GalleryV2CustomBaseView customViewClass) { this.customViewClass = customViewClass; }
    public float getShowImageRatioNum() { return showImageRatioNum; }
    public void setShowImageRatioNum(float ratio) { this.showImageRatioNum = ratio; }
    public boolean isShowFirstNumber() { return showFirstNumber; }
    public void setShowFirstNumber(boolean show) { this.showFirstNumber = show; }
    public boolean isShowSecondNumber() { return showSecondNumber; }
    public void setShowSecondNumber(boolean show) { this.showSecondNumber = show; }
    public boolean isShowSecond() { return showSecond; }
    public void setShowSecond(boolean show) { this.showSecond = show; }
    public String getBottomInfo() { return bottomInfo; }
    public void setBottomInfo(String bottomInfo) { this.bottomInfo = bottomInfo; }
    public String getBottomInfoUrl() { return bottomInfoUrl; }
    public void setBottomInfoUrl(String bottomInfoUrl) { this.bottomInfoUrl = bottomInfoUrl; }
    public int getShowCellsOfSection() { return showCellsOfSection; }
    public void setShowCellsOfSection(int cells) { this.showCellsOfSection = cells; }
}
