// Plain stand-in for the chat SDK's modified Smack 4.2 XMPP client (no XMPP server can be had here): only the
// members the chat SDK calls; connecting always fails, so the SDK falls back to its HTTP pipe.
package org.jivesoftware.smack.packet;

import org.jivesoftware.smack.packet.id.StanzaIdUtil;
import org.jxmpp.jid.Jid;

public abstract class Stanza {
    private String id = StanzaIdUtil.newStanzaId();
    private Jid to;
    private Jid from;

    public String getStanzaId() {
        return id;
    }

    public void setStanzaId(String id) {
        this.id = id;
    }

    public Jid getTo() {
        return to;
    }

    public void setTo(Jid to) {
        this.to = to;
    }

    public Jid getFrom() {
        return from;
    }

    public void setFrom(Jid from) {
        this.from = from;
    }

    public abstract CharSequence toXML();

    @Override
    public String toString() {
        return toXML().toString();
    }

    protected static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    protected void appendAttr(StringBuilder xml, String name, Object value) {
        if (value != null) {
            xml.append(' ').append(name).append("=\"").append(escape(value.toString())).append('"');
        }
    }
}
