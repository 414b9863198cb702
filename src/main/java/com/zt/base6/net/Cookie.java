/*
 * Parses one Set-Cookie text into name, value, domain and path. The constructor splits on ';' and
 * takes the first part as name=value. From the remaining parts it picks only Domain and Path,
 * case-insensitively; other attributes such as Expires are dropped. Only the domain can be changed
 * after parsing.
 */
package com.zt.base6.net;

import java.io.Serializable;

/**
 * One cookie parsed from a Set-Cookie text: "name=value; Domain=...; Path=...; ...".
 * toString gives "name=value", as sent back in a Cookie header.
 */
public class Cookie implements Serializable {

    private static final long serialVersionUID = 1L;

    String mName;
    private String mValue;
    private String mDomain;
    private String mPath;

    public Cookie(String cookieStr) {
        // A null text gives no parts, so name and value stay null and toString gives "null=null".
        String[] parts = cookieStr == null ? new String[0] : cookieStr.split(";");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            int eq = part.indexOf('=');
            // Each part splits at its first '=', so "a=b=c" gives name a and value b=c. A part
            // with no '=' is all key with value "": "Secure" gives key Secure. As the first part,
            // such a text becomes a cookie with an empty value.
            String key = eq < 0 ? part : part.substring(0, eq).trim();
            String value = eq < 0 ? "" : part.substring(eq + 1).trim();
            if (i == 0) {
                mName = key;
                mValue = value;
            } else if ("domain".equalsIgnoreCase(key)) {
                mDomain = value;
            } else if ("path".equalsIgnoreCase(key)) {
                mPath = value;
            }
        }
    }

    public String getmName() {
        return mName;
    }

    public String getmValue() {
        return mValue;
    }

    public String getmDomain() {
        return mDomain;
    }

    public void setmDomain(String mDomain) {
        this.mDomain = mDomain;
    }

    public String getmPath() {
        return mPath;
    }

    @Override
    public String toString() {
        return mName + "=" + mValue;
    }
}
