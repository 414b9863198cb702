// Plain stand-in for jxmpp (the JID types the chat SDK's Smack uses; not on the classpath): a JID kept as its string.
package org.jxmpp.stringprep;

import java.io.IOException;

public class XmppStringprepException extends IOException {
    public XmppStringprepException(String causingString, String message) {
        super(message + ": " + causingString);
    }
}
