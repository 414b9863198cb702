/*
 * Defines numeric error codes and turns them into Chinese messages for the user. getExceptionMsg
 * picks the text by code, and getErrorMessageWithFailTask adds the failed task's fail type code to
 * it.
 */
package ctrip.business;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.comm.Task;
import ctrip.foundation.util.EncodeUtil;

public class ServerExceptionDefine
{
	public static final int EXP_FROM_SERVER_COMMON = 10001;
	public static final int EXP_NETWORK_NOTAVAILABLE = 90001; //网络不可用
	public static final int EXP_NETWORK_NOGOOD = 90002; //网络不通畅
	public static final int EXP_REQUEST_TIMEOUT = 90003; //请求超时
	public static final int EXP_SERVICE_FAIL = 90004; //服务不可用
	public static final int EXP_ANTI_BOT = 90005; //反刷新
	public static final int EXP_ILLEGAL_PRICE = 90006; //非法价格
	
	public static final int EXP_SERVICE_BUSY_FAIL = 303002; //服务繁忙

	public static final int EXP_NO_SUCH_BUSINESS = 91002;
	
	public ServerExceptionDefine()
	{
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}
	
	public static String getExceptionMsg(int code)
	{
		String str_msg = "出错啦，请您稍后重试";

		switch (code)
		{
			// The common server code maps to an empty string, so no local text is shown for it.
			case 10001:
				str_msg = "";
				break;
			// The only case built in two parts; the second part starts a new line.
			case 90001:
				str_msg = "未连接到互联网，请检查网络配置。";
				str_msg += "\n您也可以拨打携程客服电话咨询";
				break;
			case 90002:
				str_msg = "网络不给力，请稍后再试吧";
				break;
			case 90003:
				str_msg = "抱歉，加载超时，请重试";
				break;
			case 90004:
				str_msg = "抱歉，加载失败，请重试";
				break;
			case 90006:
				str_msg = "获取价格出错，请稍后重试";// 非法价格
				break;
			case EXP_NO_SUCH_BUSINESS:
				str_msg = "没有找到相关服务"; // 没有找到指定服务
				break;
			// Codes without their own case, including 90005 (EXP_ANTI_BOT) and 303002
			// (EXP_SERVICE_BUSY_FAIL), get this generic text.
			default:
				str_msg = "出错啦，请您稍后重试";
				break;
		}

		return str_msg;

	}
	
	public static String getErrorMessageWithFailTask(int errorCode, Task failedTask) {
		// The fail type code is appended right after the message with no separator, so 90003 gives
		// the timeout text followed directly by that code. A null failedTask throws
		// NullPointerException.
		return getExceptionMsg(errorCode)+failedTask.getFailTypeCode();
	}
}
