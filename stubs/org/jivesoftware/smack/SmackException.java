// Plain stand-in for the chat SDK's modified Smack 4.2 XMPP client (no XMPP server can be had here): only the
// members the chat SDK calls; connecting always fails, so the SDK falls back to its HTTP pipe.
package org.jivesoftware.smack;

public class SmackException extends Exception {
    public SmackException(String message) {
        super(message);
    }

    public static class AlreadyConnectedException extends SmackException {
        public AlreadyConnectedException() {
            super("Client is already connected");
        }
    }

    public static class NotConnectedException extends SmackException {
        public NotConnectedException() {
            super("Client is not, or no longer, connected");
        }
    }

    public static class ConnectionException extends SmackException {
        public ConnectionException(String message) {
            super(message);
        }
    }
}
