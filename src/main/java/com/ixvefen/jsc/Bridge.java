package com.ixvefen.jsc;

/**
 * An object whose methods the scripts call by name.
 */
public interface Bridge {

    String getName();

    boolean invoke(String method, Object params, long callbackId);
}
