// Stand-in for Ctrip's third-party (WeChat / QQ) sign-in SDK entry. There is no sign-in service here:
// starting a third-party login only records which one was asked for and never signs anyone in.
package ctrip.android.view.thirdlogin.util;

public class ThirdLoginUtil {

    private static final ThirdLoginUtil INSTANCE = new ThirdLoginUtil();

    private String lastRequested;

    public static ThirdLoginUtil getInstance() {
        return INSTANCE;
    }

    public void startWeiXin(Object extra) {
        lastRequested = "weixin";
    }

    public void startQQ(Object extra) {
        lastRequested = "qq";
    }

    public String getLastRequested() {
        return lastRequested;
    }
}
