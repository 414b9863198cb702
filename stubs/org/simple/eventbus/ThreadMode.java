// Stand-in for AndroidEventBus's ThreadMode (the library is not served): the thread a subscriber runs on.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
