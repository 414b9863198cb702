// Stand-in for Ctrip's gallery list display settings, taken from the options when the page opens.
package ctrip.base.ui.gallery.gallerylist.model;

public class GalleryV2SetInfo {
    private float imageRatio;
    private boolean showFirstNum;
    private boolean showSecondNum;
    private boolean showSecondTag;
    private String tipsText;
    private String tipsUrl;
    private String allKey;
    private String otherKey;
    private String specialKey;
    private int cellsOfSection;
    private String buChanel;

    public float getImageRatio() { return imageRatio; }
    public void setImageRatio(float imageRatio) { this.imageRatio = imageRatio; }
    public boolean isShowFirstNum() { return showFirstNum; }
    public void setShowFirstNum(boolean show) { this.showFirstNum = show; }
    public boolean isShowSecondNum() { return showSecondNum; }
    public void setShowSecondNum(boolean show) { this.showSecondNum = show; }
    public boolean isShowSecondTag() { return showSecondTag; }
    public void setShowSecondTag(boolean show) { this.showSecondTag = show; }
    public String getTipsText() { return tipsText; }
    public void setTipsText(String tipsText) { this.tipsText = tipsText; }
    public String getTipsUrl() { return tipsUrl; }
    public void setTipsUrl(String tipsUrl) { this.tipsUrl = tipsUrl; }
    public String getAllKey() { return allKey; }
    public void setAllKey(String allKey) { this.allKey = allKey; }
    public String getOtherKey() { return otherKey; }
    public void setOtherKey(String otherKey) { this.otherKey = otherKey; }
    public String getSpecialKey() { return specialKey; }
    public void setSpecialKey(String specialKey) { this.specialKey = specialKey; }
    public int getCellsOfSection() { return cellsOfSection; }
    public void setCellsOfSection(int cells) { this.cellsOfSection = cells; }
    public String getBuChanel() { return buChanel; }
    public void setBuChanel(String buChanel) { this.buChanel = buChanel; }
}
