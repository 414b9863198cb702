// Plain stand-in for the chat SDK's modified Smack 4.2 XMPP client (no XMPP server can be had here): only the
// members the chat SDK calls; connecting always fails, so the SDK falls back to its HTTP pipe.
package org.jivesoftware.smack;

public interface ConnectionListener {
    void connected(XMPPConnection connection);

    void authenticated(XMPPConnection connection, boolean resumed);

    void connectionClosed();

    void connectionClosedOnError(Exception e);

    void reconnectionSuccessful();

    void reconnectingIn(int seconds);

    void reconnectionFailed(Exception e);
}
