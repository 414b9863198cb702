/*
 * Builds a SOA endpoint URL from a path as scheme prefix, environment host and path. Unlike
 * SOAHttpClient.buildUrl, it reads the environment setting whether or not the app is in test mode,
 * so a UAT or FAT setting always selects that host.
 */
package ctrip.base.core.http;

import ctrip.business.controller.ConfigSettingUtil;

public class SOAUrlBuilder {

    public static String buildUrl(String path, boolean isHttps) {
        StringBuilder sb = new StringBuilder();
        sb.append(isHttps ? HTTPS_PREFIX : HTTP_PREFIX);
        switch (ConfigSettingUtil.getEnvironment()) {
            case UAT:
                sb.append(UAT_HOST);
                break;
            case FAT:
                sb.append(FAT_HOST);
                break;
            default:
                // Any other environment uses the secure production host for HTTPS and the plain
                // one for HTTP.
                sb.append(isHttps ? SEC_PROD_HOST : PROD_HOST);
        }
        sb.append(path);
        return sb.toString();
    }

    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    private static final String FAT_HOST = "m.fat.app-qa.example/restapi/soa2/";
    private static final String UAT_HOST = "m.uat.app-qa.example/restapi/soa2/";
    private static final String PROD_HOST = "m.app.example/restapi/soa2/";
    private static final String SEC_PROD_HOST = "sec-m.app.example/restapi/soa2/";
}
