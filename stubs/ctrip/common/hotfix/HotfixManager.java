// Stand-in for Ctrip's hot-fix manager: no patch service here, so nothing is fetched or installed.
package ctrip.common.hotfix;

public class HotfixManager {
    private static final HotfixManager INSTANCE = new HotfixManager();

    public static HotfixManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
