// Stand-in for Ctrip's image loader rounding: corner radius, border width and border colour.
package ctrip.business.imageloader;

public class RoundParams {
    public final float radius;
    public final float borderWidth;
    public final int borderColor;

    public RoundParams(float radius, float borderWidth, int borderColor) {
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }
}
