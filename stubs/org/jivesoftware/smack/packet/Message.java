// Plain stand-in for the chat SDK's modified Smack 4.2 XMPP client (no XMPP server can be had here): only the
// members the chat SDK calls; connecting always fails, so the SDK falls back to its HTTP pipe.
// The modified Message carries extra types (send, send_result, input_state, notify_ack, sys_muc, sys_mam) and the
// chat server's stanza attributes (msgtype, isgroup, createtime, ts, localid, threadid, biztype, tip).
package org.jivesoftware.smack.packet;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Message extends Stanza {
    public enum Type { normal, chat, groupchat, headline, error, send, send_result, input_state, notify_ack, sys_muc, sys_mam }

    /** When the chat SDK first handed this message to the connection (ms); 0 before. */
    public long messageSendTime;
    private Type type;
    private final Set<Body> bodies = new LinkedHashSet<>();
    private String msgType;
    private String isGroup;
    private String createTime;
    private String ts;
    private String localId;
    private String threadId;
    private String bizType;
    private String tip;

    public Type getType() {
        return type == null ? Type.normal : type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getBody() {
        return bodies.isEmpty() ? null : bodies.iterator().next().getMessage();
    }

    public void setBody(String body) {
        bodies.clear();
        if (body != null) {
            bodies.add(new Body(body));
        }
    }

    public Set<Body> getBodies() {
        return Collections.unmodifiableSet(bodies);
    }

    public String getMsgType() {
        return msgType;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTs() {
        return ts;
    }

    public String getLocalId() {
        return localId == null ? getStanzaId() : localId;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getBizType() {
        return bizType;
    }

    public String getTip() {
        return tip;
    }

    @Override
    public CharSequence toXML() {
        StringBuilder xml = new StringBuilder("<message");
        appendAttr(xml, "id", getStanzaId());
        appendAttr(xml, "to", getTo());
        appendAttr(xml, "from", getFrom());
        appendAttr(xml, "type", type);
        appendAttr(xml, "isgroup", isGroup);
        xml.append('>');
        for (Body body : bodies) {
            xml.append("<body>").append(escape(body.getMessage())).append("</body>");
        }
        return xml.append("</message>");
    }

    public static final class Body {
        private final String message;

        public Body(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
