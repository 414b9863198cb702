// Stand-in for Ctrip's HTTP callback thread: a HandlerThread the answers are handed to.
package ctrip.android.http;

import android.os.HandlerThread;

public class CtripHTTPThread extends HandlerThread {
    public CtripHTTPThread(String name) {
        super(name);
    }
}
