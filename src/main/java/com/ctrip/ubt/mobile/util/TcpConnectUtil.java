package com.ctrip.ubt.mobile.util;

import com.ctrip.ubt.mobile.common.DispatcherContext;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

/**
 * One TCP connection to the collector: it tries the configured servers in order ("host" or
 * "host:port"; a bare host takes the "UBT_SERVER_PORT" setting), sends one frame and reads the reply.
 */
public class TcpConnectUtil {
	private static final String TAG = "UBTMobileAgent-TcpConnectUtil";
	private static final int CONNECT_TIMEOUT = 5000;
	private static final int READ_TIMEOUT = 10000;

	private Socket socket;

	public boolean createConnection() {
		List<String> servers = ConnectionIPByPing.getInstance().getConfigServerIPList();
		int defaultPort = DispatcherContext.getInstance().getConfigInt("UBT_SERVER_PORT", 80);
		for (String server : servers) {
			String host = server.trim();
			int port = defaultPort;
			int colon = host.lastIndexOf(':');
			if (colon > 0) {
				try {
					port = Integer.parseInt(host.substring(colon + 1));
				} catch (NumberFormatException e) {
					continue;
				}
				host = host.substring(0, colon);
			}
			Socket s = new Socket();
			try {
				s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
				s.setSoTimeout(READ_TIMEOUT);
				socket = s;
				return true;
			} catch (Exception e) {
				LogCatUtil.w(TAG, "connect " + server + " failed: " + e);
				try {
					s.close();
				} catch (Exception ignored) {
				}
			}
		}
		return false;
	}

	/**
	 * Sends the frame and returns the bytes of the reply (null when none came); the connection is
	 * closed afterwards.
	 */
	public byte[] sendTcpReq(byte[] data) {
		if (socket == null) {
			return null;
		}
		try {
			OutputStream out = socket.getOutputStream();
			out.write(data);
			out.flush();
			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[1024];
			int n = in.read(buffer);
			return n > 0 ? Arrays.copyOf(buffer, n) : null;
		} catch (Exception e) {
			LogCatUtil.w(TAG, "send failed: " + e);
			return null;
		} finally {
			try {
				socket.close();
			} catch (Exception ignored) {
			}
			socket = null;
		}
	}
}
