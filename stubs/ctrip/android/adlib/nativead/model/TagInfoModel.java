// Stand-in for the ad SDK's tag model: a text with a background and border.
package ctrip.android.adlib.nativead.model;

public class TagInfoModel extends TextInfoModel {
    public String backgroundColor;
    public String borderColor;
    public int borderWidth;
    public int borderRadius;
    public float opacity;
}
