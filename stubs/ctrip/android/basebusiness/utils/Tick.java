// Stand-in for Ctrip's start-up timing helper: times the section between start(name) and end() and logs it.
package ctrip.android.basebusiness.utils;

import android.util.Log;

public class Tick {
    private static final ThreadLocal<String> NAME = new ThreadLocal<>();
    private static final ThreadLocal<Long> START = new ThreadLocal<>();

    public static void start(String name) {
        NAME.set(name);
        START.set(System.nanoTime());
    }

    public static void end() {
        Long start = START.get();
        if (start != null) {
            Log.d("Tick", NAME.get() + " took " + (System.nanoTime() - start) / 1000000 + " ms");
            START.remove();
        }
    }
}
