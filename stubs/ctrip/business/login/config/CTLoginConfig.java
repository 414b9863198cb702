// Stand-in for Ctrip's login SDK settings.
package ctrip.business.login.config;

public class CTLoginConfig {
    public static String SOURCEID = "";

    public static String getClientID() {
        return "";
    }
}
