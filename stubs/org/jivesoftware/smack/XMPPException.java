// Plain stand-in for the chat SDK's modified Smack 4.2 XMPP client (no XMPP server can be had here): only the
// members the chat SDK calls; connecting always fails, so the SDK falls back to its HTTP pipe.
package org.jivesoftware.smack;

public abstract class XMPPException extends Exception {
    protected XMPPException(String message) {
        super(message);
    }
}
