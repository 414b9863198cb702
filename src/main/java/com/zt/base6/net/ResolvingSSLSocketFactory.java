/*
 * Creates TLS sockets that connect to an IP address looked up through a DnsResolver when one is
 * given. If that fails it parses an IP literal host, and otherwise leaves lookup to the wrapped
 * SSLContext socket factory. Every socket the class creates itself goes through configureSocket,
 * which limits protocols and sets cipher suites; a caller's SSLSocket reused by the layered
 * overload does not. The address each successful creation connects to is stored in a static
 * per-thread slot that getResolvedAddress reads.
 */
package com.zt.base6.net;

import com.zt.base.utils.SYLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 解析为IP地址进行连接
 *
 */
public class ResolvingSSLSocketFactory extends SSLSocketFactory 
{
	/**
	 * Socket factory of the given SSLContext; it creates each underlying socket and supplies the
	 * default cipher suites.
	 */
	private SSLSocketFactory delegate = null;
	private SSLContext sslContext;
    /**
     * When this is null, no lookup is done here and hostnames go to the IP-literal check or the
     * delegate.
     */
    private DnsResolver resolver=null;
    /**
     * Static, so shared by all instances, but kept per thread. It holds the remote address of the
     * last socket this class created on that thread until the next creation replaces it.
     */
    private static ThreadLocal<InetAddress> RESOLVED_ADDRESS = new ThreadLocal<InetAddress>();

    public ResolvingSSLSocketFactory(SSLContext sslContext, DnsResolver resolver)
    {
        this.sslContext = sslContext;
        delegate = sslContext.getSocketFactory();
        this.resolver=resolver;

    }

    /**
     * Layered overload: the caller may pass a socket that is already connected. isResolvable calls
     * the resolver once and this branch calls it again, so each check depends on its own lookup.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException 
    {
        SSLSocket sslSocket = null;
        Socket createdSocket = null;
        if (isResolvable(host)) 
        {
			try {
				 InetAddress remoteAddress = resolver.resolve(host);
				 if(remoteAddress != null) {
					 InetSocketAddress remoteSocketAddress = new InetSocketAddress(remoteAddress, port);
					 // For a null or plain socket, a fresh unconnected SSL socket is made and
					 // configured. An SSLSocket from the caller is reused as is, without
					 // configureSocket.
					 if(socket == null) {
						sslSocket = (SSLSocket)delegate.createSocket();
						createdSocket=sslSocket;
						configureSocket(sslSocket);
					 } else if(!(socket instanceof SSLSocket)) {
			        	sslSocket = (SSLSocket)delegate.createSocket();
						createdSocket=sslSocket;
						configureSocket(sslSocket);
			        } else {
			        	sslSocket = (SSLSocket)socket;
						createdSocket=sslSocket;
			        }
			        // Connects when the socket is unconnected, or when it is connected to an
			        // endpoint other than the resolved address and port.
			        if (!sslSocket.isConnected()) {
			        	sslSocket.connect(remoteSocketAddress);
			        } else if (!sslSocket.getRemoteSocketAddress().equals(remoteSocketAddress)) {
			        	sslSocket.connect(remoteSocketAddress);
			        }
		            // The caller's plain socket does not carry the TLS connection, so it is closed
		            // once the new socket is connected.
		            if (socket != null && socket != sslSocket && !socket.isClosed()) {
		                socket.close();
		            }
			        // Here autoClose only turns off TCP keep-alive on the returned socket.
			        if (autoClose) {
			        	sslSocket.setKeepAlive(false);
			        }
					 RESOLVED_ADDRESS.set(remoteAddress);
					 return createdSocket;
				 }

			} catch (IOException e) {
				// An IOException in this branch is printed, a socket created here is closed, and
				// the method falls through to the IP-literal or delegate paths. The caller's own
				// socket is not closed by this cleanup. A null resolver answer leads to the same
				// fallbacks.
				e.printStackTrace();
				if (createdSocket != null && createdSocket != socket) {
					createdSocket.close();
				}
				//如果解析登出错误，则直接调用系统的CreateSocket
			}
        }
         
        // The literal is parsed directly rather than looked up.
        if (IpAddressUtil.isIpLiteral(host)) {
        	if(socket == null) {
        		sslSocket = (SSLSocket)delegate.createSocket();
				createdSocket=sslSocket;
				configureSocket(sslSocket);
        	} else if(!(socket instanceof SSLSocket)) {
            	sslSocket = (SSLSocket)delegate.createSocket();
				createdSocket=sslSocket;
				configureSocket(sslSocket);
                // Unlike the resolver path, the caller's plain socket is closed before the new
                // socket connects.
                if (!socket.isClosed()) {
                    socket.close();
                }
            } else {
            	sslSocket = (SSLSocket)socket;
				createdSocket=sslSocket;
            }
            InetAddress ipAddress = IpAddressUtil.parseIpLiteral(host);
            InetSocketAddress remoteSocketAddress = new InetSocketAddress(ipAddress, port);
            // A caller's SSLSocket that is already connected keeps its existing endpoint, even if
            // that differs from the literal address.
            if (!sslSocket.isConnected()) {
            	sslSocket.connect(remoteSocketAddress);
            }
            if (autoClose) {
            	sslSocket.setKeepAlive(false);
            }
            RESOLVED_ADDRESS.set(ipAddress);
        } else {
			// For a hostname with no usable resolver answer, the delegate layers over the caller's
			// socket using its own lookup. The address it reached is recorded when the socket
			// reports one.
			createdSocket = delegate.createSocket(socket, host, port, autoClose);
			configureSocket((SSLSocket) createdSocket);
			SocketAddress socketAddress = createdSocket.getRemoteSocketAddress();
			if (socketAddress != null && socketAddress instanceof InetSocketAddress) {
				InetAddress address = ((InetSocketAddress) socketAddress).getAddress();
				RESOLVED_ADDRESS.set(address);
			}
        }
                
        return createdSocket;
    }
    

    /**
     * True only when a resolver is set, the host is not an IP literal and the resolver returns a
     * non-null address. A lookup IOException is printed and counts as false.
     */
    private boolean isResolvable(String server) 
    {
        boolean can=false;
        if(resolver!=null)
        {
            if (!IpAddressUtil.isIpLiteral(server)) 
            {
				try {
					InetAddress remoteAddress = resolver.resolve(server);
					if(remoteAddress != null) {
						can = true;
					}
				} catch (IOException e) {
					e.printStackTrace();
					//不能解析HostName到IP的映射时，抛出的异常
				}
            }
        }
        return can;
    }

    @Override
    public String[] getDefaultCipherSuites() 
    {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() 
    {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Follows the same order as the layered overload but always builds a new socket: resolver
     * address first, then IP literal, then the delegate connecting by hostname. An IOException in
     * the resolver step is printed and the method falls back.
     */
    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException 
    {
        Socket createdSocket = null;
        SSLSocket sslSocket = null;
        if (isResolvable(host)) 
        {
			try {
				 InetAddress remoteAddress = resolver.resolve(host);
				 if(remoteAddress != null) {
					 sslSocket = (SSLSocket)delegate.createSocket();
					 createdSocket=sslSocket;
					 configureSocket(sslSocket);
					 sslSocket.connect(new InetSocketAddress(remoteAddress, port));
					 RESOLVED_ADDRESS.set(remoteAddress);
					 return createdSocket;
				 }

			} catch (IOException e) {
				e.printStackTrace();
				//如果解析登出错误，则直接调用系统的CreateSocket
			}
        }
        if (IpAddressUtil.isIpLiteral(host))
        {
            sslSocket = (SSLSocket) delegate.createSocket();
            createdSocket=sslSocket;
            configureSocket(sslSocket);
            InetAddress ipAddress = IpAddressUtil.parseIpLiteral(host);
            sslSocket.connect(new InetSocketAddress(ipAddress, port));
            RESOLVED_ADDRESS.set(ipAddress);
        }
        else
        {
            createdSocket = delegate.createSocket(host, port);
            configureSocket((SSLSocket) createdSocket);
            SocketAddress socketAddress = createdSocket.getRemoteSocketAddress();
            if (socketAddress != null && socketAddress instanceof InetSocketAddress)
            {
                InetAddress address = ((InetSocketAddress) socketAddress).getAddress();
                RESOLVED_ADDRESS.set(address);
            }
        }
        return createdSocket;
    }
    
	/**
	 * Connects straight to the given address without any lookup and records that address.
	 */
	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket sslSocket = null;
        Socket createdSocket = null;
        sslSocket = (SSLSocket)delegate.createSocket();
		createdSocket=sslSocket;
		configureSocket(sslSocket);
        sslSocket.connect(new InetSocketAddress(host, port));
        RESOLVED_ADDRESS.set(host);
        return createdSocket;
	}

	/**
	 * Resolved or literal addresses are handed to the overload below so the local endpoint gets
	 * bound; only hostnames that could not be resolved go to the delegate.
	 */
	@Override
	public Socket createSocket(String host, int port, InetAddress localHost,
			int localPort) throws IOException, UnknownHostException {
        Socket createdSocket = null;
        if (isResolvable(host)) 
        { 
			try {
				 InetAddress remoteAddress = resolver.resolve(host);
				 if(remoteAddress != null) {
					 return createSocket(remoteAddress, port, localHost, localPort);
				 }

			} catch (IOException e) {
				e.printStackTrace();
				//如果解析登出错误，则直接调用系统的CreateSocket
			}

        }
        
        if (IpAddressUtil.isIpLiteral(host)) {
            InetAddress ipAddress = IpAddressUtil.parseIpLiteral(host);
        	return createSocket(ipAddress, port, localHost, localPort);
        } else {
	        createdSocket = delegate.createSocket(host, port, localHost, localPort);
			configureSocket((SSLSocket) createdSocket);
	        SocketAddress socketAddress = createdSocket.getRemoteSocketAddress();
	        if (socketAddress != null && socketAddress instanceof InetSocketAddress) {
	            InetAddress address = ((InetSocketAddress) socketAddress).getAddress();
	            RESOLVED_ADDRESS.set(address);
	        }
        }

        return createdSocket;
	}

	@Override
	public Socket createSocket(InetAddress host, int port,
			InetAddress localAddress, int localPort) throws IOException {
        SSLSocket sslSocket = null;
        Socket createdSocket = null;
        sslSocket = (SSLSocket)delegate.createSocket();
		createdSocket=sslSocket;
		configureSocket(sslSocket);
		// The local endpoint has to be bound before connect, or connect would pick its own local
		// address.
		sslSocket.bind(new InetSocketAddress(localAddress, localPort));
        sslSocket.connect(new InetSocketAddress(host, port));
        RESOLVED_ADDRESS.set(host);
        // getHostName may perform a reverse DNS lookup when the address was built without a name,
        // so this log line can add a network round trip.
        SYLog.info("remoteAddress=====" + host.getHostAddress() + "/" + host.getHostName() + "/" + port);
        
        return createdSocket;
	}
	
	/**
	 * 启用套接字支持的TLS协议和默认加密套件
	 */
	private void configureSocket(SSLSocket socket) {
		// Null is ignored. Protocols whose names start with SSL are dropped: supported [SSLv3,
		// TLSv1, TLSv1.2] enables [TLSv1, TLSv1.2]. If every name starts with SSL, the socket's
		// enabled protocols are left unchanged.
		if(socket != null) {
			String[] supportedProtocols = socket.getSupportedProtocols();
			if(supportedProtocols != null && supportedProtocols.length > 0) {
				List<String> protocols = new ArrayList<String>();
				for (String protocol : supportedProtocols) {
					if (!protocol.startsWith("SSL")) {
						protocols.add(protocol);
					}
				}
				if (!protocols.isEmpty()) {
					socket.setEnabledProtocols(protocols.toArray(new String[0]));
				}
			}
			// The suites come from the delegate's defaults, not from this socket's supported list,
			// and are applied only when that list is non-empty.
			String[] supportedCipherSuites = delegate.getDefaultCipherSuites();
			if(supportedCipherSuites != null && supportedCipherSuites.length > 0) {
				socket.setEnabledCipherSuites(supportedCipherSuites);
			}
		}
	}

	/**
	 * Returns null on a thread where this class has never created a socket. If the latest creation
	 * on the thread failed, the value is from an earlier connection.
	 */
	public static InetAddress getResolvedAddress() {
		return RESOLVED_ADDRESS.get();
	}
}
