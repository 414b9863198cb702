// Plain stand-in for the chat SDK's modified Smack 4.2 XMPP client (no XMPP server can be had here): only the
// members the chat SDK calls; connecting always fails, so the SDK falls back to its HTTP pipe.
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Stanza;

public interface XMPPConnection {
    boolean isConnected();

    boolean isAuthenticated();

    String getHost();

    int getPort();

    void sendStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException;

    void addConnectionListener(ConnectionListener listener);

    void removeConnectionListener(ConnectionListener listener);
}
