// Stand-in for a UUID class named like eaio's (the served com.github.stephenc.eaio-uuid has no Context constructor): random UUID text.
package com.eaio.uuid;

import android.content.Context;

public class UUID {
    private final java.util.UUID uuid = java.util.UUID.randomUUID();

    public UUID() {
    }

    public UUID(Context context) {
    }

    @Override
    public String toString() {
        return uuid.toString();
    }
}
