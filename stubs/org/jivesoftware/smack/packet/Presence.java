// Plain stand-in for the chat SDK's modified Smack 4.2 XMPP client (no XMPP server can be had here): only the
// members the chat SDK calls; connecting always fails, so the SDK falls back to its HTTP pipe.
package org.jivesoftware.smack.packet;

public final class Presence extends Stanza {
    public enum Type { available, unavailable, subscribe, subscribed, unsubscribe, unsubscribed, error, probe }

    private Type type;

    public Presence(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public CharSequence toXML() {
        StringBuilder xml = new StringBuilder("<presence");
        appendAttr(xml, "id", getStanzaId());
        appendAttr(xml, "to", getTo());
        appendAttr(xml, "type", type == Type.available ? null : type);
        return xml.append("/>");
    }
}
