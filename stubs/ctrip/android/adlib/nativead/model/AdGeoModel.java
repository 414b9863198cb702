// Stand-in for the ad SDK's location model: where the user is, sent with ad requests.
package ctrip.android.adlib.nativead.model;

import java.io.Serializable;

public class AdGeoModel implements Serializable {
    public double latitude;
    public double longitude;
    public int type;
    public int coordinateType;
    public String city;
    public int cityId;
}
