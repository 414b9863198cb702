/*
 * Serializable holder for one configuration entry: a code and its string value, both null until
 * set; the accessors store and return references with no checks or defaults.
 */
package com.zt.base.model;

import java.io.Serializable;

public class ConfigModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String configCode;
    private String configValue;

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
