// Plain stand-in for the chat SDK's modified Smack 4.2 XMPP client (no XMPP server can be had here): only the
// members the chat SDK calls; connecting always fails, so the SDK falls back to its HTTP pipe.
package org.jivesoftware.smack;

public abstract class ConnectionConfiguration {
    public enum SecurityMode { required, ifpossible, disabled }

    protected final String username;
    protected final String password;
    protected final String xmppDomain;
    protected final String host;
    protected final int port;
    protected final String resource;
    protected final SecurityMode securityMode;
    protected final boolean debuggerEnabled;
    protected final int connectTimeout;

    /**
     * No check here, so a builder without an XMPP domain still builds, where Smack's constructor
     * throws IllegalArgumentException.
     */
    protected ConnectionConfiguration(Builder<?, ?> builder) {
        username = builder.username;
        password = builder.password;
        xmppDomain = builder.xmppDomain;
        host = builder.host;
        port = builder.port;
        resource = builder.resource;
        securityMode = builder.securityMode;
        debuggerEnabled = builder.debuggerEnabled;
        connectTimeout = builder.connectTimeout;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getXMPPServiceDomain() {
        return xmppDomain;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getResource() {
        return resource;
    }

    public SecurityMode getSecurityMode() {
        return securityMode;
    }

    public boolean isDebuggerEnabled() {
        return debuggerEnabled;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, C>, C extends ConnectionConfiguration> {
        String username;
        String password;
        String xmppDomain;
        String host;
        int port = 5222;
        String resource;
        SecurityMode securityMode = SecurityMode.ifpossible;
        boolean debuggerEnabled;
        int connectTimeout = 30000;

        public B setUsernameAndPassword(CharSequence username, String password) {
            this.username = username == null ? null : username.toString();
            this.password = password;
            return (B) this;
        }

        public B setXmppDomain(String xmppDomain) {
            // The text is stored unparsed, so a malformed domain is accepted, whereas Smack parses
            // it into a domain JID and throws XmppStringprepException.
            this.xmppDomain = xmppDomain;
            return (B) this;
        }

        public B setHost(String host) {
            this.host = host;
            return (B) this;
        }

        public B setPort(int port) {
            this.port = port;
            return (B) this;
        }

        public B setResource(CharSequence resource) {
            this.resource = resource == null ? null : resource.toString();
            return (B) this;
        }

        public B setSecurityMode(SecurityMode securityMode) {
            this.securityMode = securityMode;
            return (B) this;
        }

        public B setDebuggerEnabled(boolean debuggerEnabled) {
            this.debuggerEnabled = debuggerEnabled;
            return (B) this;
        }

        public B setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return (B) this;
        }

        public abstract C build();
    }
}
