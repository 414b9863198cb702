package com.ixvefen.jsc;

/**
 * Receives the arguments a script passes back for a call.
 */
public interface JSCallback {

    void invoke(Object... args);
}
