// Stand-in for Ctrip's share SDK WeChat sign-in (ctrip.business.share.wxapi.WXAuth): only the app id the app sets.
package ctrip.business.share.wxapi;

public class WXAuth {
    public static String APP_ID;
}
