// Stand-in for the ad SDK's HTTP client (a Volley copy in the SDK): plain HttpURLConnection requests on a
// background thread, results handed to the listener.
package ctrip.android.adlib.http;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ctrip.android.adlib.http.base.VolleyError;

public class ADHttpClient {
    private static final ADHttpClient INSTANCE = new ADHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ADHttpClient getInstance() {
        return INSTANCE;
    }

    /** GET of a tracking URL; redirects are not followed, the listener gets the response code. */
    public void adMonitorRequest(final String url, final ADHttpListener<Integer> listener,
                                 final Map<String, String> headers) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setInstanceFollowRedirects(false);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (headers != null) {
                        for (Map.Entry<String, String> e : headers.entrySet()) {
                            if (e.getValue() != null) {
                                connection.setRequestProperty(e.getKey(), e.getValue());
                            }
                        }
                    }
                    int code = connection.getResponseCode();
                    if (listener != null) {
                        listener.onSuccess(code);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onFailed(new VolleyError(e));
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * POST of an ad request. The ad service is not served here: no host is called, the listener gets the
     * failure at once (on the background thread, like an answer).
     */
    public void jsonObjectRequest(final String url, org.json.JSONObject body, final ADHttpListener<org.json.JSONObject> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(new VolleyError(new java.io.IOException("ad service not served: " + url)));
                }
            }
        });
    }
}
