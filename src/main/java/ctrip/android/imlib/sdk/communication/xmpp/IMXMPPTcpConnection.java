package ctrip.android.imlib.sdk.communication.xmpp;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * The chat SDK's XMPP connection. It counts the weight of the server port it uses: each message that timed
 * out on it lowers it (downPortWeight).
 */
public class IMXMPPTcpConnection extends XMPPTCPConnection {
    private int portWeight;

    public IMXMPPTcpConnection(XMPPTCPConnectionConfiguration config) {
        super(config);
    }

    public synchronized void downPortWeight() {
        portWeight--;
    }
}
