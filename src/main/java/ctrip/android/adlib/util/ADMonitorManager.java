/*
 * Entry point for ad event tracking. A lazily created single instance owns one ADMonitorTask and
 * gives it one of two jobs: click-coordinate URL substitution, which runs on the caller's thread,
 * or event reporting, which is queued on a background thread through ADThreadUtils. Every
 * trackingLink overload ends in the five-argument form, filling showTime with 0 and trackingId
 * with an empty string when they are omitted. The string constants are the event names that
 * ADMonitorTask matches, ignoring case, against the material's URL lists.
 */
package ctrip.android.adlib.util;

public class ADMonitorManager {
    private static ADMonitorManager INSTANCE;

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static ADMonitorManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ADMonitorManager();
        }
        return INSTANCE;
    }

    /**
     * Created on first use by either filterLinkUrl or the background runnable, then reused for all
     * later calls.
     */
    private ADMonitorTask task = null;

    private ADMonitorManager() {
    }

    /**
     * Event names that ADMonitorTask.monitorAction compares with equalsIgnoreCase to choose which
     * URL list to fire; SPLASH is compared against buType instead.
     */
    public static final String CLICK = "click";
    public static final String SHOW = "show";
    public static final String INSERT_CLOSE = "insert_close";
    public static final String SKIP = "skip";
    public static final String DETAIL = "detail";

    public static final String SCHEME_START = "awakenStart";
    public static final String SCHEME_SUCCESS = "awakenSuccess";
    public static final String SCHEME_FAILED = "awakenFailure";
    public static final String DOWNLOAD_START = "downloadStart";
    public static final String DOWNLOAD_OVER = "downloadEnd";
    public static final String INSTALL_COMPLETE = "installComplete";
    public static final String INSTALL_YES = "installed";
    public static final String INSTALL_NO = "uninstalled";

    public static final String SPLASH = "splash";

    public static final String AD_PV_SUMA = "102839";
    public static final String AD_PV_CLICK = "102840";
    public static final String AD_PV_AD = "102842";

    public String filterLinkUrl(String linkUrl, float downX, float downY, float upX,
                                float upY) {
        if (task == null) {
            task = new ADMonitorTask();
        }
        return task.replaceClickUrl(linkUrl, downX, downY, upX, upY);
    }

    public void trackingLink(final Object adObject, final String buType,
                             final String monitorEvent) {
        AdLogUtil.d("ADMonitorManager", buType + monitorEvent);
        // A showTime of 0 leaves any SHOWTIME placeholder untouched, because ADMonitorTask
        // substitutes only positive values.
        trackingLink(adObject, buType, monitorEvent, 0d, "");
    }

    public void trackingLink(final Object adObject, final String buType,
                             final String monitorEvent, final String trackingId) {
        AdLogUtil.d("ADMonitorManager", buType + monitorEvent);
        trackingLink(adObject, buType, monitorEvent, 0d, trackingId);
    }

    public void trackingLink(final Object adObject, final String buType,
                             final String monitorEvent, final double showTime) {
        AdLogUtil.d("ADMonitorManager", buType + monitorEvent);
        trackingLink(adObject, buType, monitorEvent, showTime, "");
    }

    public void trackingLink(final Object adObject, final String buType,
                             final String monitorEvent, final double showTime, final String trackingId) {
        // Returns at once; URL resolution and the HTTP requests happen later on the background
        // thread.
        ADThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (task == null) {
                    task = new ADMonitorTask();
                }
                task.monitorAction(adObject, buType, monitorEvent, showTime,
                        trackingId);
            }
        });
    }
}
