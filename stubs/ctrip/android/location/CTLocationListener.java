package ctrip.android.location;

/**
 * Stands in for the location SDK's listener (not shipped here): told the position, the resolved address and city,
 * or why locating failed.
 */
public class CTLocationListener {

    public void onCoordinateSuccess(CTCoordinate2D coordinate) {
    }

    public void onGeoAddressSuccess(CTGeoAddress address) {
    }

    public void onLocationCtripCity(CTCtripCity city) {
    }

    /** Told the resolved address and the city of the position together. */
    public void onLocationGeoAddressAndCtripCity(CTGeoAddress address, CTCtripCity city) {
    }

    public void onLocationFail(CTLocation.CTLocationFailType failType) {
    }
}
