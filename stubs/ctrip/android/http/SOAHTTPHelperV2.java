// Stand-in for Ctrip's SOA HTTP helper: requests are sent and cancelled by tag through the shared OkHttp client.
package ctrip.android.http;

public class SOAHTTPHelperV2 {
    private static final SOAHTTPHelperV2 instance = new SOAHTTPHelperV2();

    public static SOAHTTPHelperV2 getInstance() {
        return instance;
    }

    public void cancelRequest(String tag) {
        CtripHTTPClientV2.getInstance().cancelRequest(tag);
    }
}
