/*
 * Carries a content string and a jump URL as a serializable pair. Each getter and setter checks
 * PatchDispatcher.getInterface with an empty key and its index. It delegates to accessFunc when a
 * handler is found and uses the field otherwise. Content uses indices 1 and 2, and the URL uses 3
 * and 4.
 */
package com.zt.hotel.model;

import patch.core.dispatch.PatchDispatcher;

import java.io.Serializable;

public class HotelNoticeInfoModel implements Serializable {
    private static final long serialVersionUID = -8705161114382855123L;
    private String content;
    private String jumpUrl;

    public String getContent() {
        return PatchDispatcher.getInterface("", 1) != null ? (String) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this) : this.content;
    }

    public String getJumpUrl() {
        return PatchDispatcher.getInterface("", 3) != null ? (String) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this) : this.jumpUrl;
    }

    public void setContent(String content) {
        // A delegated write never stores into the field, so the fallback getter only returns
        // values set while no handler was found.
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{content}, this);
        } else {
            this.content = content;
        }
    }

    public void setJumpUrl(String jumpUrl) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{jumpUrl}, this);
        } else {
            this.jumpUrl = jumpUrl;
        }
    }
}
