// Stand-in for Ctrip's HTTP SDK (httpv2): whether a request waits for the network to come back before it is sent.
package ctrip.android.httpv2.badnetwork;

public class BadNetworkConfig {

    public final boolean waitNetworkAvailable;

    public BadNetworkConfig(boolean waitNetworkAvailable) {
        this.waitNetworkAvailable = waitNetworkAvailable;
    }
}
