/*
 * Collects one task's outcome into a flat record for a pipe-separated log line. buildCommExpLog
 * fills every field from the Task, the network state and the config source, and toString joins the
 * fields in a fixed order. Booleans become "1" or "0", and the task's trace list becomes entries
 * like [port,failcode] joined by semicolons.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.NetworkStateUtil;

public class CommExpLogModel
{
	public String startDate = "";
	public String endDate = "";
	public String netType = "";
	public String hasNet = "";
	public String businessCode = "";
	public String messageNumber = "";
	public String sendertoken = "";
	public String ip = "";
	public String port = "";
	public String version = "";
	public String isCanceled = "";
	public String commResult = "";
	public String failType = "";
	public String expInfo = "";
	public String commVersion = "";
	public String reSendStr = "";
	public String clientid = "";
	public String clientToken = "";
	public String userid = "";

	public CommExpLogModel()
	{
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	public String toString()
	{

		StringBuilder sb = new StringBuilder();
		// The order here defines the column layout. It starts with a literal "1", ends with a "|"
		// after userid, and empty fields still keep their separators.
		sb.append("1|").append(startDate).append("|").append(endDate)
				.append("|").append(netType).append("|").append(hasNet)
				.append("|").append(businessCode).append("|")
				.append(messageNumber).append("|").append(sendertoken)
				.append("|").append(ip).append("|").append(port).append("|")
				.append(version).append("|").append(isCanceled).append("|")
				.append(commResult).append("|").append(failType).append("|")
				.append(expInfo).append("|").append(commVersion).append("|")
				.append(reSendStr).append("|").append(clientid).append("|")
				.append(clientToken).append("|")
				.append(userid).append("|");
		return sb.toString();
	}

	public static CommExpLogModel buildCommExpLog(Task task)
	{
		CommExpLogModel model = new CommExpLogModel();
		model.startDate = task.getStartTime();
		model.endDate = task.getEndTime();
		model.netType = NetworkStateUtil.getNetworkTypeInfo();
		model.hasNet = NetworkStateUtil.checkNetworkState() ? "1" : "0";
		model.businessCode = task.getBusinessCode();
		model.messageNumber = task.getSerialNumberString();
		model.sendertoken = task.getToken();
		model.ip = task.getIpForLog();
		model.port = task.getPortString();
		// Requires the config source to be set, as do clientid, clientToken and userid below.
		model.version = CommConfig.getInstance().getCommConfigSource().getVersion();
		model.isCanceled = task.isCanceled() ? "1" : "0";
		model.commResult = task.isSuccess() ? "1" : "0";
		model.failType = task.getFailTypeCode();
		Exception ex = task.getException();
		// expInfo stays empty when the task has no exception.
		if (ex != null)
		{
			model.expInfo = ex.toString();
		}
		model.commVersion = "1";

		StringBuilder buffer = new StringBuilder();
		for (Task.TaskExpTraceModel taskExpTraceModel : task.getTaskTraceList())
		{
			buffer.append("[");
			buffer.append(taskExpTraceModel.portForLog).append(",")
					.append(taskExpTraceModel.failTypeCode);
			buffer.append("]");
			buffer.append(";");
		}
		// Removes only the final ";", e.g. two traces give [8080,3];[443,5], and an empty trace
		// list gives "".
		if (buffer.length() > 0)
		{
			buffer.deleteCharAt(buffer.length() - 1);

		}
		model.reSendStr = buffer.toString();
		model.clientid = CommConfig.getInstance().getCommConfigSource().getClientID();
		model.clientToken = CommConfig.getInstance().getCommConfigSource().getClientIDCreateByClient();
        model.userid = CommConfig.getInstance().getCommConfigSource().getUserID();
		return model;
	}

}
