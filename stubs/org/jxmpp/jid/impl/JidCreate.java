// Plain stand-in for jxmpp (the JID types the chat SDK's Smack uses; not on the classpath): a JID kept as its string.
package org.jxmpp.jid.impl;

import org.jxmpp.jid.Jid;
import org.jxmpp.stringprep.XmppStringprepException;

public final class JidCreate {
    private JidCreate() {
    }

    /** A JID is [local@]domain[/resource] with a non-empty domain. */
    public static Jid from(CharSequence jid) throws XmppStringprepException {
        String s = jid == null ? "" : jid.toString();
        int at = s.indexOf('@');
        int slash = s.indexOf('/', at + 1);
        String domain = slash < 0 ? s.substring(at + 1) : s.substring(at + 1, slash);
        // Unlike jxmpp, which runs stringprep on every part and rejects invalid ones, this stub
        // only requires a non-empty domain and keeps the string unchanged.
        if (domain.isEmpty()) {
            throw new XmppStringprepException(s, "JID without domain");
        }
        return new StringJid(s);
    }

    private static final class StringJid implements Jid {
        private final String value;

        StringJid(String value) {
            this.value = value;
        }

        @Override
        public int length() {
            return value.length();
        }

        @Override
        public char charAt(int index) {
            return value.charAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return value.subSequence(start, end);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof StringJid && ((StringJid) o).value.equals(value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
