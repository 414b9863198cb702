// Stand-in for the ad SDK's splash pre-request state: whether a pre-request was made, its stored answer, and who
// waits for it.
package ctrip.android.adlib.nativead.util;

import org.json.JSONObject;

public class SdkSplashPreUtil {
    public interface PreListener {
        void onPreFailed(String error);

        void onPreSuccess(JSONObject jsonObject);
    }

    public static boolean havePreRequest;
    public static boolean hasFinish;
    public static JSONObject preSuccessJson;
    public static String preFailedError;
    public static PreListener preListener;
}
