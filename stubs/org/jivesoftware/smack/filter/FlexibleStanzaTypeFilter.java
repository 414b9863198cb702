// Plain stand-in for the chat SDK's modified Smack 4.2 XMPP client (no XMPP server can be had here): only the
// members the chat SDK calls; connecting always fails, so the SDK falls back to its HTTP pipe.
package org.jivesoftware.smack.filter;

import java.lang.reflect.ParameterizedType;

import org.jivesoftware.smack.packet.Stanza;

public abstract class FlexibleStanzaTypeFilter<S extends Stanza> implements StanzaFilter {
    protected final Class<S> stanzaType;

    @SuppressWarnings("unchecked")
    public FlexibleStanzaTypeFilter() {
        stanzaType = (Class<S>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean accept(Stanza stanza) {
        return stanzaType.isInstance(stanza) && acceptSpecific((S) stanza);
    }

    protected abstract boolean acceptSpecific(S stanza);
}
