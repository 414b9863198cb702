// Stand-in for Ctrip's ad SDK ad model: one loaded ad, holding the ad view built for it (ADSDK.getBannerAd makes it,
// showBannerAdByContainer shows its view).
package ctrip.android.adlib.nativead.model;

public class TripAdModel {
    public ctrip.android.adlib.nativead.view.TripAdSdkView adView;
}
