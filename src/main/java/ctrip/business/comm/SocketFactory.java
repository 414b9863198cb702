/*
 * Chooses server addresses and opens TCP sockets for tasks, through one lazily created instance
 * that keeps a weight per known server IP, guarded by socketFactoryLock. In the product
 * environment, getIPForTask picks the business IP with the highest weight. When no IP qualifies,
 * it falls back to the default IP and starts a background ping round whose results set weights
 * through reportIP. downIPWeight lowers an IP's weight after a failure, so later picks drift away
 * from it. createSocket connects to the chosen address, or to serverHost when set, and logs a
 * monitor event for success or failure.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.comm.CommConfig.EnvTypeEnum;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.ExceptionUtil;
import ctrip.foundation.util.NetworkStateUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;

public class SocketFactory
{

	/**
	 * Volatile so the double-checked locking in getInstance never hands another thread a
	 * half-built instance.
	 */
	private volatile static SocketFactory socketFactory = null;

	/**
	 * Server IP to weight, read and written only while holding socketFactoryLock; entries are
	 * added by clearServerIPWeights and never removed.
	 */
	private HashMap<String, Integer> serverIPWeights;
	/**
	 * Milliseconds of the last ping round started; 0 lets the first call start one at once.
	 */
	private long lastRefreshIPTimestamp = 0;
	/**
	 * 60000 ms between ping rounds.
	 */
	private final static int MIN_REFRESH_IP_INTERVERL = 1000 * 60;
	/**
	 * An IP at this weight ends the search in getIPForTask at once; a ping gives it only when
	 * round(10000 - latency) is 10000.
	 */
	private static final int MAX_IP_WIGHT = 10 * 1000;
	/**
	 * Weight for a failed ping, and for the first failure of an IP whose weight was 0.
	 */
	private static final int MIN_IP_WIGHT = -100;
	private final Object socketFactoryLock = new Object();
	private final static String socket_factory_log_tag = "socket_factory";

	private SocketFactory()
	{
		serverIPWeights = new HashMap<String, Integer>();
		initIPCandidates();
		if (EncodeUtil.classVerify)
		{
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	public static SocketFactory getInstance()
	{
		if (socketFactory == null)
		{
			// The second null check inside the lock stops two threads that both saw null from each
			// building an instance.
			synchronized (KeepAliveManager.class)
			{
				if (socketFactory == null)
				{
					socketFactory = new SocketFactory();
				}
			}
		}
		return socketFactory;
	}

	private void initIPCandidates()
	{
		synchronized (socketFactoryLock)
		{
			clearServerIPWeights();
		}
	}

	// Adds every known server IP that has no weight yet, starting at 0
	private void clearServerIPWeights()
	{
		synchronized (socketFactoryLock)
		{
			// The full list is read on each call, so IPs added to the configuration later get a
			// weight on the next initIPCandidates call.
			ArrayList<String> allIPList = CommConfig.getInstance().getCommConfigSource().getAllServerIPList();
			for (String key : allIPList)
			{
				if (!serverIPWeights.containsKey(key))
				{
					serverIPWeights.put(key, 0);
				}
			}
		}
	}

	/** Setting: the host every SOTP socket connects to in place of the server IPs the code names (this machine). */
	public static String serverHost = "127.0.0.1";

	/**
	 * Returns a connected socket that the caller must close; on failure it logs, closes the socket
	 * and rethrows the original IOException.
	 */
	public static Socket createSocket(String ip, int port) throws IOException
	{
		if (serverHost != null && serverHost.length() > 0) {
			ip = serverHost;
		}
		Socket socket = null;
		long startTime = System.currentTimeMillis();
		String networkType = NetworkStateUtil.getNetworkTypeInfo();
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("networkInfo", networkType);
		hashMap.put("serverIP", ip);
		hashMap.put("serverPort", String.valueOf(port));

		try
		{
			socket = new Socket();
			InetAddress address = InetAddress.getByName(ip);
			socket.connect(new InetSocketAddress(address, port),
					CommConfig.getConnectTimeOut());
			// Reads block at most 15000 ms, so a silent server ends in a SocketTimeoutException
			// instead of a hang.
			socket.setSoTimeout(15000);
			socket.setTcpNoDelay(true);
			socket.setSoLinger(false, 0);
			socket.setKeepAlive(true);
			long endTime = System.currentTimeMillis();
			// Seconds, e.g. 1530 ms gives 1.53.
			float duration = (float) (endTime-startTime)/1000;
			hashMap.put("exception", "");
			CommLogUtil.logMonitor("o_connection_success", duration, hashMap);
		}
		catch (IOException e)
		{
			long endTime = System.currentTimeMillis();
			double duration =(float) (endTime-startTime)/1000;
			String exceptionInfor = ExceptionUtil.getExceptionDetailInfor(e);
			hashMap.put("exception", exceptionInfor);
			CommLogUtil.logMonitor("o_connection_fail", duration, hashMap);
			CommLogUtil.e(socket_factory_log_tag, "获取连接失败：" + e);
			try
			{
				if (socket != null)
				{
					socket.close();
				}
			}
			catch (IOException e1)
			{
				CommLogUtil.e(socket_factory_log_tag, "关闭连接失败：" + e1);
			}
			throw e;
		}

		return socket;
	}

	/**
	 * Returns an empty string for an environment that is neither product, test nor special.
	 */
	public static String getIPForTask(Task task)
	{
		String result = "";

		EnvTypeEnum nowEnv = CommConfig.getInstance().getCommConfigSource().getCurrentEnvType();
		if (nowEnv == EnvTypeEnum.ENV_TYPE_PRODUCT)
		{
			SocketFactory socketFactory = getInstance();
			if (result == null || result.length() == 0)
			{
				synchronized (socketFactory.socketFactoryLock)
				{
					// Pick the business IP with the highest weight; a maximal weight wins at once
					int maxWeight = Integer.MIN_VALUE;
					ArrayList<String> businessList = CommConfig.getInstance().getCommConfigSource().getServerIPList(task.getBusinessCode());
					ArrayList<String> allList = CommConfig.getInstance().getCommConfigSource().getAllServerIPList();

					// Example: weights A=500, B=9000, C=-100 give B; on a tie the earlier IP is
					// kept, because only a strictly greater weight replaces it.
					for (String ip : businessList)
					{
						if (allList.contains(ip) && getInstance().serverIPWeights.containsKey(ip))
						{
							// IPs added to the full list since the last initIPCandidates call have
							// no entry in the weight map yet and are skipped.
							int weight = getInstance().serverIPWeights.get(ip);
							if (weight > maxWeight)
							{
								maxWeight = weight;
								if (weight == MAX_IP_WIGHT)
								{
									result = ip;
									break;
								}
								else
								{
									result = ip;
								}
							}
						}
					}
				}
			}

			// No business IP had a weight, e.g. the business list was empty, so the default IP is
			// used and a ping round is requested to fill the weights.
			if (result == null || result.length() == 0)
			{
				result = CommConfig.getInstance().getCommConfigSource().getDefaultServerIP();
				socketFactory.refreshIPWeightByPing();
			}
		}
		else if (nowEnv == EnvTypeEnum.ENV_TYPE_TEST)
		{
			result = CommConfig.getInstance().getCommConfigSource().getTestIP(task.getBusinessCode());
		}
		else if (nowEnv == EnvTypeEnum.ENV_TYPE_SPESCIAL)
		{
			result = CommConfig.getInstance().getCommConfigSource().getSpecialIP(task.getBusinessCode());
		}
		return result;
	}

	/**
	 * Every environment other than product and test uses the special port.
	 */
	public static int getPortForTask(Task task, boolean needLongPort)
	{
		int port;
		EnvTypeEnum nowEnv = CommConfig.getInstance().getCommConfigSource().getCurrentEnvType();
		if (nowEnv == EnvTypeEnum.ENV_TYPE_PRODUCT)
		{
			if (needLongPort)
			{
				port = CommConfig.getInstance().getCommConfigSource().getLongPort();
			}
			else
			{
				port = CommConfig.getInstance().getCommConfigSource().getHotShortPort();
			}
		}
		else if (nowEnv == EnvTypeEnum.ENV_TYPE_TEST)
		{
			port = CommConfig.getInstance().getCommConfigSource().getTestPort(task.getBusinessCode());
		}
		else
		{
			port = CommConfig.getInstance().getCommConfigSource().getSpecialPort(task.getBusinessCode());
		}
		return port;
	}

	/**
	 * An IP with no map entry is ignored, so ping replies cannot add IPs.
	 */
	public static void reportIP(String ip, int weight)
	{
		SocketFactory socketFactory = getInstance();
		synchronized (socketFactory.socketFactoryLock)
		{
			if (socketFactory.serverIPWeights.containsKey(ip))
			{
				socketFactory.serverIPWeights.put(ip, weight);
			}
		}
	}

	/**
	 * Example: 8000 becomes 4000, 1 becomes 0, 0 becomes -100 and -100 becomes -200; a weight at
	 * or below Integer.MIN_VALUE / 2 stays as it is, so doubling cannot overflow.
	 */
	public static void downIPWeight(String ip)
	{
		if (ip == null || ip.length() == 0)
		{
			return;
		}

		SocketFactory socketFactory = getInstance();
		synchronized (socketFactory.socketFactoryLock)
		{
			if (socketFactory.serverIPWeights.containsKey(ip))
			{
				int oldWeight = socketFactory.serverIPWeights.get(ip);
				int newWeight;
				if (oldWeight > 0)
				{
					newWeight = oldWeight / 2;
				}
				else if (oldWeight < 0)
				{
					newWeight = oldWeight > Integer.MIN_VALUE / 2 ? oldWeight * 2 : oldWeight;
				}
				else
				{
					newWeight = MIN_IP_WIGHT;
				}
				reportIP(ip, newWeight);
			}
		}
	}

	/**
	 * The timestamp is checked without the lock for a quick exit and again under it, so two
	 * callers cannot both start a round within the interval.
	 */
	public void refreshIPWeightByPing()
	{
		initIPCandidates();
		if (System.currentTimeMillis() - lastRefreshIPTimestamp < MIN_REFRESH_IP_INTERVERL)
		{
			return;
		}
		synchronized (socketFactoryLock)
		{
			if (System.currentTimeMillis()
					- lastRefreshIPTimestamp < MIN_REFRESH_IP_INTERVERL)
			{
				return;
			}
			lastRefreshIPTimestamp = System.currentTimeMillis();
		}
		// Pings run off the calling thread, so getIPForTask returns without waiting and weights
		// change as each reply arrives.
		new Thread(new Runnable()
		{
			{
				if (EncodeUtil.classVerify)
				{
					System.out.println(ClassLoadVerifyPatch.class);
				}
			}

			@Override
			public void run()
			{
				ArrayList<String> allServerIPList = CommConfig.getInstance().getCommConfigSource().getAllServerIPList();
				for (String ip : allServerIPList)
				{
					HostPinger pingerTmp = new HostPinger(
							new HostPinger.HostPingFinishedListener()
							{
								{
									if (EncodeUtil.classVerify)
									{
										System.out.println(ClassLoadVerifyPatch.class);
									}
								}

								@Override
								public void onHostPingFinished(String ip,
										float latency)
								{
									int weight;
									// Example: latency 120.4 gives round(9879.6) = 9880, and a
									// latency above 10000 is clamped to 0; a latency of 0 or less
									// counts as failure.
									if (latency > 0)
									{
										weight = Math.round(MAX_IP_WIGHT
												- latency);
										weight = Math.max(0, weight);
									}
									else
									{
										weight = MIN_IP_WIGHT;
									}
									SocketFactory.reportIP(ip, weight);
									CommLogUtil.e(socket_factory_log_tag, "host: " + ip + " weight: " + weight + " ping: " + latency);
								}
							});
					pingerTmp.pingHost(ip);
				}
			}
		}).start();
	}
}
