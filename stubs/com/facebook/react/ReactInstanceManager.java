// Stand-in for React Native's instance manager (with Ctrip's instance info): there is no React Native runtime here, so
// no instance exists and the info is null.
package com.facebook.react;

public class ReactInstanceManager {
    public static class CRNInstanceInfo {
        public String instanceID;
    }

    public CRNInstanceInfo getCRNInstanceInfo() {
        return null;
    }
}
