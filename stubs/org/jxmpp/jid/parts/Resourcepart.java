// Plain stand-in for jxmpp (the JID types the chat SDK's Smack uses; not on the classpath): a JID kept as its string.
package org.jxmpp.jid.parts;

import org.jxmpp.stringprep.XmppStringprepException;

public final class Resourcepart {
    private final String value;

    private Resourcepart(String value) {
        this.value = value;
    }

    public static Resourcepart from(String resource) throws XmppStringprepException {
        if (resource == null || resource.isEmpty()) {
            throw new XmppStringprepException(String.valueOf(resource), "empty resource");
        }
        return new Resourcepart(resource);
    }

    @Override
    public String toString() {
        return value;
    }
}
