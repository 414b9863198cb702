// Stand-in for the Alipay SDK's H5 pay result under its shrunk name (a() = the return url): unpaid, so there is no url.
package com.alipay.sdk.util;

public class a {
    public String a() {
        return "";
    }
}
