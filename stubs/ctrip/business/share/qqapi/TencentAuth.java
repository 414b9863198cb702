// Stand-in for Ctrip's share SDK QQ sign-in (ctrip.business.share.qqapi.TencentAuth): only the keys the app sets.
package ctrip.business.share.qqapi;

public class TencentAuth {
    public static String QQ_APP_ID;
    public static String QQ_APP_KEY;
}
