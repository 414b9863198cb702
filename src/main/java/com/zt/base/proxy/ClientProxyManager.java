package com.zt.base.proxy;

/**
 * Stand-in for the client proxy switch: its status comes from the server, which is not part of
 * this build, so no proxy is turned on.
 */
public class ClientProxyManager {

    public static final ClientProxyManager INSTANCE = new ClientProxyManager();

    private ClientProxyManager() {
    }

    public void checkClientProxyStatus() {
    }
}
