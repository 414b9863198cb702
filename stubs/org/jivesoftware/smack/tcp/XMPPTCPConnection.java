// Plain stand-in for the chat SDK's modified Smack 4.2 XMPP client (no XMPP server can be had here): only the
// members the chat SDK calls; connecting always fails, so the SDK falls back to its HTTP pipe.
package org.jivesoftware.smack.tcp;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

public class XMPPTCPConnection implements XMPPConnection {
    protected final XMPPTCPConnectionConfiguration config;
    protected final CopyOnWriteArraySet<ConnectionListener> connectionListeners = new CopyOnWriteArraySet<>();
    protected final Map<StanzaListener, StanzaFilter> asyncStanzaListeners = new ConcurrentHashMap<>();
    private boolean useStreamManagement = true;
    private boolean useStreamManagementResumption = true;

    public XMPPTCPConnection(XMPPTCPConnectionConfiguration config) {
        this.config = config;
    }

    /** No XMPP server exists for this build: the connection never comes up. */
    public XMPPTCPConnection connect() throws SmackException, IOException, XMPPException, InterruptedException {
        // This fails at once, with no socket and no wait for the connect timeout, while Smack's
        // connect opens a TCP socket and only throws when that fails.
        throw new SmackException.ConnectionException("no XMPP server for " + getHost() + ":" + getPort());
    }

    public void login() throws XMPPException, SmackException, IOException, InterruptedException {
        login(config.getUsername(), config.getPassword(), null);
    }

    public void login(CharSequence username, String password, Resourcepart resource)
            throws XMPPException, SmackException, IOException, InterruptedException {
        throw new SmackException.NotConnectedException();
    }

    public void disconnect() {
        for (ConnectionListener listener : connectionListeners) {
            listener.connectionClosed();
        }
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isAuthenticated() {
        return false;
    }

    @Override
    public String getHost() {
        return config.getHost();
    }

    @Override
    public int getPort() {
        return config.getPort();
    }

    public Jid getXMPPServiceDomain() {
        try {
            return JidCreate.from(config.getXMPPServiceDomain());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void sendStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
        throw new SmackException.NotConnectedException();
    }

    public void setUseStreamManagement(boolean useSm) {
        // The flag is only stored and nothing here reads it, while Smack uses it to ask for stream
        // management after login.
        useStreamManagement = useSm;
    }

    public void setUseStreamManagementResumption(boolean useSmResumption) {
        useStreamManagementResumption = useSmResumption;
    }

    @Override
    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null) {
            connectionListeners.add(listener);
        }
    }

    @Override
    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addAsyncStanzaListener(StanzaListener listener, StanzaFilter filter) {
        if (listener != null) {
            // Listeners are only kept, because no stanza ever arrives to test against the filter,
            // and null ones are dropped silently.
            asyncStanzaListeners.put(listener, filter);
        }
    }

    public boolean removeAsyncStanzaListener(StanzaListener listener) {
        return listener != null && asyncStanzaListeners.remove(listener) != null;
    }
}
