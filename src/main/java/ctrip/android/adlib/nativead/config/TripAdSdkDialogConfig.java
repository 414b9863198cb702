package ctrip.android.adlib.nativead.config;

/**
 * Settings of an interstitial (insert dialog) ad: its ad position. An ad view set up with it neither swipes,
 * rotates nor shows dots.
 */
public class TripAdSdkDialogConfig extends TripAdSdkConfig {
    private final String impId;

    public TripAdSdkDialogConfig(String impId) {
        this.impId = impId;
    }

    @Override
    public String getImpId() {
        return impId;
    }
}
