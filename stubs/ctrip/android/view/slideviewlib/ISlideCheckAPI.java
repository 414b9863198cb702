// Stand-in for Ctrip's slide-check (captcha) SDK interface.
package ctrip.android.view.slideviewlib;

import ctrip.android.view.slideviewlib.util.SlideUtil;

public interface ISlideCheckAPI {
    boolean isSetDeviceConfig();

    void sendRequest(SlideUtil.CheckLoginListener listener, Object extra, boolean isTestEnv);
}
