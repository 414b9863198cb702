// Stand-in for the ad SDK's text model: a title or subtitle with place, font and alignment.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

public class TextInfoModel implements Serializable {
    public String color;
    public String content;
    public int leftMargin;
    public int topMargin;
    public int fontSize;
    public int width;
    public int height;
    public boolean isBold;
    public String horizontalAlign;
    public String verticalAlign;
    public int index;
    public int maxLine;
    public int length;
}
