// Stand-in for Ctrip's HTTP SDK (httpv2): one JSON POST request, its body, the type its answer is parsed into, its
// timeout and the SOA extension fields.
package ctrip.android.httpv2;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.httpv2.badnetwork.BadNetworkConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class CTHTTPRequest<T> {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final String url;
    private final Object bodyObject;
    private final Class<T> responseClass;
    private final String requestTag = "ctHttp_" + SEQUENCE.incrementAndGet();
    private long timeout = 15000L;
    private boolean useCommonHead = true;
    private BadNetworkConfig badNetworkConfig;
    private List<SOAExtension> extensions = new ArrayList<>();

    protected CTHTTPRequest(String url, Object bodyObject, Class<T> responseClass) {
        this.url = url;
        this.bodyObject = bodyObject;
        this.responseClass = responseClass;
    }

    public static <T> CTHTTPRequest<T> buildHTTPRequest(String url, Object bodyObject, Class<T> responseClass) {
        return new CTHTTPRequest<>(url, bodyObject, responseClass);
    }

    public static CTHTTPRequest<JSONObject> buildHTTPRequestForJson(String url, Map<String, Object> params) {
        return new CTHTTPRequest<>(url, params, JSONObject.class);
    }

    public String getUrl() {
        return url;
    }

    public Object getBodyObject() {
        return bodyObject;
    }

    public Class<T> getResponseClass() {
        return responseClass;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public CTHTTPRequest<T> timeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    public CTHTTPRequest<T> setUseCommonHead(boolean useCommonHead) {
        this.useCommonHead = useCommonHead;
        return this;
    }

    public boolean isUseCommonHead() {
        return useCommonHead;
    }

    public CTHTTPRequest<T> setBadNetworkConfig(BadNetworkConfig badNetworkConfig) {
        this.badNetworkConfig = badNetworkConfig;
        return this;
    }

    public BadNetworkConfig getBadNetworkConfig() {
        return badNetworkConfig;
    }

    public CTHTTPRequest<T> setSOAExtensions(List<SOAExtension> extensions) {
        this.extensions = extensions == null ? new ArrayList<SOAExtension>() : extensions;
        return this;
    }

    public List<SOAExtension> getSOAExtensions() {
        return extensions;
    }

    @Override
    public String toString() {
        return "CTHTTPRequest{" + requestTag + ", " + url + "}";
    }

    /** One name/value pair of the SOA head's "extension" list. */
    public static class SOAExtension {
        public final String name;
        public final String value;

        public SOAExtension(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
