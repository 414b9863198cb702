// Stand-in for Ctrip's server IP strategy (which ranks server addresses by the results reported to it). There is
// one server address here (this machine), so a reported result is only logged.
package ctrip.business.ipstrategyv2;

import ctrip.business.comm.CommLogUtil;
import ctrip.business.comm.TaskFailEnum;

public class IPStrategyDispatcher {
    private static final IPStrategyDispatcher defaultStrategy = new IPStrategyDispatcher();

    public static IPStrategyDispatcher getDefaultServerIPStrategy() {
        return defaultStrategy;
    }

    public void reportTaskResult(String ip, int port, TaskFailEnum failType) {
        CommLogUtil.e("IPStrategy", ip + ":" + port + " -> " + failType);
    }
}
