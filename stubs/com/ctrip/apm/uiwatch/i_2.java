// Stand-in for the APM UI-watch page metrics (shrunk name i in the SDK, called here as i_2): the Java and native heap in
// use when the page was created (d() and e(); -1 when not measured).
package com.ctrip.apm.uiwatch;

public class i_2 {
    private final long javaHeap;
    private final long nativeHeap;

    public i_2(long javaHeap, long nativeHeap) {
        this.javaHeap = javaHeap;
        this.nativeHeap = nativeHeap;
    }

    public long d() {
        return javaHeap;
    }

    public long e() {
        return nativeHeap;
    }
}
