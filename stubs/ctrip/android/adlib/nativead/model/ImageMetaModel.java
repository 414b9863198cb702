// Stand-in for the ad SDK's image model: one image of an ad (or its layout background) with place and file data.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

public class ImageMetaModel implements Serializable {
    public int width;
    public int height;
    public int leftMargin;
    public int topMargin;
    public int index;
    public String imageUrl;
    public double imageSize;
    public String imageType;
    public int animation;
    public String md5;
    public String backgroundColor;
}
