package ctrip.android.location;

/**
 * Stands in for the location SDK's CTLocation (not shipped here): the reasons a locating request fails.
 */
public class CTLocation {

    public enum CTLocationFailType {
        CTLocationFailTypeNotEnabled,
        CTLocationFailTypeTimeout,
        CTLocationFailTypeCoordinate,
        CTLocationFailTypeGeoAddress,
        CTLocationFailTypeCtripCity
    }
}
