/*
 * Reports whether the device is online and, if it is, whether over Wi-Fi or another network.
 */
package ctrip.android.imkit.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state.
 */
public class NetworkConnectReceiver {

    public enum NetworkStatus {
        NOT_CONNECTED,
        WIFI,
        MOBILE
    }

    public static NetworkStatus getNetworkStatus(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A null context, a missing connectivity service or no active network all count as not
        // connected.
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NOT_CONNECTED;
        }
        // Every connected type other than Wi-Fi, Ethernet included, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkStatus.WIFI : NetworkStatus.MOBILE;
    }
}
