/*
 * Extends the result codes with the view, dialog and metric object that an ad result carries, plus
 * two reason strings.
 */
package ctrip.android.adlib.nativead.config;

import android.app.Dialog;

import ctrip.android.adlib.nativead.view.TripAdSdkView;

public class TripAdResult extends TripAdBaseResult {
    /**
     * tripAdSdkView
     */
    public TripAdSdkView adSdkView;
    /**
     * ad Dialog
     */
    public Dialog insertAdDialog;
    public Object metricLog;

    public static String LINK_REFRESH_FAILED = "link_refresh_failed";

    public static String RESPONSE_NULL = "response null";
}
