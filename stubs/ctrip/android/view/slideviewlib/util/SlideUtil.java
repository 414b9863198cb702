// Stand-in for Ctrip's slide-check (captcha) SDK helpers.
package ctrip.android.view.slideviewlib.util;

public class SlideUtil {
    public interface CheckLoginListener {
        void onSuccess(String sessionVerify, String nodeName);

        void onFail(String message);

        void onCancel();
    }
}
