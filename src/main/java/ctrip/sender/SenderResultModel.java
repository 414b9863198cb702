package ctrip.sender;

/**
 * Outcome of preparing a send: the token that names the task, its type, whether it may be sent
 * (and why not), and whether the answer comes from local data.
 */
public class SenderResultModel implements java.io.Serializable {
	private String token = "";
	private int taskType;
	private boolean canSender;
	private boolean location;
	private String errorInfo = "";

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public boolean isCanSender() {
		return canSender;
	}

	public void setCanSender(boolean canSender) {
		this.canSender = canSender;
	}

	public boolean isLocation() {
		return location;
	}

	public void setLocation(boolean location) {
		this.location = location;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
}
