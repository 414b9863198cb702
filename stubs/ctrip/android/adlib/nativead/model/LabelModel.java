// Stand-in for the ad SDK's "ad" label settings: corner radii, side and margins.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

public class LabelModel implements Serializable {
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;
    public int labelSite;
    public int leftMargin;
    public int rightMargin;
    public int bottomMargin;
}
