// Stand-in for Ctrip's installed-app list report: the report service is not rebuilt, so nothing is sent.
package ctrip.common;

public class AppListHelper {
    public static void sendAppList() {
    }
}
