/*
 * Keeps a long-lived socket that later tasks reuse while it stays open and connected; only
 * otherwise is a server configured and a new socket created. A call that gets past the task and
 * server checks refreshes lastUseTime, which KeepAliveManager's scan compares against to drop idle
 * connections.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

/**
 * 
 * keepalive 长连接java
 */
public class KeepAliveConnection extends AbstractConnection {


    public KeepAliveConnection() {
        createTime = System.currentTimeMillis();
        lastUseTime = System.currentTimeMillis();
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    @Override
    public void connectWithTask(Task task) {
        if (task.isCanceled() || !task.isSuccess()) {
            return;
        } else if (socket == null || socket.isClosed() || !socket.isConnected()) {
            // requestCount restarts at 0 for each new socket; if no server can be configured the
            // method returns without touching lastUseTime.
            if (configureServerWithTask(task, true)) {
                requestCount = 0;
                try {
                    socket = SocketFactory.createSocket(ip, port);
                }catch (Exception e) {
                    task.setFailType(TaskFailEnum.CONNECTION_FAIL);
                    task.setException(e);
                }
            }else {
            	return;
            }
        } else {
            task.setIpForLog(ip);
            task.setPortForLog(port);
        }
        this.lastUseTime = System.currentTimeMillis();
    }
}
