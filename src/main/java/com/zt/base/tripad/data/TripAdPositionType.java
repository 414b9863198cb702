package com.zt.base.tripad.data;

/**
 * The ad slots of the app, each with its slot id in the ZX and the TY app. The ad service is not
 * part of this build, so no slot has an id.
 */
public enum TripAdPositionType {
    LAUNCH_PAGE("", ""),
    SMART_HOME_BANNER("", ""),
    TRAIN_HOME_BANNER("", ""),
    FLIGHT_HOME_BANNER("", ""),
    BUS_HOME_BANNER("", ""),
    PERSONAL_PAGER_BANNER("", "");

    private final String zxId;
    private final String tyId;

    TripAdPositionType(String zxId, String tyId) {
        this.zxId = zxId;
        this.tyId = tyId;
    }

    public String getZxId() {
        return zxId;
    }

    public String getTyId() {
        return tyId;
    }
}
