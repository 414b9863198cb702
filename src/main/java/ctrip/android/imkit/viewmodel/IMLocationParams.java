package ctrip.android.imkit.viewmodel;

/**
 * A picked location to send: coordinates, address, country, city, place name and map thumbnail.
 */
public class IMLocationParams {
    public double lng;
    public double lat;
    public String address;
    public String country;
    public String city;
    public String poiname;
    public String thumburl;
}
