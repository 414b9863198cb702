// Stand-in for the ad SDK's video model: one video of an ad with place and file data.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

public class VideoModel implements Serializable {
    public int width;
    public int height;
    public int leftMargin;
    public int topMargin;
    public int duration;
    public String videoUrl;
    public double videoSize;
    public String md5;
    public String videoType;
}
