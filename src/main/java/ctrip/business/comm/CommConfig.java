/*
 * Holds the socket communication settings: pool, keep-alive, scan and timeout constants, plus
 * lists of service codes that select UTF-8 text encoding or extra encryption. A lazily created
 * singleton carries an ICommConfigSource that supplies app-specific values. The static helpers
 * combine these: getReadTimeoutInterval trims a task's timeout by the time already spent,
 * isNeedUtf8Encode and getCharsetByRequestEntity choose UTF-8 or GBK from a service code, and
 * isNeedCtripEnc also asks the source. setCommConfigSource must run before any caller reaches
 * getCommConfigSource(), because the helpers call methods on the result directly.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.foundation.util.EncodeUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CommConfig
{
	private static CommConfig commConfig;
	public final static int poolSize = 2;// 连接池中的连接数
	public static int unusedKeepAliveTime = 1000 * 60 * 2;// 多长时间未使用的连接需要被回收
	public static int scanTimeInterval = 30 * 1000;// 扫描连接池的时间间隔
	public  static int connectTimeout = 10 * 1000;// socket通讯的连接超时时间
	public final static int readTimeout = 1000 * 15;// socket读数据的超时时间
	
	
	/**
	 * UTF8编码服务
	 */
	public static ArrayList<String> utf8EncodeBusinessCodeArr = new ArrayList<String>(Arrays.asList(
			"17000701", "15100201", "17000101", "15102001", "15100001", "15101301", "15101801",
			"15002701", "90300101", "15101401", "17300301", "15101301", "15100102", "15100202", "30300101", "30300201", "30300302", "30300401", "30300402",
			"30300403", "22004701", "30301501", "30300601", "17100101", "17101201", "15101201", "17101001", "15101001", "17100201", "15002101", "15002103", "17100202",
			"15003201", "17003201", "15002201", "17002201", "17300301", "15000301", "17000301", "95007401"));
	
	/**
	 * 需要加密的ServerCode
	 */
	public static ArrayList<String> ctripEncArr = new ArrayList<String>(Arrays.asList("11000102",
			"11000801", "10400103", "10400202", "15100102", "15100202", "15002902", "17000101", "24000101", "24000301",
			"24000501", "31000301", "90101102", "31000701", "31000702", "95007701",
			"17100101", "17101201", "15101201", "17101001", "15101001", "17100201", "15002101", "95007801", "95007901",
			"95009201", "95008101", "95008201", "95008301", "95008401", "95008501", "95008601", "95008901", "95009101",
			"95009501", "95009601", "17000301", "15000301", "15020102", "17020101", "15030101", "17030101",
			"15101401", "17300301", "15101701", "15002103", "17100202",
			"15003201", "17003201", "15002201", "17002201", "17300301"));
	
	/**
	 * 另外走UTF-8编码的接口
	 */
	public static ArrayList<String> utf8_flightServices = new ArrayList<String>(Arrays.asList("10001501",
			"10001601", "10001701", "10001801", "10001901", "10200101", "10200301", "10200602", "10200701",
			"10400101", "10400202", "10400702", "10400801", "10400902", "10401002", "11000102", "11000302",
			"11000502", "11000102", "11000601", "11000802", "11000901", "11000902", "11001101", "12200101",
			"13001201", "13001301", "13001401", "13001502", "13001701", "10002102", "10400103", "13006701", "13009301"));
	
	private ICommConfigSource commConfigSource;
	
	
	public CommConfig()
	{
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance. The config source on
	 * that instance starts out null.
	 */
	public synchronized static CommConfig getInstance()
	{
		if (commConfig == null)
			commConfig = new CommConfig();
		return commConfig;
	}

	public void setCommConfigSource(
			ICommConfigSource commConfigSource)
	{
		this.commConfigSource = commConfigSource;
	}
	
	

	public ICommConfigSource getCommConfigSource()
	{
		return commConfigSource;
	}
	
	public static int getReadTimeoutInterval(Task task){
		int timeoutInvervl = task.getRequestEntity().getTimeoutInterval();
		// Subtracts the connect and serialization time, e.g. 15000 - 3000 - 500 = 11500 ms. A
		// negative result, e.g. 15000 - 16000 - 500, or one above the budget falls back to the
		// full budget.
		int tempTimeOut = (int)(timeoutInvervl-task.getConnectionTime()-task.getSerializationTime());
		if(tempTimeOut < 0||tempTimeOut>timeoutInvervl){
			tempTimeOut = timeoutInvervl;
		}	
		return tempTimeOut;
	}
	
	public static int getConnectTimeOut() {
		return connectTimeout;
	}
	
	public static String getCharsetByRequestEntity(BusinessRequestEntity requestEntity)
	{
		// The default is GBK; only codes accepted by isNeedUtf8Encode switch to UTF-8.
		String charset = "GBK";
		String serviceCode = requestEntity.getRequestBean()
				.getRealServiceCode();

		if (isNeedUtf8Encode(serviceCode))
		{
			charset = "UTF-8";
		} else
		{
			charset = "GBK";
		}

		return charset;
	}
	
	public static boolean isNeedUtf8Encode(String serviceCode)
	{
		boolean result = false;
		// UTF-8 applies to codes that start with 21, 22 or 3030, to the single code 95000000, or
		// to any code in either list. For example, 30301234 matches by prefix, 15100201 matches
		// through the first list, and 15100000 matches nothing and stays GBK.
		if (serviceCode.startsWith("21") || serviceCode.startsWith("22")
				|| serviceCode.startsWith("3030")
				|| serviceCode.equals("95000000") || utf8EncodeBusinessCodeArr.contains(serviceCode)
				|| utf8_flightServices.contains(serviceCode))
		{
			result = true;
		}
		return result;
	}
	
	public static boolean isNeedCtripEnc(String serviceCode)
	{
		boolean result = false;
		// The list is checked first, so the source is asked about payment services only for codes
		// not in the list.
		if (ctripEncArr.contains(serviceCode)
				|| getInstance().getCommConfigSource().isPaymentService(serviceCode))
		{
			result = true;
		}
		return result;
	}
	
	/**
	 * Among the code shown, only ENV_TYPE_PRODUCT is compared against, and it switches off the
	 * debug logging in CommLogUtil.
	 */
	public static enum EnvTypeEnum
	{
		ENV_TYPE_TEST, ENV_TYPE_SPESCIAL, ENV_TYPE_PRODUCT;

		EnvTypeEnum()
		{
			if (EncodeUtil.classVerify) {
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}
	}
	
	/**
	 * Supplies values the comm layer cannot work out itself. In the code shown, isPaymentService
	 * and getCurrentEnvType drive decisions, while getVersion, getClientID,
	 * getClientIDCreateByClient and getUserID only feed log records.
	 */
	public interface ICommConfigSource
	{
		String getVersion();

		String getSystemCode();

		String getSourceID();

		String getLanguage();

		String getValidExtSourceStr();

		ArrayList<Integer> getShortPorts();
		
		int getHotShortPort();
		
		int getLongPort();

		EnvTypeEnum getCurrentEnvType();

		String getTestIP(String serviceCode);

		String getSpecialIP(String serviceCode);
		
		String getDefaultServerIP();
		
		String getUserID();
		
		String getClientID();
		
		String getClientIDCreateByClient();
		
		int getTestPort(String serviceCode);

		int getSpecialPort(String serviceCode);

		String getDeviceID();

		ArrayList<String> getAllServerIPList();

		ArrayList<String> getServerIPList(String serviceCode);

		void saveCookie(String cookieString);

		String loadCookie();
		
		boolean isPaymentService(String serviceCode);

		boolean isCurrentNewClientID();
		
		 void saveClientID(String clientID);

		String getLoginTikcet();

		CtripBusinessBean excuteSpecialPBSerialize(byte[] bytes);
		
		boolean isTcpHeadV6Enable();
		
		void startNetDiagnose(String url);
		
		void antiBot();
	}

}
