package com.ixvefen.jsc;

/**
 * Base of the script bridges that business modules add beside JSBridge: a subclass is handed to
 * BridgeImpl, which exposes its public methods to the scripts by name.
 */
public class JSBridgeCRN {

    protected JSBridgeCRN() {
    }
}
