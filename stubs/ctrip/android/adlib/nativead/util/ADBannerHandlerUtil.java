// Stand-in for the ad SDK's banner rotation handler (main thread). Message 1 moves the pager one page on and
// comes again after the delay; 2 pauses (nothing is moved until the next 1); 3 carries the page the pager is on
// (arg1), so the rotation goes on from a page the user swiped to.
package ctrip.android.adlib.nativead.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ctrip.android.adlib.nativead.listener.ViewPagerCurrentListener;

public class ADBannerHandlerUtil extends Handler {
    private final ViewPagerCurrentListener listener;
    private int current;
    private int delayTime = 3000;

    public ADBannerHandlerUtil(ViewPagerCurrentListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                current++;
                listener.setCurrentItem(current);
                sendEmptyMessageDelayed(1, delayTime);
                break;
            case 3:
                current = msg.arg1;
                break;
            default:
                break;
        }
    }
}
