package ctrip.business.comm;

import java.net.InetAddress;

/**
 * Measures how long a host takes to answer and reports it in milliseconds, or -1 when it does not
 * answer within the timeout.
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
			if (InetAddress.getByName(ip).isReachable(TIMEOUT)) {
				latency = Math.max(1, System.currentTimeMillis() - start);
			}
		} catch (Exception ignored) {
		}
		if (listener != null) {
			listener.onHostPingFinished(ip, latency);
		}
	}
}
