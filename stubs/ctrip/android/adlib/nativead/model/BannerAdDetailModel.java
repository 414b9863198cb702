// Stand-in for the ad SDK's banner ad model: one banner's creative and whether it is linked to the splash.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

public class BannerAdDetailModel extends BaseModel implements Serializable, Cloneable {
    public MaterialMetaModel creativeMaterial;
    public boolean isLinkBanner;
    public int width;
    public int height;
    public int index;
    public String id;
    public String impId;
    public double screenRadio;

    /** A copy sharing the creative (two- and three-banner lists repeat their banners). */
    @Override
    public BannerAdDetailModel clone() throws CloneNotSupportedException {
        return (BannerAdDetailModel) super.clone();
    }
}
