// Stand-in for Ctrip's A/B-testing SDK: no experiment is fetched, so every key answers the default version "".
package ctrip.business.abtest;

public class CtripABTestingManager {
    public enum Environment {
        PRO, UAT, FAT
    }

    private static final CtripABTestingManager INSTANCE = new CtripABTestingManager();

    public static CtripABTestingManager getInstance() {
        return INSTANCE;
    }

    public static String getABTestVersion(String key) {
        return "";
    }

    public void setEnviroment(Environment environment) {
    }

    public void resendGetABTestModels() {
    }
}
