// Stand-in for AndroidEventBus's ThreadMode (the library is not served): subscribers run on the main thread.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
