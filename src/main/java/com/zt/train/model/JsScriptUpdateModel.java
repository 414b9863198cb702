/*
 * Serializable holder of the script-update details with plain accessors; the strings default to
 * null and forceUpdate to false, so an unfilled model reads as an unforced update with no url.
 */
package com.zt.train.model;

import java.io.Serializable;

/**
 * The newest script package: its version, download url and MD5, and whether the update is forced.
 */
public class JsScriptUpdateModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String scriptVersion;
    private String scriptUrl;
    /**
     * Stored as given; nothing in this class compares it against a downloaded file or checks its
     * format.
     */
    private String scriptMd5;
    private boolean forceUpdate;

    public String getScriptVersion() {
        return scriptVersion;
    }

    public void setScriptVersion(String scriptVersion) {
        this.scriptVersion = scriptVersion;
    }

    public String getScriptUrl() {
        return scriptUrl;
    }

    public void setScriptUrl(String scriptUrl) {
        this.scriptUrl = scriptUrl;
    }

    public String getScriptMd5() {
        return scriptMd5;
    }

    public void setScriptMd5(String scriptMd5) {
        this.scriptMd5 = scriptMd5;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
