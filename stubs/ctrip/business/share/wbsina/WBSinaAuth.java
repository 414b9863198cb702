// Stand-in for Ctrip's share SDK Weibo sign-in (ctrip.business.share.wbsina.WBSinaAuth): only the keys the app sets.
package ctrip.business.share.wbsina;

public class WBSinaAuth {
    public static String CONSUMER_KEY;
    public static String REDIRECTURL;
}
