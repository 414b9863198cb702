package ctrip.android.imkit.location;

import java.io.Serializable;

import ctrip.geo.convert.GeoType;

/**
 * A place found near a point, for the location message.
 */
public class POIInfo implements Serializable {
    public double latitude;
    public double longitude;
    public String placeID;
    public String title;
    public String subTitle;
    public String url;
    public String vicinity;
    public GeoType from;
}
