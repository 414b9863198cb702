// Stand-in for the foundation SDK's network state helper: reads the connectivity service; listeners hear of changes through the system broadcast.
package ctrip.foundation.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ctrip.foundation.FoundationContextHolder;

public class NetworkStateUtil {
    public interface CTNetworkChangeListener {
        void onChange(String info, boolean available);
    }

    private static final List<CTNetworkChangeListener> listeners = new CopyOnWriteArrayList<>();

    private static NetworkInfo activeNetwork() {
        Context c = FoundationContextHolder.getContext();
        ConnectivityManager cm = c == null ? null : (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean checkNetworkState() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static String getNetworkTypeInfo() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) return "None";
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getSubtypeName();
    }

    public static void addNetworkChangeListener(CTNetworkChangeListener listener) {
        Context c = FoundationContextHolder.getContext();
        if (listeners.isEmpty() && c != null) c.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (CTNetworkChangeListener l : listeners) l.onChange(getNetworkTypeInfo(), checkNetworkState());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        listeners.add(listener);
    }
}
