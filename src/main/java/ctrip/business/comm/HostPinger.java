package ctrip.business.comm;

import java.net.InetAddress;

/**
 * Measures how long a host takes to answer and reports it in milliseconds, or -1 when it does not
 * answer within the timeout. Where the serverHost setting points the connections at a host, as
 * SocketFactory.createSocket does, that host is pinged in the address's place.
 */
public class HostPinger {
	private static final int TIMEOUT = 3000;

	public interface HostPingFinishedListener {
		void onHostPingFinished(String ip, float latency);
	}

	private final HostPingFinishedListener listener;

	public HostPinger(HostPingFinishedListener listener) {
		this.listener = listener;
	}

	public void pingHost(String ip) {
		float latency = -1;
		try {
			long start = System.currentTimeMillis();
			String host = SocketFactory.serverHost != null && SocketFactory.serverHost.length() > 0
					? SocketFactory.serverHost : ip;
			if (InetAddress.getByName(host).isReachable(TIMEOUT)) {
				latency = Math.max(1, System.currentTimeMillis() - start);
			}
		} catch (Exception ignored) {
		}
		if (listener != null) {
			listener.onHostPingFinished(ip, latency);
		}
	}
}
