package com.zt.base6.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Turns a host name into the address that ResolvingSSLSocketFactory connects to.
 */
public interface DnsResolver {

    InetAddress resolve(String host) throws UnknownHostException;
}
