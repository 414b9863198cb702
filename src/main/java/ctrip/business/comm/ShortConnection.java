/*
 * Opens a new socket for each task and closes it once the service call ends. On a connect timeout,
 * or when the task asks for a port retry, it tries the other configured short ports in turn.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class ShortConnection extends AbstractConnection {

    public ShortConnection() {
        createTime = System.currentTimeMillis();
        lastUseTime = System.currentTimeMillis();
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    @Override
    public void doServiceWithTask(Task task) {
        super.doServiceWithTask(task);
        this.close();
    }

    @Override
    public void connectWithTask(Task task) {
        if (task.isCanceled() || !task.isSuccess()) {
            return;
        } else if (configureServerWithTask(task, false)) {
            requestCount = 0;
            try {
                // A task already marked for a port retry skips the configured port and goes
                // straight to the other ports.
                if (task.isNeedRetryPort()) {
                    reConnectByOtherPort(task);
                } else {
                    this.socket = SocketFactory.createSocket(ip, port);
                }
            } catch (SocketTimeoutException exc) {
                task.setFailType(TaskFailEnum.CONNECTION_FAIL);
                task.setException(exc);
                reConnectByOtherPort(task);
            } catch (IOException e) {
                task.setFailType(TaskFailEnum.CONNECTION_FAIL);
                task.setException(e);
            }
        }

    }

    private void reConnectByOtherPort(Task task) {
        // 换一个端口连接
        synchronized (ShortConnection.class) {// 同步所有换端口过程
            // With ports 80, 443 and 8080 and the task's port 443, it tries 80 and then 8080,
            // stopping at the first socket that opens; if all fail, the task keeps the last
            // exception.
            for (Integer i : CommConfig.getInstance().getCommConfigSource().getShortPorts()) {
                if (i == task.getPortForLog()) {
                    continue;
                }
                int tmpPort = i;
                // Clearing the earlier failure before each attempt lets a later success leave the
                // task successful.
                if (!task.isSuccess()) {
                    task.resetResult();// 忽略该异常;
                }
                try {// 这里如果发生异常,会继续for循环
                     // 尝试连接其他端口
                    task.setPortForLog(tmpPort);
                    this.socket = SocketFactory.createSocket(ip, tmpPort);
                    return;
                } catch (IOException e) {
                    task.setFailType(TaskFailEnum.CONNECTION_FAIL);
                    task.setException(e);
                }
            }
        }
    }
}
