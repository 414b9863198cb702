// Stand-in for Ctrip's map SDK (no map engine here): hears whether the Google map loaded.
package ctrip.android.map.google;

public interface OnGMapLoadedCallback {
    void onMapLoaded();

    void onMapLoadFailed();
}
