/*
 * Runs one request and response exchange for a Task over this connection's socket, adding each
 * phase's elapsed milliseconds onto the totals already stored on the task, so repeated runs of one
 * task accumulate. Each I/O step first checks that the task is not canceled, still reports success
 * and that a socket exists, and otherwise skips without touching the task. Failures are not thrown
 * to the caller; they are written to the task as a fail type plus the exception. The socket,
 * address, last use time and request count are fields shared by every task served here.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.ExceptionUtil;

import java.io.IOException;
import java.net.Socket;

/**
 * 操作一条连接的基类
 *
 */
public class AbstractConnection{
	/**
	 * Null means there is no open socket: every I/O step skips when it is null, and a successful
	 * close resets it to null.
	 */
	protected Socket socket = null;
	protected volatile ConnectionStatus  status =  ConnectionStatus.idle;
	protected String ip = "";
	protected int port = 0;
	protected long createTime = 0;
	protected long lastUseTime = 0;
	protected long requestCount = 0;
	protected final static int READ_BUFFER_LENGTH = 1024;
	protected final static String conntection_data_log = "conntection_data_log";

	public AbstractConnection() {
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	/**
	 * 每次通信按如下流程：connect -> send -> receiveLength -> receiveBody
	 */
	public void doServiceWithTask(Task task){
		// Counts this attempt and links the task back to this connection before any I/O happens.
		task.setRequestCount(task.getRequestCount()+1);
		task.setConnection(this);

		long curTime = System.currentTimeMillis();
		this.connectWithTask(task);
		// The elapsed time is added to the earlier value, e.g. 120 ms now plus 80 ms from a
		// previous attempt stores 200.
		task.setConnectionTime(System.currentTimeMillis()-curTime+task.getConnectionTime());

		curTime = System.currentTimeMillis();
		this.sendWithTask(task);
		task.setSendTime(System.currentTimeMillis()-curTime+task.getSendTime());

		curTime = System.currentTimeMillis();
		// The receive time covers the length read and the body read together.
		this.receiveLengthWithTask(task);
		this.receiveBodyWithTask(task);
		task.setReceiveTime(System.currentTimeMillis()-curTime+task.getReceiveTime());
	}

	/**
	 * 关闭连接
	 */
	public synchronized void close() {
		if(socket != null){
			try {
				socket.close();
				socket = null;
			} catch (IOException e) {
				// If close throws, socket keeps its reference, so a later close tries again.
				CommLogUtil.e("close", "Exception: " + e);
			}
		}
	}

	/**
	 * 配置server地址信息
	 */
	public boolean configureServerWithTask(Task task, boolean preTreatmentEnabled) {
		boolean result = true;

		try {
			ip = SocketFactory.getIPForTask(task);
			// If the IP lookup succeeds but this call throws, ip is already updated while port
			// keeps its old value.
			port = SocketFactory.getPortForTask(task, preTreatmentEnabled);
			task.setIpForLog(ip);
			task.setPortForLog(port);
		} catch (Exception e) {
			String expDetailInfor = "Exception:" + e;
			CommLogUtil.e(conntection_data_log, "Exception:" + expDetailInfor);
			CommLogUtil.logTrace("o_get_ip_error",expDetailInfor);
			result = false;
			task.setFailType(TaskFailEnum.GET_IP_FAIL);
			task.setException(e);
		}

		return result;
	}

	/**
	 * Does nothing in this class; while socket is still null, send and both receive steps skip.
	 */
	public void connectWithTask(Task task) {
	}

	public void sendWithTask(Task task) {
		boolean isSuccess = true;
		if(task.isCanceled()){
			isSuccess = false;
		}

		if (!task.isSuccess())
			isSuccess = false;

		if(isSuccess && socket == null){
			isSuccess = false;
		}

		if(isSuccess){
			requestCount += 1;
			byte[] test = task.getRequestData();
			try {
				// A failed write is recorded on the task, but requestCount was already incremented
				// and lastUseTime is still updated.
				socket.getOutputStream().write(test);
			} catch (IOException e) {
				task.setFailType(TaskFailEnum.SEND_DATA_FAIL);
				task.setException(e);
			}
			lastUseTime = System.currentTimeMillis();
		}
	}

	public void receiveLengthWithTask(Task task) {
		boolean isSuccess = true;
		if(task.isCanceled()){
			isSuccess = false;
		}

		if (!task.isSuccess())
			isSuccess = false;

		if(isSuccess && socket == null){
			isSuccess = false;
		}

		if(isSuccess){

			//读取8个字节的长度信息
			int length = -1;
			// The read timeout is the request's budget minus the time already spent. The socket
			// keeps this SO_TIMEOUT for the body read that follows.
			int tempTimeOut = CommConfig.getReadTimeoutInterval(task);  
			try {
				socket.setSoTimeout(tempTimeOut);
				length = CommUtil.readLength(socket.getInputStream());
			} catch (Exception e) {
				task.setFailType(TaskFailEnum.RECEIVE_LENGTH_FAIL);
				task.setException(e);
				String expDetailInfor = ExceptionUtil.getExceptionDetailInfor(e);
				CommLogUtil.logTrace("socket_error",expDetailInfor);
				CommLogUtil.e("socket_error", expDetailInfor);
			}
			// When the read fails, length stays -1 and is still stored. If the body step then
			// runs, readData throws on the negative length.
			task.setResponseLength(length);
			lastUseTime = System.currentTimeMillis();

		}
	}

	public void receiveBodyWithTask(Task task) {
		boolean isSuccess = true;
		if(task.isCanceled()){
			isSuccess = false;
		}

		if (!task.isSuccess())
			isSuccess = false;

		if(isSuccess && socket == null){
			isSuccess = false;
		}

		if(isSuccess){

			byte[] responseData = null;
			int length = task.getResponseLength();
			try {
				responseData = CommUtil.readData(socket.getInputStream(),length,READ_BUFFER_LENGTH);
			} catch (Exception e) {
				task.setFailType(TaskFailEnum.RECEIVE_BODY_FAIL);
				task.setException(e);
			}

			// responseData is null when the read failed.
			task.setResponseData(responseData);
		}
	}

	
	public ConnectionStatus getStatus() {
		synchronized(this){
			return status;
		}
	}
	public void setStatus(ConnectionStatus status) {
		synchronized(this){
			this.status = status;
		}
	}
	public long getLastUseTime() {
		return lastUseTime;
	}

	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public String getIP() {
		return ip;
	}
	public void setIP(String iP) {
		ip = iP;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		this.port = port;
	}

	public long getRequestCount() {
		return requestCount;
	}
}
