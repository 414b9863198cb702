package ctrip.android.location;

/**
 * Stands in for the location SDK's listener (not shipped here): told the resolved address, or that locating failed.
 */
public class CTLocationListener {

    public void onGeoAddressSuccess(CTGeoAddress address) {
    }

    public void onLocationFail() {
    }
}
