// Plain stand-in for jxmpp (the JID types the chat SDK's Smack uses; not on the classpath): a JID kept as its string.
package org.jxmpp.jid;

public interface Jid extends CharSequence {
}
