package ctrip.android.adlib.nativead.config;

/**
 * What every ad request config has: the ad position (impId) and the limits of the splash managers. The limits
 * no builder sets keep these values: no daily cap (-1), 3 s to wait for a material download, at most 10
 * downloads per manager.
 */
public abstract class TripAdSdkConfig {
    private int maxCount = -1;
    private long downloadTime = 3000;
    private int downloadCount = 10;

    public abstract String getImpId();

    /** The page the ad sits on, for the ad's tracking; no builder sets it, so an ad view reports it as "banner". */
    public String getPageId() {
        return "";
    }

    public int getMaxCount() {
        return maxCount;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public int getDownloadCount() {
        return downloadCount;
    }
}
